/*
 * A Runnable whose kind picks which cast and which action run does. Every case except 20 casts
 * target to a detail activity and moves focus to its button. The null checks cover buttons that
 * are not bound yet.
 */
package app.catalog;

import com.bravaren.uni.DetalhesFilmeActivity;
import com.bravaren.uni.DetalhesKidsActivity;
import com.bravaren.uni.DetalhesNovelaActivity;
import com.bravaren.uni.DetalhesSerieActivity;
import com.bravaren.uni.UpdateListener;

/**
 * Posted on the main thread: 20 tells the listener a silent update began; 21, 23, 25 and 27 run
 * 300 ms after a detail screen was bound from the cache and give the D-pad focus to its button.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // For kind 20, target must be an UpdateListener; any other object throws
            // ClassCastException.
            case 20:
                ((UpdateListener) this.target).onUpdateStarted();
                return;
            case 21: {
                DetalhesFilmeActivity activity = (DetalhesFilmeActivity) this.target;
                if (activity.btnPlay != null) {
                    activity.btnPlay.requestFocus();
                }
                return;
            }
            case 23: {
                DetalhesKidsActivity activity = (DetalhesKidsActivity) this.target;
                if (activity.playButton != null) {
                    activity.playButton.requestFocus();
                }
                return;
            }
            case 25: {
                // Play starts disabled on this screen; the trailer button is bound with the details.
                DetalhesNovelaActivity activity = (DetalhesNovelaActivity) this.target;
                // A disabled button is skipped so focus lands where the D-pad can act, falling
                // back to the trailer button.
                if (activity.playButton != null && activity.playButton.isEnabled()) {
                    activity.playButton.requestFocus();
                } else if (activity.trailerButton != null) {
                    activity.trailerButton.requestFocus();
                }
                return;
            }
            // Covers 27 and every unlisted kind, so target must then be a DetalhesSerieActivity.
            default: {
                DetalhesSerieActivity activity = (DetalhesSerieActivity) this.target;
                if (activity.playButton != null) {
                    activity.playButton.requestFocus();
                }
            }
        }
    }
}
