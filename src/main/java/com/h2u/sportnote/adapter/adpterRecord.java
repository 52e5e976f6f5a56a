package com.h2u.sportnote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h2u.sportnote.R;
import com.h2u.sportnote.model.Record;

import java.util.List;
import java.util.Locale;

/**
 * Rows of run records, uploaded or pending: title, distance and date.
 * The click listener is kept in a static field, so the last one set serves every list of this
 * adapter. A null list shows no rows.
 */
public class adpterRecord extends RecyclerView.Adapter<adpterRecord.ViewHolder> {
    private List<Record> items;
    private static ClickListener clickListener;

    public adpterRecord(List<Record> items) {
        this.items = items;
    }

    public void setItems(List<Record> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        adpterRecord.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_record_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Record item = items.get(position);
        holder.tvTitle.setText(item.getRecordTitle());
        // Distance is stored in metres and shown in kilometres, as on the detail view.
        holder.tvDesc.setText(String.format(Locale.US, "%.3f KM", Double.valueOf(item.getDistance()) / 1000.0));
        // Uploaded records carry startDate; pending ones only their startTime.
        holder.tvDay.setText(item.getStartDate() != null ? item.getStartDate() : item.getStartTime());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView tvTitle;
        final TextView tvDesc;
        final TextView tvDay;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvDay = itemView.findViewById(R.id.tvDay);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                clickListener.onItemLongClick(getAdapterPosition(), v);
            }
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
