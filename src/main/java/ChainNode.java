/*
 * Pairs a BaseEntry id with the given Vector and Unit, kept by reference.
 */
import java.util.Vector;

public class ChainNode extends BaseEntry {
    Vector entries = null;
    Unit drawer = null;

    ChainNode(int id, Vector vec, Unit unit) {
        super(id);
        this.entries = vec;
        this.drawer = unit;
    }
}
