/*
 * Plain holder of a server's address, connection count, failure time and validity; new entries
 * start valid with no connections.
 */
package com.galvonex.jdbc;

public class ServerInfo {
	public String host;
	public int port;
	public int connNum;				//服务实际使用的连接数
	public long badTime;			//服务变成不可用时间
	public boolean valid;			//true:正常  false:失效

	public ServerInfo(String _host,int _port) {
		host = _host;
		port = _port;
		valid = true;
		connNum = 0;
	}
}
