/*
 * Runs the in-game session: walking a tile scene, the game menu and its list screens, message and
 * yes/no boxes, the bag and shop, saving, and turn-based battles. The static screenState selects
 * which update, draw and key handler run. Box states (7, 8, 83) keep the screen underneath in
 * boxReturnState and paint that screen first. A soldier touch or a roll during world-map travel
 * queues a battle, which startQueuedBattle starts from the scene update. battlePhase then steps
 * through turns while Fighter state animations play, and events feed textQueue, shown one entry at
 * a time in message boxes.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BattleScreen implements Actor, Runnable {

    // ---- shared UI state
    static GameCanvas canvas;
    /**
     * One generator shared by every random roll here: enemy count and ids, loot, dodges, flee
     * attempts, travel battles and captives.
     */
    static Random random = new Random();
    /**
     * Wraps back to 0 once it passes 1000.
     */
    static int animTick = 0;
    static int soundMenuReturn = 0;
    /**
     * Picks the handler used by update(), draw() and keyPressed(): 1 walking, 7 message, 8 yes/no,
     * 12 game menu, 20 general panel, 22 shop or bag, 23 general list, 24 quest log, 30 battle, 31
     * saving, 72 world map, 80 sound options. State 83 is drawn like a box over boxReturnState.
     */
    static int screenState = 0;
    /**
     * The screen a box closes back to. openBox leaves it alone while a box is already showing, so
     * a box opened from another box still returns to the first screen.
     */
    static int boxReturnState = 0;
    /**
     * True only while confirmKey replays a fire key to the asking screen, so that screen's handler
     * can tell a confirmed yes from an ordinary press.
     */
    static boolean confirmed = false;
    static boolean alertPending = false;
    static boolean musicWanted = false;
    static boolean musicOn = false;
    static String message = "";
    static MessageEntry currentMessage = null;
    static MusicPlayer audio;
    static Image sideArrow;
    static Image scrollArrow;
    static Image cursorImage;
    static Image goldIcon;
    static Image imgLetters;
    static Image imgMoney;
    static Image imgDown;
    static Image imgUp;
    static String[] boxLines = null;
    /**
     * Counts updates since the box opened; a box that does not wait for a key closes once this
     * passes 25.
     */
    static int boxTicks = 0;
    static boolean boxWaitsForKey = false;
    /**
     * A yes/no box drops keys until waitForFade has counted this up to 2.
     */
    static int fadeTicks = 0;
    /**
     * The screen popScene returns to. openBag sets it to the menu (12) or the battle (30), and
     * interact sets it to walking (1) when opening the shop.
     */
    static int popReturn = 1;

    // ---- game state kept by SaveManager
    static int tileWidth = 16;
    /**
     * With tileWidth, converts tiles to pixels. Scene positions (PathMover col and row, the camera
     * fields) are in pixels, so tile (23, 4) is (23 * tileWidth, 4 * tileHeight).
     */
    static int tileHeight = 16;
    /**
     * activateQuest sets an entry to 1 when a new quest's text names the scene at the same
     * position in its locked list.
     */
    static int[] stateFlags = new int[4];
    static int difficulty = 0;
    static int heroChoice = 0;
    static boolean debugOn = false;
    static boolean keyLocked = false;
    static long gold = 0;
    static int fameScore = 0;
    /**
     * Indexed like TOWNS; a new game marks only the first as visited.
     */
    static boolean[] visitedTowns = new boolean[5];
    static String playerName = "\u738b\u82df";

    // scene ids by city index (MapScreen's order) and their names
    static final int[] SCENES = {1, 6, 9, 11, 13, 15, 18, 21, 23, 25, 28, 30, 35, 39, 42, 40, 37, 43, 45, 51, 49, 54, 56, 58, 58, 59, 60, 61, 62, 63};
    static final String[] SCENE_NAMES = {"\u6a0a\u57ce", "\u98ce\u96e8\u6797", "\u659c\u6708\u6f6d", "\u9ec4\u5dfe\u5c71\u8109", "\u91ce\u6218\u8425", "\u864e\u7262\u5173", "\u5b9b\u57ce", "\u67f4\u6851", "\u5b98\u9601", "\u5367\u9f99\u5c97", "\u6fee\u9633", "\u8bb8\u660c", "\u8d64\u58c1", "\u8521\u4fef", "\u4eba\u624d\u9152\u9986", "\u6708\u5f71\u6e7e", "\u4e1c\u98ce\u5761", "\u9a7c\u5c71\u5c45", "\u6210\u90fd", "\u51e4\u96cf\u5c45", "\u86ee\u65cf\u90e8\u843d", "\u864e\u5be8\u8425", "\u957f\u5b89", "\u6d1b\u9633", "\u6d1b\u9633", "\u98de\u9f99\u5c71", "\u4e4c\u5de2", "\u5e73\u539f", "\u5317\u5e73", "\u664b\u9633"};
    /**
     * Town scene ids. enterScene puts one figure beside the player in these scenes, and two
     * soldiers plus one more figure everywhere else.
     */
    static final int[] TOWNS = {1, 18, 30, 45, 58};
    static final String[] MENU_ITEMS = {"\u6b66\u5c06", "\u884c\u56ca", "\u4efb\u52a1", "\u5730\u56fe", "\u5b58\u6863", "\u58f0\u97f3", "\u4e3b\u83dc\u5355", "\u8fd4\u56de"};
    static final String[] BATTLE_ITEMS = {"\u653b\u51fb", "\u7279\u6280", "\u9053\u5177", "\u81ea\u52a8", "\u9003\u8dd1"};
    // 相克: the attribute each attribute overcomes (金克木 木克土 土克水 水克火 火克金)
    static final int[] OVERCOMES = {1, 4, 3, 0, 2};

    // ---- scene
    int mapCols = 30;
    /**
     * Map size in tiles; the background image is mapCols * tileWidth by mapRows * tileHeight
     * pixels.
     */
    int mapRows = 30;
    int currentCity = 0;
    int sceneId = 1;
    String currentScene = "";
    /**
     * cameraX/cameraY copy the player's pixel position. cameraX0/cameraY0 are the map pixel shown
     * at the screen's top-left corner and are subtracted from every position when drawing.
     */
    int cameraX = 0;
    int cameraY = 0;
    int cameraX0 = 0;
    int cameraY0 = 0;
    PathMover player;
    PathMover talkPartner = null;
    /**
     * Scene figures other than the player. Loops that start at index -1 use that extra slot for
     * the player.
     */
    Vector figures = new Vector();
    Image tileImage;
    Image background;
    Image playerSheet;
    Image npcSheet;
    Image boxImage;
    /**
     * A direction key queues four steps of 4 pixels, which is one tile. While heldKey is nonzero,
     * walking continues past those steps.
     */
    int walkTicks = 0;
    int heldKey = 0;
    /**
     * A soldier that touched the player or was faced with fire; startQueuedBattle turns it into a
     * battle on the same scene update.
     */
    PathMover pendingGuest = null;
    boolean roadBattle = false;
    /**
     * Only compared and reset here. At 40 or more during world-map travel, it triggers one roll
     * for a road battle.
     */
    int travelSteps = 0;
    boolean autoBattle = false;
    Vector textQueue = new Vector();
    int menuCursor = 0;
    /**
     * The screen the game menu returns to: 72 when the menu was opened on the world map, otherwise
     * 1.
     */
    int menuReturn = 1;
    int listCursor = 0;
    /**
     * 0 opens the chosen general's panel, 1 equips the bag item on that general, and 2 uses the
     * item on them.
     */
    int pickMode = 0;
    /**
     * Save progress from 0 to 100, raised through addProgress; drawProgress copies it into
     * shownProgress each time it paints.
     */
    int progress = 0;
    /**
     * The wrapped quest log text, built on first draw; setting it to null forces a rebuild.
     */
    String[] questLines = null;
    int questOffset = 0;
    ShopScreen shop = null;
    EquipmentPanel equipPanel = null;

    // ---- saved game data
    int questIndex = 0;
    int[] flagTable = new int[10];
    Vector eventIds = new Vector();
    /**
     * Scene ids, stored as strings, of boxes already opened.
     */
    Vector boxIds = new Vector();
    Vector activeQuests = new Vector();
    Vector finishedQuests = new Vector();
    Vector propList = new Vector();
    Vector scrollList = new Vector();
    Vector swordList = new Vector();
    Vector spearList = new Vector();
    Vector hammerList = new Vector();
    Vector fanList = new Vector();
    Vector bowList = new Vector();
    Vector helmetList = new Vector();
    Vector armourList = new Vector();
    Vector mountList = new Vector();
    Vector ornamentList = new Vector();
    Vector generals = new Vector();

    // ---- battle
    Vector enemyUnits = new Vector();
    Fighter rightUnit = null;
    Fighter leftUnit = null;
    int rightX;
    int rightY;
    int leftX;
    int leftY;
    /**
     * Horizontal shift of each battle slot; startBattle resizes both arrays to the team sizes.
     */
    int[] leftShift = new int[4];
    int[] rightShift = new int[3];
    /**
     * Images and portrait id arrays for each battle slot, indexed like generals and enemyUnits.
     */
    Image[][] leftImages = null;
    Image[][] rightImages = null;
    int[][] leftOrder = null;
    int[][] rightOrder = null;
    Image iconImage;
    /**
     * Six 16 by 16 cells along the top row of a sheet, each given as x, y, width, height.
     */
    int[][] iconRects = {{0, 0, 16, 16}, {16, 0, 16, 16}, {32, 0, 16, 16}, {48, 0, 16, 16}, {64, 0, 16, 16}, {80, 0, 16, 16}};
    Image frameImage;
    Image backdrop;
    Image imgWeapon;
    /**
     * 0 picks the next actor, 1 shows the command menu, 2 plays an action, 3 chooses an enemy, and
     * 4 chooses a skill.
     */
    int battlePhase = 0;
    int battleReturn = 1;
    Fighter actor = null;
    Fighter target = null;
    /**
     * Units that have acted this round. It is cleared once every living unit is in it.
     */
    Vector acted = new Vector();
    int battleCursor = 0;
    int targetCursor = 0;
    /**
     * 0 for a plain attack, 1 for a skill. An attack damage of 0 means the attack was dodged.
     */
    int actionKind = 0;
    int actionDamage = 0;
    /**
     * Tells followAction's first idle moment of the actor from the second, so each stage starts
     * only once.
     */
    boolean actionStep = false;
    /**
     * The soldier figure that caused the battle; it is removed from the scene on a win. It is null
     * for road battles.
     */
    PathMover battleSource = null;
    /**
     * The soldier last fled from. It cannot start a battle by touch until the player is two tiles
     * away from it.
     */
    PathMover escapedFrom = null;
    /**
     * An enemy offered for capture after a win. showNextEvent offers it once the text queue is
     * empty.
     */
    Fighter captive = null;
    /**
     * Written by the save thread and read by the game loop, so it is volatile.
     */
    volatile boolean saving = false;
    boolean saved = false;
    /**
     * The progress value last painted; updateSave waits until the bar has shown 100.
     */
    int shownProgress = 0;

    public BattleScreen() {
        player = new PathMover(this, 0, 0, 0, 4, 1, 16, 1);
        player.pushing = true;
    }

    // ================= images and drawing helpers
    static void loadArrowImages() {
        sideArrow = GameMidlet.loadImage(sideArrow, "/ui/sidearrow.png");
        scrollArrow = GameMidlet.loadImage(scrollArrow, "/ui/scrollarrow.png");
        cursorImage = GameMidlet.loadImage(cursorImage, "/ui/cursor.png");
    }

    static void loadUiImages() {
        goldIcon = GameMidlet.loadImage(goldIcon, "/ui/goldicon.png");
        imgLetters = GameMidlet.loadImage(imgLetters, "/ui/letters.png");
        imgMoney = GameMidlet.loadImage(imgMoney, "/ui/money.png");
        imgDown = GameMidlet.loadImage(imgDown, "/ui/down.png");
        imgUp = GameMidlet.loadImage(imgUp, "/ui/up.png");
    }

    // fill colour, border colour (-1 takes the fill's part), arc, border width
    static void drawPanel(Graphics g, int x, int y, int w, int h, int r, int gr, int b, int br, int bg, int bb,
            int arc, int border, boolean filled) {
        int color = g.getColor();
        if (filled) {
            g.setColor(r, gr, b);
            g.fillRoundRect(x, y, w, h, arc, arc);
        }
        g.setColor(br == -1 ? r : br, bg == -1 ? gr : bg, bb == -1 ? b : bb);
        // Each border ring sits one pixel further inside. With border 2, the first outline is
        // drawn at x with width w - 1 and the second at x + 1 with width w - 3. The caller's
        // colour is restored afterwards.
        for (int i = 0; i < border; i++) {
            g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arc, arc);
        }
        g.setColor(color);
    }

    /**
     * Returns the drawn width, so the caller can place whatever follows the number.
     */
    static int drawNumber(Graphics g, long value, int x, int y) {
        String text = String.valueOf(value);
        g.drawString(text, x, y, 0);
        return GameCanvas.font.stringWidth(text);
    }

    // '&' breaks a line; tags such as <y> take no width
    static String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') {
                lines.addElement(line.toString());
                line = new StringBuffer();
                lineWidth = 0;
            } else if (c == '<' && text.indexOf('>', i) != -1) {
                int end = text.indexOf('>', i);
                line.append(text.substring(i, end + 1));
                i = end;
            } else {
                int w = GameCanvas.font.charWidth(c);
                // Greedy wrapping: a character that would push the line past width starts a new
                // line, except on an empty line, so a character wider than width still sits alone.
                // With 12-pixel characters and width 24, "abc" gives "ab" and "c".
                if (lineWidth + w > width && lineWidth > 0) {
                    lines.addElement(line.toString());
                    line = new StringBuffer();
                    lineWidth = 0;
                }
                line.append(c);
                lineWidth += w;
            }
        }
        // The last line is always added, so empty text returns one empty line and a trailing '&'
        // returns a trailing empty line.
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // white text; <y> yellow, <r> red, </> back to white
    static void drawMarkupText(Graphics g, String text, int x, int y) {
        int color = g.getColor();
        g.setColor(255, 255, 255);
        int i = 0;
        while (i < text.length()) {
            int tag = text.indexOf('<', i);
            int end = tag == -1 ? -1 : text.indexOf('>', tag);
            // Each run of text up to the next tag is drawn, then x moves past it. A '<' with no
            // '>' after it is drawn as plain text and ends the loop.
            String part = tag == -1 || end == -1 ? text.substring(i) : text.substring(i, tag);
            g.drawString(part, x, y, 0);
            x += GameCanvas.font.stringWidth(part);
            if (tag == -1 || end == -1) {
                break;
            }
            // Any tag other than y and r, including "/", sets the colour back to white.
            String name = text.substring(tag + 1, end);
            if (name.equals("y")) {
                g.setColor(255, 255, 0);
            } else if (name.equals("r")) {
                g.setColor(255, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            i = end + 1;
        }
        g.setColor(color);
    }

    // soft-key hints
    static void drawScrollArrows(Graphics g, boolean left, boolean right) {
        // The left and right labels are drawn in the bottom corners, each one pixel in from the
        // edge.
        int color = g.getColor();
        int h = GameCanvas.font.getHeight();
        g.setColor(255, 255, 255);
        if (left) {
            g.drawString("\u786e\u5b9a", 1, canvas.getHeight() - h, 0);
        }
        if (right) {
            g.drawString("\u8fd4\u56de", canvas.getWidth() - GameCanvas.font.stringWidth("\u8fd4\u56de") - 1, canvas.getHeight() - h, 0);
        }
        g.setColor(color);
    }

    // ================= message boxes: 7 shows a text, 8 asks yes or no
    static void openBox(String text, int state, boolean waitsForKey) {
        // Box states are skipped, so a box opened from inside another box keeps the original
        // screen to return to.
        if (screenState != 7 && screenState != 8 && screenState != 83) {
            boxReturnState = screenState;
        }
        // The text is wrapped 30 pixels narrower than the screen, because drawMessage's panel is
        // 20 pixels narrower and pads each side by 5.
        boxLines = wrapText(text, canvas.getWidth() - 30);
        boxTicks = 0;
        boxWaitsForKey = waitsForKey;
        screenState = state;
    }

    /**
     * Closes by itself after 25 updates, or at once when any key is pressed.
     */
    static void showMessage(String text, BaseEntry after) {
        openBox(text, 7, false);
    }

    /**
     * Stays open until a key is pressed.
     */
    static void showAlert(String text, BaseEntry after) {
        openBox(text, 7, true);
    }

    /**
     * Opens a yes/no box. Resetting fadeTicks makes confirmKey drop keys during its first two
     * updates.
     */
    static void startMessage(String text) {
        fadeTicks = 0;
        openBox(text, 8, true);
    }

    static void updateMessage() {
        boxTicks++;
        // The 26th update closes the box and restores the screen underneath.
        if (!boxWaitsForKey && boxTicks > 25) {
            screenState = boxReturnState;
        }
    }

    static void waitForFade() {
        if (fadeTicks < 2) {
            fadeTicks++;
        }
    }

    static boolean isFadeDone() {
        return fadeTicks >= 2;
    }

    static void drawMessage(Graphics g) {
        if (boxLines == null) {
            return;
        }
        int lineHeight = GameCanvas.font.getHeight();
        int w = canvas.getWidth() - 20;
        int h = boxLines.length * lineHeight + 10;
        int x = 10;
        // Shift binds looser than minus, so this computes (height - h) / 2. A 208-pixel screen
        // with three 16-pixel lines gives h = 58 and y = 75.
        int y = canvas.getHeight() - h >> 1;
        drawPanel(g, x, y, w, h, 0, 0, 100, 255, 255, 255, 5, 2, true);
        int color = g.getColor();
        g.setColor(255, 255, 255);
        for (int i = 0; i < boxLines.length; i++) {
            drawMarkupText(g, boxLines[i], x + 5, y + 5 + i * lineHeight);
        }
        g.setColor(color);
        // By this point draw() has restored screenState to the box's own value, so only a yes/no
        // box shows the two soft-key labels.
        if (screenState == 8) {
            drawScrollArrows(g, true, true);
        }
    }

    void queueText(String text) {
        textQueue.addElement(text);
    }

    // the queued lines one by one, then a waiting capture offer
    void showNextEvent() {
        // Queued text appears only on the walking and world-map screens, so it waits behind menus
        // and battles.
        if (screenState == 1 || screenState == 72) {
            showNextEventNow();
            // A message opened just above means the queue still held text; the capture offer waits
            // until the queue is empty.
            if (screenState != 7 && captive != null) {
                SmsUnlocker.showCaptureNotice(this, captive, generals.size());
                captive = null;
            }
        }
    }

    // ================= Actor
    public void load() {
        // Loads the UI, map and battle images, then shows the walking scene.
        loadArrowImages();
        loadUiImages();
        loadMapImages(cameraX0, cameraY0, true);
        npcSheet = GameMidlet.loadImage(npcSheet, "/npc.png");
        boxImage = GameMidlet.loadImage(boxImage, "/box.png");
        imgWeapon = GameMidlet.loadImage(imgWeapon, "/weaponicon.png");
        iconImage = GameMidlet.loadImage(iconImage, "/battle/spark.png");
        frameImage = GameMidlet.loadImage(frameImage, "/battle/slash.png");
        backdrop = GameMidlet.loadImage(backdrop, "/battle/backdrop.png");
        screenState = 1;
    }

    public void release() {
        // Frees map-screen resources and this screen's images, then asks for garbage collection.
        if (MapScreen.instance != null) {
            MapScreen.instance.releaseResources();
        }
        releaseImages(true);
        clearScene();
        playerSheet = null;
        npcSheet = null;
        boxImage = null;
        iconImage = null;
        frameImage = null;
        backdrop = null;
        leftImages = null;
        rightImages = null;
        System.gc();
    }

    public void update() {
        animTick++;
        if (animTick > 1000) {
            animTick = 0;
        }
        // States that need no work each tick, such as menus, the shop and the lists, have no case
        // here.
        switch (screenState) {
            case 1:
                updateScene();
                break;
            case 7:
                updateMessage();
                break;
            case 8:
                waitForFade();
                break;
            case 30:
                updateBattle();
                break;
            case 31:
                updateSave();
                break;
            case 72:
                MapScreen.instance.update();
                break;
        }
    }

    public void draw(Graphics g) {
        int state = screenState;
        // For box states, the screen underneath is painted first, with screenState temporarily set
        // to that screen so its drawing code sees its own state. screenState is then restored
        // before the box is drawn.
        if (state == 7 || state == 8 || state == 83) {
            screenState = boxReturnState;
            drawState(g, boxReturnState);
            screenState = state;
            if (state == 83) {
                SmsUnlocker.drawWaitingBox(g);
            } else {
                drawMessage(g);
            }
        } else {
            drawState(g, state);
        }
    }

    void drawState(Graphics g, int state) {
        switch (state) {
            case 20:
                paintBackgroundTiles(g);
                equipPanel.paintCurrent(g);
                break;
            case 22:
                shop.drawCurrentScreen(g);
                break;
            case 30:
                drawBattle(g);
                break;
            case 72:
                MapScreen.instance.paint(g);
                break;
            default:
                // menus and lists stand over the screen they were opened from
                if (enemyUnits.size() > 0) {
                    drawBattle(g);
                } else if (MapScreen.instance != null) {
                    MapScreen.instance.paint(g);
                } else {
                    drawScene(g);
                }
                // The list or menu is painted last, over the scene, map or battle behind it.
                if (state == 12) {
                    drawGameMenu(g);
                } else if (state == 23) {
                    drawGeneralList(g);
                } else if (state == 24) {
                    drawQuestLog(g);
                } else if (state == 31) {
                    drawProgress(g);
                } else if (state == 80) {
                    MainMenu.drawSoundOptions(g);
                }
                break;
        }
    }

    public void keyPressed(int key) {
        switch (screenState) {
            case 1:
                walkKey(key);
                break;
            case 7:
                // Any key closes a plain message box.
                screenState = boxReturnState;
                break;
            case 8:
                confirmKey(key);
                break;
            case 12:
                gameMenuKey(key);
                break;
            case 20:
                equipPanel.handleKey(key);
                break;
            case 22:
                shop.dispatchKey(key);
                break;
            case 23:
                generalListKey(key);
                break;
            case 24:
                questLogKey(key);
                break;
            case 30:
                battleKey(key);
                break;
            case 72:
                MapScreen.instance.handleKey(key);
                break;
            case 80:
                MainMenu.handleSoundKey(key);
                break;
        }
    }

    public void keyReleased(int key) {
        // Releasing the held key stops continuous walking; any walkTicks still queued play out.
        if (key == heldKey) {
            heldKey = 0;
        }
    }

    public void hideNotify() {
        audio.stopMusic();
    }

    public void showNotify() {
        if (musicWanted) {
            audio.playMusic(-1);
        }
    }

    // yes (fire, left soft) returns to the asking screen and gives it a fire key; no (right soft) cancels
    void confirmKey(int key) {
        // Keys are dropped until two updates have passed since startMessage.
        if (!isFadeDone()) {
            return;
        }
        switch (key) {
            case -7:
                screenState = boxReturnState;
                // When an SmsUnlocker request is pending, the answer goes there instead of back to
                // the asking screen.
                if (SmsUnlocker.isPending()) {
                    SmsUnlocker.answer(false);
                }
                break;
            case -6:
            case -5:
            case 53:
                screenState = boxReturnState;
                if (SmsUnlocker.isPending()) {
                    SmsUnlocker.answer(true);
                } else {
                    confirmed = true;
                    keyPressed(-5);
                    confirmed = false;
                }
                break;
        }
    }

    // ================= new game, continue, save
    void newGame() {
        resetGame();
        // A new game starts with 1000 gold, only the first town visited, and all four state flags
        // at 0.
        gold = 1000;
        fameScore = 0;
        visitedTowns = new boolean[5];
        visitedTowns[0] = true;
        stateFlags = new int[4];
        // heroChoice 0 and any other value give different portrait ids, starting stats and two
        // further hero values.
        int[] portraits = Fighter.loadPortraitIds(heroChoice == 0 ? 1 : 269, this);
        int[] stats = heroChoice == 0 ? new int[] {160, 80, 75, 60, 60, 65, 65} : new int[] {140, 110, 60, 80, 65, 70, 55};
        int id = HeroData.saveHero(playerName, portraits, stats, heroChoice == 0 ? 3 : 2, heroChoice == 0 ? 2 : 5);
        Fighter hero = new Fighter(this, id);
        hero.initStats(1);
        generals.addElement(hero);
        activateQuest(0);
        currentCity = 0;
        // The game opens in scene 1, with the player at tile column 23, row 4.
        enterScene(1, 23 * tileWidth, 4 * tileHeight, -1);
        queueText(currentScene);
    }

    void resetGame() {
        // listOf covers bag categories 0 to 10; any number it doesn't match falls to ornamentList.
        Vector[] lists = {eventIds, boxIds, activeQuests, finishedQuests, generals, enemyUnits, textQueue};
        for (int i = 0; i < lists.length; i++) {
            lists[i].removeAllElements();
        }
        for (int c = 0; c <= 10; c++) {
            listOf(c).removeAllElements();
        }
    }

    void startGame() {
        resetGame();
        // The scene is then entered from currentCity, cameraX, cameraY and player.dir, using their
        // values after SaveManager.load.
        new SaveManager(this, canvas).load();
        enterScene(SCENES[currentCity], cameraX, cameraY, player.dir);
        queueText(currentScene);
    }

    void addProgress(int amount, boolean done) {
        // Adds amount to the progress, or forces it to 100 when done is set.
        progress += amount;
        if (done) {
            progress = 100;
        }
    }

    void saveGame() {
        // Saving is refused during a battle.
        if (enemyUnits.size() > 0 || rightUnit != null) {
            showMessage("\u6218\u6597\u4e2d\u4e0d\u80fd\u5b58\u6863\uff01", null);
            return;
        }
        progress = 0;
        shownProgress = 0;
        saving = true;
        screenState = 31;
        // The save runs on its own thread. Meanwhile, screenState 31 makes the loop poll
        // updateSave and paint the progress bar.
        new Thread(this).start();
    }

    // the save runs beside the game loop, which paints its bar meanwhile
    public void run() {
        // saved is assigned before the volatile write to saving, so a loop that sees saving as
        // false also sees the result.
        saved = new SaveManager(this, canvas).save(true);
        saving = false;
    }

    // once the save is written and its full bar was shown, or once it failed
    void updateSave() {
        if (!saving && (shownProgress >= 100 || !saved)) {
            // Closes to the menu's return screen, with a success or failure message.
            screenState = menuReturn;
            showMessage(saved ? "\u5b58\u6863\u6210\u529f\uff01" : "\u5b58\u6863\u5931\u8d25\uff01", null);
        }
    }

    void drawProgress(Graphics g) {
        // Records what was painted, so updateSave knows the full bar has been shown.
        shownProgress = progress;
        int w = canvas.getWidth() - 40;
        int y = canvas.getHeight() / 2;
        drawPanel(g, 20, y, w, 12, 0, 0, 0, 255, 255, 255, 0, 1, true);
        g.setColor(0, 200, 0);
        // The fill is proportional and capped at 100: on a 176-wide screen w is 136, and progress
        // 50 fills 66 pixels.
        g.fillRect(22, y + 2, (w - 4) * Math.min(progress, 100) / 100, 8);
    }

    // ================= scene
    static String sceneName(int id) {
        // Returns "" for an id not in SCENES.
        for (int i = 0; i < SCENES.length; i++) {
            if (SCENES[i] == id) {
                return SCENE_NAMES[i];
            }
        }
        return "";
    }

    /**
     * x and y are pixel positions. facing uses PathMover directions: 0 up, 1 right, 2 down, -1
     * left.
     */
    void enterScene(int id, int x, int y, int facing) {
        sceneId = id;
        currentScene = sceneName(id);
        talkPartner = null;
        currentMessage = null;
        pendingGuest = null;
        walkTicks = 0;
        heldKey = 0;
        player.col = x;
        player.row = y;
        player.dir = facing;
        cameraX = x;
        cameraY = y;
        figures.removeAllElements();
        boolean town = false;
        for (int i = 0; i < TOWNS.length; i++) {
            town |= TOWNS[i] == id;
        }
        if (town) {
            // In a town, the figure goes two tiles right of and below the player, kept three tiles
            // from the far edges. For x = 23 * 16, the column is min(25, 27) = 25.
            int col = Math.min(x / tileWidth + 2, mapCols - 3);
            int row = Math.min(y / tileHeight + 2, mapRows - 3);
            figures.addElement(new PathMover(this, col * tileWidth, row * tileHeight, 0, 0, 2, 16, 1));
        } else {
            // Outside towns there are two soldiers at tiles (8, 10) and (18, 16), with periods 20
            // and 27 and facing right and down, plus one more figure at (15, 20).
            for (int i = 0; i < 2; i++) {
                PathMover soldier = new PathMover(this, (8 + i * 10) * tileWidth, (10 + i * 6) * tileHeight, 1, 1, 3, 16, 1);
                soldier.period = 20 + i * 7;
                soldier.dir = i == 0 ? 1 : 2;
                figures.addElement(soldier);
            }
            figures.addElement(new PathMover(this, 15 * tileWidth, 20 * tileHeight, 0, 0, 4, 16, 1));
        }
        if (heroChoice == 0) {
            playerSheet = GameMidlet.loadImage(null, "/mans/man.png");
        } else {
            playerSheet = GameMidlet.loadImage(null, "/mans/woman.png");
        }
        // The camera is set before loadMapImages, which stores the window origin it is given.
        followPlayer();
        loadMapImages(cameraX0, cameraY0, false);
        redrawMap(false);
        if (musicWanted) {
            audio.playMusic(2);
        }
    }

    static void setStateReady() {
        screenState = 1;
    }

    static void popScene() {
        screenState = popReturn;
    }

    void clearPending(BaseEntry entry) {
        // The message is dropped only if it is the given entry; the talk partner is dropped either
        // way.
        if (entry == currentMessage) {
            currentMessage = null;
        }
        talkPartner = null;
    }

    void resume() {
        screenState = 1;
    }

    void refreshScene() {
        redrawMap(false);
        screenState = 1;
    }

    void followPlayer() {
        cameraX = player.col;
        cameraY = player.row;
        // The window centres on the sprite's middle (+8) and is clamped to the map. On a 176-wide
        // screen, a player at 368 on a 480-wide map gives min(288, 304) = 288.
        cameraX0 = Math.max(0, Math.min(player.col + 8 - canvas.getWidth() / 2, mapCols * tileWidth - canvas.getWidth()));
        cameraY0 = Math.max(0, Math.min(player.row + 8 - canvas.getHeight() / 2, mapRows * tileHeight - canvas.getHeight()));
    }

    /**
     * Each move method only recentres the camera on the player's current position.
     */
    void moveUp(int d) {
        followPlayer();
    }

    void moveDown(int d) {
        followPlayer();
    }

    void moveLeft(int d) {
        followPlayer();
    }

    void moveRight(int d) {
        followPlayer();
    }

    boolean isInBounds(int x, int y) {
        // The top-left pixel must leave a whole tile inside the map, so the last valid x is
        // (mapCols - 1) * tileWidth.
        return x >= 0 && y >= 0 && x <= mapCols * tileWidth - tileWidth && y <= mapRows * tileHeight - tileHeight;
    }

    int checkMove(int dir, int dis, int col, int row, PathMover mover) {
        // Directions are 0 up, 1 right, 2 down and -1 left; any other value tests the unchanged
        // spot.
        switch (dir) {
            case 0:
                row -= dis;
                break;
            case 1:
                col += dis;
                break;
            case 2:
                row += dis;
                break;
            case -1:
                col -= dis;
                break;
        }
        return checkFootprint(col, row, tileWidth, tileHeight, mover);
    }

    // 0 when the box is free of other figures; a soldier touching the player queues a battle
    int checkFootprint(int x, int y, int w, int h, PathMover mover) {
        // Index -1 brings the player in. Every figure uses a tileWidth by tileHeight box, and
        // boxes that only touch along an edge don't overlap. The type of the first overlapping
        // figure is returned.
        for (int i = -1; i < figures.size(); i++) {
            PathMover other = i == -1 ? player : (PathMover) figures.elementAt(i);
            if (other == mover || x >= other.col + tileWidth || other.col >= x + w
                    || y >= other.row + tileHeight || other.row >= y + h) {
                continue;
            }
            // A touch in either direction, the player moving into a soldier or a soldier moving
            // into the player, queues that soldier, unless it is the one just fled from.
            if (mover == player && other.type == 3 && other != escapedFrom) {
                pendingGuest = other;
            } else if (other == player && mover.type == 3 && mover != escapedFrom) {
                pendingGuest = mover;
            }
            return other.type;
        }
        return 0;
    }

    int[] getSpriteSize(Unit unit) {
        return new int[] {tileWidth, tileHeight};
    }

    int getFrameWidth(Unit unit) {
        return 16;
    }

    int getFrameHeight(Unit unit) {
        // Type 4 figures are one tile high; all others are 28 pixels.
        return unit.type == 4 ? 16 : 28;
    }

    // frame width, height, frame index and the y offset above the footprint
    int[] frameForSpriteKind(int kind, PathMover mover) {
        if (kind == 4) {
            return new int[] {16, 16, 0, 0};
        }
        // The sheet row follows facing: down 0, left 1, right 2, up 3. Kind 2 stays on column 0,
        // while other kinds cycle columns 0 to 2 every three ticks. Facing right at tick 7 gives
        // frame 2 * 3 + 2 = 8.
        int row = mover.dir == 2 ? 0 : mover.dir == -1 ? 1 : mover.dir == 1 ? 2 : 3;
        int column = kind == 2 ? 0 : mover.tick / 3 % 3;
        // The -12 offset lifts the 28-pixel sprite so its bottom 16 pixels sit on the footprint.
        return new int[] {16, 28, row * 3 + column, -12};
    }

    Image getFigureImage(int kind, PathMover mover) {
        // Kind 1 draws from the hero sheet, kind 4 from the box image, and any other kind from the
        // NPC sheet.
        if (kind == 1) {
            return playerSheet;
        } else if (kind == 4) {
            return boxImage;
        }
        return npcSheet;
    }

    void drawFigure(Graphics g, Image image, int x, int y, int kind, int w, int h, int frame, int offsetY, PathMover mover) {
        GameMidlet.drawTile(g, image, x, y + offsetY, w, h, frame);
    }

    void loadMapImages(int x0, int y0, boolean all) {
        tileImage = GameMidlet.loadImage(tileImage, "/tile.png");
        cameraX0 = x0;
        cameraY0 = y0;
    }

    void releaseImages(boolean all) {
        tileImage = null;
    }

    void clearScene() {
        background = null;
    }

    // paints the tile field into the off-screen background
    void redrawMap(boolean all) {
        // The image is created once and then reused by later scenes.
        if (background == null) {
            background = Image.createImage(mapCols * tileWidth, mapRows * tileHeight);
        }
        Graphics bg = background.getGraphics();
        bg.setColor(0x305020);
        for (int r = 0; r < mapRows; r++) {
            for (int c = 0; c < mapCols; c++) {
                bg.drawImage(tileImage, c * tileWidth, r * tileHeight, 0);
                // Every tile gets an outline in the dark green set above. drawRect covers width +
                // 1 pixels, so neighbouring outlines share an edge.
                bg.drawRect(c * tileWidth, r * tileHeight, tileWidth, tileHeight);
            }
        }
    }

    void paintBackgroundTiles(Graphics g) {
        // The black fill shows wherever the window reaches past the map.
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (background != null) {
            g.drawImage(background, -cameraX0, -cameraY0, 0);
        }
    }

    void drawScene(Graphics g) {
        paintBackgroundTiles(g);
        // The player is drawn first, then the figures in vector order, so later figures paint over
        // earlier ones.
        for (int i = -1; i < figures.size(); i++) {
            PathMover f = i == -1 ? player : (PathMover) figures.elementAt(i);
            int[] fr = frameForSpriteKind(f.type, f);
            drawFigure(g, getFigureImage(f.type, f), f.col - cameraX0, f.row - cameraY0, f.type, fr[0], fr[1], fr[2], fr[3], f);
        }
        int color = g.getColor();
        // The scene name label sits in the top-left corner, sized to the text.
        drawPanel(g, 0, 0, GameCanvas.font.stringWidth(currentScene) + 10, GameCanvas.font.getHeight() + 4, 0, 0, 100, -1, -1, 255, 5, 1, true);
        g.setColor(255, 255, 255);
        g.drawString(currentScene, 5, 2, 0);
        g.setColor(color);
    }

    void updateScene() {
        // Wraps at 1000, like animTick.
        player.tick++;
        if (player.tick >= 1000) {
            player.tick = 0;
        }
        if (walkTicks > 0 || heldKey != 0) {
            walkTicks--;
            // Each step moves 4 pixels in the facing direction.
            boolean moved = player.tryStep(4);
            int nx = player.col + (player.dir == 1 ? 4 : player.dir == -1 ? -4 : 0);
            int ny = player.row + (player.dir == 2 ? 4 : player.dir == 0 ? -4 : 0);
            // A failed step whose next spot lies off the map means the player walked off the edge,
            // which opens the world map. A step blocked by a figure just doesn't move.
            if (!moved && !isInBounds(nx, ny)) {
                walkTicks = 0;
                heldKey = 0;
                MapScreen.open(this, currentCity, 1, 0, 1);
                return;
            }
            followPlayer();
        }
        for (int i = 0; i < figures.size(); i++) {
            ((PathMover) figures.elementAt(i)).tickMode();
        }
        // a tile between them: the player has walked off from the soldier he fled from
        if (escapedFrom != null && (Math.abs(player.col - escapedFrom.col) >= 2 * tileWidth
                || Math.abs(player.row - escapedFrom.row) >= 2 * tileHeight)) {
            escapedFrom = null;
        }
        // Battles and events run after movement, so a touch made this tick starts its battle on
        // the same update.
        startQueuedBattle();
        showNextEvent();
    }

    void walkKey(int key) {
        // 99 marks that the key gave no direction.
        int dir = 99;
        // Arrow key codes are negative; 50, 56, 52 and 54 are the keypad characters '2', '8', '4'
        // and '6', and 53 is '5'.
        switch (key) {
            case -1:
            case 50:
                dir = 0;
                break;
            case -2:
            case 56:
                dir = 2;
                break;
            case -3:
            case 52:
                dir = -1;
                break;
            case -4:
            case 54:
                dir = 1;
                break;
            case -5:
            case 53:
                interact();
                break;
            case -6:
                openMainMenu();
                break;
        }
        if (dir != 99) {
            player.dir = dir;
            heldKey = key;
            // Four steps of 4 pixels move one 16-pixel tile per press.
            walkTicks = 4;
        }
    }

    // fire facing a figure: the shopkeeper opens the shop, the box opens with a key
    void interact() {
        // The probe is a tile-sized box 8 pixels ahead of the player. If several figures overlap
        // it, the last one in the vector is used.
        int x = player.col + (player.dir == 1 ? 8 : player.dir == -1 ? -8 : 0);
        int y = player.row + (player.dir == 2 ? 8 : player.dir == 0 ? -8 : 0);
        PathMover figure = null;
        for (int i = 0; i < figures.size(); i++) {
            PathMover f = (PathMover) figures.elementAt(i);
            if (x < f.col + tileWidth && f.col < x + tileWidth && y < f.row + tileHeight && f.row < y + tileHeight) {
                figure = f;
            }
        }
        if (figure == null) {
            return;
        }
        if (figure.type == 2) {
            talkPartner = figure;
            // The shop opened here returns to walking, through popReturn 1.
            currentMessage = new MessageEntry(sceneId, "\u6b22\u8fce\u5149\u4e34", figure);
            popReturn = 1;
            shop = new ShopScreen(this, canvas, 0);
            screenState = 22;
        } else if (figure.type == 4) {
            openBox();
        } else if (figure.type == 3) {
            // Facing a soldier and pressing fire queues its battle as well.
            pendingGuest = figure;
        }
    }

    void openBox() {
        String id = String.valueOf(sceneId);
        // Each scene has one box keyed by its scene id in boxIds, so a second visit finds the box
        // empty.
        if (boxIds.indexOf(id) != -1) {
            showMessage("\u5b9d\u7bb1\u662f\u7a7a\u7684\u3002", null);
            return;
        }
        Item key = null;
        // If the bag holds several key items (id 9), the last one found is spent.
        for (int i = 0; i < propList.size(); i++) {
            if (((Item) propList.elementAt(i)).itemId == 9) {
                key = (Item) propList.elementAt(i);
            }
        }
        if (key == null) {
            showMessage("\u9700\u8981\u4e00\u628a\u94a5\u5319\u624d\u80fd\u6253\u5f00\u5b9d\u7bb1\uff01", null);
            return;
        }
        propList.removeElement(key);
        boxIds.addElement(id);
        // The loot id comes from Item.pickRandomId, fed with a randomInt(random, 11) roll, and
        // goes into its category's bag list.
        int itemId = Item.pickRandomId(GameMidlet.randomInt(random, 11), 0, random, this);
        Item found = createItem(itemId);
        listOf(Item.loadCategory(itemId, this)).addElement(found);
        showMessage("\u6253\u5f00\u5b9d\u7bb1\uff0c\u5f97\u5230 <y>" + Item.loadName(itemId, this) + "</>", null);
    }

    // starts the battle that walking or travelling queued
    void startQueuedBattle() {
        // During world-map travel (mode 1, while moving), every 40 travel steps give one
        // randomInt(random, 3) roll; a 0 queues a road battle.
        if (screenState == 72 && MapScreen.mode == 1 && MapScreen.instance.moving && travelSteps >= 40) {
            travelSteps = 0;
            if (GameMidlet.randomInt(random, 3) == 0) {
                roadBattle = true;
            }
        }
        if (pendingGuest != null || roadBattle) {
            // A road battle has no pendingGuest, so battleSource is null and no figure is removed
            // on a win.
            battleSource = pendingGuest;
            pendingGuest = null;
            roadBattle = false;
            startBattle();
        }
    }

    // ================= in-game menu and its screens
    void openMainMenu() {
        menuReturn = screenState == 72 ? 72 : 1;
        menuCursor = 0;
        screenState = 12;
    }

    void drawGameMenu(Graphics g) {
        int h = GameCanvas.font.getHeight();
        int w = GameCanvas.font.stringWidth("\u4e3b\u83dc\u5355") + 40;
        // The menu is centred: (width - w) >> 1, since minus binds tighter than shift.
        ShopScreen.drawMenuList(g, MENU_ITEMS, canvas.getWidth() - w >> 1, canvas.getHeight() - MENU_ITEMS.length * h - 10 >> 1,
                w, MENU_ITEMS.length * h + 10, menuCursor);
        drawScrollArrows(g, true, true);
    }

    void gameMenuKey(int key) {
        switch (key) {
            case -1:
            case 50:
                // Adding length - 1 before the modulo wraps upward from item 0 to the last item,
                // 7.
                menuCursor = (menuCursor + MENU_ITEMS.length - 1) % MENU_ITEMS.length;
                break;
            case -2:
            case 56:
                menuCursor = (menuCursor + 1) % MENU_ITEMS.length;
                break;
            case -7:
                screenState = menuReturn;
                break;
            case -6:
            case -5:
            case 53:
                // 0 opens the general list, 1 the bag, 2 the quest log, 3 the world map, 4 saves,
                // 5 opens sound options, 6 hands control to the canvas with state 1 and subState
                // 21, and 7 closes the menu.
                switch (menuCursor) {
                    case 0:
                        pickMode = 0;
                        listCursor = 0;
                        screenState = 23;
                        break;
                    case 1:
                        openBag(12);
                        break;
                    case 2:
                        questLines = null;
                        questOffset = 0;
                        screenState = 24;
                        break;
                    case 3:
                        if (menuReturn == 72) {
                            screenState = 72;
                        } else {
                            screenState = 1;
                            MapScreen.open(this, currentCity, 0, 0, 1);
                        }
                        break;
                    // screenState is set to menuReturn first, so a refused save's message closes
                    // back there. A started save switches to 31, and updateSave later returns to
                    // menuReturn.
                    case 4:
                        screenState = menuReturn;
                        saveGame();
                        break;
                    case 5:
                        MainMenu.openSoundMenu(12);
                        break;
                    case 6:
                        canvas.state = 1;
                        canvas.subState = 21;
                        break;
                    case 7:
                        screenState = menuReturn;
                        break;
                }
                break;
        }
    }

    /**
     * The bag is a ShopScreen of kind 1 in sell mode. back is the screen popReturn later returns
     * to: 12 from the menu or 30 from battle.
     */
    void openBag(int back) {
        popReturn = back;
        currentMessage = null;
        shop = new ShopScreen(this, canvas, 1);
        shop.enterSellMode();
        screenState = 22;
    }

    // general list: view a general's panel, or pick who gets the bag item (pickMode 1 equip, 2 use)
    void drawGeneralList(Graphics g) {
        String[] names = new String[generals.size()];
        for (int i = 0; i < names.length; i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            // Each line shows a general's name and level, with an extra word appended for a fallen
            // general.
            names[i] = Fighter.loadName(f.heroId, this) + " " + f.level + "\u7ea7" + (f.alive ? "" : " \u9635\u4ea1");
        }
        int h = GameCanvas.font.getHeight();
        int w = canvas.getWidth() - 20;
        ShopScreen.drawMenuList(g, names, 10, canvas.getHeight() - names.length * h - 10 >> 1, w, names.length * h + 10, listCursor);
        drawScrollArrows(g, true, true);
    }

    void generalListKey(int key) {
        switch (key) {
            case -1:
            case 50:
                listCursor = (listCursor + generals.size() - 1) % generals.size();
                break;
            case -2:
            case 56:
                listCursor = (listCursor + 1) % generals.size();
                break;
            case -7:
                // Back returns to the game menu when only viewing, or to the bag when choosing a
                // general for an item.
                screenState = pickMode == 0 ? 12 : 22;
                break;
            case -6:
            case -5:
            case 53:
                Fighter f = (Fighter) generals.elementAt(listCursor);
                if (pickMode == 0) {
                    // The panel receives the general's images and portrait ids before init() runs.
                    equipPanel = new EquipmentPanel(this);
                    equipPanel.player = f;
                    equipPanel.frames = Fighter.loadImages(f.heroId, this);
                    equipPanel.frameIds = Fighter.loadPortraitIds(f.heroId, this);
                    equipPanel.init();
                    screenState = 20;
                } else {
                    giveItem(f);
                }
                break;
        }
    }

    void closeGeneralPanel() {
        // Releases the panel and returns to the list, with listCursor still on the same general.
        equipPanel.release();
        equipPanel = null;
        screenState = 23;
    }

    void openEquipScreen() {
        pickMode = 1;
        listCursor = 0;
        screenState = 23;
    }

    void openDetailScreen() {
        pickMode = 2;
        listCursor = 0;
        screenState = 23;
    }

    // equips or uses the bag item the shop screen holds on the chosen general
    void giveItem(Fighter f) {
        Item item = shop.selectedItem;
        int category = Item.loadCategory(item.itemId, this);
        String name = describeUnit(f, true);
        screenState = 22;
        if (pickMode == 1) {
            // The piece that was in the slot, if any, goes back into the bag list of the same
            // category.
            Item old = putInSlot(f, category, item);
            listOf(category).removeElement(item);
            if (old != null) {
                listOf(category).addElement(old);
            }
            f.refreshStats();
            showMessage(name + " \u88c5\u5907\u4e86 " + Item.loadName(item.itemId, this), null);
        } else if (category == 1) {
            // Scrolls (category 1) teach skill itemId - 100 at the item's grade, the reverse of
            // AttributeType.getIconIndex. A refusal keeps the scroll and, by returning early,
            // spends no battle turn.
            if (!f.addEffect(item.itemId - 100, item.grade)) {
                showMessage(name + " \u65e0\u6cd5\u5b66\u4e60\u6b64\u7279\u6280", null);
                return;
            }
            listOf(category).removeElement(item);
            showMessage(name + " \u5b66\u4f1a\u4e86 " + Item.loadName(item.itemId, this), null);
        } else {
            // Other items act through Item.useOn. wearItem then spends one use, and the first
            // queued text, if any, is shown.
            Item.useOn(item, this, f);
            wearItem(item);
            showNextEventNow();
        }
        fixShopList(category);
        // In battle, equipping or using an item ends the actor's turn. The message closes to the
        // battle (30), the actor counts as acted, and phase 0 picks the next actor.
        if (enemyUnits.size() > 0) {
            boxReturnState = 30;
            acted.addElement(actor);
            battlePhase = 0;
        }
    }

    void showNextEventNow() {
        // Takes the oldest queued text first.
        if (textQueue.size() > 0) {
            String text = (String) textQueue.elementAt(0);
            textQueue.removeElementAt(0);
            showMessage(text, null);
        }
    }

    void fixShopList(int category) {
        // Keeps the bag cursor inside the shrunken list: with 3 items left and index 3, it moves
        // to 2. An empty list resets the index and focuses pane 0. The description is cleared so
        // it is rebuilt.
        shop.returnToList();
        int size = listOf(category).size();
        if (shop.itemIndex >= size) {
            shop.itemIndex = size - 1;
        }
        if (size <= 0) {
            shop.itemIndex = 0;
            shop.focusPane = 0;
        }
        shop.descriptionLines = null;
    }

    void drawQuestLog(Graphics g) {
        if (questLines == null) {
            // Built once per opening. '&' separates lines for wrapText, and the tags colour the
            // headings.
            StringBuffer sb = new StringBuffer("<y>\u5f53\u524d\u4efb\u52a1</>");
            for (int i = 0; i < activeQuests.size(); i++) {
                int id = ((Quest) activeQuests.elementAt(i)).myId;
                sb.append("&").append(Quest.getName(id, this)).append("&").append(Quest.describe(id, this));
            }
            sb.append("& &<y>\u5df2\u5b8c\u6210</>");
            for (int i = 0; i < finishedQuests.size(); i++) {
                sb.append("&").append(Quest.getName(((Quest) finishedQuests.elementAt(i)).myId, this));
            }
            sb.append("&\u58f0\u671b\uff1a").append(fameScore);
            questLines = wrapText(sb.toString(), canvas.getWidth() - 20);
        }
        int h = GameCanvas.font.getHeight();
        drawPanel(g, 5, 5, canvas.getWidth() - 10, canvas.getHeight() - 10, 0, 0, 100, 255, 255, 255, 5, 2, true);
        int color = g.getColor();
        g.setColor(255, 255, 255);
        // Lines from questOffset onward are drawn while they fit within the screen height minus
        // 20.
        for (int i = questOffset; i < questLines.length && (i - questOffset + 1) * h < canvas.getHeight() - 20; i++) {
            drawMarkupText(g, questLines[i], 10, 10 + (i - questOffset) * h);
        }
        g.setColor(color);
        drawScrollArrows(g, false, true);
    }

    void questLogKey(int key) {
        switch (key) {
            case -1:
            case 50:
                questOffset = Math.max(0, questOffset - 1);
                break;
            case -2:
            case 56:
                // Keeps the offset between 0 and the last line.
                questOffset = Math.min(questLines == null ? 0 : questLines.length - 1, questOffset + 1);
                break;
            // Either soft key or fire returns to the game menu.
            case -7:
            case -6:
            case -5:
            case 53:
                screenState = 12;
                break;
        }
    }

    // ================= items
    // the bag vector of a category, in SaveManager's order
    Vector listOf(int category) {
        switch (category) {
            // Any category not listed here falls to ornamentList.
            case Item.CATEGORY_PROP:
                return propList;
            case Item.CATEGORY_SKILL_SCROLL:
                return scrollList;
            case Item.CATEGORY_BLADE:
                return swordList;
            case Item.CATEGORY_SPEAR:
                return spearList;
            case Item.CATEGORY_HAMMER:
                return hammerList;
            case Item.CATEGORY_FAN:
                return fanList;
            case Item.CATEGORY_BOW:
                return bowList;
            case Item.CATEGORY_HELMET:
                return helmetList;
            case Item.CATEGORY_ARMOR:
                return armourList;
            case Item.CATEGORY_MOUNT:
                return mountList;
            default:
                return ornamentList;
        }
    }

    Item createItem(int id) {
        // New items start at their id's maximum grade.
        return new Item(this, id, Item.loadMaxGrade(id, this));
    }

    // one use or one wear; true when the item is used up or broken
    boolean wearItem(Item item) {
        // For consumables, grade counts the uses left, and the item leaves its bag list when grade
        // reaches 0.
        if (Item.isConsumable(item.itemId, this)) {
            item.grade--;
            if (item.grade <= 0) {
                listOf(Item.loadCategory(item.itemId, this)).removeElement(item);
                return true;
            }
            return false;
        }
        // For equipment, durability is first pulled into its grade's band (grade * 5 - 4 to grade
        // * 5), then loses one, and grade becomes durability / 5 rounded up. Grade 3 with
        // durability 0 resets to 15 and drops to 14, so grade stays 3; from 11 it drops to 10,
        // giving grade 2.
        if (item.durability > item.grade * 5 || item.durability <= (item.grade - 1) * 5) {
            item.durability = item.grade * 5;
        }
        item.durability--;
        item.grade = (item.durability + 4) / 5;
        return item.durability <= 0;
    }

    // puts an item (or null) in the slot of its category and returns what was there
    Item putInSlot(Fighter f, int category, Item item) {
        Item old = null;
        // Any category not listed here goes into the weapon slot.
        switch (category) {
            case Item.CATEGORY_HELMET:
                old = f.helmet;
                f.helmet = item;
                break;
            case Item.CATEGORY_ARMOR:
                old = f.armour;
                f.armour = item;
                break;
            case Item.CATEGORY_MOUNT:
                old = f.mount;
                f.mount = item;
                break;
            case Item.CATEGORY_ACCESSORY:
                old = f.ornament;
                f.ornament = item;
                break;
            default:
                old = f.weapon;
                f.weapon = item;
                break;
        }
        return old;
    }

    // a broken piece leaves its slot
    void unequipSlot(Fighter f, int category) {
        Item item = putInSlot(f, category, null);
        f.refreshStats();
        if (item != null) {
            queueText(describeUnit(f, true) + " \u7684 " + Item.loadName(item.itemId, this) + " \u635f\u574f\u4e86");
        }
    }

    /**
     * Revives every general, with full life and spirit and a reset state.
     */
    void restoreGenerals() {
        for (int i = 0; i < generals.size(); i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            f.alive = true;
            f.hp = f.maxLife;
            f.spirit = f.maxSpirit;
            f.resetState();
        }
    }

    // ================= generals
    // experience needed for the next level
    int expNeeded(Fighter f, int level) {
        // For example, level 3 needs 9 * 40 + 60 = 420.
        return level * level * 40 + 60;
    }

    String describeUnit(Fighter f, boolean marked) {
        String name = Fighter.loadName(f.heroId, this);
        // The <y> tag makes drawMarkupText show the name in yellow.
        return marked ? "<y>" + name + "</>" : name;
    }

    void addExp(Fighter f, int exp, boolean show) {
        f.exp += exp;
        // One large gain can pass several levels; when show is set, one line is queued for each
        // level gained.
        while (f.exp >= f.expToNext) {
            f.updateLevel(false);
            if (show) {
                queueText(describeUnit(f, true) + " \u5347\u5230\u4e86 " + f.level + " \u7ea7\uff01");
            }
        }
    }

    int countSkills(Fighter f) {
        return f.effectCount;
    }

    String levelName(int level) {
        return level + "\u7ea7";
    }

    void drawLevel(Graphics g, int level, int x, int y) {
        int color = g.getColor();
        g.setColor(255, 255, 0);
        g.drawString("Lv" + level, x, y, 0);
        g.setColor(color);
    }

    void drawExpBar(Graphics g, int x, int y, int value, int max) {
        // The bar ends 8 pixels before the right edge. The fill is value / max of the inner width,
        // capped at max, and empty when max is 0 or less.
        int w = canvas.getWidth() - x - 8;
        int h = GameCanvas.font.getHeight() - 4;
        int color = g.getColor();
        g.setColor(255, 255, 255);
        g.drawRect(x, y + 2, w, h);
        g.setColor(0, 160, 255);
        g.fillRect(x + 1, y + 3, max > 0 ? (w - 1) * Math.min(value, max) / max : 0, h - 1);
        g.setColor(color);
    }

    int maxImageWidth(Image[] images) {
        int w = 0;
        for (int i = 0; i < images.length; i++) {
            // Null entries are skipped.
            if (images[i] != null && images[i].getWidth() > w) {
                w = images[i].getWidth();
            }
        }
        return w;
    }

    int spriteStackHeight(Image[] images) {
        int h = 0;
        for (int i = 0; i < images.length; i++) {
            if (images[i] != null) {
                h += images[i].getHeight();
            }
        }
        return h;
    }

    // head over body, mirrored when facing left (-1); a not plain figure is drawn dimmed
    void drawSprites(Graphics g, Image[] images, int x, int y, boolean plain, int dir, int[] order) {
        // Each image is centred on the widest one and stacked downward; dir -1 mirrors every
        // image.
        int width = maxImageWidth(images);
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null) {
                continue;
            }
            int ix = x + (width - images[i].getWidth()) / 2;
            drawIconTinted(g, dir == -1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, images[i], ix, y, 0, 0, images[i].getWidth(), images[i].getHeight());
            y += images[i].getHeight();
        }
    }

    void drawIconRegion(Graphics g, Image image, int x, int y, int sx, int sy, int w, int h) {
        g.drawRegion(image, sx, sy, w, h, Sprite.TRANS_NONE, x, y, 0);
    }

    void drawIconTinted(Graphics g, int transform, Image image, int x, int y, int sx, int sy, int w, int h) {
        g.drawRegion(image, sx, sy, w, h, transform, x, y, 0);
    }

    int slotIndexOf(Fighter f, boolean left) {
        // Returns -1 when the fighter isn't on that side.
        return left ? generals.indexOf(f) : enemyUnits.indexOf(f);
    }

    // ================= battle
    void startBattle() {
        // The battle returns to the world map if it started there, otherwise to walking.
        battleReturn = screenState == 72 ? 72 : 1;
        enemyUnits.removeAllElements();
        // The enemy count is 1 plus a randomInt(random, 3) roll. Each enemy's hero id is 261 plus
        // a randomInt(random, 8) roll, and its level is 1 + currentCity.
        int count = 1 + GameMidlet.randomInt(random, 3);
        for (int i = 0; i < count; i++) {
            Fighter enemy = new Fighter(this, 261 + GameMidlet.randomInt(random, 8));
            enemy.initStats(1 + currentCity);
            enemyUnits.addElement(enemy);
        }
        // The per-slot arrays are rebuilt to the current team sizes, and each general's state and
        // dead flag are reset.
        leftImages = new Image[generals.size()][];
        leftOrder = new int[generals.size()][];
        leftShift = new int[generals.size()];
        for (int i = 0; i < generals.size(); i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            f.resetState();
            f.dead = false;
            leftImages[i] = Fighter.loadImages(f.heroId, this);
            leftOrder[i] = Fighter.loadPortraitIds(f.heroId, this);
        }
        rightImages = new Image[count][];
        rightOrder = new int[count][];
        rightShift = new int[count];
        for (int i = 0; i < count; i++) {
            Fighter f = (Fighter) enemyUnits.elementAt(i);
            rightImages[i] = Fighter.loadImages(f.heroId, this);
            rightOrder[i] = Fighter.loadPortraitIds(f.heroId, this);
        }
        acted.removeAllElements();
        battlePhase = 0;
        actor = null;
        screenState = 30;
        if (musicWanted) {
            audio.playMusic(3);
        }
    }

    int unitX(boolean left, int index) {
        // Generals stand 12 pixels from the left edge and enemies 36 pixels from the right, each
        // moved by its slot's shift.
        return left ? 12 + leftShift[index] : canvas.getWidth() - 36 - rightShift[index];
    }

    int unitY(int index) {
        // Rows are 44 pixels apart, starting at y 16, so slot 2 is at 104.
        return 16 + index * 44;
    }

    static boolean allFallen(Vector units) {
        // An empty vector counts as all fallen.
        for (int i = 0; i < units.size(); i++) {
            if (((Fighter) units.elementAt(i)).alive) {
                return false;
            }
        }
        return true;
    }

    boolean animating() {
        // Any unit on either side that is not in state 0 holds the battle.
        for (int side = 0; side < 2; side++) {
            Vector units = side == 0 ? generals : enemyUnits;
            for (int i = 0; i < units.size(); i++) {
                if (((Fighter) units.elementAt(i)).state != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    void updateBattle() {
        for (int side = 0; side < 2; side++) {
            Vector units = side == 0 ? generals : enemyUnits;
            // A unit's update can move the game out of the battle, which stops this loop and the
            // rest of the update.
            for (int i = 0; i < units.size() && screenState == 30; i++) {
                ((Fighter) units.elementAt(i)).updateState();
            }
        }
        if (screenState != 30) {
            return;
        }
        if (battlePhase == 2) {
            followAction();
            return;
        }
        // A new turn starts only when no menu is open and no animation is playing.
        if (battlePhase != 0 || animating()) {
            return;
        }
        // Loss is checked before win, so a battle where both sides are down is lost.
        if (allFallen(generals)) {
            loseBattle();
            return;
        }
        if (allFallen(enemyUnits)) {
            winBattle();
            return;
        }
        actor = nextActor();
        // Every living unit has acted, so the round resets and the next update starts a new one.
        if (actor == null) {
            acted.removeAllElements();
            return;
        }
        if (generals.indexOf(actor) == -1) {
            // Enemies hit the first living general, scanning from a random slot.
            Fighter victim = firstAlive(generals, GameMidlet.randomInt(random, generals.size()));
            attack(actor, victim);
        } else if (autoBattle) {
            attack(actor, firstAlive(enemyUnits, 0));
        } else {
            battleCursor = 0;
            battlePhase = 1;
        }
    }

    Fighter nextActor() {
        // Each round, generals act first in list order, then enemies.
        for (int side = 0; side < 2; side++) {
            Vector units = side == 0 ? generals : enemyUnits;
            for (int i = 0; i < units.size(); i++) {
                Fighter f = (Fighter) units.elementAt(i);
                if (f.alive && acted.indexOf(f) == -1) {
                    return f;
                }
            }
        }
        return null;
    }

    static Fighter firstAlive(Vector units, int from) {
        for (int i = 0; i < units.size(); i++) {
            // Scans in a cycle: with three units and from 2, it checks slots 2, 0 and 1. Returns
            // null when no unit is alive or the vector is empty.
            Fighter f = (Fighter) units.elementAt((from + i) % units.size());
            if (f.alive) {
                return f;
            }
        }
        return null;
    }

    // sets who stands left (leftUnit) and right (rightUnit) and where
    void setActors(Fighter a, Fighter t) {
        acted.addElement(a);
        actor = a;
        target = t;
        boolean ours = generals.indexOf(a) != -1;
        // The general always stands on the left, whichever side acts.
        leftUnit = ours ? a : t;
        rightUnit = ours ? t : a;
        int li = slotIndexOf(leftUnit, true);
        int ri = slotIndexOf(rightUnit, false);
        // These are the centre points of the two fighters, 12 pixels into the column and 25 below
        // the row top. AttributeType.launch reads them as the disc's two ends.
        leftX = 12 + 12;
        leftY = unitY(li) + 25;
        rightX = canvas.getWidth() - 36 + 12;
        rightY = unitY(ri) + 25;
        actionStep = false;
        battlePhase = 2;
    }

    int dodgeChance(Fighter a, Fighter t) {
        // 5 plus a quarter of how much the target's speed and luck exceed the attacker's, clamped
        // to 0..40. Target 100 against attacker 80 gives 10.
        return Math.max(0, Math.min(40, 5 + (t.totalSpd + t.totalLuck - a.totalSpd - a.totalLuck) / 4));
    }

    void attack(Fighter a, Fighter t) {
        setActors(a, t);
        actionKind = 0;
        // Attack plus a roll, minus half of the target's defence plus a quarter of its attack.
        // Attack 80 with a roll of 10, against defence 60 and attack 40, gives 80 + 10 - 35 = 55.
        // The result is at least 1 unless dodged.
        actionDamage = a.totalAtk + GameMidlet.randomInt(random, a.totalAtk / 4 + 1) - (t.totalDef + t.totalAtk / 4) / 2;
        if (actionDamage < 1) {
            actionDamage = 1;
        }
        if (GameMidlet.randomInt(random, 100) < dodgeChance(a, t)) {
            actionDamage = 0;
        }
        // The animation continues through followAction while battlePhase is 2.
        a.startAdvance();
    }

    int skillDamage(Fighter a, Fighter t, int slot) {
        int skill = a.effectSlots[slot][0];
        // Magic is scaled by 100 plus the skill's percent plus 5 per slot level, minus a third of
        // the target's magic, plus a roll. Magic 100 with a 30 percent skill and slot level 2
        // gives 140, minus 20 against target magic 60.
        int damage = a.totalMag * (100 + AttributeType.getDamagePercent(skill) + a.effectSlots[slot][1] * 5) / 100
                - t.totalMag / 3 + GameMidlet.randomInt(random, a.totalMag / 5 + 1);
        // If the skill's group overcomes the target's attribute according to OVERCOMES, damage is
        // multiplied by 3/2.
        if (OVERCOMES[AttributeType.getGroup(skill)] == Fighter.loadAttribute(t.heroId, this)) {
            damage = damage * 3 / 2;
        }
        return damage < 1 ? 1 : damage;
    }

    boolean castSkill(Fighter a, Fighter t, int slot) {
        int skill = a.effectSlots[slot][0];
        int cost = AttributeType.getSpiritCost(skill);
        // With too little spirit, a message is shown and the turn stays unused.
        if (a.spirit < cost) {
            showMessage("\u7cbe\u795e\u4e0d\u8db3\uff01", null);
            return false;
        }
        a.spirit -= cost;
        setActors(a, t);
        actionKind = 1;
        actionDamage = skillDamage(a, t, slot);
        // The last argument is -1 for generals and 1 for enemies.
        a.startSkillCast(skill, actionDamage, generals.indexOf(a) != -1 ? -1 : 1);
        return true;
    }

    // walks an attack or a skill through the Fighter states
    void followAction() {
        // -1 when a general acts, 1 when an enemy acts.
        int way = generals.indexOf(actor) != -1 ? -1 : 1;
        if (actionKind == 0) {
            // For an attack: state 8 starts the strike, the first return to state 0 starts the
            // retreat, and the second, once all animation ends, finishes the action.
            if (actor.state == 8) {
                actor.startStrike(actionDamage, way);
            } else if (actor.state == 0 && !actionStep) {
                actionStep = true;
                actor.startRetreat(way);
            } else if (actor.state == 0 && !animating()) {
                battlePhase = 0;
            }
        } else if (actor.state == 0) {
            // For a skill: once the caster is idle, the target's hit animation starts once, and
            // the action finishes when every unit is idle.
            if (!actionStep) {
                actionStep = true;
                actor.dead = false;
                target.startHitBySkill();
            } else if (!animating()) {
                battlePhase = 0;
            }
        }
    }

    void battleKey(int key) {
        // In the command menu, any direction key moves the cursor, wrapping at both ends.
        if (battlePhase == 1) {
            switch (key) {
                case -3:
                case 52:
                case -1:
                case 50:
                    battleCursor = (battleCursor + BATTLE_ITEMS.length - 1) % BATTLE_ITEMS.length;
                    break;
                case -4:
                case 54:
                case -2:
                case 56:
                    battleCursor = (battleCursor + 1) % BATTLE_ITEMS.length;
                    break;
                case -6:
                case -5:
                case 53:
                    chooseAction();
                    break;
            }
        } else if (battlePhase == 3 || battlePhase == 4) {
            // Phase 3 cycles over every enemy slot, fallen enemies included; phase 4 cycles over
            // the actor's skills.
            int count = battlePhase == 3 ? enemyUnits.size() : countSkills(actor);
            switch (key) {
                case -1:
                case 50:
                    targetCursor = (targetCursor + count - 1) % count;
                    break;
                case -2:
                case 56:
                    targetCursor = (targetCursor + 1) % count;
                    break;
                case -7:
                    battlePhase = 1;
                    break;
                case -6:
                case -5:
                case 53:
                    if (battlePhase == 3) {
                        Fighter t = (Fighter) enemyUnits.elementAt(targetCursor);
                        // Choosing a fallen enemy does nothing, and the target list stays open.
                        if (t.alive) {
                            attack(actor, t);
                        }
                    } else {
                        // Skills always hit the first living enemy; here targetCursor selects the
                        // skill slot.
                        castSkill(actor, firstAlive(enemyUnits, 0), targetCursor);
                    }
                    break;
            }
        } else if (autoBattle && (key == -7 || key == -6 || key == -5)) {
            // While auto battle runs, fire or either soft key turns it off.
            autoBattle = false;
        }
    }

    void chooseAction() {
        switch (battleCursor) {
            case 0:
                targetCursor = 0;
                battlePhase = 3;
                break;
            case 1:
                if (countSkills(actor) == 0) {
                    showMessage("\u6ca1\u6709\u5b66\u4f1a\u7279\u6280\uff01", null);
                } else {
                    targetCursor = 0;
                    battlePhase = 4;
                }
                break;
            case 2:
                // The bag opens with popReturn 30, so closing it returns to the battle.
                openBag(30);
                break;
            case 3:
                // Auto mode stays on for later turns until a key or the end of the battle turns it
                // off.
                autoBattle = true;
                attack(actor, firstAlive(enemyUnits, 0));
                break;
            case 4:
                flee();
                break;
        }
    }

    void flee() {
        int ours = 0;
        int theirs = 0;
        for (int i = 0; i < generals.size(); i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            ours += f.totalSpd + f.totalLuck;
        }
        for (int i = 0; i < enemyUnits.size(); i++) {
            Fighter f = (Fighter) enemyUnits.elementAt(i);
            theirs += f.totalSpd + f.totalLuck;
        }
        // 50 plus half the gap between the teams' average speed and luck, clamped to 10..90.
        // Averages of 120 and 100 give 60.
        int chance = Math.max(10, Math.min(90, 50 + (ours / generals.size() - theirs / enemyUnits.size()) / 2));
        // The turn is spent whether or not the escape works.
        acted.addElement(actor);
        battlePhase = 0;
        if (GameMidlet.randomInt(random, 100) < chance) {
            // Marks the soldier just fled from, so touching it again doesn't restart the battle at
            // once.
            escapedFrom = battleSource;
            endBattle();
            showMessage("\u9003\u8dd1\u6210\u529f\uff01", null);
        } else {
            showMessage("\u9003\u8dd1\u5931\u8d25\uff01", null);
        }
    }

    void endBattle() {
        enemyUnits.removeAllElements();
        rightUnit = null;
        leftUnit = null;
        actor = null;
        autoBattle = false;
        for (int i = 0; i < generals.size(); i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            f.resetState();
            f.dead = false;
        }
        screenState = battleReturn;
        if (musicWanted) {
            // Plays map music (-1) after a map battle and scene music (2) otherwise.
            audio.playMusic(battleReturn == 72 ? -1 : 2);
        }
    }

    void winBattle() {
        // Each enemy gives level * 20 + 30 experience and level * 30 plus a roll in gold; two
        // level-3 enemies give 180 experience. Every living general receives the full amount.
        int exp = 0;
        int money = 0;
        for (int i = 0; i < enemyUnits.size(); i++) {
            Fighter e = (Fighter) enemyUnits.elementAt(i);
            exp += e.level * 20 + 30;
            money += e.level * 30 + GameMidlet.randomInt(random, 50);
        }
        // The capture candidate is picked now, before endBattle clears enemyUnits.
        Fighter taken = (Fighter) enemyUnits.elementAt(GameMidlet.randomInt(random, enemyUnits.size()));
        gold += money;
        queueText("\u6218\u6597\u80dc\u5229\uff01\u83b7\u5f97\u7ecf\u9a8c " + exp + " \u91d1\u5e01 " + money);
        for (int i = 0; i < generals.size(); i++) {
            Fighter f = (Fighter) generals.elementAt(i);
            if (f.alive) {
                addExp(f, exp, true);
            }
        }
        // An item drops when a randomInt(random, 3) roll is 0.
        if (GameMidlet.randomInt(random, 3) == 0) {
            int itemId = Item.pickRandomId(GameMidlet.randomInt(random, 11), 0, random, this);
            listOf(Item.loadCategory(itemId, this)).addElement(createItem(itemId));
            queueText("\u5f97\u5230 <y>" + Item.loadName(itemId, this) + "</>");
        }
        checkQuest();
        if (battleSource != null) {
            figures.removeElement(battleSource);
            battleSource = null;
        }
        // A capture is offered only while there are fewer than four generals, and only when a
        // randomInt(random, 4) roll is 0.
        if (generals.size() < 4 && GameMidlet.randomInt(random, 4) == 0) {
            captive = taken;
        }
        // endBattle restores the walking or map state, which showNextEvent needs before it shows
        // anything.
        endBattle();
        showNextEvent();
    }

    void loseBattle() {
        endBattle();
        // On a loss, control passes to the canvas with state 1 and subState 82.
        canvas.state = 1;
        canvas.subState = 82;
    }

    void drawBattle(Graphics g) {
        g.setColor(40, 30, 20);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        for (int side = 0; side < 2; side++) {
            Vector units = side == 0 ? generals : enemyUnits;
            for (int i = 0; i < units.size(); i++) {
                Fighter f = (Fighter) units.elementAt(i);
                Image[] images = side == 0 ? leftImages[i] : rightImages[i];
                int x = unitX(side == 0, i);
                int y = unitY(i);
                f.draw(g, images, x, y, side == 0 ? -1 : 1, side == 0 ? leftOrder[i] : rightOrder[i]);
                // Living units show life/spirit beside them, to the right of generals and to the
                // left of enemies.
                if (f.alive) {
                    g.setColor(255, 255, 255);
                    g.drawString(f.hp + "/" + f.spirit, side == 0 ? x + 26 : x - GameCanvas.font.stringWidth(f.hp + "/" + f.spirit) - 2, y + 10, 0);
                }
                // During the command menu, the cursor marks the unit choosing.
                if (f == actor && battlePhase == 1) {
                    g.drawImage(cursorImage, x + 8, y - 9, 0);
                }
            }
        }
        int h = GameCanvas.font.getHeight();
        if (battlePhase == 1) {
            // The command bar is split into equal columns, one per item.
            int w = canvas.getWidth() / BATTLE_ITEMS.length;
            int y = canvas.getHeight() - h - 8;
            drawPanel(g, 0, y, canvas.getWidth(), h + 8, 0, 0, 100, 255, 255, 255, 5, 2, true);
            for (int i = 0; i < BATTLE_ITEMS.length; i++) {
                g.setColor(i == battleCursor ? 0xFFFF00 : 0xFFFFFF);
                g.drawString(BATTLE_ITEMS[i], i * w + 2, y + 4, 0);
            }
        } else if (battlePhase == 3 || battlePhase == 4) {
            String[] names = new String[battlePhase == 3 ? enemyUnits.size() : countSkills(actor)];
            for (int i = 0; i < names.length; i++) {
                if (battlePhase == 3) {
                    names[i] = describeUnit((Fighter) enemyUnits.elementAt(i), false);
                } else {
                    int skill = actor.effectSlots[i][0];
                    // Skill entries show the skill name and its spirit cost.
                    names[i] = AttributeType.getLabel(skill, this) + " " + AttributeType.getSpiritCost(skill);
                }
            }
            int w = canvas.getWidth() - 40;
            ShopScreen.drawMenuList(g, names, 20, canvas.getHeight() - names.length * h - 14, w, names.length * h + 10, targetCursor);
        }
    }

    // ================= quests
    void activateQuest(int index) {
        int[] table = Quest.buildTable();
        // Moves the index past quests already finished; nothing is activated once it reaches the
        // end of the table.
        for (; index < table.length; index++) {
            boolean done = false;
            for (int i = 0; i < finishedQuests.size(); i++) {
                done |= ((Quest) finishedQuests.elementAt(i)).myId == table[index];
            }
            if (!done) {
                break;
            }
        }
        if (index >= table.length) {
            return;
        }
        questIndex = index;
        Quest quest = new Quest(this, table[index]);
        activeQuests.addElement(quest);
        String text = Quest.getName(quest.myId, this) + Quest.describe(quest.myId, this);
        // These strings are the names of scenes 59, 61, 62 and 63. A new quest whose text contains
        // one of them sets stateFlags at the same position.
        String[] locked = {"\u98de\u9f99\u5c71", "\u5e73\u539f", "\u5317\u5e73", "\u664b\u9633"};
        for (int i = 0; i < locked.length; i++) {
            if (text.indexOf(locked[i]) != -1) {
                stateFlags[i] = 1;
            }
        }
    }

    // a win in the scene the active quest names (any win where it names none) finishes it
    void checkQuest() {
        if (activeQuests.size() == 0) {
            return;
        }
        // Only the first active quest is checked.
        Quest quest = (Quest) activeQuests.elementAt(0);
        String text = Quest.describe(quest.myId, this);
        boolean named = false;
        for (int i = 0; i < SCENE_NAMES.length; i++) {
            // The quest text is scanned for every scene name as a substring.
            named |= text.indexOf(SCENE_NAMES[i]) != -1;
        }
        if (named && text.indexOf(currentScene) == -1) {
            return;
        }
        quest.ready = true;
        int fame = Quest.getFame(quest.myId, this);
        fameScore += fame;
        quest.done = true;
        activeQuests.removeElement(quest);
        finishedQuests.addElement(quest);
        queueText("\u4efb\u52a1\u5b8c\u6210\uff1a<y>" + Quest.getName(quest.myId, this) + "</> \u58f0\u671b\u589e\u52a0 " + fame);
        // The next quest is searched from the table entry after this one.
        activateQuest(questIndex + 1);
    }
}
