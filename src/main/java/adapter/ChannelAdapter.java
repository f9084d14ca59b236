/*
 * A RecyclerView adapter for channel rows. Each row shows the name, the quality in brackets and
 * the title of the guide event on air, found by currentEvent in epgEvents. The playing channel is
 * marked by id rather than by position, so it survives list replacement. Holders repaint through
 * CategoryAdapter.paintRow, and clicks go to onChannelClick.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravaren.uni.R;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.EpgEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

// Lista de canais (player e aba de canais): nome, qualidade e o programa em exibição.
public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public ArrayList<Canal> items;
    public Map<String, List<EpgEvent>> epgEvents = new HashMap<>();
    public final Consumer<Canal> onChannelClick;
    /**
     * Compared with Canal.getId() on every bind; while null, no row is marked.
     */
    public String selectedId;

    public ChannelAdapter(ArrayList<Canal> items, Consumer<Canal> onChannelClick) {
        this.items = items != null ? items : new ArrayList<>();
        this.onChannelClick = onChannelClick;
    }

    /**
     * Rebinds every row, because the adapter does not know at which position the old or the new id
     * sits.
     */
    public void selectChannel(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    // The guide is keyed by the channel's EPG id (XMLTV channel attribute).
    public static EpgEvent currentEvent(Map<String, List<EpgEvent>> epgEvents, Canal canal) {
        if (epgEvents == null || canal == null || canal.epgChannelId == null) {
            return null;
        }
        List<EpgEvent> events = epgEvents.get(canal.epgChannelId);
        if (events == null) {
            return null;
        }
        // Each interval is half-open, [start, stop). For a show from 10:00 to 11:00, now = 11:00
        // already belongs to the next event. The first match in list order wins, and no match
        // returns null.
        long now = System.currentTimeMillis();
        for (EpgEvent event : events) {
            if (event.getStartTimeMillis() <= now && now < event.getStopTimeMillis()) {
                return event;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Canal canal = this.items.get(position);
        holder.canal = canal;
        String qualidade = canal.getQualidade();
        // Quality is appended with two spaces, so "Canal 1" with "HD" reads "Canal 1  [HD]". A
        // null or empty quality shows the name alone.
        holder.nameView.setText(qualidade == null || qualidade.isEmpty() ? canal.getNome() : canal.getNome() + "  [" + qualidade + "]");
        EpgEvent event = currentEvent(this.epgEvents, canal);
        // Set to "" rather than left as is, so a recycled row never keeps another channel's
        // programme.
        holder.programView.setText(event != null ? event.title : "");
        // A channel with a null id is never marked, even while selectedId is null as well.
        holder.selected = canal.getId() != null && canal.getId().equals(this.selectedId);
        holder.paint(holder.itemView.hasFocus());
    }

    @Override
    public int getItemCount() {
        // items is public and can be reassigned, so a null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        public final ChannelAdapter adapter;
        public final TextView nameView;
        public final TextView programView;
        public Canal canal;
        public boolean selected;

        public ViewHolder(ChannelAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(R.id.channel_item_name);
            this.programView = itemView.findViewById(R.id.channel_item_program);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a bound channel or a listener, the click does nothing.
            if (this.canal != null && this.adapter.onChannelClick != null) {
                this.adapter.onChannelClick.accept(this.canal);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            paint(hasFocus);
        }

        public void paint(boolean focused) {
            CategoryAdapter.paintRow(this.itemView, focused, this.selected);
        }
    }
}
