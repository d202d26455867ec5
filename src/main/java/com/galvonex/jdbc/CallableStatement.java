/*
 * A call of a stored procedure or function: {call p(?,?)} or {? = call f(?)}. The JDBC escape is
 * turned into the server's form by Connection.nativeSQL and prepared on the server like any
 * PreparedStatement; the prepare reply gives one tag 80 per `?` (its zero-based number and native
 * type), numbered in the order the marks appear, so a function's `? =` return value is parameter 1.
 * That slot is registered as an OUT parameter when the statement is built (with the type the
 * server gave), so a caller that skips registerOutParameter(1, ..) still gets the value.
 *
 * Parameters: an IN parameter is set with setXxx (flags 1), an OUT parameter is registered with
 * registerOutParameter (isRegist, flags 2, no value: sent as NULL), an IN OUT parameter is both
 * (flags 3; its value keeps the native type it was set with, the server's answer brings the type
 * of the out value). After execution the server answers each out value with tag 80, which
 * Statement.recvResults stores in the parameter's slot (type 1008 becomes a ResultSet over the
 * named cursor). Right after the reply these out values are moved into outValues and the slots get
 * back the values that were sent, so executing again sends the same IN values (not the previous
 * out values) and an OUT slot is sent empty again. The getters read outValues as a one-row
 * in-memory ResultSet (column i holds out value i with its native type), so an out value is
 * decoded as a column value is; a REFCUR value, already a ResultSet, is given by getObject only.
 * A getter on a parameter not registered as OUT is refused with 50034, and before an execution
 * (or after a failed one) every out value reads as NULL.
 *
 * Parameter names: the server's prepare reply carries no names and the driver does not read the
 * routine's declaration, so names are bound by position in the order the caller first uses them.
 * A name seen for the first time (by a setter or by registerOutParameter) takes the next free
 * index, starting at 1 for a procedure and at 2 for a function (whose 1 is the return value);
 * an index already set or registered through the index-based methods is not free. Example:
 * {call p(?,?,?)} with setInt("A", 1), setString("B", "x"), registerOutParameter("C", ..) binds
 * A to 1, B to 2 and C to 3. Names compare without regard to case, are stored in the Parameter
 * (so ParamList.getParam(name) finds them and the parameter block carries them) and a getter with
 * a name that was never set or registered raises 50035. More names than parameters end in 50033.
 */
package com.galvonex.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {

	// 上次执行得到的输出参数值，按参数下标（从0开始）存放
	private Parameter[] outValues = null;
	// outValues作为一行的内存结果集，取值方法从中读取（用到时才建立）
	private ResultSet outRow = null;
	// 最后一次读取的是REFCUR输出参数（不在outRow中）
	private boolean readCursor = false;

	CallableStatement(Connection connection, String sql) throws SQLException {
		super(connection, toNative(connection, sql));
		this.isCallable = true;
		this.isFunction = this.sql.trim().startsWith("?");
		// The return value of a function is an OUT parameter by nature: register it with the type
		// the server gave in the prepare reply.
		if (isFunction && paramCount >= 1) {
			Parameter p = slot(1);
			p.setParamInfo(0, 2);
			p.isRegist = true;
			if (!p.isSet) {
				p.dat = null;
				p.datLen = -1;
			}
		}
	}

	private static String toNative(Connection connection, String sql) throws SQLException {
		if (connection == null || sql == null) {
			return sql;
		}
		return connection.nativeSQL(sql);
	}

	/**
	 * The parameter's slot, created when the prepare reply left it empty; the index must have
	 * passed checkParamIdx.
	 */
	private Parameter slot(int parameterIndex) {
		Parameter p = paramList.params[parameterIndex - 1];
		if (p == null) {
			p = new Parameter();
			p.datLen = -1;
			paramList.params[parameterIndex - 1] = p;
		}
		return p;
	}

	// ---------------------------------------------------------------- execution

	private static Parameter copyValue(Parameter p) {
		Parameter c = new Parameter();
		c.rh_typeid = p.rh_typeid;
		c.sql_type = p.sql_type;
		c.datLen = p.datLen;
		c.dat = p.dat;
		return c;
	}

	/**
	 * The values about to be sent, one copy per slot.
	 */
	private Parameter[] saveValues() throws SQLException {
		// REFCUR values of the last execution are closed as close() closes them.
		for (int i = 0; outValues != null && i < outValues.length; i++) {
			if (outValues[i] != null && outValues[i].dat instanceof ResultSet) {
				((ResultSet) outValues[i].dat).close();
			}
		}
		outValues = null;
		outRow = null;
		if (paramList == null) {
			return null;
		}
		int n = Math.min(paramCount, paramList.paramNum);
		Parameter[] saved = new Parameter[n];
		for (int i = 0; i < n; i++) {
			if (paramList.params[i] != null) {
				saved[i] = copyValue(paramList.params[i]);
			}
		}
		return saved;
	}

	/**
	 * Moves the out values the reply stored in the slots into outValues (only after a reply read
	 * without error) and puts the sent values back.
	 */
	private void takeOutValues(Parameter[] saved, boolean ok) {
		if (saved == null || paramList == null) {
			return;
		}
		Parameter[] outs = new Parameter[saved.length];
		for (int i = 0; i < saved.length && i < paramList.paramNum; i++) {
			Parameter p = paramList.params[i];
			if (p == null) {
				continue;
			}
			if (ok && p.isRegist) {
				outs[i] = copyValue(p);
			}
			Parameter s = saved[i];
			if (s == null) {
				paramList.params[i] = null;
			} else {
				p.rh_typeid = s.rh_typeid;
				p.sql_type = s.sql_type;
				p.datLen = s.datLen;
				p.dat = s.dat;
			}
		}
		if (ok) {
			outValues = outs;
			outRow = null;
		}
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		Parameter[] saved = saveValues();
		boolean ok = false;
		try {
			java.sql.ResultSet rs = super.executeQuery();
			ok = true;
			return rs;
		} finally {
			takeOutValues(saved, ok);
		}
	}

	public int executeUpdate() throws SQLException {
		Parameter[] saved = saveValues();
		boolean ok = false;
		try {
			int count = super.executeUpdate();
			ok = true;
			return count;
		} finally {
			takeOutValues(saved, ok);
		}
	}

	public boolean execute() throws SQLException {
		Parameter[] saved = saveValues();
		boolean ok = false;
		try {
			boolean result = super.execute();
			ok = true;
			return result;
		} finally {
			takeOutValues(saved, ok);
		}
	}

	public void close() throws SQLException {
		if (isClosed()) {
			return;
		}
		super.close();
		// REFCUR values read from this statement are closed with it.
		Parameter[] outs = outValues;
		outValues = null;
		if (outs != null) {
			for (int i = 0; i < outs.length; i++) {
				if (outs[i] != null && outs[i].dat instanceof ResultSet) {
					((ResultSet) outs[i].dat).close();
				}
			}
		}
	}

	// ---------------------------------------------------------------- names

	/**
	 * The index a parameter name stands for. A name seen for the first time takes the next free
	 * index when create is true (setters, registerOutParameter); getters pass false and an unknown
	 * name fails with 50035.
	 */
	private int indexOf(String parameterName, boolean create) throws SQLException {
		checkClosed();
		if (parameterName == null) {
			throw Error.createSQLException("[E50035]the parameter name can't be null", "dbcp:50035", 50035);
		}
		if (paramNameToIndex == null) {
			paramNameToIndex = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
		}
		Integer known = paramNameToIndex.get(parameterName);
		if (known != null) {
			return known.intValue();
		}
		if (!create) {
			throw Error.createSQLException("[E50035]there is no parameter named " + parameterName,
					"dbcp:50035", 50035);
		}
		int idx = isFunction ? 2 : 1;
		while (idx <= paramCount && !isFree(idx)) {
			idx++;
		}
		checkParamIdx(idx);
		isBuildingMap = true;
		paramNameToIndex.put(parameterName, Integer.valueOf(idx));
		slot(idx).setParamInfo(parameterName, 0, 0);
		return idx;
	}

	/**
	 * An index is free when no name holds it and no index-based setter or registration used it.
	 */
	private boolean isFree(int parameterIndex) {
		if (paramNameToIndex.containsValue(Integer.valueOf(parameterIndex))) {
			return false;
		}
		Parameter p = paramList.params[parameterIndex - 1];
		return p == null || (p.name == null && !p.isSet && !p.isRegist);
	}

	// ---------------------------------------------------------------- registration

	/**
	 * The native type a JDBC type (or, failing that, a type name) registers; 0 keeps the type the
	 * server gave for the parameter.
	 */
	private static int nativeType(int sqlType, String typeName) {
		int type = TypesUtil.toRedhorseType(sqlType);
		if (type == TypesUtil.EMPTY && sqlType == Types.REF_CURSOR) {
			type = TypesUtil.REFCUR;
		}
		if (type == TypesUtil.EMPTY && typeName != null) {
			int named = TypesUtil.getRedhorseType(typeName.trim());
			if (typeName.trim().equalsIgnoreCase("REFCURSOR") || typeName.trim().equalsIgnoreCase("CURSOR")) {
				type = TypesUtil.REFCUR;
			} else if (named > 0) {
				type = named;
			}
		}
		return type == TypesUtil.NULL ? TypesUtil.EMPTY : type;
	}

	private static int sqlTypeOf(SQLType sqlType) throws SQLException {
		if (sqlType == null || sqlType.getVendorTypeNumber() == null) {
			throw Error.createSQLException("[E50063]Statement: SQL STATE ILLEGAL ARGUMENT", "dbcp:50063", 50063);
		}
		return sqlType.getVendorTypeNumber().intValue();
	}

	/**
	 * Marks the parameter as OUT (flags |= 2). An OUT-only parameter takes the registered native
	 * type and is sent without a value; a parameter already set (IN OUT) keeps the type of the
	 * value it carries, since the block has one type per parameter.
	 */
	private void register(int parameterIndex, int sqlType, int scale, String typeName) throws SQLException {
		checkClosed();
		checkParamIdx(parameterIndex);
		Parameter p = slot(parameterIndex);
		int type = p.isSet ? 0 : nativeType(sqlType, typeName);
		if (scale > 0) {
			p.setParamInfo(type, scale, 2);
		} else {
			p.setParamInfo(type, 2);
		}
		p.isRegist = true;
		if (!p.isSet) {
			p.dat = null;
			p.datLen = -1;
		}
	}

	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		register(parameterIndex, sqlType, 0, null);
	}

	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		register(parameterIndex, sqlType, scale, null);
	}

	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
		register(parameterIndex, sqlType, 0, typeName);
	}

	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		register(indexOf(parameterName, true), sqlType, 0, null);
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		register(indexOf(parameterName, true), sqlType, scale, null);
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		register(indexOf(parameterName, true), sqlType, 0, typeName);
	}

	public void registerOutParameter(int parameterIndex, SQLType sqlType) throws SQLException {
		register(parameterIndex, sqlTypeOf(sqlType), 0, sqlType.getName());
	}

	public void registerOutParameter(int parameterIndex, SQLType sqlType, int scale) throws SQLException {
		register(parameterIndex, sqlTypeOf(sqlType), scale, sqlType.getName());
	}

	public void registerOutParameter(int parameterIndex, SQLType sqlType, String typeName) throws SQLException {
		register(parameterIndex, sqlTypeOf(sqlType), 0, typeName);
	}

	public void registerOutParameter(String parameterName, SQLType sqlType) throws SQLException {
		registerOutParameter(indexOf(parameterName, true), sqlType);
	}

	public void registerOutParameter(String parameterName, SQLType sqlType, int scale) throws SQLException {
		registerOutParameter(indexOf(parameterName, true), sqlType, scale);
	}

	public void registerOutParameter(String parameterName, SQLType sqlType, String typeName) throws SQLException {
		registerOutParameter(indexOf(parameterName, true), sqlType, typeName);
	}

	// ---------------------------------------------------------------- reading out values

	private static SQLException badType() {
		return Error.createSQLException("数据类型转换错误");
	}

	private Parameter outSlot(int i) {
		return (outValues == null || i >= outValues.length) ? null : outValues[i];
	}

	private int outType(int parameterIndex) {
		Parameter p = outSlot(parameterIndex - 1);
		return p == null ? TypesUtil.NULL : p.rh_typeid;
	}

	/**
	 * Makes the checks every getter makes and gives the REFCUR out value of the parameter (the
	 * ResultSet the reply made over its cursor), or null when its out value is another one.
	 */
	private ResultSet cursor(int parameterIndex) throws SQLException {
		checkClosed();
		checkParamIdx(parameterIndex);
		if (!paramList.getParamIsRegist(parameterIndex - 1)) {
			throw Error.createSQLException("[E50034]the parameter is not registered as an OUT parameter",
					"dbcp:50034", 50034);
		}
		Parameter p = outSlot(parameterIndex - 1);
		readCursor = p != null && p.dat instanceof ResultSet;
		return readCursor ? (ResultSet) p.dat : null;
	}

	/**
	 * The one-row result on its row that the getters read: column i holds out value i in its
	 * native layout and type, NULL where there is none. A REFCUR value is read by getObject only.
	 */
	private ResultSet row(int parameterIndex) throws SQLException {
		if (cursor(parameterIndex) != null) {
			throw badType();
		}
		if (outRow == null) {
			Field[] fields = new Field[paramCount];
			byte[][] values = new byte[paramCount][];
			for (int i = 0; i < paramCount; i++) {
				Parameter p = outSlot(i);
				fields[i] = new Field("", p == null ? TypesUtil.NULL : p.rh_typeid, 0, 0, null);
				values[i] = p != null && p.dat instanceof byte[] ? (byte[]) p.dat : null;
			}
			outRow = new ResultSet(fields);
			outRow.connection = connection;
			outRow.statement = this;
			outRow.isOver = true;
			outRow.addRow(values);
			outRow.next();
		}
		return outRow;
	}

	public boolean wasNull() throws SQLException {
		checkClosed();
		return !readCursor && outRow != null && outRow.wasNull();
	}

	public String getString(int parameterIndex) throws SQLException { return row(parameterIndex).getString(parameterIndex); }
	public boolean getBoolean(int parameterIndex) throws SQLException { return row(parameterIndex).getBoolean(parameterIndex); }
	public byte getByte(int parameterIndex) throws SQLException { return row(parameterIndex).getByte(parameterIndex); }
	public short getShort(int parameterIndex) throws SQLException { return row(parameterIndex).getShort(parameterIndex); }
	public int getInt(int parameterIndex) throws SQLException { return row(parameterIndex).getInt(parameterIndex); }
	public long getLong(int parameterIndex) throws SQLException { return row(parameterIndex).getLong(parameterIndex); }
	public float getFloat(int parameterIndex) throws SQLException { return row(parameterIndex).getFloat(parameterIndex); }
	public double getDouble(int parameterIndex) throws SQLException { return row(parameterIndex).getDouble(parameterIndex); }
	@Deprecated
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException { return row(parameterIndex).getBigDecimal(parameterIndex, scale); }
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException { return row(parameterIndex).getBigDecimal(parameterIndex); }
	public byte[] getBytes(int parameterIndex) throws SQLException { return row(parameterIndex).getBytes(parameterIndex); }
	public Date getDate(int parameterIndex) throws SQLException { return row(parameterIndex).getDate(parameterIndex); }
	public Time getTime(int parameterIndex) throws SQLException { return row(parameterIndex).getTime(parameterIndex); }
	public Timestamp getTimestamp(int parameterIndex) throws SQLException { return row(parameterIndex).getTimestamp(parameterIndex); }
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException { return row(parameterIndex).getDate(parameterIndex, cal); }
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException { return row(parameterIndex).getTime(parameterIndex, cal); }
	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException { return row(parameterIndex).getTimestamp(parameterIndex, cal); }
	public java.sql.Clob getClob(int parameterIndex) throws SQLException { return row(parameterIndex).getClob(parameterIndex); }
	public NClob getNClob(int parameterIndex) throws SQLException { return row(parameterIndex).getNClob(parameterIndex); }
	public SQLXML getSQLXML(int parameterIndex) throws SQLException { return row(parameterIndex).getSQLXML(parameterIndex); }
	public URL getURL(int parameterIndex) throws SQLException { return row(parameterIndex).getURL(parameterIndex); }
	public String getNString(int parameterIndex) throws SQLException { return row(parameterIndex).getNString(parameterIndex); }
	public Reader getCharacterStream(int parameterIndex) throws SQLException { return row(parameterIndex).getCharacterStream(parameterIndex); }
	public Reader getNCharacterStream(int parameterIndex) throws SQLException { return row(parameterIndex).getNCharacterStream(parameterIndex); }
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException { return getObject(parameterIndex); }

	/**
	 * A REFCUR parameter gives the ResultSet over its cursor.
	 */
	public Object getObject(int parameterIndex) throws SQLException {
		ResultSet rs = cursor(parameterIndex);
		return rs != null ? rs : row(parameterIndex).getObject(parameterIndex);
	}

	/**
	 * As ResultSet's, but URL, Blob and RowId are read by this class's getters and a REFCUR value
	 * is given to the types it is an instance of.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		if (type == null) {
			throw Error.createSQLException("[E50063]Statement: SQL STATE ILLEGAL ARGUMENT", "dbcp:50063", 50063);
		}
		if (type == URL.class) return (T) getURL(parameterIndex);
		if (type == java.sql.Blob.class) return (T) getBlob(parameterIndex);
		if (type == java.sql.RowId.class) return (T) getRowId(parameterIndex);
		ResultSet rs = cursor(parameterIndex);
		if (rs == null)
			return row(parameterIndex).getObject(parameterIndex, type);
		if (type.isInstance(rs))
			return (T) rs;
		throw badType();
	}

	public Ref getRef(int parameterIndex) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no REF type", "dbcp:50087", 50087);
	}

	public Array getArray(int parameterIndex) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no ARRAY type", "dbcp:50087", 50087);
	}

	/**
	 * A BLOB out value has no column and no rowid: it can be read (also by locator) but not
	 * written back. A value of another type is taken whole, as getBytes gives it.
	 */
	public java.sql.Blob getBlob(int parameterIndex) throws SQLException {
		ResultSet row = row(parameterIndex);
		if (outType(parameterIndex) == TypesUtil.BLOB) {
			return row.getBlob(parameterIndex);
		}
		byte[] b = row.getBytes(parameterIndex);
		return b == null ? null : new Blob(b);
	}

	/**
	 * The text of a ROWID or CHAR out value.
	 */
	public java.sql.RowId getRowId(int parameterIndex) throws SQLException {
		String s = getString(parameterIndex);
		if (s == null)
			return null;
		int t = outType(parameterIndex);
		if (t != TypesUtil.ROWID && t != TypesUtil.CHAR) {
			throw badType();
		}
		return new RowId(s);
	}

	// ---------------------------------------------------------------- reading out values by name

	public String getString(String parameterName) throws SQLException { return getString(indexOf(parameterName, false)); }
	public boolean getBoolean(String parameterName) throws SQLException { return getBoolean(indexOf(parameterName, false)); }
	public byte getByte(String parameterName) throws SQLException { return getByte(indexOf(parameterName, false)); }
	public short getShort(String parameterName) throws SQLException { return getShort(indexOf(parameterName, false)); }
	public int getInt(String parameterName) throws SQLException { return getInt(indexOf(parameterName, false)); }
	public long getLong(String parameterName) throws SQLException { return getLong(indexOf(parameterName, false)); }
	public float getFloat(String parameterName) throws SQLException { return getFloat(indexOf(parameterName, false)); }
	public double getDouble(String parameterName) throws SQLException { return getDouble(indexOf(parameterName, false)); }
	public BigDecimal getBigDecimal(String parameterName) throws SQLException { return getBigDecimal(indexOf(parameterName, false)); }
	public byte[] getBytes(String parameterName) throws SQLException { return getBytes(indexOf(parameterName, false)); }
	public Date getDate(String parameterName) throws SQLException { return getDate(indexOf(parameterName, false)); }
	public Time getTime(String parameterName) throws SQLException { return getTime(indexOf(parameterName, false)); }
	public Timestamp getTimestamp(String parameterName) throws SQLException { return getTimestamp(indexOf(parameterName, false)); }
	public Date getDate(String parameterName, Calendar cal) throws SQLException { return getDate(indexOf(parameterName, false), cal); }
	public Time getTime(String parameterName, Calendar cal) throws SQLException { return getTime(indexOf(parameterName, false), cal); }
	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException { return getTimestamp(indexOf(parameterName, false), cal); }
	public Object getObject(String parameterName) throws SQLException { return getObject(indexOf(parameterName, false)); }
	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException { return getObject(indexOf(parameterName, false), map); }
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException { return getObject(indexOf(parameterName, false), type); }
	public Ref getRef(String parameterName) throws SQLException { return getRef(indexOf(parameterName, false)); }
	public Array getArray(String parameterName) throws SQLException { return getArray(indexOf(parameterName, false)); }
	public java.sql.Blob getBlob(String parameterName) throws SQLException { return getBlob(indexOf(parameterName, false)); }
	public java.sql.Clob getClob(String parameterName) throws SQLException { return getClob(indexOf(parameterName, false)); }
	public NClob getNClob(String parameterName) throws SQLException { return getNClob(indexOf(parameterName, false)); }
	public java.sql.RowId getRowId(String parameterName) throws SQLException { return getRowId(indexOf(parameterName, false)); }
	public SQLXML getSQLXML(String parameterName) throws SQLException { return getSQLXML(indexOf(parameterName, false)); }
	public URL getURL(String parameterName) throws SQLException { return getURL(indexOf(parameterName, false)); }
	public String getNString(String parameterName) throws SQLException { return getNString(indexOf(parameterName, false)); }
	public Reader getCharacterStream(String parameterName) throws SQLException { return getCharacterStream(indexOf(parameterName, false)); }
	public Reader getNCharacterStream(String parameterName) throws SQLException { return getNCharacterStream(indexOf(parameterName, false)); }

	// ---------------------------------------------------------------- setters by name

	public void setNull(String parameterName, int sqlType) throws SQLException { setNull(indexOf(parameterName, true), sqlType); }
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException { setNull(indexOf(parameterName, true), sqlType, typeName); }
	public void setBoolean(String parameterName, boolean x) throws SQLException { setBoolean(indexOf(parameterName, true), x); }
	public void setByte(String parameterName, byte x) throws SQLException { setByte(indexOf(parameterName, true), x); }
	public void setShort(String parameterName, short x) throws SQLException { setShort(indexOf(parameterName, true), x); }
	public void setInt(String parameterName, int x) throws SQLException { setInt(indexOf(parameterName, true), x); }
	public void setLong(String parameterName, long x) throws SQLException { setLong(indexOf(parameterName, true), x); }
	public void setFloat(String parameterName, float x) throws SQLException { setFloat(indexOf(parameterName, true), x); }
	public void setDouble(String parameterName, double x) throws SQLException { setDouble(indexOf(parameterName, true), x); }
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException { setBigDecimal(indexOf(parameterName, true), x); }
	public void setString(String parameterName, String x) throws SQLException { setString(indexOf(parameterName, true), x); }
	public void setNString(String parameterName, String value) throws SQLException { setNString(indexOf(parameterName, true), value); }
	public void setBytes(String parameterName, byte[] x) throws SQLException { setBytes(indexOf(parameterName, true), x); }
	public void setDate(String parameterName, Date x) throws SQLException { setDate(indexOf(parameterName, true), x); }
	public void setTime(String parameterName, Time x) throws SQLException { setTime(indexOf(parameterName, true), x); }
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException { setTimestamp(indexOf(parameterName, true), x); }
	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException { setDate(indexOf(parameterName, true), x, cal); }
	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException { setTime(indexOf(parameterName, true), x, cal); }
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException { setTimestamp(indexOf(parameterName, true), x, cal); }
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException { setAsciiStream(indexOf(parameterName, true), x, length); }
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException { setAsciiStream(indexOf(parameterName, true), x, length); }
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException { setAsciiStream(indexOf(parameterName, true), x); }
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException { setBinaryStream(indexOf(parameterName, true), x, length); }
	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException { setBinaryStream(indexOf(parameterName, true), x, length); }
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException { setBinaryStream(indexOf(parameterName, true), x); }
	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException { setCharacterStream(indexOf(parameterName, true), reader, length); }
	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException { setCharacterStream(indexOf(parameterName, true), reader, length); }
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException { setCharacterStream(indexOf(parameterName, true), reader); }
	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException { setNCharacterStream(indexOf(parameterName, true), value, length); }
	public void setNCharacterStream(String parameterName, Reader value) throws SQLException { setNCharacterStream(indexOf(parameterName, true), value); }
	public void setBlob(String parameterName, java.sql.Blob x) throws SQLException { setBlob(indexOf(parameterName, true), x); }
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException { setBlob(indexOf(parameterName, true), inputStream, length); }
	public void setBlob(String parameterName, InputStream inputStream) throws SQLException { setBlob(indexOf(parameterName, true), inputStream); }
	public void setClob(String parameterName, java.sql.Clob x) throws SQLException { setClob(indexOf(parameterName, true), x); }
	public void setClob(String parameterName, Reader reader, long length) throws SQLException { setClob(indexOf(parameterName, true), reader, length); }
	public void setClob(String parameterName, Reader reader) throws SQLException { setClob(indexOf(parameterName, true), reader); }
	public void setNClob(String parameterName, NClob value) throws SQLException { setNClob(indexOf(parameterName, true), value); }
	public void setNClob(String parameterName, Reader reader, long length) throws SQLException { setNClob(indexOf(parameterName, true), reader, length); }
	public void setNClob(String parameterName, Reader reader) throws SQLException { setNClob(indexOf(parameterName, true), reader); }
	public void setRowId(String parameterName, java.sql.RowId x) throws SQLException { setRowId(indexOf(parameterName, true), x); }
	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException { setSQLXML(indexOf(parameterName, true), xmlObject); }
	public void setURL(String parameterName, URL val) throws SQLException { setURL(indexOf(parameterName, true), val); }
	public void setObject(String parameterName, Object x) throws SQLException { setObject(indexOf(parameterName, true), x); }
	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException { setObject(indexOf(parameterName, true), x, targetSqlType); }
	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException { setObject(indexOf(parameterName, true), x, targetSqlType, scale); }
	public void setObject(String parameterName, Object x, SQLType targetSqlType) throws SQLException { setObject(indexOf(parameterName, true), x, sqlTypeOf(targetSqlType)); }
	public void setObject(String parameterName, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException { setObject(indexOf(parameterName, true), x, sqlTypeOf(targetSqlType), scaleOrLength); }
}
