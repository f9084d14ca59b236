/*
 * Delivers a boolean result to the main thread and acts on it according to kind.
 */
package app.login;

import android.view.View;

import com.bravaren.uni.HomeActivity;
import com.bravaren.uni.KeyCheckHolder;

/**
 * Main-thread result with a flag: 1 is the key check of HomeActivity (CallbackTask 9, target a
 * KeyCheckHolder; a blocked key shows "Chave Bloqueada"), 3 the catalogue update (target HomeActivity).
 */
public final class BoolCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public BoolCallback(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                HomeActivity activity = ((KeyCheckHolder) this.target).homeActivity;
                // The loading view is hidden whatever the answer, so the screen never stays on the
                // spinner after the check.
                activity.loadingView.setVisibility(View.GONE);
                // A valid key, or an activity already finishing, ends here. Otherwise the pending
                // retry is removed first, so it cannot fire behind the blocked-key dialog.
                if (this.value || activity.isFinishing()) {
                    return;
                }
                activity.handler.removeCallbacks(activity.retryRunnable);
                // The click handler is called directly with a null dialog, just to reuse
                // DialogClickListener kind 2 for showing the message.
                new DialogClickListener(activity, "A chave de acesso deste aparelho está bloqueada.", 2).onClick(null, 0);
                return;
            }
            default:
                ((HomeActivity) this.target).onUpdateFinished(this.value);
        }
    }
}
