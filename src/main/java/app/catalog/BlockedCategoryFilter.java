/*
 * A filter passed to stream or removeIf calls. It casts each item to the model of its kind and
 * asks ConteudoCache whether that item's category is outside the blocked set.
 */
package app.catalog;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.util.Set;
import java.util.function.Predicate;

// Keeps items outside the blocked categories: 1 movies, 2 channels, 3 series.
public final class BlockedCategoryFilter implements Predicate<Object> {
    public final int kind;
    public final Set<String> blocked;

    public BlockedCategoryFilter(int kind, Set<String> blocked) {
        this.kind = kind;
        this.blocked = blocked;
    }

    @Override
    public final boolean test(Object item) {
        // Any kind other than 1 or 2 is treated as series. An item of the wrong model for the kind
        // throws ClassCastException.
        switch (this.kind) {
            case 1:
                return ConteudoCache.isFilmeNotBlocked(this.blocked, (Filme) item);
            case 2:
                return ConteudoCache.isCanalNotBlocked(this.blocked, (Canal) item);
            default:
                return ConteudoCache.isSerieNotBlocked(this.blocked, (Serie) item);
        }
    }
}
