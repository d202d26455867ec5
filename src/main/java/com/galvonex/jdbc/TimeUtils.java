package com.galvonex.jdbc;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {
    static Date loadDate( byte[] dat, int rh_type  )
    {
    	long t;
    	// DATE counts days, e.g. 1 becomes 86400000 ms.
    	if (rh_type == TypesUtil.DATE) /* 自1970年以来过去的天数*/
    		t = JdbcUtils.loadI4(dat, 0) * 86400000L;
    	else
    		t = JdbcUtils.loadI8(dat, 0);
    	
		// The zone's offset at that local midnight is removed, daylight saving included.
		t-=TimeZone.getDefault().getOffset(t-TimeZone.getDefault().getRawOffset());
		return new Date( t );
    }

    static Time loadTime( byte[] dat, int rh_type )
    {
    	int tz=0;
    	int tt;

    	if (rh_type == TypesUtil.TIME) { /* 自0点以来过去的毫秒*/
    		tt = JdbcUtils.loadI4(dat, 0);
    	}
        else if(rh_type == TypesUtil.TIME_TZ )			/* 自0点以来过去的毫秒,带时区 */
        {
        	tt = JdbcUtils.loadI4(dat, 0);
			tz = JdbcUtils.loadI2(dat, 4);
			// TIME_TZ adds the stored offset in minutes, e.g. 480 adds 28800000 ms.
			tt += tz * 60 * 1000;
        }
		else if(rh_type == TypesUtil.DATETIME ) 			/* 自1970年以来过去的毫秒*/
		{
			long tt1 = JdbcUtils.loadI8(dat, 0);
			// Keeps only the time of day modulo one day, e.g. 90000000 becomes 3600000.
			tt1 = tt1 % (24 * 3600 * 1000L);
			tt = (int)tt1;
		}
		else if(rh_type == TypesUtil.DATETIME_TZ) 			/* 自1970年以来过去的微秒*/
		{
			long tt1 = JdbcUtils.loadI8(dat, 0)/1000;
			tz = JdbcUtils.loadI2(dat, 8);
			tt1 = tt1 + tz * 60 * 1000;
			tt1 = tt1 % (24 * 3600 * 1000L);
			tt = (int)tt1;
		}
        else
            return new Time(0);
        
        // Into one day, so a value before 1970 or a zone offset past midnight stays on 1970-01-01.
        tt = Math.floorMod(tt, 24 * 3600 * 1000);
        // The zone's offset at that instant of 1970-01-01, so the Time reads as its text.
        tt-=TimeZone.getDefault().getOffset(tt-TimeZone.getDefault().getRawOffset());
        return new Time(tt);
    }

	static Timestamp loadStamp(byte[] dat, boolean use_tz) {
		long t = 0;
		int date = 0;
		int tz = 0;
		// The length decides the layout: 4 bytes days, 8 bytes milliseconds, otherwise
		// microseconds plus a 2-byte minute offset at byte 8.
		if (dat.length == 4) {
			date = JdbcUtils.loadI4(dat, 0);
			t = date * 86400000L;
		} else {
			if (dat.length == 8)
				t = JdbcUtils.loadI8(dat, 0);
			else {
				t = JdbcUtils.loadI8(dat, 0) / 1000;
				tz = JdbcUtils.loadI2(dat, 8);
				t += tz * 60 * 1000;
			}
		}

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(t - cal.getTimeZone().getRawOffset());
		// Uses the default zone's offset at the instant of that wall clock, so daylight saving is included.
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		return new Timestamp(t - zoneOffset - dstOffset);
	}

    static int dateToI4( Date x )
    {
		// Inverse of loadDate: adds the zone's offset at that instant and counts whole days down.
		long t=x.getTime()+TimeZone.getDefault().getOffset(x.getTime());
		return (int)Math.floorDiv(t, 24*60*60*1000L);
    }

    static long stampToI8( Timestamp x )
    {
		return x.getTime()+TimeZone.getDefault().getOffset(x.getTime());
    }

    static int timeToI4( Time x )
    {
		return (int)((x.getTime()+TimeZone.getDefault().getOffset(x.getTime()))%(24*3600*1000L));
    }

    static String  tzToString(short tz)
    {
    	String timeZon =null;
    	int minute = 0;
    	int hours = 0;
    	// Minutes are not zero-padded, e.g. 330 gives "+5:30" and 0 gives "+0:0".
    	if(tz >= 0)
		{
			minute = tz % 60;
			hours = tz / 60;
			timeZon = new StringBuilder("+").append(hours)
					.append(":").append(minute).toString();
		}
		else
		{
			tz=(short)(0-tz);
			minute = tz % 60;
			hours = tz / 60;
			timeZon = new StringBuilder("-").append(hours)
					.append(":").append(minute).toString();
		}
    	return timeZon;
    }

	static String loadInterval(byte[] dat, int rh_type) {
		switch (rh_type) {
		case TypesUtil.INTERVAL_Y2M: {
			int allDate = JdbcUtils.loadI4(dat, 0);
			String prefix = "+";
			// 负数或正数
			if (allDate < 0) {
				prefix = "-";
			}
			// 取绝对值，以月为单位
			allDate = Math.abs(allDate);
			// INTERVAL_Y2M is a month count, e.g. -14 gives "-1-2".
			int m = allDate % 12;
			int y = allDate / 12;
			return prefix + y + "-" + m;
		}
		case 10:
		case 11:
		case 13: {
			long msCount = JdbcUtils.loadI8(dat, 0);
			long second = msCount / 1000;// 秒
			int mssecond1 = (int) (msCount % 1000);
			long minute = second / 60;// 分钟
			int second1 = (int) (second % 60);
			long hour = minute / 60;// 小时
			int minute1 = (int) (minute % 60);
			long day = hour / 24;// 天
			int hour1 = (int) (hour % 24);
			// Months are fixed at 30 days and years at 12 months; only the year keeps the sign.
			long month = day / 30;// 月
			int day1 = (int) (day % 30);
			long year = month / 12;// 年
			int month1 = (int) (month % 12);

			return year + "-" + Math.abs(month1) + "-"
					+ Math.abs(day1) + " " + Math.abs(hour1) + ":"
					+ Math.abs(minute1) + ":" + Math.abs(second1) + "."
					+ Math.abs(mssecond1);
		}
		case TypesUtil.INTERVAL_Y:
			return String.valueOf(JdbcUtils.loadI4(dat, 0));
		case TypesUtil.INTERVAL_M:
			return String.valueOf(JdbcUtils.loadI4(dat, 0));
		case TypesUtil.INTERVAL_D:
			return String.valueOf(JdbcUtils.loadI4(dat, 0));
		case TypesUtil.INTERVAL_D2H: {
			// 天-小时
			int allHourD2H = JdbcUtils.loadI4(dat, 0);
			// The sign goes in front of the absolute fields, e.g. -25 hours gives "-1 1" and -5 gives "-0 5".
			int realHour = allHourD2H % 24;
			int realDay = allHourD2H / 24;
			return (allHourD2H < 0 ? "-" : "") + Math.abs(realDay) + " " + Math.abs(realHour);
		}
		case TypesUtil.INTERVAL_H:
			return String.valueOf(JdbcUtils.loadI4(dat, 0));
		case TypesUtil.INTERVAL_D2M: {
			// 日-小时-分钟
			int allMinute = JdbcUtils.loadI4(dat, 0);
			int allHour = allMinute / 60;
			int minuteD2M = allMinute % 60;// 分钟
			int hourD2M = allHour % 24;// 小时
			int dayD2M = allHour / 24;// 日
			return (allMinute < 0 ? "-" : "") + Math.abs(dayD2M) + " " + Math.abs(hourD2M) + ":"
					+ Math.abs(minuteD2M);
		}
		case TypesUtil.INTERVAL_H2M: {
			// 小时-分钟
			int allMinuH2M = JdbcUtils.loadI4(dat, 0);
			int realHourH2M = allMinuH2M / 60;
			int realMinuH2M = allMinuH2M % 60;
			return (allMinuH2M < 0 ? "-" : "") + Math.abs(realHourH2M) + ":" + Math.abs(realMinuH2M);
		}
		case TypesUtil.INTERVAL_MI:
			return String.valueOf(JdbcUtils.loadI4(dat, 0));
		case TypesUtil.INTERVAL_D2S: {
			//日-小时-分钟-秒
			long usD2S = JdbcUtils.loadI8(dat, 0);
			long allSecond = usD2S / 1000000;//秒
			long allSecondAbs=Math.abs(allSecond);
			String microsD2S;
	    	if(usD2S==0) {
				microsD2S="000000";
			}else {
				// The fraction is the microseconds below one second as six digits, e.g. 1500000
				// gives seconds "1" and fraction "500000", and 5 gives "000005".
				microsD2S=String.valueOf(1000000 + Math.abs(usD2S % 1000000)).substring(1);
			}			
			long allMin = allSecondAbs / 60;//分钟
			long realSeconds = allSecondAbs % 60;//秒
			long mins=allMin%60;//分钟
			long hours=(allMin/60)%24;//小时
			// The sign goes in front of the absolute fields.
			long days=allSecondAbs/86400;//天
			return (usD2S < 0 ? "-" : "") + days + " " + hours + ":" + mins + ":" + realSeconds
					+ "." + microsD2S;
		}
		case TypesUtil.INTERVAL_H2S: {
			// 小时-分钟-秒
			long usH2S = JdbcUtils.loadI8(dat, 0);
			long all_seH2S = usH2S / 1000000;
			long all_seH2S_abs=Math.abs(all_seH2S);
			String microsH2S = String.valueOf(1000000 + Math.abs(usH2S % 1000000)).substring(1);
			long allminuH2S = all_seH2S_abs/ 60;
			int real_seH2S = (int)all_seH2S_abs % 60;
			int minuH2S = (int)allminuH2S % 60;
			int hourH2S = (int)all_seH2S_abs / 60 / 60;
			return (usH2S < 0 ? "-" : "") + hourH2S + ":" + minuH2S + ":" + real_seH2S + "."
					+ microsH2S;
		}
		case TypesUtil.INTERVAL_M2S: {
			// 分钟-秒
			long usM2S = JdbcUtils.loadI8(dat, 0);
			long all_seM2S = usM2S / 1000000;
			long all_seM2S_abs=Math.abs(all_seM2S);
			String microsM2S = String.valueOf(1000000 + Math.abs(usM2S % 1000000)).substring(1);
			long real_seM2S = all_seM2S_abs % 60;
			int minuM2S = (int)all_seM2S_abs / 60;
			return (usM2S < 0 ? "-" : "") + minuM2S + ":" + real_seM2S + "." + microsM2S;
		}
		case TypesUtil.INTERVAL_S: {
			// 秒
			long usS = JdbcUtils.loadI8(dat, 0);
			long real_seS = usS / 1000000;
			String microsS = String.valueOf(1000000 + Math.abs(usS % 1000000)).substring(1);
			return (usS < 0 ? "-" : "") + Math.abs(real_seS) + "." + microsS;
		}
		default:
			return null;
		}
	}
    
	public static String getTimeStamp_TZ(byte[] bytes) throws SQLException
    {
    	Timestamp tt = loadStamp(bytes, false);
        // The offset sits at byte 8 after the 8-byte microsecond value, as loadStamp reads it.
        short tz = JdbcUtils.loadI2(bytes,8); //带时区
        String times = tt.toString();
        String timeZon = tzToString(tz);
		return new StringBuilder(times).append(" ").append(timeZon)
				.toString();
    }
    
	public static String getTime_TZ(byte[] bytes) throws SQLException
    {
    	Time tt = loadTime(bytes,TypesUtil.TIME_TZ);
        // Time-with-zone layout is 4 bytes of milliseconds followed by a 2-byte minute offset.
        short tz = JdbcUtils.loadI2(bytes,4); //带时区
        String times = tt.toString();
        String timeZon = tzToString(tz);
        return new StringBuilder(times).append(" ").append(timeZon)
				.toString();
    }
}
