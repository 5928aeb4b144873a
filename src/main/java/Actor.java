import javax.microedition.lcdui.Graphics;

public interface Actor {
   void step();

   void clear();

   void onStart();

   void draw(Graphics g);

   void setMode(int mode);

   void onHit(int value);

   void onEnd();

   void onStop();
}
