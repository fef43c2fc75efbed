import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Test helper: starts CCounter in MicroEmulator's headless host and acts on it as a user does,
 * through the screens the program shows and their own commands.
 */
class Phone {

	CCounter midlet;

	Phone() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "CCounter"});
		awaitStart(null);
	}

	/** Ends the program as Выход does and starts it again in the same host, record store kept. */
	void restart() {
		CCounter old = midlet;
		old.notifyDestroyed();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		awaitStart(old);
	}

	private void awaitStart(MIDlet old) {
		for (int i = 0; i < 500; i++) {
			MIDlet m = MIDletBridge.getCurrentMIDlet();
			if (m instanceof CCounter && m != old && ((CCounter) m).screen != null
					&& Display.getDisplay(m).getCurrent() == ((CCounter) m).screen) {
				midlet = (CCounter) m;
				return;
			}
			pause();
		}
		fail("CCounter did not start");
	}

	boolean running() {
		return MIDletBridge.getCurrentMIDlet() == midlet;
	}

	Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Gives the current screen's command with this label, as its soft key does. */
	void press(String label) {
		Displayable d = current();
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command(d, label), d);
	}

	/** Selects the list item with this text and gives the list's select command. */
	void pick(String item) {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(item)) {
				list.setSelectedIndex(i, true);
				MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(List.SELECT_COMMAND, list);
				return;
			}
		fail("no item " + item + " in " + list.getTitle());
	}

	/** Types into the current form's field. */
	void type(String text) {
		((TextField) ((Form) current()).get(0)).setString(text);
	}

	/** Gives the command and waits for the screen that it shows. */
	Displayable go(String label) {
		Displayable before = current();
		press(label);
		return after(before);
	}

	/** Picks list items one after another, each on the screen the one before showed. */
	Displayable open(String... items) {
		for (int i = 0; i < items.length; i++) {
			Displayable before = current();
			pick(items[i]);
			after(before);
		}
		return current();
	}

	/** Asserts that the screen shown does not change. */
	void stays(Displayable d) {
		for (int i = 0; i < 20; i++) {
			pause();
			if (current() != d)
				fail("the screen changed to " + current());
		}
	}

	/** Waits until the screen that was current before the last action is replaced. */
	Displayable after(Displayable before) {
		for (int i = 0; i < 500 && current() == before; i++)
			pause();
		if (current() == before)
			fail("the screen stayed " + before);
		return current();
	}

	/** Adds the first product of a category at 100 g, the weight a list opens at. */
	void addFirst(String category) {
		go("Меню");
		NameList list = (NameList) open("Продукты", category);
		painted(list);
		go("OK");
	}

	/** The texts that the canvas draws, in order; painting also sets the item a NameList shows. */
	static String painted(Canvas c) {
		final StringBuffer text = new StringBuffer();
		Graphics g = new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s.trim()).append('\n');
			}
		};
		if (c instanceof Screen)
			((Screen) c).paint(g);
		else
			((NameList) c).paint(g);
		return text.toString();
	}

	static Command command(Displayable d, String label) {
		try {
			Method m = Displayable.class.getDeclaredMethod("getCommands");
			m.setAccessible(true);
			Vector commands = (Vector) m.invoke(d);
			for (int i = 0; i < commands.size(); i++)
				if (((Command) commands.elementAt(i)).getLabel().equals(label))
					return (Command) commands.elementAt(i);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		fail("no command " + label + " on " + d);
		return null;
	}

	private static void pause() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
