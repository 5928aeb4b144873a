/**
 * Map point holding a position, a level and a visited flag, with id passed to BaseEntry.
 */
public class Waypoint extends BaseEntry {
    int posX;
    int posY;
    int level;
    boolean visited = false;

    Waypoint(int id, int x, int y, int level, boolean visited) {
        super(id);
        this.posX = x;
        this.posY = y;
        this.level = level;
        this.visited = visited;
    }
}
