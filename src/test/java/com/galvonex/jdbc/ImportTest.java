/*
 * Drives the bulk import calls of the driver's own Statement type against server tables:
 * importBegin, then importRow per row (and importLob chunks in binary mode), then importStop. The
 * tests check the rows that land. Each test casts the JDBC statement to reach these calls.
 * importStop returns the number of rows taken or throws for a refused row, and rows before the
 * refused one stay. sendTaskNum is checked for its reply and for leaving the statement usable.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class ImportTest extends StandInFixture {

	@Test
	void textImport() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			st.executeUpdate("create table imp_t(id int, name varchar(20), price numeric(8,2))");
			// Text mode with '|' as the field separator; importBegin returns 0 here.
			assertEquals(0, st.importBegin("text", "imp_t", 0, "|", false));
			for (int i = 1; i <= 2500; i++)
				assertTrue(st.importRow(i + "|n" + i + "|" + i + ".25"));
			assertEquals(2500, st.importStop());
			java.sql.ResultSet rs = st.executeQuery("select count(*), sum(id), max(price) from imp_t");
			assertTrue(rs.next());
			assertEquals(2500, rs.getInt(1));
			assertEquals(2500 * 2501 / 2, rs.getInt(2));
			assertEquals("2500.25", rs.getBigDecimal(3).toPlainString());
		}
	}

	@Test
	void binaryImportWithLobBlocks() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			st.executeUpdate("create table imp_b(id int, amount bigint, note varchar(20), data blob)");
			// A null format with an int array, one code per column of imp_b, and true as the last
			// argument; these tests pair that setup with importLob calls after each row.
			st.importBegin(null, "imp_b", 0, new int[] { 5, 6, 30, 34 }, true);
			byte[] part = "ab".getBytes(StandardCharsets.US_ASCII);
			for (int i = 1; i <= 2500; i++) {
				byte[] note = i % 2 == 0 ? ("n" + i).getBytes(StandardCharsets.US_ASCII) : null;
				// The int and the long travel as fixed-width byte arrays. A null note on odd rows
				// leaves 1250 non-null notes. The blob slot is null here and is filled by the
				// importLob calls that follow.
				st.importRow(new byte[][] { JdbcUtils.i4ToBytes(i), JdbcUtils.i8ToBytes(i * 1000L), note, null });
				// Chunk 'ab' cut to 2 bytes, then to 1 byte, followed by a null chunk of length 0,
				// gives each row the blob 'aba'.
				st.importLob(part, 2);
				st.importLob(part, 1);
				st.importLob(null, 0);
			}
			assertEquals(2500, st.importStop());
			java.sql.ResultSet rs = st.executeQuery("select count(*), sum(amount), count(note), max(data) from imp_b");
			assertTrue(rs.next());
			assertEquals(2500, rs.getInt(1));
			assertEquals(1000L * 2500 * 2501 / 2, rs.getLong(2));
			assertEquals(1250, rs.getInt(3));
			assertArrayEquals("aba".getBytes(StandardCharsets.US_ASCII), rs.getBytes(4));
		}
	}

	@Test
	void missingTableAndBadRowRefused() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			// An unknown table fails at importBegin, and the message starts with the server's
			// bracketed code.
			SQLException e = assertThrows(SQLException.class, () -> st.importBegin("x", "no_such_table", 0, ",", false));
			assertTrue(e.getMessage().startsWith("[E42102]"), e.getMessage());
			st.executeUpdate("create table imp_e(id int, price numeric(8,2))");
			// 1000 rows leave a '<' pending at the stop; row 500 is refused there, rows before it stay
			st.importBegin("x", "imp_e", 0, new int[] { 5, 7 }, false);
			for (int i = 1; i <= 1000; i++)
				st.importRow(new byte[][] { JdbcUtils.i4ToBytes(i), (i == 500 ? "x" : "1.5").getBytes(StandardCharsets.US_ASCII) });
			e = assertThrows(SQLException.class, st::importStop);
			// The message carries the error code and the 1-based number of the refused row.
			assertTrue(e.getMessage().startsWith("[E22018] row 500:"), e.getMessage());
			java.sql.ResultSet rs = st.executeQuery("select count(*) from imp_e");
			assertTrue(rs.next());
			assertEquals(499, rs.getInt(1));
		}
	}

	@Test
	void taskNumberAnswered() throws Exception {
		try (java.sql.Connection c = connect()) {
			Statement st = (Statement) c.createStatement();
			// The server answers 5 with 5 and 37 with 42, and the statement still runs a query
			// afterwards.
			assertEquals(5, st.sendTaskNum(5));
			assertEquals(42, st.sendTaskNum(37));
			assertTrue(st.executeQuery("select 1").next());
		}
	}
}
