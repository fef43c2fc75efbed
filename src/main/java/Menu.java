/*
 * Main menu list that sends the user to each feature. Each selection builds a new screen object
 * for that feature and passes this Menu, so the child can return to its list. It also resets the
 * running totals held on Screen and ends the application. Back returns to Screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

class Menu implements CommandListener {

  List list;
  private Command okCmd = new Command("OK", Command.OK, 1);
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  public MIDlet midlet;
  Display display;
  Screen screen;
  MenuProducts menuproducts;
  MenuReady menuready;
  Search search;
  CalcA calca;
    
  Menu(MIDlet midlet, Screen screen) {
     
    this.midlet = midlet;
    this.screen = screen;
    list = new List("Меню", List.IMPLICIT);
    
    list.append("Продукты", null);
    list.append("Готовые блюда", null);
    list.append("Поиск", null);
    list.append("Сохранить", null);
    list.append("Сброс", null);
    list.append("Возраст/рост", null);
    list.append("Выход", null);
      
    display = Display.getDisplay(midlet);
    list.addCommand(okCmd);
    list.addCommand(backCmd);
    list.setCommandListener(this);
     
    display.setCurrent(list);
  }
  
  public void commandAction(Command c, Displayable s) {
    if (c == okCmd || c == List.SELECT_COMMAND) {
      switch(list.getSelectedIndex()) {
        case 0: menuproducts = new MenuProducts(midlet, this); break;
        case 1: menuready = new MenuReady(midlet, this, 0); break;
        case 2: search = new Search(midlet, this); break;
        // Save opens MenuReady in save mode only when counter2 is positive, which keeps the
        // percentage division in AddB from dividing by zero. Otherwise nothing happens.
        case 3: if (screen.counter2 > 0) menuready = new MenuReady(midlet, this, 1); break;
        // Reset zeroes both counters and empties the three Screen vectors together, then shows
        // Screen with the now empty table.
        case 4: screen.counter = 0; screen.counter2 = 0; screen.TableName.removeAllElements(); screen.TableSize.removeAllElements(); screen.TableNum.removeAllElements();
                display.setCurrent(screen); break; 
        case 5: calca = new CalcA(midlet, this); break;
        // notifyDestroyed ends the MIDlet without the platform calling destroyApp.
        case 6: midlet.notifyDestroyed(); break;
      }   
    }
    if (c == backCmd) {
      display.setCurrent(screen);
    }
  }
}
