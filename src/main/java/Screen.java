/*
 * Holds a calorie table as three parallel vectors of name, gram and kcal strings, with running
 * totals counter (kcal) and counter2 (grams). Add appends one row and recomputes the column
 * widths. paint uses those widths to place the columns, and keyPressed uses them to limit
 * horizontal scrolling. The scroll offsets and widths are static, so every Screen instance shares
 * them. With no rows, paint shows a wrapped title and records its line count, which limits
 * vertical scrolling.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

class Screen extends Canvas implements CommandListener
{
	
	public static int scrollX=0;
	public static int scrollY=0;
	public static int width1=0, width2=0, width3=0; 

	public MIDlet midlet;
	private Command menuCmd= new Command("Меню", Command.ITEM , 1);

	public Vector TableName, TableSize, TableNum;
	public int counter=0, counter2=0;	//кол-во калорий, кол-во грамм
	Font font;
	Display display;
	Menu menu;
	/**
	 * Number of lines the title wrapped into on the last empty-table paint; keyPressed uses it as
	 * the scroll limit.
	 */
	int line;

	public Screen(MIDlet m)
	{
		super();
		midlet=m;
		display = Display.getDisplay(midlet);
		this.addCommand(menuCmd);
		this.setCommandListener(this);
		font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		TableName=new Vector();
		TableSize=new Vector();
		TableNum=new Vector();
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c==menuCmd)
			menu = new Menu(midlet, this);
	}

	/**
	 * Each width is the widest string in its column plus 10 pixels of padding; one index reads all
	 * three vectors, so they must stay the same length.
	 */
	void UpdateWidth()
	{
		width1=0; width2=0; width3=0;
		for (int i=0; i<TableName.size(); i++)
		{
			if (font.stringWidth((String)(TableName.elementAt(i)))>width1)
				width1=font.stringWidth((String)(TableName.elementAt(i)));
			if (font.stringWidth((String)(TableSize.elementAt(i)))>width2)
				width2=font.stringWidth((String)(TableSize.elementAt(i)));
			if (font.stringWidth((String)(TableNum.elementAt(i)))>width3)
				width3=font.stringWidth((String)(TableNum.elementAt(i)));
		}
		width1+=10; width2+=10; width3+=10;
	}

	public void Add(DatabaseItem item, int num)
	{
		TableName.addElement(item.name);
		TableSize.addElement(num+"г");
		// Row calories are item.num per 100 g times the weight, with integer division; 52 per 100
		// g at 25 g gives 13.
		counter+=item.num*num/100;
		counter2+=num;
		TableNum.addElement((item.num*num/100)+"ккал");
		UpdateWidth();
	}

    protected void keyPressed (int keyCode)
	{
    	// Offsets are added to draw positions, so UP raises scrollY and moves the content down;
    	// each press shifts it by half a screen.
    	switch (getGameAction (keyCode)) {
      		case Canvas.UP: 
				scrollY+=getHeight()/2; 
				break;
			case Canvas.LEFT:
				scrollX+=getWidth()/2; 
				break;
			case Canvas.RIGHT:
				scrollX-=getWidth()/2; 
				break;
			case Canvas.DOWN:
				scrollY-=getHeight()/2; 
				break;
		}
		// scrollX and scrollY are clamped to at most 0, so the content never starts below or to
		// the right of the top-left corner.
		if (scrollY>0)
			scrollY=0;
		if (scrollX>0)
			scrollX=0;
		if (TableName.size()>0)
		{
			// Vertical scrolling stops when the total line, one row below the table, reaches the
			// top; horizontal scrolling stops when the kcal column's left edge reaches x=0.
			if (scrollY<-TableName.size()*font.getHeight())
				scrollY=-TableName.size()*font.getHeight();
			if (scrollX<-width1-width2)
				scrollX=-width1-width2;
		}
		else
		{
			scrollX=0;
			if (scrollY<-line*font.getHeight())
				scrollY=-line*font.getHeight();
		}
		repaint();
    }

    protected void paint(Graphics g) 
	{
		String str;
		int pos=0, spos=0, i;

		g.setFont(font);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);

		if (TableName.size()>0)
		{
			for (int y=0; y<TableName.size(); y++)
			{
				g.drawString((String)(TableName.elementAt(y)), scrollX+5, y*font.getHeight()+ scrollY, Graphics.TOP | Graphics.LEFT);
				g.drawString((String)(TableSize.elementAt(y)), scrollX+width1+5, y*font.getHeight()+ scrollY, Graphics.TOP | Graphics.LEFT);
				g.drawString((String)(TableNum.elementAt(y)), scrollX+width1+width2+5, y*font.getHeight()+ scrollY, Graphics.TOP | Graphics.LEFT);
				// A horizontal rule sits above each row; its left end stays at x=0 while its right
				// end follows scrollX.
				g.drawLine(0, y*font.getHeight()+ scrollY, scrollX+width1+width2+width3, y*font.getHeight()+ scrollY);
			}
			// Bottom rule, then vertical borders at x=0 and after each column.
			g.drawLine(0, TableName.size()*font.getHeight()+ scrollY, scrollX+width1+width2+width3, TableName.size()*font.getHeight()+ scrollY);
			g.drawLine(0, scrollY, 0, TableName.size()*font.getHeight()+ scrollY);
			g.drawLine(scrollX+width1, scrollY, scrollX+width1, TableName.size()*font.getHeight()+ scrollY);
			g.drawLine(scrollX+width1+width2, scrollY, scrollX+width1+width2, TableName.size()*font.getHeight()+ scrollY);
			g.drawLine(scrollX+width1+width2+width3, scrollY, scrollX+width1+width2+width3, TableName.size()*font.getHeight()+ scrollY);

			// Total calories are drawn just below the last row.
			g.drawString("Всего: "+counter+" ккал", scrollX, TableName.size()*font.getHeight()+scrollY, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			str="Счетчик калорий для мобильных телефонов";
			i=0;
			spos=i;
			pos=i;
			str=str+" ";
			line=0;
			//перенос текста по словам
			for (i=pos; i<str.length(); i++) {
				if (str.charAt(i)==' ') {
					// Once the text up to this space reaches the screen width, the line ends at
					// the previous space spos, and drawing resumes one character after it.
					if (font.stringWidth(str.substring(pos, i))>=getWidth()) {
						g.drawString(str.substring(pos, spos), scrollX, scrollY+line*font.getHeight (), Graphics.TOP | Graphics.LEFT);
						spos++;
						pos=spos;
						line++;
					}
					spos=i;
				}
			}
			g.drawString(str.substring(pos), scrollX, scrollY+line*font.getHeight (), Graphics.TOP | Graphics.LEFT);
		}
    }

}
