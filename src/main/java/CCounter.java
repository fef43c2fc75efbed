import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CCounter extends MIDlet {
  
  public Display display = Display.getDisplay(this);
  public Screen screen;
  
  /**
   * Screen is the first displayable. Every Back chain ends at it. A resume after pauseApp keeps
   * the same Screen, so its table stays.
   */
  public void startApp() {
    if (screen == null) screen = new Screen(this);
    display.setCurrent(screen);
  }
  
  public void pauseApp() {}
  
  public void destroyApp(boolean unconditional) {
    display = null;
    screen = null;
  }
}
