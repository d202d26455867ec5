/*
 * A java.sql.Time that keeps hour, minute and second fields and delegates the date getters to an
 * XTimeStamp. The millisecond constructor splits its value with sepTime; the other builds ts from
 * h*3600000 + m*60000 + se*1000.
 */
package com.galvonex.jdbc;

import java.sql.Time;

public class XTime extends Time {

	private long t = 0;
	int h;
	int m;
	int se;
	
	int ms;
	long tt;
	
	int s;

	private XTimeStamp ts;
	
	public XTime(long time) {
		super(time);
		t = time;
		sepTime(t);
		ts = new XTimeStamp(time);
	}
	
	public XTime(int hour, int minute, int second) {
		super(hour, minute, second);
		h = hour;
		m = minute;
		se = second;
		
		ts = new XTimeStamp(h*60*60*1000+m*60*1000+se*1000);
		
	}
	
	@Override
	public int getDate() {
		return ts.getDate();
	}

	@Override
	public int getMonth() {
		return ts.getMonth();
	}

	@Override
	public int getYear() {
		return ts.getYear();
	}
	
	/**
	 * Fields are not zero-padded, so 9, 5 and 3 print as "9:5:3".
	 */
	@Override
	public String toString() {
		return h+":"+m+":"+se;
	}

	/**
	 * Requires exactly two ':' separators; unlike XDate.valueOf, zero fields are accepted.
	 */
	public static Time valueOf(String s) {
		int i = 0;
		int[] hh = new int[3];
		
		int j = 0;
		try {
			while( (i=s.indexOf(":")) != -1 ) {
				hh[j] = Integer.parseInt(s.substring(0, i).trim());
				s = s.substring(i+1);
				j++;
			}
			if( j != 0 ) {
				hh[j] = Integer.parseInt(s.trim());
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f (hh:mm:ss)");
		}

		if( j != 2 ) {
			throw new IllegalArgumentException("\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f (hh:mm:ss)");
		}
		
		return new Time(hh[0], hh[1], hh[2]);
	}

	private void sepTime(long t) {
		ms = (int) (t%1000);
		tt = t/1000;
		
		// Example: t = -1 gives ms 999, tt -1 and s 86399, so h 23, m 59, se 59.
		if( t < 0 ) { // before 1970
			if( ms != 0 ) {
				ms = 1000+ms;
				tt = tt-1;
			}
			
			s = (int) (tt%86400);
			if( s != 0 ) s = 86400 + s;
		} else { // 1970 or later
			s = (int) (tt%86400);
		}
		
		h = s / 3600;
		s %= 3600;
		m = s / 60;
		se = s % 60;
	}
}
