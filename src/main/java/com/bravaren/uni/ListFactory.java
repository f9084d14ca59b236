/*
 * Mapping function that builds the list for a key missing from a map, asking ConteudoCache for it
 * with the key cast to String.
 */
package com.bravaren.uni;

import java.util.function.Function;

/**
 * New empty list for computeIfAbsent: 0 and 5 group channels, 1 and 6 hold guide events. Raw, so
 * it fits maps of any list type.
 */
public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object key) {
        // The key must be a String or the cast throws ClassCastException; every kind other than 1
        // and 6 gets the plain empty list.
        switch (this.kind) {
            case 1:
            case 6:
                return ConteudoCache.newEpgList((String) key);
            default:
                return ConteudoCache.newEmptyList((String) key);
        }
    }
}
