/*
 * Drives the driver's Connection against servers on the local machine and checks the results
 * through plain SQL. It covers transactions and savepoints as a second session sees them, session
 * settings, client info, trace files, server groups with failover and rebalance, reconnection
 * after a broken link, and the reset a pool applies. The helpers at the top count rows, read the
 * current session's row in information_schema.sessions, pick an unused port, open a connection
 * with a servers list, and find which Server in ServerMgr.serverGrps holds a connection.
 * Connection.debug is static, so each test that sets it clears it again in a finally block.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;
import com.galvonex.standin.StandInServer;

class ConnectionFeaturesTest extends StandInFixture {

	/**
	 * The table text is appended unquoted after "from", so a caller can add a where clause, as the
	 * session checks below do; the first column of the first row is the result.
	 */
	private static int count(java.sql.Connection c, String table) throws SQLException {
		java.sql.ResultSet rs = c.createStatement().executeQuery("select count(*) from " + table);
		rs.next();
		return rs.getInt(1);
	}

	/**
	 * The column name is placed unquoted into the select, and session_id() limits the rows to this
	 * connection's own session.
	 */
	private static String session(java.sql.Connection c, String column) throws SQLException {
		java.sql.ResultSet rs = c.createStatement().executeQuery(
				"select " + column + " from information_schema.sessions where session_id = session_id()");
		rs.next();
		return rs.getString(1);
	}

	/**
	 * Binding port 0 lets the OS pick an unused port, which is returned after the socket closes;
	 * nothing listens on it afterwards, so a group can list it as a down server.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * The servers property is either comma-separated host:port pairs or the path of an XML file,
	 * as the group tests pass it, and it goes beside fixed SYSDBA credentials.
	 */
	private static java.sql.Connection connectGroup(String url, String servers) throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		p.setProperty("servers", servers);
		return DriverManager.getConnection(url, p);
	}

	/**
	 * The lookup uses the exact url string as the map key and returns the first Server whose
	 * connects list holds c, or null when none does.
	 */
	private static Server serverOf(String url, java.sql.Connection c) {
		for (Server s : ServerMgr.serverGrps.get(url))
			if (s.connects.contains(c))
				return s;
		return null;
	}

	@Test
	void commitAndRollbackSeenFromASecondConnection() throws Exception {
		try (java.sql.Connection a = connect(); java.sql.Connection b = connect()) {
			a.createStatement().executeUpdate("create table cf_tx(id int)");
			a.setAutoCommit(false);
			assertFalse(a.getAutoCommit());
			a.createStatement().executeUpdate("insert into cf_tx values(1)");
			// trans_status becomes 1 once an uncommitted change exists, while b still counts 0
			// rows until the commit.
			assertEquals(1, ((Connection) a).trans_status);
			assertEquals(0, count(b, "cf_tx"));
			a.commit();
			assertEquals(0, ((Connection) a).trans_status);
			assertEquals(1, count(b, "cf_tx"));
			a.createStatement().executeUpdate("insert into cf_tx values(2)");
			// The rollback discards row 2, so both sessions still count only row 1.
			a.rollback();
			assertEquals(1, count(a, "cf_tx"));
			assertEquals(1, count(b, "cf_tx"));
			// With autocommit back on, row 3 is visible to b at once, making 2 rows.
			a.setAutoCommit(true);
			a.createStatement().executeUpdate("insert into cf_tx values(3)");
			assertEquals(2, count(b, "cf_tx"));
		}
	}

	@Test
	void savepoints() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table cf_sp(id int)");
			c.setAutoCommit(false);
			c.createStatement().executeUpdate("insert into cf_sp values(1)");
			java.sql.Savepoint named = c.setSavepoint("sp_one");
			assertEquals("sp_one", named.getSavepointName());
			c.createStatement().executeUpdate("insert into cf_sp values(2)");
			java.sql.Savepoint unnamed = c.setSavepoint();
			// A savepoint set without a name gets a generated name starting with "dbcp_".
			assertTrue(unnamed.getSavepointName().startsWith("dbcp_"));
			c.createStatement().executeUpdate("insert into cf_sp values(3)");
			// Rolling back to the unnamed savepoint drops only row 3 and leaves rows 1 and 2;
			// after it is released, rolling back to the named one drops row 2 as well.
			c.rollback(unnamed);
			assertEquals(2, count(c, "cf_sp"));
			c.releaseSavepoint(unnamed);
			c.rollback(named);
			assertEquals(1, count(c, "cf_sp"));
			c.commit();
			// The commit ends the savepoint, and the error text starts with the bracketed "[E"
			// code prefix.
			SQLException e = assertThrows(SQLException.class, () -> c.rollback(named));
			assertTrue(e.getMessage().startsWith("[E"));
		}
	}

	@Test
	void sessionSettings() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
			assertEquals(java.sql.Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
			assertEquals("SERIALIZABLE", session(c, "isolation_level"));
			// 99 is not one of the JDBC isolation constants, so the driver refuses it with code
			// 50085.
			SQLException e = assertThrows(SQLException.class, () -> c.setTransactionIsolation(99));
			assertEquals(50085, e.getErrorCode());
			c.setReadOnly(true);
			assertTrue(c.isReadOnly());
			c.createStatement().executeUpdate("create schema if not exists cf_s");
			c.setSchema("cf_s");
			// The schema reads back upper-cased although it was set in lower case.
			assertEquals("CF_S", c.getSchema());
			c.setCatalog("CF_OTHER");
			assertEquals("CF_OTHER", c.getCatalog());
			// nativeSQL strips the JDBC escape braces, and "?=" comes back with spaces around the
			// equals sign.
			assertEquals("call p(?)", c.nativeSQL("{call p(?)}"));
			assertEquals("? = call f(?)", c.nativeSQL("{?= call f(?)}"));
			c.setNetworkTimeout(null, 4000);
			assertEquals(4000, c.getNetworkTimeout());
			((Connection) c).execCommand("select raise_warning('conn warn')", null);
			assertEquals("conn warn", c.getWarnings().getMessage());
			c.clearWarnings();
			assertNull(c.getWarnings());
			// abort accepts a null executor here and still leaves the connection closed.
			c.abort(null);
			assertTrue(c.isClosed());
		}
	}

	@Test
	void clientInfo() throws Exception {
		// Parameters in the URL query become client info that can be read back by name, with
		// lobRet as a string.
		try (java.sql.Connection c = DriverManager.getConnection(url("SYSTEM") + "?user=SYSDBA&password=SYSDBA&lobRet=0")) {
			assertEquals("SYSDBA", c.getClientInfo("user"));
			assertEquals("0", c.getClientInfo("lobRet"));
			c.setClientInfo("timeZone", "+08:00");
			Properties p = new Properties();
			p.setProperty("lockTimeout", "30");
			c.setClientInfo(p);
			Properties info = c.getClientInfo();
			assertEquals("+08:00", info.getProperty("timeZone"));
			assertEquals("30", info.getProperty("lockTimeout"));
			// The database name comes from the URL path, not from a property that was set.
			assertEquals("SYSTEM", info.getProperty("database"));
			assertNull(c.getClientInfo("nosuch"));
			// every name the metadata offers can be set and read back
			java.sql.ResultSet names = c.getMetaData().getClientInfoProperties();
			while (names.next()) {
				c.setClientInfo(names.getString("NAME"), "v");
				assertEquals("v", c.getClientInfo(names.getString("NAME")));
			}
		}
	}

	@Test
	void traceFileWithDebugOn() throws Exception {
		File dir = new File(".");
		try (java.sql.Connection before = connect()) {
			// The flag is set after "before" has logged in, yet its "select 41" still shows up in
			// the trace, so the flag is read at each call; the "login" line comes from c, which
			// opens afterwards.
			Connection.debug = true;
			before.createStatement().executeQuery("select 41");
			try (java.sql.Connection c = connect()) {
				c.createStatement().executeQuery("select 42");
			}
		} finally {
			Connection.debug = false;
		}
		// There may be several trace files, so their contents are joined before the checks, and
		// each is deleted so later trace tests start with none.
		File[] files = dir.listFiles((d, n) -> n.startsWith("dbcpjdbc_out") && n.endsWith(".txt"));
		assertTrue(files.length > 0);
		String text = "";
		for (File f : files) {
			text += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			f.delete();
		}
		// Each traced command is written followed by " >>".
		assertTrue(text.contains("login 127.0.0.1:" + SERVER.getPort() + " >>"));
		assertTrue(text.contains("select 41 >>"));
		assertTrue(text.contains("select 42 >>"));
	}

	@Test
	void serverGroupWithOneDownAndRebalance() throws Exception {
		StandInServer up = new StandInServer(0).start();
		int down = freePort();
		StandInServer back = null;
		// ServerMgr.serverGrps is keyed by the full url, so the g value keeps this group apart
		// from the groups the other tests build.
		String url = "jdbc:dbcp://127.0.0.1:" + up.getPort() + "/SYSTEM?g=list";
		try {
			java.sql.Connection c1 = connectGroup(url, "127.0.0.1:" + down + ",127.0.0.1:" + up.getPort());
			java.sql.Connection c2 = connectGroup(url, "127.0.0.1:" + down + ",127.0.0.1:" + up.getPort());
			Vector<Server> group = ServerMgr.serverGrps.get(url);
			// The first listed server is unreachable, so it is marked invalid and both connections
			// land on the second.
			assertFalse(group.get(0).valid);
			assertEquals(2, group.get(1).connects.size());
			java.sql.PreparedStatement ps = c1.prepareStatement("select 1 where 1 = ?");
			// The isolation level is set before the rebalance so that the check after the move
			// shows the setting carried over to the new session.
			c1.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
			back = new StandInServer(down).start();
			// Once a server listens on the formerly free port, checkServer is run by hand to mark
			// it valid again.
			group.get(0).valid = ServerMgr.checkServer(group.get(0));
			assertTrue(group.get(0).valid);
			// Two connections share one live server, so adviseRelink flags just c1 to move, which
			// leaves one connection per server.
			ServerMgr.adviseRelink();
			assertTrue(((Connection) c1).relink);
			assertFalse(((Connection) c2).relink);
			// While ps stays open, c1 keeps running on the second server; after ps closes, the
			// next statement runs on the first server, which still has the serializable level.
			ps.setInt(1, 1);
			assertTrue(ps.executeQuery().next());
			assertSame(group.get(1), serverOf(url, c1));
			ps.close();
			assertEquals("SERIALIZABLE", session(c1, "isolation_level"));
			assertSame(group.get(0), serverOf(url, c1));
			assertEquals(1, group.get(1).connects.size());
			c1.close();
			c2.close();
			// Closing both connections removes them from the connects lists of both servers.
			assertEquals(0, group.get(0).connects.size() + group.get(1).connects.size());
		} finally {
			up.stop();
			if (back != null)
				back.stop();
		}
	}

	@Test
	void serverGroupFromXmlFile() throws Exception {
		// The temp XML file lists the single fixture server, and its path is passed as the servers
		// property with g=xml.
		File xml = File.createTempFile("servers", ".xml");
		try {
			Files.write(xml.toPath(), ("<servers><server><ip>127.0.0.1</ip><port>" + SERVER.getPort()
					+ "</port></server></servers>").getBytes(StandardCharsets.UTF_8));
			String url = url("SYSTEM") + "?g=xml";
			try (java.sql.Connection c = connectGroup(url, xml.getPath())) {
				assertEquals(SERVER.getPort(), serverOf(url, c).port);
			}
		} finally {
			xml.delete();
		}
	}

	@Test
	void brokenLinkGives50027Or50025AndReconnects() throws Exception {
		StandInServer a = new StandInServer(0).start();
		StandInServer b = new StandInServer(0).start();
		int portB = b.getPort();
		String url = "jdbc:dbcp://127.0.0.1:" + a.getPort() + "/SYSTEM?g=broken";
		try (java.sql.Connection c = connectGroup(url, "127.0.0.1:" + a.getPort() + ",127.0.0.1:" + portB)) {
			// The prepared statement is left open and autocommit is turned off before server a
			// stops, so the link breaks inside a transaction.
			c.prepareStatement("select 1 where 1 = ?");
			c.createStatement().executeUpdate("create table cf_re(i int)");
			c.setAutoCommit(false);
			a.stop();
			// The first call after a stops fails with 50027, but by then the connection has moved
			// to server b.
			SQLException e = assertThrows(SQLException.class, () -> c.createStatement().executeQuery("select 1"));
			assertEquals(50027, e.getErrorCode());
			assertEquals(portB, serverOf(url, c).port);
			c.createStatement().executeUpdate("insert into cf_re values(1)");
			c.rollback();
			assertEquals(0, count(c, "cf_re"));
			// The insert then rollback leaves 0 rows, and exactly one session row shows the
			// connection holds a live session on b.
			assertEquals(1, count(c, "information_schema.sessions where session_id = session_id()"));
			b.stop();
			// With both servers down, the failure code is 50025 and the connection ends up closed.
			e = assertThrows(SQLException.class, () -> c.createStatement().executeUpdate("create table cf_x(i int)"));
			assertEquals(50025, e.getErrorCode());
			assertTrue(c.isClosed());
			StandInServer back = null;
			// The bind is retried up to 50 times, 100 ms apart, which is about five seconds,
			// before the test fails.
			for (int i = 0; back == null; i++) {
				// the freed port can be held for a moment by a socket the kernel is still closing
				try {
					back = new StandInServer(portB).start();
				} catch (java.net.BindException busy) {
					assertTrue(i < 50, "port " + portB + " stays in use");
					Thread.sleep(100);
				}
			}
			b = back;
			// Each server in the group is revalidated by hand before reconnect is tried.
			for (Server s : ServerMgr.serverGrps.get(url))
				s.valid = ServerMgr.checkServer(s);
			// reconnect reports 50027 even when it succeeds: afterwards the connection is open and
			// has one session row.
			e = assertThrows(SQLException.class, ((Connection) c)::reconnect);
			assertEquals(50027, e.getErrorCode());
			assertFalse(c.isClosed());
			assertEquals(1, count(c, "information_schema.sessions where session_id = session_id()"));
		} finally {
			a.stop();
			b.stop();
		}
	}

	@Test
	void resetForThePool() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table cf_pool(i int)");
			c.setAutoCommit(false);
			c.setTransactionIsolation(java.sql.Connection.TRANSACTION_REPEATABLE_READ);
			c.setReadOnly(true);
			java.sql.Statement st = c.createStatement();
			java.sql.PreparedStatement ps = c.prepareStatement("select 1 where 1 = ?");
			Connection xc = (Connection) c;
			// These three calls are the reset for a pool, and they leave statements closed,
			// autocommit on, READ COMMITTED and read-write, whatever was set before.
			xc.closeAllOpenStatements();
			xc.clearBuffer();
			xc.repositionConState();
			assertTrue(st.isClosed());
			assertTrue(ps.isClosed());
			assertTrue(c.getAutoCommit());
			assertEquals(java.sql.Connection.TRANSACTION_READ_COMMITTED, c.getTransactionIsolation());
			assertFalse(c.isReadOnly());
			assertEquals("READ COMMITTED", session(c, "isolation_level"));
			c.createStatement().executeUpdate("insert into cf_pool values(1)");
			// "F" shows the insert was committed at once, so the reset really restored autocommit.
			assertEquals("F", session(c, "contains_uncommitted"));
		}
	}

	@Test
	void traceEndsBatchAndLobLines() throws Exception {
		try (java.sql.Connection c = DriverManager.getConnection(url("SYSTEM") + "?user=SYSDBA&password=SYSDBA&lobRet=1")) {
			java.sql.Statement st = c.createStatement();
			st.executeUpdate("create table cf_tr(id int primary key)");
			st.executeUpdate("create table cf_lob(b blob, c clob)");
			st.executeUpdate("insert into cf_lob values(X'010203', 'abc')");
			// Tracing starts only after the setup statements, so the log holds just the two
			// batches, the query and the LOB reads.
			Connection.debug = true;
			st.addBatch("insert into cf_tr values(1)");
			st.executeBatch();
			st.addBatch("insert into cf_tr values(2)");
			st.addBatch("insert into cf_tr values(1)");
			// The second batch fails on the duplicate key 1, yet it is traced like the first.
			assertThrows(SQLException.class, st::executeBatch);
			java.sql.ResultSet rs = st.executeQuery("select b, c from cf_lob");
			rs.next();
			assertEquals(3, rs.getBlob(1).getBytes(1, 3).length);
			assertEquals("abc", rs.getClob(2).getSubString(1, 3));
		} finally {
			Connection.debug = false;
		}
		String text = "";
		for (File f : new File(".").listFiles((d, n) -> n.startsWith("dbcpjdbc_out") && n.endsWith(".txt"))) {
			text += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			f.delete();
		}
		// Each " >>" and the rest of its line becomes "|", and quoted text becomes '' so LOB
		// handles do not matter. For example, "select b, c from cf_lob >> ...\n" becomes "select
		// b, c from cf_lob|". Batch statements appear joined, each ending in ";".
		String log = text.replaceAll(" >>[^\n]*\n", "|").replaceAll("'[^']*'", "''");
		// The blob read of 3 bytes is traced as offset 0 limit 3, and the clob getSubString read
		// as limit -1.
		assertTrue(log.contains("insert into cf_tr values(1);|insert into cf_tr values(2);insert into cf_tr values(1);|"
				+ "select b, c from cf_lob|get lob '' offset 0 limit 3|get lob '' offset 0 limit -1|"), log);
	}

	@Test
	void rollbackToReleasedSavepointFails() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table cf_rel(id int)");
			c.setAutoCommit(false);
			java.sql.Savepoint sp = c.setSavepoint("sp_rel");
			c.createStatement().executeUpdate("insert into cf_rel values(1)");
			c.releaseSavepoint(sp);
			// After the release, a rollback to the savepoint fails with 90063, and the inserted
			// row survives.
			assertEquals(90063, assertThrows(SQLException.class, () -> c.rollback(sp)).getErrorCode());
			assertEquals(1, count(c, "cf_rel"));
		}
	}

	@Test
	void sameQueryReadsTheRowsAnew() throws Exception {
		try (java.sql.Connection a = connect(); java.sql.Connection b = connect()) {
			a.createStatement().executeUpdate("create table cf_ru(id int)");
			a.setAutoCommit(false);
			a.createStatement().executeUpdate("insert into cf_ru values(1)");
			// a's insert stays uncommitted, so b counts it only under READ_UNCOMMITTED and no
			// longer once it is back at READ_COMMITTED.
			b.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED);
			assertEquals(1, count(b, "cf_ru"));
			b.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);
			assertEquals(0, count(b, "cf_ru"));
		}
	}
}
