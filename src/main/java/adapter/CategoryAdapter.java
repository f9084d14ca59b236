/*
 * A RecyclerView adapter for category rows that reports clicks to the given Consumer. It tracks
 * the chosen row by position. Each holder keeps its own selected flag and repaints on every bind
 * and focus change through the shared paintRow, which ChannelAdapter also uses.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravaren.uni.R;
import com.bravaren.uni.models.Categoria;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

// Lista de categorias do player e da aba de canais; a categoria escolhida fica destacada.
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public final ArrayList<Categoria> items = new ArrayList<>();
    public final Consumer<Categoria> onCategoryClick;
    /**
     * Starts at 0, so the first row is highlighted before any click. setCategories leaves it
     * unchanged.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(Consumer<Categoria> onCategoryClick) {
        this.onCategoryClick = onCategoryClick;
    }

    // Copies the list: callers clear and refill their own list (ContentLoadTask mode 0).
    public void setCategories(List<Categoria> categories) {
        this.items.clear();
        if (categories != null) {
            this.items.addAll(categories);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the old and the new row instead of the whole list. If both are the same
     * position, that row is simply notified twice.
     */
    public void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.categoria = this.items.get(position);
        holder.nameView.setText(holder.categoria.getNome());
        // The flag is recomputed on every bind, because a recycled holder may still carry the flag
        // of the row it showed before.
        holder.selected = position == this.selectedPosition;
        // The current focus is read from the view, so a rebind does not drop the focus colour of
        // the row the D-pad is on.
        holder.paint(holder.itemView.hasFocus());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        public final CategoryAdapter adapter;
        public final TextView nameView;
        public Categoria categoria;
        public boolean selected;

        public ViewHolder(CategoryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(R.id.category_item_name);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer bound to a row, for example while it is
            // being removed. The click is then dropped.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || this.categoria == null) {
                return;
            }
            // The highlight is moved before the callback runs, so it is already in place if the
            // callback reloads other lists.
            this.adapter.setSelectedPosition(position);
            this.adapter.onCategoryClick.accept(this.categoria);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            paint(hasFocus);
        }

        public void paint(boolean focused) {
            paintRow(this.itemView, focused, this.selected);
        }
    }

    // Focused row: accent colour; chosen row (category or playing channel): light tint; others transparent.
    static void paintRow(View row, boolean focused, boolean selected) {
        // Focus wins over selection. A chosen row shows the accent colour while focused and
        // returns to the light tint when focus leaves it.
        if (focused) {
            row.setBackgroundColor(ContextCompat.getColor(row.getContext(), R.color.focus_highlight));
        } else if (selected) {
            row.setBackgroundColor(ContextCompat.getColor(row.getContext(), R.color.list_focus));
        } else {
            row.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
