/*
 * A comparator for sorting channel lists. It delegates every comparison to
 * ConteudoCache.compareCanaisByQuality; kind plays no part in the result.
 */
package app.catalog;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.models.Canal;

import java.util.Comparator;

// Orders the quality variants of one channel, best first (kinds 7 and 10 sort the same way).
public final class CanalOrderComparator implements Comparator<Canal> {
    public final int kind;

    public CanalOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Canal a, Canal b) {
        return ConteudoCache.compareCanaisByQuality(a, b);
    }
}
