package app.speedtest.model;

import java.util.Locale;

public class SizeUtils {

    public static class Size {
        // The size in MB.
        public final double value;

        public Size(double value) {
            this.value = value;
        }
    }

    /**
     * KB (or KB/s) to MB (or MB/s).
     */
    public static Size formartkbSize(long kb) {
        return new Size(kb / 1024.0);
    }

    /**
     * Two decimals with a '.' whatever the locale, so the text parses back as a number.
     */
    public static String formatDouble(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
