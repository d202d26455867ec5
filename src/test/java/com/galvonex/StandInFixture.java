package com.galvonex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import com.galvonex.standin.StandInServer;

/** Starts one stand-in server on a free port for the whole test run. */
public abstract class StandInFixture {

	protected static final StandInServer SERVER;

	static {
		try {
			SERVER = new StandInServer(0).start();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected static String url(String database) {
		return "jdbc:dbcp://127.0.0.1:" + SERVER.getPort() + "/" + database;
	}

	protected static Connection connect() throws SQLException {
		return DriverManager.getConnection(url("SYSTEM"), "SYSDBA", "SYSDBA");
	}
}
