/*
 * Swaps a view's background as keyboard or D-pad focus enters and leaves it, so the focused button
 * is visibly marked.
 */
package app.catalog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

// Dialog buttons on a D-pad: the focused background while focused, the plain one otherwise.
public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final Drawable focused;
    public final ColorDrawable normal;
    public final int kind;

    public FocusHighlightListener(Drawable focused, ColorDrawable normal, int kind) {
        this.focused = focused;
        this.normal = normal;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The same two drawable references are used on every change; nothing is copied or
        // recoloured here.
        view.setBackground(hasFocus ? this.focused : this.normal);
    }
}
