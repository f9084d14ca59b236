/*
 * Immutable guide entry that keeps its raw start and stop strings and turns them into epoch
 * milliseconds on demand. Both getters share one parser, which picks a pattern by the string's
 * length and maps every failure to 0.
 */
package com.bravaren.uni.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** One programme of the XMLTV guide; start and stop are XMLTV times ("20240131203000 -0300"). */
public class EpgEvent {
    public final String start;
    public final String stop;
    public final String title;
    public final String desc;
    public final String channelId;

    public EpgEvent(String start, String stop, String title, String desc, String channelId) {
        this.start = start;
        this.stop = stop;
        this.title = title;
        this.desc = desc;
        this.channelId = channelId;
    }

    public long getStartTimeMillis() {
        return parseXmltvTime(this.start);
    }

    public long getStopTimeMillis() {
        return parseXmltvTime(this.stop);
    }

    /** 0 when the time is missing or not in XMLTV form. */
    private static long parseXmltvTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0L;
        }
        String value = time.trim();
        try {
            // A value longer than 14 characters is taken to carry a zone offset, as in the
            // 20-character form ending in " -0300", and is read with Z; otherwise the digits are
            // read in the device's default time zone.
            if (value.length() > 14) {
                // A new formatter is built on every call, so no SimpleDateFormat instance is ever
                // shared between threads.
                return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(value).getTime();
            }
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
