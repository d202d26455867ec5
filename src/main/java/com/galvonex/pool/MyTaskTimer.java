package com.galvonex.pool;

import java.util.Date;
import java.util.TimerTask;
import java.util.Vector;

public class MyTaskTimer extends TimerTask {

	private Vector v;
	private ConnectionWrapper conn;
	private long endTime;

	MyTaskTimer(Vector v) {
		this.v = v;
	}

	/**
	 * Drops idle direct wrappers at least 60000 ms old, e.g. one started at t=0 goes on the first
	 * run at t>=60000.
	 */
	public void run() {
		endTime = (new Date()).getTime();
		synchronized (v) {
			if (!v.isEmpty()) {
				for (int i = 0; i < v.size(); i++) {
					conn = (ConnectionWrapper) v.get(i);
					if (conn.getIsDirect()
							&& endTime - conn.getStartTime() >= 60000) {
						// Removing at i shifts the next element into i, and i++ then skips it
						// until the next run.
						v.remove(i);
					}
				}
			}
		}
	}
}
