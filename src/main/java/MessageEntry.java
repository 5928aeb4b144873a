/**
 * Entry holding a text and its owning Unit, visible from creation. setOwner takes a PathMover and
 * stores it as that Unit.
 */
public class MessageEntry  extends BaseEntry{

    String text;
    Unit owner;
    boolean visible = true;


    MessageEntry(int id, String txt,  Unit p) {
         super(id);
        text = txt;
        owner = p;
    }

    void setOwner(PathMover p) {
        this.owner = p;
    }
}
