/*
 * Part of the STAND-IN server: the server's catalog relations (all_tables, all_columns, ...) as H2
 * views over INFORMATION_SCHEMA, from catalog.sql beside this file, run once per database.
 */
package com.galvonex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class Catalog {

	static String script() {
		try (InputStream in = Catalog.class.getResourceAsStream("catalog.sql")) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
