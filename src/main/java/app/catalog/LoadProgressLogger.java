/*
 * Writes each progress message to logcat under the tag ChannelsFragment; String.valueOf makes a
 * null message log as the text "null".
 */
package app.catalog;

import android.util.Log;

import java.util.function.Consumer;

// Progress of the catalogue load started by ChannelsFragment (ContentTask mode 0): logged only.
public final class LoadProgressLogger implements Consumer {
    @Override
    public final void accept(Object message) {
        Log.d("ChannelsFragment", String.valueOf(message));
    }
}
