/*
 * Returns false only when date is strictly earlier than targetDate. Equal or later dates give
 * true, and so does a null argument, whose exception is printed.
 */
package com.velmevan.todo.calendar;

import java.util.Date;

public class DateComparator {
    public static boolean isNotBefore(Date date, Date targetDate) {
        boolean isNotBefore = true;
        try {
            if (date.getTime() < targetDate.getTime() && date.getTime() <= targetDate.getTime()) {
                isNotBefore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNotBefore;
    }
}
