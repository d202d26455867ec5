/*
 * Reads a shared table, rs_t, through statements and checks typed getters, NULL handling,
 * metadata, scrolling, scaled decimals, empty binaries and row ids. The @BeforeAll method creates
 * rs_t once with three rows: one fully filled row with b true, one with only s set to '', and one
 * with every column NULL. Each test picks its rows by b and none of them changes the table, so
 * every test relies on those three rows.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class ResultSetTest extends StandInFixture {

	@BeforeAll
	static void table() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table rs_t(b boolean, ti tinyint, si smallint, i int, bi bigint, n numeric(10,2),"
					+ " r real, d double, dt date, tm time, ts timestamp, tz timestamp with time zone,"
					+ " ttz time with time zone, g uuid, s varchar(20), bin varbinary(10),"
					+ " iy interval year, ids interval day to second)");
			// Several values exceed the next smaller type, and the two zoned columns use non-zero
			// offsets.
			st.executeUpdate("insert into rs_t values(true, -5, 300, 70000, 5000000000, 12.34, 1.5, 2.25,"
					+ " date '2024-03-05', time '10:20:30', timestamp '2024-03-05 10:20:30.123',"
					+ " timestamp with time zone '2024-03-05 10:20:30+08:00', time with time zone '10:20:30+01:00',"
					+ " '123e4567-e89b-12d3-a456-426614174000', 'text', X'0102ff', interval '3' year,"
					+ " interval '1 02:03:04.5' day to second)");
			st.executeUpdate("insert into rs_t(s) values('')");
			st.executeUpdate("insert into rs_t(i) values(null)");
		}
	}

	@Test
	void typedGettersForEveryNativeType() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select * from rs_t where b");
			assertTrue(rs.next());
			assertTrue(rs.getBoolean("B"));
			assertEquals(-5, rs.getByte(2));
			assertEquals(300, rs.getShort(3));
			assertEquals(70000, rs.getInt("I"));
			assertEquals(5000000000L, rs.getLong(5));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal(6));
			assertEquals(1.5f, rs.getFloat(7));
			assertEquals(2.25, rs.getDouble(8));
			assertEquals(Date.valueOf("2024-03-05"), rs.getDate(9));
			assertEquals(Time.valueOf("10:20:30"), rs.getTime(10));
			assertEquals(Timestamp.valueOf("2024-03-05 10:20:30.123"), rs.getTimestamp(11));
			// getTimestamp on the zoned column is expected to give the stored wall clock 10:20:30,
			// not a time shifted by the +08:00 offset.
			assertEquals(Timestamp.valueOf("2024-03-05 10:20:30"), rs.getTimestamp(12));
			// Offsets print as unpadded hours:minutes, such as '+1:0'.
			assertEquals("10:20:30 +1:0", rs.getString(13));
			assertTrue(rs.getString(12).endsWith("+8:0"));
			assertEquals("text", rs.getString("s"));
			assertEquals("123e4567-e89b-12d3-a456-426614174000", rs.getString(14));
			assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, rs.getBytes(16));
			// Day-to-second intervals print the days, then unpadded h:m:s with six fraction
			// digits.
			assertEquals("3", rs.getString(17));
			assertEquals("1 2:3:4.500000", rs.getString(18));
			assertEquals(Integer.valueOf(70000), rs.getObject(4));
			assertEquals(Timestamp.valueOf("2024-03-05 10:20:30.123"), rs.getObject("TS"));
			assertFalse(rs.wasNull());
		}
	}

	@Test
	void nullsEmptyTextAndWasNull() throws Exception {
		try (java.sql.Connection c = connect()) {
			// nulls last puts the '' row first and the all-NULL row second.
			java.sql.ResultSet rs = c.createStatement().executeQuery("select s, i from rs_t where b is null order by s nulls last");
			assertTrue(rs.next());
			assertEquals("", rs.getString(1));
			assertFalse(rs.wasNull());
			// getInt on NULL returns 0, so only wasNull tells it apart from a stored 0.
			assertEquals(0, rs.getInt(2));
			assertTrue(rs.wasNull());
			assertTrue(rs.next());
			assertNull(rs.getString(1));
			assertTrue(rs.wasNull());
			assertNull(rs.getObject("I"));
		}
	}

	@Test
	void metaDataAndFindColumn() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select i as num, n, s from rs_t");
			java.sql.ResultSetMetaData md = rs.getMetaData();
			assertEquals(3, md.getColumnCount());
			// The label is the upper-cased alias and the name is the base column; findColumn
			// matches labels without regard to case.
			assertEquals("NUM", md.getColumnLabel(1));
			assertEquals("I", md.getColumnName(1));
			assertEquals("RS_T", md.getTableName(1));
			assertEquals("PUBLIC", md.getSchemaName(1));
			assertEquals(Types.NUMERIC, md.getColumnType(2));
			assertEquals(10, md.getPrecision(2));
			assertEquals(2, md.getScale(2));
			assertEquals("VARCHAR", md.getColumnTypeName(3));
			assertEquals(1, rs.findColumn("num"));
			assertEquals(3, rs.findColumn("S"));
			SQLException e = assertThrows(SQLException.class, () -> rs.findColumn("nope"));
			// An unknown label is refused with error 50043.
			assertEquals(50043, e.getErrorCode());
		}
	}

	@Test
	void scrolling() throws Exception {
		try (java.sql.Connection c = connect()) {
			// system_range yields 1 to 5, so the row number equals the value; the test scrolls
			// both ways on a statement created with default arguments.
			java.sql.ResultSet rs = c.createStatement().executeQuery("select x from system_range(1, 5)");
			assertTrue(rs.last());
			assertEquals(5, rs.getRow());
			assertTrue(rs.previous());
			assertEquals(4, rs.getInt(1));
			assertTrue(rs.absolute(2));
			assertEquals(2, rs.getInt(1));
			// relative(2) from row 2 lands on row 4, and absolute(-1) counts from the end to row
			// 5.
			assertTrue(rs.relative(2));
			assertEquals(4, rs.getInt(1));
			assertTrue(rs.absolute(-1));
			assertEquals(5, rs.getInt(1));
			assertTrue(rs.first());
			assertEquals(1, rs.getInt(1));
			rs.afterLast();
			assertTrue(rs.isAfterLast());
			assertFalse(rs.next());
			rs.beforeFirst();
			assertTrue(rs.isBeforeFirst());
			// Reading before the first row throws, and so does calling next after close.
			assertThrows(SQLException.class, () -> rs.getInt(1));
			rs.close();
			assertThrows(SQLException.class, rs::next);
		}
	}

	@Test
	void bigDecimalWithScale() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select cast(98765.432 as numeric(8,3))");
			assertTrue(rs.next());
			// 98765.432 read with scale 2 gives 98765.43.
			assertEquals(new BigDecimal("98765.43"), rs.getBigDecimal(1, 2));
		}
	}

	@Test
	void emptyBinaryReadsBackEmpty() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.PreparedStatement ps = c.prepareStatement("select cast(? as varbinary(10))");
			ps.setBytes(1, new byte[0]);
			java.sql.ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			// An empty array comes back as an empty array, not as NULL.
			assertArrayEquals(new byte[0], rs.getBytes(1));
		}
	}

	@Test
	void selectedRowidIsNamedRowid() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select rowid, i from rs_t where b");
			assertTrue(rs.next());
			// The rowid column is found under the name ROWID, and the lower-case 'rowid' gives the
			// same value.
			assertEquals(1, rs.findColumn("ROWID"));
			assertEquals(rs.getRowId(1).toString(), rs.getRowId("rowid").toString());
		}
	}
}
