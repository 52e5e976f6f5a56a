/*
 * Adapts a list of Racing to view_sign_list rows showing the name and the start-to-finish time.
 * Each row's holder listens for click and long click itself and reports its adapter position to
 * the static listener.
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
 * Rows of online events to sign a record up for: name and event time.
 * The click listener is kept in a static field, so the last one set serves every list of this
 * adapter. A null list shows no rows.
 */
public class adpterSign extends RecyclerView.Adapter<adpterSign.ViewHolder> {
    /**
     * The caller's list, not a copy.
     */
    private List<Racing> items;
    private static ClickListener clickListener;

    public adpterSign(List<Racing> items) {
        this.items = items;
    }

    /**
     * Does not notify observers; call notifyDataSetChanged or a narrower notify afterwards.
     */
    public void setItems(List<Racing> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // A null listener makes both row handlers do nothing.
        adpterSign.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sign_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Racing item = items.get(position);
        holder.tvTitle.setText(item.getRacing_name());
        // Times are joined with " ~ " as stored, unformatted; a null one prints as "null".
        holder.tvDesc.setText(item.getRacing_start_time() + " ~ " + item.getRacing_finish_time());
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
                // getAdapterPosition may be -1 (NO_POSITION) while the row is being removed; the
                // listener gets it unchanged.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                clickListener.onItemLongClick(getAdapterPosition(), v);
            }
            // Returning true marks the long press handled, which stops a click firing after it.
            return true;
        }
    }

    /**
     * Implementers must supply both callbacks, even if one is left empty.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
