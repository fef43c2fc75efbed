/*
 * Collects the dish name, the first of two save forms. OK opens AddB, which reads this form's text
 * and the MenuReady link held here to build the record. Back returns to the category list of the
 * MenuReady that opened it, and the typed name is dropped along with this object.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

class AddA implements CommandListener {

  Form form;
  TextField text;
  private Command okCmd;
  private Command backCmd;
  MIDlet midlet;
  Display display;
  /**
   * Gives Back the category list to return to, and gives AddB the category type and the Screen
   * counters.
   */
  MenuReady menuready;
  
  AddA(MIDlet parent, MenuReady menuready) {
    okCmd = new Command("OK", Command.OK, 1);
    backCmd = new Command("Назад", Command.BACK, 2);
    midlet = parent;
    this.menuready = menuready;
    form = new Form("Название");
    text = new TextField("Название", "", 20, TextField.ANY);
    form.append(text);
    form.addCommand(okCmd);
    form.addCommand(backCmd);
    form.setCommandListener(this);
    display = Display.getDisplay(midlet);
    display.setCurrent(form);
  }
  
  public void commandAction(Command c, Displayable s) {
     if (c == okCmd || c == List.SELECT_COMMAND) {
       new AddB(midlet, this);
     }
     if (c == backCmd) {
       display.setCurrent(menuready.list);
     }
   }
}
