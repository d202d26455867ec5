/*
 * Hands out JDBC connections through one driver instance shared by the class and loaded once in
 * the static initializer. The target URL is built from hostName, port and databaseName, or, once
 * setUrl has been called, taken from the stored url. A null user or password becomes GUEST before
 * the driver sees it. getReference writes the settings as string addresses that KDataSourceFactory
 * reads back into a new instance.
 */
package com.galvonex.pool;

import com.galvonex.jdbc.Driver;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class KDataSource implements DataSource, Referenceable, Serializable {
	protected String url = null;
	protected String hostName = "localhost";
	protected String databaseName = "SYSTEM";

	protected String user = null;
	protected String password = null;
	protected int port = 5138;

	protected PrintWriter logWriter;
	protected int loginTimeout = 0;

	/**
	 * The pool limits are only stored here; KConnectionPoolDataSource copies them into the
	 * properties that configure each KPooledConnection.
	 */
	protected long maxWaitTime;
	protected int maxActive;
	protected int minIdle;

	public long getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(long maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	static {
		// Any failure to load or instantiate the driver is rethrown unchecked, which fails
		// initialization of the class, so no instance can exist without kDriver.
		kDriver = null;
		try {
			kDriver = (Driver) Class.forName("com.galvonex.jdbc.Driver")
					.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("[E50073]无法加载数据库驱动com.dbcp.jdbc.Driver");
		}
	}

	public KDataSource() {
		// This url is not read by getUrl or getConnection while explicitUrl is false, so the built
		// URL is used until setUrl is called.
		url = "jdbc:dbcp://127.0.0.1:6688/SYSTEM?user=GUEST&password=GUEST&version=201";
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUrl() {
		if (!explicitUrl) {
			String baseUrl = "jdbc:dbcp://";
			baseUrl += this.getHostName() + ":" + this.getPort() + "/"
					+ this.getDatabaseName();
			return baseUrl;
		} else
			return url;
	}

	public void setUrl(String url) {
		this.url = url;
		// The flag is never cleared in this class, so later changes to host, port or database name
		// no longer affect the URL.
		this.explicitUrl = true;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return getConnection(this.user, this.password);
	}

	@Override
	public Connection getConnection(String username, String password)
			throws SQLException {
		Properties pro = new Properties();
		if (username == null)
			username = "GUEST";
		if (password == null)
			password = "GUEST";
		pro.setProperty("user", username);
		pro.setProperty("password", password);

		return getConnection(pro);
	}

	/**
	 * Only the URL and props reach the driver; loginTimeout and logWriter are stored but not
	 * passed on here.
	 */
	protected Connection getConnection(Properties props) throws SQLException {
		String useUrl = null;
		if (!explicitUrl) { // 需要构建url
			StringBuffer jdbcUrl = new StringBuffer("jdbc:dbcp://");
			jdbcUrl.append(this.hostName);
			jdbcUrl.append(":");
			jdbcUrl.append(this.port);
			jdbcUrl.append("/");
			jdbcUrl.append(this.databaseName);
			useUrl = jdbcUrl.toString();
		} else {
			useUrl = this.url;
		}
		return kDriver.connect(useUrl, props);
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	@Override
	public int getLoginTimeout() {
		return loginTimeout;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		logWriter = out;
	}

	@Override
	public void setLoginTimeout(int seconds) {
		loginTimeout = seconds;
	}

	@Override
	public boolean isWrapperFor(Class iface) throws SQLException {
		// isWrapperFor is false for every interface and unwrap returns null.
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	@SuppressWarnings("restriction")
	@Override
	public Reference getReference() throws NamingException {
		String factoryName = "com.galvonex.pool.KDataSourceFactory";
		Reference ref = new Reference(getClass().getName(), factoryName, null);
		ref.add(new StringRefAddr("HOST", getHostName()));
		ref.add(new StringRefAddr("PORT", String.valueOf(getPort())));
		ref.add(new StringRefAddr("URL", getUrl()));
		// A null user or password is stored as an address with null content, which the factory
		// then hands back to setUser or setPassword.
		ref.add(new StringRefAddr("USER", getUser()));
		ref.add(new StringRefAddr("PASSWORD", getPassword()));
		ref.add(new StringRefAddr("DBNAME", getDatabaseName()));
		return ref;
	}
 
	/**
	 * kDriver is static, so every instance and subclass connects through the same driver object.
	 */
	protected boolean explicitUrl = false;
	protected static Driver kDriver;
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}
}
