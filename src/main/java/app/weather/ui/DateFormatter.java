/*
 * Holds a Jalali date in public fields and formats it as Gregorian text; the fields persist
 * between calls, so setDate must come before format.
 */
package app.weather.ui;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Turns a Jalali date into the Gregorian date text that the time-machine query and
 * PersianDateUtils take. It is the reverse of PersianDateUtils.toJalali and keeps its calendar:
 * months 1-6 have 31 days, months 7-12 have 30, and 1 Farvardin is day 80 of the Gregorian year.
 */
public class DateFormatter {
    public int year;
    public int month;
    public int day;

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The Gregorian date as yyyy, MM and dd joined by the separator, e.g. 1403/1/1 → 2024-03-20. */
    public String format(String separator) {
        // Day of the Jalali year: 1/1 gives 1, 7/1 gives 187, 12/29 gives 186 + 150 + 29 = 365.
        int dayOfYear = month <= 6 ? (month - 1) * 31 + day : 186 + (month - 7) * 30 + day;
        int gregorianYear = year + 621;
        int gregorianDay = dayOfYear + 79;
        // Offset 79 puts 1 Farvardin on day 80; when the day runs past the year's length, the date
        // belongs to the next Gregorian year.
        if (gregorianDay > (PersianDateUtils.isLeapYear(gregorianYear) ? 366 : 365)) {
            // Dey to Esfand after the turn of the Gregorian year
            gregorianYear++;
            // Example 1402/12/1: dayOfYear 337 gives 416; if isLeapYear(2023) is false, the day
            // becomes 337 - 276 - 10 = 51, which is 20 February 2024.
            gregorianDay = dayOfYear - 276 - (PersianDateUtils.isLeapYear(gregorianYear - 1) ? 11 : 10);
        }
        Calendar calendar = new GregorianCalendar(gregorianYear, Calendar.JANUARY, 1);
        // Setting DAY_OF_YEAR on 1 January lets the calendar work out month and day, including
        // February's length.
        calendar.set(Calendar.DAY_OF_YEAR, gregorianDay);
        // Locale.US keeps ASCII digits whatever the device locale; separator "-" gives 2024-02-20.
        return String.format(Locale.US, "%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
