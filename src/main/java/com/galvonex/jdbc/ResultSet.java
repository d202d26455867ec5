/*
 * Rows of a query. After the column descriptors the server sends each row as the byte 1 followed,
 * per column, by an int length (-1 for NULL) and the value in its native layout; the byte 0 ends
 * the rows. After tags 65 and 88 all rows are read in the constructor and held here, so the
 * statement can run further commands while this result is read. After tag 66 (receive mode 1)
 * rows are read as next asks for them and the result owns the rest of the reply; it can only move
 * forward and is not updatable. Columns flagged hidden (such as the rowid the server adds to an
 * updatable query) are neither counted nor numbered for the caller.
 */
package com.galvonex.jdbc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Implements java.sql.ResultSet over rows of raw column bytes, each row an array indexed by the
 * full field list, hidden columns included. A caller's 1-based column number passes through the
 * visible map to that array. Every getter goes through value, which also records wasNull, then
 * decodes by the column's server type with ResultUtils and TimeUtils. A single cursor index over
 * the row list drives all movement; in streamed mode the list holds only the current row, and the
 * connection's streaming slot points here until the rest of the reply is read. Updates collect in
 * a pending array and are written with SQL keyed on the hidden rowid; an updated row is then
 * reloaded from the server.
 */
public class ResultSet implements java.sql.ResultSet {

	/**
	 * Null for a result built from a Field[] alone; getString and bytesToString then decode text
	 * as GBK instead of the connection charset.
	 */
	Connection connection = null;
	Statement statement = null;
	// 为true时所有行都已收到
	public boolean isOver = false;

	/**
	 * When set, getStatement returns this in place of the driver Statement, so callers see the
	 * object they executed on.
	 */
	private java.sql.Statement wrapperStatement = null;
	/**
	 * Every column the server described, hidden ones included; raw row arrays use these positions,
	 * not the caller's column numbers.
	 */
	private Field[] fields;
	/**
	 * Maps a caller column number minus one to a position in fields. With fields {a,
	 * rowid(hidden), b}, visible is {0, 2}, so column 2 reads fields[2].
	 */
	private int[] visible;
	/**
	 * Position of the hidden ROWID column in fields, or -1; updates, refreshRow and getRowId
	 * depend on it. If several hidden ROWID fields exist, the constructor keeps the last.
	 */
	private int rowidIndex = -1;
	/**
	 * Fully read results keep every row here; a streamed result keeps at most the current row.
	 */
	private ArrayList<byte[][]> rows = new ArrayList<byte[][]>();
	/**
	 * -1 is before the first row and rows.size() is after the last; movement methods clamp to
	 * these two ends.
	 */
	private int cursor = -1;
	private boolean streamed = false;
	/**
	 * Name of a server cursor still to be fetched; set to null once loadCursor runs or close
	 * releases it.
	 */
	private String cursorName = null;
	private boolean closed = false;
	private boolean wasNull = false;
	private int fetchSize = 0;

	// 可更新结果集：待写入的值、插入行状态
	private Object[] pending = null;
	/**
	 * While true the cursor is on the insert row: currentRow refuses reads and changed records the
	 * position as -2.
	 */
	private boolean onInsertRow = false;
	/**
	 * Row position restored by moveToCurrentRow when leaving the insert row.
	 */
	private int savedCursor = -1;
	// 最近一次更改（1 更新、2 插入、3 删除）及其后光标所在行（插入行为 -2）
	private int change = 0;
	private int changeAt = 0;
	/**
	 * Marks an explicit NULL in pending, where a plain null entry means the column was not
	 * changed.
	 */
	private static final Object NULL_VALUE = new Object();

	/**
	 * Reads the descriptors' rows at once (tags 65 and 88).
	 */
	public ResultSet(Statement stmt) throws SQLException {
		// Builds the visible map first; the statement's fields must already be set when this runs.
		this(stmt.fields);
		statement = stmt;
		connection = stmt.connection;
		try {
			byte[][] row;
			// readRow returns null at the end byte 0, so this loop consumes every row of the reply
			// before the constructor returns.
			while ((row = readRow()) != null) {
				rows.add(row);
			}
		} catch (IOException e) {
			throw Error.createSQLException("[E50061]Can't get the result from the server.", "dbcp:50061", 50061);
		}
		isOver = true;
	}

	/**
	 * Rows are read as next asks for them (tag 66, receive mode 1).
	 */
	public ResultSet(Statement stmt, boolean streamed) throws SQLException {
		// Registering in connection.streaming marks the rest of the reply as owned by this result
		// until finishStream clears it.
		this(stmt.fields);
		statement = stmt;
		connection = stmt.connection;
		this.streamed = streamed;
		connection.streaming = streamed ? this : null;
		// With streamed false, no rows are read, and the result starts as a finished result with
		// no rows.
		isOver = !streamed;
	}

	/**
	 * A REFCUR value: the rows of the named cursor are fetched from the server when first read.
	 */
	public ResultSet(Statement stmt, String cursorName) {
		// Skips the Field[] constructor, so rowidIndex stays -1 and there are no columns until
		// loadCursor replaces them.
		statement = stmt;
		connection = stmt.connection;
		this.cursorName = cursorName;
		this.fields = new Field[0];
		this.visible = new int[0];
	}

	/**
	 * An in-memory result; rows are added with addRow.
	 */
	public ResultSet(Field[] fields) {
		// Two passes: the first counts visible columns to size the map and records the hidden
		// ROWID, the second fills the map in field order.
		this.fields = fields;
		int n = 0;
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isHide())
				n++;
			else if (fields[i].getRedhorseType() == TypesUtil.ROWID)
				rowidIndex = i;
		}
		visible = new int[n];
		n = 0;
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isHide())
				visible[n++] = i;
		}
	}

	/**
	 * Adds one row of raw native values, null standing for NULL.
	 */
	public void addRow(byte[][] row) {
		// The row must have one entry per field, hidden ones included, since getters index it by
		// position in fields.
		rows.add(row);
	}

	public void setWrapperStatement(java.sql.Statement stmt) {
		wrapperStatement = stmt;
	}

	/**
	 * Any leading byte other than 0 starts a row; the row has one slot per field, hidden columns
	 * included.
	 */
	private byte[][] readRow() throws IOException {
		if (connection.readByte() == 0) {
			return null;
		}
		byte[][] row = new byte[fields.length][];
		for (int i = 0; i < fields.length; i++) {
			// Only a positive length reads bytes; -1 leaves the slot null, which value reports as
			// NULL.
			int len = connection.readInt();
			if (len > 0) {
				row[i] = connection.readBytes(len);
			}
		}
		return row;
	}

	/**
	 * Reads what the reply holds after the streamed rows, up to its end tag.
	 */
	private void finishStream() throws SQLException {
		// Marked finished and unregistered before reading on, so a failure in recvResults still
		// leaves the connection free.
		isOver = true;
		connection.streaming = null;
		// recvResults may assign first_result while reading the rest of the reply; restoring it in
		// finally keeps this statement's first result as it was, even when reading fails.
		ResultSet current = statement.first_result;
		try {
			statement.recvResults();
		} catch (IOException e) {
			throw Error.createSQLException("[E50061]Can't get the result from the server.", "dbcp:50061", 50061);
		} finally {
			statement.first_result = current;
		}
	}

	/**
	 * Runs the fetch once, on the first checked access; afterwards this result behaves as a fully
	 * read one.
	 */
	private void loadCursor() throws SQLException {
		if (cursorName == null) {
			return;
		}
		String name = cursorName;
		// Cleared before the fetch, so the fetch is tried at most once even when it throws, and
		// close will not send close for it.
		cursorName = null;
		Statement fetch = new Statement(connection);
		try {
			ResultSet rs = (ResultSet) fetch.executeQuery("fetch " + name);
			// A throwaway result built from the fetched fields computes visible and rowidIndex,
			// which are then copied here.
			ResultSet copy = new ResultSet(rs.fields);
			fields = copy.fields;
			visible = copy.visible;
			rowidIndex = copy.rowidIndex;
			// If closing fetch also closes rs, that close only replaces rs's own rows field, so
			// the list taken here keeps its rows.
			rows = rs.rows;
		} finally {
			fetch.close();
		}
		isOver = true;
	}

	/**
	 * Every checked access goes through here, which is what makes a REFCUR result load its rows
	 * lazily.
	 */
	private void checkClosed() throws SQLException {
		if (closed) {
			throw Error.createSQLException("[E50040]ResultSet已关闭", "dbcp:50040", 50040);
		}
		loadCursor();
	}

	/**
	 * Backward and absolute moves need all rows held locally, which a streamed result does not
	 * have.
	 */
	private void checkScroll() throws SQLException {
		checkClosed();
		if (streamed) {
			throw Error.createSQLException("当接收模式为1时,ResultSet 对象中行的处理方向只能为FETCH_FORWARD");
		}
	}

	/**
	 * Caller numbers run from 1 to the visible count; hidden columns can never be addressed.
	 */
	private int fieldIndex(int columnIndex) throws SQLException {
		if (columnIndex < 1 || columnIndex > visible.length) {
			throw Error.createSQLException("[E50041]列索引越界: " + columnIndex, "dbcp:50041", 50041);
		}
		return visible[columnIndex - 1];
	}

	/**
	 * Throws before the first row, after the last, and on the insert row. In streamed mode the
	 * only valid position is 0, the row just read.
	 */
	private byte[][] currentRow() throws SQLException {
		checkClosed();
		if (onInsertRow || cursor < 0 || cursor >= rows.size()) {
			throw Error.createSQLException("[E50042]光标不在有效行上", "dbcp:50042", 50042);
		}
		return rows.get(cursor);
	}

	private byte[] value(int columnIndex) throws SQLException {
		// Records wasNull as a side effect; every typed getter calls this first, so wasNull
		// reflects the last column read.
		byte[] b = currentRow()[fieldIndex(columnIndex)];
		wasNull = (b == null);
		return b;
	}

	private int type(int columnIndex) throws SQLException {
		return fields[fieldIndex(columnIndex)].getRedhorseType();
	}

	/**
	 * Null when the query carries no hidden ROWID column or its value is NULL; otherwise it is
	 * decoded as ROWID text in the connection charset.
	 */
	private String rowid() throws SQLException {
		if (rowidIndex < 0) {
			return null;
		}
		byte[] b = currentRow()[rowidIndex];
		return b == null ? null : ResultUtils.getString(b, TypesUtil.ROWID, connection.getCharSet());
	}

	// ---------------------------------------------------------------- moving

	public boolean next() throws SQLException {
		checkClosed();
		// A streamed result replaces the held row on each step, so only forward movement works
		// here.
		if (streamed) {
			// After the end, cursor becomes rows.size(), which is 0 with the list emptied, so
			// currentRow throws on any read.
			if (isOver) {
				cursor = rows.size();
				return false;
			}
			byte[][] row;
			try {
				row = readRow();
			} catch (IOException e) {
				throw Error.createSQLException("[E50061]Can't get the result from the server.", "dbcp:50061", 50061);
			}
			// Dropping the previous row keeps memory to one row however long the result is.
			rows.clear();
			if (row == null) {
				// At the end byte the rest of the reply is read, and cursor 0 over an empty list
				// counts as after the last row.
				finishStream();
				cursor = 0;
				return false;
			}
			rows.add(row);
			cursor = 0;
			return true;
		}
		// Stops at rows.size(). With two rows the cursor goes -1 to 0 (true), 1 (true), 2 (false),
		// then stays at 2 returning false.
		if (cursor < rows.size()) {
			cursor++;
		}
		return cursor < rows.size();
	}

	public boolean previous() throws SQLException {
		checkScroll();
		// Stops at -1, before the first row, mirroring next.
		if (cursor >= 0) {
			cursor--;
		}
		return cursor >= 0;
	}

	public boolean first() throws SQLException {
		checkScroll();
		// On an empty result, cursor 0 equals rows.size(), which is after the last row, and false
		// is returned.
		cursor = 0;
		return !rows.isEmpty();
	}

	public boolean last() throws SQLException {
		checkScroll();
		// On an empty result, cursor -1 is before the first row, and false is returned.
		cursor = rows.size() - 1;
		return !rows.isEmpty();
	}

	public void beforeFirst() throws SQLException {
		checkScroll();
		cursor = -1;
	}

	public void afterLast() throws SQLException {
		checkScroll();
		cursor = rows.size();
	}

	public boolean absolute(int row) throws SQLException {
		checkScroll();
		// Positive counts from the start, negative from the end. With 3 rows: 5 gives cursor
		// min(4, 3)=3, after last; -1 gives 2, the last row; -5 gives max(-2, -1)=-1, before
		// first.
		if (row > 0) {
			cursor = Math.min(row - 1, rows.size());
		} else if (row < 0) {
			cursor = Math.max(rows.size() + row, -1);
		} else {
			cursor = -1;
		}
		return cursor >= 0 && cursor < rows.size();
	}

	public boolean relative(int n) throws SQLException {
		checkScroll();
		// Turns the cursor into a 1-based position plus n and sends any result at or below 0 to
		// absolute(0), before first; otherwise absolute's from-the-end reading would apply. From
		// row 2, n=-1 gives absolute(1), while n=-3 gives -1, so absolute(0).
		return absolute(Math.max(cursor + 1 + n, 0) == 0 ? 0 : cursor + 1 + n);
	}

	public int getRow() throws SQLException {
		checkClosed();
		// A streamed result never reports a row number, since it keeps no count of rows already
		// passed.
		if (streamed || cursor < 0 || cursor >= rows.size()) {
			return 0;
		}
		return cursor + 1;
	}

	public boolean isBeforeFirst() throws SQLException {
		checkClosed();
		// Both this and isAfterLast are false on an empty result, whatever the cursor.
		return cursor < 0 && !rows.isEmpty();
	}

	public boolean isAfterLast() throws SQLException {
		checkClosed();
		return cursor >= rows.size() && !rows.isEmpty();
	}

	public boolean isFirst() throws SQLException {
		checkClosed();
		return cursor == 0 && !rows.isEmpty() && !streamed;
	}

	public boolean isLast() throws SQLException {
		checkClosed();
		return !streamed && !rows.isEmpty() && cursor == rows.size() - 1;
	}

	public void close() throws SQLException {
		if (closed) {
			return;
		}
		// Unread streamed rows must still be taken off the connection, with the rest of the reply
		// read, before it can carry another command.
		if (streamed && !isOver) {
			try {
				while (readRow() != null) {
					// the rest of the rows is dropped
				}
			} catch (IOException e) {
				throw Error.createSQLException("[E50061]Can't get the result from the server.", "dbcp:50061", 50061);
			}
			finishStream();
		}
		// Marked closed only after draining succeeds; if draining throws, the result stays open.
		closed = true;
		// A new empty list drops the held rows while keeping later size checks from failing.
		rows = new ArrayList<byte[][]>();
		if (cursorName != null) {
			// a REFCUR never read: the server drops its cursor (a fetched one was closed on tag 79)
			String name = cursorName;
			cursorName = null;
			connection.execCommand("close " + name, null);
		}
	}

	public boolean isClosed() throws SQLException {
		return closed;
	}

	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	public int findColumn(String columnLabel) throws SQLException {
		checkClosed();
		// Labels are tried over all visible columns before any name, case-insensitively, and the
		// first match wins: with labels {x, id} and names {id, y}, "ID" resolves to column 2 by
		// its label, not column 1 by its name.
		for (int i = 0; i < visible.length; i++) {
			if (columnLabel.equalsIgnoreCase(fields[visible[i]].getColumnLabel()))
				return i + 1;
		}
		for (int i = 0; i < visible.length; i++) {
			if (columnLabel.equalsIgnoreCase(fields[visible[i]].getColumnName()))
				return i + 1;
		}
		throw Error.createSQLException("[E50043]没有这个列: " + columnLabel, "dbcp:50043", 50043);
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkClosed();
		// The metadata lists visible columns only, so its numbering matches the getters' column
		// numbers.
		Field[] shown = new Field[visible.length];
		for (int i = 0; i < visible.length; i++) {
			shown[i] = fields[visible[i]];
		}
		return new ResultSetMetaData(shown);
	}

	public java.sql.Statement getStatement() throws SQLException {
		return wrapperStatement != null ? wrapperStatement : statement;
	}

	// ---------------------------------------------------------------- getters

	public String getString(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// Date and time types are formatted from their native layout. CLOB and BLOB are read
		// through their objects so the whole content comes back, not the bytes held in the row.
		switch (t) {
		case TypesUtil.DATE:
			return TimeUtils.loadDate(b, t).toString();
		case TypesUtil.TIME:
			return TimeUtils.loadTime(b, t).toString();
		case TypesUtil.TIME_TZ:
			return TimeUtils.getTime_TZ(b);
		case TypesUtil.DATETIME:
			return TimeUtils.loadStamp(b, false).toString();
		case TypesUtil.DATETIME_TZ:
			return TimeUtils.getTimeStamp_TZ(b);
		case TypesUtil.CLOB:
			java.sql.Clob clob = getClob(columnIndex);
			// The length is cast to int, so the read assumes the content fits in an int.
			return clob.getSubString(1, (int) clob.length());
		case TypesUtil.BLOB:
			return bytesToString(getBytes(columnIndex));
		case TypesUtil.REFCUR:
			return bytesToString(b);
		default:
			// ResultUtils may return null for a type it does not handle; the raw bytes are then
			// decoded as text.
			String s = ResultUtils.getString(b, t, connection == null ? "GBK" : connection.getCharSet());
			return s != null ? s : bytesToString(b);
		}
	}

	private String bytesToString(byte[] b) throws SQLException {
		try {
			return new String(b, connection == null ? "GBK" : connection.getCharSet());
		} catch (UnsupportedEncodingException e) {
			throw Error.createSQLException(e.getMessage());
		}
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		// NULL reads as false, and as 0 for the numeric getters below; wasNull tells it apart from
		// a real value.
		return b != null && ResultUtils.getBoolean(b, type(columnIndex));
	}

	public byte getByte(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getByte(b, type(columnIndex));
	}

	public short getShort(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getShort(b, type(columnIndex));
	}

	public int getInt(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getInt(b, type(columnIndex));
	}

	public long getLong(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getLong(b, type(columnIndex));
	}

	public float getFloat(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getFloat(b, type(columnIndex));
	}

	public double getDouble(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? 0 : ResultUtils.getDouble(b, type(columnIndex));
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		byte[] b = value(columnIndex);
		// ResultUtils receives the caller's scale for the conversion.
		return b == null ? null : ResultUtils.getBigDecimal(b, type(columnIndex), scale);
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		return b == null ? null : ResultUtils.getBigDecimal(b, type(columnIndex));
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		// A BLOB slot is read through a Blob object, which returns its full content.
		if (type(columnIndex) == TypesUtil.BLOB) {
			java.sql.Blob blob = getBlob(columnIndex);
			return blob.getBytes(1, (int) blob.length());
		}
		// a single zero byte stands for an empty value
		if (b.length == 1 && b[0] == 0 && type(columnIndex) == TypesUtil.BINARY)
			return new byte[0];
		return b;
	}

	public Date getDate(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// Only DATE, DATETIME, DATETIME_TZ and CHAR convert; any other type throws a conversion
		// error.
		switch (t) {
		case TypesUtil.DATE:
			return TimeUtils.loadDate(b, t);
		case TypesUtil.DATETIME:
		case TypesUtil.DATETIME_TZ:
			// The timestamp is cut to midnight in the default zone: a value at 13:45:10.250 local
			// time becomes 00:00:00.000 on the same day.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(TimeUtils.loadStamp(b, t == TypesUtil.DATETIME_TZ).getTime());
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			return new Date(c.getTimeInMillis());
		case TypesUtil.CHAR:
			// CHAR text is trimmed first, so padded fixed-width values parse; Date.valueOf expects
			// yyyy-[m]m-[d]d.
			return Date.valueOf(getString(columnIndex).trim());
		default:
			throw Error.createSQLException("数据类型转换错误");
		}
	}

	public Time getTime(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		switch (t) {
		case TypesUtil.TIME:
		case TypesUtil.TIME_TZ:
		case TypesUtil.DATETIME:
		case TypesUtil.DATETIME_TZ:
			// Each of the four time-bearing types, the DATETIME ones included, is handed to
			// loadTime with its type.
			return TimeUtils.loadTime(b, t);
		case TypesUtil.CHAR:
			return Time.valueOf(getString(columnIndex).trim());
		default:
			throw Error.createSQLException("数据类型转换错误");
		}
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		switch (t) {
		case TypesUtil.DATE:
			// DATE and TIME widen to a Timestamp with the same millisecond value.
			return new Timestamp(TimeUtils.loadDate(b, t).getTime());
		case TypesUtil.TIME:
		case TypesUtil.TIME_TZ:
			return new Timestamp(TimeUtils.loadTime(b, t).getTime());
		case TypesUtil.DATETIME:
		case TypesUtil.DATETIME_TZ:
			return TimeUtils.loadStamp(b, t == TypesUtil.DATETIME_TZ);
		case TypesUtil.CHAR:
			return Timestamp.valueOf(getString(columnIndex).trim());
		default:
			throw Error.createSQLException("数据类型转换错误");
		}
	}

	/**
	 * The value's wall-clock fields, read in the default zone, taken as a time in cal's zone.
	 */
	static long inCalendar(long t, Calendar cal) {
		if (cal == null)
			return t;
		// Example: default zone UTC, cal zone UTC+2, value 10:00 UTC. The fields read are 10:00,
		// which set in cal's zone give an instant at 08:00 UTC.
		Calendar local = Calendar.getInstance();
		local.setTimeInMillis(t);
		// Clones cal so the caller's calendar is not changed, then clears the copy so none of its
		// own fields leak into the result.
		Calendar c = (Calendar) cal.clone();
		c.clear();
		c.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
				local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, local.get(Calendar.MILLISECOND));
		return c.getTimeInMillis();
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		Date d = getDate(columnIndex);
		// NULL stays null, and a null cal leaves the value unchanged.
		return d == null ? null : new Date(inCalendar(d.getTime(), cal));
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		Time t = getTime(columnIndex);
		return t == null ? null : new Time(inCalendar(t.getTime(), cal));
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		Timestamp t = getTimestamp(columnIndex);
		if (t == null)
			return null;
		Timestamp r = new Timestamp(inCalendar(t.getTime(), cal));
		// inCalendar works in milliseconds; copying the nanos back keeps any sub-millisecond
		// fraction of the original.
		r.setNanos(t.getNanos());
		return r;
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		// Built from the string form; characters outside ASCII become the US-ASCII replacement
		// byte '?'.
		return s == null ? null : new ByteArrayInputStream(s.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
	}

	@Deprecated
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		// The whole value is encoded as UTF-16 big-endian, two bytes per char, with no byte order
		// mark.
		return s == null ? null : new ByteArrayInputStream(s.getBytes(java.nio.charset.StandardCharsets.UTF_16BE));
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		byte[] b = getBytes(columnIndex);
		return b == null ? null : new ByteArrayInputStream(b);
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new StringReader(s);
	}

	public Object getObject(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		// Each type maps to the matching typed getter. Types not listed, such as CHAR, TIME_TZ and
		// DATETIME_TZ, come back as strings.
		switch (type(columnIndex)) {
		case TypesUtil.BOOLEAN: return getBoolean(columnIndex);
		case TypesUtil.TINYINT: return getByte(columnIndex);
		case TypesUtil.SMALLINT: return getShort(columnIndex);
		case TypesUtil.INTEGER: return getInt(columnIndex);
		case TypesUtil.BIGINT: return getLong(columnIndex);
		case TypesUtil.NUMERIC: return getBigDecimal(columnIndex);
		case TypesUtil.FLOAT: return getFloat(columnIndex);
		case TypesUtil.DOUBLE: return getDouble(columnIndex);
		case TypesUtil.DATE: return getDate(columnIndex);
		case TypesUtil.TIME: return getTime(columnIndex);
		case TypesUtil.DATETIME: return getTimestamp(columnIndex);
		case TypesUtil.CLOB: return getClob(columnIndex);
		case TypesUtil.BINARY: return getBytes(columnIndex);
		case TypesUtil.BLOB: return getBlob(columnIndex);
		case TypesUtil.ROWID: return getRowId(columnIndex);
		// The string value is the server cursor name; the new result fetches that cursor's rows on
		// first access.
		case TypesUtil.REFCUR: return new ResultSet(statement, getString(columnIndex));
		default: return getString(columnIndex);
		}
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		// The type map is not used; the value is the same as getObject without it.
		return getObject(columnIndex);
	}

	@SuppressWarnings("unchecked")
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		if (type == String.class) return (T) getString(columnIndex);
		// The NULL check comes first so a NULL column returns null rather than a boxed 0 or false.
		if (type == Integer.class) return (T) (value(columnIndex) == null ? null : Integer.valueOf(getInt(columnIndex)));
		if (type == Long.class) return (T) (value(columnIndex) == null ? null : Long.valueOf(getLong(columnIndex)));
		if (type == Short.class) return (T) (value(columnIndex) == null ? null : Short.valueOf(getShort(columnIndex)));
		if (type == Byte.class) return (T) (value(columnIndex) == null ? null : Byte.valueOf(getByte(columnIndex)));
		if (type == Boolean.class) return (T) (value(columnIndex) == null ? null : Boolean.valueOf(getBoolean(columnIndex)));
		if (type == Float.class) return (T) (value(columnIndex) == null ? null : Float.valueOf(getFloat(columnIndex)));
		if (type == Double.class) return (T) (value(columnIndex) == null ? null : Double.valueOf(getDouble(columnIndex)));
		if (type == BigDecimal.class) return (T) getBigDecimal(columnIndex);
		if (type == Date.class) return (T) getDate(columnIndex);
		if (type == Time.class) return (T) getTime(columnIndex);
		if (type == Timestamp.class) return (T) getTimestamp(columnIndex);
		if (type == byte[].class) return (T) getBytes(columnIndex);
		if (type == java.sql.Blob.class) return (T) getBlob(columnIndex);
		if (type == java.sql.Clob.class || type == NClob.class) return (T) getClob(columnIndex);
		if (type == java.sql.RowId.class) return (T) getRowId(columnIndex);
		if (type == SQLXML.class) return (T) getSQLXML(columnIndex);
		// Other classes fall back to the default mapping and succeed only if it already is an
		// instance of the requested type.
		Object o = getObject(columnIndex);
		if (o == null || type.isInstance(o))
			return (T) o;
		throw Error.createSQLException("数据类型转换错误");
	}

	public java.sql.Blob getBlob(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		// Passes the column's field and the row's rowid, null without a hidden ROWID column, along
		// with the raw bytes.
		return new Blob(connection, fields[fieldIndex(columnIndex)], b, rowid());
	}

	public java.sql.Clob getClob(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		// A non-CLOB column is wrapped from its string form instead.
		if (type(columnIndex) != TypesUtil.CLOB) {
			return new Clob(getString(columnIndex));
		}
		return new Clob(connection, fields[fieldIndex(columnIndex)], b, rowid());
	}

	public NClob getNClob(int columnIndex) throws SQLException {
		return (NClob) getClob(columnIndex);
	}

	public String getNString(int columnIndex) throws SQLException {
		return getString(columnIndex);
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		return getCharacterStream(columnIndex);
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		// SQLXml decodes text with the platform charset, so text values go over in it
		return new SQLXml(type(columnIndex) == TypesUtil.BLOB ? getBytes(columnIndex) : getString(columnIndex).getBytes());
	}

	public java.sql.RowId getRowId(int columnIndex) throws SQLException {
		// A visible ROWID column is read as such. For any other valid column number, the hidden
		// rowid of the current row is returned.
		if (type(columnIndex) == TypesUtil.ROWID) {
			String s = getString(columnIndex);
			return s == null ? null : new RowId(s);
		}
		String r = rowid();
		// rowid bypasses value, so wasNull is set here by hand.
		wasNull = (r == null);
		return r == null ? null : new RowId(r);
	}

	public URL getURL(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		try {
			return s == null ? null : new URL(s);
		} catch (MalformedURLException e) {
			throw Error.createSQLException("[E50044]" + e.getMessage(), "dbcp:50044", 50044);
		}
	}

	public Array getArray(int columnIndex) throws SQLException {
		// Both getArray and getRef always throw; the update overloads for these types call them to
		// fail the same way.
		throw Error.createSQLException("[E50087]the server has no ARRAY type", "dbcp:50087", 50087);
	}

	public Ref getRef(int columnIndex) throws SQLException {
		throw Error.createSQLException("[E50087]the server has no REF type", "dbcp:50087", 50087);
	}

	/**
	 * Each label overload resolves the column through findColumn, then reuses the numbered getter.
	 */
	public String getString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }
	public boolean getBoolean(String columnLabel) throws SQLException { return getBoolean(findColumn(columnLabel)); }
	public byte getByte(String columnLabel) throws SQLException { return getByte(findColumn(columnLabel)); }
	public short getShort(String columnLabel) throws SQLException { return getShort(findColumn(columnLabel)); }
	public int getInt(String columnLabel) throws SQLException { return getInt(findColumn(columnLabel)); }
	public long getLong(String columnLabel) throws SQLException { return getLong(findColumn(columnLabel)); }
	public float getFloat(String columnLabel) throws SQLException { return getFloat(findColumn(columnLabel)); }
	public double getDouble(String columnLabel) throws SQLException { return getDouble(findColumn(columnLabel)); }
	@Deprecated
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException { return getBigDecimal(findColumn(columnLabel), scale); }
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException { return getBigDecimal(findColumn(columnLabel)); }
	public byte[] getBytes(String columnLabel) throws SQLException { return getBytes(findColumn(columnLabel)); }
	public Date getDate(String columnLabel) throws SQLException { return getDate(findColumn(columnLabel)); }
	public Time getTime(String columnLabel) throws SQLException { return getTime(findColumn(columnLabel)); }
	public Timestamp getTimestamp(String columnLabel) throws SQLException { return getTimestamp(findColumn(columnLabel)); }
	public Date getDate(String columnLabel, Calendar cal) throws SQLException { return getDate(findColumn(columnLabel), cal); }
	public Time getTime(String columnLabel, Calendar cal) throws SQLException { return getTime(findColumn(columnLabel), cal); }
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException { return getTimestamp(findColumn(columnLabel), cal); }
	public InputStream getAsciiStream(String columnLabel) throws SQLException { return getAsciiStream(findColumn(columnLabel)); }
	@Deprecated
	public InputStream getUnicodeStream(String columnLabel) throws SQLException { return getUnicodeStream(findColumn(columnLabel)); }
	public InputStream getBinaryStream(String columnLabel) throws SQLException { return getBinaryStream(findColumn(columnLabel)); }
	public Reader getCharacterStream(String columnLabel) throws SQLException { return getCharacterStream(findColumn(columnLabel)); }
	public Object getObject(String columnLabel) throws SQLException { return getObject(findColumn(columnLabel)); }
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException { return getObject(findColumn(columnLabel), map); }
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { return getObject(findColumn(columnLabel), type); }
	public java.sql.Blob getBlob(String columnLabel) throws SQLException { return getBlob(findColumn(columnLabel)); }
	public java.sql.Clob getClob(String columnLabel) throws SQLException { return getClob(findColumn(columnLabel)); }
	public NClob getNClob(String columnLabel) throws SQLException { return getNClob(findColumn(columnLabel)); }
	public String getNString(String columnLabel) throws SQLException { return getNString(findColumn(columnLabel)); }
	public Reader getNCharacterStream(String columnLabel) throws SQLException { return getNCharacterStream(findColumn(columnLabel)); }
	public SQLXML getSQLXML(String columnLabel) throws SQLException { return getSQLXML(findColumn(columnLabel)); }
	public java.sql.RowId getRowId(String columnLabel) throws SQLException { return getRowId(findColumn(columnLabel)); }
	public URL getURL(String columnLabel) throws SQLException { return getURL(findColumn(columnLabel)); }
	public Array getArray(String columnLabel) throws SQLException { return getArray(findColumn(columnLabel)); }
	public Ref getRef(String columnLabel) throws SQLException { return getRef(findColumn(columnLabel)); }

	// ---------------------------------------------------------------- settings

	public SQLWarning getWarnings() throws SQLException {
		checkClosed();
		return null;
	}

	public void clearWarnings() throws SQLException {
		checkClosed();
	}

	/**
	 * checkClosed runs loadCursor first, which clears the name, so this reflects the state after
	 * any pending fetch.
	 */
	public String getCursorName() throws SQLException {
		checkClosed();
		return cursorName;
	}

	public void setFetchDirection(int direction) throws SQLException {
		checkClosed();
		// The direction is checked but not stored; getFetchDirection always reports forward.
		if (direction != FETCH_FORWARD && streamed) {
			throw Error.createSQLException("当接收模式为1时,ResultSet 对象中行的处理方向只能为FETCH_FORWARD");
		}
	}

	public int getFetchDirection() throws SQLException {
		checkClosed();
		return FETCH_FORWARD;
	}

	public void setFetchSize(int rows) throws SQLException {
		checkClosed();
		if (rows < 0) {
			throw Error.createSQLException("[E50084]每次取记录数不能少于0", "dbcp:50084", 50084);
		}
		// Stored only so getFetchSize can report it back.
		fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		checkClosed();
		return fetchSize;
	}

	public int getType() throws SQLException {
		checkClosed();
		// A fully read result is reported scrollable, and insensitive because its rows are a local
		// copy.
		return streamed ? TYPE_FORWARD_ONLY : TYPE_SCROLL_INSENSITIVE;
	}

	public int getConcurrency() throws SQLException {
		checkClosed();
		// Updatable only with a hidden rowid to key changes on and the whole reply already read.
		return rowidIndex >= 0 && !streamed ? CONCUR_UPDATABLE : CONCUR_READ_ONLY;
	}

	public int getHoldability() throws SQLException {
		checkClosed();
		return HOLD_CURSORS_OVER_COMMIT;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw Error.createSQLException("not a wrapper for " + iface.getName());
	}

	// ---------------------------------------------------------------- updates

	/**
	 * The table a change is written to, from the first visible column: schema.table.
	 */
	private String tableName() throws SQLException {
		// A change is written to the table of the first visible column; with schema s and table t
		// the name is "s.t", without a schema just "t".
		Field f = fields[visible[0]];
		// 接收模式为1时应答尚未读完，不能插入其他命令
		if (rowidIndex < 0 || f.getTableName() == null || streamed) {
			throw Error.createSQLException("[E50045]结果集不可更新", "dbcp:50045", 50045);
		}
		return f.getTableSchema() == null ? f.getTableName() : f.getTableSchema() + "." + f.getTableName();
	}

	private void update(int columnIndex, Object x) throws SQLException {
		checkClosed();
		// Checks run before anything is kept: column number, then updatability, then a valid row
		// unless on the insert row.
		fieldIndex(columnIndex);
		tableName();
		if (!onInsertRow) {
			currentRow();
		}
		if (pending == null) {
			// Sized and indexed by caller column numbers minus one; a null entry means not
			// changed.
			pending = new Object[visible.length];
		}
		// A null value is stored as NULL_VALUE so it still counts as a change and binds as SQL
		// NULL.
		pending[columnIndex - 1] = (x == null) ? NULL_VALUE : x;
	}

	private int bindPending(PreparedStatement ps, StringBuilder sql, boolean insert) throws SQLException {
		int n = 0;
		ParamInsert ins = new ParamInsert(tableName());
		// Walks the pending values in visible order, skipping unset ones, the same walk setPending
		// does, so placeholders and parameter numbers line up. With pending {x, unset, y} over
		// columns a, b, c the update text is "a=?,c=?" and x, y bind as 1, 2.
		for (int i = 0; i < visible.length; i++) {
			if (pending[i] == null)
				continue;
			String col = fields[visible[i]].getColumnName();
			if (insert) {
				ins.insertRow(col, "?");
			} else {
				sql.append(n == 0 ? "" : ",").append(col).append("=?");
			}
			n++;
		}
		// For an insert, the columns collected in ParamInsert form the whole statement appended to
		// sql.
		if (insert) {
			sql.append(ins.getInsertString());
		}
		return n;
	}

	private void setPending(PreparedStatement ps) throws SQLException {
		int n = 0;
		for (int i = 0; i < visible.length; i++) {
			if (pending[i] == null)
				continue;
			n++;
			if (pending[i] == NULL_VALUE) {
				// An explicit NULL binds with the column's own SQL type.
				ps.setNull(n, fields[visible[i]].getSQLType());
			} else {
				ps.setObject(n, pending[i]);
			}
		}
	}

	public void updateRow() throws SQLException {
		currentRow();
		// With nothing pending the call returns early: no statement is sent and no change is
		// recorded.
		if (pending == null) {
			return;
		}
		StringBuilder sql = new StringBuilder("update ").append(tableName()).append(" set ");
		bindPending(null, sql, false);
		// The hidden rowid of the current row selects the one row to change.
		sql.append(" where rowid='").append(rowid()).append("'");
		ParamUpdate update = new ParamUpdate();
		update.setSqlString(sql.toString());
		PreparedStatement ps = new PreparedStatement(connection, update.getSqlString());
		try {
			setPending(ps);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
		// Cleared only after executeUpdate succeeds, so a failed update keeps the values for a
		// retry.
		pending = null;
		changed(1);
		// Reloads the cached row so later reads show what the server stored, not the values bound
		// here.
		refreshRow();
	}

	public void insertRow() throws SQLException {
		checkClosed();
		// At least one updateXxx call on the insert row is required before inserting.
		if (!onInsertRow || pending == null) {
			throw Error.createSQLException("[E50046]不在插入行上", "dbcp:50046", 50046);
		}
		StringBuilder sql = new StringBuilder();
		bindPending(null, sql, true);
		PreparedStatement ps = new PreparedStatement(connection, sql.toString());
		try {
			setPending(ps);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
		pending = null;
		// The new row is not added to the local rows; the cursor stays on the insert row, which
		// changed records as -2.
		changed(2);
	}

	public void deleteRow() throws SQLException {
		currentRow();
		connection.execCommand("delete from " + tableName() + " where rowid='" + rowid() + "'", null);
		// Drops the cached row and steps the cursor back, so next lands on the row that followed:
		// deleting at cursor 2 leaves it at 1, and next reads the former fourth row.
		rows.remove(cursor);
		cursor--;
		// Recorded at the new cursor position, so rowDeleted is true while the cursor stays on the
		// row before the deleted one.
		changed(3);
	}

	public void refreshRow() throws SQLException {
		byte[][] row = currentRow();
		StringBuilder sql = new StringBuilder("select ");
		// Selects every field in the cached order, the hidden ROWID as rowid, so the fetched row
		// lines up slot for slot.
		for (int i = 0; i < fields.length; i++) {
			sql.append(i == 0 ? "" : ",").append(i == rowidIndex ? "rowid" : fields[i].getColumnName());
		}
		sql.append(" from ").append(tableName()).append(" where rowid='").append(rowid()).append("'");
		Statement st = new Statement(connection);
		try {
			// Read-only so this helper query is not made updatable.
			st.setResultSetConcurrency(CONCUR_READ_ONLY);
			ResultSet rs = (ResultSet) st.executeQuery(sql.toString());
			if (rs != null && !rs.rows.isEmpty()) {
				// Copies into the cached array in place, so the row keeps its place in rows. If
				// the row is gone, the cache stays as it was.
				System.arraycopy(rs.rows.get(0), 0, row, 0, row.length);
			}
		} finally {
			st.close();
		}
	}

	public void cancelRowUpdates() throws SQLException {
		checkClosed();
		if (onInsertRow) {
			throw Error.createSQLException("[E50046]在插入行上不能取消更新", "dbcp:50046", 50046);
		}
		// Drops pending values only; what updateRow already wrote stays written.
		pending = null;
	}

	public void moveToInsertRow() throws SQLException {
		// Needs a fully read, updatable result; tableName throws otherwise.
		checkScroll();
		tableName();
		if (!onInsertRow) {
			// The position is saved only on first entry, so repeated calls still return to where
			// the caller started.
			savedCursor = cursor;
			onInsertRow = true;
		}
		pending = null;
	}

	public void moveToCurrentRow() throws SQLException {
		checkClosed();
		if (onInsertRow) {
			onInsertRow = false;
			cursor = savedCursor;
			pending = null;
		}
	}

	/**
	 * -2 marks the insert row, a value cursor never holds since it ranges from -1 to rows.size().
	 */
	private void changed(int kind) {
		change = kind;
		changeAt = onInsertRow ? -2 : cursor;
	}

	/**
	 * A change is told only while the cursor stays where it was made.
	 */
	private boolean isChanged(int kind) throws SQLException {
		checkClosed();
		return change == kind && changeAt == (onInsertRow ? -2 : cursor);
	}

	public boolean rowUpdated() throws SQLException {
		return isChanged(1);
	}

	public boolean rowInserted() throws SQLException {
		return isChanged(2);
	}

	public boolean rowDeleted() throws SQLException {
		return isChanged(3);
	}

	/**
	 * The numbered update overloads box or convert their value and store it through update;
	 * nothing is sent before updateRow or insertRow.
	 */
	public void updateNull(int columnIndex) throws SQLException { update(columnIndex, null); }
	public void updateBoolean(int columnIndex, boolean x) throws SQLException { update(columnIndex, x); }
	public void updateByte(int columnIndex, byte x) throws SQLException { update(columnIndex, x); }
	public void updateShort(int columnIndex, short x) throws SQLException { update(columnIndex, x); }
	public void updateInt(int columnIndex, int x) throws SQLException { update(columnIndex, x); }
	public void updateLong(int columnIndex, long x) throws SQLException { update(columnIndex, x); }
	public void updateFloat(int columnIndex, float x) throws SQLException { update(columnIndex, x); }
	public void updateDouble(int columnIndex, double x) throws SQLException { update(columnIndex, x); }
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { update(columnIndex, x); }
	public void updateString(int columnIndex, String x) throws SQLException { update(columnIndex, x); }
	public void updateBytes(int columnIndex, byte[] x) throws SQLException { update(columnIndex, x); }
	public void updateDate(int columnIndex, Date x) throws SQLException { update(columnIndex, x); }
	public void updateTime(int columnIndex, Time x) throws SQLException { update(columnIndex, x); }
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException { update(columnIndex, x); }
	/**
	 * Reads length bytes, decodes them as US-ASCII and keeps the text as a Clob.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException { update(columnIndex, x == null ? null : new Clob(new String(JdbcUtils.readBytes(x, length), java.nio.charset.StandardCharsets.US_ASCII))); }
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException { update(columnIndex, x == null ? null : JdbcUtils.readBytes(x, length)); }
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException { updateCharacterStream(columnIndex, x, (long) length); }
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException { update(columnIndex, x); }
	public void updateObject(int columnIndex, Object x) throws SQLException { update(columnIndex, x); }
	/**
	 * updateRef and updateArray call the getters that always throw, so both fail the same way.
	 */
	public void updateRef(int columnIndex, Ref x) throws SQLException { getRef(columnIndex); }
	public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException { update(columnIndex, x); }
	public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException { update(columnIndex, x); }
	public void updateArray(int columnIndex, Array x) throws SQLException { getArray(columnIndex); }
	/**
	 * A RowId is kept as its string form.
	 */
	public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException { update(columnIndex, x == null ? null : x.toString()); }
	public void updateNString(int columnIndex, String x) throws SQLException { update(columnIndex, x); }
	public void updateNClob(int columnIndex, NClob x) throws SQLException { update(columnIndex, x); }
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException { update(columnIndex, x == null ? null : x.getString()); }
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException { updateCharacterStream(columnIndex, x, length); }
	/**
	 * The long lengths are cast to int before reading.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException { updateAsciiStream(columnIndex, x, (int) length); }
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException { updateBinaryStream(columnIndex, x, (int) length); }
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		String s = x == null ? null : JdbcUtils.readString(x);
		// Reads the whole reader, then keeps at most length chars: a 10-char reader with length 4
		// keeps the first 4.
		update(columnIndex, s == null ? null : s.substring(0, (int) Math.min(length, s.length())));
	}
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException { update(columnIndex, x == null ? null : new Blob(JdbcUtils.readBytes(x, (int) length))); }
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException { updateCharacterStream(columnIndex, x, length); }
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException { updateCharacterStream(columnIndex, x, length); }
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException { update(columnIndex, x == null ? null : JdbcUtils.readString(x)); }
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException { update(columnIndex, x == null ? null : new String(JdbcUtils.readBytes(x), java.nio.charset.StandardCharsets.US_ASCII)); }
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException { update(columnIndex, x == null ? null : JdbcUtils.readBytes(x)); }
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException { update(columnIndex, x == null ? null : JdbcUtils.readString(x)); }
	public void updateBlob(int columnIndex, InputStream x) throws SQLException { update(columnIndex, x == null ? null : new Blob(x)); }
	public void updateClob(int columnIndex, Reader x) throws SQLException { update(columnIndex, x == null ? null : new Clob(x)); }
	public void updateNClob(int columnIndex, Reader x) throws SQLException { update(columnIndex, x == null ? null : new Clob(x)); }

	/**
	 * Each label overload resolves the column through findColumn, then reuses the numbered update
	 * method.
	 */
	public void updateNull(String columnLabel) throws SQLException { updateNull(findColumn(columnLabel)); }
	public void updateBoolean(String columnLabel, boolean x) throws SQLException { updateBoolean(findColumn(columnLabel), x); }
	public void updateByte(String columnLabel, byte x) throws SQLException { updateByte(findColumn(columnLabel), x); }
	public void updateShort(String columnLabel, short x) throws SQLException { updateShort(findColumn(columnLabel), x); }
	public void updateInt(String columnLabel, int x) throws SQLException { updateInt(findColumn(columnLabel), x); }
	public void updateLong(String columnLabel, long x) throws SQLException { updateLong(findColumn(columnLabel), x); }
	public void updateFloat(String columnLabel, float x) throws SQLException { updateFloat(findColumn(columnLabel), x); }
	public void updateDouble(String columnLabel, double x) throws SQLException { updateDouble(findColumn(columnLabel), x); }
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException { updateBigDecimal(findColumn(columnLabel), x); }
	public void updateString(String columnLabel, String x) throws SQLException { updateString(findColumn(columnLabel), x); }
	public void updateBytes(String columnLabel, byte[] x) throws SQLException { updateBytes(findColumn(columnLabel), x); }
	public void updateDate(String columnLabel, Date x) throws SQLException { updateDate(findColumn(columnLabel), x); }
	public void updateTime(String columnLabel, Time x) throws SQLException { updateTime(findColumn(columnLabel), x); }
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException { updateTimestamp(findColumn(columnLabel), x); }
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException { updateAsciiStream(findColumn(columnLabel), x, length); }
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException { updateBinaryStream(findColumn(columnLabel), x, length); }
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException { updateCharacterStream(findColumn(columnLabel), reader, length); }
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { updateObject(findColumn(columnLabel), x, scaleOrLength); }
	public void updateObject(String columnLabel, Object x) throws SQLException { updateObject(findColumn(columnLabel), x); }
	public void updateRef(String columnLabel, Ref x) throws SQLException { updateRef(findColumn(columnLabel), x); }
	public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException { updateBlob(findColumn(columnLabel), x); }
	public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException { updateClob(findColumn(columnLabel), x); }
	public void updateArray(String columnLabel, Array x) throws SQLException { updateArray(findColumn(columnLabel), x); }
	public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException { updateRowId(findColumn(columnLabel), x); }
	public void updateNString(String columnLabel, String x) throws SQLException { updateNString(findColumn(columnLabel), x); }
	public void updateNClob(String columnLabel, NClob x) throws SQLException { updateNClob(findColumn(columnLabel), x); }
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException { updateSQLXML(findColumn(columnLabel), x); }
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { updateNCharacterStream(findColumn(columnLabel), reader, length); }
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException { updateAsciiStream(findColumn(columnLabel), x, length); }
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException { updateBinaryStream(findColumn(columnLabel), x, length); }
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { updateCharacterStream(findColumn(columnLabel), reader, length); }
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException { updateBlob(findColumn(columnLabel), x, length); }
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException { updateClob(findColumn(columnLabel), reader, length); }
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException { updateNClob(findColumn(columnLabel), reader, length); }
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException { updateNCharacterStream(findColumn(columnLabel), reader); }
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException { updateAsciiStream(findColumn(columnLabel), x); }
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException { updateBinaryStream(findColumn(columnLabel), x); }
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException { updateCharacterStream(findColumn(columnLabel), reader); }
	public void updateBlob(String columnLabel, InputStream x) throws SQLException { updateBlob(findColumn(columnLabel), x); }
	public void updateClob(String columnLabel, Reader reader) throws SQLException { updateClob(findColumn(columnLabel), reader); }
	public void updateNClob(String columnLabel, Reader reader) throws SQLException { updateNClob(findColumn(columnLabel), reader); }
}
