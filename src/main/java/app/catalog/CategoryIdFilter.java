/*
 * A filter that keeps items whose category is among ids. It casts each item to the model its kind
 * expects and delegates the test to a ConteudoCache helper.
 */
package app.catalog;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.util.HashSet;
import java.util.function.Predicate;

// Keeps items of the matched categories: 1 sports channels, 2 novelas, 3 kids movies.
public final class CategoryIdFilter implements Predicate<Object> {
    public final HashSet ids;
    public final int kind;

    public CategoryIdFilter(HashSet ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        // Any kind other than 1 or 2 is treated as kids movies. An item of the wrong model for the
        // kind throws ClassCastException.
        switch (this.kind) {
            case 1:
                return ConteudoCache.isCanalEsportivo(this.ids, (Canal) item);
            case 2:
                return ConteudoCache.isSerieNovela(this.ids, (Serie) item);
            default:
                return ConteudoCache.isFilmeKids(this.ids, (Filme) item);
        }
    }
}
