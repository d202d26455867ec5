/*
 * Extends Timestamp with a second Timestamp, ts, which toString, getTime, getNanos and the compare
 * and equals methods delegate to, plus calendar fields read by package code. The millisecond
 * constructor and setTime set the superclass, split the instant into fields through seperateTime
 * and rebuild ts, while the field constructor stores its arguments as given. The package setters
 * change only the cached fields, never ts or the superclass. valueOf is a separate static parser
 * of timestamp text.
 */
package com.galvonex.jdbc;

import java.sql.Timestamp;
import java.util.Date;

public class XTimeStamp extends Timestamp
{
	/**
	 * Holds the millis given to seperateTime, then whole seconds, floored for negative input; it
	 * stays 0 after the field constructor, and setNanos picks its branch on it.
	 */
	private long t = 0 ;
	private Date ts ;
	/**
	 * After seperateTime, m and d are 1-based and ms is the millisecond remainder from 0 to 999;
	 * the field constructor and setNanos put a nanos value in ms instead.
	 */
	int y , m , d , h , n , se, ms;
	int leapDays;				//data to year 1970/1/1 may be -477(the value include whether leap year)
	String timeString;
	int s , cycles , daysLeft ;
	/**
	 * Days before each month, with the year length last; row 1 is for leap years, and day-of-year
	 * x falls in month m when row[m] < x <= row[m+1].
	 */
	static final int [][] mtod = { { 0 , 31 , 59, 90, 120 , 151 , 181 , 212 , 243 , 273 , 304 , 334 , 365 } ,
		{ 0 , 31 , 60, 91, 121 , 152 , 182 , 213 , 244 , 274 , 305 , 335 , 366 } } ;
	static final int [] month_days = { 0 , 31 , 28 , 31 , 30 , 31 , 30 , 31 , 31 , 30 , 31 , 30 , 31 } ;


	public XTimeStamp( long xt )
	{
		super( xt ) ;
		seperateTime( xt ) ;
		ts = new Timestamp( xt ) ;		
	}

	public XTimeStamp( int year , int month , int date , int hour , int minute , int second , int nanos )
	{
		// Fields are stored as passed, but the superclass and ts are built with year - 1900 and
		// month - 1, so callers pass a calendar year and a 1-based month here.
		super( year - 1900 , month - 1 , date , hour , minute , second , nanos ) ;
		y = year ;
		m = month ;
		d = date ;
		h = hour ;
		n = minute ;
		se = second ;
		ms = nanos ;
		ts = new Timestamp( this.y - 1900 , this.m - 1 , this.d , this.h , this.n , this.se , this.ms ) ;
	}

	public String toString()
	{
		return ts.toString() ;
	}

	/**
	 * Splits on '-', then ' ', then ':' and '.', so the text must read yyyy-mm-dd hh:mm:ss with an
	 * optional fraction; a date with no time, or a time without seconds, leaves hj below 2 and is
	 * rejected.
	 */
	public static Timestamp valueOf( String ts )
	{
		int [] dd = new int [3] ;
		int [] hh = new int [4] ;						//hh[3] is nanosecond 
		int i = 0 ;
		int dj = 0 ;
		int hj = 0 ;
		
		try
		{
			while ( ( i = ts.indexOf( "-" ) ) != -1 )
			{
				dd[dj] = Integer.parseInt( ts.substring( 0 , i ).trim() ) ;
				ts = ts.substring( i + 1 ) ;
				dj += 1 ;
			}

			if ( ( i = ts.indexOf( " " ) ) != -1 )
			{
				if ( dj != 0 )
				{
					dd[dj] = Integer.parseInt( ts.substring( 0 , i ).trim() ) ;
					ts = ts.substring( i + 1 ) ;
				}
				
				while ( ( i = ts.indexOf( ":" ) ) != -1 )
				{
					hh[hj] = Integer.parseInt( ts.substring( 0 , i ).trim() ) ;
					ts = ts.substring( i + 1 ) ;
					hj += 1 ;
				}
				
				if ( hj != 0 )
				{
					if ( ( i = ts.indexOf( "." ) ) != -1 )
					{
						hh[hj] = Integer.parseInt( ts.substring( 0 , i ).trim() ) ;
						// The fraction is padded to nine digits, so ".5" gives 500000000 nanos.
						hh[3] = Integer.parseInt( ( ts.substring( i + 1 ).trim() + "000000000" ).substring( 0 , 9 ) ) ;
					}
					else
						hh[hj] = Integer.parseInt( ts.trim() ) ;
				}
			}
			else
			{
				if ( dj != 0 )
					dd[dj] = Integer.parseInt( ts.trim()  ) ;
			}
		}
		catch ( NumberFormatException nfe )
		{
			throw new IllegalArgumentException( "给定字串不是 JDBC 日期转义形式" );
		}

		if ( ( dj != 2 ) || ( hj < 2 ) )
			throw new IllegalArgumentException( "给定字串不是 JDBC 日期转义形式" );

		return new Timestamp( dd[0] - 1900 , dd[1] - 1 , dd[2] , hh[0] , hh[1] , hh[2] , hh[3] );
	}

	public boolean after( Timestamp ts )
	{
		return this.ts.after( ts ) ;
	}

	public boolean before( Timestamp ts )
	{
		return this.ts.before( ts ) ;
	}

	public int compareTo( Date d )
	{
		return ts.compareTo( d ) ;
	}

	public int compareTo( Timestamp ts )
	{
		return this.ts.compareTo( ts ) ;
	}

	public boolean equals( Object obj )
	{
		return ts.equals( obj ) ;
	}

	public boolean equals( Timestamp ts )
	{
		return this.ts.equals( ts ) ;
	}

	public int getNanos()
	{
		return ( ( Timestamp ) ts ).getNanos() ;
	}

	public long getTime()
	{
		return ts.getTime() ;
	}

	/**
	 * The superclass always takes n; ts is patched in place when t is non-zero and otherwise
	 * rebuilt from the cached fields, which also happens for an instant of 0 to 999 ms, since
	 * seperateTime leaves t at 0 there.
	 */
	public void setNanos( int n )
	{
		super.setNanos( n ) ;
		if ( this.t != 0 )
		{
			this.ms = n ;
			( ( Timestamp ) this.ts ).setNanos( n ) ;
		}
		else
		{
			this.ms = n ;
			this.ts = new Timestamp( this.y - 1900 , this.m - 1 , this.d , this.h , this.n , this.se , this.ms ) ;
		}
	}

	public void setTime( long xt )
	{
		super.setTime( xt ) ;
		seperateTime( xt ) ;
		ts = new Timestamp( xt ) ;
	}

	private boolean isLeapYear( int y )
	{
		boolean f ;
		if ( ( y % 400 != 0 ) && ( ( y % 4 != 0 ) || ( y % 100 == 0 ) ) )
			f = false ;
		else
			f = true ;
		return f ;
	}

	/**
	 * Floors the millis into days since 1970 and the second of the day, estimates the year from
	 * 400-, 100- and 4-year blocks, then measures the day from that year's first day and moves the
	 * year by one if it falls outside. Worked case xt = -1: ms 999, s 86399, d -1, y 1969,
	 * day-of-year 365, giving month 12, day 31, 23:59:59.
	 */
	private void seperateTime( long xt )
	{
		this.t = xt ;
		if ( this.t >= 0 )
		{
			this.ms = ( int ) ( this.t % 1000 ) ;
			this.t /= 1000 ;
			s = ( int ) ( this.t % ( 60 * 60 * 24 ) ) ;
			this.d = ( int ) ( this.t / ( 60 * 60 * 24 ) ) ;
			this.cycles = this.d / 146097 ;
			this.daysLeft = this.d % 146097 ;
			this.y = 1970 + this.cycles * 400 ;
			this.cycles = this.daysLeft / 36524 ;
			this.daysLeft = this.daysLeft % 36524 ;
			this.y += 100 * this.cycles ;
			this.cycles = this.daysLeft / 1461 ;
			this.daysLeft = this.daysLeft % 1461 ;
			this.y += 4 * this.cycles ;
			// Years in a 4-year block from 1970 run 365, 365, 366 and 365 days, so 365, 730 and
			// 1096 days mark the year boundaries.
			if ( this.daysLeft > 1096 ) {
				this.y += 3 ;
			}
			if ( ( this.daysLeft > 730 ) && ( this.daysLeft <= 1096 ) ) {
				this.y += 2 ;
			}
			if ( ( this.daysLeft > 365 ) && ( this.daysLeft <= 730 ) ) {
				this.y += 1 ;
			}
			// A zero remainder backs the estimate off a year; xt = 0 reaches y 1969 here, has d
			// 366 after the +1 below, and rolls over to y 1970, day 1.
			if ( this.daysLeft == 0 ) {
				this.y -= 1 ;
			}

			// Counts leap years from year 1 to y - 1; subtracting 477, the count up to 1969 (492 -
			// 19 + 4), leaves those from 1970 on, so d becomes the 0-based day within y.
			this.leapDays = ( ( this.y - 1 ) / 4 - ( this.y - 1 ) / 100 + ( this.y - 1 ) / 400 ) ;
			this.leapDays -= 477 ;
			this.d -= 365 * ( this.y - 1970 ) + this.leapDays ;
		}
		else
		{
			// Java's / and % truncate toward zero, so a non-zero remainder is raised by 1000 and
			// the seconds lowered by one: xt = -1 gives 999 ms in second -1.
			this.ms = ( int ) ( this.t % 1000 ) ;
			this.t /= 1000 ;
			if ( this.ms != 0 ) {
				this.ms += 1000 ;
				this.t -= 1 ;
			}
			this.s = ( int ) ( this.t % ( 60 * 60 * 24 ) ) ;
			this.d = ( int ) ( this.t / ( 60 * 60 * 24 ) ) ;
			if ( this.s != 0 ) {
				this.s += 60 * 60 * 24 ;
				this.d -= 1 ;
			}
			this.cycles = this.d / 146097 ;
			this.daysLeft = this.d % 146097 ;
			
			this.y = 1969 + this.cycles * 400 ;
			this.cycles = this.daysLeft / 36524 ;
			this.daysLeft = this.daysLeft % 36524 ;
			this.y += 100 * this.cycles ;
			this.cycles = this.daysLeft / 1461 ;
			this.daysLeft = this.daysLeft % 1461 ;
			this.y += 4 * this.cycles ;
			if ( this.daysLeft < -1096 ) {
				this.y -= 3 ;
			}
			if ( ( this.daysLeft < -731 ) && ( this.daysLeft >= -1096 ) ) {
				this.y -= 2 ;
			}
			if ( ( this.daysLeft < -365 ) && ( this.daysLeft >= -731 ) ) {
				this.y -= 1 ;
			}

			if ( this.daysLeft == 0 ) {
				this.y += 1 ;
			}
			this.leapDays = ( this.y / 4 - this.y / 100 + this.y / 400 ) ;
			this.leapDays -= 477 ;
			this.d -= 365 * ( this.y + 1 - 1970 ) + this.leapDays ;

			// In this branch leapDays counts through y itself and d is first measured from the
			// first day of y + 1, so adding y's length makes it the 0-based day within y.
			this.d += isLeapYear( this.y ) ? 366 : 365 ;
		}

		if ( this.d < 0 )
		{
			this.y -= 1 ;
			this.d += isLeapYear( this.y ) ? 366 : 365 ;
		}

		this.d += 1 ;
		if ( isLeapYear( this.y ) )
		{
			if ( this.d > 366 )
			{
				this.d -= 366 ;
				this.y += 1 ;
			}
		}
		else
		{
			if ( this.d > 365 )
			{
				this.d -= 365 ;
				this.y += 1 ;
			}
		}		

		if ( isLeapYear( this.y ) )
		{
			for ( this.m = 0 ; this.m <= 11 ; this.m++ )
				if ( ( this.d > XTimeStamp.mtod[1][this.m] ) && ( this.d <= XTimeStamp.mtod[1][this.m + 1] ) ) {
					this.d -= XTimeStamp.mtod[1][this.m] ;
					this.m += 1 ;
					break ;
				}
		}
		else
		{
			for ( this.m = 0 ; this.m <= 11 ; this.m++ )
				if ( ( this.d > XTimeStamp.mtod[0][this.m] ) && ( this.d <= XTimeStamp.mtod[0][this.m + 1] ) ) {
					this.d -= XTimeStamp.mtod[0][this.m] ;
					this.m += 1 ;
					break ;
				}
		}

		this.h = s / 3600 ;
		this.s %= 3600 ;
		this.n = this.s / 60 ;
		this.se = this.s % 60 ;
	}

	int getDates() {
		return this.d ;
	}

	int getMonthes() {
		return this.m ;
	}

	int getYears() {
		return this.y ;
	}

	int getHour() {
		return this.h ;
	}

	int getMinute() {
		return this.n ;
	}

	int getSecond() {
		return this.se ;
	}

	void setHour( int hour ) {
		this.h = hour ;
	}

	void setMinute( int minute ) {
		this.n = minute ;
	}

	void setSecond( int second ) {
		this.se = second ;
	}

	void setDate( long xt ){
		this.t = xt ;
		seperateTime( this.t ) ;
	}
}
