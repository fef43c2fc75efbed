/*
 * Checks the edge cases behind the user tasks: age bands and the height range of the daily norm,
 * case and whole-query matching in search, key wraparound in a product list, sorting with
 * duplicate names, exact-match delete in the record store, truncation of table rows, and menus or
 * forms that ignore empty input. Most tests act through a fresh Phone; the sort and record-store
 * tests call Database directly. norm and lastVegetable each leave the program on a known screen,
 * so one test can repeat them.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on, related cases grouped. */
public class RulesTest {

	Phone p;

	@Before
	public void start() {
		p = new Phone();
	}

	/** From the menu list: age, height, the alert's text, then back to the menu list. */
	String norm(String age, String height) {
		p.open("Возраст/рост");
		p.type(age);
		p.go("OK");
		p.type(height);
		String text = ((Alert) p.go("OK")).getString();
		// The three backs go from the alert to the height form, then to the age form, then to the
		// menu list, so norm can be called again.
		p.go("Назад");
		p.go("Назад");
		p.go("Назад");
		return text;
	}

	@Test
	public void dailyNormFollowsAgeBandsWithinHeightRange() {
		p.go("Меню");
		// Pairs of adjacent ages, 16/17, 24/25, 39/40 and 54/55, probe each band edge; 40 and 54
		// both give 1140 at 180, so they fall in one band.
		String[][] cases = {{"16", "145", "1150"}, {"17", "145", "1100"}, {"24", "145", "1070"},
				{"25", "145", "1060"}, {"39", "180", "1200"}, {"40", "180", "1140"}, {"54", "180", "1140"},
				{"55", "180", "1100"}};
		for (int i = 0; i < cases.length; i++)
			assertTrue(cases[i][0] + "/" + cases[i][1],
					norm(cases[i][0], cases[i][1]).startsWith("Тебе нужно потреблять " + cases[i][2] + " ккал,"));
		// Heights 145 and 180 are accepted, while 144, 181 and 190 fall outside the range and give
		// the error text.
		assertEquals("Параметры указаны неверно", norm("22", "144"));
		assertEquals("Параметры указаны неверно", norm("22", "181"));
		assertEquals("Параметры указаны неверно", norm("22", "190"));
	}

	@Test
	public void searchIgnoresCaseOfCyrillicCapitalsAndNeedsTheWholeQuery() {
		p.go("Меню");
		p.open("Поиск");
		p.type("БАКЛАЖАНЫ С");
		NameList list = (NameList) p.go("OK");
		// An all-capital Cyrillic query still matches, and it matches exactly one item.
		assertEquals(1, list.db.data.size());
		assertTrue(Phone.painted(list).startsWith("Баклажаны свежие\n"));

		p.go("Назад");
		p.type("Баклажаны свежие и");
		list = (NameList) p.go("OK");
		// A query longer than every name finds nothing.
		assertEquals(0, list.db.data.size());
		// OK on an empty result list neither changes the screen nor adds a row to the table.
		p.press("OK");
		p.stays(list);
		assertEquals(0, p.midlet.screen.TableName.size());
	}

	/** Овощи on their last item, reached with 1 from the first. */
	NameList lastVegetable() {
		p.go("Меню");
		NameList list = (NameList) p.open("Продукты", "Овощи");
		Phone.painted(list);
		list.keyPressed(Canvas.KEY_NUM1);
		assertTrue(Phone.painted(list).startsWith("Щавель\n"));
		return list;
	}

	@Test
	public void keysWrapItemAndWeightAround() {
		NameList list = lastVegetable();
		list.keyPressed(list.getKeyCode(Canvas.DOWN));
		for (int i = 0; i < 4; i++)
			list.keyPressed(Canvas.KEY_NUM0);
		// Down from the last item wraps to the first, and four presses of 0 take 100 g to 500 g:
		// 55 kcal times 5 is 275.
		assertEquals("Баклажаны консерв.\n275ккал\n< 500 г. >\n", Phone.painted(list));
		list.keyPressed(list.getKeyCode(Canvas.RIGHT));
		// Right past 500 g wraps to 10 g, and 55 * 10 / 100 = 5.5 is shown truncated as 5.
		assertEquals("Баклажаны консерв.\n5ккал\n< 10 г. >\n", Phone.painted(list));
	}

	@Test
	public void letterKeyJumpsAroundToAnotherLetterOfItsGroupOrStays() {
		NameList list = lastVegetable();
		list.keyPressed(Canvas.KEY_NUM8);
		assertTrue(Phone.painted(list).startsWith("Шампиньоны\n"));
		// Key 9 does not move the list here; the item shown stays the same.
		list.keyPressed(Canvas.KEY_NUM9);
		assertTrue(Phone.painted(list).startsWith("Шампиньоны\n"));
	}

	@Test
	public void sortOrdersByNameKeepingEveryItem() {
		Database db = new Database();
		// Sorting an empty database must not fail.
		db.Sort();
		db.Add("Щи", 30, Database.SOUP);
		db.Add("Борщ", 50, Database.SOUP);
		db.Add("Уха", 40, Database.SOUP);
		db.Add("Борщ", 60, Database.SOUP);
		db.Add("Абрикосы", 45, Database.FRUBERRY);
		db.Sort();
		String names = "";
		int borsch = 0;
		for (int i = 0; i < db.data.size(); i++) {
			DatabaseItem item = (DatabaseItem) db.data.elementAt(i);
			names += item.name + ";";
			if (item.name.equals("Борщ"))
				borsch += item.num;
		}
		assertEquals("Абрикосы;Борщ;Борщ;Уха;Щи;", names);
		// Both Борщ rows survive the sort: 50 + 60 = 110.
		assertEquals(110, borsch);
	}

	@Test
	public void recordStoreKeepsFieldsAndDeletesOnlyTheExactRecord() {
		Database.AddRMS("Плов", "рис, баранина", 180, Database.SECOND);
		Database db = new Database();
		db.LoadRMS();
		assertEquals(1, db.data.size());
		DatabaseItem item = (DatabaseItem) db.data.elementAt(0);
		assertEquals("Плов|рис, баранина|180|" + Database.SECOND, item.name + "|" + item.desc + "|" + item.num + "|" + item.type);
		// Delete matches name, kcal and type together, so 181 against the stored 180 deletes
		// nothing and returns false.
		assertFalse(Database.DeleteRMS("Плов", 181, Database.SECOND));
		assertTrue(Database.DeleteRMS("Плов", 180, Database.SECOND));
		db = new Database();
		db.LoadRMS();
		assertEquals(0, db.data.size());
	}

	@Test
	public void tableRowsAreTruncatedAndTotalIsTheirSum() {
		Screen s = p.midlet.screen;
		DatabaseItem item = new DatabaseItem("Ряженка", 39, Database.PROTEIN);
		s.Add(item, 25);
		s.Add(item, 25);
		// 39 kcal per 100 g at 25 g is 9.75, stored as 9; two such rows give 18 kcal over 50 g.
		assertEquals("25г 9ккал", s.TableSize.elementAt(1) + " " + s.TableNum.elementAt(1));
		assertEquals(18, s.counter);
		assertEquals(50, s.counter2);
		assertTrue(Phone.painted(s).endsWith("\nВсего: 18 ккал\n"));
	}

	@Test
	public void saveWithEmptyTableStaysOnMenu() {
		Displayable menu = p.go("Меню");
		p.pick("Сохранить");
		// With an empty table, Сохранить leaves the menu on screen.
		p.stays(menu);
	}

	@Test
	public void okOnEmptyFieldStaysOnForm() {
		p.go("Меню");
		Form search = (Form) p.open("Поиск");
		// OK with an empty field keeps each form on screen: the search form, the age form, and the
		// height form.
		p.press("OK");
		p.stays(search);
		p.go("Назад");
		Form age = (Form) p.open("Возраст/рост");
		p.press("OK");
		p.stays(age);
		p.type("30");
		Form height = (Form) p.go("OK");
		p.press("OK");
		p.stays(height);
	}
}
