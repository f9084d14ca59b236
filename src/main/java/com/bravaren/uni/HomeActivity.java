/*
 * Tab clicks call showSection, which either swaps a fragment into the container or builds a
 * FilmeAdapter over the shared items list and fills it through refreshList. The activity registers
 * as ConteudoCache's update listener and unregisters in onDestroy, and every finished update
 * rereads the open grid. The key check is posted on the main handler one second after creation and
 * runs on the background executor. Return intents from detail screens arrive in onCreate or
 * onNewIntent and go through handleReturn, which may switch section before selecting the item.
 */
package com.bravaren.uni;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FilmeAdapter;
import app.catalog.ChannelsFragment;
import app.catalog.DialogShowListener;
import app.catalog.HostFragment;
import app.catalog.ItemClickListener;
import app.catalog.SportsFragment;
import app.tasks.CallbackTask;
import base.BaseActivity;
import executors.AppExecutors;
import util.ApiUrls;
import util.DeviceUtil;
import util.StringConstants;

import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen after sign-in. Tabs switch between the sections: live channels, sports and settings
 * are fragments in home_container; movies, series, kids and novelas are poster grids of the
 * cached catalogue that open the matching detail screen. The catalogue is refreshed in the
 * background (ConteudoCache) and the key of this device is checked once (CallbackTask 9).
 */
public class HomeActivity extends BaseActivity implements UpdateListener {
    public static boolean DEFAULT_FLAG = false;

    /**
     * Section numbers double as indexes into tabs, so their order must match the button array
     * built in onCreate. FILMES through NOVELAS also form the range refreshList tests.
     */
    public static final int SECTION_CANAIS = 0;
    public static final int SECTION_ESPORTES = 1;
    public static final int SECTION_FILMES = 2;
    public static final int SECTION_SERIES = 3;
    public static final int SECTION_KIDS = 4;
    public static final int SECTION_NOVELAS = 5;
    public static final int SECTION_CONFIG = 6;

    public View loadingView;
    public Handler handler;
    public Runnable retryRunnable;
    public TextView expiryText;
    public TextView emptyText;
    public View fragmentContainer;
    public RecyclerView itemList;
    public FilmeAdapter itemAdapter;
    /**
     * Raw list shared with the current FilmeAdapter. It holds Filme or Serie objects depending on
     * the section and is cleared and refilled in place, so the adapter sees new contents without
     * being replaced.
     */
    public final ArrayList items = new ArrayList<>();
    public Button[] tabs;
    /**
     * Stays -1 until the first showSection call, so no section test matches before then.
     */
    public int currentSection = -1;
    /**
     * One holder receives the answer of every key check.
     */
    public KeyCheckHolder keyCheckHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.loadingView = findViewById(R.id.home_loading);
        this.expiryText = findViewById(R.id.home_expiry);
        this.emptyText = findViewById(R.id.home_empty);
        this.fragmentContainer = findViewById(R.id.home_container);
        this.itemList = findViewById(R.id.home_list);
        this.itemList.setLayoutManager(new GridLayoutManager(this, 5));
        this.tabs = new Button[]{findViewById(R.id.home_tab_canais), findViewById(R.id.home_tab_esportes),
                findViewById(R.id.home_tab_filmes), findViewById(R.id.home_tab_series), findViewById(R.id.home_tab_kids),
                findViewById(R.id.home_tab_novelas), findViewById(R.id.home_tab_config)};
        for (int i = 0; i < this.tabs.length; i++) {
            // Copied into a final local so each lambda captures its own index, 0 to 6, matching
            // the SECTION_ constants.
            final int section = i;
            this.tabs[i].setOnClickListener(v -> showSection(section));
        }
        showExpiry(getIntent());

        this.handler = new Handler(Looper.getMainLooper());
        this.keyCheckHolder = new KeyCheckHolder(this);
        // Kept as a field so onDestroy can remove this same Runnable instance from the handler.
        this.retryRunnable = this::checkKey;

        // The channels tab opens first. handleReturn runs after it, so a return extra on the
        // launch intent can still switch to another section.
        showSection(SECTION_CANAIS);
        this.tabs[SECTION_CANAIS].requestFocus();
        handleReturn(getIntent());

        // Registered before the update starts, so both its start and finish callbacks can reach
        // this screen.
        ConteudoCache.setUpdateListener(this);
        ConteudoCache.startBackgroundUpdate(getApplicationContext());
        // The check runs one second later on the main thread, then hands its request to the
        // background executor.
        this.handler.postDelayed(this.retryRunnable, 1000L);
    }

    // Back from a detail screen: CLEAR_TOP | SINGLE_TOP brings this instance back here.
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the returning intent instead of the launch
        // one.
        setIntent(intent);
        handleReturn(intent);
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Removes a key check still waiting on its delay, so it cannot run on a destroyed
            // screen.
            this.handler.removeCallbacks(this.retryRunnable);
        }
        // Clearing the listener stops the cache from calling back into this destroyed activity.
        ConteudoCache.setUpdateListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustomDark)
                .setTitle("Sair")
                .setMessage("Deseja sair do aplicativo?")
                .setPositiveButton("Sair", new HomeDismissListener(this, 0))
                .setNegativeButton("Cancelar", null)
                .create();
        // Attached before show, so it runs when the dialog first appears.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 2));
        dialog.show();
    }

    // The account's expiry, as LoginActivity and SplashLoadTask put it.
    public void showExpiry(Intent intent) {
        String expiry = intent.getStringExtra(StringConstants.homeStringExtraKey());
        // A missing or empty extra changes nothing, so the expiry line keeps its layout
        // visibility.
        if (expiry != null && !expiry.isEmpty()) {
            this.expiryText.setText("Validade: " + expiry);
            this.expiryText.setVisibility(View.VISIBLE);
        }
    }

    public void showSection(int section) {
        this.currentSection = section;
        for (int i = 0; i < this.tabs.length; i++) {
            // The open section's tab is marked by its text colour.
            this.tabs[i].setTextColor(ContextCompat.getColor(this, i == section ? R.color.focus_highlight : R.color.white));
        }
        switch (section) {
            case SECTION_CANAIS:
                showFragment(new ChannelsFragment());
                return;
            case SECTION_ESPORTES:
                showFragment(new SportsFragment());
                return;
            case SECTION_CONFIG:
                showFragment(new HostFragment());
                return;
            default:
                // Every other number, the grid sections 2 to 5 included, goes to showList.
                showList(section);
        }
    }

    public void showFragment(Fragment fragment) {
        this.itemList.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.GONE);
        this.fragmentContainer.setVisibility(View.VISIBLE);
        // replace drops the previous fragment, so the container holds one at a time. The commit is
        // asynchronous, so the new fragment appears on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }

    // Movies, series, kids and novelas: ItemClickListener kinds 0-3 open the matching details.
    public void showList(int section) {
        // A fragment left from an earlier tab is removed, so it is not kept behind the hidden
        // container.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
        this.fragmentContainer.setVisibility(View.GONE);
        this.itemList.setVisibility(View.VISIBLE);
        // Movies and kids use adapter mode 3, series and novelas mode 4. Section minus
        // SECTION_FILMES gives the click kind; for example, SECTION_KIDS gives 4 - 2 = 2.
        boolean movies = section == SECTION_FILMES || section == SECTION_KIDS;
        this.itemAdapter = new FilmeAdapter(this.items, new ItemClickListener(section - SECTION_FILMES, this), movies ? 3 : 4);
        this.itemList.setAdapter(this.itemAdapter);
        refreshList();
    }

    // The cache replaces its lists when it parses, so they are read again on every refresh.
    public void refreshList() {
        // Fragment sections and -1 leave the grid untouched, so on those tabs onUpdateFinished
        // only hides the loading view.
        if (this.currentSection < SECTION_FILMES || this.currentSection > SECTION_NOVELAS) {
            return;
        }
        List source;
        switch (this.currentSection) {
            case SECTION_FILMES:
                // Movies and series pass through the block filters. The kids and novelas lists are
                // used as the cache holds them.
                source = ConteudoCache.filterBlockedMovies(ConteudoCache.listaFilmesGeral, this);
                break;
            case SECTION_SERIES:
                source = ConteudoCache.filterBlockedSeries(ConteudoCache.listaSeriesGeral, this);
                break;
            case SECTION_KIDS:
                source = ConteudoCache.listaFilmesKids;
                break;
            default:
                source = ConteudoCache.listaSeriesNovelas;
        }
        // Copying into items, instead of pointing the adapter at a cache list, keeps the adapter's
        // reference valid when the cache swaps lists.
        this.items.clear();
        this.items.addAll(source);
        if (this.itemAdapter != null) {
            this.itemAdapter.notifyDataSetChanged();
        }
        // An empty source shows the empty text instead of a blank grid.
        this.emptyText.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the extras the Detalhes* onBackPressed put: the section comes from which screen
     * answered (movie, kids, or series/novela), and the item is scrolled to and focused.
     */
    public void handleReturn(Intent intent) {
        // Only intents whose home flag is true are handled, so ordinary launches pass through.
        if (intent == null || !intent.getBooleanExtra(strings.StringConstants.homeFlagKey(), false)) {
            return;
        }
        int section;
        String id;
        // Checked in this order, so an intent carrying both the movie and kids extras opens
        // movies.
        if (intent.hasExtra(constants.StringConstants.getExtraReturnValue2Key())) {
            section = SECTION_FILMES;
            id = intent.getStringExtra(constants.StringConstants.getExtraReturnValue2Key());
        } else if (intent.hasExtra(strings.StringConstants.backMovieIdExtra())) {
            section = SECTION_KIDS;
            id = intent.getStringExtra(strings.StringConstants.backMovieIdExtra());
        } else {
            // Series and novelas share one extra, so the section stays novelas only when that tab
            // is already open; otherwise series is chosen.
            section = this.currentSection == SECTION_NOVELAS ? SECTION_NOVELAS : SECTION_SERIES;
            id = intent.getStringExtra(strings.StringConstants.homeSerieIdKey());
        }
        // Switching first rebuilds the grid from the cache, so the item can be found in items.
        if (section != this.currentSection) {
            showSection(section);
        }
        selectItem(id);
    }

    public void selectItem(String id) {
        // A null id, for an intent with the home flag but no id extra, leaves the grid as it is.
        if (id == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            // Items that are neither Filme nor Serie get a null id and never match.
            String itemId = item instanceof Filme ? ((Filme) item).getId() : item instanceof Serie ? ((Serie) item).getId() : null;
            if (id.equals(itemId)) {
                index = i;
                break;
            }
        }
        // An id not in the current list leaves scroll and focus unchanged.
        if (index < 0) {
            return;
        }
        final int position = index;
        this.itemList.scrollToPosition(position);
        // The view holder exists only after the scroll lays out the row, so focus is requested in
        // a post. If the row is still not bound, the focus step is skipped.
        this.itemList.post(() -> {
            RecyclerView.ViewHolder holder = this.itemList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /**
     * Checks this device's key on the app's backend, at the device-check path that CallbackTask 5
     * also asks with the device id (CallbackTask 9); the answer comes back as BoolCallback 1
     * (blocked key: "Chave Bloqueada") or FlagCallback 0/1 (no answer).
     */
    public void checkKey() {
        this.loadingView.setVisibility(View.VISIBLE);
        // The device id is appended directly to the API URL built from the constant path.
        String url = ApiUrls.buildApiUrl(core.StringConstants.PThBOˆᐧˋـˑᴵʻˑٴʿﹶᴵʽᵔKANEu()) + DeviceUtil.getDeviceId(this);
        // Runs on the shared background executor. In this class, only onUpdateFinished hides the
        // loading view shown above.
        AppExecutors.background.execute(new CallbackTask(url, this.keyCheckHolder, 9));
    }

    @Override
    public void onUpdateStarted() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateFinished(boolean success) {
        // Hidden whatever the outcome, then the open grid rereads the cache. A failure only adds a
        // toast and keeps whatever lists the cache holds.
        this.loadingView.setVisibility(View.GONE);
        refreshList();
        if (!success) {
            Toast.makeText(this, "Não foi possível atualizar o catálogo.", Toast.LENGTH_SHORT).show();
        }
    }
}
