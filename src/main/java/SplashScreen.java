/*
 * Drives the startup screens as an Actor. load picks a phase from GameCanvas.splashMode and loads
 * images; update advances one tick per call; draw renders the current phase. Phase 0 shows a logo
 * and then the sprite animation, phase 1 only the animation, phase 3 only the logo, and phase 2
 * nothing. The animation drops a sprite down the screen, plays a frame sequence, bounces a title
 * in and fades in a studio line on black. Each phase ends by setting the canvas state to 1 and
 * subState to 0, and getInstance and release manage one shared instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen implements Actor {
    GameCanvas game;
    static SplashScreen instance = null;
    public Image spriteSheet;
    byte phase = 0;
    Image logoImage = null;
    int timer = 0;
    /**
     * Rows are {srcX, srcY, width, height} within spriteSheet, as drawFrame reads them.
     */
    int[][] frames;
    int animStep = 0;
    int pendingStep = 0;
    /**
     * Screen y of the falling sprite's bottom edge; it moves down toward targetY.
     */
    int scrollY = 0;
    int targetY = 0;
    int frameIndex = 0;
    boolean titleShown = false;
    int bounce = 0;
    int titleY = 0;
    /**
     * Colour of the studio text. Zero means the fade has not started, and all three channels rise
     * together to 255.
     */
    int fadeR = 0,  fadeG = 0,  fadeB = 0;

    /**
     * Returns the width column of a frame row.
     */
    int getFrameX(int index) {
        return this.frames[index][2];
    }

    /**
     * Returns the height column of a frame row.
     */
    int getFrameY(int index) {
        return this.frames[index][3];
    }

    public static SplashScreen getInstance(GameCanvas game) {
        if (SplashScreen.instance == null) {
            SplashScreen.instance = new SplashScreen(game);
        }

        return SplashScreen.instance;
    }

    public SplashScreen(GameCanvas game) {
        this.game = game;
    }

    public void release() { //清理资源
        spriteSheet = null;
        logoImage = null;
        frames = null;
        SplashScreen.instance = null;
        System.gc();
    }

    public void load() {
        // Any other mode leaves phase as it was. The arrow and UI images and the frame table load
        // for every mode.
        switch (GameCanvas.splashMode) {//启动页mode
            case 0: {
                phase = 0;
                logoImage = GameMidlet.loadImage(logoImage, "/logo1.png");
                spriteSheet = GameMidlet.loadImage(spriteSheet, "/lxs.png");
                break;
            }

            case 1: {
                phase = 1;
                spriteSheet = GameMidlet.loadImage(spriteSheet, "/lxs.png");
                break;
            }

            case 2: {
                phase = 2;
                break;
            }            
            case 3: {
                phase = 3;
                logoImage = GameMidlet.loadImage(logoImage, "/logo1.png");
                break;
            }
            default:
                break;
        }

        BattleScreen.loadArrowImages();
        BattleScreen.loadUiImages();

        this.frames = new int[][]{
                    {0, 0, 15, 29},
                    {15, 0, 17, 26},
                    {32, 0, 24, 15},
                    {32, 15, 29, 16},
                    {61, 0, 40, 39},
                    {101, 0, 43, 52},
                    {0, 31, 33, 31},
                    {0, 62, 88, 77},
                    {88, 52, 50, 51},
                };
        this.animStep = 0;
        this.pendingStep = 0;
        this.scrollY = 0;
        // The sprite falls to two thirds of the screen height, e.g. 320 / 3 * 2 = 212 on a
        // 320-pixel screen.
        this.targetY = this.game.getHeight() / 3 * 2;
        this.frameIndex = 0;
        this.titleShown = false;
        this.bounce = 0;
        this.titleY = 0;
    }

    public void update() {
        if (phase == 2) {
            game.state = 1;
            game.subState = 0;
            return;
        }
        if (phase == 0 || phase == 3) { //开始logo动画
            timer++;
            // Holds the logo for 65 ticks; keyPressed sets timer to 999 to end the wait early.
            if (timer < 65) {
                return;
            }
            if (phase == 3) {
                game.state = 1;
                game.subState = 0;
            } else {
                phase = 1;
            }
        }

        // Falls 10 pixels per tick, and switches to frame 1 once the sprite is within 20 of
        // targetY.
        if (this.scrollY < this.targetY && this.animStep == 0) {
            if (this.scrollY + 20 >= this.targetY) {
                this.frameIndex = 1;
            }
            this.scrollY = this.scrollY + 10;
        } else if (!this.titleShown) {
            this.animStep++;
            if (this.animStep < 12) {
                // animStep 1-2 gives frame 2, 3-5 frame 3, 6-8 frame 4, and 9-11 frame 5.
                this.frameIndex = this.animStep / 3 + 2;
            } else if (this.animStep < 15) {
                if (this.animStep == 12) {
                    // At step 12 the sprite is lifted by frame 5's height minus 20, then rises 2
                    // per step for three steps.
                    this.scrollY = this.scrollY - this.frames[5][3];
                    this.scrollY = this.scrollY + 20;
                }
                this.scrollY = this.scrollY - 2;
                this.frameIndex = 6;
            } else if (this.animStep < 16) {
                this.frameIndex = 7;
                this.scrollY = this.scrollY - 1;
                // Step 15 places the title 10 above the sprite and restarts animStep at 1 with a
                // bounce of 10 for the next branch.
                if (this.animStep == 15) {
                    this.titleShown = true;
                    this.titleY = this.scrollY - 10;
                    this.animStep = 1;
                    this.bounce = 10;
                }
            }
        } else if (this.fadeR == 0) {
            this.animStep++;
            if (this.animStep < 20) {
                // ey flips every two steps and swings the title by half the shrinking bounce. Step
                // 2 moves it up 5, step 3 up 4, step 4 down 4, step 5 down 3.
                int ey = (this.animStep / 2) % 2;
                if (ey == 0) {
                    this.titleY = this.titleY + this.bounce / 2;
                    this.bounce = this.bounce - 1;
                } else {
                    this.titleY = this.titleY - this.bounce / 2;
                    this.bounce = this.bounce - 1;
                }
                // After twelve bounce steps the fade starts at 1, and animStep restarts so the
                // hold branch counts from 1.
                if (this.animStep == 13) {
                    this.fadeR = this.fadeB = this.fadeG = 1;
                    this.animStep = 1;
                }
            }
        } else if (this.fadeR == 255 && this.fadeG == 255 && this.fadeB == 255) {
            this.animStep++;
            // Because animStep restarted at 1, the fully white text stays for nine ticks before
            // the canvas state changes.
            if (this.animStep == 10) { //显示时间
                game.state = 1;
                game.subState = 0;
            }
        } else {
            // Each channel rises 10 per tick and is clamped, so from 1 it reaches 255 in 26 ticks.
            this.fadeR += 10;
            this.fadeG += 10;
            this.fadeB += 10;
            if (this.fadeR >= 255) {
                this.fadeR = 255;
            }
            if (this.fadeG >= 255) {
                this.fadeG = 255;
            }
            if (this.fadeB >= 255) {
                this.fadeB = 255;
            }
        }
    }

    public void draw(Graphics g) {
        if (phase == 2) {
            return;
        }
        if (phase == 0 || phase == 3) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, game.getWidth(), game.getHeight());
            g.drawImage(logoImage, ((game.getWidth() - logoImage.getWidth()) >> 1), ((game.getHeight() - logoImage.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
            return;
        }
        if (phase == 3 || phase == 2) {
            return;
        }
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.getWidth(), this.game.getHeight());
        // Centres the current frame horizontally with its bottom edge on scrollY.
        this.drawFrame(g, this.spriteSheet, ((this.game.getWidth() - this.frames[this.frameIndex][2]) >> 1), (this.scrollY - this.frames[this.frameIndex][3]), this.frames[this.frameIndex][0], this.frames[this.frameIndex][1], this.frames[this.frameIndex][2], this.frames[this.frameIndex][3]);
        if (this.titleShown) {
            this.drawFrame(g, this.spriteSheet, ((this.game.getWidth() - this.frames[8][2]) >> 1), (this.titleY - this.frames[8][3]), this.frames[8][0], this.frames[8][1], this.frames[8][2], this.frames[8][3]);
        }

        // The studio line sits two font heights below scrollY and brightens from black as the fade
        // colour rises.
        if (this.fadeR != 0) {
            g.setColor(this.fadeR, this.fadeG, this.fadeB);
            String st = "晨星工作室";
            int sx = ((this.game.getWidth() - GameCanvas.font.stringWidth(st)) >> 1);
            int sy = (this.scrollY + GameCanvas.font.getHeight() * 2);
            g.drawString(st, sx, sy, Graphics.LEFT | Graphics.TOP);
        }

        g.setColor(255, 255, 255);
    }

    /**
     * Clips to the destination rectangle and offsets the whole sheet so only the source region at
     * (sx, sy) shows, then restores the full-canvas clip.
     */
    public void drawFrame(Graphics g, Image image, int cx, int cy, int sx, int sy, int width, int height) {
        g.setClip(cx, cy, width, height);
        g.drawImage(image, cx - sx, (cy - sy), Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, game.getWidth(), game.getHeight());
    }

    public void keyReleased(int value) {
    }

    public void hideNotify() {
    }

    public void showNotify() {
    }

    /**
     * Only the logo wait reads timer, so a key press matters only in phases 0 and 3.
     */
    public void keyPressed(int value) {
        timer = 999;
    }
}
