/*
 * Builds the habit screen with three views over the shared habit data: statistics with a running
 * day total and a list of counted habits, a week row of dates above a grid of habits finished on
 * the chosen day, and a grid of today's selected habits. Finishing a habit in the selected grid
 * calls recordHabit. It stores the start date on first use and writes today's record through the
 * finished adapter. It then refreshes the empty view, the counted list and the day total, in that
 * order. Tapping a date in the week row reloads the finished grid for that date.
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.common.util.TextStyler;
import app.common.util.DateFormatter;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

/**
 * 习惯区域
 */
public class HabitFragment extends Fragment {

    /**
     * 这个 {@link HabitAdapter#TYPE_SELECTED} 用来渲染已选习惯
     */
    private final HabitAdapter selectedAdapter = new HabitAdapter(HabitAdapter.TYPE_SELECTED);

    /**
     * 这个 {@link HabitAdapter#TYPE_COUNTED} 用来渲染统计视图中的已计数据
     */
    private final HabitAdapter countedAdapter = new HabitAdapter(HabitAdapter.TYPE_COUNTED);

    /**
     * 这个 {@link HabitAdapter#TYPE_FINISHED} 用来渲染每日完成视图
     */
    private final HabitAdapter finishedAdapter = new HabitAdapter(HabitAdapter.TYPE_FINISHED);

    /**
     * 记录开始记录好习惯日期
     */
    private TextView tvStartDate;

    /**
     * 记录总共多少天好习惯
     */
    private TextView tvTotal;

    /**
     * 前一日期选项
     */
    private TextView tvPreDate;

    /**
     * 空视图
     */
    private View llEmpty;

    /**
     * 当前选中日期
     */
    private String curSelectedDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The init steps assign tvTotal, tvStartDate, tvPreDate and llEmpty, which recordHabit and
        // onDateSelected use later.
        View fragmentView = inflater.inflate(R.layout.fragment_habit, container, false);

        // 统计视图
        initStatistics(fragmentView);

        // 每日完成视图
        initDaily(fragmentView);

        // 今日习惯
        initTodayHabit(fragmentView);

        return fragmentView;
    }

    @Override
    public void onResume() {
        // Picks up selection changes flagged by an all-habits adapter while this screen was
        // hidden; nothing happens if no toggle set the flag.
        super.onResume();
        // 刷新已选习惯
        selectedAdapter.refreshSelectedData();
    }

    /**
     * 统计视图
     *
     * @param fragmentView 这一片界面
     */
    private void initStatistics(View fragmentView) {
        // 累计记录好习惯天数
        tvTotal = fragmentView.findViewById(R.id.tv_total);
        // Counts the stored day keys, which needs tvTotal to be assigned on the line above.
        updateTotalHabitDay();

        // 开始记录好习惯日期
        MMKV mmkv = MMKV.defaultMMKV();
        tvStartDate = fragmentView.findViewById(R.id.tv_start_date);
        // Null until the first habit is finished; recordHabit then stores a formatted start date
        // and shows it.
        String startDate = mmkv.decodeString("m_start_record_habit");
        tvStartDate.setText(startDate);

        // 构建已计数据
        RecyclerView recyclerView = fragmentView.findViewById(R.id.rv_counted);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(countedAdapter);
        // Lists the habits whose count is above zero, in catalogue order.
        countedAdapter.initData();
    }

    /**
     * 每日完成视图
     *
     * @param fragmentView 这一片界面
     */
    private void initDaily(View fragmentView) {
        LinearLayout llWeek = fragmentView.findViewById(R.id.ll_week);
        Calendar calendar = Calendar.getInstance();
        // A Sunday week start makes the DAY_OF_WEEK set below land on this week's Sunday, whatever
        // the locale's default.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String nowStrDate = DateFormatter.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // The row starts at the Sunday of the current week. The week is taken to start on Sunday,
        // so today always falls within the row.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);

            // 显示日期
            String week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
            String strDate = DateFormatter.formatDate(calendar.getTime(), "yyyy-MM-dd");
            // Today's cell starts highlighted and becomes tvPreDate, so the first date tap can
            // grey it.
            if (strDate.equals(nowStrDate)) {
                tvPreDate = textView;
                textView.setText("今天");
                textView.setTextColor(Color.parseColor("#6099ff"));
            } else {
                textView.setText(week);
                textView.setTextColor(Color.parseColor("#808080"));
            }
            // The tag holds the cell's yyyy-MM-dd date, which onDateSelected reads back as the
            // date to load.
            textView.setTag(strDate);

            // 布局
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Zero width with equal weight splits the row into seven equal columns.
            layoutParams.weight = 1;
            textView.setLayoutParams(layoutParams);

            // 日期选择
            QfqFunctionUtil.setClickEvent(textView, () -> onDateSelected(textView));

            // 把视图添加过去
            llWeek.addView(textView);

            // 日期添加一天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // 构建每日数据
        RecyclerView recyclerView = fragmentView.findViewById(R.id.rv_finished);
        // Five columns match the five-per-row arrangement built in loadFinishedData.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(finishedAdapter);
        // Loads today's finished habits, since initData passes today's date for this type.
        finishedAdapter.initData();

        // 查找空视图
        llEmpty = fragmentView.findViewById(R.id.ll_empty);
        // The empty view shows only when the chosen day has no finished habit that matches the
        // catalogue.
        llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 今日习惯视图
     *
     * @param fragmentView 这一片界面
     */
    private void initTodayHabit(View fragmentView) {
        // 构建已选数据
        RecyclerView recyclerView = fragmentView.findViewById(R.id.rv_selected);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectedAdapter);

        // 习惯完成时回调
        selectedAdapter.setHabitFinishedCallback(this::recordHabit);
        // Selected habits get their finished flag from today's record, followed by the add entry.
        selectedAdapter.initData();
    }

    /**
     * 刷新累计记录好习惯天数
     */
    private void updateTotalHabitDay() {
        MMKV mmkv = MMKV.defaultMMKV();
        int totalDay = 0;
        // Each m_habit: key is one day with at least one recorded finish, so the key count is the
        // day total. The m_habit key itself has no colon and is not counted.
        String[] allKeys = mmkv.allKeys();
        if (allKeys != null) {
            for (String key : allKeys) {
                if (key.startsWith("m_habit:")) {
                    totalDay++;
                }
            }
        }
        TextStyler.setLabeledText(tvTotal, "累计记录好习惯 ",
                totalDay + "天", "#e83c3c", 16);
    }

    /**
     * 记录习惯记录
     *
     * @param habit 习惯
     */
    private void recordHabit(Habit habit) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The start date is written only on the first finish ever recorded, and is shown at once
        // if the view exists.
        if (!mmkv.contains("m_start_record_habit")) {
            String startRecorderDate = DateFormatter.formatDate(new Date(),
                    "yyyy年MM月dd日开始记录");
            mmkv.encode("m_start_record_habit", startRecorderDate);
            if (tvStartDate != null) {
                tvStartDate.setText(startRecorderDate);
            }
        }

        // 默认当天
        if (curSelectedDate == null) {
            // Before any date tap the finished grid shows today, so today is used.
            curSelectedDate = DateFormatter.formatDate(new Date(), "yyyy-MM-dd");
        }

        // 保存习惯记录
        finishedAdapter.saveHabitRecord(curSelectedDate, habit);

        // 更新空视图
        if (llEmpty != null) {
            // Rechecked after saving, because the record may have added the first item for the
            // shown day.
            llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        // 刷新已计数据
        countedAdapter.refreshCountedData();

        // 更新累计记录好习惯天数
        updateTotalHabitDay();
    }

    /**
     * 日期选中
     *
     * @param tvDate 选中的日期
     */
    private void onDateSelected(TextView tvDate) {
        // The previous cell is greyed before the new one is coloured, so tapping the same date
        // twice leaves it highlighted.
        if (tvPreDate != null) {
            tvPreDate.setTextColor(Color.parseColor("#808080"));
        }
        tvDate.setTextColor(Color.parseColor("#6099ff"));

        // curSelectedDate also guides recordHabit, which reloads this date's list after saving
        // today's record.
        curSelectedDate = tvDate.getTag().toString();
        // 加载日期对应的完成数据
        finishedAdapter.loadFinishedData(curSelectedDate);

        // 更新空视图
        if (llEmpty != null) {
            // Recomputed because the chosen day may have no finished habits.
            llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
        // Remembered so the next tap can grey this cell.
        tvPreDate = tvDate;
    }
}
