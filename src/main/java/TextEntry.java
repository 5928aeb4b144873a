public class TextEntry extends BaseEntry {

   
   // 属性定义
   String text = ""; // 文本内容
   String[] options = null; // 选项数组
   Unit unit; // 单位对象
   int[] positions; // 位置数组

   // 构造函数
   TextEntry(int id, String text, String[] options, Unit unit, int[] positions) {
      // 调用父类的构造函数
      super(id);
      // 初始化成员变量
      this.text = text;
      // The arrays are kept as passed, so later changes by the caller show here. options may be
      // null.
      this.options = options;
      this.unit = unit;
      this.positions = positions;
   }
}
