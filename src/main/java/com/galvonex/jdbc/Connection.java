/*
 * A session with the server over one TCP stream. Every number is big-endian and every string is
 * an int byte length followed by the bytes in the connection charset. When it connects, the
 * driver sends the settings held in ClientInfo once (an int count, then name and value strings,
 * this block always in UTF-8); the server answers with an ordinary tagged reply that sets the
 * session (tags 64, 35, 36, 42) or refuses it with an error tag. A command is the byte 'Q', the
 * SQL text, the option bytes (an int length, 0 for none) and one byte telling whether a parameter
 * block (an int length and the bytes of JdbcUtils.makeParamBuff) follows. Reads flush what is
 * still buffered, since every read waits for the server.
 */
package com.galvonex.jdbc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.Array;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

public class Connection implements java.sql.Connection {

	// 为true时，每条命令及其耗时写入LogWriter
	public static boolean debug = false;

	protected boolean autoCommit = true;
	// 打开的语句，连接池归还时置为null
	protected Vector<Statement> openStatements = null;

	byte trans_status = 0;
	LogWriter lw = null;
	public MessageHandler msgHandler = null;
	int current_db_id = 0;
	int current_user_id = 0;
	int current_schema_id = 0;
	byte current_sys_uid = 0;
	String database = null;
	String user = null;
	String schema = null;
	/**
	 * Set by ServerMgr when this connection should move to a less loaded server; the move is
	 * made before the next command that starts outside a transaction.
	 */
	volatile boolean relink = false;
	// a result of receive mode 1 whose rows are still being read; a new command drops its rest first
	ResultSet streaming = null;

	private Socket socket = null;
	private DataInputStream in = null;
	private DataOutputStream out = null;
	private boolean closed = false;
	private boolean readOnly = false;
	private int isolation = TRANSACTION_READ_COMMITTED;
	private int holdability = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
	private Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();
	private SQLWarning warnings = null;

	private String url = null;
	private String host = null;
	private int port = 0;
	private Properties props = null;
	private Server server = null;
	private ClientInfo clientInfo = new ClientInfo();
	private String charSet = "GBK";
	// the names DatabaseMetaData.getClientInfoProperties lists, in its order
	private static final String[] clientInfoNames = { "user", "password", "database", "ip", "port",
			"version", "encryptor", "charSet", "connType", "lobRet", "timeZone", "isolevel",
			"lockTimeout", "autoCommit", "returnRowid", "sqlCursor", "recvMode", "ssl" };

	protected Connection() {
	}

	/**
	 * Opens the link and logs in. props holds the URL's query values and the caller's
	 * properties; with a "servers" property the server is picked by ServerMgr.
	 */
	Connection(String url, String host, int port, String database, Properties props) throws SQLException {
		this.url = url;
		this.host = host;
		this.port = port;
		this.props = props;
		clientInfo.setDatabase(database);
		clientInfo.setIp(host);
		clientInfo.setPort(String.valueOf(port));
		for (int i = 0; i < clientInfoNames.length; i++) {
			String value = props.getProperty(clientInfoNames[i]);
			if (value != null) {
				setClientInfoValue(clientInfoNames[i], value);
			}
		}
		if (clientInfo.charSet != null) {
			charSet = clientInfo.charSet;
		}
		if (clientInfo.autoCommit != null) {
			autoCommit = Boolean.parseBoolean(clientInfo.autoCommit);
		}
		link();
	}

	private void setClientInfoValue(String name, String value) {
		switch (name) {
		case "user": clientInfo.setUser(value); break;
		case "password": clientInfo.setPassword(value); break;
		case "database": clientInfo.setDatabase(value); break;
		case "ip": clientInfo.setIp(value); break;
		case "port": clientInfo.setPort(value); break;
		case "version": clientInfo.setVersion(value); break;
		case "encryptor": clientInfo.setEncryptor(value); break;
		case "charSet": clientInfo.setCharSet(value); break;
		case "connType": clientInfo.setConnType(value); break;
		case "lobRet": clientInfo.setLobRet(value); break;
		case "timeZone": clientInfo.setTimeZone(value); break;
		case "isolevel": clientInfo.setIsoLevel(value); break;
		case "lockTimeout": clientInfo.setLockTimeout(value); break;
		case "autoCommit": clientInfo.setAutoCommit(value); break;
		case "returnRowid": clientInfo.setReturnRowid(value); break;
		case "sqlCursor": clientInfo.setSqlCursor(value); break;
		case "recvMode": clientInfo.setRecvMode(value); break;
		case "ssl": clientInfo.setSsl(value); break;
		default: break;
		}
	}

	/**
	 * Connects to the server (or to the least loaded valid server of the group) and logs in. A
	 * server of the group that can't be reached is marked invalid and the next one is tried.
	 */
	private void link() throws SQLException {
		if (props.getProperty("servers") == null) {
			open(host, port);
			return;
		}
		while (true) {
			server = ServerMgr.getServer(url, port, props, this);
			if (server == null) {
				throw Error.createSQLException("[E50025]no valid server can be reached", "dbcp:50025", 50025);
			}
			try {
				open(server.host, server.port);
				return;
			} catch (SQLException e) {
				if (e.getErrorCode() != 50025) {
					server.unregConnection(this, false);
					throw e;
				}
				server.unregConnection(this, true);
			}
		}
	}

	private void open(String h, int p) throws SQLException {
		InetSocketAddress address = getInetSocketAddress(h, p);
		try {
			if (address == null) {
				throw new IOException("unknown host " + h);
			}
			socket = new Socket();
			socket.connect(address);
			socket.setTcpNoDelay(true);
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		} catch (IOException e) {
			throw Error.createSQLException("[E50025]can't connect to " + h + ":" + p + ": "
					+ e.getMessage(), "dbcp:50025", 50025);
		}
		closed = false;
		try {
			trace("login " + h + ":" + p);
			Properties settings = clientInfo.getClientInfoPros();
			out.writeInt(settings.size());
			for (String name : settings.stringPropertyNames()) {
				sendUtf8(name);
				sendUtf8(settings.getProperty(name));
			}
			Statement login = new Statement(this);
			try {
				login.recvResults();
				addWarning(login.getWarnings());
			} finally {
				login.close();
			}
		} catch (IOException e) {
			dropLink();
			throw Error.createSQLException("[E50025]login failed: " + e.getMessage(), "dbcp:50025", 50025);
		} catch (SQLException e) {
			dropLink();
			throw e;
		}
	}

	private void sendUtf8(String s) throws IOException {
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	private void dropLink() {
		closed = true;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			// the link is gone either way
		}
	}

	/**
	 * Returns the address of host and port, or null when the host can't be resolved.
	 */
	public static InetSocketAddress getInetSocketAddress(String host, int port) {
		try {
			return new InetSocketAddress(InetAddress.getByName(host), port);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Called after an I/O failure: the broken link is dropped and a new one is opened with the
	 * same settings. The failed command is not repeated, so the caller always gets an error:
	 * 50027 when the link was made again, 50025 when no server could be reached.
	 */
	public void reconnect() throws SQLException {
		dropLink();
		if (server != null) {
			server.unregConnection(this, true);
			server = null;
		}
		try {
			closeAllOpenStatements();
		} catch (SQLException e) {
			// a statement prepared on the dropped link can't be deallocated there; it went with it
		}
		link();
		throw Error.createSQLException("[E50027]the link to the server was broken and has been made again; the command was not completed",
				"dbcp:50027", 50027);
	}

	/**
	 * Moves a connection flagged by ServerMgr to the least loaded server, at a point where no
	 * transaction and no statement prepared in the server's session is open; the new session gets
	 * the isolation, read-only and schema settings of the old one.
	 */
	private void relinkIfAdvised() throws SQLException {
		if (!relink || server == null || !autoCommit || holdsPrepared()) {
			return;
		}
		relink = false;
		String oldSchema = schema;
		dropLink();
		server.unregConnection(this, false);
		server = null;
		link();
		if (isolation != TRANSACTION_READ_COMMITTED) {
			setTransactionIsolation(isolation);
		}
		if (readOnly) {
			setReadOnly(true);
		}
		if (oldSchema != null && !oldSchema.equals(schema)) {
			setSchema(oldSchema);
		}
	}

	private boolean holdsPrepared() {
		if (openStatements != null) {
			for (Statement stmt : new ArrayList<Statement>(openStatements)) {
				if (stmt.isPrepared) {
					return true;
				}
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- I/O primitives

	private void ensureOpen() throws SQLException {
		if (closed || out == null) {
			throw Error.createSQLException("[E50020]连接已关闭", "dbcp:50020", 50020);
		}
	}

	public byte readByte() throws IOException {
		out.flush();
		return in.readByte();
	}

	public int readInt() throws IOException {
		out.flush();
		return in.readInt();
	}

	public long readLong() throws IOException {
		out.flush();
		return in.readLong();
	}

	public String readStr() throws IOException {
		int len = readInt();
		return new String(readBytes(len), charSet);
	}

	public byte[] readBytes(int len) throws IOException {
		byte[] b = new byte[len];
		readBytes(b, 0, len);
		return b;
	}

	public void readBytes(byte[] b, int off, int len) throws IOException {
		out.flush();
		in.readFully(b, off, len);
	}

	public void sendI4(int i) throws IOException {
		out.writeInt(i);
	}

	public void sendI8(long l) throws IOException {
		out.writeLong(l);
	}

	public void sendBytes(byte[] b, int len) throws IOException {
		out.write(b, 0, len);
	}

	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Sends one command; it is flushed at once unless a parameter block follows.
	 */
	public void sendCommand(String sql, byte[] optInfo, boolean hasParams) throws IOException, SQLException {
		ensureOpen();
		if (streaming != null) {
			streaming.close();
		}
		relinkIfAdvised();
		trace(sql);
		byte[] text = sql.getBytes(charSet);
		out.writeByte('Q');
		out.writeInt(text.length);
		out.write(text);
		if (optInfo == null) {
			out.writeInt(0);
		} else {
			out.writeInt(optInfo.length);
			out.write(optInfo);
		}
		out.writeByte(hasParams ? 1 : 0);
		if (!hasParams) {
			out.flush();
		}
	}

	// with debug on, a command starts a line of the trace log that Statement ends with its timings
	private void trace(String sql) {
		if (debug) {
			if (lw == null) {
				lw = new LogWriter(null);
			}
			lw.write(sql, 0);
		}
	}

	public void sendParams(byte[] params) throws IOException {
		out.writeInt(params.length);
		out.write(params);
		out.flush();
	}

	/**
	 * Runs a command whose reply holds no rows for the caller; para, when not null, is a packed
	 * parameter block.
	 */
	public void execCommand(String sql, byte[] para) throws SQLException {
		Statement stmt = new Statement(this);
		try {
			if (para != null) {
				stmt.executeUpdate(sql, para);
			} else {
				stmt.executeUpdate(sql);
			}
			addWarning(stmt.getWarnings());
		} finally {
			stmt.close();
		}
	}

	private void addWarning(SQLWarning w) {
		if (w == null) {
			return;
		}
		if (warnings == null) {
			warnings = w;
		} else {
			warnings.setNextWarning(w);
		}
	}

	public String getCharSet() {
		return charSet;
	}

	public String getUser() {
		return user;
	}

	public String getConnectionUrl() {
		return url;
	}

	// ---------------------------------------------------------------- statements

	void registerStatement(Statement stmt) {
		if (openStatements == null) {
			openStatements = new Vector<Statement>();
		}
		openStatements.add(stmt);
	}

	void unregisterStatement(Statement stmt) {
		if (openStatements != null) {
			openStatements.remove(stmt);
		}
	}

	public void closeAllOpenStatements() throws SQLException {
		if (openStatements == null) {
			return;
		}
		SQLException first = null;
		for (Statement stmt : new ArrayList<Statement>(openStatements)) {
			try {
				stmt.close();
			} catch (SQLException e) {
				if (first == null)
					first = e;
			}
		}
		openStatements.clear();
		if (first != null) {
			throw first;
		}
	}

	/**
	 * Drops unread input left by an interrupted reply, so the next borrower starts in step.
	 */
	public void clearBuffer() {
		try {
			if (in != null) {
				while (in.available() > 0) {
					in.skip(in.available());
				}
			}
			if (out != null) {
				out.flush();
			}
		} catch (IOException e) {
			// nothing to clear on a broken link
		}
	}

	/**
	 * Puts a connection the pool takes back into the state of a new one: autocommit on, the
	 * default isolation, not read-only, no warnings.
	 */
	public void repositionConState() {
		try {
			if (!autoCommit) {
				setAutoCommit(true);
			}
			if (isolation != TRANSACTION_READ_COMMITTED) {
				setTransactionIsolation(TRANSACTION_READ_COMMITTED);
			}
			if (readOnly) {
				setReadOnly(false);
			}
		} catch (SQLException e) {
			// a broken link is reported when the connection is next used
		}
		warnings = null;
		msgHandler = null;
	}

	public java.sql.Statement createStatement() throws SQLException {
		return new Statement(this);
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		Statement stmt = new Statement(this);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		Statement stmt = (Statement) createStatement(resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
		return new PreparedStatement(this, sql);
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		PreparedStatement stmt = new PreparedStatement(this, sql);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		PreparedStatement stmt = (PreparedStatement) prepareStatement(sql, resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		PreparedStatement stmt = new PreparedStatement(this, sql);
		if (autoGeneratedKeys == java.sql.Statement.RETURN_GENERATED_KEYS) {
			stmt.generateKey = autoGeneratedKeys;
		}
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < columnIndexes.length; i++) {
			names.append(i == 0 ? "" : ",").append(columnIndexes[i]);
		}
		return prepareReturning(sql, names.toString());
	}

	public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		return prepareReturning(sql, String.join(",", columnNames));
	}

	// the same returning clause that Statement.executeUpdate builds
	private java.sql.PreparedStatement prepareReturning(String sql, String columns) throws SQLException {
		sql = sql.trim();
		if (sql.endsWith(";")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		PreparedStatement stmt = new PreparedStatement(this, sql + " returning " + columns + ";");
		stmt.generateKey = java.sql.Statement.RETURN_GENERATED_KEYS;
		return stmt;
	}

	public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
		return new CallableStatement(this, sql);
	}

	public java.sql.CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		CallableStatement stmt = new CallableStatement(this, sql);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		CallableStatement stmt = (CallableStatement) prepareCall(sql, resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	/**
	 * Turns the JDBC escapes {call p(..)} and {? = call f(..)} into the server's form.
	 */
	public String nativeSQL(String sql) throws SQLException {
		String s = sql.trim();
		if (s.startsWith("{") && s.endsWith("}")) {
			s = s.substring(1, s.length() - 1).trim();
			if (s.startsWith("?")) {
				s = s.substring(1).trim();
				if (s.startsWith("=")) {
					s = s.substring(1).trim();
				}
				s = "? = " + s;
			}
			return s;
		}
		return sql;
	}

	// ---------------------------------------------------------------- session and transactions

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		ensureOpen();
		if (this.autoCommit != autoCommit) {
			execCommand("set autocommit " + (autoCommit ? "on" : "off"), null);
			this.autoCommit = autoCommit;
			clientInfo.setAutoCommit(String.valueOf(autoCommit));
		}
	}

	public boolean getAutoCommit() throws SQLException {
		return autoCommit;
	}

	public void commit() throws SQLException {
		ensureOpen();
		execCommand("commit", null);
	}

	public void rollback() throws SQLException {
		ensureOpen();
		execCommand("rollback", null);
	}

	public java.sql.Savepoint setSavepoint() throws SQLException {
		return setSavepoint(null);
	}

	public java.sql.Savepoint setSavepoint(String name) throws SQLException {
		ensureOpen();
		Savepoint sp = new Savepoint(name);
		execCommand("savepoint " + sp.getSavepointName(), null);
		return sp;
	}

	public void rollback(java.sql.Savepoint savepoint) throws SQLException {
		ensureOpen();
		execCommand("rollback to savepoint " + savepoint.getSavepointName(), null);
	}

	public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException {
		ensureOpen();
		execCommand("release savepoint " + savepoint.getSavepointName(), null);
	}

	public void setTransactionIsolation(int level) throws SQLException {
		ensureOpen();
		String name;
		switch (level) {
		case TRANSACTION_READ_UNCOMMITTED: name = "read uncommitted"; break;
		case TRANSACTION_READ_COMMITTED: name = "read committed"; break;
		case TRANSACTION_REPEATABLE_READ: name = "repeatable read"; break;
		case TRANSACTION_SERIALIZABLE: name = "serializable"; break;
		default:
			throw Error.createSQLException("[E50085]illegal transaction isolation level " + level, "dbcp:50085", 50085);
		}
		execCommand("set transaction isolation level " + name, null);
		isolation = level;
	}

	public int getTransactionIsolation() throws SQLException {
		return isolation;
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		ensureOpen();
		execCommand("set transaction " + (readOnly ? "read only" : "read write"), null);
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() throws SQLException {
		return readOnly;
	}

	public void setHoldability(int holdability) throws SQLException {
		this.holdability = holdability;
	}

	public int getHoldability() throws SQLException {
		return holdability;
	}

	public void setCatalog(String catalog) throws SQLException {
		ensureOpen();
		if (catalog != null && !catalog.equalsIgnoreCase(database)) {
			execCommand("use " + catalog, null);
			clientInfo.setDatabase(database);
		}
	}

	public String getCatalog() throws SQLException {
		return database;
	}

	public void setSchema(String schema) throws SQLException {
		ensureOpen();
		execCommand("set schema " + schema, null);
	}

	public String getSchema() throws SQLException {
		return schema;
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return typeMap;
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		typeMap = map;
	}

	public SQLWarning getWarnings() throws SQLException {
		return warnings;
	}

	public void clearWarnings() throws SQLException {
		warnings = null;
	}

	public java.sql.DatabaseMetaData getMetaData() throws SQLException {
		ensureOpen();
		return new DatabaseMetaData(this, database);
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() throws SQLException {
		if (closed) {
			return;
		}
		try {
			closeAllOpenStatements();
		} finally {
			if (server != null) {
				server.unregConnection(this, false);
				server = null;
			}
			dropLink();
		}
	}

	public void abort(Executor executor) throws SQLException {
		if (server != null) {
			server.unregConnection(this, false);
			server = null;
		}
		dropLink();
	}

	public boolean isValid(int timeout) throws SQLException {
		if (timeout < 0) {
			throw Error.createSQLException("[E50086]the timeout can't be below 0", "dbcp:50086", 50086);
		}
		if (closed) {
			return false;
		}
		int old = getNetworkTimeout();
		try {
			socket.setSoTimeout(timeout * 1000);
			execCommand("select 1", null);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (!socket.isClosed())
					socket.setSoTimeout(old);
			} catch (IOException e) {
				// the link is gone
			}
		}
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		ensureOpen();
		try {
			socket.setSoTimeout(milliseconds);
		} catch (IOException e) {
			throw Error.createSQLException(e.getMessage(), "dbcp:50025", 50025);
		}
	}

	public int getNetworkTimeout() throws SQLException {
		ensureOpen();
		try {
			return socket.getSoTimeout();
		} catch (IOException e) {
			throw Error.createSQLException(e.getMessage(), "dbcp:50025", 50025);
		}
	}

	// ---------------------------------------------------------------- client info

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		setClientInfoValue(name, value);
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		for (String name : properties.stringPropertyNames()) {
			setClientInfoValue(name, properties.getProperty(name));
		}
	}

	public String getClientInfo(String name) throws SQLException {
		return getClientInfo().getProperty(name);
	}

	public Properties getClientInfo() throws SQLException {
		Properties info = new Properties();
		String[] values = { clientInfo.user, clientInfo.password, clientInfo.database, clientInfo.ip,
				clientInfo.port, clientInfo.version, clientInfo.encryptor, clientInfo.charSet,
				clientInfo.connType, clientInfo.lobRet, clientInfo.timeZone, clientInfo.isoLevel,
				clientInfo.lockTimeout, clientInfo.autoCommit, clientInfo.returnRowid,
				clientInfo.sqlCursor, clientInfo.recvMode, clientInfo.ssl };
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				info.setProperty(clientInfoNames[i], values[i]);
			}
		}
		return info;
	}

	ClientInfo getClientInfoObject() {
		return clientInfo;
	}

	// ---------------------------------------------------------------- LOBs and other objects

	public java.sql.Clob createClob() throws SQLException {
		return new Clob("");
	}

	public java.sql.Blob createBlob() throws SQLException {
		return new Blob(new byte[0]);
	}

	public NClob createNClob() throws SQLException {
		return new Clob("");
	}

	public SQLXML createSQLXML() throws SQLException {
		return new SQLXml();
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no ARRAY type", "dbcp:50087", 50087);
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no STRUCT type", "dbcp:50087", 50087);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw Error.createSQLException("not a wrapper for " + iface.getName());
	}
}
