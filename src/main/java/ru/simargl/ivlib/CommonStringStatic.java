package ru.simargl.ivlib;

import java.text.DateFormat;
import java.util.Date;

public final class CommonStringStatic {

    /**
     * The local date and time of the instant, in the default locale's short form.
     */
    public static String DateFormatForMillisecond(long millisecond) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millisecond));
    }
}
