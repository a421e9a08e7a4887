/*
 * Formats Joda DateTime values as a clock time or a coarse elapsed time, returning "?" for null.
 */
package fr.nornetor.core.utils;

import com.github.mathieudebrito.utils.Logs;

import org.joda.time.DateTime;

public class DateTimes {
	
	public static String toHoursAndMinutes(DateTime dateTime){
		if(dateTime == null){
			return "?";
		}else{
			// HH is hour of day 0-23, so 14:07 gives "14h07" and 00:05 gives "00h05".
			return dateTime.toString("HH'h'mm");
		}
	}

	public static String toTimeSinceNow(DateTime dateTime){
		String s;
		if(dateTime == null){
			return "?";
		}else{
			DateTime now = new DateTime();
			// Subtracting the instant's millis from now gives a DateTime whose millis equal the
			// elapsed milliseconds.
			DateTime timeSinceNow = now.minus(dateTime.getMillis());
			Logs.method(DateTimes.class, "param:" + DateTimes.toHoursAndMinutes(dateTime) + ", now:" + DateTimes.toHoursAndMinutes(now) );
			if(dateTime.isAfter(new DateTime().minusMinutes(1))){
				// Seconds get one added, so 30.4 s gives "31 sec"; the other branches truncate, so
				// 119 minutes gives "1 h".
				s = timeSinceNow.getMillis()/1000 + 1 + " sec";
			}else if(dateTime.isAfter(new DateTime().minusHours(1))){
				s = timeSinceNow.getMillis()/(1000*60) + " min";
			}else if(dateTime.isAfter(new DateTime().minusDays(1))){
				s = timeSinceNow.getMillis()/(1000*60*60) + " h";
			}else{
				s = timeSinceNow.getMillis()/(1000*60*60*24) + " j";
			}
			return s;
		}
	}
}
