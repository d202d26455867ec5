/*
 * Links a KPooledConnection to the standard pooled-connection events: a close event returns its
 * wrapper to the pool through freeConnection, and an error event calls errorClose. In both
 * handlers an attached SQLException is only printed, never passed on. kcp is set only by the
 * one-argument constructor, which casts its argument to KPooledConnection.
 */
package com.galvonex.pool;

import java.sql.SQLException;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

public class KConnectionEventListener implements ConnectionEventListener {

	private KPooledConnection kcp = null;

	public KConnectionEventListener() {
		super();
	}

	public KConnectionEventListener(PooledConnection pooledConn) {
		kcp = (KPooledConnection) pooledConn;
	}

	@SuppressWarnings({ "CallToThreadDumpStack", "CallToThreadDumpStack" })
	public void connectionClosed(ConnectionEvent event) {
		// 捕获异常
		SQLException sqlE = null;
		KConnectionEvent kce = (KConnectionEvent) event;
		try {
			// 取出逻辑连接，释放到连接池
			ConnectionWrapper cw = kce.getConnectionW();
			if (cw != null) {
				kcp.freeConnection(cw);
				cw = null;
			}
			// 取出异常，如果有则抛出并打印堆栈
			sqlE = event.getSQLException();
			if (sqlE != null) {
				throw sqlE;
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
	}

	@SuppressWarnings({ "CallToThreadDumpStack", "CallToThreadDumpStack" })
	public void connectionErrorOccurred(ConnectionEvent event) {
		SQLException sqlE = null;
		try {
			kcp.errorClose();
			sqlE = event.getSQLException();
			if (sqlE != null) {
				throw sqlE;
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
	}
}
