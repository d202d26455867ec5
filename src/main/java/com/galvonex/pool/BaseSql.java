/*
 * Adds the pool link and the error hook that wrapped connections call on a failure; the hook may
 * notify the pool, then always rethrows the same SQLException.
 */
package com.galvonex.pool;

import com.galvonex.jdbc.Connection;

import java.sql.SQLException;

public class BaseSql extends Connection {

	// 链接池类
	KPooledConnection pConn = null;

	// 当有连接错误发生时触发
	protected void checkAndFireConnectionError(SQLException se)
			throws SQLException {
		// 错误码为50025或50027时通知连接池
		if (pConn != null) {
			if (se.getErrorCode() == 50025 || se.getErrorCode() == 50027) {
				pConn.callListener(KPooledConnection.CONNECTION_ERROR_EVENT, se, (ConnectionWrapper) this);
			}
		}
		throw se;
	}
}
