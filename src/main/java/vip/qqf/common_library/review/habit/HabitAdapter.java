/*
 * Holds a shared catalogue of ten built-in habits and shows it in one of four ways, chosen by the
 * type given to the constructor: every habit, the selected ones plus an add entry, those with a
 * count above zero, or those finished on a given day. The static DATA list and its Habit objects
 * are shared by all adapter instances, so a change made through one adapter is seen by the others.
 * Two static flags tell the selected and counted adapters to rebuild on their next refresh call.
 * Habit state is stored in MMKV as one JSON string under m_habit, and each day's finished names
 * are stored under m_habit: plus the date. Call initData once after creating an adapter; the
 * refresh methods act only when their flag is set.
 */
package vip.qqf.common_library.review.habit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.common.util.DateFormatter;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.R;

/**
 * 好习惯适配器
 */
public class HabitAdapter extends RecyclerView.Adapter<HabitViewHolder> {

    /**
     * 所有
     */
    public static final int TYPE_ALL = 0;
    /**
     * 已选
     */
    public static final int TYPE_SELECTED = 1;
    /**
     * 已计数据
     */
    public static final int TYPE_COUNTED = 2;
    /**
     * 已完成
     */
    public static final int TYPE_FINISHED = 3;

    /**
     * 是否要刷新已选
     */
    private static boolean selectedChange = false;
    /**
     * 是否要刷新已计
     */
    private static boolean countedChange = false;

    /**
     * 习惯条目
     */
    public static final List<Habit> DATA = new ArrayList<>();

    static {
        // Fixed catalogue in display order; names are the keys used to match persisted records, so
        // a stored entry whose name no longer appears here is not restored.
        DATA.add(new Habit("醒来喝水", R.mipmap.ic_habit_01, "#FFF3E5"));
        DATA.add(new Habit("吃早餐", R.mipmap.ic_habit_02, "#F1FFE7"));
        DATA.add(new Habit("睡前刷牙", R.mipmap.ic_habit_03, "#EBF8FF"));
        DATA.add(new Habit("防晒", R.mipmap.ic_habit_04, "#FEE8E8"));
        DATA.add(new Habit("跑步", R.mipmap.ic_habit_05, "#E9F3FF"));
        DATA.add(new Habit("早睡", R.mipmap.ic_habit_06, "#FEF5E7"));
        DATA.add(new Habit("阅读", R.mipmap.ic_habit_07, "#DEFFF1"));
        DATA.add(new Habit("吃水果", R.mipmap.ic_habit_08, "#EFFFE5"));
        DATA.add(new Habit("练习新技能", R.mipmap.ic_habit_09, "#E7F5FF"));
        DATA.add(new Habit("护肤", R.mipmap.ic_habit_10, "#DEFEFF"));

        // 读取本地数据
        MMKV mmkv = MMKV.defaultMMKV();
        // Restores state written by saveData; each built-in entry takes selected, count and
        // finished from the first stored entry with the same name, and stored names that match no
        // built-in entry are ignored.
        List<Habit> localDate = (List<Habit>) QfqStringUtil.fromJson(mmkv.decodeString("m_habit"),
                new TypeToken<List<Habit>>() {
                }.getType());
        // When the decode yields null, the first two catalogue entries start selected.
        if (localDate == null) {
            DATA.get(0).setSelected(true);
            DATA.get(1).setSelected(true);
        } else {
            for (Habit data : DATA) {
                for (Habit habit : localDate) {
                    if (!TextUtils.equals(habit.getName(), data.getName())) {
                        continue;
                    }
                    data.setSelected(habit.isSelected());
                    data.setCount(habit.getCount());
                    data.setFinished(habit.isFinished());
                    break;
                }
            }
        }
    }

    /**
     * 当前类型
     */
    private final int type;

    /**
     * 数据
     * - type为1：表示已选数据
     * - type为2：表示已计数据
     * - type为3：表示已完成数据
     * - 否则为所有
     */
    private final List<Habit> data = new ArrayList<>();
    /**
     * 已完成数据，记录习惯名称
     */
    private final List<String> finishedData = new ArrayList<>();

    /**
     * 习惯完成回调
     */
    private HabitFinishedCallback habitFinishedCallback;

    public HabitAdapter(int type) {
        this.type = type;
    }

    /**
     * 设置回调数据
     *
     * @param habitFinishedCallback 回调
     */
    public void setHabitFinishedCallback(HabitFinishedCallback habitFinishedCallback) {
        this.habitFinishedCallback = habitFinishedCallback;
    }

    /**
     * 是否是已完成习惯
     *
     * @param name    习惯名称
     * @param strDate 日期
     * @return true为已完成
     */
    private boolean isHabitFinished(String name, String strDate) {
        // A null or empty name is never reported as finished.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        // Each day has its own key, m_habit: followed by yyyy-MM-dd, holding a JSON list of the
        // names finished that day.
        String key = "m_habit:" + strDate;
        List<String> localDate = (List<String>) QfqStringUtil.fromJson(mmkv.decodeString(key),
                new TypeToken<List<String>>() {
                }.getType());
        return localDate != null && localDate.contains(name);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Serializes the whole shared DATA list with every habit's selected, count and finished
        // fields, so one call persists changes made through any adapter.
        mmkv.encode("m_habit", QfqStringUtil.toJson(DATA));
    }

    /**
     * 条目点击事件
     *
     * @param holder 持有者
     */
    private void handleItemClick(HabitViewHolder holder) {
        // The position is read from the holder at click time rather than captured at bind time, so
        // it matches the item's current place.
        int position = holder.getAdapterPosition();
        Habit habit = data.get(position);

        if (type == TYPE_SELECTED) {
            // The trailing add entry opens the edit screen instead of being finished.
            if ("添加习惯".equals(habit.getName())) {
                Intent intent = new Intent(holder.itemView.getContext(),
                        EditHabitActivity.class);
                holder.itemView.getContext().startActivity(intent);
            } else if (!habit.isFinished()) {
                habit.setFinished(true);
                habit.setCount(habit.getCount() + 1);
                notifyItemChanged(position);
                // Marks the counted view stale; refreshCountedData rebuilds it and is also where
                // this new count is saved to MMKV.
                countedChange = true;

                // The callback is how the day's finished record gets written; without one, only
                // the in-memory flag and count change.
                if (habitFinishedCallback != null) {
                    habitFinishedCallback.onHabitFinished(habit);
                }
            }
        } else if (type == TYPE_ALL) {
            // 切换条目的选中状态
            selectedChange = true;
            // Only the in-memory flag changes here; it is saved when a selected adapter's
            // refreshSelectedData sees selectedChange.
            habit.setSelected(!habit.isSelected());
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Today's date in the same yyyy-MM-dd form used by the per-day keys.
        String strDate = DateFormatter.formatDate(new Date(), "yyyy-MM-dd");
        if (type == TYPE_FINISHED) {
            loadFinishedData(strDate);
        } else {
            for (Habit habit : DATA) {
                switch (type) {
                    case TYPE_SELECTED:
                        if (habit.isSelected()) {
                            // The finished flag is recomputed from today's record, so a habit
                            // finished on an earlier day shows as unfinished today while keeping
                            // its count.
                            habit.setFinished(isHabitFinished(habit.getName(), strDate));
                            data.add(habit);
                        }
                        break;
                    case TYPE_COUNTED:
                        if (habit.getCount() > 0) {
                            data.add(habit);
                        }
                        break;
                    default:
                        data.add(habit);
                        break;
                }
            }

            // The add entry is a new object outside DATA and is always last, so its position
            // equals the number of selected habits.
            if (type == TYPE_SELECTED) {
                Habit habit = new Habit("添加习惯", R.mipmap.ic_add_habit, "");
                data.add(habit);
            }
        }
    }

    /**
     * 读取已完成记录数据
     *
     * @param strDate 日期
     */
    public void loadFinishedData(String strDate) {
        // Only the finished adapter loads per-day records; other types return without touching
        // their list.
        if (type != HabitAdapter.TYPE_FINISHED) {
            return;
        }
        // Both lists are rebuilt from storage, so the result reflects only the given date.
        data.clear();
        finishedData.clear();

        MMKV mmkv = MMKV.defaultMMKV();
        String key = "m_habit:" + strDate;
        List<String> localDate = (List<String>) QfqStringUtil.fromJson(mmkv.decodeString(key),
                new TypeToken<List<String>>() {
                }.getType());
        if (localDate != null) {
            for (String name : localDate) {
                for (Habit habit : DATA) {
                    // Names are matched against DATA in stored order; a name with no built-in
                    // match is skipped, so data can be shorter than finishedData.
                    if (name.equals(habit.getName())) {
                        data.add(habit);
                        break;
                    }
                }
            }

            // 排列顺序（超过5个时，第二行倒序排列并用空条目补齐）
            int size = data.size();
            // In a five-column grid, six to ten items fill the second row from the right. Example:
            // seven names A–G give A–E on the first row, then three fillers from the no-argument
            // constructor, then G and F, so F sits in the last column. More than ten names keep
            // stored order.
            if (size > 5 && size <= 10) {
                // 首行
                List<Habit> previous = new ArrayList<>(data.subList(0, 5));
                // 次行
                List<Habit> next = new ArrayList<>(data.subList(5, data.size()));
                Collections.reverse(next);

                // 清空重新添加
                int gap = 10 - size;
                data.clear();
                data.addAll(previous);
                for (int i = 0; i < gap; i++) {
                    data.add(new Habit());
                }
                data.addAll(next);
            }

            // finishedData keeps every stored name for this date, including those with no built-in
            // match, for the duplicate check in saveHabitRecord.
            finishedData.addAll(localDate);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新已计数据
     */
    public void refreshCountedData() {
        // Acts only on the counted adapter, and only after a tap in the selected view set
        // countedChange; clearing the flag makes later calls do nothing until the next finish.
        if (countedChange && type == TYPE_COUNTED) {
            data.clear();
            for (Habit habit : DATA) {
                if (habit.getCount() > 0) {
                    data.add(habit);
                }
            }
            notifyDataSetChanged();
            // This save is what persists the counts and finished flags changed by handleItemClick.
            saveData();
            countedChange = false;
        }
    }

    /**
     * 刷新已选数据
     */
    public void refreshSelectedData() {
        // Acts only on the selected adapter, after a toggle in an all-habits adapter set
        // selectedChange. Unlike initData, this rebuild does not recompute finished flags from
        // today's record.
        if (selectedChange && type == TYPE_SELECTED) {
            data.clear();
            for (Habit habit : DATA) {
                if (habit.isSelected()) {
                    data.add(habit);
                }
            }
            // The add entry is appended again, because clearing the list removed it.
            data.add(new Habit("添加习惯", R.mipmap.ic_add_habit, ""));
            notifyDataSetChanged();
            saveData();
            selectedChange = false;
        }
    }

    /**
     * 保存习惯记录
     *
     * @param selectDate 已选日期
     * @param habit      习惯
     */
    public void saveHabitRecord(String selectDate, Habit habit) {
        // 当天日期
        String strDate = DateFormatter.formatDate(new Date(), "yyyy-MM-dd");
        // When another day is displayed, finishedData holds that day's names, so it is reloaded
        // from today's key before the check. The record is always stored under today's date,
        // whatever selectDate is.
        if (!strDate.equals(selectDate)) {
            finishedData.clear();

            MMKV mmkv = MMKV.defaultMMKV();
            String key = "m_habit:" + strDate;
            List<String> localDate = (List<String>) QfqStringUtil.fromJson(mmkv.decodeString(key),
                    new TypeToken<List<String>>() {
                    }.getType());
            if (localDate != null) {
                finishedData.addAll(localDate);
            }
        }

        // A name already recorded today is not written twice, and the display is not reloaded.
        if (finishedData.contains(habit.getName())) {
            return;
        }
        finishedData.add(habit.getName());
        MMKV mmkv = MMKV.defaultMMKV();
        String key = "m_habit:" + strDate;
        mmkv.encode(key, QfqStringUtil.toJson(finishedData));

        // 刷新
        loadFinishedData(selectDate);
    }

    @Override
    public void onBindViewHolder(@NonNull HabitViewHolder holder, int position) {
        holder.setData(type, data.get(position), getItemCount());
        // The listener is set on every bind; because handleItemClick reads the holder's current
        // position, a recycled holder acts on the item it now shows.
        QfqFunctionUtil.setClickEvent(holder.itemView, () -> handleItemClick(holder));
    }

    @Override
    @NonNull
    public HabitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout per adapter type; viewType is ignored, so every row of one adapter uses the
        // same layout.
        int layoutId;
        switch (type) {
            case TYPE_SELECTED:
                layoutId = R.layout.item_habit_selected;
                break;
            case TYPE_COUNTED:
                layoutId = R.layout.item_habit_counted;
                break;
            case TYPE_FINISHED:
                layoutId = R.layout.item_habit_finished;
                break;
            case TYPE_ALL:
            default:
                layoutId = R.layout.item_habit_all;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new HabitViewHolder(view);
    }

    /**
     * 习惯完成回调
     */
    public interface HabitFinishedCallback {

        /**
         * 习惯完成时回调
         *
         * @param habit 习惯
         */
        void onHabitFinished(Habit habit);
    }
}
