/*
 * Shows a scrolling overview map of 30 numbered locations, lets the player pick one and, in route
 * mode, walks the player sprite there before switching the battle screen into the matching scene.
 * open creates the single instance and switches the screen state. The constructor fills the
 * location tables and calls setCity, which centres the view. Each frame, update moves the cursor
 * or player toward targetX/targetY set by handleKey, and paint draws the result. Leaving goes
 * through exitMap, or through tryEnter and enterCity, and both restore returnTo and savedFacing.
 * State shared across instances lives in static fields: instance, game, selectedCity, mode,
 * returnTo and savedFacing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapScreen {
    /**
     * The one live map, created only by open and cleared by releaseResources; exitMap goes through
     * it, so it must be non-null when exitMap runs.
     */
    static MapScreen instance;
    static int enterIndex;
    /**
     * Assigned by every constructor; all static methods here read it.
     */
    static BattleScreen game;
    Image bigMap;
    Image pointImage;
    int prevX = 0;
    int prevY = 0;
    /**
     * Index the player starts from; routes and the red route line run from here to selectedCity.
     */
    int cityIndex = 0;
    int pathStep = 0;
    boolean moving = false;
    /**
     * Waypoints built when a route is confirmed, one per index passed; pathStep indexes into it.
     */
    int[][] path = (int[][]) null;
    /**
     * Draw position of bigMap, always zero or negative after clampOffset, so a map point's screen
     * x is its map x minus |offsetX|.
     */
    int offsetX = 0;
    int offsetY = 0;
    /**
     * Static, so the selection outlives a single map instance.
     */
    static int selectedCity = 0;
    int extra = 0;
    int[][] cityPos = (int[][]) null;
    String[] cityNames = null;
    boolean paused = false;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ROUTE = 1;
    /**
     * 0 is the browse mode where confirming just leaves; 1 is the route mode where confirming
     * walks to the selection.
     */
    static int mode = 0;
    /**
     * Frames left before an automatic exitMap; -1 means none, and while it is not -1 handleKey
     * ignores every key.
     */
    int delay = -1;
    static int returnTo = -1;
    int halfWidth;
    int halfHeight;
    int curX;
    int curY;
    /**
     * -1 on an axis means nothing left to move on it; direction keys are ignored while either axis
     * still has a target.
     */
    int targetX = -1;
    int targetY = -1;
    /**
     * Pixels moved per axis per update: 6 for the cursor glide, 1 while walking a route.
     */
    int speed = 1;
    static int savedFacing;

    /**
     * Jumps straight to a location with no animation and makes it both the start and the
     * selection; halfWidth/halfHeight are computed here, so clampOffset gives correct results only
     * after this has run.
     */
    public void setCity(int city) {
        this.pathStep = 0;
        this.speed = 6;
        selectedCity = city;
        this.halfWidth = game.canvas.getWidth() / 2;
        this.halfHeight = game.canvas.getHeight() / 2;
        // 99 is taken as the first location.
        if (selectedCity == 99) {
            selectedCity = 0;
        }
        this.cityIndex = selectedCity;
        this.curX = this.cityPos[selectedCity][0];
        this.curY = this.cityPos[selectedCity][1];
        clampOffset(this.curX, this.curY);
        this.prevX = this.curX;
        this.prevY = this.curY;
        this.moving = false;
    }

    /**
     * Returns the lowest index whose name occurs anywhere inside s, or -1 when none does.
     */
    int indexOfCity(String s) {
        for (int i = 0; i < this.cityNames.length; i++) {
            if (s.indexOf(this.cityNames[i]) != -1) {
                return i;
            }
        }
        return -1;
    }

    public MapScreen(BattleScreen battle, int cityIdx, int mapMode, int autoStart, int returnState) {
        returnTo = returnState;
        game = battle;
        this.bigMap = GameMidlet.loadImage(this.bigMap, "/bigmap.png");
        this.pointImage = GameMidlet.loadImage(this.pointImage, "/mappoint.png");
        mode = mapMode;
        this.speed = 6;
        this.delay = autoStart;
        // Initial centring of the whole map; setCity replaces it at the end of the constructor.
        this.offsetX = (game.canvas.getWidth() - this.bigMap.getWidth()) >> 1;
        this.offsetY = (game.canvas.getHeight() - this.bigMap.getHeight()) >> 1;
        // Coordinates are pixels on bigMap at the top-left of the point image; routes only ever
        // pass through consecutive indices, so table order is also route order.
        this.cityPos = new int[30][2];
        this.cityNames = new String[30];
        this.cityPos[0][0] = 17;
        this.cityPos[0][1] = 264;
        this.cityNames[0] = "樊城";
        this.cityPos[1][0] = 30;
        this.cityPos[1][1] = 308;
        this.cityNames[1] = "风雨林";
        this.cityPos[2][0] = 69;
        this.cityPos[2][1] = 267;
        this.cityNames[2] = "斜月潭";
        this.cityPos[3][0] = 86;
        this.cityPos[3][1] = 304;
        this.cityNames[3] = "黄巾山脉";
        this.cityPos[4][0] = 112;
        this.cityPos[4][1] = 264;
        this.cityNames[4] = "野战营";
        this.cityPos[5][0] = 159;
        this.cityPos[5][1] = 273;
        this.cityNames[5] = "虎牢关";
        this.cityPos[6][0] = 200;
        this.cityPos[6][1] = 300;
        this.cityNames[6] = "宛城";
        this.cityPos[7][0] = 200;
        this.cityPos[7][1] = 248;
        this.cityNames[7] = "柴桑";
        this.cityPos[8][0] = 224;
        this.cityPos[8][1] = 213;
        this.cityNames[8] = "官阁";
        this.cityPos[9][0] = 197;
        this.cityPos[9][1] = 186;
        this.cityNames[9] = "卧龙岗";
        this.cityPos[10][0] = 221;
        this.cityPos[10][1] = 120;
        this.cityNames[10] = "濮阳";
        this.cityPos[11][0] = 161;
        this.cityPos[11][1] = 137;
        this.cityNames[11] = "许昌";
        this.cityPos[12][0] = 149;
        this.cityPos[12][1] = 226;
        this.cityNames[12] = "赤壁";
        this.cityPos[13][0] = 114;
        this.cityPos[13][1] = 166;
        this.cityNames[13] = "蔡俯";
        this.cityPos[14][0] = 97;
        this.cityPos[14][1] = 196;
        this.cityNames[14] = "人才酒馆";
        this.cityPos[15][0] = 57;
        this.cityPos[15][1] = 228;
        this.cityNames[15] = "月影湾";
        this.cityPos[16][0] = 60;
        this.cityPos[16][1] = 165;
        this.cityNames[16] = "东风坡";
        this.cityPos[17][0] = 65;
        this.cityPos[17][1] = 132;
        this.cityNames[17] = "驼山居";
        this.cityPos[18][0] = 20;
        this.cityPos[18][1] = 188;
        this.cityNames[18] = "成都";
        this.cityPos[19][0] = 36;
        this.cityPos[19][1] = 115;
        this.cityNames[19] = "凤雏居";
        this.cityPos[20][0] = 9;
        this.cityPos[20][1] = 62;
        this.cityNames[20] = "蛮族部落";
        this.cityPos[21][0] = 53;
        this.cityPos[21][1] = 49;
        this.cityNames[21] = "虎寨营";
        this.cityPos[22][0] = 67;
        this.cityPos[22][1] = 83;
        this.cityNames[22] = "长安";
        this.cityPos[23][0] = 119;
        this.cityPos[23][1] = 111;
        this.cityNames[23] = "洛阳";
        this.cityPos[24][0] = 119;
        this.cityPos[24][1] = 111;
        this.cityNames[24] = "洛阳";
        this.cityPos[25][0] = 186;
        this.cityPos[25][1] = 97;
        this.cityNames[25] = "飞龙山";
        this.cityPos[26][0] = 206;
        this.cityPos[26][1] = 57;
        this.cityNames[26] = "乌巢";
        this.cityPos[27][0] = 154;
        this.cityPos[27][1] = 62;
        this.cityNames[27] = "平原";
        this.cityPos[28][0] = 220;
        this.cityPos[28][1] = 16;
        this.cityNames[28] = "北平";
        this.cityPos[29][0] = 165;
        this.cityPos[29][1] = 27;
        this.cityNames[29] = "晋阳";
        // A location named in the current scene text overrides cityIdx and also becomes
        // currentCity.
        int matched = indexOfCity(game.currentScene);
        if (matched != -1) {
            cityIdx = matched;
            game.currentCity = matched;
        }
        setCity(cityIdx);
    }

    /**
     * Centres (cx, cy) on screen, clamped so the view never runs past the map edges, and stores
     * the result negated. Example with a 240-wide canvas (half 120) on a 480-wide map: cx 300
     * gives 180, below 240, so offsetX is -180 and the point is drawn at 300 - 180 = 120; cx 50
     * clamps to 0; cx 450 gives 330 and clamps to -240.
     */
    void clampOffset(int cx, int cy) {
        this.offsetX = cx - this.halfWidth;
        if (this.offsetX <= 0) {
            this.offsetX = 0;
        } else if (this.offsetX >= this.bigMap.getWidth() - game.canvas.getWidth()) {
            this.offsetX = -1 * (this.bigMap.getWidth() - game.canvas.getWidth());
        } else {
            this.offsetX *= -1;
        }
        this.offsetY = cy - this.halfHeight;
        if (this.offsetY <= 0) {
            this.offsetY = 0;
        } else if (this.offsetY >= this.bigMap.getHeight() - game.canvas.getHeight()) {
            this.offsetY = (this.bigMap.getHeight() - game.canvas.getHeight()) * -1;
        } else {
            this.offsetY *= -1;
        }
    }

    /**
     * Three nested squares that each shrink from 20 to 1 pixels as animTick advances, with phases
     * 0, 15 and 25. At animTick 0 the sizes are 20, 5 and 15.
     */
    void drawCursor(Graphics g, int cx, int cy) {
        int oldColor = g.getColor();
        g.setColor(0, 0, 255);
        int size = 20 - (game.animTick % 20);
        g.drawRect(cx - (size / 2), cy - (size / 2), size, size);
        g.setColor(255, 0, 0);
        int size2 = 20 - ((game.animTick + 15) % 20);
        g.drawRect(cx - (size2 / 2), cy - (size2 / 2), size2, size2);
        g.setColor(0, 255, 0);
        int size3 = 20 - ((game.animTick + 25) % 20);
        g.drawRect(cx - (size3 / 2), cy - (size3 / 2), size3, size3);
        g.setColor(oldColor);
    }

    void drawPlayer(Graphics g, int x, int y) {
        int[] f = game.frameForSpriteKind(game.player.type, game.player);
        game.drawFigure(g, game.getFigureImage(1, game.player), x, y, game.player.type, f[0], f[1], f[2], f[3], game.player);
    }

    /**
     * Draws, in order, the map, the route line, the point markers, the cursor or player, and the
     * selected name in a panel.
     */
    void paint(Graphics g) {
        int oldColor = g.getColor();
        g.drawImage(this.bigMap, this.offsetX, this.offsetY, 0);
        g.setColor(255, 0, 0);
        int ci;
        int nx;
        int ny;
        // The red line links point centres along consecutive indices, adding half the point image
        // size to each end, in the same order handleKey uses to build the path.
        if (this.cityIndex < selectedCity) {
            for (ci = this.cityIndex; ci < selectedCity; ci++) {
                int ni = ci + 1;
                if (ni >= this.cityPos.length) {
                    ni = 0;
                }
                g.drawLine((this.cityPos[ci][0] - Math.abs(this.offsetX)) + (this.pointImage.getWidth() / 2), (this.cityPos[ci][1] - Math.abs(this.offsetY)) + (this.pointImage.getHeight() / 2), (this.cityPos[ni][0] - Math.abs(this.offsetX)) + (this.pointImage.getWidth() / 2), (this.cityPos[ni][1] - Math.abs(this.offsetY)) + (this.pointImage.getHeight() / 2));
            }
        } else if (this.cityIndex > selectedCity) {
            for (ci = this.cityIndex; ci > selectedCity; ci--) {
                nx = ci - 1;
                ny = nx;
                if (nx < 0) {
                    ny = this.cityPos.length - 1;
                }
                g.drawLine((this.cityPos[ci][0] - Math.abs(this.offsetX)) + (this.pointImage.getWidth() / 2), (this.cityPos[ci][1] - Math.abs(this.offsetY)) + (this.pointImage.getHeight() / 2), (this.cityPos[ny][0] - Math.abs(this.offsetX)) + (this.pointImage.getWidth() / 2), (this.cityPos[ny][1] - Math.abs(this.offsetY)) + (this.pointImage.getHeight() / 2));
            }
        }
        for (ci = 0; ci < this.cityPos.length; ci++) {
            nx = this.cityPos[ci][0];
            ny = this.cityPos[ci][1];
            int dx = nx - Math.abs(this.offsetX);
            int dy = ny - Math.abs(this.offsetY);
            // Culls markers whose top-left falls outside the canvas plus a 10-pixel margin.
            if (dx >= 0 && dx < game.canvas.getWidth() + 10 && dy >= 0 && dy < game.canvas.getHeight() + 10) {
                // The current location blinks: shown for 3 ticks, hidden for 3.
                if (game.currentCity != ci) {
                    g.drawImage(this.pointImage, dx, dy, 0);
                } else if ((game.animTick / 3) % 2 == 0) {
                    g.drawImage(this.pointImage, dx, dy, 0);
                }
            }
        }
        // Browse mode shows only the cursor. In route mode, before walking, the cursor sits on the
        // selection and the player stands at the start (prevX/prevY). During the walk the player
        // is drawn at curX/curY, raised by 15 pixels.
        if (mode == 0) {
            drawCursor(g, (this.curX - Math.abs(this.offsetX)) + 6, (this.curY - Math.abs(this.offsetY)) + 6);
        } else if (!this.moving) {
            drawCursor(g, (this.curX - Math.abs(this.offsetX)) + 6, (this.curY - Math.abs(this.offsetY)) + 6);
            drawPlayer(g, this.prevX - Math.abs(this.offsetX), (this.prevY - Math.abs(this.offsetY)) - 15);
        } else {
            drawPlayer(g, this.curX - Math.abs(this.offsetX), (this.curY - Math.abs(this.offsetY)) - 15);
        }
        String name = this.cityNames[selectedCity];
        int tx = game.canvas.font.stringWidth(name);
        int ty = game.canvas.font.getHeight();
        // The label goes to the bottom when the cursor is in the top half of the screen and to the
        // top otherwise, so it does not cover the cursor.
        if ((this.curY - Math.abs(this.offsetY)) + 6 < game.canvas.getHeight() / 2) {
            ty = (game.canvas.getHeight() - 10) - ty;
        } else {
            ty = 0;
        }
        game.drawPanel(g, (game.canvas.getWidth() - tx) - 20, ty, tx + 10, game.canvas.font.getHeight() + 10, 0, 0, 100, -1, -1, 200, 2, 2, true);
        g.setColor(255, 255, 255);
        g.drawString(name, (game.canvas.getWidth() - tx) - 15, ty + 5, 0);
        g.setColor(oldColor);
        BattleScreen.drawScrollArrows(g, true, true);
    }

    /**
     * Starts a cursor glide; update moves curX/curY there and resets each axis to -1 on arrival.
     */
    void setTarget(int tx, int ty) {
        this.targetX = tx;
        this.targetY = ty;
    }

    /**
     * Tears the map down, restores facing and the return state, then picks the scene by location
     * name, with a spawn given in tiles. Four of the locations also set a visitedTowns flag. A
     * name with no branch still runs the steps that follow.
     */
    void enterCity() {
        // Read before releaseResources, which nulls cityPos.
        String city = this.cityNames[selectedCity];
        instance.releaseResources();
        instance = null;
        game.player.dir = savedFacing;
        BattleScreen.screenState = returnTo;
        game.autoBattle = false;
        game.currentCity = selectedCity;
        if (city.equals("樊城")) {
            game.enterScene(1, 23 * game.tileWidth, 4 * game.tileHeight, -1);
        } else if (city.equals("风雨林")) {
            game.enterScene(6, 3 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("斜月潭")) {
            game.enterScene(9, 2 * game.tileWidth, 3 * game.tileHeight, 1);
        } else if (city.equals("黄巾山脉")) {
            game.enterScene(11, 23 * game.tileWidth, 2 * game.tileHeight, 2);
        } else if (city.equals("野战营")) {
            game.enterScene(13, 2 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("虎牢关")) {
            game.enterScene(15, 13 * game.tileWidth, 18 * game.tileHeight, 0);
        } else if (city.equals("宛城")) {
            BattleScreen.visitedTowns[1] = true;
            game.enterScene(18, 4 * game.tileWidth, 3 * game.tileHeight, 2);
        } else if (city.equals("柴桑")) {
            game.enterScene(21, 3 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("官阁")) {
            game.enterScene(23, 3 * game.tileWidth, 15 * game.tileHeight, 1);
        } else if (city.equals("卧龙岗")) {
            game.enterScene(25, 16 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("濮阳")) {
            game.enterScene(28, 10 * game.tileWidth, 25 * game.tileHeight, 0);
        } else if (city.equals("许昌")) {
            BattleScreen.visitedTowns[2] = true;
            game.enterScene(30, 2 * game.tileWidth, 22 * game.tileHeight, 1);
        } else if (city.equals("赤壁")) {
            game.enterScene(35, 3 * game.tileWidth, 14 * game.tileHeight, 1);
        } else if (city.equals("蔡俯")) {
            game.enterScene(39, 9 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("东风坡")) {
            game.enterScene(37, 3 * game.tileWidth, 24 * game.tileHeight, 1);
        } else if (city.equals("月影湾")) {
            game.enterScene(40, 3 * game.tileWidth, 15 * game.tileHeight, 1);
        } else if (city.equals("人才酒馆")) {
            game.enterScene(42, 9 * game.tileWidth, 20 * game.tileHeight, 0);
        } else if (city.equals("驼山居")) {
            game.enterScene(43, 16 * game.tileWidth, 25 * game.tileHeight, 0);
        } else if (city.equals("成都")) {
            BattleScreen.visitedTowns[3] = true;
            game.enterScene(45, 23 * game.tileWidth, 20 * game.tileHeight, 0);
        } else if (city.equals("蛮族部落")) {
            game.enterScene(49, 3 * game.tileWidth, 23 * game.tileHeight, 1);
        } else if (city.equals("凤雏居")) {
            game.enterScene(51, 16 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("虎寨营")) {
            game.enterScene(54, 16 * game.tileWidth, 21 * game.tileHeight, 0);
        } else if (city.equals("长安")) {
            game.enterScene(56, 3 * game.tileWidth, 18 * game.tileHeight, 1);
        } else if (city.equals("洛阳")) {
            BattleScreen.visitedTowns[4] = true;
            game.enterScene(58, 5 * game.tileWidth, 3 * game.tileHeight, 2);
        } else if (city.equals("飞龙山")) {
            game.enterScene(59, 3 * game.tileWidth, 24 * game.tileHeight, 1);
        } else if (city.equals("乌巢")) {
            game.enterScene(60, 3 * game.tileWidth, 22 * game.tileHeight, 1);
        } else if (city.equals("平原")) {
            game.enterScene(61, 7 * game.tileWidth, 27 * game.tileHeight, 0);
        } else if (city.equals("北平")) {
            game.enterScene(62, 3 * game.tileWidth, 16 * game.tileHeight, 1);
        } else if (city.equals("晋阳")) {
            game.enterScene(63, 12 * game.tileWidth, 25 * game.tileHeight, 0);
        }
        // Runs after the scene switch so it picks up the camera values as enterScene leaves them.
        game.player.col = game.cameraX;
        game.player.row = game.cameraY;
        BattleScreen.setStateReady();
        game.queueText(game.currentScene);
    }

    /**
     * Sets currentCity even when entry is refused, so the blinking marker moves to the selection
     * either way.
     */
    void tryEnter() {
        game.currentCity = selectedCity;
        // Some destinations stay locked until their flag is set; show a notice instead of entering.
        if ((selectedCity == 25 && BattleScreen.stateFlags[0] == 0) || ((selectedCity == 27 && BattleScreen.stateFlags[1] == 0) || ((selectedCity == 28 && BattleScreen.stateFlags[2] == 0) || (selectedCity == 29 && BattleScreen.stateFlags[2] == 0)))) {
            SmsUnlocker.showSceneNotice(selectedCity);
            return;
        }
        enterCity();
    }

    /**
     * Keys are accepted only when no auto-exit countdown is running and either no glide is pending
     * or the key is -6.
     */
    void handleKey(int key) {
        if ((key == -6 || (this.targetX == -1 && this.targetY == -1)) && this.delay == -1) {
            int diff;
            switch (key) {
                // Leaves the map only in browse mode; in route mode it does nothing.
                case -7:
                    if (mode == 0) {
                        exitMap();
                        return;
                    }
                    return;
                case -6:
                    game.openMainMenu();
                    return;
                // 53 is the keypad '5' code. In route mode the first press asks for confirmation,
                // and a press after BattleScreen.confirmed is set starts the walk.
                case -5:
                case 53:
                    if (mode != 1) {
                        exitMap();
                        return;
                    } else if (!BattleScreen.confirmed) {
                        game.startMessage("是否前往 " + this.cityNames[selectedCity] + " ?");
                        return;
                    } else {
                        BattleScreen.confirmed = false;
                        // The walk restarts from the start point, because the cursor glide has
                        // moved curX/curY to the selection.
                        this.curX = this.prevX;
                        this.curY = this.prevY;
                        this.pathStep = 0;
                        // One waypoint per index passed, including the destination. Example: from
                        // 3 to 6 the path is points 4, 5 and 6; from 6 to 3 it is 5, 4 and 3.
                        diff = Math.abs(selectedCity - this.cityIndex);
                        // Same index: the path is empty and the target is the point itself. On
                        // arrival pathStep becomes 1, which is at least 0, so tryEnter runs at
                        // once.
                        if (diff <= 0) {
                            this.path = new int[diff][2];
                            this.targetX = this.cityPos[selectedCity][0];
                            this.targetY = this.cityPos[selectedCity][1];
                            clampOffset(this.curX, this.curY);
                        } else {
                            this.path = new int[diff][2];
                            int i;
                            if (this.cityIndex < selectedCity) {
                                for (i = 0; i < diff; i++) {
                                    this.path[i][0] = this.cityPos[this.cityIndex + i + 1][0];
                                    this.path[i][1] = this.cityPos[this.cityIndex + i + 1][1];
                                }
                            } else if (this.cityIndex > selectedCity) {
                                for (i = 0; i < diff; i++) {
                                    this.path[i][0] = this.cityPos[(this.cityIndex - i) - 1][0];
                                    this.path[i][1] = this.cityPos[(this.cityIndex - i) - 1][1];
                                }
                            }
                            this.targetX = this.path[this.pathStep][0];
                            this.targetY = this.path[this.pathStep][1];
                            clampOffset(this.curX, this.curY);
                        }
                        this.moving = true;
                        this.speed = 1;
                        return;
                    }
                // Next index, clamped at the last one with no wrap; the cursor then glides there.
                case -4:
                case -2:
                case 54:
                case 56:
                    selectedCity++;
                    if (selectedCity >= this.cityPos.length) {
                        selectedCity = this.cityPos.length - 1;
                    }
                    setTarget(this.cityPos[selectedCity][0], this.cityPos[selectedCity][1]);
                    return;
                // Previous index, clamped at 0.
                case -3:
                case -1:
                case 50:
                case 52:
                    selectedCity--;
                    if (selectedCity < 0) {
                        selectedCity = 0;
                    }
                    setTarget(this.cityPos[selectedCity][0], this.cityPos[selectedCity][1]);
                    return;
                default:
                    // Any other key leaves the map in browse mode.
                    if (mode == 0) {
                        exitMap();
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Called once per frame: advances the player animation tick, runs the auto-exit countdown and
     * the movement, then hands over to queued battles and events.
     */
    void update() {
        PathMover player = game.player;
        // The tick wraps at 1000.
        player.tick++;
        if (game.player.tick >= 1000) {
            game.player.tick = 0;
        }
        if (this.delay != -1) {
            this.delay--;
            if (this.delay == 0) {
                exitMap();
            }
        }
        // Both axes step in the same frame, so movement is diagonal until one axis arrives. The
        // vertical direction wins the facing because it is set last. An axis already equal to its
        // target takes the second branch, snaps back at once and clears.
        if (this.targetX != -1 || this.targetY != -1) {
            if (this.targetX != -1) {
                if (this.curX < this.targetX) {
                    this.curX += this.speed;
                    game.player.dir = 1;
                    if (this.curX >= this.targetX) {
                        this.curX = this.targetX;
                        this.targetX = -1;
                    }
                } else if (this.curX >= this.targetX) {
                    this.curX -= this.speed;
                    game.player.dir = -1;
                    if (this.curX <= this.targetX) {
                        this.curX = this.targetX;
                        this.targetX = -1;
                    }
                }
            }
            if (this.targetY != -1) {
                if (this.curY < this.targetY) {
                    this.curY += this.speed;
                    game.player.dir = 2;
                    if (this.curY >= this.targetY) {
                        this.curY = this.targetY;
                        this.targetY = -1;
                    }
                } else if (this.curY >= this.targetY) {
                    this.curY -= this.speed;
                    game.player.dir = 0;
                    if (this.curY <= this.targetY) {
                        this.curY = this.targetY;
                        this.targetY = -1;
                    }
                }
            }
            game.travelSteps++;
            clampOffset(this.curX, this.curY);
            // Only a route walk advances through the path. A plain cursor glide just stops,
            // because moving is false.
            if (this.targetY == -1 && this.targetX == -1 && this.moving) {
                this.pathStep++;
                if (this.pathStep >= this.path.length) {
                    tryEnter();
                } else {
                    this.targetX = this.path[this.pathStep][0];
                    this.targetY = this.path[this.pathStep][1];
                }
            }
        }
        game.startQueuedBattle();
        game.showNextEvent();
    }

    /**
     * Static, and reads instance, so it needs a live map. Reloads the area map around
     * cameraX0/cameraY0 before handing control back to returnTo.
     */
    static void exitMap() {
        instance.releaseResources();
        instance = null;
        game.loadMapImages(game.cameraX0, game.cameraY0, false);
        game.redrawMap(false);
        game.player.dir = savedFacing;
        BattleScreen.screenState = returnTo;
    }

    /**
     * Drops the images and positions and clears the static instance; paint and update read bigMap
     * and cityPos, so neither may run on this object afterwards.
     */
    void releaseResources() {
        this.pointImage = null;
        this.bigMap = null;
        instance = null;
        this.cityPos = null;
    }

    /**
     * Frees the battle screen's images and scene, then builds a map only if none exists; an
     * existing instance keeps its own city and mode and ignores these arguments. -1 is passed as
     * the countdown, so an opened map never exits by itself. Facing is saved after construction,
     * once game is assigned, and screenState switches to 72.
     */
    static void open(BattleScreen battle, int city, int mapMode, int entry, int backTo) {
        battle.releaseImages(true);
        battle.clearScene();
        if (instance == null) {
            instance = new MapScreen(battle, city, mapMode, -1, backTo);
        }
        enterIndex = entry;
        savedFacing = game.player.dir;
        BattleScreen.screenState = 72;
    }
}
