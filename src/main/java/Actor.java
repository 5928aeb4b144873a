/*
 * Declares the lifecycle, per-tick, drawing and key-input callbacks that a screen component
 * implements.
 */
import javax.microedition.lcdui.Graphics;

public interface Actor {
   void release();

   void load();

   void update();

   void draw(Graphics g);

   void keyPressed(int mode);

   void keyReleased(int value);

   void hideNotify();

   void showNotify();
}
