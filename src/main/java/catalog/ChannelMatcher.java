/*
 * Predicate over Canal whose test is chosen by kind. Every kind other than 3 rejects all channels,
 * so an anyMatch using it is always false.
 */
package catalog;

import com.bravaren.uni.ContentLoadTask;
import com.bravaren.uni.FullscreenPlayerActivity;
import com.bravaren.uni.models.Canal;

import java.util.function.Predicate;

// Channel test used with stream().anyMatch; kind 3: the player's current channel (by id).
public final class ChannelMatcher implements Predicate<Canal> {
    public final int kind;
    public final ContentLoadTask task;

    public ChannelMatcher(int kind, ContentLoadTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final boolean test(Canal canal) {
        switch (this.kind) {
            case 3:
                // The task's activity must be a FullscreenPlayerActivity, and a null id on the
                // tested channel throws NullPointerException.
                return canal.getId().equals(((FullscreenPlayerActivity) this.task.activity).currentChannel.getId());
            default:
                return false;
        }
    }
}
