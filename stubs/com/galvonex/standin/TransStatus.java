package com.galvonex.standin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The transaction status byte of tag 107: 1 while H2's session holds uncommitted changes, else 0. */
class TransStatus {

	static int of(java.sql.Connection db) {
		try (Statement st = db.createStatement();
				ResultSet rs = st.executeQuery("SELECT CONTAINS_UNCOMMITTED FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()")) {
			return rs.next() && rs.getBoolean(1) ? 1 : 0;
		} catch (SQLException e) {
			// a session that can't be asked is taken to be in a transaction
			return 1;
		}
	}
}
