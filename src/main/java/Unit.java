/*
 * Map unit with grid position, type, size, level and an item list, plus an optional list of rows.
 * findRow searches these rows by the numeric key in each row's first element.
 */
import java.util.Vector;

public class Unit {

    BattleScreen map = null;
    int col = 0;
    int row = 0;
    int level;
    int type;
    int size;
    Vector items;
    Vector rows;

    public Unit(BattleScreen map,int col, int row, int type,int size, Vector items,int level) {
        this.map = map;
        this.col = col;
        this.row = row;
        this.items= items;
        this.type=type;
        this.size = size;
        this.level = level;
    }

    void setItems(Vector items) {
        this.items = items;
    }

    void addRow(Vector v) {
        if (rows == null) {
            rows = new Vector();
        }
        rows.addElement(v);
    }

    /**
     * Returns the first row whose first element, a String parsed as an int, equals action. Gives
     * null when no rows were added or none match, skips null or empty rows, and throws
     * NumberFormatException on a non-numeric key.
     */
    Vector findRow(int action) {
        if(rows == null ){
            return null;
        }
        for (int i = 0, len = rows.size(); i < len; i++) {
            Vector v = (Vector) rows.elementAt(i);
            if (v != null && v.size() != 0) {
                String key = (String) v.elementAt(0);
                int at = Integer.parseInt(key);
                if (at == action) {
                    return v;
                }
            }
        }
        return null;
    }
}
