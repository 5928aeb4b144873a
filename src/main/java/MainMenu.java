/*
 * Runs the front-end screens of a MIDP game: the music prompt, the main menu, a sound options box,
 * scrolling text pages, a two-choice hero picker and a purchase confirmation. Both keyPressed and
 * draw branch on the shared BattleScreen.screenState, so each state pairs one key handler with one
 * painter, and update advances the animation counters those painters read. The static lines array
 * with its lineOffset holds the wrapped text for whichever text screen is open; every opener nulls
 * it so the painter wraps fresh text on its first frame. The cursor field is also shared: the hero
 * picker uses it as a choice index, and the scrolling pages use it as a countdown for the opening
 * wipe.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Key codes 50, 52, 53, 54 and 56 are the MIDP Canvas KEY_NUM2, KEY_NUM4, KEY_NUM5, KEY_NUM6 and
 * KEY_NUM8 values, paired in each handler with the negative device key codes.
 */
public class MainMenu implements Actor {

    GameCanvas canvas;
    int lineSpacing = 14;
    int menuLeft;
    /**
     * Lazily built single instance; release nulls it so the next getInstance call builds a new
     * one.
     */
    static MainMenu instance = null;
    Image bgImage = null;
    Image titleImage = null;
    Image menuTextImage = null;
    Image manImage;
    Image womanImage;
    Image headSmall = null;
    Image headLarge = null;
    int charCount = 0;
    int textStep = 0;
    int introStep = 0;
    int frameTick = 0;
    int menuY = 0;
    int menuX = 0;
    int scrollPos = 0;
    int selectedItem = 0;
    /**
     * Wrapped text shared by the intro, notice and info screens; a null value tells their painters
     * to rebuild it on the next frame.
     */
    static String[] lines = null;
    /**
     * Index of the first wrapped line drawn; the info screen keeps it in 0..lines.length-1.
     */
    static int lineOffset;
    /**
     * Holds 0 or 1 on the hero picker, and counts the wipe down from 10 to -1 on the scrolling
     * screens.
     */
    int cursor;
    /**
     * Y of the first text line on the scrolling screens; it drops 2 pixels per frame.
     */
    int scrollY;
    /**
     * Row on the sound options box: 0 is the music toggle, 1 is the return row.
     */
    static int optionCursor;
    int arrowTick = 0;
    int itemCount = 6;

    public MainMenu(GameCanvas canvas) {
        this.canvas = canvas;
        // A seventh menu entry is only reachable on compact screens, because menu selection wraps
        // at itemCount.
        if (GameCanvas.compactScreen) {
            this.itemCount = 7;
        }
    }

    /**
     * The canvas argument is only used on the first call; later calls return the existing instance
     * unchanged.
     */
    public static MainMenu getInstance(GameCanvas canvas) {
        if (instance == null) {
            instance = new MainMenu(canvas);
        }

        return instance;
    }

    public void showNotify() {
    }

    public void load() {
    }

    /**
     * Resets the menu selection before the images load, so re-entering the menu always starts on
     * the first entry.
     */
    void loadResources() {
        this.selectedItem = 0;
        this.scrollPos = 0;
        this.menuY = this.canvas.getHeight() / 2;
        this.titleImage = GameMidlet.loadImage(this.titleImage, "/mainmenu/title.png");
        this.menuTextImage = GameMidlet.loadImage(this.menuTextImage, "/mainmenu/menutext.png");
        this.bgImage = GameMidlet.loadImage(this.bgImage, "/mainmenu/bg.png");
        // Starts track 1 or stops playback according to the player's earlier music choice.
        if (BattleScreen.musicWanted) {
            BattleScreen.audio.playMusic(1);
        } else {
            BattleScreen.audio.stopMusic();
        }

    }

    void handleInfoKey(int key) {
        switch (key) {
            case -7:
            case -6:
            case -5:
            case 53:
                // The confirm keys close the page and return straight to the main menu state.
                BattleScreen.screenState = 21;
                break;
            case -2:
            case 56:
                if (lines != null) {
                    ++lineOffset;
                    if (lineOffset > lines.length - 1) {
                        lineOffset = 0;
                    }
                }
                break;
            case -1:
            case 50:
                if (lines != null) {
                    --lineOffset;
                    if (lineOffset < 0) {
                        lineOffset = lines.length - 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left/right and up/down both toggle between the two heroes, since only indexes 0 and 1 exist.
     * Confirming choice 0 leaves the menu; confirming choice 1 hands off to SmsUnlocker instead.
     */
    void handleSelectKey(int key) {
        switch (key) {
            case -7:
            case -6:
            case -5:
            case 53:
                if (this.cursor == 0) {
                    // Drops the four picker images once the choice is made; openHeroSelect loads
                    // them again if the picker is reopened.
                    BattleScreen.musicOn = true;
                    this.canvas.state = 0;
                    this.manImage = null;
                    this.headSmall = null;
                    this.womanImage = null;
                    this.headLarge = null;
                    break;
                }
                SmsUnlocker.showHeroineNotice();
                return;
            case -4:
            case -2:
            case 54:
            case 56:
                ++this.cursor;
                if (this.cursor > 1) {
                    this.cursor = 0;
                }
                break;
            case -3:
            case -1:
            case 50:
            case 52:
                --this.cursor;
                if (this.cursor < 0) {
                    this.cursor = 1;
                }
                break;
            default:
                break;
        }

    }

    void handleConfirmKey(int key) {
        // Keys are ignored until the fade reports done, which prevents confirming before the box
        // is fully shown.
        if (BattleScreen.isFadeDone()) {
            switch (key) {
                case -7:
                    // The back key cancels: it restores the saved state and clears every pending
                    // SmsUnlocker field, setting pendingSlot to -1.
                    BattleScreen.screenState = BattleScreen.boxReturnState;
                    SmsUnlocker.heroineFlag = false;
                    SmsUnlocker.pendingHero = null;
                    SmsUnlocker.coinShortFlag = false;
                    SmsUnlocker.captureFlag = false;
                    SmsUnlocker.pendingSlot = -1;
                    break;
                case -6:
                case -5:
                case 53:
                    BattleScreen.screenState = BattleScreen.boxReturnState;
                    BattleScreen.confirmed = true;
                    // Because of short-circuit evaluation, confirmHeroine runs only when
                    // heroineFlag is set. The screen is left only if that call returns true.
                    if (SmsUnlocker.heroineFlag && SmsUnlocker.confirmHeroine()) {
                        this.canvas.state = 0;
                        this.manImage = null;
                        this.headSmall = null;
                        this.womanImage = null;
                        this.headLarge = null;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * States that are drawn but have no branch here, such as 7 and 83, ignore key presses.
     */
    public void keyPressed(int key) {
        switch (BattleScreen.screenState) {
            case 0:
                this.handleSoundPromptKey(key);
                break;
            case 8:
                this.handleConfirmKey(key);
                break;
            case 21:
                this.handleMenuKey(key);
                break;
            case 42:
                this.handleSelectKey(key);
                break;
            case 77:
            case 81:
            case 82:
                this.handleNoticeKey(key);
                break;
            case 78:
            case 79:
                this.handleInfoKey(key);
                break;
            case 80:
                handleSoundKey(key);
                break;
            default:
                break;
        }

    }

    void handleNoticeKey(int key) {
        switch (key) {
            case -7:
            case -6:
            case -5:
            case 53:
                // pushes the scroll past its end so the next frame closes it
                this.scrollY = -9999;
                break;
            default:
                break;
        }

    }

    /**
     * The cast assumes that currentScreen is a BattleScreen after the refresh; any other type
     * throws ClassCastException.
     */
    void startBattle() {
        this.canvas.state = 10;
        this.canvas.refresh();
        ((BattleScreen) this.canvas.currentScreen).startGame();
    }

    /**
     * Selection wraps in both directions over itemCount entries. For example, with 6 entries,
     * pressing down on entry 5 gives 6, which wraps to 0, and pressing up on 0 gives 5.
     */
    void handleMenuKey(int key) {
        switch (key) {
            case -6:
            case -5:
            case 53:
                switch (this.selectedItem) {
                    case 0:
                        // This opens the record store and creates it if it is absent; the boolean
                        // result is not used on this path.
                        this.hasSaveRecord();
                        BattleScreen.heroChoice = 0;
                        this.openIntroScroll();
                        break;
                    case 1:
                        // Continuing is only allowed when the store already holds at least one
                        // record.
                        if (this.hasSaveRecord()) {
                            this.startBattle();
                        }
                        break;
                    case 2:
                        // Passes the current state so the sound box's back action returns to the
                        // main menu.
                        openSoundMenu(BattleScreen.screenState);
                        break;
                    case 3:
                        this.showAttrInfo();
                        break;
                    case 4:
                        this.showAbout();
                        break;
                    case 5:
                        try {
                            // Any exception from shutdown is swallowed, and the menu stays as it
                            // is.
                            this.canvas.shutdown();
                        } catch (Exception ex) {
                        }
                        break;
                    case 6:
                        try {
                            // platformRequest asks the device to open the service URL; if the
                            // device cannot handle it, the exception is dropped and nothing else
                            // happens.
                            this.canvas.midlet.platformRequest(GameCanvas.serviceUrl);
                        } catch (ConnectionNotFoundException cnfe) {
                        }
                        break;
                    default:
                        break;
                }
                break;
            case -4:
            case -2:
            case 54:
            case 56:
                ++this.selectedItem;
                if (this.selectedItem >= this.itemCount) {
                    this.selectedItem = 0;
                }
                break;
            case -3:
            case -1:
            case 50:
            case 52:
                --this.selectedItem;
                if (this.selectedItem < 0) {
                    this.selectedItem = this.itemCount - 1;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only when the record store exists or can be created and holds one or more
     * records. Any RMS exception, including failure to open, yields false. Passing true to
     * openRecordStore creates an empty store on the first call.
     */
    boolean hasSaveRecord() {
        try {
            Object data = null;
            RecordStore store = RecordStore.openRecordStore("sanguoGame", true);
            boolean result;
            if (store.getNumRecords() > 0) {
                store.closeRecordStore();
                data = null;
                result = true;
                return result;
            } else {
                store.closeRecordStore();
                data = null;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public void keyReleased(int value) {
    }

    /**
     * Paints a scrolling page of wrapped lines after the same wipe as the intro. When the last
     * line has passed above the 5-pixel top band, it nulls lines and sets canvas state 1 with
     * substate 21.
     */
    void drawScrollNotice(Graphics g) {
        int color = g.getColor();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        int lineHeight = GameCanvas.font.getHeight();
        int textWidth = this.canvas.getWidth() - 10;
        // Strip count is the width in tens, rounded up. A 176-pixel width gives 17 plus 1, which
        // is 18 strips.
        int columns = this.canvas.getWidth() / 10;
        if (this.canvas.getWidth() % 10 != 0) {
            ++columns;
        }

        int top = 5;
        // The wipe lasts 11 frames: cursor starts at 10, draws widths 10 down to 0, and text
        // starts once it reaches -1.
        if (this.cursor >= 0) {
            // opening wipe: the bar strips shrink by one pixel per frame
            for (int col = 0; col < columns; ++col) {
                g.fillRect(col * 10, 0, this.cursor, top);
            }

            --this.cursor;
        } else {
            int viewHeight = this.canvas.getHeight() - top;
            int spare = viewHeight - 3 - (viewHeight - 3) / lineHeight * lineHeight;
            int left = this.canvas.getWidth() - textWidth >> 1;
            // A scroll value at or below -900, such as the -9999 set by the notice key, skips all
            // text drawing.
            if (this.scrollY > -900) {
                g.setClip(0, top, this.canvas.getWidth(), viewHeight);
                g.setColor(255, 255, 255);

                for (int row = 0; row < lines.length; ++row) {
                    // Only rows whose top edge lies between one line above the band and one line
                    // below the screen are drawn. The clip keeps them out of the top band.
                    if (this.scrollY + row * lineHeight > top - lineHeight && this.scrollY + row * lineHeight < this.canvas.getHeight() + lineHeight) {
                        BattleScreen.drawMarkupText(g, lines[lineOffset + row], left, this.scrollY + row * lineHeight);
                    }
                }

                g.setClip(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
            }

            this.scrollY -= 2;
            // The page ends once the last line's top is more than one block height above the band.
            if (this.scrollY < top - lines.length * lineHeight) {
                lines = null;
                this.canvas.state = 1;
                this.canvas.subState = 21;
            }

            BattleScreen.drawScrollArrows(g, true, true);
            g.setColor(color);
        }
    }

    /**
     * Paints the opening story. After the wipe, the first frame wraps the intro text to the screen
     * width less 10 and starts it just below the bottom edge. It then moves the text up 2 pixels
     * per frame and sets canvas state 0 once all of it has left the top.
     */
    void drawIntroScroll(Graphics g) {
        int color = g.getColor();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        int lineHeight = GameCanvas.font.getHeight();
        int textWidth = this.canvas.getWidth() - 10;
        int columns = this.canvas.getWidth() / 10;
        if (this.canvas.getWidth() % 10 != 0) {
            ++columns;
        }

        int top = 5;
        if (this.cursor >= 0) {
            // opening wipe: the bar strips shrink by one pixel per frame
            for (int col = 0; col < columns; ++col) {
                g.fillRect(col * 10, 0, this.cursor, top);
            }

            --this.cursor;
            // Returning here means no text is painted or moved during the wipe frames.
            return;
        }

        int viewHeight = this.canvas.getHeight() - top;
        if (lines == null) {
            lines = BattleScreen.wrapText(this.getIntroText(), textWidth);
            lineOffset = 0;
            Object buffer = null;
            // Text begins at the bottom edge, so the first line rises into view. With a height of
            // 208, 16-pixel lines and 10 lines, the loop ends when scrollY drops below 5-160=-155,
            // which takes 182 frames.
            this.scrollY = this.canvas.getHeight();
        }

        int spare = viewHeight - 3 - (viewHeight - 3) / lineHeight * lineHeight;
        // Because textWidth is the width minus 10, this left margin always comes out to 5 pixels.
        int left = this.canvas.getWidth() - textWidth >> 1;
        if (this.scrollY > -900) {
            g.setClip(0, top, this.canvas.getWidth(), viewHeight);
            g.setColor(255, 255, 255);

            for (int row = 0; row < lines.length; ++row) {
                if (this.scrollY + row * lineHeight > top - lineHeight && this.scrollY + row * lineHeight < this.canvas.getHeight() + lineHeight) {
                    BattleScreen.drawMarkupText(g, lines[lineOffset + row], left, this.scrollY + row * lineHeight);
                }
            }

            g.setClip(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        }

        this.scrollY -= 2;
        if (this.scrollY < top - lines.length * lineHeight) {
            lines = null;
            this.canvas.state = 0;
        }

        BattleScreen.drawScrollArrows(g, true, true);
        g.setColor(color);
    }

    /**
     * Puts fixed help text into the shared message buffer and opens the info page in its state-78
     * colours. Clearing lines forces drawInfoScreen to re-wrap the new message.
     */
    void showAbout() {
        BattleScreen.message = "<y>\u5173\u4e8e\u64cd\u4f5c</>&\u5de6\u8f6f\u952e:\u83dc\u5355/\u786e\u5b9a\uff0c\u53f3\u8f6f\u952e:\u53d6\u6d88\uff0c\u4e2d\u952e\uff1a\u786e\u5b9a\uff0c5\u952e\uff1a\u786e\u5b9a&\u4e0a\u952e 2\u952e\uff1a\u4e0a&\u4e0b\u952e 8\u952e:\u4e0b&\u5de6\u952e 4\u952e:\u5de6&\u53f3\u952e 6\u952e:\u53f3& &<y>\u5173\u4e8e\u5c5e\u6027</>&\u6b66\u529b\uff1a\u5f71\u54cd\u683c\u6597\u653b\u51fb\u529b\u548c\u683c\u6597\u9632\u5fa1\u529b&\u667a\u529b\uff1a\u5f71\u54cd\u7279\u6280\u653b\u51fb\u529b\u548c\u7279\u6280\u9632\u5fa1\u529b&\u9632\u5fa1\uff1a\u5f71\u54cd\u9632\u5fa1\u529b&\u901f\u5ea6:\u5f71\u54cd\u95ea\u8eb2\u548c\u9003\u8131&\u8fd0\u6c14:\u5f71\u54cd\u95ea\u8eb2\u548c\u9003\u8131& &<y>\u5c5e\u6027\u76f8\u514b\uff1a</>&\u91d1 \u514b \u6728&\u6728 \u514b \u571f&\u571f \u514b \u6c34&\u6c34 \u514b \u706b&\u706b \u514b \u91d1& &\u7279\u522b\u58f0\u660e\uff1a\u672c\u6545\u4e8b\u7eaf\u5c5e\u865a\u6784";
        BattleScreen.screenState = 78;
        lines = null;
    }

    /**
     * Same as showAbout, except the text comes from GameCanvas.aboutText and the page uses the
     * state-79 colours.
     */
    void showAttrInfo() {
        BattleScreen.message = GameCanvas.aboutText;
        BattleScreen.screenState = 79;
        lines = null;
    }

    /**
     * Paints a paged text box inset 5 pixels on each side. It wraps the message on its first
     * frame, shows up and down markers only when there is text above or below lineOffset, and
     * draws as many whole lines as fit.
     */
    void drawInfoScreen(Graphics g) {
        int boxHeight = this.canvas.getHeight() - 10;
        int boxWidth = this.canvas.getWidth() - 10;
        int boxX = this.canvas.getWidth() - boxWidth >> 1;
        int boxY = this.canvas.getHeight() - boxHeight >> 1;
        int lineHeight = GameCanvas.font.getHeight();
        // The two info states differ only in the colour arguments given to drawPanel.
        if (BattleScreen.screenState == 78) {
            BattleScreen.drawPanel(g, boxX, boxY, boxWidth, boxHeight, 0, 0, 100, -1, -1, 200, 3, 2, true);
        } else {
            BattleScreen.drawPanel(g, boxX, boxY, boxWidth, boxHeight, 100, 0, 0, 200, -1, -1, 3, 2, true);
        }

        if (lines == null) {
            lines = BattleScreen.wrapText(BattleScreen.message, boxWidth - 10);
            lineOffset = 0;
            Object buffer = null;
        }

        if (lineOffset > 0) {
            // The markers bob by one pixel, alternating every 6 frames of frameTick.
            GameMidlet.drawTile(g, BattleScreen.scrollArrow, boxX + (boxWidth - 14 >> 1), boxY + this.frameTick / 6 % 2, 14, 8, 0);
        }

        if (lineOffset < lines.length - 1) {
            GameMidlet.drawTile(g, BattleScreen.scrollArrow, boxX + (boxWidth - 14 >> 1), boxY + boxHeight - 8 - this.frameTick / 6 % 2, 14, 8, 1);
        }

        int visibleLines = (boxHeight - 3) / lineHeight;
        // Leftover height splits evenly above and below the lines. For example, a box height of
        // 198 with 16-pixel lines fits 195/16=12 lines and leaves 3 pixels, so the text is offset
        // by 1.
        int spare = boxHeight - 3 - visibleLines * lineHeight;

        for (int row = 0; row < visibleLines; ++row) {
            // This guard matters because lineOffset can reach the last line, which leaves most
            // rows past the end of the array.
            if (lineOffset + row < lines.length) {
                BattleScreen.drawMarkupText(g, lines[lineOffset + row], boxX + 5, boxY + 3 + row * lineHeight + spare / 2);
            }
        }

        BattleScreen.drawScrollArrows(g, true, true);
    }

    /**
     * Paints nothing beyond the black fill until openHeroSelect has loaded manImage. After that it
     * shows a title, two portrait panels, a blinking highlight over the current choice, and that
     * hero's walking sprite with its name below.
     */
    void drawHeroSelect(Graphics g) {
        int color = g.getColor();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        if (this.manImage != null) {
            String title = "\u9009\u62e9\u4e3b\u89d2";
            int lineHeight = GameCanvas.font.getHeight();
            int titleWidth = GameCanvas.font.stringWidth(title);
            int titleX = this.canvas.getWidth() - (titleWidth + 10) >> 1;
            int titleY = 5;
            BattleScreen.drawPanel(g, titleX, titleY, titleWidth + 10, lineHeight + 6, 100, 0, 100, 255, 100, 100, 2, 2, true);
            g.setColor(255, 255, 255);
            g.drawString(title, titleX + 5, titleY + 3, 0);
            // Centres a 110-pixel span holding two 45-pixel panels placed 60 pixels apart. A
            // 176-pixel width gives headX 33.
            int headX = this.canvas.getWidth() - 110 >> 1;
            int y = 40;
            BattleScreen.drawPanel(g, headX, y, 45, 50, 100, 0, 100, 255, 100, 100, 2, 2, false);
            BattleScreen.drawPanel(g, headX + 60, y, 45, 50, 100, 0, 100, 255, 100, 100, 2, 2, false);
            g.drawImage(this.headSmall, headX + 8, y + 10, 0);
            g.drawImage(this.headLarge, headX + 8 + 60, y + 10, 0);
            // The highlight shows on alternate 3-frame periods and moves 60 pixels per cursor
            // step. On a 176-pixel screen, choice 1 puts it at x 88.
            if (this.frameTick / 3 % 2 == 0) {
                g.setColor(0, 255, 0);
                g.drawRect(headX - 5 + this.cursor * 60, y - 3, 55, 55);
            }

            y += 60;
            String name = "";
            int frameWidth;
            int frameHeight;
            if (this.cursor == 0) {
                frameWidth = 16;
                frameHeight = 28;
                name = "\u96f7\u514b\u65af";
                // The sprite cycles through frames 0 to 2, changing every 3 ticks. The two heroes
                // use different tile heights, 28 and 27.
                GameMidlet.drawTile(g, this.manImage, this.canvas.getWidth() - frameWidth >> 1, y, frameWidth, frameHeight, this.frameTick / 3 % 3);
            } else {
                frameWidth = 16;
                frameHeight = 27;
                name = "\u514b\u83b1\u5c14";
                GameMidlet.drawTile(g, this.womanImage, this.canvas.getWidth() - frameWidth >> 1, y, frameWidth, frameHeight, this.frameTick / 3 % 3);
            }

            int nameWidth = GameCanvas.font.stringWidth(name);
            y += 40;
            int nameX = (this.canvas.getWidth() - nameWidth - 10) / 2;
            BattleScreen.drawPanel(g, nameX, y, nameWidth + 10, lineHeight + 6, 100, 0, 100, 255, 100, 100, 2, 2, false);
            g.setColor(255, 255, 255);
            g.drawString(name, nameX + 5, y + 3, 0);
            g.setColor(color);
            BattleScreen.drawScrollArrows(g, true, true);
        }
    }

    /**
     * States 7 and 8 both draw the shared message box; they differ only in how update and
     * keyPressed treat them.
     */
    public void draw(Graphics g) {
        switch (BattleScreen.screenState) {
            case 0:
                this.drawSoundPrompt(g);
                break;
            case 7:
                BattleScreen.drawMessage(g);
                break;
            case 8:
                BattleScreen.drawMessage(g);
                break;
            case 21:
                this.drawMainMenu(g);
                break;
            case 42:
                this.drawHeroSelect(g);
                break;
            case 77:
                this.drawIntroScroll(g);
                break;
            case 78:
            case 79:
                this.drawInfoScreen(g);
                break;
            case 80:
                drawSoundOptions(g);
                break;
            case 81:
            case 82:
                this.drawScrollNotice(g);
                break;
            case 83:
                SmsUnlocker.drawWaitingBox(g);
                break;
            default:
                break;
        }

    }

    void drawMainMenu(Graphics g) {
        int color = g.getColor();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        // Background and title are centred horizontally, and the background is also centred
        // vertically. These images must already be loaded, because a null image would throw at
        // getWidth.
        g.drawImage(this.bgImage, (this.canvas.getWidth() - this.bgImage.getWidth()) / 2, (this.canvas.getHeight() - this.bgImage.getHeight()) / 2, 0);
        g.drawImage(this.titleImage, (this.canvas.getWidth() - this.titleImage.getWidth()) / 2, 1, 0);
        int menuTop = this.canvas.getHeight() - 30;
        int menuLeftX = this.canvas.getWidth() - this.menuTextImage.getWidth() >> 1;
        // Side arrows flank the menu strip 5 pixels out and step outward by one pixel every 6
        // ticks of arrowTick.
        GameMidlet.drawTile(g, BattleScreen.sideArrow, menuLeftX - 5 - 8 - this.arrowTick / 6 % 2, menuTop + 5, 8, 14, 0);
        // Draws the 25-pixel tile indexed by selectedItem, so the menu strip needs one tile for
        // each reachable entry.
        GameMidlet.drawTile(g, this.menuTextImage, menuLeftX, menuTop, this.menuTextImage.getWidth(), 25, this.selectedItem);
        GameMidlet.drawTile(g, BattleScreen.sideArrow, menuLeftX + this.menuTextImage.getWidth() + 5 + this.arrowTick / 6 % 2, menuTop + 5, 8, 14, 1);
        g.setColor(color);
    }

    /**
     * Frees the menu images and the shared text. Nulling the instance means the next getInstance
     * call creates a new menu, and System.gc only requests collection.
     */
    public void release() {
        this.menuTextImage = null;
        this.bgImage = null;
        this.titleImage = null;
        lines = null;
        instance = null;
        System.gc();
    }

    public void hideNotify() {
    }

    void tickArrow() {
        ++this.arrowTick;
        // The counter is kept within 0..1000 so the divide-and-modulo animations never work on an
        // overflowing value.
        if (this.arrowTick > 1000) {
            this.arrowTick = 0;
        }

    }

    /**
     * Counts frames for the picker and info animations, then ticks only the counter or message
     * logic that the current state needs. State 8 waits for the fade that handleConfirmKey checks.
     */
    public void update() {
        ++this.frameTick;
        if (this.frameTick > 1000) {
            this.frameTick = 0;
        }

        switch (BattleScreen.screenState) {
            case 7:
                BattleScreen.updateMessage();
                break;
            case 8:
                BattleScreen.waitForFade();
                break;
            case 21:
                this.tickArrow();
                break;
            case 80:
                ++BattleScreen.animTick;
                if (BattleScreen.animTick > 1000) {
                    BattleScreen.animTick = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Paints the music question centred on screen, with one short label in each bottom corner and
     * a third label centred between them.
     */
    void drawSoundPrompt(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        g.setColor(255, 255, 255);
        int lineHeight = GameCanvas.font.getHeight();
        String text = "\u662f\u5426\u5f00\u542f\u97f3\u4e50\uff1f";
        int textWidth = GameCanvas.font.stringWidth(text);
        g.drawString(text, this.canvas.getWidth() - textWidth >> 1, this.canvas.getHeight() - lineHeight >> 1, 0);
        g.drawString("\u662f", 0, this.canvas.getHeight() - lineHeight, 0);
        text = "\u5426";
        textWidth = GameCanvas.font.stringWidth(text);
        g.drawString(text, this.canvas.getWidth() - textWidth, this.canvas.getHeight() - lineHeight, 0);
        text = "\u9ed8\u8ba4\u5426";
        textWidth = GameCanvas.font.stringWidth(text);
        g.drawString(text, this.canvas.getWidth() - textWidth >> 1, this.canvas.getHeight() - lineHeight, 0);
    }

    /**
     * Images load before the state switch so drawMainMenu never runs with a null background, title
     * or menu strip.
     */
    void enterMainMenu() {
        this.loadResources();
        BattleScreen.screenState = 21;
    }

    void returnToMainMenu() {
        this.enterMainMenu();
    }

    void openSoundPrompt() {
        BattleScreen.screenState = 0;
    }

    /**
     * Static, so it reaches the canvas through BattleScreen. The panel is 140 pixels wide with two
     * text rows; for example, 16-pixel lines give a height of 42.
     */
    static void drawSoundOptions(Graphics g) {
        int color = g.getColor();
        int panelWidth = 140;
        int lineHeight = GameCanvas.font.getHeight();
        int panelHeight = lineHeight * 2 + 10;
        int panelX = BattleScreen.canvas.getWidth() - panelWidth >> 1;
        int panelY = BattleScreen.canvas.getHeight() - panelHeight >> 1;
        BattleScreen.drawPanel(g, panelX, panelY, panelWidth, panelHeight, 100, 0, 0, 250, -1, -1, 3, 2, true);
        int x = panelX + 20;
        g.setColor(255, 255, 255);
        g.drawString("\u97f3\u4e50", x, panelY + 5, 0);
        x += 70;
        // Arrows around the on/off label appear only while the toggle row is selected, and they
        // bob toward the label on alternate 5-tick periods.
        if (optionCursor == 0) {
            GameMidlet.drawTile(g, BattleScreen.sideArrow, x + BattleScreen.animTick / 5 % 2, panelY + 5 + (lineHeight - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 0);
        }

        x += 10;
        String label = BattleScreen.musicWanted ? "\u5f00\u542f" : "\u5173\u95ed";
        g.drawString(label, x, panelY + 5, 0);
        int rightX = x + GameCanvas.font.stringWidth(label);
        rightX += 2;
        if (optionCursor == 0) {
            GameMidlet.drawTile(g, BattleScreen.sideArrow, rightX - BattleScreen.animTick / 5 % 2, panelY + 5 + (lineHeight - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 1);
        }

        g.drawString("\u8fd4\u56de", panelX + 20, panelY + 5 + lineHeight, 0);
        // The pointer moves down one line height per optionCursor step and bobs one pixel with
        // animTick.
        g.drawImage(BattleScreen.cursorImage, panelX + 3 + BattleScreen.animTick / 5 % 2, panelY + 5 + (lineHeight - BattleScreen.cursorImage.getHeight() >> 1) + optionCursor * lineHeight, 0);
        BattleScreen.drawScrollArrows(g, true, true);
        g.setColor(color);
    }

    /**
     * Saves the state to return to so both the back key and the return row can restore it, and
     * starts on the toggle row.
     */
    static void openSoundMenu(int returnState) {
        BattleScreen.soundMenuReturn = returnState;
        optionCursor = 0;
        BattleScreen.screenState = 80;
    }

    /**
     * The back key always leaves. Confirm toggles music on row 0 and leaves on row 1. Left and
     * right keys only toggle, and only on row 0. Up and down wrap between the two rows.
     */
    static void handleSoundKey(int key) {
        switch (key) {
            case -7:
                BattleScreen.screenState = BattleScreen.soundMenuReturn;
                break;
            case -6:
            case -5:
            case 53:
                switch (optionCursor) {
                    case 0:
                        BattleScreen.musicWanted = !BattleScreen.musicWanted;
                        if (BattleScreen.musicWanted) {
                            // Each toggle flips musicWanted first, then starts or stops playback
                            // to match the new value.
                            BattleScreen.audio.playMusic(-1);
                        } else {
                            BattleScreen.audio.stopMusic();
                        }
                        break;
                    case 1:
                        BattleScreen.screenState = BattleScreen.soundMenuReturn;
                        break;
                    default:
                        break;
                }
                break;
            case -4:
            case 54:
                switch (optionCursor) {
                    case 0:
                        BattleScreen.musicWanted = !BattleScreen.musicWanted;
                        if (BattleScreen.musicWanted) {
                            BattleScreen.audio.playMusic(-1);
                        } else {
                            BattleScreen.audio.stopMusic();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case -3:
            case 52:
                switch (optionCursor) {
                    case 0:
                        BattleScreen.musicWanted = !BattleScreen.musicWanted;
                        if (BattleScreen.musicWanted) {
                            BattleScreen.audio.playMusic(-1);
                        } else {
                            BattleScreen.audio.stopMusic();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case -2:
            case 56:
                ++optionCursor;
                if (optionCursor > 1) {
                    optionCursor = 0;
                }
                break;
            case -1:
            case 50:
                --optionCursor;
                if (optionCursor < 0) {
                    optionCursor = 1;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only these four keys answer the prompt. Key -6 turns music on; -7, -5 and 53 turn it off.
     * Both paths then load the menu.
     */
    void handleSoundPromptKey(int key) {
        switch (key) {
            case -7:
            case -5:
            case 53:
                BattleScreen.musicWanted = false;
                this.enterMainMenu();
                break;
            case -6:
                BattleScreen.musicWanted = true;
                this.enterMainMenu();
                break;
            default:
                break;
        }

    }

    /**
     * Sets up the scrolling page: a 10-step wipe, a zero start offset, and null lines.
     */
    void openScrollNotice() {
        BattleScreen.screenState = 82;
        lines = null;
        this.scrollY = 0;
        this.cursor = 10;
    }

    /**
     * Resets the same scroll fields as openScrollNotice but selects state 1.
     */
    void openScene1() {
        BattleScreen.screenState = 1;
        lines = null;
        this.scrollY = 0;
        this.cursor = 10;
    }

    /**
     * Starts the picker on the first hero and loads the two sprite sheets and two portraits that
     * drawHeroSelect needs.
     */
    void openHeroSelect() {
        BattleScreen.screenState = 42;
        this.cursor = 0;
        this.manImage = GameMidlet.loadImage(this.manImage, "/mans/man.png");
        this.womanImage = GameMidlet.loadImage(this.womanImage, "/mans/woman.png");
        this.headSmall = GameMidlet.loadImage(this.headSmall, "/head/16.png");
        this.headLarge = GameMidlet.loadImage(this.headLarge, "/head/32.png");
    }

    /**
     * The scroll start set here is replaced with the screen height when drawIntroScroll first
     * wraps the text.
     */
    void openIntroScroll() {
        BattleScreen.screenState = 77;
        lines = null;
        this.scrollY = 0;
        this.cursor = 10;
    }

    /**
     * Returns the fixed story text that drawIntroScroll wraps to the screen width.
     */
    String getIntroText() {
        return "    \u4e1c\u6c49\u672b\u5e74\uff0c\u7fa4\u96c4\u5e76\u8d77\uff0c\u66f9\u64cd\u7ed3\u675f\u4e86\u4e1c\u6c49\u738b\u671d\u8870\u8d25\u8150\u673d\u7684\u6743\u5229\u7edf\u6cbb\u5efa\u7acb\u4e86\u9b4f\u56fd\uff0c\u4f46\u662f\u767e\u59d3\u7684\u751f\u6d3b\u5e76\u672a\u5f97\u5230\u6539\u5584\u3002\u6218\u706b\u8fde\u5929\uff0c\u6b3a\u538b\u767e\u59d3\uff0c\u82db\u653f\u8d4b\u7a0e\uff0c\u5929\u4e0b\u4f9d\u65e7\u6ca1\u6709\u592a\u5e73\u3002&    \u4e0e\u6b64\u540c\u65f6\uff0c\u5218\u5907\u7ed3\u8bc6\u4e86\u4ed6\u4e00\u751f\u4e2d\u6700\u91cd\u8981\u7684\u4e24\u4f4d\u5144\u5f1f\uff0c\u5173\u7fbd\u548c\u5f20\u98de\u3002\u5144\u5f1f\u4e09\u4eba\u76f8\u7ea6\u5171\u540c\u9f50\u5fc3\u534f\u529b\uff0c\u62ef\u6551\u5929\u4e0b\u82cd\u751f\uff01&     \u6211\uff0c\u540d\u53eb\u738b\u82db\uff0c\u6211\u4e00\u76f4\u8ba4\u4e3a\u81ea\u5df1\u53ea\u662f\u4e2a\u666e\u901a\u4eba\uff0c\u6211\u6ca1\u6709\u8c61\u5218\u5907\u90a3\u6837\u7684\u7406\u60f3\uff0c\u4f46\u662f\u51fa\u751f\u5728\u8fd9\u4e71\u4e16\u4e2d\uff0c\u6ce8\u5b9a\u4e86\u6211\u7684\u4e00\u751f\u5e76\u4e0d\u5e73\u51e1\uff01& & &    \u7279\u522b\u58f0\u660e\uff1a\u672c\u6545\u4e8b\u7eaf\u5c5e\u865a\u6784";
    }
}
