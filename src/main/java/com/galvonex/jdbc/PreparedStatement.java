/*
 * A statement whose SQL is prepared on the server as st<N> when it is built: the command
 * "prepare st<N> as <sql>" is answered with the result's descriptors (tag 65, no rows) when the
 * SQL is a query, one tag 80 per parameter giving its zero-based number and native type, and the
 * end tag. Executing sends "execute st<N>" with the parameter block; close deallocates it.
 * Values are bound in the native layouts (JdbcUtils, TimeUtils); streams and readers are sent
 * when the server asks for them (tag 83).
 */
package com.galvonex.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Array;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Builds on Statement's state (connection, sql, stId, paramList, paramCount, first_result,
 * batchCount): the constructor prepares the SQL once, the set methods fill paramList, and each
 * execute call sends only the prepared name. After recvResults, prepare reads first_result and
 * paramList to keep the server's descriptions.
 */
public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

	// 读取流时每次读取的字节数
	public static int byteSize = 8192;

	// 批处理中排队的参数组
	private Command batchHead = null;
	/**
	 * batchHead and batchTail form a singly linked queue of Commands joined by setNext; the tail
	 * pointer makes each append constant time, and both are null when nothing is queued.
	 */
	private Command batchTail = null;
	// 预处理时得到的结果集描述
	private ResultSet metaResult = null;
	// 预处理时得到的参数（类型为服务器所给）
	private ParamList metaParams = null;

	/**
	 * The SQL is checked before a statement number is taken or anything is sent, and both sql and
	 * originalSql keep the text as the caller gave it.
	 */
	PreparedStatement(Connection connection, String sql) throws SQLException {
		super(connection);
		checkSQLNull(sql);
		this.originalSql = sql;
		this.sql = sql;
		prepare(sql);
	}

	private void prepare(String sql) throws SQLException {
		// The counter is shared by all statements through Statement.class, so its increment holds
		// that class's lock; two statements built at the same moment get different names, such as
		// st7 and st8.
		synchronized (Statement.class) {
			stId = ++stIdGen;
		}
		try {
			connection.sendCommand("prepare st" + stId + " as " + sql, null, false);
			recvResults();
		} catch (IOException e) {
			connection.reconnect();
		}
		// The descriptor result is kept for getMetaData and then cleared from first_result so that
		// it is not taken as a result of this statement; metaParams holds a clone so the server's
		// parameter types outlive later binds.
		metaResult = first_result;
		metaParams = paramList == null ? null : (ParamList) paramList.clone();
		first_result = null;
		isPrepared = true;
		prepare_on_server = true;
	}

	private String execSql() throws SQLException {
		checkClosed();
		// Only the first paramCount parameters are checked; a null paramList means the statement
		// has no parameters, so there is nothing to check.
		if (paramList != null && !paramList.isAllSet(paramCount)) {
			throw Error.createSQLException("[E50031]there are parameters not set", "dbcp:50031", 50031);
		}
		return "execute st" + stId;
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		java.sql.ResultSet rs = super.executeQuery(execSql());
		// A null result means the prepared SQL produced no result set (an update, for instance),
		// which executeQuery reports as E50067.
		if (rs == null) {
			throw Error.createSQLException("[E50067]the statement returned no result set", "dbcp:50067", 50067);
		}
		return rs;
	}

	public int executeUpdate() throws SQLException {
		return super.executeUpdate(execSql());
	}

	public boolean execute() throws SQLException {
		return super.execute(execSql());
	}

	public void addBatch() throws SQLException {
		checkClosed();
		// Called only for its checks: a parameter set is queued only when the statement is open
		// and every parameter is set; the returned text is discarded.
		execSql();
		Command cmd = new Command();
		cmd.setOriginalSql(originalSql);
		cmd.setPrepared(isPrepared);
		cmd.setParamCount(paramCount);
		// Each queued Command carries its own clone of the parameter list, taken at this call, so
		// the caller can go on binding the next row into paramList.
		cmd.setParamList(paramList == null ? null : (ParamList) paramList.clone());
		if (batchTail == null) {
			batchHead = cmd;
		} else {
			batchTail.setNext(cmd);
		}
		batchTail = cmd;
		batchCount++;
	}

	public void clearBatch() throws SQLException {
		super.clearBatch();
		// Besides the inherited batch state, the queue of parameter sets is dropped, so
		// executeBatch afterwards finds batchHead null.
		batchHead = batchTail = null;
	}

	/**
	 * Runs each queued parameter set in turn; the first failure ends the batch with the counts
	 * of the sets run before it.
	 */
	public int[] executeBatch() throws SQLException {
		checkClosed();
		if (batchHead == null) {
			// With no parameter sets queued, batching falls back to Statement's executeBatch.
			return super.executeBatch();
		}
		int[] counts = new int[batchCount];
		// The loop swaps each queued set into paramList, because execSql and executeUpdate read
		// that field; the finally block puts back the caller's own bindings.
		ParamList current = paramList;
		int i = 0;
		try {
			for (Command cmd = batchHead; cmd != null; cmd = cmd.getNext(), i++) {
				paramList = cmd.getParamList();
				counts[i] = super.executeUpdate(execSql());
			}
		} catch (SQLException e) {
			// i advances only after a set succeeds; with three sets and a failure on the second, i
			// is 1, so the exception carries one count, that of the first set.
			throw Error.createBatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(),
					Arrays.copyOf(counts, i));
		} finally {
			paramList = current;
			// The batch is cleared on success and on failure alike, so a failed batch is never run
			// again by a later executeBatch.
			clearBatch();
		}
		return counts;
	}

	/**
	 * ParamList.clear drops only the values: each parameter is also marked unset (so executing
	 * before it is set again fails with 50031) and given the NULL length (so a registered OUT
	 * parameter is sent empty, not with the length of the dropped value).
	 */
	public void clearParameters() throws SQLException {
		checkClosed();
		if (paramList != null) {
			paramList.clear();
			// The params array may hold null slots, which are skipped.
			for (Parameter p : paramList.params) {
				if (p != null) {
					p.isSet = false;
					p.datLen = -1;
				}
			}
		}
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkClosed();
		return metaResult == null ? null : metaResult.getMetaData();
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		checkClosed();
		// The clone is cut or padded with nulls to paramCount entries, so the metadata describes
		// exactly the declared parameters; each present entry then gets the native type the server
		// reported for the same zero-based index at prepare time.
		Parameter[] params = paramList == null ? new Parameter[0] : Arrays.copyOf(((ParamList) paramList.clone()).params, paramCount);
		for (int i = 0; i < params.length; i++) {
			if (params[i] != null) {
				params[i].setParamInfo(metaParams.getParamNativeType(i), 0);
			}
		}
		return new ParameterMetaData(params);
	}

	// ---------------------------------------------------------------- binding

	void bind(int parameterIndex, int type, long length, Object dat) throws SQLException {
		checkClosed();
		checkParamIdx(parameterIndex);
		// JDBC numbers parameters from 1 and paramList from 0, so setInt(1, x) fills slot 0.
		paramList.setParamData(parameterIndex - 1, (short) type, length, dat);
	}

	void bindBytes(int parameterIndex, int type, byte[] b) throws SQLException {
		if (b == null) {
			// A length of -1 marks SQL NULL, the same mark clearParameters leaves on a cleared
			// parameter.
			bind(parameterIndex, type, -1, null);
		} else {
			if (b.length == 0) {
				// A non-null value is therefore always bound with a length of at least 1:
				// setString(i, "") or an empty byte array binds one zero byte with length 1,
				// leaving -1 for NULL.
				b = new byte[1];
			}
			bind(parameterIndex, type, b.length, b);
		}
	}

	private byte[] text(String s) throws SQLException {
		try {
			// Text is encoded in the connection's character set; an unknown charset name becomes
			// an SQLException.
			return s.getBytes(connection.getCharSet());
		} catch (UnsupportedEncodingException e) {
			throw Error.createSQLException(e.getMessage());
		}
	}

	/**
	 * The wall-clock fields of t in cal's zone, as a time in the default zone.
	 */
	static long fromCalendar(long t, Calendar cal) {
		if (cal == null)
			return t;
		// The calendar is cloned so that setTimeInMillis does not change the caller's object.
		// Example: cal in UTC, default zone UTC+8, t at 00:00 UTC; the fields read 00:00, and
		// rebuilding 00:00 at UTC+8 gives an instant eight hours earlier.
		Calendar c = (Calendar) cal.clone();
		c.setTimeInMillis(t);
		Calendar local = Calendar.getInstance();
		// clear resets every field first, so nothing from the current time leaks into the rebuilt
		// value before the six fields and the milliseconds are set.
		local.clear();
		local.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		local.set(Calendar.MILLISECOND, c.get(Calendar.MILLISECOND));
		return local.getTimeInMillis();
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		int type = TypesUtil.toRedhorseType(sqlType);
		// A JDBC type with no native match (EMPTY) is bound with the generic NULL type.
		bind(parameterIndex, type == TypesUtil.EMPTY ? TypesUtil.NULL : type, -1, null);
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		setNull(parameterIndex, sqlType);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		// A boolean travels as one character byte, T or F.
		bindBytes(parameterIndex, TypesUtil.BOOLEAN, new byte[] { (byte) (x ? 'T' : 'F') });
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.TINYINT, new byte[] { x });
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		// The fixed-size native layouts are never empty, so only the NULL and empty-array rules of
		// bindBytes matter for the text and byte setters.
		bindBytes(parameterIndex, TypesUtil.SMALLINT, JdbcUtils.i2ToBytes(x));
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.INTEGER, JdbcUtils.i4ToBytes(x));
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.BIGINT, JdbcUtils.i8ToBytes(x));
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.FLOAT, JdbcUtils.r4ToBytes(x));
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.DOUBLE, JdbcUtils.r8ToBytes(x));
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.NUMERIC, x == null ? null : JdbcUtils.numToBytes(x));
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.CHAR, x == null ? null : text(x));
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.BINARY, x);
	}

	public void setDate(int parameterIndex, Date x) throws SQLException {
		// A date is sent as the 4-byte integer that TimeUtils.dateToI4 derives; time is also 4
		// bytes and a timestamp 8.
		bindBytes(parameterIndex, TypesUtil.DATE, x == null ? null : JdbcUtils.i4ToBytes(TimeUtils.dateToI4(x)));
	}

	public void setTime(int parameterIndex, Time x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.TIME, x == null ? null : JdbcUtils.i4ToBytes(TimeUtils.timeToI4(x)));
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		bindBytes(parameterIndex, TypesUtil.DATETIME, x == null ? null : JdbcUtils.i8ToBytes(TimeUtils.stampToI8(x)));
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		// The calendar forms shift the instant with fromCalendar and then bind through the plain
		// setters, so encoding rules live in one place.
		setDate(parameterIndex, x == null ? null : new Date(fromCalendar(x.getTime(), cal)));
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		setTime(parameterIndex, x == null ? null : new Time(fromCalendar(x.getTime(), cal)));
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		setTimestamp(parameterIndex, x == null ? null : new Timestamp(fromCalendar(x.getTime(), cal)));
	}

	/**
	 * A stream or reader is sent when the server asks for it; a length of 0 or less means read
	 * to the end.
	 */
	private void bindStream(int parameterIndex, int type, Object stream, long length) throws SQLException {
		if (stream == null) {
			bind(parameterIndex, type, -1, null);
		} else {
			// The stream or reader object itself is bound with the given length; nothing is read
			// from it at bind time.
			bind(parameterIndex, type, length, stream);
		}
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, x, length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, x, length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, x, 0);
	}

	@Deprecated
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		// The bytes read from x are decoded as UTF-16BE and rebound as text in the connection's
		// charset; four bytes, for example, give two characters.
		setString(parameterIndex, x == null ? null
				: new String(JdbcUtils.readBytes(x, length), java.nio.charset.StandardCharsets.UTF_16BE));
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.BINARY, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.BINARY, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		bindStream(parameterIndex, TypesUtil.BINARY, x, 0);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, reader, length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, reader, length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		bindStream(parameterIndex, TypesUtil.CHAR, reader, 0);
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		setCharacterStream(parameterIndex, value, length);
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		setCharacterStream(parameterIndex, value);
	}

	public void setNString(int parameterIndex, String value) throws SQLException {
		setString(parameterIndex, value);
	}

	public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
		// Blob positions start at 1, so the whole value is copied into memory and bound as BINARY.
		setBytes(parameterIndex, x == null ? null : x.getBytes(1, (int) x.length()));
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		setBinaryStream(parameterIndex, inputStream, length);
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		setBinaryStream(parameterIndex, inputStream);
	}

	public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
		// A Clob is read whole from position 1 and bound as ordinary text.
		setString(parameterIndex, x == null ? null : x.getSubString(1, (int) x.length()));
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		setCharacterStream(parameterIndex, reader, length);
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		setCharacterStream(parameterIndex, reader);
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		setClob(parameterIndex, value);
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		setCharacterStream(parameterIndex, reader, length);
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		setCharacterStream(parameterIndex, reader);
	}

	public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException {
		// A RowId is bound as its toString text, encoded in the connection's charset, under the
		// ROWID type.
		bindBytes(parameterIndex, TypesUtil.ROWID, x == null ? null : text(x.toString()));
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		setString(parameterIndex, xmlObject == null ? null : xmlObject.getString());
	}

	public void setURL(int parameterIndex, URL x) throws SQLException {
		setString(parameterIndex, x == null ? null : x.toString());
	}

	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no ARRAY type", "dbcp:50087", 50087);
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no REF type", "dbcp:50087", 50087);
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		// Date, Time and Timestamp are subclasses of java.util.Date, so they are tested before the
		// java.util.Date branch, which would otherwise bind them all as timestamps. A Character
		// becomes a one-character string, a BigInteger becomes a BigDecimal of scale 0, and any
		// other class raises E50068.
		if (x == null) setNull(parameterIndex, Types.NULL);
		else if (x instanceof String) setString(parameterIndex, (String) x);
		else if (x instanceof Character) setString(parameterIndex, x.toString());
		else if (x instanceof Boolean) setBoolean(parameterIndex, (Boolean) x);
		else if (x instanceof Byte) setByte(parameterIndex, (Byte) x);
		else if (x instanceof Short) setShort(parameterIndex, (Short) x);
		else if (x instanceof Integer) setInt(parameterIndex, (Integer) x);
		else if (x instanceof Long) setLong(parameterIndex, (Long) x);
		else if (x instanceof Float) setFloat(parameterIndex, (Float) x);
		else if (x instanceof Double) setDouble(parameterIndex, (Double) x);
		else if (x instanceof BigDecimal) setBigDecimal(parameterIndex, (BigDecimal) x);
		else if (x instanceof BigInteger) setBigDecimal(parameterIndex, new BigDecimal((BigInteger) x));
		else if (x instanceof byte[]) setBytes(parameterIndex, (byte[]) x);
		else if (x instanceof Date) setDate(parameterIndex, (Date) x);
		else if (x instanceof Time) setTime(parameterIndex, (Time) x);
		else if (x instanceof Timestamp) setTimestamp(parameterIndex, (Timestamp) x);
		else if (x instanceof java.util.Date) setTimestamp(parameterIndex, new Timestamp(((java.util.Date) x).getTime()));
		else if (x instanceof java.sql.Blob) setBlob(parameterIndex, (java.sql.Blob) x);
		else if (x instanceof java.sql.Clob) setClob(parameterIndex, (java.sql.Clob) x);
		else if (x instanceof InputStream) setBinaryStream(parameterIndex, (InputStream) x);
		else if (x instanceof Reader) setCharacterStream(parameterIndex, (Reader) x);
		else if (x instanceof java.sql.RowId) setRowId(parameterIndex, (java.sql.RowId) x);
		else if (x instanceof SQLXML) setSQLXML(parameterIndex, (SQLXML) x);
		else if (x instanceof URL) setURL(parameterIndex, (URL) x);
		else
			throw Error.createSQLException("[E50068]can't bind a value of " + x.getClass().getName(), "dbcp:50068", 50068);
	}

	/**
	 * The value is converted to the native type that targetSqlType maps to.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		try {
			convertObject(parameterIndex, x, targetSqlType);
		} catch (IllegalArgumentException e) {
			// text that doesn't parse as the target type (NumberFormatException is one of these)
			throw Error.createSQLException("[E50068]can't convert " + x + " to type " + targetSqlType, "dbcp:50068", 50068);
		}
	}

	private void convertObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		if (x == null) {
			setNull(parameterIndex, targetSqlType);
			return;
		}
		// A Boolean becomes "1" or "0" so it can parse into numeric targets: setObject(i, true,
		// Types.INTEGER) binds 1.
		String s = (x instanceof Boolean) ? (((Boolean) x) ? "1" : "0") : x.toString();
		switch (TypesUtil.toRedhorseType(targetSqlType)) {
		case TypesUtil.BOOLEAN:
			// A Number counts as true when it is nonzero, so 0.5 is true; text goes through
			// Boolean.parseBoolean, where only "true" in any case is true and "1" is false.
			setBoolean(parameterIndex, (x instanceof Boolean) ? (Boolean) x
					: (x instanceof Number) ? ((Number) x).doubleValue() != 0 : Boolean.parseBoolean(s.trim()));
			break;
		// The whole-number cases parse through BigDecimal and then narrow: "2.7" becomes 2, and
		// "300" as TINYINT keeps the low eight bits, giving 44.
		case TypesUtil.TINYINT: setByte(parameterIndex, new BigDecimal(s.trim()).byteValue()); break;
		case TypesUtil.SMALLINT: setShort(parameterIndex, new BigDecimal(s.trim()).shortValue()); break;
		case TypesUtil.INTEGER: setInt(parameterIndex, new BigDecimal(s.trim()).intValue()); break;
		case TypesUtil.BIGINT: setLong(parameterIndex, new BigDecimal(s.trim()).longValue()); break;
		case TypesUtil.NUMERIC: setBigDecimal(parameterIndex, new BigDecimal(s.trim())); break;
		case TypesUtil.FLOAT: setFloat(parameterIndex, Float.parseFloat(s.trim())); break;
		case TypesUtil.DOUBLE: setDouble(parameterIndex, Double.parseDouble(s.trim())); break;
		case TypesUtil.CHAR:
		case TypesUtil.CLOB:
			// A Clob or Reader takes the value-based path so it is bound as a Clob or a stream;
			// anything else is bound as its toString text.
			if (x instanceof java.sql.Clob || x instanceof Reader) setObject(parameterIndex, x);
			else setString(parameterIndex, s);
			break;
		case TypesUtil.DATE:
			// Any java.util.Date is converted through its millisecond value; other values must
			// parse as yyyy-[m]m-[d]d, as Date.valueOf requires.
			setDate(parameterIndex, (x instanceof java.util.Date) ? new Date(((java.util.Date) x).getTime()) : Date.valueOf(s.trim()));
			break;
		case TypesUtil.TIME:
			setTime(parameterIndex, (x instanceof java.util.Date) ? new Time(((java.util.Date) x).getTime()) : Time.valueOf(s.trim()));
			break;
		case TypesUtil.DATETIME:
			setTimestamp(parameterIndex, (x instanceof java.util.Date) ? new Timestamp(((java.util.Date) x).getTime()) : Timestamp.valueOf(s.trim()));
			break;
		default:
			// Target types with no conversion case here fall back to binding by the value's own
			// class.
			setObject(parameterIndex, x);
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		if (x instanceof BigDecimal && TypesUtil.toRedhorseType(targetSqlType) == TypesUtil.NUMERIC) {
			// A BigDecimal aimed at NUMERIC is rescaled with HALF_UP first: 2.345 at scale 2
			// becomes 2.35.
			setBigDecimal(parameterIndex, ((BigDecimal) x).setScale(scaleOrLength, java.math.RoundingMode.HALF_UP));
		} else if (x instanceof InputStream) {
			// For a stream or reader, scaleOrLength is used as its length; in all other cases it
			// is ignored.
			setBinaryStream(parameterIndex, (InputStream) x, scaleOrLength);
		} else if (x instanceof Reader) {
			setCharacterStream(parameterIndex, (Reader) x, scaleOrLength);
		} else {
			setObject(parameterIndex, x, targetSqlType);
		}
	}
}
