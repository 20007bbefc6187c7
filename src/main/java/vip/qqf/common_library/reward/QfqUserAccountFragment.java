/*
 * Shows the user's coin, cash and today's coin figures plus a menu list. Both are fed by LiveData
 * from the UserCenterViewModel singleton and observed for the lifetime of the view. Becoming
 * visible triggers a reload of withdraw data, and the result reaches showAccountInfo through its
 * observer. Menu taps go first to an optional listener from the view model, then fall back to a
 * switch on the item key. Two rapid-tap counters lead to extra pages: fifteen quick taps on the
 * coin icon and seven on the version item.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.settings.QfqPermissionActivity;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;

import app.ads.HelpNavigator;
import app.update.checker.UpdateChecker;
import app.user.center.MenuItem;
import app.user.center.UserCenterViewModel;

import app.reward.withdraw.WithdrawManager;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqUserAccountFragment extends QfqBaseFragment {
    private TextView tvCoin;
    private TextView tvCash;
    private TextView tvTodayCoin;
    private RecyclerView rvList;

    /**
     * These hold the time of the last coin-icon tap and the length of the current run of taps,
     * each within 800 ms of the one before.
     */
    private long clickCoinTime;
    private long clickCoinCount;

    /**
     * Tap-run tracking for the version menu item. It lives on the fragment rather than the
     * adapter, so it survives the adapter being replaced.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);
        tvCoin = rootView.findViewById(R.id.tv_coin);
        tvCash = rootView.findViewById(R.id.tv_cash);
        tvTodayCoin = rootView.findViewById(R.id.tv_today_coin);
        rvList = rootView.findViewById(R.id.rv_list);

        View ivWithdraw = rootView.findViewById(R.id.iv_withdraw);
        // The withdraw icon opens the wallet dialog, passing this page's source label.
        QfqFunctionUtil.setClickEvent(ivWithdraw, this::openMyPage);

        // Both observers are tied to the view lifecycle owner, so they stop with the view and are
        // registered again when the view is recreated.
        observeMoney();
        setList();

        rootView.findViewById(R.id.iv_coin).setOnClickListener(this::onCoinIconClicked);
        return rootView;
    }

    private void observeMoney() {
        UserCenterViewModel.getInstance().observeWithdrawList(getViewLifecycleOwner(), this::showAccountInfo);
    }

    private void setList() {
        UserCenterViewModel.getInstance().getMenuLiveData()
                .observe(getViewLifecycleOwner(), this::showAccountList);
    }

    private void openMyPage() {
        WithdrawManager.showWalletDialog(getContext(), "我的页面v2");
    }

    /**
     * A new adapter is built on every emission; a null or empty list keeps whatever list was shown
     * before.
     */
    private void showAccountList(List<MenuItem> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        rvList.setAdapter(new MyAdapter(data));
    }

    /**
     * Updates without data or its ext part are skipped. Cash is shown with one decimal place, so
     * for example 0.56 becomes 约0.6¥.
     */
    private void showAccountInfo(QfqBaseDataModel data) {
        if (data == null || data.ext == null) {
            return;
        }
        tvCoin.setText(String.valueOf(data.ext.getCoin()));
        tvCash.setText(String.format(Locale.getDefault(), "约%.1f¥", data.ext.getCash()));
        tvTodayCoin.setText(String.format(Locale.getDefault(),
                "今日获得：%d金币", data.ext.getToday()));
    }

    @Override
    public void onFragmentVisible(boolean isUIVisible) {
        super.onFragmentVisible(isUIVisible);
        // Only the change to visible reloads; the results arrive through the observer registered
        // in observeMoney.
        if (isUIVisible) {
            UserCenterViewModel.getInstance().loadWithdrawData();
        }
    }

    /**
     * A gap of more than 800 ms starts a new run at 1; otherwise the run grows. The fifteenth tap
     * in a run opens the info page and resets the count to 0.
     */
    private void onCoinIconClicked(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - clickCoinTime > 800) {
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                clickCoinCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        clickCoinTime = System.currentTimeMillis();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvMore;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.infoTv);
            tvMore = itemView.findViewById(R.id.moreTv);
        }
    }

    /**
     * The adapter is an inner class so that item clicks can reach the fragment's activity and its
     * version-tap fields.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private final List<MenuItem> mData;

        public MyAdapter(List<MenuItem> data) {
            super();
            this.mData = data;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_usercenter_setting_item, parent, false);
            return new MyViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MenuItem menuItem = mData.get(position);
            holder.tvTitle.setText(menuItem.title);
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(menuItem.iconRes, 0, 0, 0);
            holder.tvMore.setText(menuItem.subtitle);

            //事件处理
            holder.itemView.setOnClickListener(v -> onMenuItemClick(position, menuItem, v));
        }

        /**
         * The view model's listener, if one is set, is consulted first, and returning true
         * consumes the click. Keys that match no case do nothing.
         */
        private void onMenuItemClick(int position, MenuItem item, View view) {

            UserCenterViewModel.MenuClickListener clickListener =
                    UserCenterViewModel.getInstance().getMenuClickListener();
            if (clickListener != null && clickListener.onMenuClick(position, item)) {
                return;
            }

            switch (item.key) {
                // Both keys lead to the same cash-out list.
                case "withdraw":
                case "beanDetail": {
                    //提现明细
                    HelpNavigator.openCashoutList(getActivity());
                    break;
                }
                case "feedback": {
                    //反馈
                    HelpNavigator.openFeedback(getActivity());
                    break;
                }
                case "person": {
                    //个人信息
                    HelpNavigator.openPersonalInfo(getActivity());
                    break;
                }
                case "privacy": {
                    //隐私政策
                    HelpNavigator.openPrivacyWebActivity(getActivity());
                    break;
                }
                case "agreement": {
                    //用户协议
                    HelpNavigator.openUserProtocol(getActivity());
                    break;
                }
                case "permission": {
                    Intent permission = new Intent(getContext(), QfqPermissionActivity.class);
                    startActivity(permission);
                    break;
                }
                case "version": {
                    //版本信息
                    long currentTimeMillis = System.currentTimeMillis();
                    // A first tap, or one after a gap of more than 800 ms, runs an update check.
                    // Further quick taps only count, and the seventh in a row opens the debug page
                    // and resets the count.
                    if (currentTimeMillis - lastVersionClickedTime > 800) {
                        lastVersionClickedCount = 1;
                        UpdateChecker.getInstance().checkUpdate(getActivity(), true);

                    } else {
                        lastVersionClickedCount++;
                        if (lastVersionClickedCount == 7) {
                            lastVersionClickedCount = 0;
                            HelpNavigator.openDebugPage(getActivity());
                        }
                    }
                    lastVersionClickedTime = System.currentTimeMillis();
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
