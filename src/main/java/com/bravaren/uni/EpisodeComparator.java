/*
 * An int key function, not a Comparator: it is meant for comparingInt-style sorting. Kind 0 casts
 * to Episode and reads its episode number; any other kind casts to Season. Passing the wrong
 * object type throws ClassCastException.
 */
package com.bravaren.uni;

import com.bravaren.uni.models.Episode;
import com.bravaren.uni.models.Season;

import java.util.function.ToIntFunction;

/** Chave de ordenação: 0 número do episódio, 1 número da temporada. */
public final class EpisodeComparator implements ToIntFunction<Object> {
    public final int kind;

    public EpisodeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object o) {
        switch (this.kind) {
            case 0:
                return ((Episode) o).getEpisodeNum();
            default:
                return ((Season) o).getSeasonNum();
        }
    }
}
