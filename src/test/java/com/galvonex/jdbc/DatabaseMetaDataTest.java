/*
 * Creates one fixed set of tables, keys, indexes, a view, aliases, domains, grants and a user in
 * database MDT, then checks DatabaseMetaData answers against them. The rows helper turns each
 * result into strings of chosen columns joined by spaces, so a whole result compares as one list.
 * Every test reads the same objects; checks over all objects use containsAll, because other rows
 * can appear, and results without a fixed order are sorted first.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DriverManager;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class DatabaseMetaDataTest extends StandInFixture {

	/**
	 * Runs once before all tests, in this order because later statements refer to earlier ones.
	 * md_c and md_f reference md_p and md_k, md_d2 builds on md_d1, and the grants need md_p, md_g
	 * and user md_u. mi_dept is created in both PUBLIC and SYSDBA for the two-schema checks.
	 */
	@BeforeAll
	static void objects() throws Exception {
		try (java.sql.Connection c = connectMd(); java.sql.Statement st = c.createStatement()) {
			for (String sql : new String[] {
					"create table md_p(id int primary key, name varchar(7) not null, price numeric(10,2))",
					"create table md_c(id int primary key, p_id int references md_p(id) on delete cascade)",
					"create table md_k(a int, b int, primary key(a, b))",
					"create table md_f(ka int, kb int, foreign key(ka, kb) references md_k(a, b))",
					"create index md_ci on md_f(kb, ka)",
					"create view md_v as select id, name from md_p",
					"insert into md_p values(1, 'one', 1.50)",
					"grant select, update on md_p to guest",
					"create alias md_noop as $$ void noop(String s, java.math.BigDecimal d) { } $$",
					"create alias md_add as $$ int add(int a, int b) { return a + b; } $$",
					"create alias sysdba.md_next as $$ java.sql.Date next(java.sql.Date d) { return d; } $$",
					"create domain md_d1 as int", "create domain md_d2 as md_d1",
					"create table mi_dept(id int, region int, code varchar(9) unique, primary key(id, region))",
					"create table mi_emp(id int primary key, did int, dreg int, foreign key(did, dreg) references mi_dept(id, region))",
					"create table mi_audit(dcode varchar(9) references mi_dept(code))", "create table sysdba.mi_dept(k int primary key)",
					"insert into mi_dept values(1, 1, 'A')", "insert into mi_emp values(1, 1, 1)",
					"create alias mi_nop as $$ void nop() { } $$", "create table md_g(a int)", "create user md_u password 'u'",
					"grant select, update on md_g to guest", "grant select on md_g to md_u" })
				st.execute(sql);
		}
	}

	/**
	 * Every test connects to MDT as SYSDBA.
	 */
	static java.sql.Connection connectMd() throws Exception {
		return DriverManager.getConnection(url("MDT"), "SYSDBA", "SYSDBA");
	}

	/** The rows of a result, each the named columns joined by spaces. */
	static List<String> rows(java.sql.ResultSet rs, String... columns) throws Exception {
		List<String> rows = new ArrayList<String>();
		// Looking up each column first makes a misspelled name fail even when the result has no
		// rows.
		for (String col : columns)
			rs.findColumn(col);
		while (rs.next()) {
			StringBuilder b = new StringBuilder();
			for (String col : columns)
				b.append(b.length() > 0 ? " " : "").append(rs.getString(col));
			rows.add(b.toString());
		}
		return rows;
	}

	@Test
	void tablesAndColumns() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			List<String> all = rows(md.getTables(null, null, null, null), "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE");
			// The system table row has a null schema, and aliases are listed as PROCEDURE or
			// FUNCTION.
			assertTrue(all.containsAll(List.of("PUBLIC MD_P TABLE", "PUBLIC MD_V VIEW", "PUBLIC MD_NOOP PROCEDURE",
					"PUBLIC MD_ADD FUNCTION", "null TABLES SYSTEM TABLE")), all.toString());
			// The lower-case pattern md_v still matches, and the type filter keeps only the view.
			assertEquals(List.of("MDT PUBLIC MD_V VIEW"), rows(md.getTables(null, "PUBLIC", "md_v", new String[] { "TABLE", "VIEW" }),
					"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE"));
			// DATA_TYPE follows java.sql.Types, where 4 is INTEGER, 12 VARCHAR and 2 NUMERIC; the
			// key and the not-null column are NO and price is YES.
			assertEquals(List.of("ID 4 INTEGER 32 NO 1", "NAME 12 VARCHAR 7 NO 2", "PRICE 2 NUMERIC 10 YES 3"),
					rows(md.getColumns(null, null, "md_p", null), "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "IS_NULLABLE", "ORDINAL_POSITION"));
			assertEquals(List.of("PRICE 2 10"), rows(md.getColumns(null, "PUBLIC", "md_p", "price"), "COLUMN_NAME", "DECIMAL_DIGITS", "NUM_PREC_RADIX"));
			assertEquals(List.of("MD_V NAME 12 2"), rows(md.getColumns(null, null, "md_v", "name"), "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "ORDINAL_POSITION"));
			assertEquals(List.of("INFORMATION_SCHEMA", "PUBLIC", "SYSDBA"), rows(md.getSchemas(), "TABLE_SCHEM"));
			assertEquals(List.of("PUBLIC MDT"), rows(md.getSchemas(null, "PUBLIC"), "TABLE_SCHEM", "TABLE_CATALOG"));
			assertEquals(List.of("MDT"), rows(md.getCatalogs(), "TABLE_CAT"));
			// The table types come back in this fixed order.
			assertEquals(List.of("TABLE", "VIEW", "GLOBAL TEMPORARY", "PROCEDURE", "SYNONYM", "SYSTEM TABLE", "FUNCTION"),
					rows(md.getTableTypes(), "TABLE_TYPE"));
			// PSEUDO_COLUMN 1 is DatabaseMetaData.bestRowNotPseudo, although the column is ROWID.
			assertEquals(List.of("ROWID 1"), rows(md.getBestRowIdentifier(null, null, "MD_P", 0, true), "COLUMN_NAME", "PSEUDO_COLUMN"));
			assertEquals(List.of(), rows(md.getVersionColumns(null, null, "MD_P"), "BUFFER_LENGTH"));
			assertEquals(List.of(), rows(md.getSuperTables(null, null, "MD_P"), "SUPERTABLE_NAME"));
			// Four pseudo columns are listed in a fixed order, and the column pattern "rowid"
			// matches regardless of case.
			assertEquals(List.of("null MD_P ROWID", "null MD_P ROWVER", "null MD_P ROWPOS", "null MD_P TRANID"),
					rows(md.getPseudoColumns(null, null, "MD_P", null), "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME"));
			assertEquals(List.of("ROWID"), rows(md.getPseudoColumns(null, "PUBLIC", "MD_P", "rowid"), "COLUMN_NAME"));
			assertEquals(List.of("MD_K ROWID"), rows(md.getPseudoColumns(null, null, "MD_K", "ROWID"), "TABLE_NAME", "COLUMN_NAME"));
		}
	}

	@Test
	void keys() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// A composite key gives one row per column, numbered 1 and 2 in declared order.
			assertEquals(List.of("MD_K A 1", "MD_K B 2"), rows(md.getPrimaryKeys(null, "PUBLIC", "md_k"), "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ"));
			// every table's key, each counted from 1
			List<String> all = rows(md.getPrimaryKeys(null, null, null), "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ");
			assertTrue(all.containsAll(List.of("MD_P ID 1", "MD_C ID 1", "MD_K A 1", "MD_K B 2")), all.toString());
			// UPDATE_RULE 1 is importedKeyRestrict, DELETE_RULE 0 is importedKeyCascade, and
			// DEFERRABILITY 7 is importedKeyNotDeferrable under JDBC.
			String[] cols = { "PKTABLE_CAT", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "DEFERRABILITY" };
			// Imported, exported and cross-reference queries all describe the same md_c to md_p
			// key, so each must return this one row.
			List<String> cascade = List.of("MDT MD_P ID MD_C P_ID 1 1 0 7");
			assertEquals(cascade, rows(md.getImportedKeys(null, null, "md_c"), cols));
			assertEquals(cascade, rows(md.getExportedKeys(null, null, "md_p"), cols));
			assertEquals(cascade, rows(md.getCrossReference(null, null, "md_p", null, null, "md_c"), cols));
			// Without an on delete clause, both rules are 1, meaning restrict.
			List<String> pair = List.of("MDT MD_K A MD_F KA 1 1 1 7", "MDT MD_K B MD_F KB 2 1 1 7");
			assertEquals(pair, rows(md.getExportedKeys(null, "PUBLIC", "md_k"), cols));
			assertEquals(pair, rows(md.getCrossReference(null, null, "md_k", null, null, "md_f"), cols));
			assertEquals(List.of("MD_F KA 1 7", "MD_F KB 2 7"), rows(md.getImportedKeys(null, null, "md_f"), "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "DEFERRABILITY"));
		}
	}

	@Test
	void indexes() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// unique=false lists md_ci with kb before ka as declared, and the boolean NON_UNIQUE
			// reads as T or F.
			List<String> f = rows(md.getIndexInfo(null, null, "md_f", false, false), "INDEX_NAME", "NON_UNIQUE", "COLUMN_NAME", "ORDINAL_POSITION");
			assertTrue(f.containsAll(List.of("MD_CI T KB 1", "MD_CI T KA 2")), f.toString());
			// unique=true keeps only md_p's key index, whose CARDINALITY is 1 for its one row.
			assertEquals(List.of("MD_P F ID 1 1"), rows(md.getIndexInfo(null, "PUBLIC", "md_p", true, false),
					"TABLE_NAME", "NON_UNIQUE", "COLUMN_NAME", "ORDINAL_POSITION", "CARDINALITY"));
			List<String> unique = rows(md.getIndexInfo(null, null, null, true, false), "TABLE_NAME", "COLUMN_NAME", "NON_UNIQUE");
			// A null table pattern spans all tables, and the non-unique md_ci must be left out.
			assertTrue(unique.containsAll(List.of("MD_K A F", "MD_K B F", "MD_C ID F")) && !unique.contains("MD_F KB T"), unique.toString());
		}
	}

	@Test
	void privileges() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			String[] cols = { "TABLE_SCHEM", "TABLE_NAME", "GRANTOR", "GRANTEE", "PRIVILEGE", "IS_GRANTABLE" };
			// The table level reports "read,update" with grantor SA, while the column level below
			// reports "select,update"; the schema is null unless a schema pattern is given.
			assertEquals(List.of("null MD_P SA GUEST read,update NO"), rows(md.getTablePrivileges(null, null, "md_p"), cols));
			assertEquals(List.of("PUBLIC MD_P SA GUEST read,update NO"), rows(md.getTablePrivileges(null, "PUBLIC", "md_p"), cols));
			assertEquals(List.of("ID select,update", "NAME select,update", "PRICE select,update"),
					rows(md.getColumnPrivileges(null, null, "md_p", null), "COLUMN_NAME", "PRIVILEGE"));
			assertEquals(List.of("PUBLIC NAME GUEST"), rows(md.getColumnPrivileges(null, "PUBLIC", "md_p", "name"), "TABLE_SCHEM", "COLUMN_NAME", "GRANTEE"));
		}
	}

	@Test
	void proceduresAndFunctions() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// Only void aliases count as procedures, so md_add is absent.
			List<String> procs = rows(md.getProcedures(null, null, null), "PROCEDURE_NAME");
			assertTrue(procs.contains("MD_NOOP") && !procs.contains("MD_ADD"), procs.toString());
			assertEquals(List.of("MDT PUBLIC MD_NOOP"), rows(md.getProcedures(null, "PUBLIC", "md_noop"), "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME"));
			List<String> params = rows(md.getProcedureColumns(null, null, "md_noop", null), "ORDINAL_POSITION", "COLUMN_NAME", "COLUMN_TYPE", "TYPE_NAME", "DATA_TYPE", "IS_NULLABLE");
			// The order of the parameters is not fixed, so they are sorted by their leading
			// position.
			params.sort(null);
			// the definition lists the parameters as "P1 IN VARCHAR, P2 IN NUMERIC(100000, 50000)"
			assertEquals(List.of("1 P1 1 VARCHAR 12 NO", "2 P2 1 NUMERIC 2 NO"), params);
			assertEquals(List.of("PUBLIC P2 NUMERIC 63"), rows(md.getProcedureColumns(null, "PUBLIC", "md_noop", "P2"), "PROCEDURE_SCHEM", "COLUMN_NAME", "TYPE_NAME", "SCALE"));
			List<String> funcs = rows(md.getFunctions(null, null, null), "FUNCTION_CAT", "FUNCTION_NAME");
			// md_next, made in the SYSDBA schema, reports catalog SYSTEM, and md_noop is not a
			// function.
			assertTrue(funcs.containsAll(List.of("MDT MD_ADD", "SYSTEM MD_NEXT")) && !funcs.contains("MDT MD_NOOP"), funcs.toString());
			assertEquals(List.of("MD_ADD 2"), rows(md.getFunctions(null, "PUBLIC", "md_add"), "FUNCTION_NAME", "FUNCTION_TYPE"));
			// md_add has two parameters, yet no function columns are returned for it.
			assertEquals(List.of(), rows(md.getFunctionColumns(null, null, "md_add", null), "COLUMN_NAME"));
		}
	}

	@Test
	void types() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			java.sql.ResultSet rs = md.getTypeInfo();
			List<String> seen = new ArrayList<String>();
			while (rs.next())
				seen.add(rs.getString("TYPE_NAME") + " " + rs.getInt("DATA_TYPE") + " " + rs.getBoolean("CASE_SENSITIVE") + " "
						+ rs.getBoolean("UNSIGNED_ATTRIBUTE") + " " + rs.getBoolean("AUTO_INCREMENT"));
			// Each entry reads name, code, case sensitive, unsigned, auto increment; the INTERVAL
			// types carry 2001, which is Types.DISTINCT.
			assertTrue(seen.containsAll(List.of("VARCHAR 12 true true false", "INTEGER 4 false false true", "ROWID 30 false true false",
					"INTERVAL YEAR TO MONTH 2001 false true false", "INTERVAL DAY TO MINUTE 2001 false true false")), seen.toString());
			String[] cols = { "TYPE_SCHEM", "TYPE_NAME", "DATA_TYPE" };
			List<String> udts = rows(md.getUDTs(null, null, null, null), cols);
			assertTrue(udts.containsAll(List.of("PUBLIC MD_D1 2001", "PUBLIC MD_D2 2001")), udts.toString());
			// The domain counts as DISTINCT, so a filter of STRUCT alone returns nothing.
			assertEquals(List.of("PUBLIC MD_D2 2001"), rows(md.getUDTs(null, "PUBLIC", "md_d2", new int[] { Types.STRUCT, Types.DISTINCT }), cols));
			assertEquals(List.of(), rows(md.getUDTs(null, null, "md_d2", new int[] { Types.STRUCT }), cols));
			// md_d2's supertype is the domain it was built on.
			assertEquals(List.of("MD_D2 MD_D1"), rows(md.getSuperTypes(null, null, "MD_D2"), "TYPE_NAME", "SUPERTYPE_NAME"));
			assertEquals(List.of(), rows(md.getAttributes(null, null, "object", "MD_D1"), "ATTR_NAME"));
		}
	}

	@Test
	void constantAnswers() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// getURL returns the exact url string used to connect.
			assertEquals(url("MDT"), md.getURL());
			assertEquals("SYSDBA", md.getUserName());
			assertEquals("dbcp", md.getDatabaseProductName());
			assertEquals("\"", md.getIdentifierQuoteString());
			assertTrue(md.storesUpperCaseIdentifiers() && md.supportsBatchUpdates() && !md.supportsNamedParameters());
			List<String> keywords = Arrays.asList(md.getSQLKeywords().split(","));
			assertTrue(keywords.containsAll(List.of("BITCONST", "BLOCK", "CHAIN", "CURRENT_DATE", "XML")), keywords.toString());
			assertTrue(md.getNumericFunctions().startsWith("ABS,") && md.getStringFunctions().contains(",CONCAT,")
					&& md.getSystemFunctions().contains(",CURRENT_USER,"));
			// The only time/date function listed is the md_next alias.
			assertEquals("MD_NEXT", md.getTimeDateFunctions());
			java.sql.ResultSet rs = md.getClientInfoProperties();
			assertTrue(rs.next());
			// The first client info property is user, with a maximum length of 32.
			assertEquals("user", rs.getString("NAME"));
			assertEquals(32, rs.getInt("MAX_LEN"));
		}
	}

	@Test
	void importedKeysOfOneTable() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			// Composite foreign key columns come back in KEY_SEQ order.
			assertEquals(List.of("MI_DEPT ID MI_EMP DID 1", "MI_DEPT REGION MI_EMP DREG 2"), rows(c.getMetaData().getImportedKeys(null, null, "mi_emp"),
					"PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ"));
		}
	}

	@Test
	void foreignKeysPairWithTheirOwnKey() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			List<String> exported = rows(md.getExportedKeys(null, null, "mi_dept"), "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ");
			// mi_dept exports through its primary key to mi_emp and through unique code to
			// mi_audit; the row order is not fixed, so the rows are sorted.
			exported.sort(null);
			assertEquals(List.of("CODE MI_AUDIT DCODE 1", "ID MI_EMP DID 1", "REGION MI_EMP DREG 2"), exported);
			// The cross reference to mi_audit pairs only the unique code column, not the primary
			// key.
			assertEquals(List.of("CODE DCODE"), rows(md.getCrossReference(null, null, "mi_dept", null, null, "mi_audit"), "PKCOLUMN_NAME", "FKCOLUMN_NAME"));
		}
	}

	@Test
	void tablesFilterSystemTablesByName() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			// Giving both a schema and a name keeps system tables out, so exactly one row is
			// expected.
			assertEquals(List.of("MI_EMP TABLE"), rows(c.getMetaData().getTables(null, "PUBLIC", "mi_emp", null), "TABLE_NAME", "TABLE_TYPE"));
		}
	}

	@Test
	void primaryKeysOfOneNameInTwoSchemas() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			// mi_dept exists in two schemas, and each key numbers its columns from 1.
			List<String> keys = rows(c.getMetaData().getPrimaryKeys(null, null, "mi_dept"), "TABLE_SCHEM", "COLUMN_NAME", "KEY_SEQ");
			keys.sort(null);
			assertEquals(List.of("PUBLIC ID 1", "PUBLIC REGION 2", "SYSDBA K 1"), keys);
		}
	}

	@Test
	void procedureColumnsTypesAndNoParameters() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			assertEquals(List.of("P2 2"), rows(md.getProcedureColumns(null, null, "md_noop", "P2"), "COLUMN_NAME", "DATA_TYPE"));
			// A procedure with no parameters yields no rows.
			assertEquals(List.of(), rows(md.getProcedureColumns(null, null, "mi_nop", null), "COLUMN_NAME"));
		}
	}

	@Test
	void functionsSchemaColumn() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			assertEquals(List.of("PUBLIC MD_ADD"), rows(c.getMetaData().getFunctions(null, "PUBLIC", "md_add"), "FUNCTION_SCHEM", "FUNCTION_NAME"));
		}
	}

	@Test
	void pseudoColumnsOfALowerCaseName() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			// "%" matches every pseudo column, and the lower-case table name still matches.
			assertEquals(List.of("MI_EMP ROWID", "MI_EMP ROWVER", "MI_EMP ROWPOS", "MI_EMP TRANID"),
					rows(c.getMetaData().getPseudoColumns(null, null, "mi_emp", "%"), "TABLE_NAME", "COLUMN_NAME"));
		}
	}

	@Test
	void typeInfoNamesTimestampWithZoneAsTheServer() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			List<String> seen = rows(c.getMetaData().getTypeInfo(), "TYPE_NAME", "DATA_TYPE");
			// The zoned timestamp type is listed as DATETIME WITH TIME ZONE with code 2001, not
			// under a TIMESTAMP name with code 12.
			assertTrue(seen.contains("DATETIME WITH TIME ZONE 2001") && !seen.contains("TIMESTAMP WITH TIME ZONE 12"), seen.toString());
		}
	}

	@Test
	void procedurePatternsAndMissingNames() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// In a JDBC pattern "_" matches any one character, so md_no_p% matches MD_NOOP, with
			// the second "_" standing for the second O.
			assertEquals(List.of("MD_NOOP"), rows(md.getProcedures(null, "PUBLIC", "md_no_p%"), "PROCEDURE_NAME"));
			// An unknown procedure, or an unknown parameter name, gives an empty result rather
			// than an error.
			assertEquals(List.of(), rows(md.getProcedureColumns(null, null, "md_none", null), "COLUMN_NAME"));
			assertEquals(List.of(), rows(md.getProcedureColumns(null, null, "md_noop", "P9"), "COLUMN_NAME"));
		}
	}

	@Test
	void privilegesOfEveryTableAndEachGrantee() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			List<String> all = rows(md.getTablePrivileges(null, null, null), "TABLE_NAME", "GRANTEE", "PRIVILEGE");
			// Listing all tables' privileges includes md_u's read on md_g next to GUEST's grant on
			// md_p.
			assertTrue(all.containsAll(List.of("MD_P GUEST read,update", "MD_G MD_U read")), all.toString());
			List<String> cols = rows(md.getColumnPrivileges(null, null, "md_g", null), "COLUMN_NAME", "GRANTEE", "PRIVILEGE");
			cols.sort(null);
			assertEquals(List.of("A GUEST select,update", "A MD_U select"), cols);
		}
	}

	@Test
	void schemasOfTheUserAndOfAllInTurn() throws Exception {
		try (java.sql.Connection c = connectMd()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			String[] cols = { "TABLE_SCHEM", "TABLE_NAME" };
			// An empty schema means the user's own schema, SYSDBA here; asking again after the
			// null-schema call must give the same single row.
			assertEquals(List.of("SYSDBA MI_DEPT"), rows(md.getPrimaryKeys(null, "", "mi_dept"), cols));
			List<String> all = rows(md.getPrimaryKeys(null, null, "mi_dept"), cols);
			assertTrue(all.contains("PUBLIC MI_DEPT"), all.toString());
			assertEquals(List.of("SYSDBA MI_DEPT"), rows(md.getPrimaryKeys(null, "", "mi_dept"), cols));
		}
	}
}
