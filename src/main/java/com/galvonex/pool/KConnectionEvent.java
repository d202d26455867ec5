/*
 * Extends ConnectionEvent with a ConnectionWrapper and keeps its own copy of the SQLException; the
 * four constructors set either, both or neither. getConnectionW throws error 50078 instead of
 * returning null, so KConnectionEventListener.connectionClosed ends in its catch when no wrapper
 * was given.
 */
package com.galvonex.pool;

import java.sql.SQLException;

import javax.sql.ConnectionEvent;
import javax.sql.PooledConnection;

//事件对象
public class KConnectionEvent extends ConnectionEvent {

	private SQLException sqlE = null;

	private ConnectionWrapper connW;

	KConnectionEvent(PooledConnection poolConn) {
		super(poolConn);
	}

	KConnectionEvent(PooledConnection poolConn, ConnectionWrapper cw) {
		super(poolConn);
		connW = cw;
	}

	KConnectionEvent(PooledConnection poolConn, SQLException exception) {
		super(poolConn, exception);
		sqlE = exception;
	}

	KConnectionEvent(PooledConnection poolConn, SQLException exception,
			ConnectionWrapper cw) {
		super(poolConn, exception);
		sqlE = exception;
		connW = cw;
	}

	public SQLException getSQLException() {
		return sqlE;
	}

	ConnectionWrapper getConnectionW() throws SQLException {
		if (connW == null) {
			throw com.galvonex.jdbc.Error
					.createSQLException(
							"[E50078]KConnectionEvent : The Connection is empty.",
							"dbcp:50078", 50078);
		}

		return connW;
	}
}
