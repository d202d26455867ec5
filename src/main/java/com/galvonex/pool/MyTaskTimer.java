/*
 * Runs on a KPooledConnection's timer every 5000 ms and, holding the pool's lock, removes idle
 * wrappers marked direct whose start time is at least 60000 ms old.
 */
package com.galvonex.pool;

import java.util.Date;
import java.util.TimerTask;
import java.util.Vector;

public class MyTaskTimer extends TimerTask {

	private Vector connPool;
	private ConnectionWrapper conn;
	private long endTime;

	MyTaskTimer(Vector connPool) {
		this.connPool = connPool;
	}

	public void run() {
		endTime = (new Date()).getTime();
		synchronized (connPool) {
			if (!connPool.isEmpty()) {
				for (int i = 0; i < connPool.size(); i++) {
					conn = (ConnectionWrapper) connPool.get(i);
					if (conn.getIsDirect()
							&& endTime - conn.getStartTime() >= 60000) {
						connPool.remove(i);
					}
				}
			}
		}
	}
}
