/**
 * Holds one equipment definition: an entry id handed to BaseEntry plus level, price, a Unit
 * template and stackable and tradable flags, all set once.
 */
public class Equipment extends BaseEntry {
    int level;
    int price;
    boolean stackable;
    boolean tradable;
    Unit template;

    Equipment(int entryId, int level, int price, Unit template, boolean stackable, boolean tradable) {
        super(entryId);
        this.level = level;
        this.price = price;
        this.stackable = stackable;
        this.tradable = tradable;
        this.template = template;
    }
}
