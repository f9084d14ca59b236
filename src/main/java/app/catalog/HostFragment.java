/*
 * Builds the settings screen at runtime rather than from layout XML. One Button is added per
 * OPTIONS entry to the host_options container, and each button gets an OptionClickListener holding
 * a reference to this fragment and the entry's index. clearCustomDns is the piece of log-out
 * clean-up that lives here: it drops the saved DNS value and stops the VPN service, so the next
 * session starts without a custom resolver.
 */
package app.catalog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bravaren.uni.MyVpnService;
import com.bravaren.uni.R;

import util.StringConstants;

/**
 * The settings tab of HomeActivity: one button per option, each wired to OptionClickListener with
 * the option's index (0 two-option setting, 1 refresh, 2 log out, 3 custom DNS, 4 account, 5 link).
 */
public class HostFragment extends Fragment {
    /**
     * The position of each label is the index handed to OptionClickListener, so reordering or
     * inserting an entry changes which action each label triggers.
     */
    public static final String[] OPTIONS = {"Preferências", "Atualizar conteúdo", "Sair da conta", "DNS personalizado", "Minha conta", "Link do aparelho"};

    public LinearLayout optionsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // host_options must be a LinearLayout in fragment_host, because the
        // LinearLayout.LayoutParams built below only apply there; buttons are appended in array
        // order.
        this.optionsView = view.findViewById(R.id.host_options);
        for (int i = 0; i < OPTIONS.length; i++) {
            Button button = new Button(requireContext());
            button.setText(OPTIONS[i]);
            button.setAllCaps(false);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.bg_button);
            // setFocusable(true) lets key navigation move between the options, not only touch.
            button.setFocusable(true);
            button.setOnClickListener(new OptionClickListener(this, i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are raw pixels, so this gap is 12 px whatever the screen
            // density.
            params.bottomMargin = 12;
            this.optionsView.addView(button, params);
        }
    }

    /**
     * Log-out clean-up (app.catalog.DialogClickListener 0, after the prefs and the cache are
     * cleared): the custom DNS goes with the account, so the DNS option checks "off" again.
     */
    public void clearCustomDns() {
        // requireContext throws IllegalStateException once the fragment is detached, so this must
        // be called while it is still attached.
        Context context = requireContext();
        context.getSharedPreferences(StringConstants.pDZrxᵔʾᐧˏـʼٴᴵʼˋˉⁱˆˈיˉﹳnSSxu(), Context.MODE_PRIVATE).edit().remove(StringConstants.aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO()).apply();
        // stopService simply returns false if the service is not running, so calling this with the
        // VPN already off is harmless.
        context.stopService(new Intent(context, MyVpnService.class));
    }
}
