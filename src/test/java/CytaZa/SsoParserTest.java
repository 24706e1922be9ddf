/*
 * Exercises SsoParser's query text, in which each pair is written name-value and closed by an
 * asterisk, through building, reading, editing and conversion to and from a Hashtable.
 */
package CytaZa;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.junit.Test;

public class SsoParserTest {
	@Test
	public void buildsAQuery()
	{
		SsoParser sp = new SsoParser();
		sp.add("a-b", "x*%");
		sp.add("grp", "1");
		sp.add("grp", "2");
		// Hyphen, asterisk and percent inside names and values are written as %2D, %2A and %25,
		// and find gives the plain text back.
		assertEquals("a%2Db-x%2A%25*grp-1*grp-2*", sp.getQuery());
		assertEquals("x*%", sp.find("a-b"));

		assertEquals(2, sp.update("grp", "3-4"));
		assertEquals(0, sp.update("none", "5"));
		assertEquals("a%2Db-x%2A%25*grp-3%2D4*grp-3%2D4*", sp.getQuery());

		// Both grp pairs go at once, and a second delete finds none and returns -1.
		assertEquals(0, sp.delete("grp"));
		assertEquals(-1, sp.delete("grp"));
		assertEquals("a%2Db-x%2A%25*", sp.getQuery());

		sp.resetQuery();
		assertEquals("", sp.getQuery());
		assertEquals("2.2.0", sp.getVersion());
	}

	@Test
	public void readsAQuery()
	{
		SsoParser sp = new SsoParser("id-u1*grp-a%2Db*grp-c*grp-*");
		assertEquals("u1", sp.find("id"));
		assertEquals("a-b", sp.search("grp"));
		// Occurrences count from 0, and asking past the last one gives null.
		assertEquals("c", sp.find("grp", 1));
		assertEquals("", sp.search("grp", 2));
		assertNull(sp.search("grp", 3));
		assertNull(sp.find("name"));

		assertEquals(0, sp.getIndex("grp", "a-b"));
		assertEquals(1, sp.getIndex("grp", "c"));
		assertEquals(-1, sp.getIndex("grp", "d"));
		assertEquals(-1, sp.getIndex("name", "c"));
	}

	@Test
	public void emptiesAMalformedQuery()
	{
		// A pair without a hyphen, a missing closing asterisk or a null query all leave the query
		// empty.
		SsoParser sp = new SsoParser("a-1*b");
		assertEquals("", sp.getQuery());
		sp.setQuery("a-1");
		assertEquals("", sp.getQuery());
		sp.setQuery(null);
		assertEquals("", sp.getQuery());
		assertNull(sp.find("a"));
	}

	@Test
	public void turnsAQueryIntoATableAndBack()
	{
		Hashtable ht = SsoParser.getHashtable("UID-9*name-Kim*mail-a%2Ab*name-Lee*");
		assertEquals(2, ht.size());
		assertEquals("Lee", ht.get("name"));
		assertEquals("a*b", ht.get("mail"));

		Hashtable table = new Hashtable();
		table.put(" dept ", "R-D ");
		table.put("mail", "a%b");
		// On the way back the key comes out trimmed, while the value keeps its trailing space.
		String sQuery = SsoParser.putHashtable(table);
		Hashtable back = SsoParser.getHashtable(sQuery);
		assertEquals("R-D ", back.get("dept"));
		assertEquals("a%b", back.get("mail"));
		assertEquals(2, back.size());
	}
}
