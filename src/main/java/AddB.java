import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Second form for saving a dish: it asks for the description, then stores the record using the
 * name and category held by AddA.
 */
class AddB implements CommandListener {

  Form form;
  TextField text;
  private Command okCmd;
  private Command backCmd;
  MIDlet midlet;
  Display display;
  AddA adda;
  
  AddB(MIDlet parent, AddA adda) {
    okCmd = new Command("OK", Command.OK, 1);
    backCmd = new Command("Назад", Command.BACK, 2);
    midlet = parent;
    this.adda = adda;
    form = new Form("Описание");
    text = new TextField("Описание", "", 20, TextField.ANY);
    form.append(text);
    form.addCommand(okCmd);
    form.addCommand(backCmd);
    form.setCommandListener(this);
    display = Display.getDisplay(midlet);
    display.setCurrent(form);
  }
  
  public void commandAction(Command c, Displayable s) {
     if (c == okCmd || c == List.SELECT_COMMAND) {
       // The stored number is a whole-number percentage of counter over counter2, for example 250
       // * 100 / 200 = 125. Menu opens this flow only when counter2 > 0.
       // After saving, control returns to the main screen. If the save fails, the form stays.
       if (Database.AddRMS(adda.text.getString(), text.getString(), 
                       adda.menuready.menu.screen.counter * 100 / adda.menuready.menu.screen.counter2,
                       adda.menuready.type)) 
        display.setCurrent(adda.menuready.menu.screen);
     }
     if (c == backCmd) {
       display.setCurrent(adda.menuready.list);
     }
   }
}
