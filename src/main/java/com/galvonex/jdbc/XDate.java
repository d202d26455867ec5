/*
 * A java.sql.Date that keeps its own year, month and day fields, and answers time-of-day calls and
 * toString through an XTimeStamp built from the same input. The millisecond constructor derives y,
 * m and d with sepDate; the year-month-day constructor stores them as given.
 */
package com.galvonex.jdbc;

import java.sql.Date;

public class XDate extends Date {
	int y;
	int m;
	int d;

	int ms;
	long t;
	
	int s;
	int cycles;
	int daysLeft;
	
	int leapDays;
	private XTimeStamp ts;
	
	public XDate(long date) {
		super(date);
		
		t = date;
		sepDate(t);
		
		ts = new XTimeStamp(date);
	}
	
	public XDate(int year, int month, int day) {
		super(year - 1900, month - 1, day);
		y = year;
		m = month;
		d = day;
		
		ts = new XTimeStamp(y, m, d, 0,0,0,0);
			
	}

	/**
	 * java.sql.Date's own time getters and setters throw IllegalArgumentException, so these
	 * overrides delegate to ts instead.
	 */
	@Override
	public int getHours() {
		return ts.getHour();	
	}

	@Override
	public int getMinutes() {
		return ts.getMinute();
	}

	@Override
	public int getSeconds() {
		return ts.getSecond();
	}
	
	@Override
	public void setHours(int i) {
		ts.setHour(i);
	}

	@Override
	public void setMinutes(int i) {
		ts.setMinute(i);
	}

	@Override
	public void setSeconds(int i) {
		ts.setSecond(i);
	}
	
	/**
	 * Splits on '-' and builds a plain java.sql.Date, so the text a-b-c gives new Date(a-1900,
	 * b-1, c). Text with no '-' leaves every field at 0, and a 0 field or a non-numeric part
	 * throws IllegalArgumentException.
	 */
	public static Date valueOf(String s) {
		int i = 0;
		int[] hh = new int[3];

		int j = 0;
		try {
			while( (i=s.indexOf("-")) != -1 ) {
				hh[j] = Integer.parseInt(s.substring(0, i).trim());
				s = s.substring(i+1);
				j++;
			}
			if( j != 0 ) {
				hh[j] = Integer.parseInt(s.trim());
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f (yyyy-mm-dd)");
		}
		for( int k = hh.length; k > 0; k-- ) {
			if( hh[k-1] == 0 ) {
				throw new IllegalArgumentException("\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f (yyyy-mm-dd)");
			}
		}
		return new Date( hh[0]-1900, hh[1]-1, hh[2] );
	}
	
	@Override
	public String toString() {
		return ts.toString();
	}

	/**
	 * Works on raw epoch milliseconds with no time zone applied, counting whole 400-, 100- and
	 * 4-year blocks of days to estimate y, then correcting d.
	 */
	private void sepDate(long t) {
		if( t >= 0 ) { // 1970 or later
			t = t/1000;
			s = (int) (t%86400);
			d = (int) (t/86400);
			
			cycles = d/146097;
			daysLeft = d%146097;
			
			y = 1970 + (400*cycles);
			
			cycles = daysLeft/36524;
			daysLeft %= 36524;
			y += (100*cycles);
			
			cycles = daysLeft/1461;
			daysLeft %= 1461;
			y += (4*cycles);
			
			// Example: d = 1096 gives y 1972, leapDays 0 and d = 366; after d++ it is 367, which
			// is more than 366 in leap year 1972 and rolls over to y 1973, d 1.
			if( daysLeft > 1096 ) y += 3;
			if( daysLeft > 730 && daysLeft <= 1096) y += 2;
			if( daysLeft > 365 && daysLeft <= 730 ) y += 1;
			if( daysLeft == 0 ) y--;

			// 477 is the number of leap years before 1970 (492 - 19 + 4 for 1969), so leapDays
			// counts only leap days since 1970. For t = 0: y ends at 1969 and d = 365, which after
			// d++ rolls over to day 1 of 1970.
			leapDays = ((y-1)/4) - ((y-1)/100) + ((y-1)/400);
			leapDays -= 477;

			d = d-(365*(y-1970))-leapDays;
		} else { // before 1970
			ms = (int) (t%1000);
			t = t/1000;
			
			// Java's / and % round toward zero, so a negative remainder is brought into range by
			// borrowing one unit from the next larger field; t = -1 gives ms 999, s 86399, d -1,
			// and finally day 365 of 1969.
			if( ms != 0 ) {
				ms = 1000+ms;
				t = t-1;
			}
			
			s = (int) (t%86400);
			d = (int) (t/86400);
			
			if( s != 0 ) {
				s = 86400 + s;
				d = d-1;
			}
			
			cycles = d/146097;
			daysLeft = d%146097;
			
			y = 1969 + (400*cycles);
			
			cycles = daysLeft/36524;
			daysLeft %= 36524;
			y += (100*cycles);
			
			cycles = daysLeft/1461;
			daysLeft %= 1461;
			y += (4*cycles);
			
			if( daysLeft < -1096 ) y -= 3;
			if( daysLeft < -731 && daysLeft >= -1096) y -= 2;
			if( daysLeft < -365 && daysLeft >= -731) y -= 1;
			if( daysLeft == 0 ) y++;

			leapDays = (y/4) - (y/100) + (y/400);
			leapDays -= 477;
			
			d = d-(365*(y+1-1970))-leapDays;
			if(isLeapYear(y))
				d = d+366;
			else
				d = d+365;
		}
		
		if(d < 0) {
			y--;
			if(isLeapYear(y)) 
				d = d+366;
			else
				d = d+365;
		}
		
		d++;
		
		if(isLeapYear(y)) {
			if(d > 366) {
				d = d-366;
				y++;
			}
		} else {
			if(d > 365) {
				d = d-365;
				y++;
			}
		}
		
		// When a match is found, m is the 1-based month whose mtod range holds d, and d is the day
		// within it; row 1 of mtod is used in leap years, row 0 otherwise.
		if(isLeapYear(y)){
			//윤년
			for(m=0;m<=11;m++){
				if(d > XTimeStamp.mtod[1][m] && d <= XTimeStamp.mtod[1][m+1]) {
					d = d-XTimeStamp.mtod[1][m];
					m += 1;
					break;
				}
			}
		} else {
			//평년
			for(m=0;m<=11;m++){
				if(d > XTimeStamp.mtod[0][m] && d <= XTimeStamp.mtod[0][m+1]) {
					d = d-XTimeStamp.mtod[0][m];
					m += 1;
					break;
				}
			}
		}
	}

	private boolean isLeapYear(int y) {
		boolean f = false;
        if ((y % 400 == 0) ||  /*윤년*/
        	(y % 4 == 0 && y % 100 != 0))
        {
            f = true;
        }
        return f;
	}
}
