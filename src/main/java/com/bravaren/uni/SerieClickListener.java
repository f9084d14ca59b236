/*
 * Click handler for the series details buttons. The kind picks whether to open the trailer, flip
 * the favourite flag stored in the activity's preferences, or open the episode list. Every branch
 * reads the activity's current serie, so a click made before it is set does nothing.
 */
package com.bravaren.uni;

import android.view.View;

/** Botões de DetalhesSerieActivity: 0 trailer, 1 favorito, 2 episódios. */
public final class SerieClickListener implements View.OnClickListener {
    public final int kind;
    public final DetalhesSerieActivity activity;

    public SerieClickListener(DetalhesSerieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetalhesSerieActivity activity = this.activity;
        if (activity.serie == null) return;
        switch (this.kind) {
            case 0:
                DetalhesClickListener.openTrailer(activity, DetalhesClickListener.trailerUrl(activity.serie.getYoutubeTrailer(), activity.serie.getNome()), 3);
                return;
            case 1:
                DetalhesClickListener.toggleFavorite(activity.prefs, strings.StringConstants.vdAQjˋʻˈٴˆˑˊﹶᵢˏˏﾞʽˏʼˈUxFeC(), activity.serie.getId());
                // Redrawn right after the toggle so the button shows the state just written to the
                // preferences.
                activity.updateFavoriteButton();
                return;
            default:
                // Every kind other than 0 and 1 opens the episodes, passing along the category the
                // details screen was opened from.
                EpisodiosSerieActivity.open(activity, activity.serie, activity.sourceCategory);
                return;
        }
    }
}
