/*
 * Builds log messages in a StringBuilder and writes them at error level with the exception
 * attached.
 */
package logging;

import android.util.Log;

public final class Logger {
    /** Logs the message with the exception's message appended, and the exception. */
    public static void logException(Exception e, StringBuilder sb, String tag) {
        // Appends to the caller's builder, so the builder is changed; a null exception message
        // appends "null". For example, concat("a", "b", "c") followed by this call logs "abc" plus
        // the message.
        Log.e(tag, sb.append(e.getMessage()).toString(), e);
    }

    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
