/*
 * A fragment with two lists wired together: picking a row in the category list filters channels
 * into channelAdapter, and picking a channel starts the live player. load() shows the progress
 * view and starts ContentTask; the refresh methods then update what is visible. filterChannels
 * never changes the full channels list, so choosing a category can always go back to the complete
 * set.
 */
package app.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CategoryAdapter;
import adapter.ChannelAdapter;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.FullscreenPlayerActivity;
import com.bravaren.uni.R;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.EpgEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live-channels tab of HomeActivity: categories on the left, the channels of the chosen one
 * with the programme on air. ContentTask mode 0 fills the lists from the catalogue cache (loading
 * it first when empty), without the blocked categories.
 */
public class ChannelsFragment extends Fragment {
    /**
     * While true, load() returns at once, so repeated calls never start a second task.
     */
    public boolean isLoading;
    public View progressView;
    public TextView emptyView;
    public RecyclerView categoryList;
    public RecyclerView channelList;
    public final List<Canal> channels = new ArrayList<>();
    public final Map<String, List<EpgEvent>> epgEvents = new HashMap<>();
    public final List<Categoria> categories = new ArrayList<>();
    public ChannelAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    public String currentCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channels, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progressView = view.findViewById(R.id.channels_progress);
        this.emptyView = view.findViewById(R.id.channels_empty);
        this.categoryList = view.findViewById(R.id.channels_categories);
        this.channelList = view.findViewById(R.id.channels_list);
        // Both adapters start empty and call back into this fragment through method references.
        this.channelAdapter = new ChannelAdapter(new ArrayList<>(), this::openChannel);
        this.categoryAdapter = new CategoryAdapter(this::selectCategory);
        this.categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.categoryList.setAdapter(this.categoryAdapter);
        this.channelList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.channelList.setAdapter(this.channelAdapter);
        load();
    }

    public void load() {
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.progressView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        new ContentTask(this, ContentTask.MODE_CACHE).execute(new Void[0]);
    }

    public void selectCategory(Categoria categoria) {
        // The list is filtered first, so refreshChannels judges emptiness on the new contents.
        filterChannels(categoria.getId());
        refreshChannels();
        // Scrolls only when there is a row to scroll to.
        if (this.channelAdapter.getItemCount() > 0) {
            this.channelList.scrollToPosition(0);
        }
    }

    /**
     * Shows the channels of one category. The preset categories the cache puts ahead of the
     * server's have no channels of their own, so they show every channel.
     */
    public void filterChannels(String categoryId) {
        this.currentCategory = categoryId;
        ArrayList<Canal> visible = new ArrayList<>();
        for (Canal canal : this.channels) {
            // A null id matches nothing. For example, with channels in categories "5" and "7",
            // choosing "5" shows only the first group.
            if (categoryId != null && categoryId.equals(canal.getCategoryId())) {
                visible.add(canal);
            }
        }
        // When nothing matches, including for a null id, every channel is shown instead of an
        // empty list.
        if (visible.isEmpty()) {
            visible.addAll(this.channels);
        }
        // The adapter gets a new list, so the full channels list stays untouched for the next
        // filter.
        this.channelAdapter.items = visible;
        this.channelAdapter.notifyDataSetChanged();
    }

    public void onLoadFailed() {
        // Overwrites whatever message was there. A later refreshChannels with rows present hides
        // it again.
        this.emptyView.setText("Não foi possível carregar os canais.");
        this.emptyView.setVisibility(View.VISIBLE);
    }

    public void refreshChannels() {
        boolean empty = this.channelAdapter.getItemCount() == 0;
        if (empty) {
            // The text is set only when the list is empty; otherwise the view is just hidden.
            this.emptyView.setText("Nenhum canal disponível.");
        }
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // Blocked categories are left out of the list as their channels are.
    public void refreshCategories() {
        Set<String> blocked = ConteudoCache.getBlockedCategories(requireContext());
        // removeIf returns true only when something was removed, so the adapter is refilled only
        // then. It copies the list, which keeps the two lists independent.
        if (!blocked.isEmpty() && this.categories.removeIf(c -> blocked.contains(c.getId()))) {
            this.categoryAdapter.setCategories(this.categories);
        }
        // The category list is hidden entirely once no category is left.
        this.categoryList.setVisibility(this.categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void refreshEpg() {
        // Rebinding every row makes ChannelAdapter.currentEvent run again against the current
        // time, so programme titles move on without reloading channels.
        this.channelAdapter.notifyDataSetChanged();
    }

    public void openChannel(Canal canal) {
        openPlayer(requireContext(), canal);
    }

    // Opens the live player on a channel, with the extras EpgReminderReceiver also gives it.
    public static void openPlayer(Context context, Canal canal) {
        Intent intent = new Intent(context, FullscreenPlayerActivity.class);
        intent.putExtra("id", canal.getId());
        intent.putExtra("nome", canal.getNome());
        intent.putExtra("url", canal.url);
        intent.putExtra("icone", canal.icone);
        intent.putExtra("epg_channel_id", canal.epgChannelId);
        intent.putExtra("category_id", canal.getCategoryId());
        intent.putExtra("canal_nome_base", canal.getNomeBaseCanal());
        intent.putExtra("canal_qualidade", canal.getQualidade());
        context.startActivity(intent);
    }
}
