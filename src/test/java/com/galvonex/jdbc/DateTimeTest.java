/*
 * Checks the driver's own date and time classes, XTimeStamp, XDate and XTime, against java.sql
 * Timestamp, Date and Time. It then sends dates, times, timestamps and intervals through the
 * server reached by connect() and checks what comes back. The first three tests need no
 * connection. The server tests change the JVM default time zone and call
 * DateTimeUtils.resetCalendar after each change. They restore both in a finally block, so later
 * tests run in the machine's zone again. The expected strings show the wire text format: offsets
 * print as '-4:0', and interval and time fields print without zero padding.
 */
package com.galvonex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.TimeZone;

import org.h2.util.DateTimeUtils;
import org.junit.jupiter.api.Test;

import com.galvonex.StandInFixture;

class DateTimeTest extends StandInFixture {

	@Test
	void xTimeStampMatchesTimestamp() {
		// Both objects come from the same epoch millis, so they must be equal in both directions;
		// t.equals(x) goes through Timestamp's own equals, so the subclass has to keep the state
		// that Timestamp compares.
		Timestamp t = Timestamp.valueOf("2024-03-05 10:20:30.123");
		XTimeStamp x = new XTimeStamp(t.getTime());
		assertEquals("2024-03-05 10:20:30.123", x.toString());
		// getNanos holds the whole fraction of the second, not just the millis part: .123 s is
		// 123000000 ns.
		assertEquals(123000000, x.getNanos());
		assertTrue(x.equals(t) && t.equals(x));
		assertEquals(0, x.compareTo(t));
		assertTrue(x.before(Timestamp.valueOf("2024-03-05 10:20:30.124")));
		// The month is given 1-based (3 for March) and the nanos come last; the result must be the
		// same instant as Timestamp.valueOf gives.
		XTimeStamp byFields = new XTimeStamp(2024, 3, 5, 10, 20, 30, 123000000);
		assertEquals(t, byFields);
		assertEquals(t.toLocalDateTime(), byFields.toLocalDateTime());
		// Nine fraction digits, a value before 1970 (negative epoch millis) and a leap day must
		// each survive valueOf then toString unchanged, and each must equal Timestamp.valueOf of
		// the same text.
		for (String s : new String[] { "2024-03-05 10:20:30.123456789", "1960-07-01 23:59:59.5", "2000-02-29 00:00:00.0" }) {
			assertEquals(s, XTimeStamp.valueOf(s).toString());
			assertEquals(Timestamp.valueOf(s), XTimeStamp.valueOf(s));
		}
		// A missing fraction prints as '.0', the way Timestamp.toString does.
		assertEquals("2024-03-05 10:20:30.0", XTimeStamp.valueOf("2024-03-05 10:20:30").toString());
		// A missing seconds field and a non-digit inside a field are both refused with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> XTimeStamp.valueOf("2024-03-05 10:20"));
		assertThrows(IllegalArgumentException.class, () -> XTimeStamp.valueOf("2024-03-05 10:2x:30"));
		// the setters keep the whole value in step, as the Timestamp side sees it
		x.setNanos(456000000);
		Timestamp t2 = Timestamp.valueOf("2024-03-05 10:20:30.456");
		assertEquals("2024-03-05 10:20:30.456", x.toString());
		assertTrue(x.equals(t2) && t2.equals(x));
		assertEquals(t2.toInstant(), x.toInstant());
		// Starting at 5000 ms and then calling setTime checks that all fields are recomputed from
		// the new millis rather than kept from the constructor.
		XTimeStamp moved = new XTimeStamp(5000);
		moved.setTime(t.getTime());
		assertTrue(moved.equals(t) && t.equals(moved));
		assertEquals(t.toLocalDateTime(), moved.toLocalDateTime());
	}

	@Test
	void xDateMatchesDate() {
		Date d = Date.valueOf("2024-03-05");
		XDate x = new XDate(d.getTime());
		assertEquals(d.getTime(), x.getTime());
		assertTrue(x.equals(d) && d.equals(x));
		assertEquals(0, x.compareTo(d));
		assertEquals(d.toLocalDate(), x.toLocalDate());
		// A date built from fields has its time part at midnight, so getHours is 0.
		XDate byFields = new XDate(2024, 3, 5);
		assertEquals(d, byFields);
		assertEquals(0, byFields.getHours());
		assertEquals("2024-03-05", XDate.valueOf("2024-03-05").toString());
		// valueOf accepts a one-digit month and day, but the printed form pads them to two digits.
		assertEquals(d, XDate.valueOf("2024-3-5"));
		assertEquals(Date.valueOf("1960-12-31"), XDate.valueOf("1960-12-31"));
		// Day 0, a date without dashes and a non-digit character are each refused.
		assertThrows(IllegalArgumentException.class, () -> XDate.valueOf("2024-03-00"));
		assertThrows(IllegalArgumentException.class, () -> XDate.valueOf("20240305"));
		assertThrows(IllegalArgumentException.class, () -> XDate.valueOf("2024-03-0x"));
	}

	@Test
	void xTimeMatchesTime() {
		Time t = Time.valueOf("10:20:30");
		XTime x = new XTime(t.getTime());
		assertTrue(x.equals(t) && t.equals(x));
		assertEquals(0, x.compareTo(t));
		assertEquals(t.toLocalTime(), x.toLocalTime());
		// the time of day the server sends (ms since midnight) prints without padding
		assertEquals("1:2:3", new XTime(3723000).toString());
		// 3723000 ms is 3600000 + 120000 + 3000, which gives 1:2:3; a negative value wraps back
		// from midnight, so -1000 ms prints as 23:59:59.
		assertEquals("23:59:59", new XTime(-1000).toString());
		XTime byFields = new XTime(1, 2, 3);
		assertEquals(Time.valueOf("01:02:03"), byFields);
		// The valueOf result prints padded, unlike the millis-built value above, and valueOf also
		// accepts the unpadded '1:2:3'.
		assertEquals("01:02:03", XTime.valueOf("01:02:03").toString());
		assertEquals(Time.valueOf("01:02:03"), XTime.valueOf("1:2:3"));
		assertThrows(IllegalArgumentException.class, () -> XTime.valueOf("10:20"));
		assertThrows(IllegalArgumentException.class, () -> XTime.valueOf("10:2x:30"));
	}

	@Test
	void datesAndTimesRoundTripThroughTheServer() throws Exception {
		// a zone with daylight saving, whatever the machine's zone is
		TimeZone machine = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		// the stand-in's H2 runs in this JVM and caches the default zone
		DateTimeUtils.resetCalendar();
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table dt_a(d date, t time, ts timestamp, tz timestamp with time zone)");
			java.sql.PreparedStatement ins = c.prepareStatement("insert into dt_a values(?,?,?,?)");
			// a summer date and a winter one, so zones with daylight saving are covered
			for (String day : new String[] { "2024-07-01", "2024-01-15" }) {
				ins.setDate(1, Date.valueOf(day));
				ins.setTime(2, new XTime(10, 20, 30));
				// Year, month and day are cut from the day string at positions 0-4, 5-7 and 8
				// onward, so '2024-07-01' gives 2024, 7, 1.
				ins.setTimestamp(3, new XTimeStamp(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)),
						Integer.parseInt(day.substring(8)), 10, 20, 30, 123000000));
				ins.setTimestamp(4, Timestamp.valueOf(day + " 10:20:30.123"));
				assertEquals(1, ins.executeUpdate());
				// The query filters on the date just inserted, so each pass of the loop reads only
				// its own row.
				java.sql.PreparedStatement q = c.prepareStatement(
						"select d, t, ts, tz, cast(d as varchar(10)), cast(ts as varchar(30)) from dt_a where d = ?");
				q.setDate(1, new XDate(Date.valueOf(day).getTime()));
				java.sql.ResultSet rs = q.executeQuery();
				assertTrue(rs.next(), day);
				assertEquals(Date.valueOf(day), rs.getDate(1));
				assertEquals(Time.valueOf("10:20:30"), rs.getTime(2));
				assertEquals(Timestamp.valueOf(day + " 10:20:30.123"), rs.getTimestamp(3));
				assertEquals(Timestamp.valueOf(day + " 10:20:30.123"), rs.getTimestamp(4));
				// The zoned column prints its offset as unpadded hours:minutes; New York is UTC-4
				// in July and UTC-5 in January, which is why the expected suffix depends on the
				// month.
				assertEquals(day + " 10:20:30.123 " + (day.startsWith("2024-07") ? "-4:0" : "-5:0"), rs.getString(4));
				// Casting to varchar on the server shows the stored wall-clock text, without any
				// client-side conversion.
				assertEquals(day, rs.getString(5));
				assertEquals(day + " 10:20:30.123", rs.getString(6));
			}
		} finally {
			// Restoring the zone and resetting H2's cached calendar keeps later tests from running
			// in New York time.
			TimeZone.setDefault(machine);
			DateTimeUtils.resetCalendar();
		}
	}

	@Test
	void zoneOffsetsAtTheInstant() throws Exception {
		TimeZone machine = TimeZone.getDefault();
		try (java.sql.Connection c = connect()) {
			// One statement mixes bound dates and times with literals of every temporal kind, so a
			// single execute per zone checks both directions of conversion.
			java.sql.PreparedStatement q = c.prepareStatement("select cast(? as varchar(10)), cast(? as varchar(10)), cast(? as varchar(8)), "
					+ "cast(? as varchar(8)), time '01:02:03', time '13:45:07', timestamp '2024-03-10 03:30:00', "
					+ "timestamp '2024-03-31 01:30:00', timestamp '2024-10-27 01:30:00', timestamp with time zone '2024-01-15 10:20:30+00', "
					+ "timestamp '1965-05-05 10:20:30', time with time zone '01:00:00+08:00'");
			// Two zones have no daylight saving and two do; the literal timestamps fall on days
			// when New York or Berlin switch daylight saving, and each must come back with the
			// same wall-clock fields in every zone.
			for (String zone : new String[] { "Asia/Shanghai", "Asia/Singapore", "America/New_York", "Europe/Berlin" }) {
				TimeZone.setDefault(TimeZone.getTimeZone(zone));
				DateTimeUtils.resetCalendar();
				// Date.valueOf gives local midnight, which is then read through a UTC calendar. In
				// Shanghai that is 16:00 UTC on the previous day, so the server sees 1965-05-04.
				// In New York it is 05:00 UTC on the same day, so the server sees 1965-05-05.
				q.setDate(1, Date.valueOf("1965-05-05"), java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")));
				// This value is built from the millis of a local evening before 1970, so the
				// millis are negative; it must still read back as that local day.
				q.setDate(2, new Date(Timestamp.valueOf("1969-12-31 18:00:00").getTime()));
				q.setTime(3, Time.valueOf("00:30:00"));
				// A Time made from a full timestamp's millis must reach the server as its time of
				// day only.
				q.setTime(4, new Time(Timestamp.valueOf("2024-07-01 10:20:30").getTime()));
				java.sql.ResultSet rs = q.executeQuery();
				assertTrue(rs.next());
				assertEquals(zone.startsWith("America") ? "1965-05-05" : "1965-05-04", rs.getString(1), zone);
				assertEquals("1969-12-31", rs.getString(2), zone);
				assertEquals("00:30:00", rs.getString(3), zone);
				assertEquals("10:20:30", rs.getString(4), zone);
				assertEquals(Time.valueOf("01:02:03"), rs.getTime(5), zone);
				assertEquals(Time.valueOf("13:45:07"), rs.getTime(6), zone);
				assertEquals(Timestamp.valueOf("2024-03-10 03:30:00"), rs.getTimestamp(7), zone);
				assertEquals(Timestamp.valueOf("2024-03-31 01:30:00"), rs.getTimestamp(8), zone);
				assertEquals(Timestamp.valueOf("2024-10-27 01:30:00"), rs.getTimestamp(9), zone);
				// A timestamp with offset +00 prints as '+0:0', whatever the default zone is.
				assertEquals("2024-01-15 10:20:30.0 +0:0", rs.getString(10), zone);
				// the time of day of a value before 1970, or past midnight at its offset, still falls on 1970-01-01
				assertEquals(Time.valueOf("10:20:30"), rs.getTime(11), zone);
				assertEquals(Time.valueOf("01:00:00"), rs.getTime(12), zone);
			}
		} finally {
			TimeZone.setDefault(machine);
			DateTimeUtils.resetCalendar();
		}
	}

	@Test
	void negativeIntervalsKeepTheirSign() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.ResultSet rs = c.createStatement().executeQuery("select interval '-2-7' year to month, interval '-5:06' hour to minute, "
					+ "interval '-0.5' second, interval '-0:30' hour to minute, interval '-0 5' day to hour, interval '-0:30' minute to second, "
					+ "interval '-0 0:30' day to minute, interval '-0 0:0:30' day to second, interval '-0:0:30' hour to second");
			assertTrue(rs.next());
			assertEquals("-2-7", rs.getString(1));
			// getInt on a year-to-month interval gives total months, -(2*12+7) = -31; on
			// hour-to-minute it gives total minutes, -(5*60+6) = -306.
			assertEquals(-31, rs.getInt(1));
			assertEquals("-5:6", rs.getString(2));
			assertEquals(-306, rs.getInt(2));
			// Seconds print with six fraction digits, and minutes and hours print unpadded, which
			// is why '-5:06' comes back as '-5:6'.
			assertEquals("-0.500000", rs.getString(3));
			assertEquals("-0:30", rs.getString(4));
			assertEquals("-0 5", rs.getString(5));
			assertEquals("-0:30.000000", rs.getString(6));
			assertEquals("-0 0:30", rs.getString(7));
			assertEquals("-0 0:0:30.000000", rs.getString(8));
			assertEquals("-0:0:30.000000", rs.getString(9));
		}
	}
}
