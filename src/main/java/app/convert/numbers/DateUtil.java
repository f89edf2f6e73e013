/*
 * Turns date-time strings, whose first space-separated token is year-month-day, into whole-month
 * gaps and ages. It also supplies the current instant and a day count between millisecond
 * timestamps. monthsBetween and ageInYears parse that format the same way, read an empty string as
 * year, month and day zero, and keep no state.
 */
package app.convert.numbers;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil
{
    public static TimeZone timeZone;

    static
    {
        try
        {
            timeZone = TimeZone.getDefault();
        }
        catch(Exception e)
        {
            Log.e("DateUtil", "오류발생", e);
        }
    }

    public static int monthsBetween(String before, String after) {
        int beforeDate;
        int afterDate;
        int beforeYear;
        int beforeMonth;
        int afterYear;
        int afterMonth;

        Log.d("Sub", "before:" + before + "after" + after);

        // A null argument skips this check and fails at split with a NullPointerException.
        if(!"".equals(before))
        {
            String[] beforeArr = before.split(" ");
            // Only the date token is read. Fewer than three dash parts throw
            // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
            String[] beforeFormatDate = beforeArr[0].split("-");

            beforeYear = Integer.parseInt(beforeFormatDate[0]);
            beforeMonth = Integer.parseInt(beforeFormatDate[1]);
            beforeDate = Integer.parseInt(beforeFormatDate[2]);
        }
        else
        {
            beforeYear = 0;
            beforeMonth = 0;
            beforeDate = 0;
        }

        if(!"".equals(after))
        {
            String[] afterArr = after.split(" ");
            String[] afterFormatDate = afterArr[0].split("-");

            afterYear = Integer.parseInt(afterFormatDate[0]);
            afterMonth = Integer.parseInt(afterFormatDate[1]);
            afterDate = Integer.parseInt(afterFormatDate[2]);
        }
        else
        {
            afterYear = 0;
            afterMonth = 0;
            afterDate = 0;
        }

        int yearGap = afterYear - beforeYear;
        int monthGap = afterMonth - beforeMonth;
        int dateGap = afterDate - beforeDate;

        if(yearGap == 0)
        {
            if(monthGap == 0)
            {
                // Same year and month give 0 even when the after day is earlier than the before
                // day.
                return 0;
            }
            else if(monthGap > 0)
            {
                if(dateGap >= 0)
                {
                    return monthGap;
                }
                else
                {
                    // The after day has not reached the before day, so the last month is
                    // incomplete: monthGap 2 with dateGap -16 returns 1.
                    return monthGap-1;
                }
            }
            else
            {
                return -1;
            }
        }
        else if(yearGap > 0)
        {
            if(monthGap == 0)
            {
                if(dateGap >= 0)
                {
                    return yearGap*12;
                }
                else
                {
                    return yearGap*12-1;
                }
            }
            else
            {
                if(dateGap >= 0)
                {
                    return yearGap*12+monthGap;
                }
                else
                {
                    // For example yearGap 2, monthGap -2 and dateGap -10 give 24 - 2 - 1 = 21.
                    return yearGap*12+monthGap-1;
                }
            }
        }
        else
        {
            return -1;
        }
    }

    public static int ageInYears(String before, String calendarSlug) {
        int year;
        int month;
        int date;

        if(!"".equals(before))
        {
            String[] beforeArr = before.split(" ");
            String[] formatDate = beforeArr[0].split("-");

            year = Integer.parseInt(formatDate[0]);
            month = Integer.parseInt(formatDate[1]);
            date = Integer.parseInt(formatDate[2]);
        }
        else
        {
            year = 0;
            month = 0;
            date = 0;
        }

        Calendar cal_before = Calendar.getInstance();
        // Only "KOR" and "ENG" set the year, and "KOR" lowers it by one first, which raises the
        // result by one; any other slug keeps the current year from getInstance, so the gap starts
        // at 0.
        if(calendarSlug.equals("KOR"))
        {
            year--;
            cal_before.set(Calendar.YEAR, year);
        }
        else if(calendarSlug.equals("ENG"))
        {
            cal_before.set(Calendar.YEAR, year);
        }
        // Calendar months are zero-based, hence month-1.
        cal_before.set(Calendar.MONTH, month-1);
        cal_before.set(Calendar.DATE, date);
        Calendar cal_now = Calendar.getInstance();
        int ageVal = cal_now.get(Calendar.YEAR) - cal_before.get(Calendar.YEAR);
        // One is taken off when this year's month and day have not reached the stored ones: stored
        // month 11 against current month 5 turns a year gap of 24 into 23.
        if((cal_before.get(Calendar.MONTH) > cal_now.get(Calendar.MONTH)) ||
                ((cal_before.get(Calendar.MONTH) == cal_now.get(Calendar.MONTH)) && (cal_before.get(Calendar.DATE) > cal_now.get(Calendar.DATE)))) {
            ageVal--;
        }

        return ageVal;
    }
    /**
     * 현재 날짜
     *
     * @return Date
     */
    public static Date now()
    {
        return Calendar.getInstance(timeZone).getTime();

    }
    
    /**
     * 주어진 날짜사이 일수 구하기
     * 
     * @return int
     */
    public static int daysBetween(long date1, long date2)
    {
        // 86400000 is milliseconds per day. The long division truncates toward zero, so 36 hours
        // gives 1 and -36 hours gives -1, and a positive result means date1 is later.
        return (int)((date1-date2)/86400000);
    }
}
