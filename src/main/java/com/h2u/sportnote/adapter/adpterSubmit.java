/*
 * Shows a list of Racing in view_submit_list rows, with the event name and its start and finish
 * times joined by " ~ ". Holders attach themselves as click and long-click handlers to each row
 * and pass the row's adapter position to the static listener. The caller maps that position back
 * into its list.
 */
package com.h2u.sportnote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h2u.sportnote.R;
import com.h2u.sportnote.model.Racing;

import java.util.List;

/**
 * Rows of online events to submit a run to: name and event time.
 * The click listener is kept in a static field, so the last one set serves every list of this
 * adapter. A null list shows no rows.
 */
public class adpterSubmit extends RecyclerView.Adapter<adpterSubmit.ViewHolder> {
    /**
     * Shared by reference with the caller.
     */
    private List<Racing> items;
    private static ClickListener clickListener;

    public adpterSubmit(List<Racing> items) {
        this.items = items;
    }

    /**
     * The new list is used only after the caller notifies the adapter.
     */
    public void setItems(List<Racing> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        adpterSubmit.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_submit_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Racing item = items.get(position);
        holder.tvSubmitTitle.setText(item.getRacing_name());
        // Null values appear as the text "null" through concatenation.
        holder.tvSubmitSub.setText(item.getRacing_start_time() + " ~ " + item.getRacing_finish_time());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView tvSubmitTitle;
        final TextView tvSubmitSub;

        ViewHolder(View itemView) {
            super(itemView);
            // These ids differ from the other adapters' rows (tvSubmitTitle, tvSubmitSub),
            // matching this layout.
            tvSubmitTitle = itemView.findViewById(R.id.tvSubmitTitle);
            tvSubmitSub = itemView.findViewById(R.id.tvSubmitSub);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // A position of -1 (NO_POSITION) reaches the listener unchanged during a pending
                // removal.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                clickListener.onItemLongClick(getAdapterPosition(), v);
            }
            // Consumes the long press, so the click handler is not also called.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
