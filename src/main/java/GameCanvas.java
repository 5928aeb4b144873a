/*
 * Runs the game's full-screen canvas on a background thread that ticks about every 80 ms. Each
 * tick rebuilds the screen when state or subState has changed, hands queued keys to the current
 * Actor, updates it and requests a repaint. Phone key callbacks only append to keys, and takeKeys
 * drains that queue on the loop thread, letting at most one press through per painted frame.
 * shownState and shownSubState record what was last built, and paint draws nothing while they lag
 * behind. tick, refresh and paint are synchronized on the canvas, so a paint never interleaves
 * with a tick.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {

    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    static int splashMode = 0;
    static boolean compactScreen = false;
    static String serviceUrl = null;
    static String aboutText = "";
    static final String gameOverText = "    \u4f60\u7684\u6b66\u5c06\u5168\u90e8\u9635\u4ea1\u4e86\u2026\u2026& &    \u80dc\u8d25\u4e43\u5175\u5bb6\u5e38\u4e8b\uff0c\u8bf7\u91cd\u65b0\u6765\u8fc7\uff01& &<r>\u6e38\u620f\u7ed3\u675f</>";
    GameMidlet midlet;
    /**
     * Starts at 2 while shownState starts at -1, so the first tick's refresh builds the splash
     * screen.
     */
    int state = 2;
    int subState = 0;
    int shownState = -1;
    int shownSubState = -1;
    /**
     * refresh sets modePlay when it opens the name form, and tick starts a game once it reads
     * modeIdle again.
     */
    int formMode = FormMode.modeIdle;
    boolean waitingForName = false;
    int levelZeroCount = 0;
    int levelOneCount = 0;
    int levelTwoCount = 0;
    int levelThreeCount = 0;
    Actor currentScreen = null;
    Thread thread = null;
    boolean running = false;
    // keys wait here for the game loop: {key, 1 pressed / 0 released}
    Vector keys = new Vector();
    /**
     * Set by paint once the current screen has drawn, and cleared by setScreen and by each press
     * that takeKeys passes on.
     */
    boolean painted = false;

    public GameCanvas(GameMidlet midlet) {
        // Set before anything else because other classes reach the canvas through this static, for
        // example to centre the SMS waiting box.
        BattleScreen.canvas = this;
        this.midlet = midlet;
        setFullScreenMode(true);
        // Read after setFullScreenMode so the check uses the full-screen height: a 220-pixel
        // screen is not compact, a 176-pixel one is.
        compactScreen = getHeight() < 208;
        serviceUrl = midlet.getAppProperty("Service-URL");
        BattleScreen.audio = new MusicPlayer();
        HeroData.loadRecords();
        new SaveManager(null, this).loadScore();
        buildAboutText();
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    void buildAboutText() {
        int[] counts = {levelZeroCount, levelOneCount, levelTwoCount, levelThreeCount};
        StringBuffer sb = new StringBuffer("<y>\u5df2\u5b58\u6863\u6b66\u5c06</>");
        for (int i = 0; i < counts.length; i++) {
            // Each rank line starts with '&', which wrapText treats as a line break, so the text
            // is a heading plus four lines; counts {0, 2, 0, 1} put 2 on the second rank's line.
            sb.append("&").append(Fighter.getRankName(i)).append("\uff1a").append(counts[i]).append(" \u540d");
        }
        aboutText = sb.toString();
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            try {
                tick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pads each pass to about 80 ms: a 30 ms tick sleeps 50 ms, and any tick over 70 ms
            // still sleeps the 10 ms floor.
            long wait = 80 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 10 ? wait : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    synchronized void tick() {
        if (state != shownState || (state == 1 && subState != shownSubState)) {
            refresh();
        }
        takeKeys();
        if (waitingForName && formMode == FormMode.modeIdle) {
            // Cleared first so the game starts only once per submitted form; setScreen loads the
            // new screen before newGame runs.
            waitingForName = false;
            BattleScreen game = new BattleScreen();
            setScreen(game);
            game.newGame();
        }
        if (currentScreen != null) {
            currentScreen.update();
        }
        repaint();
    }

    // switches to the screen of the current state at once
    synchronized void refresh() {
        // A start request (state 0) made while BattleScreen.screenState is 77 goes to the menu's
        // hero select (subState 42) instead of the name form.
        if (state == 0 && BattleScreen.screenState == 77) {
            state = 1;
            subState = 42;
        }
        // Recorded before building, so a state change made while the new screen loads no longer
        // matches them and causes another refresh on the next tick.
        shownState = state;
        shownSubState = subState;
        switch (state) {
            case 2:
                setScreen(SplashScreen.getInstance(this));
                break;
            case 1:
                buildAboutText();
                MainMenu menu = MainMenu.getInstance(this);
                setScreen(menu);
                MainMenu.instance = menu;
                switch (subState) {
                    case 0:
                        menu.openSoundPrompt();
                        break;
                    case 21:
                        menu.returnToMainMenu();
                        break;
                    case 42:
                        menu.openHeroSelect();
                        break;
                    case 82:
                        menu.openScrollNotice();
                        MainMenu.lines = BattleScreen.wrapText(gameOverText, getWidth() - 10);
                        // starts below the screen, as the intro does
                        MainMenu.lineOffset = 0;
                        menu.scrollY = getHeight();
                        break;
                }
                break;
            case 0:
                BattleScreen.heroChoice = MainMenu.getInstance(this).cursor;
                // The default name is set before the form opens, so a blank entry keeps it.
                BattleScreen.playerName = "\u738b\u82df";
                formMode = FormMode.modePlay;
                SettingsMenu settings = SettingsMenu.getInstance(this);
                settings.showMenu();
                waitingForName = true;
                midlet.display.setCurrent(settings.form);
                break;
            case 10:
                setScreen(new BattleScreen());
                break;
        }
    }

    /**
     * The old screen is released before the new one loads; painted is cleared so no press reaches
     * the new screen before it has drawn once.
     */
    void setScreen(Actor screen) {
        if (currentScreen != null) {
            currentScreen.release();
        }
        currentScreen = screen;
        screen.load();
        painted = false;
    }

    // hands the waiting keys to the screen: one press a painted frame, releases as they come
    void takeKeys() {
        // A press that finds painted false stays at the head of the queue and holds back the
        // releases behind it until the next paint.
        while (keys.size() > 0) {
            int[] k = (int[]) keys.elementAt(0);
            if (k[1] == 1) {
                if (!painted) {
                    return;
                }
                painted = false;
            }
            keys.removeElementAt(0);
            if (currentScreen == null) {
                continue;
            }
            if (k[1] == 1) {
                currentScreen.keyPressed(k[0]);
            } else {
                currentScreen.keyReleased(k[0]);
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        g.setFont(font);
        // a screen that has asked for the switch is not drawn again
        if (currentScreen != null && state == shownState && (state != 1 || subState == shownSubState)) {
            currentScreen.draw(g);
            painted = true;
        }
    }

    protected void keyPressed(int key) {
        // Runs on the phone's event thread, so it only queues the key; the loop thread acts on it.
        keys.addElement(new int[] {key, 1});
    }

    protected void keyReleased(int key) {
        keys.addElement(new int[] {key, 0});
    }

    protected void hideNotify() {
        if (currentScreen != null) {
            currentScreen.hideNotify();
        }
    }

    protected void showNotify() {
        if (currentScreen != null) {
            currentScreen.showNotify();
        }
    }

    void release() {
        running = false;
        BattleScreen.audio.stopMusic();
    }

    void shutdown() {
        release();
        midlet.notifyDestroyed();
    }
}
