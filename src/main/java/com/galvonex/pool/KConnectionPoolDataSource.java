package com.galvonex.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Builds each pooled connection from a driver connection plus a property set filled from this data
 * source's pool settings.
 */
public class KConnectionPoolDataSource extends KDataSource implements
		ConnectionPoolDataSource {

	private Properties pro = new Properties();
	private int maxConn;
	private int minIdle;
	private long maxWaitTime;
	private String user;
	private String password;
	private String url;

	@Override
	public PooledConnection getPooledConnection() throws SQLException {
		Connection conn = getConnection();
		this.setPro(getUser(), getPassword());
		KPooledConnection kPConn = new KPooledConnection(
				(com.galvonex.jdbc.Connection) conn, pro);
		return kPConn;
	}

	@Override
	public PooledConnection getPooledConnection(String user, String password)
			throws SQLException {
		Connection conn = getConnection(user, password);
		this.setPro(user, password);
		KPooledConnection kPConn = new KPooledConnection(
				(com.galvonex.jdbc.Connection) conn, pro);
		return kPConn;
	}

	/**
	 * Copies the current pool settings and the given user and password into pro on every call, so
	 * settings changed after construction reach the next pooled connection.
	 */
	private void setPro(String user, String password) {
		if (pro != null) {
			maxConn = getMaxActive();
			maxWaitTime = getMaxWaitTime();
			minIdle = getMinIdle();
			this.user = user;
			this.password = password;
			url = getUrl();

			// A null user or password falls back to "GUEST", as in KDataSource.getConnection.
			pro.setProperty("user", user == null ? "GUEST" : user);
			pro.setProperty("password", password == null ? "GUEST" : password);
			pro.setProperty("maxConn", String.valueOf(maxConn));
			pro.setProperty("minIdle", String.valueOf(minIdle));
			pro.setProperty("maxWaitTime", String.valueOf(maxWaitTime));
			pro.setProperty("url", url);
		}
	}
}
