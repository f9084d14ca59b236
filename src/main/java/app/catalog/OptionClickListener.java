/*
 * Handles clicks on a HostFragment's option buttons, one listener instance per button, with the
 * action index chosen at construction. Actions 0 and 3 build single-choice list dialogs whose
 * checked row comes from SharedPreferences. They pass the dialog, preferences, list and options to
 * PreferenceDialogShowListener or DnsDialogShowListener when shown. Action 2 asks for confirmation
 * before DialogClickListener action 0 wipes preferences and returns to login. Action 1 starts a
 * background content update, 4 shows an AccountDialogFragment, and any other value opens a
 * UrlDialogFragment for a URL built from a secure setting. Actions 0, 2, 3 and the default do
 * nothing when the fragment has no Context.
 */
package app.catalog;

import util.ApiUrls;
import util.StringConstants;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ListView;
import android.widget.Toast;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.R;

// Handles the settings screen's option buttons; the action index picks which one.
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick their own cases; every other value reaches the URL dialog in the default
     * branch.
     */
    public final int action;
    public final HostFragment owner;

    public OptionClickListener(HostFragment owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HostFragment fragment = this.owner;
        switch (this.action) {
            case 0:
                // When getContext() gives null, nothing is built and the click is ignored. Cases 2 and 3
                // and the default use the same guard.
                if (fragment.getContext() != null) {
                    // Two options only; the first is also the value assumed when nothing is
                    // stored.
                    String[] options = {StringConstants.VPwJGˈיʼˎˊﹶᴵᵢᴵיˊˋᵎʾـˆˏRElwt(), StringConstants.jJuPcـˉᵎˈᐧʼיʾˈʾaWKLu()};
                    SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences(StringConstants.frUEkˑᐧﹶﹳˆᵢٴʼʾʿᵎﾞʿⁱˋיʾʼIMxoA(), Context.MODE_PRIVATE);
                    // The checked row is 1 only when the stored string equals the second option; a
                    // missing key yields the first option and row 0, and any other stored string
                    // also maps to row 0.
                    int i = !sharedPreferences.getString(StringConstants.nBlQrᵢᵢʽˋʾʻˏᐧʽᵢﾞʼﹳˊʿᐧoUbns(), options[0]).equals(options[1]) ? 0 : 1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogCustomDark);
                    builder.setTitle(StringConstants.zUMSdﹳﾞʻˈᴵᴵˆﹶˏˋˏˋˊᵎʻˉˈⁱXbigJ());
                    final ListView listView = new ListView(fragment.getContext());
                    // Mode 1 is ListView.CHOICE_MODE_SINGLE, so setItemChecked keeps exactly one
                    // row checked.
                    listView.setChoiceMode(1);
                    listView.setDivider(null);
                    listView.setSelector(R.drawable.focus_background_dark);
                    listView.setAdapter(new ChoiceListAdapter(fragment.getContext(), android.R.layout.simple_list_item_single_choice, options, 0));
                    listView.setItemChecked(i, true);
                    builder.setView(listView);
                    // With a null listener the positive button only dismisses the dialog; the list
                    // and preferences it would need are handed to the show listener below.
                    builder.setPositiveButton(StringConstants.TlwVwﹳᵢᐧᴵٴʿﹶˏˆˏʾˏٴʾidktQ(), null);
                    builder.setNegativeButton(StringConstants.RbikSʻᵢᵢˊﹶـᐧʿᐧʿᵢˉⁱʿʻﹶʾʿﹶᴵـˑTbkpW(), new NegativeButtonListener(1));
                    final AlertDialog dialog = builder.create();
                    // Attached before show() so that it fires for this showing, when the dialog's
                    // buttons exist.
                    dialog.setOnShowListener(new PreferenceDialogShowListener(fragment, dialog, sharedPreferences, listView, options));
                    dialog.show();
                    return;
                }
                return;
            case 1:
                // The toast appears first; requireContext() then throws IllegalStateException if
                // the fragment is not attached.
                Toast.makeText(fragment.getContext(), StringConstants.LWybXⁱـˋˉˉיﾞˑˋˑﹳˈˆᵎˉˈjYBRV(), Toast.LENGTH_SHORT).show();
                ConteudoCache.startBackgroundUpdate(fragment.requireContext());
                return;
            case 2:
                if (fragment.getContext() != null) {
                    // The positive button runs DialogClickListener action 0, the preference wipe
                    // and return to login; the negative button has a null listener and only
                    // dismisses.
                    Dialog confirmDialog = new AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogCustomDark).setTitle(StringConstants.WpFFBᐧⁱⁱʽˑʾﾞˊˈˆᐧᵢYCOqd()).setMessage(StringConstants.yBZiJᵢˊˎʻﾞـᵎᵔיˎˎיʾـyamMW()).setPositiveButton(StringConstants.PacnOʼˈٴⁱⁱˆʻˊˊʽᐧיsHTmi(), new DialogClickListener(0, fragment)).setNegativeButton(StringConstants.HdKkIˉⁱיᵎﹳˉʽʽᵔﹳʾˎﹳˏʿⁱⁱᐧgJiDs(), null).create();
                    // Action 0 gives the confirmation buttons the fragment styling and puts
                    // initial focus on the positive one.
                    confirmDialog.setOnShowListener(new DialogShowListener(fragment, confirmDialog, 0));
                    confirmDialog.show();
                    return;
                }
                return;
            case 3:
                if (fragment.getContext() != null) {
                    // choices, choiceDetails and choiceExtras each hold four entries and go
                    // together to DnsDialogShowListener; the first extra is an empty string.
                    String[] choices = {StringConstants.loUhvᵎᵎˈٴיˎʿﾞٴﹶʼᐧᵔᴵᵢﾞˋⁱerlkt(), StringConstants.QioZMʾˊᵢﾞﾞˉʼˋﾞʻˋˈʻˑᵢʻˈʿﹶﹳיʼᴵʽNdbgc(), StringConstants.dIMVrˋⁱˎˎˈٴˆʿˎיᐧـﹳˈᵎᵎˊᐧˋˆVZZIm(), StringConstants.THuuXˋˑʿᐧˉʿⁱˉˈʾﹶᐧˋʾʻˊˎˈlJGGG()};
                    String[] choiceDetails = {StringConstants.FnvtEﹳٴˆˊⁱⁱٴᵢˆᵢᵢᵎˉᵔʽⁱٴˊʿـJpejB(), StringConstants.sDVYLᵎʾˉˉˆᴵʾˑʻʼˆٴיˈUISrM(), StringConstants.GsKkOʿˋـᵎـʽˉˊˎᵢʻʽˉﹳˆᐧˆˈﾞˆATQrs(), StringConstants.RPyFQ_ʿٴﹳﾞʽˎﹶˏˎtsTYd()};
                    String[] choiceExtras = {"", StringConstants.jcJJJˑʿـˋᵔˎᵢʻᴵﾞיʿᵢʼʿNkAbw(), StringConstants.akNStﾞᵔʽʽᵢᵔᵔˎייᵢﹳTDBZN(), StringConstants.hJBKXˋˆᐧᴵˋˆᐧˉייˊⁱᴵˏʽʽSbuhE()};
                    SharedPreferences preferences = fragment.getContext().getSharedPreferences(StringConstants.pDZrxᵔʾᐧˏـʼٴᴵʼˋˉⁱˆˈיˉﹳnSSxu(), Context.MODE_PRIVATE);
                    // If neither the stored value nor the default matches one of the four choices,
                    // the scan below leaves selected at 0.
                    String current = preferences.getString(StringConstants.aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO(), StringConstants.lIQGMʾˆﾞʾᵢˉˆᵎˋˎˊʾLJQfc());
                    int index = 0;
                    int selected = 0;
                    // Pre-select the stored choice; falls back to the first entry.
                    while (true) {
                        // The bound 4 is the length of choices; e.g. a stored value equal to
                        // choices[2] stops the scan at index 2 with selected 2.
                        if (index < 4) {
                            if (choices[index].equals(current)) {
                                selected = index;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogCustomDark);
                    choiceBuilder.setTitle(StringConstants.dcFlZᴵˋʼʼˑˋﹶʿʾˈⁱٴpjHcT());
                    final ListView choiceList = new ListView(fragment.getContext());
                    choiceList.setChoiceMode(1);
                    choiceList.setDivider(null);
                    choiceList.setSelector(R.drawable.focus_background_dark);
                    choiceList.setAdapter(new ChoiceListAdapter(fragment.getContext(), android.R.layout.simple_list_item_single_choice, choices, 1));
                    choiceList.setItemChecked(selected, true);
                    choiceBuilder.setView(choiceList);
                    choiceBuilder.setPositiveButton(StringConstants.azEdiʼﹳᵔˆˏˊﹶᵢᐧʿﾞˉʽﹳˎˉˎʻᵔᵢⁱˎglljm(), null);
                    choiceBuilder.setNegativeButton(StringConstants.RYFNrיˉﹳـᵔˑʿﹶˎⁱʻˎᴵˏٴʼvUnXa(), new NegativeButtonListener(0));
                    final AlertDialog choiceDialog = choiceBuilder.create();
                    choiceDialog.setOnShowListener(new DnsDialogShowListener(fragment, choiceDialog, preferences, choiceList, choices, choiceDetails, choiceExtras));
                    choiceDialog.show();
                    return;
                }
                return;
            case 4:
                fragment.getClass();
                AccountDialogFragment accountDialog = new AccountDialogFragment();
                // The host is assigned to the new dialog fragment's field before show(), so the
                // dialog holds it from its first lifecycle call.
                accountDialog.hostFragment = fragment;
                accountDialog.show(fragment.getParentFragmentManager(), StringConstants.LuUBfﾞʿᵎˊᵢˉˊייˋᵢﾞMXFKf());
                return;
            default:
                if (fragment.getContext() != null) {
                    // The secure setting is appended unchanged; if it is null, Java string
                    // concatenation appends the text "null", and the URL check below then judges
                    // that string.
                    String secureSetting = Settings.Secure.getString(fragment.getContext().getContentResolver(), StringConstants.cOEWgﾞⁱᴵٴʼʽˊᵢᐧˊᵢᵔﹳˉJBSij());
                    String url = ApiUrls.buildApiUrl(StringConstants.PKYkHˉʻᴵـˑʾˆʿיˎˑᴵʻˆʽﾞʿᐧTWiaM()) + secureSetting;
                    URLUtil.isValidUrl(url);
                    // Only a URL accepted by URLUtil.isValidUrl opens the dialog; otherwise the
                    // user gets a short toast and an error is logged.
                    if (URLUtil.isValidUrl(url)) {
                        UrlDialogFragment urlDialogFragment = new UrlDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(StringConstants.VafGuˎˈˎⁱˋᴵˑˏˎﾞˆEsNNf(), url);
                        urlDialogFragment.setArguments(bundle);
                        // Request code 0 with this fragment as target lets the dialog reach its
                        // host through getTargetFragment.
                        urlDialogFragment.setTargetFragment(fragment, 0);
                        urlDialogFragment.show(fragment.getParentFragmentManager(), StringConstants.CXSDAᵔʻᵎיʿˑˎˑʻـˎﾞgBLpe());
                        return;
                    }
                    Toast.makeText(fragment.getContext(), StringConstants.XoLsXˈʾᴵʻˋˎˋᵔʾـﹶⁱˉˑˏˎHbGsr(), Toast.LENGTH_SHORT).show();
                    Log.e(StringConstants.GfrqeﹶـﾞיˈˎᵢmTWvI(), StringConstants.auNwgˑﹶיˑˆⁱﹶﾞˊˈˑˉﹶˋᵔʻˎˉˉˋٴˋˈᵎaaBcR());
                    return;
                }
                return;
        }
    }
}
