/*
 * Shows the user's coin balance, cash estimate and today's earnings, and opens the cashout screen
 * from the balance panel or the withdraw button. The panel observes the view model's withdraw
 * data. It is refreshed on creation, on every resume after the first, and whenever the fragment
 * becomes visible. A channel check swaps the money and task panels for the app icon and name.
 * Fifteen fast taps on the coin icon open an info screen.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import ran6.ahhsx8.eywqxwv.R;
import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;

import app.ads.HelpNavigator;
import app.user.center.MenuItem;
import app.user.center.UserCenterViewModel;

import app.ad.bridge.UpdateRegistry;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {
    public static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Skips the reload on the first onResume, because onCreateView has just loaded the withdraw
     * data.
     */
    private boolean firstLoad = true;
    /**
     * Tap counter and last tap time for the coin icon sequence.
     */
    private long clickCoinCount;
    private long clickCoinTime;

    @Override
    public ArrayList<MenuItem> getItemList() {
        // Supplies no menu items and returns null rather than an empty list.
        return null;
    }

    public static UserCenterFragment newInstance() {
        // An empty bundle keeps getArguments non-null for callers that use the no-argument
        // factory.
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The balance panel and the withdraw button both open the cashout screen.
        findViewById(R.id.moneyInfoPnl).setOnClickListener(this::openMoneyDetail);
        findViewById(R.id.withdrawBtn).setOnClickListener(this::openWithdraw);
        refreshMoneyPnl();
        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinIconClicked);
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            UserCenterViewModel.getInstance().loadWithdrawData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstLoad) {
            UserCenterViewModel.getInstance().loadWithdrawData();
        }
        // Cleared after the check, so only the very first resume is skipped.
        firstLoad = false;
    }

    @Override
    public void toogleCheckedChannelView() {
        // When the default report isn't enabled, the money panel, welfare title and task panel are
        // hidden and the icon and app name are shown; otherwise the reverse.
        boolean isQuanXianChannel = !UpdateRegistry.getDefaultReport().isEnabled();
        findViewById(R.id.moneyInfoPnl).setVisibility(isQuanXianChannel ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(isQuanXianChannel ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(isQuanXianChannel ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(isQuanXianChannel ? View.VISIBLE : View.GONE);
        findViewById(R.id.appNameTv).setVisibility(isQuanXianChannel ? View.VISIBLE : View.GONE);
    }

    private void refreshMoneyPnl() {
        UserCenterViewModel.getInstance().loadWithdrawData();
        // The load starts before observing, and updateMoneyPanel receives each withdraw data
        // update through this observer.
        UserCenterViewModel.getInstance().observeWithdrawList(this, this::updateMoneyPanel);
    }

    private void openWithdraw(View view) {
        HelpNavigator.openCashout(getActivity());
    }

    private void openMoneyDetail(View view) {
        HelpNavigator.openCashout(getActivity());
    }

    private void updateMoneyPanel(QfqBaseDataModel qfqBaseInfoModel) {
        try {
            // A null model or a missing ext leaves the previous values on screen.
            if (null == qfqBaseInfoModel || null == qfqBaseInfoModel.ext) {
                return;
            }
            ((TextView) findViewById(R.id.totalBeanTv)).setText("" + qfqBaseInfoModel.ext.getCoin());
            ((TextView) findViewById(R.id.moneyTv)).setText("约" + qfqBaseInfoModel.ext.getCash() + "元");
            ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + qfqBaseInfoModel.ext.getToday());
            // Replaces the plain daily text set just above with a coloured version. The colour
            // runs from index 4, after the four-character prefix, to two before the end, before
            // the "金币" suffix. For example, today's 350 gives "今日获得350金币", length 9, coloured from
            // 4 to 7, which is "350".
            String dailyBeanStr = "今日获得" + qfqBaseInfoModel.ext.getToday() + "金币";
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(dailyBeanStr);
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, dailyBeanStr.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.dailyBeanTv)).setText(spanBuilder);
        } catch (Exception e) {
            // Any exception while filling the views is only printed, which leaves whatever was set
            // before it.
            e.printStackTrace();
        }
    }

    private void onCoinIconClicked(final View view) {
        // A gap over 800 ms starts a new sequence at 1, and the first tap always does, since
        // clickCoinTime starts at 0. Each quicker tap adds one. The 15th consecutive tap resets
        // the count to 0 and opens QfqInfoActivity.
        if (System.currentTimeMillis() - clickCoinTime > 800) {
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                clickCoinCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        // The time is recorded after every tap, so each gap is measured from the previous tap
        // rather than from the start of the sequence.
        clickCoinTime = System.currentTimeMillis();
    }
}
