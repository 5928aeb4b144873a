/**
 * Plain holder of game progress fields with no behaviour. The constructor clears most of them, and
 * timer, health and delay stay at Java's default zero.
 */
public class GameState {

    int stage;
    int turn;
    int mode;
    int timer;
    int[] scores;

    int speed;
    int counter;
    int health;
    boolean paused;
    boolean dirty;
    boolean finished;
    boolean visible;
    int delay;

    public GameState() {
        stage = 0;
        turn = 0;
        scores = null;
        mode = 0;
        speed = 0;
        counter = 0;
        paused = false;
        dirty = false;
        finished = false;
        visible = false;
    }
}
