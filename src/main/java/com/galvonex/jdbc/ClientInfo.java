package com.galvonex.jdbc;

import java.util.Properties;

/**
 * set connection inforamtion: 
 */
public class ClientInfo {
	/**
	 * Properties.setProperty rejects null, so every setter below throws NullPointerException on a
	 * null value after the field has already been assigned.
	 */
	Properties client = new Properties();
	/**
	 * user name. 
	 */
	String  user;
	/**
	 * user password. 
	 */
	String password;
	/**
	 * database name. 
	 */
	String database;
	/**
	 * ip address. 
	 */
	String ip;
	/**
	 * port number. 
	 */
	String port;
	/**
	 * version number. 
	 */
	String version;
	/**
	 * encrypt algorithom. 
	 */
	String encryptor;
	/**
	 * character set. 
	 */
	String charSet;
	/**
	 * connection type. 
	 */
	String connType;
	/**
	 * search lob data format. 
	 */
	String lobRet;
	/**
	 * time zone. 
	 */
	String timeZone;
	/**
	 * transcation isolation level. 
	 */
	String isoLevel;
	/**
	 * transcation lock timeout. 
	 */
	String lockTimeout;
	
	/**
	 * transcation commit level. 
	 */
	String autoCommit;
	
	/**
	 * client return rowid or not. 
	 */
	String returnRowid;
	
	/**
	 * client use sql cursor or not. 
	 */
	String sqlCursor;
	
	/**
	 * recive mode. 
	 */
	String recvMode;
	
	/**
	 * whether or not using ssl. 
	 */
	String ssl;
	
	/**
	 * autocommit set. 
	 * @param autoCommit
	 */
	public void setAutoCommit(String autoCommit) {
		this.autoCommit = autoCommit;
		client.setProperty("ClientAutoCommit", autoCommit);
	}

	/**
	 * encoding. 
	 * @param charSet
	 */
	public void setCharSet(String charSet) {
		this.charSet = charSet;
		client.setProperty("ClientCharSet", charSet);
	}

	/**
	 * connection set. 
	 * @param connType
	 */
	public void setConnType(String connType) {
		this.connType  = connType;
		client.setProperty("ClientConnType", connType);
	}

	/**
	 * database. 
	 * @param database
	 */
	public void setDatabase(String database) {
		this.database = database;
		client.setProperty("ClientDatabase", database);
	}

	/**
	 * encrypt alogrithom.
	 * @param encryptor
	 */
	public void setEncryptor(String encryptor) {
		this.encryptor  = encryptor;
		client.setProperty("ClientEncryptor", encryptor);
	}

	/**
	 * ip.
	 * @param ip
	 */
	public void setIp(String ip) {
		this.ip  = ip;
		client.setProperty("ClientIP", ip);
	}

	/**
	 * transactional level.
	 * @param isoLevel
	 */
	public void setIsoLevel(String isoLevel) {
		this.isoLevel = isoLevel;
		// The key is spelled "ClientIsLevel", and readers of the Properties must use that exact
		// spelling.
		client.setProperty("ClientIsLevel", isoLevel);
	}

	/**
	 * lob recode: 
	 * @param lobRet
	 */
	public void setLobRet(String lobRet) {
		this.lobRet = lobRet;
		client.setProperty("ClientLobRet", lobRet);
	}

	/**
	 * transaction lock wait time: 
	 * @param lockTimeout
	 */
	public void setLockTimeout(String lockTimeout) {
		this.lockTimeout = lockTimeout;
		client.setProperty("ClientLockTimeout", lockTimeout);
	}

	/**
	 * password.
	 * @param password
	 */
	public void setPassword(String password) {
		// The password is stored in plain form in both the field and the shared Properties.
		this.password = password;
		client.setProperty("ClientPassword", password);
	}

	/**
	 * port.
	 * @param port
	 */
	public void setPort(String port) {
		this.port = port;
		client.setProperty("ClientPort", port);
	}

	/**
	 * receive mode.
	 * @param recvMode
	 */
	public void setRecvMode(String recvMode) {
		this.recvMode = recvMode;
		client.setProperty("ClientRecvMode", recvMode);
	}

	public void setReturnRowid(String returnRowid) {
		this.returnRowid = returnRowid;
		client.setProperty("ClientReturnRowid", returnRowid);
	}

	public void setSqlCursor(String sqlCursor) {
		this.sqlCursor = sqlCursor;
		client.setProperty("ClientSqlCursor", sqlCursor);
	}

	/**
	 * timezone.
	 * @param timeZone
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone  = timeZone;
		client.setProperty("ClientTimeZone", timeZone);
	}

	/**
	 * user.
	 * @param user
	 */
	public void setUser(String user) {
		this.user = user;
		client.setProperty("ClientUser", user);
	}

	/**
	 * version.
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
		client.setProperty("ClientVersion", version);
	}

	/**
	 * This returns the live Properties, so changes by callers reach this object without updating
	 * the fields.
	 */
	public Properties getClientInfoPros() {
		return client;
	}

	/**
	 * Unlike the other keys, this one has no "Client" prefix.
	 */
	public void setSsl(String ssl) {
		this.ssl = ssl;
		client.setProperty("ssl", ssl);
	}

}
