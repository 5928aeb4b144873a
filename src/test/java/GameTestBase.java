import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Starts the real MIDlet once, headless, and drives its canvas by hand. */
public abstract class GameTestBase {

    static GameCanvas canvas;
    static Image shot;
    static Graphics screen;

    static synchronized void startGame() throws Exception {
        if (canvas != null) {
            return;
        }
        // Set before start so billing starts unpaid. The refusal tests rely on every send failing.
        SmsBilling.paid = false;
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "GameMidlet"});
        // Waits up to 100 × 50 ms = 5 s for the canvas and its first screen.
        for (int i = 0; i < 100 && (GameMidlet.gameCanvas == null || GameMidlet.gameCanvas.currentScreen == null); i++) {
            Thread.sleep(50);
        }
        canvas = GameMidlet.gameCanvas;
        // Stops the canvas's own loop so that only the tests call tick(). The pause lets a running
        // tick finish.
        canvas.release();
        Thread.sleep(300);
        shot = Image.createImage(canvas.getWidth(), canvas.getHeight());
        screen = shot.getGraphics();
    }

    /** One tick of the game loop, then one painted frame; the phone's own paint of the tick is waited for, so it does not run while a test reads the state. */
    static void frame() {
        canvas.tick();
        canvas.serviceRepaints();
        canvas.paint(screen);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    static void key(int code) {
        // Both keys go into the queue. The press is taken only if the previous frame was painted.
        canvas.keyPressed(code);
        canvas.keyReleased(code);
        frame();
    }

    /** Answers a yes/no box once it accepts keys. */
    static void answer(boolean yes) {
        frames(3);
        // -5 answers yes and -7 answers no.
        key(yes ? -5 : -7);
    }

    static BattleScreen game() {
        return (BattleScreen) canvas.currentScreen;
    }

    /** A new game as the canvas starts it after the name form. */
    static BattleScreen newGame(String name) {
        // shownState matches state, so tick() does not refresh into the name form.
        canvas.state = 0;
        canvas.shownState = 0;
        new MainMenu(canvas).hasSaveRecord(); // as the menu's 新游戏 does
        BattleScreen.playerName = name;
        BattleScreen.heroChoice = 0;
        // A fixed seed makes every run play the same way.
        BattleScreen.random = new Random(7);
        BattleScreen game = new BattleScreen();
        canvas.setScreen(game);
        game.newGame();
        frames(40);
        return game;
    }

    /** The colour the last frame painted at x, y. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /** A Random whose every draw gives the same value. */
    static Random fixed(final int value) {
        // Only the no-argument nextInt() is replaced.
        return new Random() {
            public int nextInt() {
                return value;
            }
        };
    }
}
