/*
 * Requests focus on the stored view when run, and does nothing when that view is null.
 */
package com.bravaren.uni;

import android.view.View;

/** Pede o foco para a view depois que o diálogo aparece (kind 5: botão positivo do player). */
public final class FocusRequestTask implements Runnable {
    public final int kind;
    public final View view;

    public FocusRequestTask(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.view != null) {
            this.view.requestFocus();
        }
    }
}
