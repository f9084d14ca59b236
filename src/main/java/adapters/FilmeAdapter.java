/*
 * A RecyclerView adapter that builds poster tiles in code. Each tile is a focusable vertical
 * LinearLayout with a cover image and a title of up to two lines. Every item must be a Filme or a
 * Serie. On bind, the item is stored as the tile's tag, and the adapter's single click listener
 * reads it back and passes it to the ItemClickListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ItemClickListener;

import com.bravaren.uni.R;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;
import com.bumptech.glide.Glide;

import java.util.List;

/** Lista de capas (capa + título) de filmes ou séries; o clique vai para o ItemClickListener. */
public final class FilmeAdapter extends RecyclerView.Adapter<FilmeAdapter.Holder> implements View.OnClickListener {
    public final List items;
    public final ItemClickListener listener;
    /**
     * Returned for every position, so all tiles share one view type chosen by the caller.
     */
    public final int viewType;

    public FilmeAdapter(List items, ItemClickListener listener, int viewType) {
        this.items = items;
        this.listener = listener;
        this.viewType = viewType;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;

        public Holder(LinearLayout view, ImageView poster, TextView title) {
            super(view);
            this.poster = poster;
            this.title = title;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int type) {
        Context context = parent.getContext();
        // Sizes are written in dp and scaled by density. At density 2.0 the padding is 8 px, the
        // tile is 240 px wide and the poster 340 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (4 * density);
        item.setPadding(pad, pad, pad, pad);
        item.setFocusable(true);
        item.setClickable(true);
        item.setBackgroundResource(R.drawable.focus_background_dark);
        item.setLayoutParams(new RecyclerView.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(poster, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (170 * density)));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One listener serves every tile: the clicked item comes from the view's tag rather than
        // from a stored position.
        item.setOnClickListener(this);
        return new Holder(item, poster, title);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Object item = this.items.get(position);
        String nome;
        String capa;
        if (item instanceof Filme) {
            nome = ((Filme) item).getNome();
            capa = ((Filme) item).getCapaUrl();
        } else {
            nome = ((Serie) item).getNome();
            capa = ((Serie) item).getCapaUrl();
        }
        // The tag is replaced on each bind, so a recycled tile reports the item it currently
        // shows.
        holder.itemView.setTag(item);
        holder.title.setText(nome);
        // The placeholder shows while the cover loads, and the not-found icon replaces it if the
        // load fails.
        Glide.with(holder.poster).load(capa).placeholder(R.drawable.glide_placeholder)
                .error(R.drawable.icone_nao_encontrado).into(holder.poster);
    }

    @Override
    public final void onClick(View view) {
        Object item = view.getTag();
        if (item != null && this.listener != null) {
            this.listener.onItemClick(item);
        }
    }
}
