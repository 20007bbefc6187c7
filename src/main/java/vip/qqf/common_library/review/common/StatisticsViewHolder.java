/*
 * Holds the count text, the date text and the bar view of one item_statistics row, so the adapter
 * can fill them on bind without looking them up again.
 */
package vip.qqf.common_library.review.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vip.qqf.common_library.R;

public class StatisticsViewHolder extends RecyclerView.ViewHolder {

    public View percentView;
    public TextView tvCount;
    public TextView tvDate;

    public StatisticsViewHolder(@NonNull View itemView) {
        super(itemView);
        tvCount = itemView.findViewById(R.id.tv_count);
        tvDate = itemView.findViewById(R.id.tv_date);
        percentView = itemView.findViewById(R.id.view_percent);
    }
}
