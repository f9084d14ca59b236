/*
 * An ArrayAdapter for the settings choice dialogs. It keeps the standard row inflation and only
 * recolours the text; kind plays no part.
 */
package app.catalog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// Rows of the settings choice dialogs (0: two-option setting, 1: DNS): white text on the dark dialog.
public final class ChoiceListAdapter extends ArrayAdapter<String> {
    public final int kind;

    public ChoiceListAdapter(Context context, int layoutRes, String[] items, int kind) {
        super(context, layoutRes, items);
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only rows whose root view is a TextView are recoloured; any other layout is returned
        // unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
        return view;
    }
}
