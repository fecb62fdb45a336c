package lorvolio;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Utility class providing date formatting and manipulation functions.
 * 
 */
public class DateUtility 
{


  /**
   * Computes the elapsed time since the specified start time and the 
   * current time.
   * 
   * @param startTimeMillis the start time for the elapsed time
   * @returns a formatted elapsed time string
  **/
  public static String computeElapsedTime( long startTimeMillis )
  {
    return computeElapsedTime( startTimeMillis, System.currentTimeMillis() );
  }

  /**
   * Computes the elapsed time since the specified start time and the specified end time.
   * 
   * @param startTimeMillis the start time for the elapsed time
   * @param endTimeMillis the end time for the elapsed time
   * @returns a formatted elapsed time string
  **/
  public static String computeElapsedTime( long startTimeMillis, long endTimeMillis )
  {
    // A negative difference, with the end before the start, falls into the millisecond branch
    // below and prints as a negative count.
    long elapsedMillis = endTimeMillis - startTimeMillis;
    // Tiers: under 1 s prints milliseconds, under 5 s decimal seconds (2500 gives "2.5 seconds"),
    // under 60 s whole rounded seconds (12600 gives "13 seconds"), otherwise h:mm:ss.
    if( elapsedMillis < 1000 )
      return formatElapsedMiliseconds( elapsedMillis );
    if( elapsedMillis < 60000 )
      return formatElapsedSeconds( elapsedMillis, (elapsedMillis < 5000) );

    return formatElapsedHours( elapsedMillis );
  }

  /**
   * Returns the current date in the specified format.
   * 
   * @param dateFormat the date format specifier
   * @returns the formatted current date
  **/
  public static String formatCurrentDate( String dateFormat )
  {
    return formatDate( new Date(), dateFormat );
  }

  /**
   * Returns the specified date, formatted according to the specified format.
   * 
   * @param date the Date to be formatted
   * @param dateFormat the date format specifier
   * @returns the formatted date, or an empty string if the date is null
  **/
  public static String formatDate( Date date, String dateFormat )
  {
    if( date == null )
      return "";
    SimpleDateFormat sdf = null;
    sdf = new SimpleDateFormat( dateFormat );
    return sdf.format( date );
  }

  /**
   * Returns an elapsed time in miliseconds as a String
   * in h:mm:ss format
  **/
  public static String formatElapsedHours( long elapsedMillis )
  {
    String strElapsedMin, strElapsedSec;
    long elapsedMin, elapsedSec;
    elapsedSec = Math.round( elapsedMillis / 1000.0 );
    // Worked example: 3725000 ms gives 3725 s, 62 min and 1 h. The remainders 5 and 2 are
    // zero-padded to "1:02:05 (h:mm:ss)". Hours are not wrapped at 24.
    elapsedMin = elapsedSec / 60;
    long elapsedHrs = elapsedMin / 60;
    strElapsedSec = Long.toString( elapsedSec % 60 );
    strElapsedMin = Long.toString( elapsedMin % 60 );
    if( strElapsedSec.length() < 2 )
      strElapsedSec = "0" + strElapsedSec;
    if( strElapsedMin.length() < 2 )
      strElapsedMin = "0" + strElapsedMin;
    return Long.toString(elapsedHrs) + ":"  + strElapsedMin + ":" +  
       strElapsedSec + " (h:mm:ss)";
  }

  /**
   * Returns an elapsed time in miliseconds as a String
   * in milisecond format.
  **/
  public static String formatElapsedMiliseconds( long elapsedMillis )
  {
    return Long.toString( elapsedMillis ) + " miliseconds";
  }

  /**
   * Returns an elapsed time in miliseconds as a String
   * in seconds format.
  **/
  public static String formatElapsedSeconds( long elapsedMillis, boolean isDecimal )
  {
    // Dividing by 1000.0 keeps the fraction, where integer division would drop it.
    double elapsedSeconds = elapsedMillis / 1000.0;
    if( isDecimal )
      return Double.toString( elapsedSeconds ) + " seconds";
    // Math.round rounds half up, so 4500 ms reads "5 seconds" when isDecimal is false.
    return Integer.toString( (int) Math.round( elapsedSeconds )) + " seconds";
  }

  /**
   * Returns the current day of the month.
  **/
  public static int getCurrentDayOfMonth()
  {
    Calendar calendar = Calendar.getInstance();
    // Uses the default time zone and locale, and the day is 1-based.
    return calendar.get( Calendar.DAY_OF_MONTH );
  }

  /**
   * Returns the hour of the current day.
  **/
  public static int getCurrentHourOfDay()
  {
    Calendar calendar = Calendar.getInstance();
    // HOUR_OF_DAY is the 24-hour clock, 0 to 23.
    return calendar.get( Calendar.HOUR_OF_DAY );
  }

  /**
   * Returns the Date for the specified offset from the 
   * current date.
   *
   * @param offset offset of the date from the current
   * @param offsetType type of offset unit:
   * 's' second, 'm' minute, 'h' hour, 'D' day, 'M' month, 'Y' year
   * @returns offset date from the current date
  **/
  public static Date getOffsetDate( int offset, char offsetType )
  {
    Calendar offsetDate = Calendar.getInstance();
    // The unit letters are case-sensitive: 'm' is minutes and 'M' is months. Any other letter adds
    // nothing, and the current time is returned.
    switch( offsetType )
    {
    case 's':
      offsetDate.add( Calendar.SECOND, offset );
      break;
    case 'm':
      offsetDate.add( Calendar.MINUTE, offset );
      break;
    case 'h':
      offsetDate.add( Calendar.HOUR_OF_DAY, offset );
      break;
    case 'D':
      offsetDate.add( Calendar.DAY_OF_YEAR, offset );
      break;
    case 'M':
      // Calendar.add keeps the day within the new month, so Jan 31 plus one month lands on the
      // last day of February.
      offsetDate.add( Calendar.MONTH, offset );
      break;
    case 'Y':
      offsetDate.add( Calendar.YEAR, offset );
      break;
    }
    return offsetDate.getTime();
  }

  /**
   * Returns the number of seconds since midnight for the specified date.
  **/
  public static long getSecondsSinceMidnight( Date time )
  {
    Calendar calendar = null;
    calendar = Calendar.getInstance();
    calendar.setTime( time );
    // The result runs 0 to 86399 in the default time zone, and milliseconds are dropped.
    return( 3600 * calendar.get( Calendar.HOUR_OF_DAY )
            + 60 * calendar.get( Calendar.MINUTE )
               + calendar.get( Calendar.SECOND ));
  }

  /**
   * Determines whether the specified time is within the specified 
   * time range. A range whose start time of day is not earlier than
   * its end time of day is taken to wrap around midnight.
   * 
   * @param time the time to be checked
   * @param startRangeTime the start time of the range
   * @param endRangeTime the end time of the range - must be 
   *                     within 24 hours of range start time
   * @return whether the time is within range
  **/
  public static boolean isTimeWithinRange( Date time, Date startRangeTime, Date endRangeTime  )
  {
    long timeSeconds = 0, startSeconds = 0, endSeconds = 0;
    boolean isInRange = false;
    timeSeconds = getSecondsSinceMidnight( time );
    startSeconds = getSecondsSinceMidnight( startRangeTime );
    endSeconds = getSecondsSinceMidnight( endRangeTime );
    // Only times of day are compared, so dates are ignored. Both ends are inclusive.
    if( startSeconds < endSeconds )
    {
      if( timeSeconds >= startSeconds && timeSeconds <= endSeconds )
        isInRange = true;
    }
    else
    {
      // Wrapping range, e.g. 22:00 to 06:00: 23:00 and 05:00 are in, 12:00 is out. Equal start and
      // end times accept every time.
      if( timeSeconds >= startSeconds || timeSeconds <= endSeconds )
        isInRange = true;
    }
    return isInRange;
  }

}
