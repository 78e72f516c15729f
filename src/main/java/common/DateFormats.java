package common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's date formats: a plain date, and a date with time for records shown in lists.
 */
public final class DateFormats {

    /** Day, month and year, e.g. 05-03-2024. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    /** Date and time, e.g. 05 Mar 2024 04:30 PM. */
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());

    /** Same as {@link #displayFormat}. */
    public static final SimpleDateFormat DISPLAY_FORMAT = displayFormat;

    private DateFormats() {
    }
}
