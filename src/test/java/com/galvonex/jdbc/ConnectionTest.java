/*
 * Checks a GUEST login's catalog, user, schema and validity before and after close, that a bad
 * password comes back with the server's code 28000, and how Driver accepts URLs, reports property
 * info and rejects a bad port.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class ConnectionTest extends StandInFixture {

	@Test
	void loginSessionAndClose() throws Exception {
		// The credentials are passed in the URL query rather than as arguments.
		java.sql.Connection c = DriverManager.getConnection(url("SYSTEM") + "?user=GUEST&password=GUEST");
		assertTrue(c instanceof Connection);
		assertEquals("SYSTEM", c.getCatalog());
		assertEquals("GUEST", ((Connection) c).getUser());
		assertEquals("PUBLIC", c.getSchema());
		assertEquals("GUEST", c.getMetaData().getUserName());
		assertTrue(c.isValid(5));
		c.close();
		assertTrue(c.isClosed());
		// A closed connection reports itself not valid, and it refuses to create statements.
		assertFalse(c.isValid(5));
		assertThrows(SQLException.class, c::createStatement);
	}

	@Test
	void wrongPasswordIsRefusedWithTheServersError() {
		SQLException e = assertThrows(SQLException.class,
				() -> DriverManager.getConnection(url("SYSTEM"), "SYSDBA", "wrong"));
		assertEquals(28000, e.getErrorCode());
		// The message starts with the code in brackets after "E".
		assertTrue(e.getMessage().startsWith("[E28000]"));
	}

	@Test
	void driverAnswers() throws Exception {
		Driver d = new Driver();
		assertTrue(d.acceptsURL("jdbc:dbcp://h:1/DB"));
		assertFalse(d.acceptsURL("jdbc:other://h:1/DB"));
		// Under the JDBC contract, connect returns null for a URL it does not accept, which lets
		// DriverManager try other drivers.
		assertNull(d.connect("jdbc:other://h:1/DB", new Properties()));
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		// The info comes in the order host, port, database, user, password; the user is taken from
		// the Properties and the password from the URL query.
		java.sql.DriverPropertyInfo[] info = d.getPropertyInfo("jdbc:dbcp://h:7/DB?password=x", p);
		assertEquals("h", info[0].value);
		assertEquals("7", info[1].value);
		assertEquals("DB", info[2].value);
		assertEquals("SYSDBA", info[3].value);
		assertEquals("x", info[4].value);
		assertEquals(3, d.getMajorVersion());
		// A port that is not a number is refused with 50070 before any network contact.
		SQLException e = assertThrows(SQLException.class, () -> d.connect("jdbc:dbcp://h:port/DB", p));
		assertEquals(50070, e.getErrorCode());
	}

	@Test
	void driverVersionIsTheMetadatas() throws Exception {
		try (java.sql.Connection c = connect()) {
			// The driver is looked up by URL, and its version must match what the connection's
			// metadata reports.
			java.sql.Driver d = DriverManager.getDriver(url("SYSTEM"));
			assertEquals(c.getMetaData().getDriverMajorVersion(), d.getMajorVersion());
			assertEquals(c.getMetaData().getDriverMinorVersion(), d.getMinorVersion());
		}
	}
}
