/*
 * Drives the running CCounter through a Phone, one user task per test, and checks the screens,
 * painted text, table vectors and record store that result. Each test gets a new Phone from
 * start(), so it begins on the main screen with an empty table. The static helpers read what the
 * program keeps: records() counts the record store, countAll reloads the whole table so expected
 * counts do not depend on a list's own filtering, and find looks a name up in a list's loaded
 * data.
 */
import java.util.function.Predicate;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** One test a job of ../shared/JOBS.md, each walked through the running MIDlet. */
public class JobsTest {

	/**
	 * Replaced before every test, so no screen, table or list state carries over from one test to
	 * the next.
	 */
	Phone p;

	@Before
	public void start() {
		p = new Phone();
	}

	static int records() throws Exception {
		// Passing true creates the store if it is absent, so the count is 0 before any save
		// instead of an exception; the store is closed again before returning.
		RecordStore rs = RecordStore.openRecordStore("CCOUNTER.001", true);
		int n = rs.getNumRecords();
		rs.closeRecordStore();
		return n;
	}

	/** How many items of the whole table, as a list's Database loads it, pass the test. */
	static int countAll(Predicate<DatabaseItem> test) {
		// The no-argument Add loads every item, so the counts come from the full table rather than
		// from any category filter.
		Database all = new Database();
		all.Add();
		int n = 0;
		for (int i = 0; i < all.data.size(); i++)
			if (test.test((DatabaseItem) all.data.elementAt(i)))
				n++;
		return n;
	}

	/**
	 * Returns null when no item has that name, which deleteRemovesSavedDishOnly relies on.
	 */
	static DatabaseItem find(NameList list, String name) {
		for (int i = 0; i < list.db.data.size(); i++)
			if (((DatabaseItem) list.db.data.elementAt(i)).name.equals(name))
				return (DatabaseItem) list.db.data.elementAt(i);
		return null;
	}

	@Test
	public void startShowsMainScreenWithMenu() throws Exception {
		assertSame(p.midlet.screen, p.current());
		assertEquals("Счетчик калорий для мобильных телефонов", Phone.painted(p.midlet.screen).replace('\n', ' ').trim());
		assertEquals("Меню", Phone.command(p.current(), "Меню").getLabel());

		// Keeps the screen before pause and resume so the test can check that the same object and
		// its one row survive.
		Screen s = p.midlet.screen;
		p.addFirst("Овощи");
		MIDletAccess host = MIDletBridge.getMIDletAccess(p.midlet);
		host.pauseApp();
		host.startApp();
		assertSame(s, p.midlet.screen);
		assertSame(s, p.current());
		assertEquals(1, s.TableName.size());
	}

	@Test
	public void addProductFromCategory() {
		p.go("Меню");
		NameList list = (NameList) p.open("Продукты", "Овощи");
		// The list must hold exactly the VEGETABLE items, and each name must compare no lower than
		// the one before it.
		assertEquals(countAll(item -> item.type == Database.VEGETABLE), list.db.data.size());
		for (int i = 1; i < list.db.data.size(); i++) {
			DatabaseItem item = (DatabaseItem) list.db.data.elementAt(i);
			assertEquals(Database.VEGETABLE, item.type);
			assertTrue(((DatabaseItem) list.db.data.elementAt(i - 1)).name.compareTo(item.name) <= 0);
		}
		// Painted lines are name, kcal and weight; a list opens on its first item at 100 g.
		assertEquals("Баклажаны консерв.\n55ккал\n< 100 г. >\n", Phone.painted(list));
		list.keyPressed(Canvas.KEY_NUM2);
		list.keyPressed(Canvas.KEY_POUND);
		assertEquals("Горох вареный\n105ккал\n< 150 г. >\n", Phone.painted(list));
		assertSame(p.midlet.screen, p.go("OK"));
		// The table shows the weight chosen in the list, 150 g, and the total equals this single
		// row's 105 kcal.
		assertEquals("Горох вареный\n150г\n105ккал\nВсего: 105 ккал\n", Phone.painted(p.midlet.screen));

		p.go("Меню");
		p.open("Продукты", "Фрукты и ягоды");
		assertEquals("Продукты", p.go("Назад").getTitle());
	}

	@Test
	public void arrowsScrollTableHalfAScreenWithinItsEnds() {
		Screen s = p.midlet.screen;
		for (int i = 0; i < 40; i++)
			s.Add(new DatabaseItem("Хлеб", 250, Database.CARBOHYD), 100);
		s.keyPressed(s.getKeyCode(Canvas.DOWN));
		assertEquals(-(s.getHeight() / 2), Screen.scrollY);
		for (int i = 0; i < 20; i++)
			s.keyPressed(s.getKeyCode(Canvas.DOWN));
		assertEquals(-40 * s.font.getHeight(), Screen.scrollY);
		for (int i = 0; i < 20; i++)
			s.keyPressed(s.getKeyCode(Canvas.UP));
		assertEquals(0, Screen.scrollY);
		for (int i = 0; i < 20; i++)
			s.keyPressed(s.getKeyCode(Canvas.RIGHT));
		assertEquals(-s.width1 - s.width2, Screen.scrollX);
		for (int i = 0; i < 20; i++)
			s.keyPressed(s.getKeyCode(Canvas.LEFT));
		assertEquals(0, Screen.scrollX);
	}

	@Test
	public void browseDishesWithTheirIngredients() {
		p.go("Меню");
		NameList list = (NameList) p.open("Готовые блюда", "Салаты");
		assertTrue(list.db.data.size() > 0);
		for (int i = 0; i < list.db.data.size(); i++)
			assertEquals(Database.SALAD, ((DatabaseItem) list.db.data.elementAt(i)).type);
		// Painting sets list.item, so it is read only after this call.
		Phone.painted(list);
		DatabaseItem shown = list.item;
		Alert info = (Alert) p.go("Инфо");
		assertTrue(shown.desc.length() > 0);
		assertEquals(shown.desc, info.getString());
		assertSame(list, p.go("Назад"));
		assertSame(p.midlet.screen, p.go("OK"));
		assertEquals(shown.name, p.midlet.screen.TableName.elementAt(0));
	}

	@Test
	public void searchFindsNamesStartingWithQuery() {
		p.go("Меню");
		p.open("Поиск");
		p.type("кар");
		NameList list = (NameList) p.go("OK");
		// The expected count uses toLowerCase and startsWith on the full table, and the list must
		// match it exactly.
		int found = countAll(item -> item.name.toLowerCase().startsWith("кар"));
		assertTrue(found > 0);
		assertEquals(found, list.db.data.size());
		assertTrue(Phone.painted(list).startsWith("Карась\n"));
	}

	@Test
	public void savedDishIsListedAlsoAfterRestart() throws Exception {
		p.addFirst("Овощи");
		p.addFirst("Мясо");
		Screen s = p.midlet.screen;
		// Two first products at 100 g each give a total weight of 200.
		assertEquals(200, s.counter2);
		p.go("Меню");
		p.open("Сохранить", "Супы");
		p.type("Мой суп");
		p.go("OK");
		p.type("вода, лук");
		assertSame(s, p.go("OK"));
		assertEquals(1, records());

		p.restart();
		p.go("Меню");
		NameList list = (NameList) p.open("Готовые блюда", "Супы");
		DatabaseItem dish = find(list, "Мой суп");
		assertEquals("вода, лук", dish.desc);
		// The saved dish stores the table's kcal scaled to 100 g: for example, 300 kcal over 200 g
		// is stored as 300 * 100 / 200 = 150.
		assertEquals(s.counter * 100 / 200, dish.num);
		assertEquals(Database.SOUP, dish.type);
	}

	@Test
	public void deleteRemovesSavedDishOnly() throws Exception {
		Database.AddRMS("Мой салат", "", 54, Database.SALAD);
		p.go("Меню");
		NameList list = (NameList) p.open("Готовые блюда", "Салаты");
		int size = list.db.data.size();
		// Bounded by the list size, so the loop still ends if the saved salad is never shown.
		for (int i = 0; i < size && !Phone.painted(list).startsWith("Мой салат\n"); i++)
			list.keyPressed(Canvas.KEY_STAR);
		p.press("Удалить");
		assertEquals(size - 1, list.db.data.size());
		assertEquals(null, find(list, "Мой салат"));
		// The deleted record is gone from the store as well as from the list.
		assertEquals(0, records());

		Phone.painted(list);
		String builtIn = list.item.name;
		// Deleting a built-in item leaves the size unchanged, so only record-store items can be
		// removed.
		p.press("Удалить");
		assertEquals(size - 1, list.db.data.size());
		assertEquals(builtIn, find(list, builtIn).name);
	}

	@Test
	public void resetEmptiesTable() {
		p.addFirst("Рыба");
		p.go("Меню");
		Screen s = (Screen) p.open("Сброс");
		assertEquals(0, s.TableName.size() + s.TableSize.size() + s.TableNum.size());
		assertEquals(0, s.counter);
		assertEquals(0, s.counter2);
	}

	@Test
	public void dailyNormFromAgeAndHeight() {
		p.go("Меню");
		p.open("Возраст/рост");
		p.type("22");
		p.go("OK");
		p.type("160");
		Alert norm = (Alert) p.go("OK");
		// For age 22 and height 160 the norm is 1210, and 1573 is 1.3 times that.
		assertEquals("Тебе нужно потреблять 1210 ккал, чтобы терять вес, или 1573 ккал, чтобы удерживать вес.", norm.getString());
		assertEquals("Ваш рост", ((TextField) ((Form) p.go("Назад")).get(0)).getLabel());
		assertEquals("Ваш возраст", ((TextField) ((Form) p.go("Назад")).get(0)).getLabel());
		assertEquals("Меню", p.go("Назад").getTitle());
	}

	@Test
	public void exitEndsMidlet() throws Exception {
		p.go("Меню");
		p.pick("Выход");
		// Polls for up to about one second, 100 times 10 ms, until the MIDlet is no longer
		// current.
		for (int i = 0; i < 100 && p.running(); i++)
			Thread.sleep(10);
		assertFalse(p.running());
	}
}
