// 扩展词条 继承自BaseEntry
public class ExtendedEntry extends BaseEntry {

    int width ;
    int height;
    int offsetX = 0;
    int offsetY = 0;

    /**
     * The constructor sets size and offset and passes the id to BaseEntry, which leaves the entry
     * disabled.
     */
    ExtendedEntry(int id, int w, int h, int dx, int dy) {
        super(id);
        this.width = w;
        this.height = h;
        this.offsetX = dx;
        this.offsetY = dy;
    }
}
