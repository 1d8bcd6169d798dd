package com.calnovex.jydycs.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * The day of the month, as digits, of the date that lies the given number of days from today;
     * 0 gives today's.
     */
    public static String getTimeDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }
}
