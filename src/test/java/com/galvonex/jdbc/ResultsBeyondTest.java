/*
 * Exercises the driver's result sets beyond plain reading against the fixture's server. It covers
 * forward-only streaming in receive mode 1, updating, inserting and deleting through an updatable
 * result, and BLOB and CLOB reads and every write path, once by locator and once inline. It also
 * covers SQLXML and row ids, ranged LOB streams and freed SQLXML objects, and errors raised when a
 * written-back value or a caller's stream fails. The tables from tables() are shared by the tests,
 * and rb_lob is emptied at the start of each lobRet pass.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class ResultsBeyondTest extends StandInFixture {

	/**
	 * Runs once before every test in the class. rb_t holds three rows, and only id 1 has a
	 * non-null x, which sqlXmlAndRowId reads.
	 */
	@BeforeAll
	static void tables() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table rb_t(id int primary key, s varchar(20), n numeric(8,2), x clob)");
			st.executeUpdate("insert into rb_t values(1, 'one', 1.5, '<a>1</a>'), (2, 'two', 2.5, null), (3, 'three', 3.5, null)");
			st.executeUpdate("create table rb_lob(id int primary key, b blob, c clob)");
		}
	}

	/**
	 * Appends options as a URL query string, so each test can pick driver settings such as
	 * recvMode or lobRet for one connection.
	 */
	private static java.sql.Connection connect(String options) throws SQLException {
		return DriverManager.getConnection(url("SYSTEM") + "?" + options, "SYSDBA", "SYSDBA");
	}

	@Test
	void receiveModeOneStreamsForwardOnly() throws Exception {
		try (java.sql.Connection c = connect("recvMode=1")) {
			java.sql.Statement st = c.createStatement();
			java.sql.ResultSet rs = st.executeQuery("select id, s from rb_t where id <= 3 order by id");
			// Receive mode 1 yields a forward-only result, so previous and absolute must fail, and
			// updateInt fails with code 50045.
			assertEquals(java.sql.ResultSet.TYPE_FORWARD_ONLY, rs.getType());
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			SQLException e = assertThrows(SQLException.class, rs::previous);
			assertTrue(e.getMessage().contains("FETCH_FORWARD"));
			assertThrows(SQLException.class, () -> rs.absolute(1));
			assertEquals(50045, assertThrows(SQLException.class, () -> rs.updateInt(1, 5)).getErrorCode());
			int n = 1;
			while (rs.next())
				n++;
			assertEquals(3, n);
			assertFalse(rs.next());
			// Running a second query on the same statement after the first was read to its end
			// must still give a correct count.
			java.sql.ResultSet rs2 = st.executeQuery("select count(*) from rb_t");
			assertTrue(rs2.next());
			assertEquals(3, rs2.getInt(1));
			assertFalse(rs2.next());
			// a result left half read is drained by the next command, so the connection stays in step
			java.sql.ResultSet rs3 = st.executeQuery("select id from rb_t order by id");
			assertTrue(rs3.next());
			// A query on a second statement of the same connection, run while rs3 still has unread
			// rows.
			java.sql.ResultSet rs4 = c.createStatement().executeQuery("select s from rb_t where id = 2");
			assertTrue(rs4.next());
			assertEquals("two", rs4.getString(1));
		}
	}

	@Test
	void updateInsertDeleteThroughResultSet() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement st = c.createStatement();
			st.executeUpdate("create table rb_u(id int primary key, s varchar(20), n numeric(8,2), d date)");
			st.executeUpdate("insert into rb_u values(1, 'a', 1, null), (2, 'b', 2, null)");
			java.sql.ResultSet rs = st.executeQuery("select id, s, n, d from rb_u order by id");
			assertEquals(4, rs.getMetaData().getColumnCount());
			// A statement made without arguments reports CONCUR_UPDATABLE here, so this test needs
			// no extra options.
			assertEquals(java.sql.ResultSet.CONCUR_UPDATABLE, rs.getConcurrency());
			assertTrue(rs.next());
			// The column is named by its label "S", while the next updates use indexes.
			rs.updateString("S", "a2");
			rs.updateBigDecimal(3, new java.math.BigDecimal("9.25"));
			rs.updateDate(4, java.sql.Date.valueOf("2024-01-02"));
			rs.updateRow();
			assertTrue(rs.rowUpdated());
			assertEquals("a2", rs.getString(2));
			assertTrue(rs.next());
			assertFalse(rs.rowUpdated());
			assertTrue(rs.previous());
			// cancelRowUpdates drops this pending "dropped" value, so the check below still reads
			// "a2" in row 1.
			rs.updateString(2, "dropped");
			rs.cancelRowUpdates();
			rs.moveToInsertRow();
			rs.updateInt(1, 3);
			rs.updateString(2, "c");
			// Column 4 is never set on the insert row, so the inserted row ends with both n and d
			// null.
			rs.updateNull(3);
			rs.insertRow();
			assertTrue(rs.rowInserted());
			// moveToCurrentRow returns to row 1, where previous() left the cursor, so next() moves
			// to row 2, and that row is deleted.
			rs.moveToCurrentRow();
			assertTrue(rs.next());
			rs.deleteRow();
			assertTrue(rs.rowDeleted());
			java.sql.ResultSet check = c.createStatement().executeQuery("select id, s, n, d from rb_u order by id");
			assertTrue(check.next());
			assertEquals("a2", check.getString(2));
			assertEquals(new java.math.BigDecimal("9.25"), check.getBigDecimal(3));
			assertEquals(java.sql.Date.valueOf("2024-01-02"), check.getDate(4));
			assertTrue(check.next());
			assertEquals(3, check.getInt(1));
			assertEquals("c", check.getString(2));
			assertNull(check.getBigDecimal(3));
			// The table ends with rows 1 and 3: row 1 updated, row 2 deleted, row 3 inserted.
			assertFalse(check.next());
		}
	}

	/**
	 * Byte i is the low 8 bits of i * seed, so with seed 7 the bytes run 0, 7, 14, 21, ….
	 */
	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (i * seed);
		return b;
	}

	/**
	 * Cycles through 26 letters from first, so text(n, 'a') is "abc…zabc…", with each "abc"
	 * starting at an index that is a multiple of 26.
	 */
	private static String text(int n, char first) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (first + i % 26));
		return sb.toString();
	}

	/** A 100 kB BLOB and CLOB, read and changed through every write path, by locator and inline. */
	@Test
	void lobsByLocatorAndInline() throws Exception {
		for (String options : new String[] { "lobRet=1", "lobRet=0" }) {
			try (java.sql.Connection c = connect(options)) {
				byte[] b = bytes(100000, 7);
				String s = text(100000, 'a');
				java.sql.Statement st = c.createStatement();
				st.executeUpdate("delete from rb_lob");
				java.sql.PreparedStatement ins = c.prepareStatement("insert into rb_lob values(1, ?, ?)");
				ins.setBytes(1, b);
				ins.setString(2, s);
				ins.executeUpdate();

				java.sql.ResultSet rs = st.executeQuery("select b, c from rb_lob where id = 1");
				assertTrue(rs.next());
				java.sql.Blob blob = rs.getBlob(1);
				java.sql.Clob clob = rs.getClob("C");
				// Only lobRet=1 makes the driver's Blob carry a descriptor, which is the locator
				// case; lobRet=0 gives the inline case.
				assertEquals(options.equals("lobRet=1"), ((Blob) blob).getDescriptor() != null);
				assertEquals(100000, blob.length());
				// Asking for 50 bytes from position 99991 yields only the 10 left, positions 99991
				// to 100000, which are indexes 99990 to 99999 of b.
				assertArrayEquals(Arrays.copyOfRange(b, 99990, 100000), blob.getBytes(99991, 50));
				assertArrayEquals(b, rs.getBytes(1));
				assertEquals(100000, clob.length());
				assertEquals(s.substring(26, 30), clob.getSubString(27, 4));
				assertEquals(s, rs.getString(2));
				// b[1] is 7 and b[2] is 14, so the 1-based match starts at position 2.
				assertEquals(2, blob.position(new byte[] { 7, 14 }, 1));
				// The search starts at position 2, so it skips the "abc" at position 1 and finds
				// the next one at index 26, which is position 27.
				assertEquals(27, clob.position("abc", 2));

				assertEquals(2, blob.setBytes(3, new byte[] { 1, 2 }));
				// Position 100001 is one past the end, so the stream appends; the two 9s become
				// indexes 100000 and 100001.
				try (OutputStream out = blob.setBinaryStream(100001)) {
					out.write(new byte[] { 9, 9 });
				}
				assertEquals(2, clob.setString(2, "XY"));
				// After "XY" went to positions 2 and 3, the string reads "aXYd…", and "W" at
				// position 5 gives "aXYdW".
				try (Writer w = clob.setCharacterStream(5)) {
					w.write("W");
				}
				try (OutputStream out = clob.setAsciiStream(100001)) {
					out.write("tail".getBytes("US-ASCII"));
				}
				java.sql.ResultSet back = c.createStatement().executeQuery("select b, c from rb_lob where id = 1");
				assertTrue(back.next());
				// Builds the expected bytes: setBytes(3, …) changed indexes 2 and 3, and the
				// appended stream grew the length to 100002.
				byte[] want = Arrays.copyOf(b, 100002);
				want[2] = 1;
				want[3] = 2;
				want[100000] = 9;
				want[100001] = 9;
				assertArrayEquals(want, back.getBytes(1));
				assertEquals("aXYdW" + s.substring(5) + "tail", back.getString(2));

				java.sql.Blob blob2 = back.getBlob(1);
				// Truncating through a second result's LOBs must also reach the stored row, as the
				// new query shows.
				blob2.truncate(10);
				java.sql.Clob clob2 = back.getClob(2);
				clob2.truncate(3);
				java.sql.ResultSet cut = c.createStatement().executeQuery("select b, c from rb_lob where id = 1");
				assertTrue(cut.next());
				assertArrayEquals(Arrays.copyOf(want, 10), cut.getBytes(1));
				assertEquals("aXY", cut.getString("C"));

				java.sql.ResultSet up = c.createStatement().executeQuery("select id, b, c from rb_lob where id = 1");
				assertTrue(up.next());
				java.sql.Blob nb = c.createBlob();
				nb.setBytes(1, new byte[] { 5, 6 });
				java.sql.Clob nc = c.createClob();
				nc.setString(1, "new");
				// Replaces both LOB columns in row 1 with LOBs made by the connection, through an
				// updatable result.
				up.updateBlob(2, nb);
				up.updateClob(3, nc);
				up.updateRow();
				// createNClob is only checked for a local round trip; its value is never stored.
				java.sql.NClob nn = c.createNClob();
				nn.setString(1, "nn");
				assertEquals("nn", nn.getSubString(1, 2));
				java.sql.ResultSet again = c.createStatement().executeQuery("select b, c from rb_lob where id = 1");
				assertTrue(again.next());
				assertArrayEquals(new byte[] { 5, 6 }, again.getBlob(1).getBytes(1, 2));
				assertEquals("new", again.getNClob(2).getSubString(1, 3));
			}
		}
	}

	@Test
	void sqlXmlAndRowId() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement st = c.createStatement();
			java.sql.ResultSet rs = st.executeQuery("select id, x from rb_t where id = 1");
			assertTrue(rs.next());
			assertEquals("<a>1</a>", rs.getSQLXML(2).getString());
			// A row id is taken from column 1, and its string form then finds the same row through
			// a rowid parameter.
			java.sql.RowId rid = rs.getRowId(1);
			java.sql.PreparedStatement ps = c.prepareStatement("select rowid, id from rb_t where rowid = ?",
					java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
			ps.setString(1, rid.toString());
			java.sql.ResultSet byId = ps.executeQuery();
			assertTrue(byId.next());
			assertEquals(2, byId.getMetaData().getColumnCount());
			assertEquals(rid.toString(), byId.getRowId(1).toString());
			assertEquals(1, byId.getInt(2));

			java.sql.SQLXML x = c.createSQLXML();
			x.setString("<b>2</b>");
			// rs comes from a default statement, which is updatable, so the SQLXML value can be
			// written back by the label "X".
			rs.updateSQLXML("X", x);
			rs.updateRow();
			java.sql.ResultSet back = c.createStatement().executeQuery("select x from rb_t where id = 1");
			assertTrue(back.next());
			assertEquals("<b>2</b>", back.getSQLXML(1).getString());
		}
	}

	@Test
	void sqlXmlReaderAndFreeLobRanges() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select '<c>3</c>', "
					+ "cast(X'000102030405060708090a0b0c0d0e0f10111213' as blob), cast(repeat('abcd', 5) as clob)");
			assertTrue(rs.next());
			java.sql.SQLXML x = rs.getSQLXML(1);
			assertEquals("<c>3</c>", new java.io.BufferedReader(x.getCharacterStream()).readLine());
			// A second free() must not throw; only use after freeing fails, with code 50095.
			x.free();
			x.free();
			assertEquals(50095, assertThrows(SQLException.class, x::getString).getErrorCode());
			assertEquals(50095, assertThrows(SQLException.class, () -> x.setString("<d/>")).getErrorCode());
			// Freeing one SQLXML does not affect the column, and a new getSQLXML on the same row
			// still reads it.
			assertEquals("<c>3</c>", rs.getSQLXML(1).getString());

			java.sql.Blob b = rs.getBlob(2);
			java.sql.Clob cl = rs.getClob(3);
			// Both calls ask for a range starting at position 25, past the end of the value, and
			// fail with code 50003.
			assertEquals(50003, assertThrows(SQLException.class, () -> b.getBinaryStream(25, 10)).getErrorCode());
			assertEquals(50003, assertThrows(SQLException.class, () -> cl.getCharacterStream(25, 10)).getErrorCode());
			// Ten bytes from position 11 cover positions 11 to 20, so element 9 is the byte at
			// position 20.
			assertEquals(19, b.getBinaryStream(11, 10).readAllBytes()[9]);
			// The CLOB is "abcd" five times, 20 chars; position 11 is index 10, which is 'c' since
			// 10 % 4 is 2, so the 10 chars read "cdabcdabcd".
			assertEquals("cdabcdabcd", new java.io.BufferedReader(cl.getCharacterStream(11, 10)).readLine());
		}
	}
	@Test
	void failedStreamsAndWriteBacksRaiseErrors() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement st = c.createStatement();
			// The check constraints allow at most 3 bytes or chars, so writing back any longer
			// value must fail on the server.
			st.executeUpdate("create table rb_chk(id int primary key, b blob check (length(b) < 4), c clob check (length(c) < 4))");
			st.executeUpdate("insert into rb_chk values(1, X'01', 'a')");
			java.sql.ResultSet rs = st.executeQuery("select b, c from rb_chk");
			assertTrue(rs.next());
			// the server refuses the saved value, so closing the stream or writer fails
			OutputStream out = rs.getBlob(1).setBinaryStream(2);
			// Writing from position 2 after the single byte makes the value 5 bytes long, which
			// the constraint refuses when the stream is closed.
			out.write(new byte[] { 1, 2, 3, 4 });
			assertThrows(IOException.class, out::close);
			Writer w = rs.getClob(2).setCharacterStream(2);
			w.write("long");
			// The writer reports the refusal as an unchecked exception, not an IOException.
			assertThrows(RuntimeException.class, w::close);
			// a stream or reader that breaks after its first part
			InputStream in = new InputStream() {
				int n;
				public int read() throws IOException {
					if (n++ == 0)
						return 1;
					throw new IOException("cut");
				}
			};
			Reader r = new Reader() {
				int n;
				public int read(char[] b, int off, int len) throws IOException {
					// The first call reports one char read and leaves b untouched; every later
					// call throws.
					if (n++ == 0)
						return 1;
					throw new IOException("cut");
				}
				// Reader.close is abstract, so this reader must declare it.
				public void close() {
				}
			};
			// The IOException from each source surfaces as an SQLException with code 50037.
			assertEquals(50037, assertThrows(SQLException.class, () -> rs.updateBinaryStream(1, in)).getErrorCode());
			assertEquals(50037, assertThrows(SQLException.class, () -> rs.updateCharacterStream(2, r)).getErrorCode());
		}
	}
}
