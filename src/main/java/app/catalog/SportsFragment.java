/*
 * Shows the sports channel list. onViewCreated wires the adapter to the shared channels list and
 * the cached guide, then starts ContentTask in mode 1 unless a load is marked as running. The task
 * is expected to call showChannels with its result and refreshViews to swap the spinner for the
 * list or the empty text. A tap on a channel goes to ChannelsFragment.openPlayer.
 */
package app.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChannelAdapter;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.R;
import com.bravaren.uni.models.Canal;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports tab of HomeActivity: ContentTask mode 1 picks the channels whose category or own
 * name contains one of SPORTS_KEYWORDS (names are lower-cased before the test).
 */
public class SportsFragment extends Fragment {
    /** Lower-case; ContentTask tests 53 entries. */
    public static String[] SPORTS_KEYWORDS = {
            "esporte", "sport", "futebol", "football", "soccer", "espn", "sportv", "premiere",
            "combate", "dazn", "eleven", "tnt sports", "fox sports", "bandsports", "band sports",
            "nba", "nfl", "nhl", "mlb", "ufc", "wwe", "tenis", "tênis", "tennis", "basquete",
            "basketball", "volei", "vôlei", "volley", "formula 1", "fórmula 1", "motogp", "golfe",
            "golf", "boxe", "boxing", "rugby", "cricket", "beisebol", "baseball", "hockey",
            "ciclismo", "atletismo", "natação", "olimp", "campeonato", "brasileirão", "libertadores",
            "champions", "premier league", "la liga", "bundesliga", "paulistão"
    };

    /**
     * When true, onViewCreated starts no new ContentTask, so a view rebuilt during a load does not
     * launch a second one.
     */
    public boolean isLoading;
    public View progressView;
    public RecyclerView contentView;
    public View emptyView;
    /**
     * The adapter holds this same list instance, so showChannels must fill it in place; replacing
     * the field would leave the adapter showing the old list.
     */
    public final ArrayList<Canal> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sports, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progressView = view.findViewById(R.id.sports_progress);
        this.contentView = view.findViewById(R.id.sports_list);
        this.emptyView = view.findViewById(R.id.sports_empty);
        this.channelAdapter = new ChannelAdapter(this.channels, this::openChannel);
        // The adapter is given the shared ConteudoCache map itself, the one ContentFetchTask kind
        // 4 refills. Guide data loaded later shows up on the next bind without reassigning.
        this.channelAdapter.epgEvents = ConteudoCache.mapEpgEventos;
        this.contentView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.contentView.setAdapter(this.channelAdapter);
        if (!this.isLoading) {
            // Mode 1 is the sports-filter path of ContentTask.
            new ContentTask(this, 1).execute(new Void[0]);
        }
    }

    // A null list (the load failed) shows the empty text.
    public void showChannels(List list) {
        // Clear and addAll keep the same instance, so a load that returns an empty list empties
        // the screen just as null does.
        this.channels.clear();
        if (list != null) {
            this.channels.addAll(list);
        }
        this.channelAdapter.items = this.channels;
        this.channelAdapter.notifyDataSetChanged();
    }

    /**
     * Visibility is decided from channels as it is at call time, so this must follow showChannels;
     * both views are toggled so exactly one of list and empty text is visible.
     */
    public void refreshViews() {
        this.progressView.setVisibility(View.GONE);
        boolean empty = this.channels.isEmpty();
        this.contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Bound as a method reference in onViewCreated; requireContext throws if a click arrives after
     * the fragment has detached.
     */
    public void openChannel(Canal canal) {
        ChannelsFragment.openPlayer(requireContext(), canal);
    }
}
