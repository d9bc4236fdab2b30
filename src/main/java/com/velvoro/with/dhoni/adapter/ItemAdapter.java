/*
 * Base adapter for the app's lists. A subclass supplies createView to build one item view and bind
 * to fill it from an item. This class makes the holders, binds and counts items from the list it
 * was given, and routes clicks to one optional listener by adapter position. The list is held by
 * reference, so changes to it show only after a notify call.
 */
package com.velvoro.with.dhoni.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The lists' shared adapter: one view per item, and a click reports that item's position.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final List<T> items;
    private ItemClickListener listener;

    protected ItemAdapter(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract View createView(Context context);

    protected abstract void bind(View view, T item);

    /**
     * The given length in dp, as pixels.
     */
    protected static int dp(Context context, int lengthDp) {
        // Multiplies by the screen density and rounds, so at density 2.0, 40 dp gives 80 px.
        return Math.round(lengthDp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A square image view of the given size in dp.
     */
    protected static ImageView squareImage(Context context, int sizeDp) {
        ImageView image = new ImageView(context);
        int size = dp(context, sizeDp);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Each edge is padded by a twelfth of the side: 72 dp at density 1 gives 6 px, leaving a
        // 60 px image area.
        image.setPadding(size / 12, size / 12, size / 12, size / 12);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(createView(parent.getContext())) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because a recycled holder shows other items;
                // NO_POSITION means the item is gone or not laid out yet, and such clicks are
                // dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
