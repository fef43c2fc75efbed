/*
 * Category list of ready dishes, used in two modes set by flag. With 0 it opens a NameList of the
 * chosen category; with 1 it starts the two-form save flow in AddA. The chosen category is kept in
 * type, which AddB reads when writing the record. The list is the screen those forms return to.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

class MenuReady implements CommandListener {

  List list;
  Form form;
  TextField text;
  TextField desc;
  private Command okCmd = new Command("OK", Command.OK, 1);
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  MIDlet midlet;
  Display display;
  Menu menu;
  NameList namelist;
  int flag;
  /**
   * Stays 0 until a row is chosen; each OK or select overwrites it before any child screen opens.
   */
  int type = 0;
  
  MenuReady(MIDlet midlet, Menu menu, int flag) {
    this.midlet = midlet;
    this.menu = menu;
    this.flag = flag;
    if (this.flag == 0) list = new List("Готовые блюда", List.IMPLICIT);
    else list = new List("Сохранить", List.IMPLICIT);
    
    list.append("Салаты", null);
    list.append("Супы", null);
    list.append("Вторые блюда", null);
    list.append("Бутерброды", null);
    list.append("Десерты", null);
    list.append("Алкогольные коктейли", null);
      
    display = Display.getDisplay(midlet);
    list.addCommand(okCmd);
    list.addCommand(backCmd);
    list.setCommandListener(this);
     
    display.setCurrent(list);
  }
  
  public void commandAction(Command c, Displayable s) {
    if (c == okCmd || c == List.SELECT_COMMAND) {
      switch(list.getSelectedIndex()) {
        case 0: type = Database.SALAD; break;
        case 1: type = Database.SOUP; break;
        case 2: type = Database.SECOND; break;
        case 3: type = Database.SANDWICH; break;
        case 4: type = Database.DESERT; break;
        case 5: type = Database.ALCOCK; break;
     }
     if (flag == 0) {
       namelist = new NameList(midlet, null, this, null, "", type);
     } else if (flag == 1) {
       new AddA(midlet, this);
     }
    }
    if (c == backCmd) {
      display.setCurrent(menu.list);
    }
  }
}
