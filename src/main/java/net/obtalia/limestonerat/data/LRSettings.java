package net.obtalia.limestonerat.data;

import android.content.Context;
import android.content.res.Configuration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date formats of the server and the screens, and the device's shape.
 */
public class LRSettings {

    /**
     * Reads the server's yyyy-MM-ddTHH:mm:ss timestamps; anything else throws ParseException.
     */
    public static GregorianCalendar parseDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
        format.setLenient(false);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(format.parse(date));
        return calendar;
    }

    public static String dateToShortString(GregorianCalendar date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(date.getTime());
    }

    /**
     * The date as the server's queries take it, yyyy-MM-dd.
     */
    public static String dateToAPIString(GregorianCalendar date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(date.getTime());
    }

    /**
     * Large screens and up count as tablets.
     */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
