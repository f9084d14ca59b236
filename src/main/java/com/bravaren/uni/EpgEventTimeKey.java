/*
 * Stateless key function returning an event's start time in milliseconds, so comparingLong over it
 * orders events earliest first.
 */
package com.bravaren.uni;

import com.bravaren.uni.models.EpgEvent;

import java.util.function.ToLongFunction;

// Sort key of guide events: the start time.
public final class EpgEventTimeKey implements ToLongFunction<EpgEvent> {
    @Override
    public final long applyAsLong(EpgEvent event) {
        return event.getStartTimeMillis();
    }
}
