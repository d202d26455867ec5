package com.galvonex.jdbc;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Accepts URLs of the form jdbc:dbcp://HOST[:PORT]/DATABASE[?name=value&...]. Values from the
 * query part are overridden by the Properties passed to connect; the property "servers" (a list
 * h1[:p1],h2[:p2] or the path of an XML file) makes the connection pick its server from that
 * group.
 */
public class Driver implements java.sql.Driver {

	static final String URL_PREFIX = "jdbc:dbcp://";
	static final int DEFAULT_PORT = 6688;
	static final int MAJOR_VERSION = 3;
	static final int MINOR_VERSION = 0;

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new RuntimeException("[E50073]can't register the driver: " + e.getMessage());
		}
	}

	public Driver() {
	}

	public java.sql.Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			// Returning null rather than throwing lets DriverManager try its other registered
			// drivers for a URL this driver does not take.
			return null;
		}
		Properties props = parseURL(url, info);
		// Host, port and database are read from the merged set, so values under those names in
		// info replace the ones taken from the URL.
		return new Connection(url, props.getProperty("host"),
				Integer.parseInt(props.getProperty("port")), props.getProperty("database"), props);
	}

	/**
	 * Splits the URL into host, port, database and the query values, then lays the caller's
	 * properties over them.
	 */
	static Properties parseURL(String url, Properties info) throws SQLException {
		Properties props = new Properties();
		String rest = url.substring(URL_PREFIX.length());
		// The query is cut off before looking for '/' and ':', so a slash or colon inside a query
		// value cannot shift the host, port or database boundaries.
		int q = rest.indexOf('?');
		if (q >= 0) {
			for (String pair : rest.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				// Pairs without '=', or with an empty name (eq of 0), are dropped; a name given
				// twice keeps its last value.
				if (eq > 0) {
					props.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			rest = rest.substring(0, q);
		}
		int slash = rest.indexOf('/');
		String hostPort = slash >= 0 ? rest.substring(0, slash) : rest;
		String database = slash >= 0 ? rest.substring(slash + 1) : "";
		int colon = hostPort.lastIndexOf(':');
		String host = colon >= 0 ? hostPort.substring(0, colon) : hostPort;
		String port = colon >= 0 ? hostPort.substring(colon + 1) : String.valueOf(DEFAULT_PORT);
		if (host.length() == 0 || database.length() == 0) {
			throw Error.createSQLException("[E50070]illegal URL: " + url, "dbcp:50070", 50070);
		}
		try {
			Integer.parseInt(port);
		} catch (NumberFormatException e) {
			throw Error.createSQLException("[E50070]illegal port in URL: " + url, "dbcp:50070", 50070);
		}
		props.setProperty("host", host);
		props.setProperty("port", port);
		props.setProperty("database", database);
		// Caller properties are applied last, so they override query values and also the host,
		// port and database set just above.
		if (info != null) {
			for (String name : info.stringPropertyNames()) {
				props.setProperty(name, info.getProperty(name));
			}
		}
		return props;
	}

	public boolean acceptsURL(String url) throws SQLException {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		// For a URL this driver does not take, the caller's info is used as given, or an empty set
		// when info is null.
		Properties props = acceptsURL(url) ? parseURL(url, info) : (info == null ? new Properties() : info);
		String[][] names = { { "host", "server host" }, { "port", "server port" },
				{ "database", "database name" }, { "user", "user name" }, { "password", "password" },
				{ "servers", "server group: h1[:p1],h2[:p2] or an XML file" } };
		DriverPropertyInfo[] result = new DriverPropertyInfo[names.length];
		for (int i = 0; i < names.length; i++) {
			result[i] = new DriverPropertyInfo(names[i][0], props.getProperty(names[i][0]));
			result[i].description = names[i][1];
			result[i].required = i < 5;
		}
		return result;
	}

	public int getMajorVersion() {
		return MAJOR_VERSION;
	}

	public int getMinorVersion() {
		return MINOR_VERSION;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("the driver does not use java.util.logging");
	}
}
