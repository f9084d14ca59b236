/*
 * Runs one of four dialog-button behaviours, chosen by the action index fixed at construction, and
 * casts the stored target to the type that case expects. Action 0 wipes the "prefs" file, clears
 * the content cache and custom DNS, and restarts at LoginActivity. Action 1 shows the season the
 * user picked, 2 asks for notification permission, and any other value calls finishAffinity on an
 * ExitClickListener's activity.
 */
package app.catalog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.EpisodiosSerieActivity;
import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.FullscreenPlayerActivity;
import com.bravaren.uni.LoginActivity;
import com.bravaren.uni.models.Season;

// Dialog button handler shared by several screens; the action index picks the behaviour.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, and the target must have the type that the matching case casts to, or
     * onClick throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                HostFragment hostFragment = (HostFragment) target;
                // Every stored preference in "prefs" is removed before the cache and DNS are
                // cleared, so the next login starts from empty settings.
                SharedPreferences.Editor edit = hostFragment.requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.apply();
                ConteudoCache.clearCache();
                hostFragment.clearCustomDns();
                Intent intent = new Intent(hostFragment.requireContext(), LoginActivity.class);
                // Login starts in a fresh task with the old activities removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                hostFragment.startActivity(intent);
                // getActivity() is null once the fragment is detached; then the login screen is
                // still started but no activity is finished.
                if (hostFragment.getActivity() != null) {
                    hostFragment.getActivity().finish();
                    return;
                }
                return;
            case 1:
                EpisodiosSerieActivity episodiosSerieActivity = (EpisodiosSerieActivity) target;
                // The clicked position i indexes the activity's cache directly, and that entry
                // must be a Season; e.g. picking the third row shows cache.get(2).
                episodiosSerieActivity.showSeason((Season) episodiosSerieActivity.cache.get(i));
                dialogInterface.dismiss();
                return;
            case 2:
                FullscreenPlayerActivity fullscreenPlayerActivity = (FullscreenPlayerActivity) target;
                fullscreenPlayerActivity.getClass();
                // Request code 1 comes back to the activity's onRequestPermissionsResult to
                // identify this request.
                androidx.core.app.ActivityCompat.requestPermissions(fullscreenPlayerActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                return;
            default:
                ((ExitClickListener) target).activity.finishAffinity();
                return;
        }
    }
}
