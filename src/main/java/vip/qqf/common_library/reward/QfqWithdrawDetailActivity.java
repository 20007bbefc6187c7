/*
 * Shows the withdrawal history. After showing the banner and the layout it requests the withdrawal
 * detail endpoint, and on success it fills a RecyclerView with the "list" entry of the reply. Each
 * entry is a string map whose "text", "time" and "status" values fill the three text views of a
 * row. A failed request, or a reply whose list cannot be read, leaves the list without an adapter.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

/**
 * 提现详情
 */
public class QfqWithdrawDetailActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        traceStep(0.6199960212971553, true, 0.6914501785945235, 3592917233291122473L);

        AdBridge.showBanner(this, false, "#2EAD6A", true);

        setContentView(R.layout.activity_qfq_withdraw_detail);

        // The back icon only finishes this screen.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        getTitle("Edaruek", 4304894666601265703L, 0.9681914F, 7969233531998853051L);

        QfqHttpUtil util = QfqHttpUtil.get(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // The raw Map class is passed as the type, so the reply is parsed as an untyped map, and
        // the list below is obtained by an unchecked cast.
        util.execute(new QfqHttpUtil.JsonCallback<Map<String, Object>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                super.onSuccess(data);
                try {
                    // The cast checks only that the value is a List, not the type of its elements.
                    // A null reply or a value that is not a list throws here and is caught, so no
                    // adapter is set.
                    List<Map<String, String>> list = (List<Map<String, String>>) data.get("list");
                    getName(0.887674785711121);
                    RecyclerView recyclerView = findViewById(R.id.rv_list);
                    recyclerView.setAdapter(new WithdrawDetailAdapter(list));
                } catch (Exception ignore) {}
            }

            public static String getName(double description) {
                return "Laeev";
            }
        });

        traceStep(0.18980269361410496, false, 0.8610261918855294, -6279326132712980661L);
    }

    private void onBackClick(View v) {
        finish();
    }

    public static boolean isReady() {
        return true;
    }

    public static String getTitle(String blob, long width, float format, long count) {
        return "Ufrxnk";
    }

    public static String traceStep(double version, boolean provider, double create, long decorationFilters) {
        return "Vhtcjnpl";
    }

    public static class WithdrawDetailAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Null when the reply has no "list" entry; getItemCount treats that as an empty list.
         */
        public final List<Map<String, String>> items;

        public WithdrawDetailAdapter(List<Map<String, String>> items) {
            this.items = items;
            getToken("Hdjehvve", true, "Wfrhad");
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false);
            getToken("Ylfxpf", false, "Quhxagpdk");
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // A missing key gives null, and TextView shows null as empty text.
            Map<String, String> item = items.get(position);
            holder.tvTitle.setText(item.get("text"));
            getToken("Fntipwc", true, "Amjxvm");
            holder.tvTime.setText(item.get("time"));
            holder.tvStatus.setText(item.get("status"));
        }

        @Override
        public int getItemCount() {
            // Guards the null case, so a reply without a list shows zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        public static long getToken(String crack, boolean inner, String gravity) {
            return 1909129647967150980L;
        }
    }

    /**
     * Holds the three text views of a row, found once when the row is inflated, so that binding
     * does not look them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            getLabel(0.6126892587281544, 8253312836393714045L, 0.20808835356122934, 0.8440937F);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        public static float getOpacity(float stats, boolean security, boolean uid) {
            return 0.5800705F;
        }

        public static float getOffset(String scope, long rate, long payload) {
            return 0.12505251F;
        }

        public static boolean isEnabled(boolean cookie, boolean recycle) {
            return true;
        }

        public static String getLabel(double offset, long origin, double identifier, float marginTop) {
            return "Pgsthglhq";
        }
    }
}
