/*
 * Turns a click on a catalogue item into an Intent for the matching details activity, attaching
 * the model object plus its id, and category where used, as extras. The kind fixes both the
 * expected model class (Filme or Serie) and the target screen. When the click comes from a related
 * list (kind 18 or above), the current details screen is closed after the new one starts.
 */
package app.catalog;

import android.app.Activity;
import android.content.Intent;

import com.bravaren.uni.DetalhesFilmeActivity;
import com.bravaren.uni.DetalhesKidsActivity;
import com.bravaren.uni.DetalhesNovelaActivity;
import com.bravaren.uni.DetalhesSerieActivity;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import strings.StringConstants;

/**
 * Abre a tela de detalhes do item clicado. Home: 0 filme, 1 série, 2 kids, 3 novela. Relacionados
 * das telas de detalhes: 18 filme, 19 kids, 20 novela, 21 série (a tela atual é fechada).
 */
public final class ItemClickListener {
    public final int kind;
    public final Activity activity;

    public ItemClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onItemClick(Object item) {
        Intent intent;
        switch (this.kind) {
            case 0:
            case 18: {
                // Kinds 0 and 18 require a Filme; any other object throws ClassCastException here.
                Filme filme = (Filme) item;
                intent = new Intent(this.activity, DetalhesFilmeActivity.class);
                // Only this branch takes its extra keys from constants.StringConstants. The other
                // branches use strings.StringConstants, so a key change for the movie screen
                // belongs in that other class.
                intent.putExtra(constants.StringConstants.getExtraFilme(), filme);
                intent.putExtra(constants.StringConstants.getExtraValue1Key(), filme.getCategoryId());
                intent.putExtra(constants.StringConstants.getExtraValue2Key(), filme.getId());
                break;
            }
            case 2:
            case 19: {
                Filme filme = (Filme) item;
                intent = new Intent(this.activity, DetalhesKidsActivity.class);
                intent.putExtra(StringConstants.movieExtra(), filme);
                intent.putExtra(StringConstants.movieIdExtra(), filme.getId());
                break;
            }
            case 3:
            case 20: {
                Serie serie = (Serie) item;
                intent = new Intent(this.activity, DetalhesNovelaActivity.class);
                intent.putExtra(StringConstants.serieExtraKey(), serie);
                intent.putExtra(StringConstants.serieIdExtraKey(), serie.getId());
                intent.putExtra(StringConstants.categoryIdExtraKey(), serie.getCategoryId());
                break;
            }
            // Kind 1, kind 21 and every unlisted kind end up here, and all of them expect a Serie.
            default: {
                Serie serie = (Serie) item;
                intent = new Intent(this.activity, DetalhesSerieActivity.class);
                intent.putExtra(StringConstants.atxtKʿʽⁱˊˑʻᴵﾞʽʻʿʼᴵʿﹶﹶⁱᴵⁱᵔjzqwl(), serie);
                intent.putExtra(StringConstants.rcHVTᵢﾞʽᵢˉٴˆʼⁱˑᵢʻˊᴵˊʾmSZUt(), serie.getCategoryId());
                intent.putExtra(StringConstants.YbymtـʾᵢﾞᵎʻˎﾞoyWnK(), serie.getId());
                break;
            }
        }
        this.activity.startActivity(intent);
        // Starting first and then finishing replaces the current details screen. Hopping through
        // related titles therefore keeps a single details activity on the back stack, while home
        // kinds 0 to 3 leave the home screen open.
        if (this.kind >= 18) {
            this.activity.finish();
        }
    }
}
