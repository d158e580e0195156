/*
 * Converts Gregorian dates written as year/month/day with slashes into Jalali dates and their
 * parts. convertDate splits the text into numbers, and toJalali does the arithmetic and returns a
 * zero-padded year/month/day string. formatDate, monthName, dayOfMonth and year cut fields out of
 * that string at fixed positions. weekdayName works apart from them, turning the system's short
 * weekday name into a Persian one.
 */
package app.weather.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersianDateUtils {

    public static boolean isLeapYear(int year)
    {
        // Gregorian leap rule: 2024 and 2000 are leap years, while 1900 and 2023 are not.
        return (year%100 != 0 && year%4 == 0) || (year%400 == 0);
    }

    public static String formatDate(String Date) {
        String jalaliDate = toJalaliString(Date);
        return jalaliDate;
    }

    public static String weekdayName(String date) {
        String dayOfTheWeek = "";
        Date currentDate;
        Calendar cal = null;
        DateFormat formatterCurrent = new SimpleDateFormat("yyyy/MM/dd");
        try {
            if (date != null) {
                currentDate = formatterCurrent.parse(date);
                cal = Calendar.getInstance();
                cal.setTime(currentDate);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The name comes from the default locale, so only English abbreviations are translated
        // below; anything else is returned unchanged.
        dayOfTheWeek = String.valueOf((new SimpleDateFormat("EE")
                .format(cal.getTime())));
        if (dayOfTheWeek.equals("Tue"))
            dayOfTheWeek = "سه\u200cشنبه";
        else if (dayOfTheWeek.equals("Wed"))
            dayOfTheWeek = "چهارشنبه";
        else if (dayOfTheWeek.equals("Thu"))
            dayOfTheWeek = "پنج\u200cشنبه";
        else if (dayOfTheWeek.equals("Fri"))
            dayOfTheWeek = "جمعه";
        else if (dayOfTheWeek.equals("Sat"))
            dayOfTheWeek = "شنبه";
        else if (dayOfTheWeek.equals("Sun"))
            dayOfTheWeek = "یکشنبه";
        else if (dayOfTheWeek.equals("Mon"))
            dayOfTheWeek = "دوشنبه";
        return dayOfTheWeek;
    }

    public static String monthName(String date)
    {
        String persianDate = formatDate(date);

        // The fixed offsets assume a four-digit Jalali year: in 1402/07/01, characters 5 to 7 are
        // 07, which gives month 7.
        String month = persianDate.substring(5, 7);
        String monthName = null;

        switch (Integer.parseInt(month))
        {
            case 1:
                monthName = "فروردین";
                break;
            case 2:
                monthName = "اردیبهشت";
                break;
            case 3:
                monthName = "خرداد";
                break;
            case 4:
                monthName = "تیر";
                break;
            case 5:
                monthName = "مرداد";
                break;
            case 6:
                monthName = "شهریور";
                break;
            case 7:
                monthName = "مهر";
                break;
            case 8:
                monthName = "آبان";
                break;
            case 9:
                monthName = "آذر";
                break;
            case 10:
                monthName = "دی";
                break;
            case 11:
                monthName = "بهمن";
                break;
            case 12:
                monthName = "اسفند";
                break;
        }

        return String.valueOf(monthName);
    }

    public static String dayOfMonth(String date)
    {
        String persianDate = formatDate(date);

        String day = persianDate.substring(8, 10);

        // Parsing drops the zero padding, so 1402/01/05 gives 5.
        return String.valueOf(Integer.parseInt(day));
    }

    public static String year(String date)
    {
        String persianDate = formatDate(date);

        String year = persianDate.substring(0, 4);

        return String.valueOf(Integer.parseInt(year));
    }

    public static String convertDate(String currentDate, String separator ) {

        int CurYear, CurMonth, CurDay;

        // Input always uses / between fields, whatever the output separator. Both 2023/3/21 and
        // 2023/03/21 parse to year 2023, month 3, day 21.
        int i = currentDate.indexOf("/");
        CurYear = Integer.parseInt(currentDate.substring(0,i));
        currentDate = currentDate.substring(i+1, currentDate.length());
        i = currentDate.indexOf("/");
        CurMonth = Integer.parseInt(currentDate.substring(0,i));
        i++;
        currentDate = currentDate.substring(i, currentDate.length());
        CurDay = Integer.parseInt(currentDate.substring(0, currentDate.length()));

        return toJalali(CurMonth, CurDay, CurYear, separator);

    }

    public static String toJalaliString(String currentDate)
    {
        return convertDate(currentDate, "/");
    }

    // Converts a Gregorian month/day/year to a Jalali "year/month/day" string
    public static String toJalali(int CurMonth, int CurDay, int CurYear, String separator)
    {
        // Days before the first of each month, for a common year and for a leap year.
        int[] YearDaysFromBegining = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] YearDaysFromBeginingInLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

        boolean CurrentYearIsLeap, LastYearIsLeap;

        int DayOfYear, YearMod;
        int Month, Year, Day;

        CurrentYearIsLeap = isLeapYear(CurYear);
        if(CurrentYearIsLeap)
            DayOfYear = YearDaysFromBeginingInLeap[CurMonth-1] + CurDay;
        else
            DayOfYear = YearDaysFromBegining[CurMonth-1] + CurDay;

        // Whether the previous Gregorian year was a leap year decides the offset, 11 or 10, added
        // to dates that fall before the new Jalali year.
        LastYearIsLeap = isLeapYear(CurYear-1);
        if(LastYearIsLeap)
            YearMod = 11;
        else
            YearMod = 10;

        // Day 79 is the last Gregorian day counted in the previous Jalali year; from day 80 the
        // Jalali year is the Gregorian year minus 621. Example: March 21, 2024 gives 60 + 21 = 81,
        // then 2, in year 1403, which comes out as 1403/01/02.
        if(DayOfYear > 79)
        {
            DayOfYear -= 79;
            Year = CurYear - 621;

            // The first six Jalali months have 31 days (186 in all) and the rest have 30. Example:
            // September 23, 2023 gives 266, then 187, then 1, which becomes month 7, day 1.
            if(DayOfYear > 186)
            {
                DayOfYear -= 186;
                Month = 6 + DayOfYear/30;
                Day = DayOfYear % 30;
                // A zero remainder means the last day of the previous month, not day 0.
                if(Day != 0)
                    Month++;
                else
                    Day = 30;
            }
            else
            {
                Month = DayOfYear/31;
                Day = DayOfYear % 31;
                if(Day != 0)
                    Month++;
                else
                    Day = 31;
            }
        }
        else
        {
            // Days up to 79 fall in the last three 30-day months of the previous Jalali year.
            // Example: January 10, 2023 gives 10 + 10 = 20, so month 0 becomes 10 in year 1401,
            // giving 1401/10/20; January 20 gives 30, which becomes month 10, day 30.
            DayOfYear += YearMod;
            Month = DayOfYear/30;
            Day = DayOfYear % 30;
            if(Day != 0)
                Month += 10;
            else
            {
                Month += 9;
                Day = 30;
            }
            Year = CurYear - 622;
        }

        String sYear = String.valueOf(Year);
        String sDay = String.valueOf(Day);
        String sMonth;

        // Month and day are padded to two digits so the accessors' fixed substring offsets line
        // up.
        if(sDay.length() == 1)
            sDay = "0" + sDay;
        sMonth = String.valueOf(Month);
        if(sMonth.length() == 1)
            sMonth = "0" + sMonth;
        return (sYear + separator + sMonth + separator + sDay);
    }
}
