/*
 * Exercises the pooling package against the fixture's server: KDataSource connects by host, port
 * and database or by URL, and both it and KConnectionPoolDataSource survive a JNDI Reference round
 * trip. KPooledConnection hands out wrappers over physical connections, keeps idle ones in a
 * queue, resets them on return, and bounds borrowers with maxActive and maxWaitTime. Other tests
 * check that statement, prepared and callable wrappers pass on the driver's results and errors,
 * that listeners hear of closes and breaks, and that closing the pool closes every physical
 * connection. Each test uses its own database name, and each pool is closed in a finally block.
 */
package com.galvonex.pool;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Reference;
import javax.naming.spi.NamingManager;
import javax.sql.ConnectionEvent;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;
import com.galvonex.standin.StandInServer;

class PoolTest extends StandInFixture {

	/**
	 * Sets the address fields and returns the same object under its own type, so a
	 * KConnectionPoolDataSource stays one for the caller.
	 */
	static <T extends KDataSource> T dataSource(T ds, int port, String db) {
		ds.setHostName("127.0.0.1");
		ds.setPort(port);
		ds.setDatabaseName(db);
		return ds;
	}

	/**
	 * Counts the sessions the server has open, through the given connection.
	 */
	static int sessions(Connection c) throws SQLException {
		java.sql.ResultSet rs = c.createStatement().executeQuery("select count(*) from information_schema.sessions");
		assertTrue(rs.next());
		return rs.getInt(1);
	}

	@Test
	void dataSourceConnectsByHostPortDatabaseOrUrl() throws Exception {
		KDataSource ds = dataSource(new KDataSource(), SERVER.getPort(), "DSA");
		try (Connection c = ds.getConnection()) {
			assertEquals("DSA", c.getCatalog());
			// With no user set, the connection logs in as GUEST.
			assertEquals("GUEST", c.getMetaData().getUserName());
		}
		try (Connection c = ds.getConnection("SYSDBA", "SYSDBA")) {
			assertEquals("SYSDBA", c.getMetaData().getUserName());
		}
		assertThrows(SQLException.class, () -> ds.getConnection("SYSDBA", "wrong"));
		// Once a URL is set, it decides the database; the next connection opens DSB, not DSA.
		ds.setUrl(url("DSB"));
		assertEquals(url("DSB"), ds.getUrl());
		try (Connection c = ds.getConnection("SYSDBA", "SYSDBA")) {
			assertEquals("DSB", c.getCatalog());
		}
	}

	@Test
	void jndiReferenceGivesBackAnEquivalentDataSource() throws Exception {
		KDataSource ds = dataSource(new KDataSource(), SERVER.getPort(), "DSC");
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		Reference ref = ds.getReference();
		// The Reference carries the address, user and password, and the naming manager builds an
		// equal data source from it.
		KDataSource back = (KDataSource) NamingManager.getObjectInstance(ref, null, null, null);
		try (Connection c = back.getConnection()) {
			assertEquals("DSC", c.getCatalog());
			assertEquals("SYSDBA", c.getMetaData().getUserName());
		}
		KConnectionPoolDataSource pds = new KConnectionPoolDataSource();
		pds.setUrl(url("DSD"));
		Object pback = NamingManager.getObjectInstance(pds.getReference(), null, null, null);
		// A pool data source's Reference gives back a KConnectionPoolDataSource, not a plain
		// KDataSource.
		assertInstanceOf(KConnectionPoolDataSource.class, pback);
		try (Connection c = ((KDataSource) pback).getConnection()) {
			assertEquals("DSD", c.getCatalog());
		}
	}

	@Test
	void borrowUseReturnAndReuse() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLA");
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		ds.setMinIdle(2);
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection();
		try {
			Connection c1 = pc.getConnection();
			assertInstanceOf(ConnectionWrapper.class, c1);
			// the pooled connection itself and the two idle ones are all there is: c1 is an idle one
			assertEquals(3, sessions(c1));
			c1.createStatement().executeUpdate("create table pool_a(id int)");
			java.sql.ResultSet rs = c1.createStatement().executeQuery("select session_id()");
			rs.next();
			int session = rs.getInt(1);
			// Autocommit is turned off and the insert is never committed, so returning the wrapper
			// must undo both.
			c1.setAutoCommit(false);
			c1.createStatement().executeUpdate("insert into pool_a values(1)");
			c1.close();
			// the wrapper comes back from the end of the queue, rolled back and in autocommit
			Connection c2 = pc.getConnection();
			Connection c3 = pc.getConnection();
			assertNotSame(c1, c2);
			assertSame(c1, c3);
			assertTrue(c3.getAutoCommit());
			rs = c3.createStatement().executeQuery("select session_id(), (select count(*) from pool_a)");
			rs.next();
			assertEquals(session, rs.getInt(1));
			// Same session as before, and the uncommitted insert is gone.
			assertEquals(0, rs.getInt(2));
			c2.close();
			c3.close();
		} finally {
			pc.close();
		}
		// After close, the pool refuses to lend.
		assertThrows(SQLException.class, pc::getConnection);

		// with a user and password of its own
		ds.setMinIdle(0);
		pc = (KPooledConnection) ds.getPooledConnection("GUEST", "GUEST");
		try (Connection c = pc.getConnection()) {
			assertEquals("GUEST", c.getMetaData().getUserName());
		} finally {
			pc.close();
		}
	}

	@Test
	void boundedPoolHandsAReturnedConnectionToAWaitingBorrower() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLB");
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		ds.setMaxActive(1);
		// A borrower waits up to 300 ms for a connection when maxActive is reached.
		ds.setMaxWaitTime(300);
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection();
		try {
			Connection first = pc.getConnection();
			// nobody gives one back: after maxWaitTime the borrower gets null
			long start = System.currentTimeMillis();
			assertNull(pc.getConnection());
			// The null came only after the full wait had passed.
			assertTrue(System.currentTimeMillis() - start >= 300);

			first.close();
			pc.close();
			ds.setMaxWaitTime(10000);
			pc = (KPooledConnection) ds.getPooledConnection();
			// pc is assigned again later, so the lambda needs this effectively final copy; got
			// carries the borrowed wrapper out of the thread.
			KPooledConnection pool = pc;
			Connection held = pool.getConnection();
			Connection[] got = new Connection[1];
			Thread borrower = new Thread(() -> {
				try {
					got[0] = pool.getConnection();
				} catch (SQLException e) {
					throw new RuntimeException(e);
				}
			});
			borrower.start();
			// With maxActive 1 and held still out, the borrower must be blocked after 200 ms.
			Thread.sleep(200);
			assertTrue(borrower.isAlive(), "the second borrower waits");
			held.close();
			borrower.join(5000);
			// The wrapper returned by held.close() goes straight to the waiting borrower; join is
			// bounded so a stuck thread cannot block the test.
			assertSame(held, got[0]);
			got[0].close();
		} finally {
			pc.close();
		}
	}

	@Test
	void aRefusedLoginEndsTheIdleFillAndReachesTheBorrower() throws Exception {
		java.util.Properties pro = new java.util.Properties();
		pro.setProperty("url", url("POOLK"));
		pro.setProperty("user", "SYSDBA");
		pro.setProperty("password", "wrong");
		pro.setProperty("minIdle", "2");
		// The pool is built directly around an open physical connection, with properties whose
		// password is wrong.
		com.galvonex.jdbc.Connection conn = (com.galvonex.jdbc.Connection) connect();
		KPooledConnection pc = assertTimeoutPreemptively(java.time.Duration.ofSeconds(20),
				() -> new KPooledConnection(conn, pro));
		try {
			assertThrows(SQLException.class, pc::getConnection);
		} finally {
			pc.close();
		}
	}

	@Test
	void anIdleConnectionClosedUnderThePoolCountsOnce() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLL");
		ds.setMaxActive(2);
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		try {
			Connection a = pc.getConnection();
			// Unwrapping gives the physical connection, which is closed after its wrapper is
			// already back in the idle queue.
			com.galvonex.jdbc.Connection pa = a.unwrap(com.galvonex.jdbc.Connection.class);
			a.close();
			pa.close();
			Connection b = pc.getConnection();
			// The closed idle connection is not handed out again.
			assertNotSame(a, b);
			// b is the only one out, so a second one is still within maxActive
			Connection c = pc.getConnection();
			// With maxActive 2, this succeeds only if the closed idle connection is not still
			// counted as out.
			assertNotNull(c);
			b.close();
			c.close();
		} finally {
			pc.close();
		}
	}

	@Test
	void statementsThroughTheWrappersGiveTheDriversResults() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLC");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		try (Connection c = pc.getConnection()) {
			java.sql.Statement st = c.createStatement();
			assertInstanceOf(StatementWrapper.class, st);
			assertEquals(0, st.executeUpdate("create table pool_c(id int, name varchar(10))"));
			assertEquals(2, st.executeUpdate("insert into pool_c values(1,'a'),(2,'b')"));
			st.addBatch("insert into pool_c values(3,'c')");
			st.addBatch("update pool_c set name='x' where id<3");
			// The update matches ids 1 and 2, so it counts 2.
			assertArrayEquals(new int[] { 1, 2 }, st.executeBatch());
			assertTrue(st.execute("select name from pool_c order by id"));
			java.sql.ResultSet rs = st.getResultSet();
			// The result gives back the wrapper, not the driver's statement underneath.
			assertSame(st, rs.getStatement());
			assertTrue(rs.next());
			assertEquals("x", rs.getString(1));
			assertFalse(st.execute("update pool_c set name='y' where id=9"));
			assertNull(st.getResultSet());
			rs = st.executeQuery("select count(*) from pool_c");
			assertTrue(rs.next());
			assertEquals(3, rs.getInt(1));

			java.sql.PreparedStatement ps = c.prepareStatement("select name from pool_c where id=?");
			assertInstanceOf(PreparedStatementWrapper.class, ps);
			ps.setInt(1, 3);
			rs = ps.executeQuery();
			assertSame(ps, rs.getStatement());
			assertTrue(rs.next());
			assertEquals("c", rs.getString(1));
			java.sql.PreparedStatement del = c.prepareStatement("delete from pool_c where id>?");
			del.setInt(1, 1);
			// Rows 2 and 3 match id > 1.
			assertEquals(2, del.executeUpdate());
			st.close();
			// Using a closed wrapper statement fails with code 50076.
			assertEquals(50076, assertThrows(SQLException.class, () -> st.executeQuery("select 1")).getErrorCode());
		} finally {
			pc.close();
		}
	}

	@Test
	void callableStatementThroughTheWrapper() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLD");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		try (Connection c = pc.getConnection()) {
			// Maps pool_max to Math.max, so the call below returns max(3, 7) = 7.
			c.createStatement().executeUpdate("create alias if not exists pool_max for \"java.lang.Math.max(int, int)\"");
			java.sql.CallableStatement cs = c.prepareCall("{? = call pool_max(?, ?)}");
			assertInstanceOf(CallableStatementWrapper.class, cs);
			cs.registerOutParameter(1, java.sql.Types.INTEGER);
			cs.setInt(2, 3);
			cs.setInt(3, 7);
			cs.execute();
			assertEquals(7, cs.getInt(1));
			// The typed getObject also passes through the callable wrapper.
			assertEquals(7, cs.getObject(1, Integer.class));
		} finally {
			pc.close();
		}
	}

	@Test
	void wrapperErrorsAndCountsReachTheCaller() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLJ");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		try (Connection c = pc.getConnection()) {
			java.sql.Statement st = c.createStatement();
			st.executeUpdate("create table pool_j(id int auto_increment primary key, v int)");
			assertEquals(1, st.executeUpdate("insert into pool_j(v) values(1)", java.sql.Statement.RETURN_GENERATED_KEYS));
			java.sql.PreparedStatement ins = c.prepareStatement("insert into pool_j(v) values(1)", new String[] { "id" });
			assertEquals(1, ins.executeUpdate());
			java.sql.ResultSet keys = ins.getGeneratedKeys();
			assertTrue(keys.next());
			// The statement-level insert above made id 1, so this one is 2.
			assertEquals(2, keys.getInt(1));
			assertFalse(st.execute("update pool_j set v=2"));
			assertEquals(2, st.getUpdateCount());
			assertThrows(SQLException.class, () -> st.executeUpdate("insert into pool_none values(1)", new String[] { "ID" }));
			java.sql.PreparedStatement ps = c.prepareStatement("insert into pool_j values(?, 3)");
			// The statement has one parameter, so index 2 is out of range.
			assertThrows(SQLException.class, () -> ps.setInt(2, 1));
			ps.setInt(1, 1);
			// Id 1 is already taken, so the insert breaks the primary key.
			assertThrows(SQLException.class, ps::executeUpdate);
			c.createStatement().executeUpdate("create alias if not exists pool_max for \"java.lang.Math.max(int, int)\"");
			java.sql.CallableStatement cs = c.prepareCall("{? = call pool_max(?, ?)}");
			// The call has three parameters, so index 9 fails both here and at getInt below.
			assertThrows(SQLException.class, () -> cs.registerOutParameter(9, java.sql.Types.INTEGER));
			cs.registerOutParameter(1, java.sql.Types.INTEGER);
			cs.setInt(2, 3);
			cs.setInt(3, 7);
			cs.execute();
			assertThrows(SQLException.class, () -> cs.getInt(9));
			st.close();
			assertEquals(50076, assertThrows(SQLException.class, st::getUpdateCount).getErrorCode());
		} finally {
			pc.close();
		}
	}

	@Test
	void aBrokenConnectionIsReportedToThePool() throws Exception {
		// A server of its own, so that stopping it leaves the shared server running for the other
		// tests.
		StandInServer server = new StandInServer(0).start();
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), server.getPort(), "POOLE");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		Connection c = pc.getConnection();
		// A second wrapper is borrowed and returned at once, so its physical connection sits idle
		// in the pool.
		Connection idle = pc.getConnection();
		com.galvonex.jdbc.Connection pidle = idle.unwrap(com.galvonex.jdbc.Connection.class);
		idle.close();
		// physicalConn is the connection the pooled connection itself holds.
		Connection physical = pc.physicalConn;
		List<SQLException> seen = new ArrayList<SQLException>();
		// KConnectionEventListener lets this listener override only connectionErrorOccurred.
		pc.addConnectionEventListener(new KConnectionEventListener() {
			@Override
			public void connectionErrorOccurred(ConnectionEvent event) {
				seen.add(event.getSQLException());
			}
		});
		try {
			server.stop();
			SQLException e = assertThrows(SQLException.class, () -> c.prepareStatement("select 1"));
			// 50025: no server to link to again (50027 if a new server took the port meanwhile)
			assertTrue(e.getErrorCode() == 50025 || e.getErrorCode() == 50027, e.toString());
			// The listener received that same exception and no other.
			assertEquals(List.of(e), seen);
			// the pool's own listener dropped the pool and closed what it held
			assertThrows(SQLException.class, pc::getConnection);
			assertTrue(pidle.isClosed());
			assertTrue(physical.isClosed());
		} finally {
			server.stop();
			pc.close();
		}
	}

	@Test
	void eachPooledConnectionKeepsItsOwnUserAndNoUserMeansGuest() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLF");
		KPooledConnection sys = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		KPooledConnection guest = null;
		try {
			// A connection borrowed and returned as SYSDBA must not change the user of a later
			// pooled connection.
			sys.getConnection().close();
			guest = (KPooledConnection) ds.getPooledConnection();
			try (Connection c = guest.getConnection()) {
				assertEquals("GUEST", c.getMetaData().getUserName());
			}
		} finally {
			sys.close();
			if (guest != null)
				guest.close();
		}
	}

	@Test
	void aWrapperClosedTwiceIsPooledOnceAndPlainListenersAreTold() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLG");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		List<ConnectionEvent> closed = new ArrayList<ConnectionEvent>();
		// A plain javax.sql listener has to implement both methods; only closes are recorded.
		pc.addConnectionEventListener(new javax.sql.ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent event) {
				closed.add(event);
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
			}
		});
		try {
			Connection c = pc.getConnection();
			c.close();
			assertEquals(1, closed.size());
			c.close();
			// The second close raises no event.
			assertEquals(1, closed.size());
			Connection a = pc.getConnection();
			Connection b = pc.getConnection();
			// Had the double close queued the wrapper twice, a and b could be the same object.
			assertNotSame(a, b);
		} finally {
			pc.close();
		}
	}

	@Test
	void wrapperSettingsReachThePhysicalConnection() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLH");
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		try (Connection c = pc.getConnection()) {
			c.createStatement().executeUpdate("create schema if not exists pool_s");
			c.setSchema("pool_s");
			// The server stores the unquoted schema name in upper case.
			assertEquals("POOL_S", c.getSchema());
			// A null executor is passed; the test only checks that the timeout value reaches the
			// physical connection.
			c.setNetworkTimeout(null, 4000);
			assertEquals(4000, c.getNetworkTimeout());
			c.setClientInfo("timeZone", "+02:00");
			assertEquals("+02:00", c.getClientInfo("timeZone"));
			java.util.Properties info = new java.util.Properties();
			info.setProperty("lobRet", "1");
			// The Properties form of setClientInfo also passes through the wrapper.
			c.setClientInfo(info);
			assertEquals("1", c.getClientInfo("lobRet"));
			java.util.Map<String, Class<?>> map = new java.util.HashMap<String, Class<?>>();
			map.put("POOL_T", String.class);
			c.setTypeMap(map);
			assertEquals(map, c.getTypeMap());
		} finally {
			pc.close();
		}
	}

	@Test
	void closingThePooledConnectionClosesEveryPooledPhysicalConnection() throws Exception {
		KConnectionPoolDataSource ds = dataSource(new KConnectionPoolDataSource(), SERVER.getPort(), "POOLI");
		// Two idle connections are opened in advance, so a and b come from the idle queue.
		ds.setMinIdle(2);
		KPooledConnection pc = (KPooledConnection) ds.getPooledConnection("SYSDBA", "SYSDBA");
		Connection a = pc.getConnection();
		Connection b = pc.getConnection();
		com.galvonex.jdbc.Connection pa = a.unwrap(com.galvonex.jdbc.Connection.class);
		com.galvonex.jdbc.Connection pb = b.unwrap(com.galvonex.jdbc.Connection.class);
		a.close();
		b.close();
		// a and b are back in the idle queue at this point, and closing the pool must close their
		// physical connections too.
		pc.close();
		assertTrue(pa.isClosed());
		assertTrue(pb.isClosed());
	}
}
