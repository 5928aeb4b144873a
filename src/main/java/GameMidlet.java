/*
 * MIDlet entry point that creates the display and one static GameCanvas, shows the canvas on start
 * and releases it on destroy, ignoring any exception. Static helpers load images, draw one tile
 * from a sheet and pick bounded random numbers.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet extends MIDlet {

    public boolean soundEnabled = true;
    static GameCanvas gameCanvas;
    public Display display;

    public GameMidlet() {
        display = Display.getDisplay(this);
        gameCanvas = new GameCanvas(this);
    }

    protected void startApp() throws MIDletStateChangeException {
        display.setCurrent(gameCanvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean accept) throws MIDletStateChangeException {
        try {
            gameCanvas.release();
        } catch (Exception err) {
        }
    }

    /**
     * Returns img unchanged when it is already loaded; otherwise it skips the first byte of the
     * resource and decodes the rest. Any failure is printed and gives null.
     */
    public static Image loadImage(Image img, String filename) {
        if (img != null) {
            return img;
        }
        Image image = null;
        try {
            InputStream is = BattleScreen.canvas.getClass().getResourceAsStream(filename);
            // the resource starts with one extra byte before the image data
            is.read();
            image = Image.createImage(is);
            is.close();
            is = null;
            return image;
        } catch (Exception e) {
            System.out.println(e.toString());
            return image;
        }

    }

    public static void drawTile(Graphics g, Image image, int cx, int cy, int w, int h, int index) {
        // Tiles are numbered row by row. On a 64-wide sheet with w=h=16 there are 4 columns, so
        // index 6 is column 2, row 1, and the sheet is drawn at (cx-32, cy-16).
        int totalCols = image.getWidth() / w;
        g.setClip(cx, cy, w, h);
        int lx = cx - index % totalCols * w;
        int ty = cy - index / totalCols * h;
        g.drawImage(image, lx, ty, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, gameCanvas.getWidth(), gameCanvas.getHeight());
    }

    public static int randomInt(Random rnd, int mod) {
        int ret = -1;
        if (rnd != null) {
            // Clearing the sign bit keeps the result in 0..mod-1. A null Random gives -1.
            ret = (rnd.nextInt() & 0x7FFFFFFF) % mod;
        }
        return ret;
    }



}
