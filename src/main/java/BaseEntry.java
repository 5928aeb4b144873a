// 基类词条 其他类可以继承它
public class BaseEntry {

    int entryId; // 词条标识
    boolean enabled = false; // 是否启用

    // 构造函数
    public BaseEntry(int id) {
        // Every entry starts disabled and no subclass constructor changes that.
        this.entryId = id; // 词条标识
        this.enabled = false; // 默认未启用
    }
}
