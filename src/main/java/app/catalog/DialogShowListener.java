/*
 * Makes a newly shown dialog's buttons usable with focus navigation, with the action index
 * choosing the owner type. For the fragment, home and player owners it fetches the positive and
 * negative buttons, makes them focusable, and gives them a transparent background and white text.
 * Each button also gets a FocusHighlightListener built from the ic_close drawable, the transparent
 * drawable and a number distinct for every button. Focus then moves to the positive button, at
 * once for the fragment and home cases and 100 ms later for the player case. The episodes case
 * does none of this itself and posts a CallbackTask instead.
 */
package app.catalog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.bravaren.uni.EpisodiosSerieActivity;
import com.bravaren.uni.FocusRequestTask;
import com.bravaren.uni.HomeActivity;
import com.bravaren.uni.R;
import com.bravaren.uni.VodPlayerActivity;

import app.tasks.CallbackTask;

// Styles dialog buttons for focus navigation once the dialog is shown; the action index picks the owner type.
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the owner's type: 0 is HostFragment, 1 is EpisodiosSerieActivity, 2 is HomeActivity,
     * and anything else is VodPlayerActivity, whose dialog must be an appcompat AlertDialog.
     */
    public final int action;
    /**
     * Cast to the platform AlertDialog for actions 0 to 2; its buttons are read in onShow because
     * getButton gives null before the dialog is shown.
     */
    public final Dialog dialog;
    /**
     * Supplies the Context for the drawable and colour lookups, so its type must agree with
     * action.
     */
    public final Object owner;

    public DialogShowListener(Object obj, Dialog dialog, int i) {
        this.action = i;
        this.owner = obj;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        Object obj = this.owner;
        switch (this.action) {
            case 0:
                HostFragment hostFragment = (HostFragment) obj;
                hostFragment.getClass();
                AlertDialog fragmentDialog = (AlertDialog) dialog;
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; either is
                // null when the dialog was built without that button, which is what the null
                // checks below cover.
                Button fragmentPositive = fragmentDialog.getButton(-1);
                Button fragmentNegative = fragmentDialog.getButton(-2);
                Drawable fragmentFocused = hostFragment.requireContext().getDrawable(R.drawable.ic_close);
                // ColorDrawable(0) is fully transparent; a single instance serves as the unfocused
                // background for both buttons and is handed to each focus listener.
                ColorDrawable fragmentClear = new ColorDrawable(0);
                if (fragmentPositive != null) {
                    fragmentPositive.setFocusable(true);
                    fragmentPositive.setFocusableInTouchMode(true);
                    fragmentPositive.setBackground(fragmentClear);
                    fragmentPositive.setTextColor(androidx.core.content.ContextCompat.getColor(hostFragment.requireContext(), R.color.white));
                    // The last argument differs per button: 3 and 4 here, 5 and 6 for the home
                    // dialog, 7 and 8 for the player dialog.
                    fragmentPositive.setOnFocusChangeListener(new FocusHighlightListener(fragmentFocused, fragmentClear, 3));
                }
                if (fragmentNegative != null) {
                    fragmentNegative.setFocusable(true);
                    fragmentNegative.setFocusableInTouchMode(true);
                    fragmentNegative.setBackground(fragmentClear);
                    fragmentNegative.setTextColor(androidx.core.content.ContextCompat.getColor(hostFragment.requireContext(), R.color.white));
                    fragmentNegative.setOnFocusChangeListener(new FocusHighlightListener(fragmentFocused, fragmentClear, 4));
                }
                // Only an existing positive button takes focus; with no positive button this
                // listener leaves focus where the dialog put it.
                if (fragmentPositive != null) {
                    fragmentPositive.requestFocus();
                    return;
                }
                return;
            case 1:
                EpisodiosSerieActivity episodiosSerieActivity = (EpisodiosSerieActivity) obj;
                // Nothing is styled here for this owner; a CallbackTask holding the activity, the
                // dialog and 25 runs on the main looper 100 ms after the dialog appears.
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(episodiosSerieActivity, (AlertDialog) dialog, 25), 100L);
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) obj;
                AlertDialog homeDialog = (AlertDialog) dialog;
                Button homePositive = homeDialog.getButton(-1);
                Button homeNegative = homeDialog.getButton(-2);
                Drawable homeFocused = homeActivity.getDrawable(R.drawable.ic_close);
                ColorDrawable homeClear = new ColorDrawable(0);
                if (homePositive != null) {
                    homePositive.setFocusable(true);
                    homePositive.setFocusableInTouchMode(true);
                    homePositive.setBackground(homeClear);
                    homePositive.setTextColor(androidx.core.content.ContextCompat.getColor(homeActivity, R.color.white));
                    homePositive.setOnFocusChangeListener(new FocusHighlightListener(homeFocused, homeClear, 5));
                }
                if (homeNegative != null) {
                    homeNegative.setFocusable(true);
                    homeNegative.setFocusableInTouchMode(true);
                    homeNegative.setBackground(homeClear);
                    homeNegative.setTextColor(androidx.core.content.ContextCompat.getColor(homeActivity, R.color.white));
                    homeNegative.setOnFocusChangeListener(new FocusHighlightListener(homeFocused, homeClear, 6));
                }
                if (homePositive != null) {
                    homePositive.requestFocus();
                    return;
                }
                return;
            default:
                VodPlayerActivity vodPlayerActivity = (VodPlayerActivity) obj;
                vodPlayerActivity.getClass();
                androidx.appcompat.app.AlertDialog playerDialog = (androidx.appcompat.app.AlertDialog) dialog;
                // Same button lookup as the other cases, through the appcompat dialog's own
                // getButton.
                Button playerPositive = playerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button playerNegative = playerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Drawable playerFocused = vodPlayerActivity.getDrawable(R.drawable.ic_close);
                ColorDrawable playerClear = new ColorDrawable(0);
                if (playerPositive != null) {
                    playerPositive.setFocusable(true);
                    playerPositive.setFocusableInTouchMode(true);
                    playerPositive.setBackground(playerClear);
                    playerPositive.setTextColor(androidx.core.content.ContextCompat.getColor(vodPlayerActivity, R.color.white));
                    playerPositive.setOnFocusChangeListener(new FocusHighlightListener(playerFocused, playerClear, 7));
                    // Left and right both name the other button, so with two buttons every
                    // horizontal D-pad press alternates between them.
                    playerPositive.setNextFocusRightId(playerNegative.getId());
                    playerPositive.setNextFocusLeftId(playerNegative.getId());
                }
                if (playerNegative != null) {
                    playerNegative.setFocusable(true);
                    playerNegative.setFocusableInTouchMode(true);
                    playerNegative.setBackground(playerClear);
                    playerNegative.setTextColor(androidx.core.content.ContextCompat.getColor(vodPlayerActivity, R.color.white));
                    playerNegative.setOnFocusChangeListener(new FocusHighlightListener(playerFocused, playerClear, 8));
                    playerNegative.setNextFocusLeftId(playerPositive.getId());
                    playerNegative.setNextFocusRightId(playerPositive.getId());
                }
                // Unlike cases 0 and 2, focus is not requested here; FocusRequestTask with the
                // positive button and 5 is posted to the main looper to run 100 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new FocusRequestTask(playerPositive, 5), 100L);
                return;
        }
    }
}
