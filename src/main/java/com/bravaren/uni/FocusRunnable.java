package com.bravaren.uni;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Deferred focus or adapter action on FullscreenPlayerActivity lists. The `action` value selects
 * the behaviour.
 */
public final class FocusRunnable implements Runnable {
    public final FullscreenPlayerActivity activity;
    public final int position;
    public final int action;

    public FocusRunnable(FullscreenPlayerActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // 0 targets the category list, 1 targets the channel list with one retry, and 2 is that
        // retry. Any other value passes the position to channelAdapter.
        switch (action) {
            case 0:
                // Foca o item da lista de categorias na posição indicada
                final RecyclerView.ViewHolder holder1 = activity.categoryRecyclerView.findViewHolderForAdapterPosition(position);
                // If no holder or view is available, nothing happens and there is no retry.
                if (holder1 != null && holder1.itemView != null) {
                    holder1.itemView.requestFocus();
                }
                break;

            case 1:
                // Foca o item da lista de canais, com nova tentativa se o holder ainda não existir
                RecyclerView.ViewHolder holder = activity.channelRecyclerView.findViewHolderForAdapterPosition(position);

                if (holder != null && holder.itemView != null) {
                    holder.itemView.requestFocus();
                } else {
                    // Holder ainda não disponível: tenta novamente após 100ms com a ação 2
                    activity.channelRecyclerView.postDelayed(new FocusRunnable(activity, position, 2), 100);
                }
                break;

            case 2:
                // Foca o item da lista de canais na posição indicada
                final RecyclerView.ViewHolder holder2 = activity.channelRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder2 != null && holder2.itemView != null) {
                    holder2.itemView.requestFocus();
                }
                break;

            default:
                activity.channelAdapter.notifyItemChanged(position);
                break;
        }
    }
}
