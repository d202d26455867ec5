/*
 * Hands user code a Connection that forwards calls to the physical connection, wraps created
 * statements in the pool's statement wrapper types, and sends failures through BaseSql's error
 * hook. Most methods first run checkClosed, which fails only when closed is set, and closed is
 * assigned only in the constructor. close() reports CONNECTION_CLOSED_EVENT to the pool after
 * cleaning up: rollback, statement close, and a state reset for logical connections. close(false)
 * runs the same cleanup but closes the physical connection instead of notifying.
 */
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
	/**
	 * The connection every call is forwarded to; close(false) is what closes it.
	 */
	private Connection physicalConn = null;
	/**
	 * Pool that close(true) notifies and that every statement wrapper is handed.
	 */
	private KPooledConnection pooledConn = null;
	/**
	 * Stays 0 until a direct connection is closed, when close restamps it with the current time;
	 * read through getStartTime.
	 */
	private long startTime = 0;
	private boolean isDirectConn = false; // 是否是直接连接:true,逻辑连接false.
	/**
	 * Message text of the 50074 error raised by checkClosed.
	 */
	private String invalidHandleStr = "逻辑连接不再有效";

	/**
	 * Set only in the constructor, from physicalConn.isClosed(); checkClosed reads it.
	 */
	private boolean closed;

	/**
	 * Steps run in a fixed order: roll back open work, close the physical statements, reset or
	 * restamp, then notify or close. Failures in the rollback and statement close are caught so
	 * the later steps still run.
	 */
	protected void close(boolean closeFromConnection) throws SQLException {
		// 捕获全部异常
		SQLException sqlex = null;

		// 如果连接已关闭，则直接返回
		if (closed || closeFromConnection && pooledConn.isPooled(this)) {
			// This method never sets closed; a wrapper already back in the pool is closed too.
			return;
		}

		// 如果不是自动提交，要先把所有未提交的事务回滚
		if (!getAutoCommit()) {
			try {
				// rollback() goes through checkClosed and the error hook, so codes 50025 and 50027
				// fire CONNECTION_ERROR_EVENT before this catch takes the exception.
				rollback();
			} catch (SQLException se) {
				sqlex = se;
			}
		}

		// 释放已经创建的Statement
		try {
			physicalConn.closeAllOpenStatements();
		} catch (SQLException se) {
			sqlex = se;
		}

		// 如果是直接连接
		if (isDirectConn) {
			startTime = (new java.util.Date()).getTime();
		} else {
			// 如果是逻辑连接
			// 清空缓冲区
			physicalConn.clearBuffer();
			// 重置连接状态
			physicalConn.repositionConState();
			// These are the wrapper's inherited fields, reset so the wrapper starts again in
			// auto-commit with no tracked statements.
			autoCommit = true;
			openStatements = null;
		}

		// 通知连接池
		if (closeFromConnection) {
			// The pool is told only when the user closes; close(false) lets the pool close without
			// a callback back into itself, and closes the physical connection.
			pooledConn.callListener(KPooledConnection.CONNECTION_CLOSED_EVENT, null, this);
		} else {
			physicalConn.close();
		}
	}

	/**
	 * isDirect marks a direct connection rather than a logical one; pConn is set to the same pool
	 * so BaseSql's hook reports to it.
	 */
	public ConnectionWrapper(KPooledConnection kPConnection, Connection kConn,
			boolean isDirect) {
		physicalConn = kConn;
		pooledConn = kPConnection;
		isDirectConn = isDirect;
		if (physicalConn.isClosed()) {
			this.closed = true;
		} else {
			this.closed = false;
		}
		pConn = pooledConn;
	}

	/**
	 * Forwards even after closed is set, unlike getWarnings.
	 */
	public void clearWarnings() throws SQLException {
		physicalConn.clearWarnings();
	}

	public void close() throws SQLException {
		close(true);
	}

	/**
	 * Unlike rollback, commit skips checkClosed and the error hook, so its failures go straight to
	 * the caller.
	 */
	public void commit() throws SQLException {
		physicalConn.commit();
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		checkClosed();
		return physicalConn.createArrayOf(typeName, elements);
	}

	public Blob createBlob() throws SQLException {
		checkClosed();
		return physicalConn.createBlob();
	}

	public Clob createClob() throws SQLException {
		checkClosed();
		return physicalConn.createClob();
	}

	public Statement createStatement() throws SQLException {
		checkClosed();
		try {
			// Returns a StatementWrapper over the physical statement; on failure
			// checkAndFireConnectionError always throws, so the return null below is not reached.
			return new StatementWrapper(this, pooledConn, physicalConn.createStatement());
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		checkClosed();
		try {
			return new StatementWrapper(this, pooledConn, physicalConn.createStatement(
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
			return new StatementWrapper(this, pooledConn, physicalConn.createStatement(
					resultSetType, resultSetConcurrency, resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	/**
	 * The Struct, like Blob, Clob and Array, comes straight from physicalConn without a wrapper.
	 */
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		checkClosed();
		try {
			return physicalConn.createStruct(typeName, attributes);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	/**
	 * Plain forwarders like this one check closed but do not pass failures to the error hook.
	 */
	public boolean getAutoCommit() throws SQLException {
		        checkClosed();
		return physicalConn.getAutoCommit();
	}

	public String getCatalog() throws SQLException {
		        checkClosed();
		return physicalConn.getCatalog();
	}

	public Properties getClientInfo() throws SQLException {
		        checkClosed();
		try {
			return physicalConn.getClientInfo();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public String getClientInfo(String name) throws SQLException {
		        checkClosed();
		try {
			return physicalConn.getClientInfo(name);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public int getHoldability() throws SQLException {
		        checkClosed();
		return physicalConn.getHoldability();
	}

	/**
	 * The metadata object is the physical connection's own, not wrapped.
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		        checkClosed();
		return physicalConn.getMetaData();
	}

	/**
	 * The 0 below is not reached since the catch always rethrows; Java still needs a value on that
	 * path.
	 */
	public int getTransactionIsolation() throws SQLException {
		        checkClosed();
		try {
			return physicalConn.getTransactionIsolation();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return 0;
	}

	public Map getTypeMap() throws SQLException {
		        checkClosed();
		try {
			return physicalConn.getTypeMap();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public SQLWarning getWarnings() throws SQLException {
		        checkClosed();
		try {
			return physicalConn.getWarnings();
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

		return physicalConn.isClosed();
	}

	public boolean isReadOnly() throws SQLException {
		        checkClosed();
		return physicalConn.isReadOnly();
	}

	public boolean isValid(int timeout) throws SQLException {
		        checkClosed();
		try {
			return physicalConn.isValid(timeout);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return false;
	}

	public String nativeSQL(String sql) throws SQLException {
		checkClosed();
		try {
			return physicalConn.nativeSQL(sql);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	/**
	 * Callable and prepared statements are wrapped the same way, each holding this wrapper and the
	 * pool.
	 */
	public CallableStatement prepareCall(String sql) throws SQLException {
		checkClosed();
		try {
			return new CallableStatementWrapper(this, pooledConn, physicalConn.prepareCall(sql));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		checkClosed();
		try {
			return new CallableStatementWrapper(this, pooledConn, physicalConn.prepareCall(sql,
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
			return new CallableStatementWrapper(this, pooledConn, physicalConn.prepareCall(sql,
					resultSetType, resultSetConcurrency, resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql, autoGeneratedKeys));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql, columnIndexes));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql, columnNames));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		checkClosed();
		try {
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql, resultSetType, resultSetConcurrency));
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
			return new PreparedStatementWrapper(this, pooledConn,
					physicalConn.prepareStatement(sql, resultSetType, resultSetConcurrency,
							resultSetHoldability));
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}

		return null;
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		checkClosed();
		try {
			physicalConn.releaseSavepoint(savepoint);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	public void rollback() throws SQLException {
		checkClosed();
		try {
			physicalConn.rollback();
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		checkClosed();
		try {
			physicalConn.rollback(savepoint);
		} catch (SQLException se) {
			checkAndFireConnectionError(se);
		}
	}

	/**
	 * Changes physicalConn directly; close(boolean) reads it back through getAutoCommit to decide
	 * whether to roll back.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		        checkClosed();
		physicalConn.setAutoCommit(autoCommit);
	}

	public void setCatalog(String catalog) throws SQLException {
		        checkClosed();
		physicalConn.setCatalog(catalog);
	}

	/**
	 * No checkClosed here: it throws SQLException, which these signatures, declaring only
	 * SQLClientInfoException, could not pass on.
	 */
	public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
		physicalConn.setClientInfo(name, value);
	}

	public void setClientInfo(Properties properties) throws java.sql.SQLClientInfoException {
		physicalConn.setClientInfo(properties);
	}

	public void setTypeMap(Map map) throws SQLException {
		        checkClosed();
		physicalConn.setTypeMap(map);
	}

	public void setSchema(String schema) throws SQLException {
		        checkClosed();
		physicalConn.setSchema(schema);
	}

	public String getSchema() throws SQLException {
		        checkClosed();
		return physicalConn.getSchema();
	}

	public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
		        checkClosed();
		physicalConn.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		        checkClosed();
		return physicalConn.getNetworkTimeout();
	}

	public void setHoldability(int holdability) throws SQLException {
		        checkClosed();
		physicalConn.setHoldability(holdability);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		        checkClosed();
		physicalConn.setReadOnly(readOnly);
	}

	/**
	 * Savepoints come straight from physicalConn and go back to it unchanged through
	 * rollback(Savepoint) and releaseSavepoint.
	 */
	public Savepoint setSavepoint() throws SQLException {
		        checkClosed();
		return physicalConn.setSavepoint();
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		        checkClosed();
		return physicalConn.setSavepoint(name);
	}

	public void setTransactionIsolation(int level) throws SQLException {
		        checkClosed();
		physicalConn.setTransactionIsolation(level);
	}

	// 不能判断iface，是否是当前类的实例或接口的实例
	public Object unwrap(Class iface) throws SQLException {
		        checkClosed();
		return physicalConn.unwrap(iface);
	}

	/**
	 * Builds the error from code 50074 and invalidHandleStr through com.galvonex.jdbc.Error.
	 */
	private void checkClosed() throws SQLException {
		if (this.closed)
			throw com.galvonex.jdbc.Error.createSQLException(
					"[E50074]" + invalidHandleStr, "dbcp:50074", 50074);
	}

	/**
	 * Package accessors for the pool: whether this wraps a direct connection, and when close last
	 * restamped it.
	 */
	boolean getIsDirect() {
		return isDirectConn;
	}

	long getStartTime() {
		return startTime;
	}
}
