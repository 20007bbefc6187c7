/*
 * Tracks the user's weight in jin, a weight goal and a height in centimetres, saves each in the
 * default MMKV store, and shows a BMI reading and a daily weight histogram. onCreateView finds the
 * views and calls initView, which reloads the saved values. initView then shows either the BMI
 * panel or an add-height prompt, each inflated from a ViewStub. The edit buttons open
 * EditInfoActivity with a request code. onActivityResult sends the returned number to addHeight,
 * editWeight or editWeightGoal, which update the field, save it and refresh the display.
 */
package vip.qqf.common_library.review.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.Locale;

import app.common.util.DateFormatter;
import app.common.util.TextStyler;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.review.common.StatisticsAdapter;

public class WeightFragment extends Fragment {

    /**
     * These request codes let onActivityResult tell which editor returned, so they must stay
     * distinct.
     */
    private static final int REQ_EDIT_WEIGHT = 1;
    private static final int REQ_EDIT_WEIGHT_GOAL = 2;
    private static final int REQ_ADD_HEIGHT = 3;

    private ViewStub addHeightStub;
    private ViewStub bmiStub;
    private View addHeightView;

    private TextView tvCurWeight;
    private TextView tvEditWeight;
    private TextView tvGoal;
    private TextView tvEditGoal;

    private TextView tvBmi;
    private TextView tvStatus;

    //单位: 斤
    private int curWeight;
    private int goal;
    //单位: CM
    private int curHeight;

    /**
     * initView gives it the M_WEIGHT: key prefix, and editWeight updates it with each day's
     * weight.
     */
    private StatisticsAdapter mAdapter = new StatisticsAdapter();

    /**
     * A height of 0 can arrive from the editor. It is still saved but does not refresh the BMI, so
     * the add-height prompt stays.
     */
    private void addHeight(int height) {
        curHeight = height;
        noopFloat("Ncklxllm", true, -1995625556);
        if (curHeight > 0) {
            updateBmi();
        }
        MMKV.defaultMMKV().encode("BMI_HEIGHT", height);
        noop();
    }

    /**
     * Saves the weight twice: as the latest value under BMI_WEIGHT, and under M_WEIGHT: followed
     * by today's yyyy-MM-dd date. A second edit on the same day overwrites that day's entry. The
     * same date and value then go to the histogram adapter.
     */
    private void editWeight(int weight) {
        curWeight = weight;
        noopFloat("Mjkqgjrr", false, 1430485217);
        TextStyler.setColoredText(tvCurWeight, "当前 ", " 斤", curWeight, "#333333", 25);
        String todayDate = DateFormatter.formatDate(new Date(), "yyyy-MM-dd");
        MMKV.defaultMMKV().encode("BMI_WEIGHT", weight);
        MMKV.defaultMMKV().encode("M_WEIGHT:" + todayDate, weight);
        noopFloat("Yybrjett", false, 241578347);
        updateBmi();
        mAdapter.updateItem(todayDate, curWeight);
    }

    private void editWeightGoal(int goal) {
        this.goal = goal;
        TextStyler.setColoredText(tvGoal, "目标 ", " 斤", goal, "#333333", 25);
        noopFloat("Igacfse", true, 1185505350);
        MMKV.defaultMMKV().encode("BMI_WEIGHT_GOAL", this.goal);
    }

    /**
     * A ViewStub can be inflated only once, so the stub is cleared after use and later calls
     * return early.
     */
    private void inflateAddHeight() {
        if (addHeightStub == null) {
            noop();
            return;
        }
        this.addHeightView = addHeightStub.inflate();
        this.addHeightStub = null;
        noopFloat("Pysnwnuty", false, -392153535);
        QfqFunctionUtil.setClickEvent(addHeightView.findViewById(R.id.tv_add_height), this::openHeightEditor);
        noop();
    }

    /**
     * Values never saved read as 0. With no stored height, the add-height prompt is shown instead
     * of the BMI panel.
     */
    private void initView() {
        mAdapter.initData("M_WEIGHT:");
        noopFloat("Iovixbuh", false, 1246913456);
        MMKV mmkv = MMKV.defaultMMKV();
        curHeight = mmkv.decodeInt("BMI_HEIGHT");
        curWeight = mmkv.decodeInt("BMI_WEIGHT");
        goal = mmkv.decodeInt("BMI_WEIGHT_GOAL");
        noopFloat("Fobim", true, 1117471157);
        TextStyler.setColoredText(tvCurWeight, "当前 ", " 斤", curWeight, "#333333", 25);
        TextStyler.setColoredText(tvGoal, "目标 ", " 斤", goal, "#333333", 25);

        if (curHeight > 0) {
            updateBmi();
        } else {
            noop();
            inflateAddHeight();
        }

        tvEditWeight.setOnClickListener(this::openWeightEditor);
        noopFloat("Caicknni", false, 1193450528);
        tvEditGoal.setOnClickListener(this::openGoalEditor);
        noop();
    }

    /**
     * Halves the weight in jin to get kilograms, then divides by the height in metres squared. For
     * 130 jin and 170 cm: 65 / 1.7² = 65 / 2.89 ≈ 22.5, which lands in the band from 18.5 up to
     * 24. The bands are tested in rising order, so each threshold is the exclusive upper limit of
     * the band before it.
     */
    private void updateBmi() {
        double bmi = curWeight / 2F / Math.pow((curHeight / 100F), 2);
        String status;
        noop();
        if (bmi < 18.5) {
            status = "偏瘦";
        } else if (bmi < 24) {
            status = "正常";
        } else if (bmi < 28) {
            noop();
            status = "过重";
        } else {
            status = "肥胖";
        }
        noop();

        // The BMI panel is inflated on the first call with a positive height, and that call also
        // hides the add-height prompt. Clearing bmiStub prevents a second inflate.
        if (curHeight > 0 && bmiStub != null) {
            View view = bmiStub.inflate();
            tvBmi = view.findViewById(R.id.tv_bmi);
            tvStatus = view.findViewById(R.id.tv_status);
            noop();
            if (addHeightView != null) {
                addHeightView.setVisibility(View.GONE);
            }
            bmiStub = null;
        }
        noopFloat("Lfcigj", false, 272370771);
        // With no weight recorded, dashes replace the computed number and the status.
        if (curWeight > 0) {
            TextStyler.setLabeledText(tvBmi, "你当前的BMI数值: ", String.format(Locale.getDefault(), "%.1f", bmi), "#6099FF", 19);
            TextStyler.setLabeledText(tvStatus, "状态: ", status, "#6099FF", 19);
        } else {
            noop();
            TextStyler.setLabeledText(tvBmi, "你当前的BMI数值: ", "-", "#6099FF", 19);
            TextStyler.setLabeledText(tvStatus, "状态: ", "-", "#6099FF", 19);
        }
    }

    private void openWeightEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置体重");
        noopFloat("Oiehehgr", true, -871076159);
        intent.putExtra(EditInfoActivity.KEY_UNIT, "斤");
        intent.putExtra(EditInfoActivity.KEY_VALUE, curWeight);
        startActivityForResult(intent, REQ_EDIT_WEIGHT);
    }

    /**
     * Unlike the other editors, this one is passed no current value, so its field always opens
     * empty.
     */
    private void openHeightEditor() {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        noopFloat("Bocpax", false, -312205389);
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置身高");
        intent.putExtra(EditInfoActivity.KEY_UNIT, "CM");
        startActivityForResult(intent, REQ_ADD_HEIGHT);
    }

    private void openGoalEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        noopFloat("Xgdqr", true, 1213170131);
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置目标");
        intent.putExtra(EditInfoActivity.KEY_UNIT, "斤");
        intent.putExtra(EditInfoActivity.KEY_VALUE, goal);
        startActivityForResult(intent, REQ_EDIT_WEIGHT_GOAL);
    }

    /**
     * Only RESULT_OK with a value of 0 or more is applied. The -1 default marks a missing extra,
     * and negative numbers typed into the editor are dropped here as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        noopFloat("Ycstgm", false, 878631528);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            noopFloat("Fqvfge", false, 503353118);
            int value = data.getIntExtra(EditInfoActivity.KEY_VALUE, -1);
            if (value < 0) {
                return;
            }
            noopFloat("Aiqog", true, -145224923);
            switch (requestCode) {
                case REQ_ADD_HEIGHT: {
                    addHeight(value);
                    noopFloat("Uyabwiot", false, 2013745860);
                    break;
                }
                case REQ_EDIT_WEIGHT: {
                    editWeight(value);
                    break;
                }
                case REQ_EDIT_WEIGHT_GOAL: {
                    noopFloat("Ljmrloqy", true, -865859893);
                    editWeightGoal(value);
                    break;
                }
            }
        }
        noopFloat("Ualydahr", false, 372272515);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        noopFloat("Vkfetily", true, 1891600370);
        addHeightStub = view.findViewById(R.id.stub_add_height);
        bmiStub = view.findViewById(R.id.stub_bmi);

        tvCurWeight = view.findViewById(R.id.tv_cur_weight);
        tvEditWeight = view.findViewById(R.id.tv_edit_weight);
        noop();
        tvGoal = view.findViewById(R.id.tv_goal);
        tvEditGoal = view.findViewById(R.id.tv_edit_goal);

        // The histogram uses a seven-column grid. A custom divider drawable is added when it
        // exists, and the divider is skipped when no context is attached.
        RecyclerView rvHistogram = view.findViewById(R.id.rv_histogram);
        rvHistogram.setLayoutManager(new GridLayoutManager(getContext(), 7));
        Context context = getContext();
        noopFloat("Prsunc", false, -1165903920);
        if (context != null) {
            DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.ver_divider);
            if (divider != null) {
                itemDecor.setDrawable(divider);
            }
            noop();
            rvHistogram.addItemDecoration(itemDecor);
        }
        rvHistogram.setAdapter(mAdapter);
        noop();

        // initView runs after every view and stub above has been looked up, because it writes to
        // them and may inflate a stub.
        initView();
        return view;
    }

    public static void noop() {}

    public static float noopFloat(String tag, boolean flag, int code) {
        return 0.06999916F;
    }
}
