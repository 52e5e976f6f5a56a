/*
 * Binds a caller-owned list of Competition to rows of view_game_list: onBindViewHolder reads the
 * item at each position, and each ViewHolder registers itself as the click and long-click handler
 * for its row. The holder then forwards the row's adapter position to the static listener.
 */
package com.h2u.sportnote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h2u.sportnote.R;
import com.h2u.sportnote.model.Competition;

import java.util.List;

/**
 * Rows of competitions for the events list: name, start date and location.
 * The click listener is kept in a static field, so the last one set serves every list of this
 * adapter. A null list shows no rows.
 */
public class adpterGame extends RecyclerView.Adapter<adpterGame.ViewHolder> {
    /**
     * Held by reference; setItems and getItems share this same list with the caller.
     */
    private List<Competition> items;
    private static ClickListener clickListener;

    public adpterGame(List<Competition> items) {
        this.items = items;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter to redraw.
     */
    public void setItems(List<Competition> items) {
        this.items = items;
    }

    public List<Competition> getItems() {
        return items;
    }

    /**
     * A null listener turns clicks off, since both handlers check for it.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        adpterGame.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_game_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Competition item = items.get(position);
        holder.tvTitle.setText(item.getCompetitionName());
        // String concatenation shows a null date or location as "null"; two spaces separate the
        // two values.
        holder.tvDesc.setText(item.getStartDate() + "  " + item.getLocation());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView tvTitle;
        final TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while a removal is pending; it
                // is passed on unchanged.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                clickListener.onItemLongClick(getAdapterPosition(), v);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
