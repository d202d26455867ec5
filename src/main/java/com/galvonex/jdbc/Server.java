/*
 * Records one server of a group and the connections placed on it; serverTab is the group vector,
 * which also serves as that group's lock.
 */
package com.galvonex.jdbc;

import java.util.Vector;

public class Server {
	public String host;
	public int port;
	public boolean valid; 			//true:正常  false:失效
	public Vector<Server> serverTab;
	public Vector<Connection> connects = new Vector<Connection>();

	public Server(Vector<Server> srvTab, String _host, int _port) {
		this.serverTab = srvTab;
		this.host = _host;
		this.port = _port;
		this.valid = true;
	}
	
	/**
	 * With notifyBad set, the server is also marked invalid until ServerMgr's probe restores it.
	 */
	public void unregConnection(Connection conn, boolean notifyBad) {
		synchronized (this.serverTab) {
			connects.remove(conn);
			if (notifyBad)
				this.valid = false;
		}
	}
}
