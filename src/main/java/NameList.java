/*
 * Shows food items from a Database one at a time on a canvas, lets the user pick a portion weight,
 * and adds the item to a calorie table. The constructor loads the database and filters it either
 * by type code or by a case-insensitive name prefix. It then sorts the list and makes itself the
 * current screen. paint wraps both selection indexes into range and sets item to the selected
 * entry, so keyPressed and commandAction act on the item chosen by the last paint. OK passes the
 * item and weight to the Screen of whichever owner was given (MenuProducts, MenuReady or Search),
 * and Back returns to that owner's view.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

class NameList extends Canvas implements CommandListener
{
	public MIDlet midlet;
	Display display;
	MenuProducts menuproducts;
	MenuReady menuready;
	Search search;
	Database db;
	DatabaseItem item;

	private Command backCmd = new Command("Назад", Command.BACK, 1);
	private Command okCmd= new Command("OK", Command.ITEM , 1);
	private Command infoCmd= new Command("Инфо", Command.ITEM , 2);
	private Command delCmd= new Command("Удалить", Command.ITEM , 3);

	Font font;
	/**
	 * selp indexes the selected entry in db.data and seln indexes num; keyPressed may push either
	 * out of range, and only paint wraps them back.
	 */
	int selp, seln;

	/**
	 * Portion weights in grams, chosen with 0/# or left/right; calories are computed per 100 g of
	 * each.
	 */
	int []num={10,25,50,100,150,200,250,300,400,500};

	NameList(MIDlet m, MenuProducts mp, MenuReady mr, Search s, String sn, int TYPE)
	{
		super();
		String str;
		midlet=m;

		db=new Database();
		db.Add();

		// Category mode keeps only entries whose low four type bits equal TYPE, and remembers
		// which menu opened the list for OK and Back.
		if (sn=="") //все продукты или готовые, зависит от того какой список показан
		{
			if (mp!=null)
				menuproducts=mp; 
			else if (mr!=null)
				menuready=mr;
			// For each index, the inner loop deletes entries at that slot until one matches or the
			// vector ends, so the element that shifts into the slot is always tested.
			for (int i=0; i<db.data.size(); i++)
			{	
				while (i<db.data.size())
				{
					item=((DatabaseItem)(db.data.elementAt(i)));
					if ((item.type & 0x0f)==TYPE)
						break;
					db.data.removeElementAt(i);
				}
			}
		}
		else //поиск продукта по названию
		{
			search=s;
			// Search mode keeps entries whose name starts with sn, comparing both lower-cased; a
			// name shorter than sn gets an empty prefix and is removed.
			sn=ToLowerCase(sn);
			for (int i=0; i<db.data.size(); i++)
			{
				while (i<db.data.size())
				{
					item=(DatabaseItem)(db.data.elementAt(i));
					if (item.name.length()>=sn.length())
					{
						str=item.name.substring(0,sn.length());
					}
					else
						str="";
					str=ToLowerCase(str);
					if (sn.compareTo(str)==0)
						break;
					db.data.removeElementAt(i);
				}
			}
				
		}
		 
		db.Sort();
		// Start at num[3], which is 100 g, on the first entry.
		seln=3;
		selp=0;

		font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		
		display = Display.getDisplay(midlet);
		this.addCommand(okCmd);
		this.addCommand(backCmd);
		// Description and deletion are offered only for type codes from Database.SALAD upward.
		if (TYPE>=Database.SALAD) {
			this.addCommand(infoCmd);
			this.addCommand(delCmd);
		}
		this.setCommandListener(this);
		display.setCurrent(this);
	}

	protected void keyPressed (int keyCode)
	{
		char b, ch;
		// Index into str of the letter group for a pressed digit key; -1 means no letter key was
		// pressed.
		int dir=-1;	//переход на новую букву в списке
		
		// Cyrillic letters grouped by phone keys 2 to 9, in key order.
		String str[]={"абвг", "деёжз", "ийкл", "мноп", "рсту", "фхцч", "шщъыь", "эюя" };
		
		
		switch (keyCode) {
    		case Canvas.KEY_NUM0: seln--; repaint(); return; //0 - уменьшить вес
    		case Canvas.KEY_POUND: seln++; repaint(); return; //# - увеличить вес
    		case Canvas.KEY_NUM1: selp--; repaint(); return; //1 - предыдущий продукт в списке
    		case Canvas.KEY_STAR: selp++; repaint(); return; //* - следующий продукт в списке

    		case Canvas.KEY_NUM2:dir=0; break; //буквы клавиши 2
    		case Canvas.KEY_NUM3:dir=1; break; //буквы клавиши 3
    		case Canvas.KEY_NUM4:dir=2; break; //буквы клавиши 4
    		case Canvas.KEY_NUM5:dir=3; break; //буквы клавиши 5
    		case Canvas.KEY_NUM6: dir=4; break; //буквы клавиши 6
    		case Canvas.KEY_NUM7:dir=5; break; //буквы клавиши 7
    		case Canvas.KEY_NUM8: dir=6; break; //буквы клавиши 8
    		case Canvas.KEY_NUM9:dir=7; break; //буквы клавиши 9
		}

		//нужно перейти на следующий объект, начинающийся на одну из букв клавиши, с переходом по кругу
		if (dir!=-1)
		{
			// Search forward from the entry after selp, then wrap from 0 up to selp, for the first
			// name whose first letter is in the key's group and differs from the current item's
			// first letter. On a name starting with 'б', pressing 2 skips the other 'б' names and
			// lands on the next name starting with 'а', 'в' or 'г'. If nothing matches, the
			// selection stays put.
			b=ToLowerCase(item.name).charAt(0);
			for (int i=selp+1; i<db.data.size(); i++)
			{
				ch=ToLowerCase(((DatabaseItem)(db.data.elementAt(i))).name).charAt(0);
				for (int j=0; j<str[dir].length(); j++)
				{
					if ((b!=ch) && (str[dir].charAt(j)==ch))
					{
						selp=i; 
						repaint();
						return;
					}
				}
			}
			for (int i=0; i<selp; i++)
			{
				ch=ToLowerCase(((DatabaseItem)(db.data.elementAt(i))).name).charAt(0);
				for (int j=0; j<str[dir].length(); j++)
				{
					if ((b!=ch) && (str[dir].charAt(j)==ch))
					{
						selp=i;
						repaint();
						return;
					}
				}
			}
			return;
		}

		// Arrow keys mirror the digit shortcuts: up and down move between products, left and right
		// change the weight.
		switch (getGameAction (keyCode)) {
    		case Canvas.UP:
				selp--; 
				repaint(); 
				break;
   			case Canvas.LEFT:
				seln--; 
				repaint(); 
				break;
      		case Canvas.RIGHT:
				seln++; 
				repaint(); 
				break;
			case Canvas.DOWN:
				selp++; 
				repaint(); 
				break;
		}
    }

	public void commandAction(Command c, Displayable d)
	{
		Screen s;

		// OK, Info and Delete act only when the list has entries; Back works either way.
		if (db.data.size()>0) {
			if (c==okCmd || c==List.SELECT_COMMAND) 
			{
				if (menuproducts!=null)	
					s=menuproducts.menu.screen;
				else if (menuready!=null)
					s=menuready.menu.screen;
				else
					s=search.menu.screen;
				// Adds the item shown by the last paint, at the selected weight, to the owner's
				// table.
				s.Add(item, num[seln]);
				display.setCurrent(s);
			}
			else if (c==infoCmd) {
				new Info(midlet, this, item.desc);
			}
			else if (c==delCmd) {
				// The entry leaves the list only when the record store deletion reports success;
				// if it was the last entry, paint then wraps selp back to 0.
				if (Database.DeleteRMS(item.name, item.num, item.type)) {
					db.data.removeElementAt(selp);
					repaint();
				}
			}
		}

		if (c==backCmd)
		{
			if (menuproducts!=null)
				display.setCurrent(menuproducts.list);
			else if (menuready!=null)
				display.setCurrent(menuready.list);
			else
				display.setCurrent(search.form);
		}
	}

//перевод в нижний регистр с учетом русских символов
	String ToLowerCase(String str)
	{
		// Lowercases with the library call, then maps each uppercase Cyrillic letter explicitly,
		// so prefix matching and first-letter jumps work whatever case the names use.
		return str.toLowerCase().replace('А', 'а').replace('Б', 'б').replace('В', 'в').replace('Г', 'г').replace('Д', 'д').replace('Е', 'е').replace('Ё', 'ё').replace('Ж', 'ж').replace('З', 'з').replace('И', 'и').replace('Й', 'й').replace('К', 'к').replace('Л', 'л').replace('М', 'м').replace('Н', 'н').replace('О', 'о').replace('П', 'п').replace('Р', 'р').replace('С', 'с').replace('Т', 'т').replace('У', 'у').replace('Ф', 'ф').replace('Х', 'х').replace('Ц', 'ц').replace('Ч', 'ч').replace('Ш', 'ш').replace('Щ', 'щ').replace('Ъ', 'ъ').replace('Ы', 'ы').replace('Ь', 'ь').replace('Э', 'э').replace('Ю', 'ю').replace('Я', 'я');  
	}

    protected void paint(Graphics g) 
	{
		int i, pos, spos=0, y;
		String str;

		g.setFont(font);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);


		// An empty list paints only the white background.
		if (db.data.size()>0) {
			// Out-of-range indexes wrap around at both ends; for example selp of -1 becomes the
			// last entry, and seln of 10 becomes 0.
			if (seln<0)
				seln=num.length-1;
			else if (seln>=num.length)
				seln=0;

			if (selp<0)
				selp=db.data.size()-1;
			else if (selp>=db.data.size())
				selp=0;

			y=0;
			// item is refreshed here, so the other methods see the selection as it was last
			// painted.
			item=((DatabaseItem)(db.data.elementAt(selp)));
			// A trailing space makes the last word end at a space, so the loop below handles it
			// like the others.
			str=(item.name)+" ";
			pos=0;
			spos=pos;
			//перенос названия по словам
			for (i=pos; i<str.length(); i++) {
				if (str.charAt(i)==' ') {
					// spos holds the previous space. When the line has a space before this one and
					// the text up to this space is at least as wide as the screen, the line is drawn
					// up to spos and the next line starts just after it.
					if (spos>pos && font.stringWidth(str.substring(pos, i))>=getWidth()) {
						g.drawString(str.substring(pos, spos), 0, y*font.getHeight(), Graphics.TOP | Graphics.LEFT);
						spos++;
						pos=spos;
						y++;
					}
					spos=i;
				}
			}
			if (str.substring(pos).length()>0) {
				g.drawString(str.substring(pos), 0, y*font.getHeight(), Graphics.TOP | Graphics.LEFT);
				y++;
			}
			// Portion calories are item.num per 100 g, scaled with integer division; 250 per 100 g
			// at 150 g gives 375.
			g.drawString((item.num*num[seln]/100)+"ккал", 0, y*font.getHeight(), Graphics.TOP | Graphics.LEFT);

			// The current weight is drawn centred on the bottom line.
			g.drawString("< "+num[seln]+" г. >", getWidth()/2, getHeight()-font.getHeight (),  Graphics.TOP | Graphics.HCENTER);
		}
    }


}
