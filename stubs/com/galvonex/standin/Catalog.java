/*
 * Part of the STAND-IN server: the server's catalog relations (all_tables, all_columns, ...) as H2
 * views over INFORMATION_SCHEMA, from catalog.sql beside this file, run once per database, and the
 * dialect items of the metadata SQL in H2's terms.
 */
package com.galvonex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Catalog {
	private static final Pattern SHOW_DATA_TYPES = Pattern.compile("(?i)\\s*show\\s+data_types\\s*;?\\s*");
	private static final Pattern SHORT = Pattern.compile("(?i)::short\\b");
	private static final Pattern NOTNULL = Pattern.compile("(?i)\\bnotnull\\b");
	private static final Pattern PSEUDO = Pattern.compile("\"(ROWID|ROWPOS|TRANID|ROWVER)\"");
	private static final Pattern RELATIONS = relations();

	static String script() {
		try (InputStream in = Catalog.class.getResourceAsStream("catalog.sql")) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The names of the all_* and sys_* views of the script, unqualified in the server's SQL. */
	private static Pattern relations() {
		List<String> names = new ArrayList<String>();
		Matcher m = Pattern.compile("(?i)CREATE\\s+VIEW\\s+SYSDBA\\.((?:ALL|SYS)_\\w+)").matcher(script());
		while (m.find())
			names.add(m.group(1));
		return Pattern.compile("(?i)(?<![\\w.\"])(" + String.join("|", names) + ")(?![\\w\"])");
	}

	/**
	 * The metadata SQL's dialect: show data_types, ::short, notnull, the catalog relations (schema
	 * SYSDBA) and the pseudo columns in double quotes; H2 keeps no row version, so "ROWVER" reads NULL.
	 */
	static String translate(String sql) {
		if (SHOW_DATA_TYPES.matcher(sql).matches())
			// the server's type list names TIMESTAMP WITH TIME ZONE as DATETIME WITH TIME ZONE
			return "SELECT DISTINCT REPLACE(NAME, 'TIMESTAMP WITH', 'DATETIME WITH') NAME FROM SYSDBA.TYPE_MAP ORDER BY NAME";
		sql = StandInServer.Dialect.replaceOutsideQuotes(sql, SHORT, "::SMALLINT");
		sql = StandInServer.Dialect.replaceOutsideQuotes(sql, NOTNULL, "IS NOT NULL");
		sql = StandInServer.Dialect.replaceOutsideQuotes(sql, RELATIONS, "SYSDBA.$1");
		// split on single quotes: the even parts are outside string literals
		String[] parts = sql.split("'", -1);
		StringBuilder r = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				r.append('\'');
			r.append(i % 2 == 1 ? parts[i] : PSEUDO.matcher(parts[i]).replaceAll(mr -> pseudoColumn(mr.group(1))));
		}
		return r.toString();
	}

	private static String pseudoColumn(String name) {
		switch (name) {
		case "ROWID": return "_ROWID_";
		case "ROWPOS": return "ROWNUM()";
		case "TRANID": return "TRANSACTION_ID()";
		default: return "CAST(NULL AS BIGINT)";
		}
	}
}
