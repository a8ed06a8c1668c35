/*
 * Writes aligned debug log lines at the fine level and renders nanosecond durations as short,
 * rounded, fixed-width text in seconds, milliseconds or microseconds.
 */
package com.umeng.core.pro;

import java.util.Arrays;

public final class LogFormatter {
    /**
     * Builds the line as the scope name, then the label left-aligned in a 22-character column, a
     * colon, and the subject name, so labels line up across lines.
     */
    public static final void logLabeled(LogSubject logger, LogScope message, String label) {
        LogRegistry.instance.getLogger()
                .fine(message.getName() + " " + String.format("%-22s", Arrays.copyOf(new Object[]{label}, 1)) + ": " + logger.getName());
    }

    public static final void logLabeledEntry(LogSubject logger, LogScope message, String str) {
        logLabeled(logger, message, str);
    }

    /**
     * Picks the unit by magnitude and rounds half away from zero, because integer division
     * truncates toward zero; e.g. 1,499,999 ns gives (1,499,999 + 500,000) / 1,000,000 = 1 ms, and
     * 999,500 ns already falls into the ms branch.
     */
    public static final String formatDuration(long ns) {
        StringBuilder sb = new StringBuilder();
        if (ns <= -999500000) {
            sb.append((ns - 500000000) / 1000000000);
            // The trailing space keeps every unit suffix three characters wide, like " ms" and "
            // µs".
            sb.append(" s ");
        } else {
            long nanosPerMilli = 1000000;
            if (ns <= -999500) {
                sb.append((ns - 500000) / nanosPerMilli);
                sb.append(" ms");
            } else {
                long nanosPerMicro = 1000;
                if (ns <= 0) {
                    sb.append((ns - 500) / nanosPerMicro);
                    sb.append(" µs");
                } else if (ns < 999500) {
                    sb.append((ns + 500) / nanosPerMicro);
                    sb.append(" µs");
                } else if (ns < 999500000) {
                    sb.append((ns + 500000) / nanosPerMilli);
                    sb.append(" ms");
                } else {
                    sb.append((ns + 500000000) / 1000000000);
                    sb.append(" s ");
                }
            }
        }
        String text = sb.toString();
        // Right-aligns the text in six characters; longer text is kept whole.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
        return format;
    }
}
