/*
 * Keeps every related item whose id differs from the title being shown, so a details screen never
 * lists itself among its own suggestions; the kind only decides which model class the item is cast
 * to.
 */
package app.catalog;

import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.util.Objects;
import java.util.function.Predicate;

/** Exclui o título atual da lista de relacionados: 2 e 3 filmes, 4 e 5 séries. */
public final class FilmeIdPredicate implements Predicate<Object> {
    public final int kind;
    public final String currentId;

    public FilmeIdPredicate(String currentId, int kind) {
        this.kind = kind;
        this.currentId = currentId;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.kind) {
            case 2:
            case 3:
                // Objects.equals lets a null currentId match only items whose id is also null,
                // with no NullPointerException.
                return !Objects.equals(((Filme) item).getId(), this.currentId);
            default:
                // Every kind other than 2 and 3 casts to Serie, so the list handed to this
                // predicate must hold series for those kinds.
                return !Objects.equals(((Serie) item).getId(), this.currentId);
        }
    }
}
