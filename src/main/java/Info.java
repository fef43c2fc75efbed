/*
 * Shows a description text in an alert that stays until Back is pressed, then returns to the
 * NameList passed in. That list is displayed again as it is, not rebuilt.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

class Info implements CommandListener {

  MIDlet midlet;
  Display display;
  Alert text;
  NameList namelist;
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  
  Info(MIDlet midlet, NameList namelist, String desc) {
    this.midlet = midlet;
    this.namelist = namelist;
    display = Display.getDisplay(midlet);
    
    text = new Alert("Инфо", desc, null, AlertType.INFO);
    // Without FOREVER, the alert would close on its own timeout.
    text.setTimeout(Alert.FOREVER);
    text.addCommand(backCmd);
    text.setCommandListener(this);
    display.setCurrent(text);
  }
  
  public void commandAction(Command c, Displayable s) {
    if (c == backCmd) {
      display.setCurrent(namelist);
    }
  }
}
