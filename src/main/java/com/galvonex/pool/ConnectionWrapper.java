package com.galvonex.pool;

import com.galvonex.jdbc.Connection;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

// 用户线程实际拿到的是这个对象,它包装物理连接的操作,在连接中断或者失效的时候,向连接池发出事件提示.
// 在释放该对象的时候,先回滚,清理,然后通知连接池
public class ConnectionWrapper extends BaseSql {
	private Connection xc = null;
	private KPooledConnection xpc = null;
	private long startTime = 0;
	private boolean isDirectConn = false; // 是否是直接连接:true,逻辑连接false.
	private String invalidHandleStr = "逻辑连接不再有效";

	private boolean closed;

	/**
	 * Rollback and statement-close failures are only held in sqlex and not thrown, so close goes
	 * on to reset the connection and tell the pool.
	 */
	protected void close(boolean closeFromConnection) throws SQLException {
		// 捕获全部异常
		SQLException sqlex = null;

		// 如果连接已关闭，则直接返回
		if (closed || closeFromConnection && xpc.isPooled(this)) {
			// This method never sets closed; a wrapper already back in the pool is closed too.
			return;
		}

		// 如果不是自动提交，要先把所有未提交的事务回滚
		if (!getAutoCommit()) {
			try {
				rollback();
			} catch (SQLException se) {
				sqlex = se;
			}
		}

		// 释放已经创建的Statement
		try {
			xc.closeAllOpenStatements();
		} catch (SQLException se) {
			sqlex = se;
		}

		// 如果是直接连接
		if (isDirectConn) {
			// A direct connection keeps its buffers and state; only its start time is refreshed.
			startTime = (new java.util.Date()).getTime();
		} else {
			// 如果是逻辑连接
			// 清空缓冲区
			xc.clearBuffer();
			// 重置连接状态
			xc.repositionConState();
			// The logical connection is reset so the next borrower starts with autocommit on and
			// no open statements.
			autoCommit = true;
			openStatements = null;
		}

		// 通知连接池
		if (closeFromConnection) {
			// The pool is told only when the user closes; close(false) lets the pool close without
			// a callback back into itself, and closes the physical connection.
			xpc.callListener(KPooledConnection.CONNECTION_CLOSED_EVENT, null, this);
		} else {
			xc.close();
		}
	}

	/**
	 * The wrapper is closed from the start if the physical connection already is; pConn lets
	 * BaseSql report errors to the same pool.
	 */
	public ConnectionWrapper(KPooledConnection kPConnection, Connection kConn,
			boolean isD) {
		xc = kConn;
		xpc = kPConnection;
		isDirectConn = isD;
		if (xc.isClosed()) {
			this.closed = true;
		} else {
			this.closed = false;
		}
		pConn = xpc;
	}

	public void clearWarnings() throws SQLException {
		xc.clearWarnings();
	}

	public void close() throws SQLException {
		close(true);
	}

	/**
	 * commit, setters and metadata calls bypass the error report, so their SQLExceptions do not
	 * reach the pool.
	 */
	public void commit() throws SQLException {
		xc.commit();
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		checkClosed();
		return xc.createArrayOf(typeName, elements);
	}

	public Blob createBlob() throws SQLException {
		checkClosed();
		return xc.createBlob();
	}

	public Clob createClob() throws SQLException {
		checkClosed();
		return xc.createClob();
	}

	public Statement createStatement() throws SQLException {
		checkClosed();
		try {
			return new StatementWrapper(this, xpc, xc.createStatement());
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		// Not reached: checkAndFireConnectionError always throws. The same holds for the other
		// null, 0 and false returns after it.
		return null;
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		checkClosed();
		try {
			return new StatementWrapper(this, xpc, xc.createStatement(
					resultSetType, resultSetConcurrency));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		checkClosed();
		try {
			return new StatementWrapper(this, xpc, xc.createStatement(
					resultSetType, resultSetConcurrency, resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		checkClosed();
		try {
			return xc.createStruct(typeName, attributes);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public boolean getAutoCommit() throws SQLException {
		        checkClosed();
		return xc.getAutoCommit();
	}

	public String getCatalog() throws SQLException {
		        checkClosed();
		return xc.getCatalog();
	}

	public Properties getClientInfo() throws SQLException {
		        checkClosed();
		try {
			return xc.getClientInfo();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public String getClientInfo(String name) throws SQLException {
		        checkClosed();
		try {
			return xc.getClientInfo(name);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public int getHoldability() throws SQLException {
		        checkClosed();
		return xc.getHoldability();
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		        checkClosed();
		return xc.getMetaData();
	}

	public int getTransactionIsolation() throws SQLException {
		        checkClosed();
		try {
			return xc.getTransactionIsolation();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return 0;
	}

	public Map getTypeMap() throws SQLException {
		        checkClosed();
		try {
			return xc.getTypeMap();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public SQLWarning getWarnings() throws SQLException {
		        checkClosed();
		try {
			return xc.getWarnings();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	// 如果当前Connection已close,则此方法也应返回true
	public boolean isClosed() {
		if (closed) {
			return true;
		}

		return xc.isClosed();
	}

	public boolean isReadOnly() throws SQLException {
		        checkClosed();
		return xc.isReadOnly();
	}

	public boolean isValid(int timeout) throws SQLException {
		        checkClosed();
		try {
			return xc.isValid(timeout);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return false;
	}

	public String nativeSQL(String sql) throws SQLException {
		checkClosed();
		try {
			return xc.nativeSQL(sql);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		checkClosed();
		try {
			return new CallableStatementWrapper(this, xpc, xc.prepareCall(sql));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		checkClosed();
		try {
			return new CallableStatementWrapper(this, xpc, xc.prepareCall(sql,
					resultSetType, resultSetConcurrency));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		checkClosed();
		try {
			return new CallableStatementWrapper(this, xpc, xc.prepareCall(sql,
					resultSetType, resultSetConcurrency, resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql, autoGeneratedKeys));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql, columnIndexes));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql, columnNames));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql, resultSetType, resultSetConcurrency));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, xpc,
					xc.prepareStatement(sql, resultSetType, resultSetConcurrency,
							resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		checkClosed();
		try {
			xc.releaseSavepoint(savepoint);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	public void rollback() throws SQLException {
		checkClosed();
		try {
			xc.rollback();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		checkClosed();
		try {
			xc.rollback(savepoint);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		        checkClosed();
		xc.setAutoCommit(autoCommit);
	}

	public void setCatalog(String catalog) throws SQLException {
		        checkClosed();
		xc.setCatalog(catalog);
	}

	public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
		xc.setClientInfo(name, value);
	}

	public void setClientInfo(Properties properties) throws java.sql.SQLClientInfoException {
		xc.setClientInfo(properties);
	}

	public void setTypeMap(Map map) throws SQLException {
		        checkClosed();
		xc.setTypeMap(map);
	}

	public void setSchema(String schema) throws SQLException {
		        checkClosed();
		xc.setSchema(schema);
	}

	public String getSchema() throws SQLException {
		        checkClosed();
		return xc.getSchema();
	}

	public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
		        checkClosed();
		xc.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		        checkClosed();
		return xc.getNetworkTimeout();
	}

	public void setHoldability(int holdability) throws SQLException {
		        checkClosed();
		xc.setHoldability(holdability);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		        checkClosed();
		xc.setReadOnly(readOnly);
	}

	public Savepoint setSavepoint() throws SQLException {
		        checkClosed();
		return xc.setSavepoint();
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		        checkClosed();
		return xc.setSavepoint(name);
	}

	public void setTransactionIsolation(int level) throws SQLException {
		        checkClosed();
		xc.setTransactionIsolation(level);
	}

	// 不能判断iface，是否是当前类的实例或接口的实例
	public Object unwrap(Class iface) throws SQLException {
		        checkClosed();
		return xc.unwrap(iface);
	}

	/**
	 * Used by most delegating methods; commit, clearWarnings and close do not call it.
	 */
	private void checkClosed() throws SQLException {
		if (this.closed)
			throw com.galvonex.jdbc.Error.createSQLException(
					"[E50074]" + invalidHandleStr, "dbcp:50074", 50074);
	}

	boolean getIsDirect() {
		return isDirectConn;
	}

	long getStartTime() {
		return startTime;
	}
}
