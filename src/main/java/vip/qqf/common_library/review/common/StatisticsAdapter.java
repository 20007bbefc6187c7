/*
 * Builds a seven-day bar chart for one habit. initData reads each day's count from the default
 * MMKV store, keyed by habit name plus date, for the Sunday-to-Saturday week that contains today,
 * and marks today's entry active. updateItem changes one day's count and recomputes the scale.
 * onBindViewHolder sizes each bar from its level relative to maxValue, which the two updating
 * methods share with it.
 */
package vip.qqf.common_library.review.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.util.DateFormatter;
import app.state.holder.StateHolder;

import ad.device.DensityUtil;
import vip.qqf.common_library.R;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsViewHolder> {
    private final List<StateHolder> data = new ArrayList<>();

    @Override
    public int getItemCount() {
        return data.size();
    }
    private int maxValue=0;
    public int getTodayValue() {
        return todayValue;
    }

    public void initData(String habit) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String today = DateFormatter.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // Calendar.SUNDAY is 1, so this moves back to the week's Sunday; on a Wednesday
        // (DAY_OF_WEEK 4) it adds 1 - 4 = -3 days.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            String text = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
            String date = DateFormatter.formatDate(calendar.getTime(), "yyyy-MM-dd");
            // A date with no stored key decodes as 0, so days without records still get a
            // zero-height bar.
            int value = MMKV.defaultMMKV().decodeInt(habit+date);
            if(value>maxValue)
            maxValue=value;
            StateHolder stateHolder = new StateHolder(value, text, date);
            if (date.equals(today)) {
                stateHolder.active = true;
                stateHolder.title="今天";
                todayValue = stateHolder.level;
            }
            data.add(stateHolder);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Padding the scale by 1.5 keeps the tallest bar at two thirds of maxHeight; a peak count
        // of 4 gives maxValue 6.
        maxValue=(int) (maxValue*1.5);
        notifyDataSetChanged();
    }
    //今天的任务数量
    private int todayValue;

    /**
     * today is matched against each entry's subtitle, so it must use the same yyyy-MM-dd form as
     * initData.
     */
    public void updateItem(String today, int value) {
        int index = -1;
        boolean refresh = false;
        // The scale is rebuilt from every entry because the changed count may raise or lower the
        // peak.
        maxValue=0;
        for (int i = 0; i < data.size(); i++) {
            StateHolder stateHolder = data.get(i);
            // An equal value leaves index at -1, so nothing is redrawn for an unchanged count.
            if (stateHolder.subtitle.equals(today) && stateHolder.level != value) {
                stateHolder.level = value;
                todayValue = value;
                index = i;
            }
            if(stateHolder.level>maxValue){
                maxValue=stateHolder.level;
                refresh=true;
            }
        }
        maxValue=(int) (maxValue*1.5);
        // refresh is set whenever any level is above zero, which rebinds every bar under the new
        // scale; a single item is updated only when all counts are zero.
        if(refresh){
            notifyDataSetChanged();
        }else {
            if (index >= 0)
                notifyItemChanged(index);
        }
    }

    private int maxHeight;

    @Override
    public void onBindViewHolder(@NonNull StatisticsViewHolder holder, int position) {
        // The bar height is converted from 63.5dp once, using the first bound holder's context,
        // and then reused.
        if(maxHeight==0)
            maxHeight = DensityUtil.dpToPx(holder.itemView.getContext(),63.5f);
        StateHolder stateHolder = data.get(position);
        holder.tvCount.setText(String.valueOf(stateHolder.level));
        holder.tvDate.setText(stateHolder.title);
        ViewGroup.LayoutParams layoutParams = holder.percentView.getLayoutParams();
        // With no positive counts, maxValue is 0; this guard avoids dividing by zero and draws
        // empty bars.
        if(maxValue>0)
            layoutParams.height=(int) (maxHeight*(stateHolder.level/(1f*maxValue)));
        else
            layoutParams.height=0;
        holder.percentView.setLayoutParams(layoutParams);
        // Today's entry is drawn in blue and every other day in grey.
        int backgroundColor = Color.parseColor(stateHolder.active ? "#6099FF" : "#4D4D4D");
        holder.tvCount.setTextColor(backgroundColor);
        holder.tvDate.setTextColor(backgroundColor);
        holder.percentView.setBackgroundColor(backgroundColor);
    }

    @NonNull
    @Override
    public StatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics,parent,false);
        return new StatisticsViewHolder(view);
    }
}
