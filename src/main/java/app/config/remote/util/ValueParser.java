package app.config.remote.util;

import java.util.ArrayList;
import java.util.List;

public final class ValueParser {

    private ValueParser() {}

    /** The number in the text, or 0 when it is null, blank or not a number. */
    public static int parseInt(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Comma-separated ints; an entry that is not a number becomes fallback. Null or blank gives an empty list. */
    public static List<Integer> toList(String raw, int fallback) {
        List<Integer> list = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) {
            return list;
        }
        for (String entry : raw.split(",")) {
            try {
                list.add(Integer.parseInt(entry.trim()));
            } catch (NumberFormatException e) {
                list.add(fallback);
            }
        }
        return list;
    }
}
