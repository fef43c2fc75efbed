/*
 * Second-level list of product categories. Choosing an entry maps its index to a Database category
 * constant and opens a NameList for that category, with this object as its parent so Back can come
 * here. Back on this list returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

class MenuProducts implements CommandListener {

  List list;
  private Command okCmd = new Command("OK", Command.OK, 1);
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  MIDlet midlet;
  Display display;
  Menu menu;
  NameList namelist;
  
  MenuProducts(MIDlet midlet, Menu menu) {
    this.midlet = midlet;
    this.menu = menu;
    list = new List("Продукты", List.IMPLICIT);
    
    list.append("Овощи", null);
    list.append("Фрукты и ягоды", null);
    list.append("Белковые продукты", null);
    list.append("Мясо", null);
    list.append("Рыба", null);
    list.append("Напитки", null);
    list.append("Углеводные продукты", null);
    list.append("Алкогольные напитки", null);
    list.append("Жирные продукты", null);
     
    display = Display.getDisplay(midlet);
    list.addCommand(okCmd);
    list.addCommand(backCmd);
    list.setCommandListener(this);
    
    display.setCurrent(list);
   }
   
   public void commandAction(Command c, Displayable s) {
     if (c == okCmd || c == List.SELECT_COMMAND) {
       switch(list.getSelectedIndex()) {
         // The list order must match these cases. Index 0 is the first appended entry, so
         // inserting an entry shifts every mapping below it. This class passes itself as the
         // second NameList argument, while MenuReady passes itself as the third, and the remaining
         // parent slots stay null.
         case 0: namelist = new NameList(midlet, this, null, null, "", Database.VEGETABLE); break;
         case 1: namelist = new NameList(midlet, this, null, null, "", Database.FRUBERRY); break;
         case 2: namelist = new NameList(midlet, this, null, null, "", Database.PROTEIN); break;
         case 3: namelist = new NameList(midlet, this, null, null, "", Database.MEAT); break;
         case 4: namelist = new NameList(midlet, this, null, null, "", Database.FISH); break;
         case 5: namelist = new NameList(midlet, this, null, null, "", Database.DRINK); break;
         case 6: namelist = new NameList(midlet, this, null, null, "", Database.CARBOHYD); break;
         case 7: namelist = new NameList(midlet, this, null, null, "", Database.ALCDRINK); break;
         case 8: namelist = new NameList(midlet, this, null, null, "", Database.RICHPROD); break;
       
       }
    }
    // Returns to the existing Menu list object instead of building a new one.
    if (c == backCmd) {
      display.setCurrent(menu.list);
     }
   }
}
