/*
 * Shows a search form with one text field; OK with non-empty text opens a NameList filtered by
 * name prefix, and Back returns to the menu list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

class Search implements CommandListener
{
	MIDlet midlet;
	Menu menu;
	Display display;
	Form form;
	TextField text;
	private Command okCmd= new Command("OK", Command.OK, 1);
	private Command backCmd= new Command("Назад", Command.BACK, 2);
	NameList namelist;

	Search(MIDlet m, Menu mn)
	{
		midlet=m;
		menu=mn;
		display = Display.getDisplay(midlet);
		form = new Form("Поиск");
		// Accepts up to 20 characters of any input.
		text = new TextField("Название", "", 20, TextField.ANY);
		form.append(text);
		form.addCommand(okCmd);
		form.addCommand(backCmd);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c==okCmd) {
			if (text.getString().length()>0) {
				// No menus are passed, so NameList sends OK and Back to this object's menu screen
				// and form; type 0 only decides which commands are added.
				namelist=new NameList(midlet, null, null, this, text.getString(), 0);
			}
		}

		if (c==backCmd)
		{
			display.setCurrent(menu.list);
		}
	}
}
