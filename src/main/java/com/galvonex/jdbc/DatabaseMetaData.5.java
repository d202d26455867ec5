package com.galvonex.jdbc;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * DatabaseMetaData，表示数据库的存储结构、各种操作的权限设定，以及其它与数据库相关的信息。
 */

//数据库元数据分析类。
public class DatabaseMetaData implements java.sql.DatabaseMetaData {

	/**
	 * When set, getColumns shows a dialog before doing any work.
	 */
	private boolean debug = false;// 调试用标志。
	// ****************************************************************************************
	// 数据库元数据
	String curr_db;// 当前数据库名。

	/**
	 * This statement is shared by all metadata queries in this object, and it must be set before
	 * getColumns is called.
	 */
	private Statement stm;// 进行相关元数据查询用的语句对象。

	/**
	 * 获取指定表的所有字段。
	 * 
	 * @param catalog
	 *            目录名。
	 * @param schemaPattern
	 *            模式名。
	 * @param tableNamePattern
	 *            视图名或者表名。
	 * @param columnNamePattern
	 *            字段名。
	 */
	@Override
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
			throws SQLException {

		// The dialog is modal and blocks the calling thread until it is closed, so debug must stay
		// false outside interactive testing.
		if (debug)
			JOptionPane.showMessageDialog(null, "getColumns..... " + columnNamePattern, "aaaaaa", JOptionPane.INFORMATION_MESSAGE);
		// The empty default is used only when no type is found. An empty type does not equal
		// "table", so the method then queries view columns.
		String table_type = "";			// 表的类型。
		// This is assigned by whichever branch runs.
		java.sql.ResultSet rs = null;	// 结果集。
		// The returned string is placed unchanged inside "in(...)" in every query, so it must
		// already be a comma-separated list of quoted schema names.
		String real_schema = getRealSchemas(catalog, schemaPattern);// 真实的模式名。
		String tmp = "";
		String sql = "";
		// This variable is declared here but never used in this method.
		String sqlCopy = "";
		String sqlExtra = "";
		// A null column pattern is treated as "%", which means every column.
		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		// 表明查询条件的表名小写字母全部转换为大写后精确匹配
		tableNamePattern = tableNamePattern.toUpperCase();
		// 获得对象的真实类型。
		table_type = getTableRealType(stm, tableNamePattern, real_schema);
		// 转义单引号后再拼入SQL字符串常量。
		tableNamePattern = tableNamePattern.replace("'", "''");
		// Only an object whose real type is "table", in any case, reads from all_tables and
		// all_columns. Every other result, including an empty or unrecognised type, takes the view
		// branch below.
		if (table_type.equalsIgnoreCase("table")) {
			// A bare "%" means no column filter is applied.
			if (columnNamePattern.equalsIgnoreCase("%")) {
				// This query lists every column of the table, across all schemas named in
				// real_schema.
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ 16
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ 1
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ 12
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ -6
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ 5
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ 4
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ -5
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ 6
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ 8
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ 2
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ 91
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ 92
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ -2
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ 2004
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ 2005
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH,"
						+ // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"(case a.not_null when 'T' then '" + 0 + "' else '" + 1 + "' end)::integer as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"a.def_val as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then "
						+ // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH,"
						+ // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION,"
						+ // ORDINAL_POSITION
						"(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE,"
						+ // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_tables t,all_schemas s,all_columns a where"
						+ " a.table_id=t.table_id and t.schema_id=s.schema_id and" + " t.table_name='" + tableNamePattern + "' and s.schema_name in("
						+ real_schema + ")";
			} else {
				// Only the exact string "%" selects every column. Any other value, including one
				// with wildcards, is upper-cased, has its single quotes doubled, and is matched
				// with equality, so "ID%" matches only a column literally named "ID%".
				columnNamePattern = columnNamePattern.toUpperCase().replace("'", "''");
				// DATA_TYPE maps the server's type names to java.sql.Types codes, such as 16
				// BOOLEAN, 1 CHAR, 12 VARCHAR, 93 TIMESTAMP, 2004 BLOB and 2005 CLOB. CHAR is
				// split into CHAR or VARCHAR by the "VARYING" flag. A type name not listed gives a
				// null DATA_TYPE. For NUMERIC, a.scale packs precision and digits as
				// precision*65536+digits, so a scale of 655362 gives COLUMN_SIZE 10 and
				// DECIMAL_DIGITS 2. Types other than CHAR, VARCHAR and NUMERIC report a
				// COLUMN_SIZE of 32. NULLABLE is 0 when not_null is 'T' and 1 otherwise, and
				// IS_NULLABLE gives "NO" or "YES" to match. ORDINAL_POSITION adds 1 to col_no so
				// that positions start at 1. The literal column name is echoed back as
				// COLUMN_NAME.
				sql = "select '"
						+ curr_db
						// TABLE_CAT
						+ "' as TABLE_CAT," + "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "'"
						+ columnNamePattern
						+ "' as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ 16
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ 1
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ 12
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ -6
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ 5
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ 4
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ -5
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ 6
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ 8
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ 2
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ 91
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ 92
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ -2
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ 2004
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ 2005
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'"
						+ " else a.type_name"
						+ " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH,"
						+ // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"(case a.not_null when 'T' then '" + 0 + "' else '" + 1 + "' end)::integer as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"a.def_val as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_tables t,all_schemas s,all_columns a where"
						+ " a.table_id=t.table_id and t.schema_id=s.schema_id and" + " t.table_name='" + tableNamePattern + "' and s.schema_name in("
						+ real_schema + ") and a.col_name='" + columnNamePattern + "'";
			}

			// Rows are sorted by ORDINAL_POSITION within each schema, so callers see columns in
			// their declared order.
			sql = sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION";

			// The query runs on the shared statement. Under JDBC, running a statement again closes
			// the ResultSet it returned before. A caller must therefore finish reading this result
			// before another metadata call reuses stm.
			rs = stm.executeQuery(sql);

		} else {
			// The view queries fill the same result columns as the table queries, in the same
			// order. Catalog columns that views do not provide are reported as unknown or empty.
			// NULLABLE is columnNullableUnknown, COLUMN_DEF is the text 'null', and IS_NULLABLE
			// and IS_AUTOINCREMENT are empty strings.
			if (columnNamePattern.equalsIgnoreCase("%")) {
				// The view is found through all_objects by obj_name within the resolved schemas.
				// Its columns come from all_view_columns.
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ 16
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ 1
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ 12
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ -6
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ 5
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ 4
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ -5
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ 6
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ 8
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ 2
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ 91
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ 92
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ -2
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ 2004
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ 2005
						+ "' "
						+
						"end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH," + // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"" + DatabaseMetaData.columnNullableUnknown + " as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"'null' as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"'' as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"'' as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_view_columns a,all_schemas s,all_objects o where a.view_id=o.obj_id"
						+ " and o.schema_id=s.schema_id" + " and obj_name='" + tableNamePattern + "' and s.schema_name in(" + real_schema + ")";
			} else {
				// The filter uses the upper-cased, quote-doubled name, but COLUMN_NAME in the
				// result is read from a.col_name, not echoed back as in the table branch.
				columnNamePattern = columnNamePattern.toUpperCase().replace("'", "''");
				// This query uses the same type mapping, size derivation and NUMERIC split as the
				// table queries. Rows come from all_view_columns joined to all_objects by view_id
				// and obj_id. The object is matched by obj_name.
				sql = "select '"
						+ curr_db // TABLE_CAT
						+ "' as TABLE_CAT,"
						+ "s.schema_name as TABLE_SCHEM,"
						+ "'"
						+ tableNamePattern
						+ "' as TABLE_NAME,"
						+ "a.col_name as COLUMN_NAME,"
						+ // DATA_TYPE
						"(case  when a.type_name='BOOLEAN' then '"
						+ 16
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='F' then '"
						+ 1
						+ "' "
						+ "when a.type_name='CHAR' AND \"VARYING\"='T' then '"
						+ 12
						+ "' "
						+ "when a.type_name='TINYINT' then '"
						+ -6
						+ "' "
						+ "when a.type_name='SMALLINT' then '"
						+ 5
						+ "' "
						+

						"when a.type_name='INTEGER' then '"
						+ 4
						+ "' "
						+ "when a.type_name='BIGINT' then '"
						+ -5
						+ "' "
						+ "when a.type_name='FLOAT' then '"
						+ 6
						+ "' "
						+ "when a.type_name='DOUBLE' then '"
						+ 8
						+ "' "
						+ "when a.type_name='NUMERIC' then '"
						+ 2
						+ "' "
						+

						"when a.type_name='DATE' then '"
						+ 91
						+ "' "
						+ "when a.type_name='TIME' then '"
						+ 92
						+ "' "
						+ "when a.type_name='TIME WITH TIME ZONE' then '"
						+ 3200
						+ "' "
						+
						"when a.type_name='DATETIME' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP' then '"
						+ 93
						+ "' "
						+ "when a.type_name='TIMESTAMP WITH TIME ZONE' then '"
						+ 3100
						+ "' "
						+

						"when a.type_name='INTERVAL DAY TO SECOND' then '"
						+ 3010
						+ "' "
						+ "when a.type_name='INTERVAL YEAR TO MONTH' then '"
						+ 3007
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO HOUR' then '"
						+ 3008
						+ "' "
						+ "when a.type_name='INTERVAL DAY TO MINUTE' then '"
						+ 3009
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO MINUTE' then '"
						+ 3011
						+ "' "
						+ "when a.type_name='INTERVAL HOUR TO SECOND' then '"
						+ 3012
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE TO SECOND' then '"
						+ 3013
						+ "' "
						+ "when a.type_name='INTERVAL DAY' then '"
						+ 3003
						+ "' "
						+ "when a.type_name='INTERVAL HOUR' then '"
						+ 3004
						+ "' "
						+ "when a.type_name='INTERVAL MINUTE' then '"
						+ 3005
						+ "' "
						+ "when a.type_name='INTERVAL SECOND' then '"
						+ 3006
						+ "' "
						+ "when a.type_name='INTERVAL MONTH' then '"
						+ 3002
						+ "' "
						+ "when a.type_name='INTERVAL YEAR' then '"
						+ 3001
						+ "' "
						+

						"when a.type_name='BINARY' then '"
						+ -2
						+ "' "
						+ "when a.type_name='BLOB' then '"
						+ 2004
						+ "' "
						+ "when a.type_name='IMAGE' then '"
						+ 3500
						+ "' "
						+ "when a.type_name='CLOB' then '"
						+ 2005
						+
						"' end)::integer as DATA_TYPE," +
						// 对CHAR，VARCHAR，NUMERIC等类型进行特殊处理.
						"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR'" +
						" else a.type_name" + " end as TYPE_NAME,"
						+ // TYPE_NAME
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then"
						+

						" a.scale/65536 else 32 end)::integer as COLUMN_SIZE,"
						+ // COLUMN_SIZE
						"'null' as BUFFER_LENGTH," + // BUFFER_LENGTH
						"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS,"
						+ // DECIMAL_DIGITS
						"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
						+ // NUM_PREC_RADIX
						"" + DatabaseMetaData.columnNullableUnknown + " as NULLABLE," + // NULLABLE
						"a.comments as REMARKS," + // REMARKS
						"'null' as COLUMN_DEF," + // COLUMN_DEF
						"'null' as SQL_DATA_TYPE," + // SQL_DATA_TYPE
						"'null' as SQL_DATETIME_SUB," + // SQL_DATETIME_SUB
						"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then " + // CHAR_OCTET_LENGTH
						"a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," + // CHAR_OCTET_LENGTH
						"(a.col_no+1)::integer as ORDINAL_POSITION," + // ORDINAL_POSITION
						"'' as IS_NULLABLE," + // IS_NULLABLE
						"'null' as SCOPE_CATLOG," + // SCOPE_CATLOG
						"'null' as SCOPE_SCHEMA," + // SCOPE_SCHEMA
						"'null' as SCOPE_TABLE," + // SCOPE_TABLE
						"'null' as SOURCE_DATA_TYPE," + // SOURCE_DATA_TYPE
						"'' as IS_AUTOINCREMENT" + // IS_AUTOINCREMENT
						" from all_view_columns a,all_schemas s,all_objects o where a.view_id=o.obj_id"
						+ " and o.schema_id=s.schema_id" + " and obj_name='" + tableNamePattern + "' and s.schema_name in(" + real_schema
						+ ") and a.col_name ='" + columnNamePattern + "'";
			}

			// This uses the same ordering as the table branch, so both kinds of object list their
			// columns in declared order.
			sql = sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION";

			// This result set belongs to stm just as in the table branch, and it stays valid only
			// until stm runs its next query.
			rs = stm.executeQuery(sql);
		}
		// rs is never null here, because one of the two branches always executes a query. A
		// failing query propagates as a SQLException instead.
		return rs;
	}

}
