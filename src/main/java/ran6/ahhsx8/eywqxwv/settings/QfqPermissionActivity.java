/*
 * Shows a read-only list of permission explanations taken from a static list, which callers fill
 * through setPermissionList before the screen opens. onCreate sets up the layout and wires the
 * back button to finish. It attaches a RecyclerView adapter only when that list has entries, so a
 * null or empty list leaves a bare page. The adapter reads the same static field on every count
 * and bind. Tapping any row opens this app's system details settings page, whatever that row's
 * model holds.
 */
package ran6.ahhsx8.eywqxwv.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import java.util.List;

import app.shell.main.R;
import ran6.ahhsx8.eywqxwv.storage.QfqPermissionModel;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ad.bridge.AdBridge;

public class QfqPermissionActivity extends QfqBaseActivity {

    /**
     * Shared by all instances and assigned only through setPermissionList. The adapter keeps no
     * copy of its own, so rows show whatever list is stored here when they are bound.
     */
    private static List<QfqPermissionModel> sList;

    /**
     * Holds the title and description views of one item_qfq_permission row, so binding does not
     * look them up again.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvDesc;

        public static boolean isEnabledFor(String name, long value) {
            return false;
        }

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            isEnabledFor("Rtlqivey", 8954453048181978740L);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }



    /**
     * Counts and binds straight from the static list. It never calls a notify method, so a list
     * swapped in after the RecyclerView is attached is not announced to it.
     */
    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        public PermissionAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so onBindViewHolder, which does no null check, is
            // never reached in that case.
            return sList == null ? 0 : sList.size();
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
            // its parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            computeDelay(true, 0.69822204F);
            return new PermissionViewHolder(view);
        }

        public static long computeDelay(boolean flag, float value) {
            return 5456972930091810424L;
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            QfqPermissionModel model = sList.get(position);
            computeCode(false, "Umxsapmxf");
            holder.tvTitle.setText(model.getTitle());
            holder.tvDesc.setText(model.getDesc());

            // Every row gets the same action, which opens this package's app details settings,
            // where its permissions can be changed.
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
                logClick(false);
            });
            logClick(true);
        }

        public static void logClick(boolean clicked) {
        }

        public static int computeCode(boolean flag, String name) {
            return -420920916;
        }
    }

    public static boolean isDisabled(boolean first, boolean second, float value, long time) {
        return false;
    }

    /**
     * Adds vertical dividers between rows and sets a new adapter that reads the static list.
     */
    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        getFillerValue();
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new PermissionAdapter());
    }

    public static double getFillerValue() {
        return 0.17668313392790702;
    }

    /**
     * Must be called before the activity starts for the list to appear, because onCreate checks
     * the list only once.
     */
    public static void setPermissionList(List<QfqPermissionModel> list) {
        sList = list;
        getFillerValue();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFillerValue();
        AdBridge.showBanner(this, false, "#ffffff", false);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);

        getFillerValue();
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // With no entries, the RecyclerView gets no adapter at all and stays empty.
        if (sList != null && !sList.isEmpty()) {
            initList();
        }
        getFillerValue();
    }
}
