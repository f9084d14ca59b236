/*
 * Callback that hands one downloaded JSON body to the ConteudoCache store method chosen by its
 * kind. The boolean array is passed on untouched to every store call, so all instances built with
 * the same array write to one shared flag.
 */
package com.bravaren.uni;

// Stores one body of the background update in its ConteudoCache field; null marks the update failed.
public final class JsonFieldSetter implements ContentCallback {
    /**
     * An array rather than a plain boolean so the store methods can change a flag that the caller
     * still holds and reads after the callback.
     */
    public final boolean[] success;
    public final int kind;

    public JsonFieldSetter(boolean[] success, int kind) {
        this.success = success;
        this.kind = kind;
    }

    @Override
    public final void onResult(String json) {
        // Kinds 0 to 5 pick channels, channel categories, movies, movie categories, series and
        // series categories in that order; any other value, negative ones included, falls to the
        // news store.
        switch (this.kind) {
            case 0:
                ConteudoCache.storeCanaisJson(this.success, json);
                return;
            case 1:
                ConteudoCache.storeCategoriasCanaisJson(this.success, json);
                return;
            case 2:
                ConteudoCache.storeFilmesJson(this.success, json);
                return;
            case 3:
                ConteudoCache.storeCategoriasFilmesJson(this.success, json);
                return;
            case 4:
                ConteudoCache.storeSeriesJson(this.success, json);
                return;
            case 5:
                ConteudoCache.storeSeriesCategoriasJson(this.success, json);
                return;
            default:
                ConteudoCache.storeNovidadesJson(this.success, json);
        }
    }
}
