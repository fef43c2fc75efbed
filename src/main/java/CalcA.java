/*
 * Asks for the age, the first of three screens in the daily calorie calculator. OK advances only
 * with a non-empty entry and creates CalcB, which keeps a reference back here so CalcC can read
 * this field later. Back returns to the main menu list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

class CalcA implements CommandListener {
  
  MIDlet midlet;
  Menu menu;
  CalcB calcb;
  Display display;
  Form form;
  TextField text;
  private Command okCmd = new Command("OK", Command.OK, 1);
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  
  
  CalcA(MIDlet midlet, Menu menu) {
    
    this.midlet = midlet;
    this.menu = menu;
    display = Display.getDisplay(midlet);
    
    form = new Form("Возраст/рост");
    text = new TextField("Ваш возраст", "", 3, TextField.NUMERIC);
    form.append(text);
    form.addCommand(okCmd);
    form.addCommand(backCmd);
    form.setCommandListener(this);
    
    display.setCurrent(form);
  }
  
  public void commandAction(Command c, Displayable s) {
    // An empty field keeps the user on this form, so CalcC never parses an empty age.
    if (c == okCmd && text.getString().length() > 0) {
      calcb = new CalcB(midlet, this);
    }
    if (c == backCmd) {
      display.setCurrent(menu.list);
    }
  }
}
