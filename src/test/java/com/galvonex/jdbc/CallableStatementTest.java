/*
 * Tests the driver's CallableStatement support against the shared server from the fixture, using
 * static Java methods registered as SQL aliases. The @BeforeAll method creates cs_p, cs_twice and
 * cs_rows before any test runs, and cs_lobs is created inside its own test. Each test opens its
 * own connection, prepares a JDBC escape call, sets IN values, registers OUT parameters and reads
 * results back by index or name. Procedure results come back as the columns of one row, which the
 * tests expect to appear at the OUT parameter positions.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.SimpleResultSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

public class CallableStatementTest extends StandInFixture {

	/** cs_p(a, b): OUT a*10 and IN OUT b+"!", as the columns of one row. */
	public static java.sql.ResultSet inOut(int a, String b) {
		// Builds an in-memory one-row result: X carries a*10 for the OUT slot and Y carries b+"!"
		// for the IN OUT slot, so a=4 and b="x" give 40 and "x!".
		SimpleResultSet r = new SimpleResultSet();
		r.addColumn("X", Types.INTEGER, 10, 0);
		r.addColumn("Y", Types.VARCHAR, 20, 0);
		r.addRow(a * 10, b + "!");
		return r;
	}

	public static Integer twice(Integer a) {
		// A null argument yields null, which wasNullOnNullOutValue relies on; 21 gives 42.
		return a == null ? null : a * 2;
	}

	/**
	 * H2 supplies the Connection argument itself, so SQL callers pass only n, and the query yields
	 * the rows (1,"r1") through (n,"rn").
	 */
	public static java.sql.ResultSet rows(java.sql.Connection c, int n) throws SQLException {
		java.sql.PreparedStatement ps = c.prepareStatement("select x, 'r' || x from system_range(1, ?)");
		ps.setInt(1, n);
		return ps.executeQuery();
	}

	@BeforeAll
	static void routines() throws SQLException {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			// "if not exists" lets the shared server keep aliases already created, and each alias
			// is bound to a fully qualified method of this class.
			for (String r : new String[] { "cs_p FOR \"" + CallableStatementTest.class.getName() + ".inOut\"",
					"cs_twice FOR \"" + CallableStatementTest.class.getName() + ".twice\"",
					"cs_rows FOR \"" + CallableStatementTest.class.getName() + ".rows\"" })
				st.execute("create alias if not exists " + r);
		}
	}

	@Test
	void procedureWithInOutAndInOutByIndexAndName() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{call cs_p(?, ?, ?)}")) {
			cs.setInt(1, 4);
			cs.registerOutParameter(2, Types.INTEGER);
			cs.setString(3, "x");
			cs.registerOutParameter(3, Types.VARCHAR);
			cs.execute();
			assertEquals(40, cs.getInt(2));
			assertEquals("x!", cs.getString(3));
			// executing again sends the IN values again, not the last out values
			cs.setInt(1, 5);
			cs.execute();
			assertEquals(50, cs.getInt(2));
			// Still "x!" because parameter 3's IN value "x" is sent again rather than the previous
			// output.
			assertEquals("x!", cs.getString(3));
		}
		// The names are matched without regard to case: "C" registers the parameter set as "c",
		// and "B" reads the one registered as "b".
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{call cs_p(?, ?, ?)}")) {
			cs.setInt("a", 7);
			cs.registerOutParameter("b", Types.INTEGER);
			cs.setString("c", "y");
			cs.registerOutParameter("C", Types.VARCHAR);
			cs.executeUpdate();
			assertEquals(70, cs.getInt("B"));
			assertEquals("y!", cs.getString("c"));
		}
	}

	@Test
	void functionReturnValue() throws Exception {
		// In the {? = call} form the return value takes parameter 1, so the function argument is
		// parameter 2.
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{? = call cs_twice(?)}")) {
			cs.setInt(2, 21);
			cs.execute();
			assertEquals(42, cs.getInt(1));
			assertEquals(Integer.valueOf(42), cs.getObject(1));
		}
	}

	@Test
	void refcursorReadRowByRow() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{call cs_rows(?, ?)}")) {
			cs.setInt(1, 3);
			cs.registerOutParameter(2, Types.REF_CURSOR);
			cs.execute();
			// The REF_CURSOR OUT value comes back as a ResultSet; n=3 gives the strings "1r1",
			// "2r2" and "3r3".
			java.sql.ResultSet rs = (java.sql.ResultSet) cs.getObject(2);
			List<String> got = new ArrayList<String>();
			while (rs.next())
				got.add(rs.getInt(1) + rs.getString(2));
			assertEquals(List.of("1r1", "2r2", "3r3"), got);
			rs.close();
			// a cursor closed unread is dropped on the server
			cs.execute();
			((java.sql.ResultSet) cs.getObject(2)).close();
			// A plain query after the unread cursor is closed checks that the connection is still
			// usable.
			java.sql.ResultSet one = c.createStatement().executeQuery("select 1");
			assertTrue(one.next());
		}
	}

	@Test
	void wasNullOnNullOutValue() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{? = call cs_twice(?)}")) {
			cs.setNull(2, Types.INTEGER);
			cs.execute();
			// getInt returns 0 for SQL NULL, so only wasNull tells null apart from zero, and the
			// next execute with a value must clear it.
			assertEquals(0, cs.getInt(1));
			assertTrue(cs.wasNull());
			cs.setInt(2, 1);
			cs.execute();
			assertEquals(2, cs.getInt(1));
			assertFalse(cs.wasNull());
		}
	}

	@Test
	void getterOnUnregisteredParameterRefused() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{call cs_p(?, ?, ?)}")) {
			cs.setInt("a", 1);
			cs.registerOutParameter("b", Types.INTEGER);
			cs.setString("c", "z");
			cs.execute();
			// Parameter 1 and "c" were set but never registered as OUT, which gives 50034; "d"
			// names no parameter, which gives 50035.
			assertEquals(50034, assertThrows(SQLException.class, () -> cs.getString(1)).getErrorCode());
			assertEquals(50034, assertThrows(SQLException.class, () -> cs.getString("c")).getErrorCode());
			assertEquals(50035, assertThrows(SQLException.class, () -> cs.getString("d")).getErrorCode());
		}
	}

	@Test
	void cursorByTypeNameAndClosedOnReexecute() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.CallableStatement cs = c.prepareCall("{call cs_rows(?, ?)}")) {
			cs.setInt(1, 2);
			// Types.OTHER with the type name "CURSOR" is a second way to request a cursor OUT
			// value.
			cs.registerOutParameter(2, Types.OTHER, "CURSOR");
			cs.execute();
			java.sql.ResultSet first = (java.sql.ResultSet) cs.getObject(2);
			assertTrue(first.next());
			assertEquals("r1", first.getString(2));
			cs.execute();
			// Executing again closes the previous run's cursor, even though it was only partly
			// read.
			assertTrue(first.isClosed());
		}
	}

	public static java.sql.ResultSet lobs() {
		SimpleResultSet r = new SimpleResultSet();
		r.addColumn("C", Types.CLOB, 0, 0);
		r.addColumn("B", Types.BLOB, 0, 0);
		r.addRow("text", new byte[] { 1, 2 });
		return r;
	}

	@Test
	void clobAndBlobOutValuesGivenAsStringAndBytes() throws Exception {
		// Both URL settings, lobRet=0 and lobRet=1, must give the same CLOB text and BLOB bytes
		// through getClob and getBlob.
		for (String lobRet : new String[] { "0", "1" }) {
			try (java.sql.Connection c = java.sql.DriverManager.getConnection(url("SYSTEM") + "?lobRet=" + lobRet, "SYSDBA", "SYSDBA")) {
				c.createStatement().execute("create alias if not exists cs_lobs for \"" + CallableStatementTest.class.getName() + ".lobs\"");
				java.sql.CallableStatement cs = c.prepareCall("{call cs_lobs(?, ?)}");
				cs.registerOutParameter(1, Types.CLOB);
				cs.registerOutParameter(2, Types.BLOB);
				cs.execute();
				// getSubString and getBytes count positions from 1, so these calls read all of
				// "text" and both bytes.
				assertEquals("text", cs.getClob(1).getSubString(1, 4));
				assertArrayEquals(new byte[] { 1, 2 }, cs.getBlob(2).getBytes(1, 2));
			}
		}
	}
}
