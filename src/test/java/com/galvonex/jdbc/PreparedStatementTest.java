/*
 * Runs prepared statements against the server and checks each JDBC setter and getter path. It
 * covers every column type both bound and read, setObject conversions, lobs, SQLXML and row ids,
 * calendars, long streams, batches, parameter and result metadata, error codes, deallocation on
 * close and generated keys. create, bindAll and COLS are shared, so an insert and a select with
 * the same fourteen values line up column by column. A few tests cast to the driver's own types to
 * reach stId and getErr_Code.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.BatchUpdateException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class PreparedStatementTest extends StandInFixture {

	/**
	 * The column list is in table order, so position n matches parameter n of bindAll and the
	 * getter index used on the result.
	 */
	static final String COLS = "b, ti, si, i, bi, n, r, d, dt, tm, ts, s, bin, g";

	/**
	 * The table name is joined into the SQL text as is, so callers pass a plain identifier.
	 */
	static void create(java.sql.Connection c, String table) throws SQLException {
		c.createStatement().executeUpdate("create table " + table + "(b boolean, ti tinyint, si smallint, i int,"
				+ " bi bigint, n numeric(10,2), r real, d double, dt date, tm time, ts timestamp, s varchar(20),"
				+ " bin varbinary(10), g uuid)");
	}

	/**
	 * Several values are chosen to exceed the next smaller type: 300 doesn't fit tinyint, 70000
	 * doesn't fit smallint and 5000000000 doesn't fit int. The uuid goes in as a string through
	 * setObject.
	 */
	static void bindAll(java.sql.PreparedStatement ps) throws SQLException {
		ps.setBoolean(1, true);
		ps.setByte(2, (byte) -5);
		ps.setShort(3, (short) 300);
		ps.setInt(4, 70000);
		ps.setLong(5, 5000000000L);
		ps.setBigDecimal(6, new BigDecimal("12.34"));
		ps.setFloat(7, 1.5f);
		ps.setDouble(8, 2.25);
		ps.setDate(9, Date.valueOf("2024-03-05"));
		ps.setTime(10, Time.valueOf("10:20:30"));
		ps.setTimestamp(11, Timestamp.valueOf("2024-03-05 10:20:30.123"));
		ps.setString(12, "text");
		ps.setBytes(13, new byte[] { 1, 2, (byte) 0xff });
		ps.setObject(14, "123e4567-e89b-12d3-a456-426614174000");
	}

	@Test
	void queryAndUpdateWithEveryType() throws Exception {
		try (java.sql.Connection c = connect()) {
			create(c, "ps_a");
			java.sql.PreparedStatement ins = c.prepareStatement("insert into ps_a values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			bindAll(ins);
			assertEquals(1, ins.executeUpdate());
			// The second row is NULL in every column except s, which gets '' so that reading can
			// tell the empty string from NULL. Column 13 is typed VARBINARY and the rest use
			// Types.NULL.
			for (int i = 1; i <= 14; i++)
				ins.setNull(i, i == 13 ? Types.VARBINARY : Types.NULL);
			ins.setString(12, "");
			// execute returns false for an update, and the row count is then read with
			// getUpdateCount.
			assertFalse(ins.execute());
			assertEquals(1, ins.getUpdateCount());
			// Binding the same values into the where clause checks the setters in comparisons;
			// exactly one row must match.
			java.sql.PreparedStatement q = c.prepareStatement("select " + COLS + " from ps_a where b=? and ti=? and si=?"
					+ " and i=? and bi=? and n=? and r=? and d=? and dt=? and tm=? and ts=? and s=? and bin=? and g=?");
			bindAll(q);
			java.sql.ResultSet rs = q.executeQuery();
			assertTrue(rs.next());
			assertTrue(rs.getBoolean(1));
			assertEquals(-5, rs.getByte(2));
			assertEquals(300, rs.getShort(3));
			assertEquals(70000, rs.getInt(4));
			assertEquals(5000000000L, rs.getLong(5));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal(6));
			assertEquals(1.5f, rs.getFloat(7));
			assertEquals(2.25, rs.getDouble(8));
			assertEquals(Date.valueOf("2024-03-05"), rs.getDate(9));
			assertEquals(Time.valueOf("10:20:30"), rs.getTime(10));
			assertEquals(Timestamp.valueOf("2024-03-05 10:20:30.123"), rs.getTimestamp(11));
			assertEquals("text", rs.getString(12));
			assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, rs.getBytes(13));
			assertEquals("123e4567-e89b-12d3-a456-426614174000", rs.getString(14));
			assertFalse(rs.next());
			q = c.prepareStatement("select " + COLS + " from ps_a where b is null");
			assertTrue(q.execute());
			rs = q.getResultSet();
			assertTrue(rs.next());
			// Only column 12 holds '', so wasNull is false there and true for every other column.
			for (int i = 1; i <= 14; i++) {
				assertEquals(i == 12 ? "" : null, rs.getObject(i));
				assertEquals(i != 12, rs.wasNull());
			}
		}
	}

	@Test
	void objectsLobsAndOtherSetters() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table ps_o(id int, b boolean, ti tinyint, n numeric(10,2),"
					+ " d double, dt date, s varchar(100), bl blob, cl clob)");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into ps_o values(?,?,?,?,?,?,?,?,?)");
			// setObject converts to the target type. '7' becomes an integer, 'true' a boolean, and
			// TRUE as BIT reads back from tinyint as 1. 3.14159 with scale 2 reads back as 3.14,
			// int 1 as double 1.0, and the date string as a DATE.
			ps.setObject(1, "7", Types.INTEGER);
			ps.setObject(2, "true", Types.BOOLEAN);
			ps.setObject(3, Boolean.TRUE, Types.BIT);
			ps.setObject(4, new BigDecimal("3.14159"), Types.NUMERIC, 2);
			ps.setObject(5, 1, Types.DOUBLE);
			ps.setObject(6, "2024-01-02", Types.DATE);
			// The URL is stored in the varchar column as its text.
			ps.setURL(7, new URL("http://example.com/a"));
			java.sql.Blob blob = c.createBlob();
			blob.setBytes(1, new byte[] { 9, 8, 7 });
			ps.setBlob(8, blob);
			java.sql.Clob clob = c.createClob();
			clob.setString(1, "clob text");
			ps.setClob(9, clob);
			assertEquals(1, ps.executeUpdate());
			java.sql.SQLXML xml = c.createSQLXML();
			xml.setString("<a>1</a>");
			// Parameters not set again keep their earlier bindings, so only id, xml, nclob and
			// blob differ in the second row.
			ps.setInt(1, 8);
			ps.setSQLXML(7, xml);
			ps.setNClob(9, new java.io.StringReader("nclob"));
			ps.setBlob(8, new ByteArrayInputStream(new byte[] { 1 }));
			assertEquals(1, ps.executeUpdate());
			java.sql.ResultSet rs = c.createStatement().executeQuery("select * from ps_o order by id");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1));
			assertTrue(rs.getBoolean(2));
			assertEquals(1, rs.getByte(3));
			assertEquals(new BigDecimal("3.14"), rs.getBigDecimal(4));
			assertEquals(1.0, rs.getDouble(5));
			assertEquals(Date.valueOf("2024-01-02"), rs.getDate(6));
			assertEquals("http://example.com/a", rs.getString(7));
			assertArrayEquals(new byte[] { 9, 8, 7 }, rs.getBytes(8));
			assertEquals("clob text", rs.getString(9));
			assertTrue(rs.next());
			assertEquals("<a>1</a>", rs.getString(7));
			assertEquals("nclob", rs.getString(9));
			assertArrayEquals(new byte[] { 1 }, rs.getBytes(8));
			// a row id read from an updatable result finds its row again
			rs = c.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_UPDATABLE)
					.executeQuery("select id, rowid from ps_o where id=8");
			assertTrue(rs.next());
			java.sql.RowId rowid = rs.getRowId(2);
			// The row id read above is bound back, so the where clause matches the same row.
			java.sql.PreparedStatement q = c.prepareStatement("select id from ps_o where rowid=?");
			q.setRowId(1, rowid);
			rs = q.executeQuery();
			assertTrue(rs.next());
			assertEquals(8, rs.getInt(1));
		}
	}

	@Test
	void calendarsMoveTheWallClock() throws Exception {
		try (java.sql.Connection c = connect()) {
			// clear() then set() builds 10:20:30 local time in the calendar's +08:00 zone, so t is
			// the same millis whatever the JVM zone is.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			Calendar at = (Calendar) cal.clone();
			at.clear();
			at.set(2024, Calendar.MARCH, 5, 10, 20, 30);
			long t = at.getTimeInMillis();
			java.sql.PreparedStatement ps = c.prepareStatement("select cast(? as varchar), cast(? as varchar), cast(? as varchar), cast(? as timestamp)");
			// With the calendar passed in, the expected text is the calendar's wall clock, not the
			// default zone's; reading column 4 back with the same calendar gives t again.
			ps.setTimestamp(1, new Timestamp(t), cal);
			ps.setDate(2, new Date(t), cal);
			ps.setTime(3, new Time(t), cal);
			ps.setTimestamp(4, new Timestamp(t), cal);
			java.sql.ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("2024-03-05 10:20:30", rs.getString(1));
			assertEquals("2024-03-05", rs.getString(2));
			assertEquals("10:20:30", rs.getString(3));
			assertEquals(t, rs.getTimestamp(4, cal).getTime());
		}
	}

	@Test
	void streamsAndReadersLongerThan70000() throws Exception {
		// 70001 bytes is one more than 70000. The letters a to z repeat, so the data is also valid
		// ASCII for the character and ascii streams.
		byte[] data = new byte[70001];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) ('a' + i % 26);
		char[] text = new String(data, StandardCharsets.US_ASCII).toCharArray();
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table ps_s(id int, b varbinary(100000), s varchar(100000))");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into ps_s values(?,?,?)");
			ps.setInt(1, 1);
			// Without a length, the whole stream is stored; with 70000, only the first 70000 bytes
			// or chars are kept, as the checks on row 2 show.
			ps.setBinaryStream(2, new ByteArrayInputStream(data));
			ps.setCharacterStream(3, new CharArrayReader(text));
			assertEquals(1, ps.executeUpdate());
			ps.setInt(1, 2);
			ps.setBinaryStream(2, new ByteArrayInputStream(data), 70000L);
			ps.setCharacterStream(3, new CharArrayReader(text), 70000);
			assertEquals(1, ps.executeUpdate());
			ps.setInt(1, 3);
			ps.setNull(2, Types.VARBINARY);
			// The ascii stream's bytes land in the varchar column as text; row 3 checks only s,
			// because b is null.
			ps.setAsciiStream(3, new ByteArrayInputStream(data), data.length);
			assertEquals(1, ps.executeUpdate());
			java.sql.ResultSet rs = c.createStatement().executeQuery("select b, s from ps_s order by id");
			assertTrue(rs.next());
			assertArrayEquals(data, rs.getBytes(1));
			assertEquals(new String(text), rs.getString(2));
			assertTrue(rs.next());
			assertArrayEquals(Arrays.copyOf(data, 70000), rs.getBytes(1));
			assertEquals(new String(text, 0, 70000), rs.getString(2));
			assertTrue(rs.next());
			assertEquals(new String(text), rs.getString(2));
		}
	}

	@Test
	void batchOfParameterSets() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table ps_b(id int primary key, s varchar(10))");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into ps_b values(?,?)");
			for (int i = 1; i <= 3; i++) {
				ps.setInt(1, i);
				ps.setString(2, "v" + i);
				ps.addBatch();
			}
			// Each parameter set counts as one row.
			assertArrayEquals(new int[] { 1, 1, 1 }, ps.executeBatch());
			ps.setInt(1, 4);
			ps.addBatch();
			// Id 1 already exists, so the second entry fails. The exception's counts hold only the
			// first entry's 1, and id 5 is not inserted. The batch is empty afterwards, so the
			// next executeBatch returns an empty array, and the table ends with ids 1 to 4.
			ps.setInt(1, 1);
			ps.addBatch();
			ps.setInt(1, 5);
			ps.addBatch();
			BatchUpdateException e = assertThrows(BatchUpdateException.class, ps::executeBatch);
			assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());
			assertArrayEquals(new int[0], ps.executeBatch());
			java.sql.ResultSet rs = c.createStatement().executeQuery("select count(*), max(s) from ps_b");
			rs.next();
			assertEquals(4, rs.getInt(1));
			assertEquals("v3", rs.getString(2));
		}
	}

	@Test
	void metaDataBeforeBindingAndParameterErrors() throws Exception {
		try (java.sql.Connection c = connect()) {
			create(c, "ps_m");
			java.sql.PreparedStatement ps = c.prepareStatement("select i, s from ps_m where i=? and s=? and bin=?");
			// Metadata is read before any binding; the parameter types follow the compared
			// columns: i is int, s is varchar and bin is varbinary.
			java.sql.ParameterMetaData pm = ps.getParameterMetaData();
			assertEquals(3, pm.getParameterCount());
			assertEquals(Types.INTEGER, pm.getParameterType(1));
			assertEquals("java.lang.String", pm.getParameterClassName(2));
			// '[B' is the JVM class name of byte[].
			assertEquals("[B", pm.getParameterClassName(3));
			assertEquals(byte[].class.getName(), pm.getParameterClassName(3));
			java.sql.ResultSetMetaData md = ps.getMetaData();
			assertEquals(2, md.getColumnCount());
			assertEquals("S", md.getColumnLabel(2));
			// Index 0 and index 4, one past the three markers, give different codes. Executing
			// with parameter 3 unbound gives 50031, and clearParameters brings that state back.
			assertEquals(50032, assertThrows(SQLException.class, () -> ps.setInt(0, 1)).getErrorCode());
			assertEquals(50033, assertThrows(SQLException.class, () -> ps.setInt(4, 1)).getErrorCode());
			ps.setInt(1, 1);
			ps.setString(2, "x");
			assertEquals(50031, assertThrows(SQLException.class, ps::executeQuery).getErrorCode());
			ps.setNull(3, Types.BINARY);
			assertFalse(ps.executeQuery().next());
			ps.clearParameters();
			assertEquals(50031, assertThrows(SQLException.class, ps::executeQuery).getErrorCode());
			// 'x1' can't become an integer, which gives 50068.
			assertEquals(50068, assertThrows(SQLException.class, () -> ps.setObject(1, "x1", Types.INTEGER)).getErrorCode());
		}
	}

	@Test
	void closeDeallocatesOnTheServer() throws Exception {
		try (java.sql.Connection c = connect()) {
			// stId identifies the server-side prepared statement. 'execute st<id>' runs it by name
			// from another statement, and after close the server no longer finds it.
			PreparedStatement ps = (PreparedStatement) c.prepareStatement("select 1");
			java.sql.Statement st = c.createStatement();
			assertTrue(st.execute("execute st" + ps.stId));
			ps.close();
			SQLException e = assertThrows(SQLException.class, () -> st.execute("execute st" + ps.stId));
			assertTrue(e.getMessage().contains("not found"), e.getMessage());
		}
	}

	@Test
	void keyReturningForms() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table ps_k(id int auto_increment primary key, s varchar(10))");
			// Asking by column name returns only id; asking by indexes 1 and 2 returns id and s,
			// so the second insert's keys are 2 and 'b'.
			java.sql.PreparedStatement ps = c.prepareStatement("insert into ps_k(s) values(?)", new String[] { "id" });
			ps.setString(1, "a");
			assertEquals(1, ps.executeUpdate());
			java.sql.ResultSet keys = ps.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals(1, keys.getInt(1));
			ps = c.prepareStatement("insert into ps_k(s) values(?)", new int[] { 1, 2 });
			ps.setString(1, "b");
			assertEquals(1, ps.executeUpdate());
			keys = ps.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals(2, keys.getInt(1));
			assertEquals("b", keys.getString(2));
		}
	}

	@Test
	void errorCodeWithLineNumber() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			// The code is the number after 'E' in the brackets, whether or not text comes before
			// the brackets or a second field follows the number.
			assertEquals(1234, st.getErr_Code("ERROR: [E1234 L5] msg"));
			assertEquals(1234, st.getErr_Code("[E1234] msg"));
		}
	}

	@Test
	void scaledDecimalsOfFloatsAndText() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select cast(1.25 as real), '12.345', cast(12345 as smallint)");
			assertTrue(rs.next());
			// getBigDecimal with a scale also works on real, text and smallint values; 12345 gains
			// two zero decimals.
			assertEquals(new BigDecimal("1.25"), rs.getBigDecimal(1, 2));
			assertEquals(new BigDecimal("12.345"), rs.getBigDecimal(2, 3));
			assertEquals(new BigDecimal("12345.00"), rs.getBigDecimal(3, 2));
		}
	}

	@Test
	void parameterMetaDataKeepsPreparedType() throws Exception {
		try (java.sql.Connection c = connect()) {
			create(c, "ps_pm");
			// Binding a string must not change the reported parameter type, which stays INTEGER
			// from prepare.
			java.sql.PreparedStatement ps = c.prepareStatement("select s from ps_pm where i=?");
			ps.setString(1, "5");
			assertEquals(Types.INTEGER, ps.getParameterMetaData().getParameterType(1));
		}
	}
}
