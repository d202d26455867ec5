/*
 * Answers JDBC column-metadata queries by mapping a 1-based column number onto the array of Field
 * descriptors given to the constructor. Most per-column methods first go through field(), which
 * rejects numbers outside 1..fields.length with error code 50041, and then read one property of
 * that Field. The schema, table and catalog getters turn a null name into an empty string. The
 * array is stored as passed in and is not copied.
 */
package com.galvonex.jdbc;

import java.sql.SQLException;

/**
 * Describes the columns of a result from their Field descriptors; column numbers start at 1.
 */
public class ResultSetMetaData implements java.sql.ResultSetMetaData {

	private Field[] fields;

	ResultSetMetaData(Field[] fields) {
		this.fields = fields;
	}

	/**
	 * Converts JDBC's 1-based column to a 0-based index: with 3 fields, column 3 reads fields[2],
	 * while 0 or 4 throws.
	 */
	private Field field(int column) throws SQLException {
		if (column < 1 || column > fields.length) {
			throw Error.createSQLException("[E50041]列索引越界: " + column, "dbcp:50041", 50041);
		}
		return fields[column - 1];
	}

	public int getColumnCount() throws SQLException {
		return fields.length;
	}

	public boolean isAutoIncrement(int column) throws SQLException {
		return field(column).isAutoIncrement();
	}

	public boolean isCaseSensitive(int column) throws SQLException {
		int t = field(column).getRedhorseType();
		// Only the CHAR and CLOB Redhorse types count as case-sensitive; every other type gives
		// false.
		return t == TypesUtil.CHAR || t == TypesUtil.CLOB;
	}

	public boolean isSearchable(int column) throws SQLException {
		// Called only for its range check, so an out-of-range column still throws before the
		// constant answer is returned.
		field(column);
		return true;
	}

	public boolean isCurrency(int column) throws SQLException {
		field(column);
		return false;
	}

	public int isNullable(int column) throws SQLException {
		return field(column).isNotNull() ? columnNoNulls : columnNullable;
	}

	public boolean isSigned(int column) throws SQLException {
		return field(column).isSigned();
	}

	public int getColumnDisplaySize(int column) throws SQLException {
		// Display size reuses the precision value instead of a separate width.
		return field(column).getPrecision();
	}

	public String getColumnLabel(int column) throws SQLException {
		return field(column).getColumnLabel();
	}

	public String getColumnName(int column) throws SQLException {
		return field(column).getColumnName();
	}

	public String getSchemaName(int column) throws SQLException {
		String s = field(column).getTableSchema();
		return s == null ? "" : s;
	}

	public int getPrecision(int column) throws SQLException {
		return field(column).getPrecision();
	}

	public int getScale(int column) throws SQLException {
		return field(column).getScale();
	}

	public String getTableName(int column) throws SQLException {
		String s = field(column).getTableName();
		return s == null ? "" : s;
	}

	public String getCatalogName(int column) throws SQLException {
		String s = field(column).getDatabaseName();
		return s == null ? "" : s;
	}

	public int getColumnType(int column) throws SQLException {
		return field(column).getSQLType();
	}

	public String getColumnTypeName(int column) throws SQLException {
		return TypesUtil.getRedhorseTypeName(field(column).getRedhorseType());
	}

	public boolean isReadOnly(int column) throws SQLException {
		return field(column).isReadOnly();
	}

	public boolean isWritable(int column) throws SQLException {
		return !field(column).isReadOnly();
	}

	public boolean isDefinitelyWritable(int column) throws SQLException {
		// Answers false without calling field(), so no range check applies to the column number.
		return false;
	}

	public String getColumnClassName(int column) throws SQLException {
		return TypesUtil.getClassName(field(column).getRedhorseType());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	/**
	 * Succeeds only for types this object itself implements and otherwise throws.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw Error.createSQLException("not a wrapper for " + iface.getName());
	}
}
