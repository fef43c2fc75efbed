/*
 * Asks for the height, the second calculator step. It is built by CalcA and holds on to it so the
 * age stays reachable. OK with a non-empty entry creates CalcC, which computes the result in its
 * constructor. Back shows the age form again with its typed value still there.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

class CalcB implements CommandListener {
  
  MIDlet midlet;
  CalcA calca;
  CalcC calcc;
  Display display;
  Form form;
  TextField text;
  private Command okCmd = new Command("OK", Command.OK, 1);
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  
  
  CalcB(MIDlet midlet, CalcA calca) {
    
    this.midlet = midlet;
    this.calca = calca;
    display = Display.getDisplay(midlet);
    
    form = new Form("Возраст/рост");
    text = new TextField("Ваш рост", "", 3, TextField.NUMERIC);
    form.append(text);
    form.addCommand(okCmd);
    form.addCommand(backCmd);
    form.setCommandListener(this);
    
    display.setCurrent(form);
  }
  
  public void commandAction(Command c, Displayable s) {
    // Uses the same empty-entry guard as the age step, and each OK builds a fresh CalcC.
    if (c == okCmd && text.getString().length() > 0) {
      calcc = new CalcC(midlet, this);
    }
    if (c == backCmd) {
      display.setCurrent(calca.form);
    }
  }
}
