/*
 * Part of the STAND-IN server: the server's import procedures (Statement.importBegin, importRow, importLob,
 * importStop): "exec dbms_import.import_table_from_txt('T',mode,'sep',reidx)" and
 * "..._from_net('T',mode,reidx)" insert the rows they are sent into table T on H2. Their reply is
 * no tagged reply:
 * - A table H2 can't read is refused at once with 69 and the error text, nothing after it
 *   (importBegin reads no more). Otherwise '<', then the client's label (int length, bytes; read
 *   and not kept), then the start position: a long, the table's row count before the import. The
 *   net variant then sends an int k and k field flags: the native type ids of the row's fields.
 * - Rows until an int 0: text rows are an int length and the bytes, split on the separator (an
 *   empty field is NULL); net rows are an int field count, then per field an int length (-1 NULL)
 *   and the value in its native layout. Each row fills every column of the table in order.
 * - LOB blocks (importLob): after each row come, for each LOB column in order (text: the table's
 *   BLOB and CLOB columns; net: fields flagged 32 or 34), blocks of an int length > 0 and the
 *   bytes, ended by an int <= 0 (importLob with length 0 or less). The blocks, joined after the
 *   row's own bytes for that field, are the column's value; none and an empty or NULL field is NULL.
 * - After every 1000th row (and its blocks) the byte '<'. The int 0 ends the import: 75, or 107 and
 *   the transaction status. A bad row (wrong field count, a value H2 refuses) is reported at the
 *   end only, as 69, "[E<code>] row <n>: text" and the byte 75; rows before it stay inserted, the
 *   rows after it are read and dropped. So a block acknowledgement is always '<' and the client is
 *   never kept waiting.
 * - Mode and reidx are accepted and change nothing: the driver gives mode no meaning, and H2 keeps
 *   its indexes up to date on every insert.
 */
package com.galvonex.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.galvonex.standin.StandInServer.Session;
import com.galvonex.standin.StandInServer.Values;

final class Imports {
	private static final Pattern IMPORT = Pattern.compile("(?is)exec\\s+dbms_import\\.import_table_from_(txt|net)\\s*\\(\\s*"
			+ "'((?:[^']|'')*)'\\s*,\\s*(-?\\d+)\\s*(?:,\\s*'((?:[^']|'')*)'\\s*)?,\\s*(true|false)\\s*\\)\\s*;?");
	private static final int BLOCK_ROWS = 1000;

	private Imports() {
	}

	/** Runs the command when it calls an import procedure; false leaves it to the ordinary path. */
	static boolean handles(Session s, String sql) throws IOException {
		Matcher m = IMPORT.matcher(sql.trim());
		if (!m.matches())
			return false;
		boolean net = m.group(1).equalsIgnoreCase("net");
		if (net == (m.group(4) != null))
			return false;
		String table = m.group(2).replace("''", "'");
		int[] columnTypes;
		long start;
		try (Statement st = s.db.createStatement()) {
			ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1=0");
			ResultSetMetaData md = rs.getMetaData();
			columnTypes = new int[md.getColumnCount()];
			for (int i = 0; i < columnTypes.length; i++)
				columnTypes[i] = Values.nativeType(md, i + 1);
			rs = st.executeQuery("SELECT COUNT(*) FROM " + table);
			rs.next();
			start = rs.getLong(1);
		} catch (SQLException e) {
			s.error(e);
			return true;
		}
		s.out.writeByte('<');
		s.out.flush();
		s.in.readFully(new byte[s.in.readInt()]);
		s.out.writeLong(start);
		s.out.flush();
		int[] flags = null;
		if (net) {
			flags = new int[s.in.readInt()];
			for (int i = 0; i < flags.length; i++)
				flags[i] = s.in.readInt();
		}
		String sep = net ? null : m.group(4).replace("''", "'");
		StringBuilder insert = new StringBuilder("INSERT INTO " + table + " VALUES (");
		for (int i = 0; i < columnTypes.length; i++)
			insert.append(i == 0 ? "?" : ",?");
		insert.append(")");
		SQLException failed = null;
		long failedRow = 0;
		long rows = 0;
		PreparedStatement ps = null;
		int len;
		while ((len = s.in.readInt()) > 0) {
			rows++;
			Object[] values = net ? netRow(s, len, flags) : textRow(s, len, sep, columnTypes);
			if (failed == null) {
				try {
					if (values.length != columnTypes.length || (net && values.length != flags.length))
						throw new SQLException("Column count does not match", "21S02", 21002);
					if (net) {
						for (int i = 0; i < values.length; i++)
							values[i] = Values.decode(flags[i], (byte[]) values[i], s.charset);
					}
					if (ps == null)
						ps = s.db.prepareStatement(insert.toString());
					for (int i = 0; i < values.length; i++)
						ps.setObject(i + 1, values[i]);
					ps.executeUpdate();
				} catch (SQLException e) {
					failed = e;
					failedRow = rows;
				} catch (IOException | RuntimeException e) {
					failed = new SQLException("Data conversion error: " + e, "22018", 22018);
					failedRow = rows;
				}
			}
			if (rows % BLOCK_ROWS == 0) {
				s.out.writeByte('<');
				s.out.flush();
			}
		}
		if (ps != null) {
			try {
				ps.close();
			} catch (SQLException e) {
				// closing anyway
			}
		}
		if (failed != null) {
			s.error(failed.getErrorCode(), "row " + failedRow + ": " + failed.getMessage());
			s.out.writeByte(75);
		} else {
			s.end();
		}
		return true;
	}

	/** A text row's values, one per field; the table's LOB columns take their blocks. */
	private static Object[] textRow(Session s, int len, String sep, int[] columnTypes) throws IOException {
		byte[] b = new byte[len];
		s.in.readFully(b);
		String[] fields = new String(b, s.charset).split(Pattern.quote(sep), -1);
		Object[] values = new Object[fields.length];
		for (int i = 0; i < columnTypes.length; i++) {
			Object value = i < fields.length && !fields[i].isEmpty() ? fields[i] : null;
			if (columnTypes[i] == 32 || columnTypes[i] == 34) {
				byte[] lob = join(value == null ? null : fields[i].getBytes(s.charset), readLob(s));
				value = lob == null ? null : columnTypes[i] == 34 ? lob : new String(lob, s.charset);
			}
			if (i < fields.length)
				values[i] = value;
		}
		return values;
	}

	/** A net row's fields in their native layout, LOB blocks joined. */
	private static Object[] netRow(Session s, int count, int[] flags) throws IOException {
		byte[][] fields = new byte[count][];
		for (int i = 0; i < count; i++) {
			int n = s.in.readInt();
			if (n >= 0) {
				fields[i] = new byte[n];
				s.in.readFully(fields[i]);
			}
		}
		for (int i = 0; i < flags.length; i++) {
			if (flags[i] == 32 || flags[i] == 34) {
				byte[] lob = join(i < count ? fields[i] : null, readLob(s));
				if (i < count)
					fields[i] = lob;
			}
		}
		return Arrays.copyOf(fields, count, Object[].class);
	}

	/** One run of importLob blocks, up to the int <= 0 that ends it. */
	private static byte[] readLob(Session s) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int n;
		while ((n = s.in.readInt()) > 0) {
			byte[] b = new byte[n];
			s.in.readFully(b);
			data.write(b);
		}
		return data.toByteArray();
	}

	private static byte[] join(byte[] field, byte[] blocks) {
		if (field == null || field.length == 0)
			return blocks.length == 0 ? null : blocks;
		byte[] r = Arrays.copyOf(field, field.length + blocks.length);
		System.arraycopy(blocks, 0, r, field.length, blocks.length);
		return r;
	}
}
