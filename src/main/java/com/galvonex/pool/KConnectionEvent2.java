/*
 * Holds the same pair as KConnectionEvent, with the same 50078 failure from getConnectionW, but
 * extends ConnectionEvent directly. KConnectionEventListener.connectionClosed casts its event to
 * KConnectionEvent, so an instance of this class fails that cast with ClassCastException.
 */
package com.galvonex.pool;

import java.sql.SQLException;

import javax.sql.ConnectionEvent;
import javax.sql.PooledConnection;

// 同KConnectionEvent
public class KConnectionEvent2 extends ConnectionEvent {

	private SQLException sqlE = null;

	private ConnectionWrapper connW;

	KConnectionEvent2(PooledConnection poolConn) {
		super(poolConn);
	}

	KConnectionEvent2(PooledConnection poolConn, ConnectionWrapper cw) {
		super(poolConn);
		connW = cw;
	}

	KConnectionEvent2(PooledConnection poolConn, SQLException exception) {
		super(poolConn, exception);
		sqlE = exception;
	}

	KConnectionEvent2(PooledConnection poolConn, SQLException exception,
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
