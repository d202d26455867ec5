/*
 * Hands out ConnectionWrapper connections from a per-instance idle list, opening new ones through
 * DriverManager with the url, user and password read from the constructor's properties. The
 * constructor also reads maxConn, minIdle and maxWaitTime, pre-opens wrappers up to minIdle,
 * registers a KConnectionEventListener and starts a timer running MyTaskTimer over the idle list.
 * getConnection takes an idle wrapper, opens a new one, or, once client exceeds a nonzero maxConn,
 * waits in getConnection(long) until freeConnection returns one. The pool methods change client,
 * logicalConn and isDirect while holding the connPool monitor.
 */
package com.galvonex.pool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * Each instance has its own connPool and pool timer.
 */
public class KPooledConnection implements PooledConnection {

	/**
	 * Starts at 1 for the physical connection, rises with each handout and falls in
	 * freeConnection; compared against maxConn to decide whether to wait.
	 */
	private int client;
	/**
	 * Zero means no limit, since each limit check also accepts maxConn == 0.
	 */
	private int maxConn;
	private int minIdle;
	private long maxWait;
	private String user;
	private String password;
	private String url;
	/**
	 * Idle wrappers of this instance only; errorClose empties it.
	 */
	private Vector connPool = new Vector();

	private Hashtable listenHash;
	private SQLException sqlE;
	private boolean autoComm;
	/**
	 * Set true by newConnection, read by the next wrapper constructor, then reset; wrappers
	 * preloaded in the constructor get false, so MyTaskTimer does not evict them.
	 */
	private boolean isDirect = false;// 是否存在直接连接
	private boolean isReCycle;

	private ConnectionEventListener listener;

	/**
	 * One timer thread per instance; close and errorClose cancel it.
	 */
	private Timer myTimer = new Timer();
	private ConnectionWrapper kcw = null;

	protected Connection physicalConn;
	protected Connection logicalConn;

	public static final int CONNECTION_CLOSED_EVENT = 1;
	public static final int CONNECTION_ERROR_EVENT = 2;

	// 缺省构造函数
	public KPooledConnection() {
	}

	// 构造函数,使用驱动建立连接
	public KPooledConnection(com.galvonex.jdbc.Connection conn, Properties pro) {
		sqlE = null;
		client = 1;
		autoComm = true;
		physicalConn = conn;
		isReCycle = false;

		// Without a maxConn property the default Vector capacity of 10 is used.
		// KConnectionPoolDataSource always sets it, so a maxActive of 0 arrives here as 0, meaning
		// unlimited.
		if (pro.getProperty("maxConn") != null) {
			maxConn = Integer.parseInt(pro.getProperty("maxConn"));
		} else {
			maxConn = connPool.capacity();// 缺省值为Vector初始化容量值。
		}
		if (pro.getProperty("maxWaitTime") != null) {
			// Parsed as an int and widened; used as milliseconds by getConnection(long), where 0
			// makes a wait return null at once.
			maxWait = Integer.parseInt(pro.getProperty("maxWaitTime"));
		} else {
			maxWait = 0;
		}
		if (pro.getProperty("minIdle") != null) {
			minIdle = Integer.parseInt(pro.getProperty("minIdle"));
		} else {
			minIdle = 0;
		}
		user = pro.getProperty("user");
		password = pro.getProperty("password");
		url = pro.getProperty("url");

		// 如果连接池中连接数低于最小空闲连接数则将连接池中连接数增加至的最小空闲连接数
		synchronized (connPool) {
			if (connPool.size() < minIdle) { // mini Idle 连接个数
				// Loops until the pool reaches minIdle; a failed connect ends the loop, and later
				// borrowers open connections as needed.
				for (; minIdle - connPool.size() > 0;) {
					try {
						com.galvonex.jdbc.Connection conns = null;

						Class.forName("com.galvonex.jdbc.Driver");
						if (user != null) {
							conns = (com.galvonex.jdbc.Connection) DriverManager
									.getConnection(url, user, password);
							conns.setAutoCommit(autoComm);
						} else {
							conns = (com.galvonex.jdbc.Connection) DriverManager
									.getConnection(url);
							conns.setAutoCommit(autoComm);
						}

						connPool.add(new ConnectionWrapper(this, conns,
								isDirect));
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
						break;
					} 
				}
			}
		}

		// listenHash must exist before addConnectionEventListener runs, so it is created here,
		// after the preload and before registration.
		this.listenHash = new Hashtable(10);
		this.listener = new KConnectionEventListener(this);
		this.addConnectionEventListener(listener);

		// Every instance starts its own timer sweeping its pool every 5000 ms.
		myTimer.schedule(new MyTaskTimer(connPool), 0, 5000);
	}

	// 添加与PooledConnection关联的ConnectionEventListener
	@Override
	public void addConnectionEventListener(ConnectionEventListener listener) {
		// Hashtable keys make a repeated listener a single entry and reject null with
		// NullPointerException.
		listenHash.put(listener, listener);
	}

	// 添加与PooledConnection关联的StatementEventListener
	@Override
	public void addStatementEventListener(StatementEventListener listener) {

	}

	// 关闭PooledConnection
	public void close() throws SQLException {
		// An SQLException from any wrapper stops close at that point, leaving the idle list and
		// timer as they are; errorClose takes the same steps but prints each failure and
		// continues.
		synchronized (connPool) {
			Enumeration allConnections = connPool.elements();
			while (allConnections.hasMoreElements()) {
				ConnectionWrapper conn = (ConnectionWrapper) allConnections
						.nextElement();
				// Closes each wrapper and its physical connection with false before clearing the
				// pool, then closes this instance's own physical connection.
				conn.close(false);
			}
			connPool.removeAllElements();

			if (physicalConn != null) {
				physicalConn.close();
			}

			physicalConn = null;
			myTimer.cancel();
		}
	}

	// 异常关闭连接池
	void errorClose() {
		synchronized (connPool) {
			Enumeration allConnections = connPool.elements();
			while (allConnections.hasMoreElements()) {
				ConnectionWrapper conn = (ConnectionWrapper) allConnections.nextElement();
				try {
					conn.close(false);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connPool.removeAllElements();
			try {
				if (physicalConn != null) {
					physicalConn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			physicalConn = null;
			myTimer.cancel();
		}
	}

	// 从连接池中获取与该连接池关联的Connection
	@Override
	public Connection getConnection() throws SQLException {
		// After close or errorClose physicalConn is null, so each later call fails here.
		if (physicalConn == null) {
			sqlE = new SQLException("Physical Connection doesn't exist");
			throw sqlE;
		}

		try {
			if (logicalConn != null) {
				logicalConn = null;
			}

			// 从连接池中返回连接
			synchronized (connPool) {
				// Reuses the oldest idle wrapper first; a closed one is replaced by a recursive
				// call that takes the next one and counts the client itself.
				if (connPool.size() > 0) {
					logicalConn = (ConnectionWrapper) connPool.firstElement();
					connPool.removeElementAt(0);

					if (logicalConn.isClosed()) {
						logicalConn = getConnection();
					} else {
						client++;
					}
				} else if (client > maxConn && maxConn != 0) {
					// With maxConn 2 and client starting at 1, two new connections raise client to
					// 3; the third request waits here, and getting nothing within maxWait makes
					// this method return null without an exception.
					logicalConn = getConnection(maxWait);
				} else {
					// Arguments are evaluated left to right, so newConnection sets isDirect to
					// true before it is passed, marking the new wrapper direct.
					logicalConn = new ConnectionWrapper(this, newConnection(),
							isDirect);
					isDirect = false;
					client++;
				}
			}
		} catch (SQLException sqlException) {
			callListener(CONNECTION_ERROR_EVENT, sqlException,
					(ConnectionWrapper) logicalConn);
			throw sqlException;
		}
		return (ConnectionWrapper) logicalConn;
	}

	// 是否已在连接池中
	boolean isPooled(ConnectionWrapper cw) {
		synchronized (connPool) {
			return connPool.contains(cw);
		}
	}

	// 从连接池中释放连接
	public void freeConnection(com.galvonex.jdbc.Connection con) {
		synchronized (connPool) {
			// notifyAll wakes threads waiting in getConnection(long) so they can take the returned
			// connection.
			connPool.addElement(con);
			client--;
			connPool.notifyAll();
		}
	}

	/**
	 * Called only from getConnection(long) with connPool already locked. Failures are printed
	 * rather than thrown, and if neither branch applies the previous logicalConn is returned
	 * unchanged.
	 */
	private ConnectionWrapper getWaitConnection() {
		try {
			if (connPool.size() > 0) {
				logicalConn = (ConnectionWrapper) connPool.firstElement();
				connPool.removeElementAt(0);

				if (logicalConn.isClosed()) {
					logicalConn = getConnection();
				} else {
					client++;
				}
			} else if (client <= maxConn || maxConn == 0) {
				logicalConn = new ConnectionWrapper(this, newConnection(),
						isDirect);
				isDirect = false;
				client++;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return (ConnectionWrapper) logicalConn;
	}

	// 从连接池中获取与该连接池关联的Connection
	public ConnectionWrapper getConnection(long timeout) {
		ConnectionWrapper conn = null;
		long startTime = (new Date()).getTime(); // 获取连接开始开始时间
		synchronized (connPool) {
			while (true) {
				// With a 3000 ms timeout and 1200 ms gone, remaining is 1800 and the wait lasts at
				// most that long; a timeout of 0 returns null at once.
				long remaining = timeout - ((new Date()).getTime() - startTime);
				if (remaining > 0) {
					// getWaitConnection returns the shared logicalConn when nothing is free, so it is
					// called only when a connection can be taken or made.
					if (connPool.size() > 0 || client <= maxConn || maxConn == 0) {
						if ((conn = getWaitConnection()) != null) {
							return conn;
						}
					}
					// Releases the connPool lock so freeConnection can return a connection.
					try {
						connPool.wait(remaining);
					} catch (InterruptedException e) {
						// The interrupt flag is restored and null is returned, since conn is
						// non-null only on the early return above.
						Thread.currentThread().interrupt();
						return conn;
					}
				} else {
					return conn;
				}
			}
		}
	}

	// 删除与PooledConnection关联的ConnectionEventListener
	@Override
	public void removeConnectionEventListener(ConnectionEventListener listener) {
		listenHash.remove(listener);
	}

	// 删除与PooledConnection关联的StatementEventListener
	@Override
	public void removeStatementEventListener(StatementEventListener listener) {

	}

	/**
	 * One event is built and sent to each registered listener; a type other than the two constants
	 * dispatches nothing.
	 */
	void callListener(int eventType, SQLException sqlException,
			ConnectionWrapper cw) {
		ConnectionEvent connectionEvent = null;
		Enumeration keys = listenHash.keys();

		if (sqlException == null) {
			connectionEvent = new KConnectionEvent(this, cw);
		} else {
			connectionEvent = new KConnectionEvent(this, sqlException, cw);
		}

		while (keys.hasMoreElements()) {
			ConnectionEventListener key = (ConnectionEventListener) keys
					.nextElement();
			ConnectionEventListener value = (ConnectionEventListener) listenHash
					.get(key);

			if (eventType == CONNECTION_CLOSED_EVENT) {
				value.connectionClosed(connectionEvent);
			}
			if (eventType == CONNECTION_ERROR_EVENT) {
				value.connectionErrorOccurred(connectionEvent);
			}
		}
	}

	// 构造新的连接
	private com.galvonex.jdbc.Connection newConnection() throws SQLException {
		// Connects through DriverManager rather than KDataSource's driver; isDirect is set only
		// after a connection succeeds.
		Connection conn = null;
		try {
			if (user != null) {
				conn = DriverManager.getConnection(url, user, password);
			} else {
				conn = DriverManager.getConnection(url);
			}
		} catch (SQLException e) {
			throw e;
		}
		isDirect = true;// 由于Connection是由JDBC自动构造，所以该连接为直接连接。
		return (com.galvonex.jdbc.Connection) conn;
	}
}
