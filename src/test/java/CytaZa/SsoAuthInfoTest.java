/*
 * Fills an SsoAuthInfo through its setters and reads the values back, then checks that
 * resetAuthInfo sets each field it touched to null or -1.
 */
package CytaZa;

import static org.junit.Assert.*;

import org.junit.Test;

public class SsoAuthInfoTest {
	@Test
	public void keepsAndClearsAUsersDetails()
	{
		SsoAuthInfo info = new SsoAuthInfo();
		// getOus is expected to return the path id set on the next line, not sales.
		info.setOus("sales");
		info.setPathId("hq/sales");
		info.setUserId("u1");
		info.setLastLogonTime(1000L);
		info.setDiffDay(3);
		assertEquals("hq/sales", info.getOus());
		assertEquals("hq/sales", info.getPathId());
		assertEquals(1000L, info.getLastLogonTimeByDate().getTime());

		info.resetAuthInfo();
		assertNull(info.getUserId());
		assertNull(info.getOus());
		assertEquals(-1L, info.getLastLogonTime());
		assertEquals(-1, info.getDiffDay());
		assertEquals("2.0.6", info.getVersion());
	}
}
