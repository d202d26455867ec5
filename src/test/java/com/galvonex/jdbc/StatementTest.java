/*
 * Exercises the driver's Statement against the fixture's server: plain updates, queries and
 * execute, and vendor error codes in SQLException and BatchUpdateException. It also covers
 * warnings and message handlers on the statement and the connection, batches that succeed, fail or
 * hold an empty command, RETURNING-style generated keys by name and by index, multiple results
 * with getMoreResults, and closing of kept results. Each test uses its own table, so the tests do
 * not share rows.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class StatementTest extends StandInFixture {

	@Test
	void updateQueryAndExecute() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_a(id int, name varchar(10))");
			assertEquals(3, st.executeUpdate("insert into st_a values(1,'a'),(2,'b'),(3,'c')"));
			assertEquals(2, st.executeUpdate("update st_a set name='x' where id>1"));
			// execute returns false for a DELETE, and its count is then read through
			// getUpdateCount.
			assertFalse(st.execute("delete from st_a where id=3"));
			assertEquals(1, st.getUpdateCount());
			assertTrue(st.execute("select id, name from st_a order by id"));
			java.sql.ResultSet rs = st.getResultSet();
			assertTrue(rs.next());
			assertEquals("a", rs.getString(2));
			// A single SELECT has no further result, so getMoreResults returns false.
			assertFalse(st.getMoreResults());
			// Rows 1 and 2 remain, but maxRows 1 stops the result after its first row.
			st.setMaxRows(1);
			rs = st.executeQuery("select id from st_a order by id");
			assertTrue(rs.next());
			assertFalse(rs.next());
		}
	}

	@Test
	void serverErrorCarriesItsVendorCode() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("select * from no_such_table"));
			assertEquals(42102, e.getErrorCode());
			// The SQL state is "dbcp:" followed by the vendor code.
			assertEquals("dbcp:42102", e.getSQLState());
			// the connection stays in step
			java.sql.ResultSet rs = st.executeQuery("select 7");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1));
		}
	}

	@Test
	void warningsAndMessages() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			st.executeQuery("select raise_warning('w1'), raise_warning('w2')");
			// Both warnings are merged into one SQLWarning, with their texts joined by CRLF.
			assertEquals("w1\r\nw2", st.getWarnings().getMessage());
			st.clearWarnings();
			assertNull(st.getWarnings());
			List<String> byStatement = new ArrayList<String>();
			List<String> byConnection = new ArrayList<String>();
			((Connection) c).msgHandler = byConnection::add;
			st.executeQuery("select raise_message('to the connection')");
			// Once the statement has its own handler, its messages go only there and the
			// connection's list keeps its single entry.
			st.msgHandler = byStatement::add;
			st.executeQuery("select raise_message('to the statement')");
			assertEquals(List.of("to the connection"), byConnection);
			assertEquals(List.of("to the statement"), byStatement);
		}
	}

	@Test
	void batchAndFailingBatch() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_b(id int primary key)");
			st.addBatch("insert into st_b values(1)");
			st.addBatch("insert into st_b values(2)");
			st.addBatch("delete from st_b where id=1");
			// After this batch, only id 2 is left in st_b.
			assertArrayEquals(new int[] { 1, 1, 1 }, st.executeBatch());
			st.addBatch("insert into st_b values(3)");
			st.addBatch("insert into st_b values(2)");
			st.addBatch("insert into st_b values(4)");
			// Inserting id 2 again violates the primary key; every entry is then reported as -3,
			// JDBC's EXECUTE_FAILED, not only the failing one.
			BatchUpdateException e = assertThrows(BatchUpdateException.class, st::executeBatch);
			assertArrayEquals(new int[] { -3, -3, -3 }, e.getUpdateCounts());
			st.clearBatch();
			// An empty batch runs and returns an empty array.
			assertArrayEquals(new int[0], st.executeBatch());
			// the reply ends before one tag per command
			st.addBatch("delete from st_b where id=9");
			st.addBatch("");
			// The preemptive timeout makes a hang fail the test instead of blocking it; both
			// commands report 0 rows.
			assertArrayEquals(new int[] { 0, 0 }, assertTimeoutPreemptively(Duration.ofSeconds(10), st::executeBatch));
			java.sql.ResultSet rs = st.executeQuery("select count(*) from st_b");
			rs.next();
			// st_b had one row before the failed batch, so the count of 2 shows that part of that
			// batch stayed.
			assertEquals(2, rs.getInt(1));
		}
	}

	@Test
	void returningRowsOfDml() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_r(id int auto_increment primary key, name varchar(10))");
			// The named columns come back as the generated keys: the assigned id 1 and the name.
			assertEquals(1, st.executeUpdate("insert into st_r(name) values('a')", new String[] { "id", "name" }));
			java.sql.ResultSet keys = st.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals(1, keys.getInt(1));
			assertEquals("a", keys.getString("NAME"));
			// The trailing semicolon is accepted, and column index 2 asks for name alone, so the
			// key result has one column.
			assertFalse(st.execute("insert into st_r(name) values('b');", new int[] { 2 }));
			keys = st.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals("b", keys.getString(1));
		}
	}

	@Test
	void severalResultsAndUpdateCountEnd() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_m(id int)");
			assertEquals(2, st.executeUpdate("insert into st_m values(1),(2)"));
			assertTrue(st.execute("select 'first'; select 'second'"));
			// A SELECT is the current result, so there is no update count, and the call returns
			// -1.
			assertEquals(-1, st.getUpdateCount());
			java.sql.ResultSet rs = st.getResultSet();
			assertTrue(rs.next());
			assertEquals("first", rs.getString(1));
			assertTrue(st.getMoreResults());
			rs = st.getResultSet();
			assertTrue(rs.next());
			assertEquals("second", rs.getString(1));
			assertFalse(st.getMoreResults());
			// After the last result, getUpdateCount returns -1, which marks the end of the
			// results.
			assertEquals(-1, st.getUpdateCount());
			assertFalse(st.execute("delete from st_m"));
			assertEquals(2, st.getUpdateCount());
			assertFalse(st.getMoreResults());
			// After the delete's count has been consumed, -1 again marks the end.
			assertEquals(-1, st.getUpdateCount());
		}
	}

	@Test
	void failingBatchCarriesVendorCode() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_v(id int primary key)");
			st.addBatch("insert into st_v values(1)");
			st.addBatch("insert into st_v values(1)");
			BatchUpdateException e = assertThrows(BatchUpdateException.class, st::executeBatch);
			// The batch exception carries the vendor code and the "dbcp:"-prefixed state, as
			// single statements do.
			assertEquals(23505, e.getErrorCode());
			assertEquals("dbcp:23505", e.getSQLState());
			// the reply of the failed batch was read to its end
			java.sql.ResultSet rs = st.executeQuery("select count(*) from st_v");
			assertTrue(rs.next());
			// Only the first insert stayed.
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	void queryEndingWithSemicolonAndWarningInBatch() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_w(id int, n int)");
			st.executeUpdate("insert into st_w values(1, 0)");
			java.sql.ResultSet rs = c.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY)
					.executeQuery("select id from st_w;");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			st.addBatch("update st_w set n = n + 1 where id = 1");
			st.addBatch("update st_w set n = n + raise_warning('w') where id = 1");
			// Both updates count one row, and the warning raised inside the second is kept on the
			// statement.
			assertArrayEquals(new int[] { 1, 1 }, st.executeBatch());
			assertEquals("w", st.getWarnings().getMessage());
			rs = st.executeQuery("select n from st_w");
			assertTrue(rs.next());
			// n ends at 1 after both updates ran.
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	void returningColumnErrorLeavesTheTableUnchanged() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("create table st_e(id int, name varchar(10))");
			st.executeUpdate("insert into st_e values(1, 'a')");
			// An unknown returning column fails with code 42122 and a column index out of range
			// with 90008; the count and max(name) below show that neither statement changed st_e.
			assertEquals(42122, assertThrows(SQLException.class,
					() -> st.executeUpdate("insert into st_e values(9, 'x')", new String[] { "nosuch" })).getErrorCode());
			assertEquals(90008, assertThrows(SQLException.class,
					() -> st.executeUpdate("update st_e set name = 'y'", new int[] { 7 })).getErrorCode());
			java.sql.ResultSet rs = st.executeQuery("select count(*), max(name) from st_e");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("a", rs.getString(2));
		}
	}

	@Test
	void keptResultsAreClosed() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			assertTrue(st.execute("select 1; select 2; select 3; select 4"));
			// Moves to result 2 and keeps result 1 open; result 2 becomes the one kept.
			assertTrue(st.getMoreResults(java.sql.Statement.KEEP_CURRENT_RESULT));
			java.sql.ResultSet kept = st.getResultSet();
			assertTrue(st.getMoreResults(java.sql.Statement.KEEP_CURRENT_RESULT));
			// CLOSE_ALL_RESULTS moves to result 4 and also closes the kept result 2.
			assertTrue(st.getMoreResults(java.sql.Statement.CLOSE_ALL_RESULTS));
			assertTrue(kept.isClosed());
			assertTrue(st.getResultSet().next());
			assertEquals(4, st.getResultSet().getInt(1));
			assertTrue(st.execute("select 1; select 2; select 3"));
			assertTrue(st.getMoreResults(java.sql.Statement.KEEP_CURRENT_RESULT));
			kept = st.getResultSet();
			assertTrue(st.getMoreResults(java.sql.Statement.KEEP_CURRENT_RESULT));
			// Closing the statement closes a result kept open with KEEP_CURRENT_RESULT as well.
			st.close();
			assertTrue(kept.isClosed());
		}
	}
}
