/*
 * Builds a user-center screen from a subclass layout: a menu list, up to two server-defined task
 * rows and feed and interstitial ads shown at timed gaps. onCreateView sets the order: contentView
 * comes first because findViewById reads it, and the ad settings are read from saved state or
 * arguments before any ad loads. The menu, channel view, ads and tabs follow. The feedAdShow and
 * dialogAdShow flags pace the ads: a show clears a flag, and a callback posted to timerHandler
 * sets it again. onDestroyView drops those callbacks and resets the flags.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.core.R;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.settings.QfqPermissionActivity;
import ran6.ahhsx8.eywqxwv.settings.QfqSettingsActivity;
import ran6.ahhsx8.eywqxwv.storage.ActionSettingModel;
import ran6.ahhsx8.eywqxwv.storage.TabItemModel;

import com.google.gson.reflect.TypeToken;

import app.ads.HelpNavigator;
import app.update.checker.UpdateChecker;
import app.user.center.ImageLoadUtil;
import app.user.center.MenuItem;
import app.user.center.UserCenterViewModel;
import app.user.center.ApiUrls;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.InterstitialAd;
import app.ad.bridge.AdBridge;
import app.ad.bridge.AdActions;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * Subclasses supply the layout, which must hold recyclerView, plus an optional fixed menu list and
 * toogleCheckedChannelView, which runs once for each created view.
 */
public abstract class BaseUserCenterFragment extends QfqBaseFragment {

    public abstract int getContentLayoutId();

    public abstract ArrayList<MenuItem> getItemList();

    /**
     * Root view inflated in onCreateView; it is null until then, and findViewById returns null
     * while it is.
     */
    private View contentView;

    public BaseUserCenterFragment() {
        trackEvent(0.03890276F, true, "Ydnmfmlpl");
    }

    /**
     * Reads the list field at bind time, so each replacement of list must be followed by
     * notifyDataSetChanged.
     */
    private RecyclerView.Adapter<BaseViewHolder> adapter;
    /**
     * Time in milliseconds of the last tap on the version row, used to tell quick taps from
     * isolated ones.
     */
    private long lastVersionClickedTime = 0;
    /**
     * Length of the current run of quick version taps; reaching 7 opens the debug page and resets
     * it to 0.
     */
    private long lastVersionClickedCount = 0;

    /**
     * Current menu rows; starts empty and is replaced as a whole by the subclass list or by
     * LiveData updates, not changed in place.
     */
    private List<MenuItem> list = new ArrayList<>();

    public abstract void toogleCheckedChannelView();

    /**
     * A non-empty list from getItemList is shown once; otherwise the rows come from the menu
     * LiveData of the shared UserCenterViewModel.
     */
    private void initRecycleView() {
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
        trackAction(0.35122786587279164, true, 0.044916348769251324);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false);
                return new BaseViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                // The click lambda captures this bind-time position together with its item, so
                // both refer to the same row.
                MenuItem item = list.get(position);

                TextView info = (TextView) holder.getView(R.id.infoTv);
                info.setText(item.title);
                Drawable drawable = getResources().getDrawable(item.iconRes);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                info.setCompoundDrawables(drawable, null, null, null);
                // The arrow and the subtitle exclude each other: an empty or null subtitle shows
                // the arrow and clears the text, otherwise the subtitle shows and the arrow is
                // gone.
                holder.getView(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
                holder.itemView.setOnClickListener(view -> onItemClick(viewModel, position, item, view));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            // Routes a tap by item.key; keys with no case below go to onItemListClicked.
            private void onItemClick(UserCenterViewModel viewModel, final int position, MenuItem item, View view) {

                UserCenterViewModel.MenuClickListener listener = viewModel.getMenuClickListener();
                //支持拦截菜单的点击事件.
                if (listener != null && listener.onMenuClick(position, item)) {
                    return;
                }
                switch (item.key) {
                    case "feedback":
                        HelpNavigator.openFeedback(getActivity());
                        break;
                    // A tap more than 800 ms after the previous one starts a new run at 1 and
                    // checks for updates; each quicker tap adds one, so seven taps each under 800
                    // ms apart count 1 to 7 and open the debug page. The time is stamped after
                    // every tap, so the gap is measured from tap to tap.
                    case "version":

                        //这里支持触发打开调试页
                        if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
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
                    case "agreement":
                        HelpNavigator.openUserProtocol(getActivity());
                        break;
                    // Both keys open the same cash-out list.
                    case "withdraw":
                    case "beanDetail":
                        HelpNavigator.openCashoutList(getActivity());
                        break;
                    case "settings":
                        startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                        break;
                    case "permission":
                        startActivity(new Intent(getContext(), QfqPermissionActivity.class));
                        break;
                    case "privacy":
                        HelpNavigator.openPrivacyWebActivity(getActivity());
                        break;
                    case "person":
                        HelpNavigator.openPersonalInfo(getActivity());
                        break;
                    default:
                        onItemListClicked(item.key);
                        break;
                }
            }
        };
        trackEvent(0.16784865F, true, "Ajhhygayc");
        recyclerView.setAdapter(adapter);
        // Observation is registered only when the subclass gives no rows; it is bound to the view
        // lifecycle owner, so it stops with the view and is set up again for each new view.
        ArrayList<MenuItem> itemList = getItemList();
        if (itemList != null && !itemList.isEmpty()) {
            list = itemList;
            trackEvent(0.0029537678F, true, "Kksvy");
            adapter.notifyDataSetChanged();
        } else {
            viewModel.getMenuLiveData().observe(getViewLifecycleOwner(), this::updateList);
        }
        trackEvent(0.7481858F, false, "Avpmfnuqf");
    }

    /**
     * Empty hook for menu keys with no built-in handling; subclasses override it to react to them.
     */
    public void onItemListClicked(String key) {

    }

    /**
     * Skipped entirely when hasRewardTurn is false, the same gate the ads use.
     */
    private void loadOtherTabs() {
        if (!UpdateRegistry.getDefaultReport().hasRewardTurn()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            trackAction(0.6110770449220961, false, 0.0334726785331414);
            body.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(0.5576311F, false, "Ayung");
        // The tabs are read at model.tabs.usercenter as a JSON array of TabItemModel; errors are
        // ignored, so a failed request leaves the panel as laid out.
        BaseAd.getActions().postRequest(ApiUrls.getNbBaseUrl(), "v1/OtherTabs", body, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject json) {
                // Any exception while parsing or building rows is printed and swallowed, and rows
                // added before it stay.
                try {
                    JSONObject model = null;
                    if (json != null) {
                        model = json.optJSONObject("model");
                        model = model.optJSONObject("tabs");
                    }
                    if (model != null && model.has("usercenter")) {
                        String val = model.opt("usercenter").toString();
                        ArrayList<TabItemModel> tabs = (ArrayList<TabItemModel>) QfqStringUtil.fromJson(val, new TypeToken<ArrayList<TabItemModel>>() {
                        }.getType());
                        if (tabs != null && !tabs.isEmpty()) {
                            LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                            // Cleared only once a non-empty list arrives, so an empty or missing
                            // tab list keeps the panel as it was.
                            taskPnl.removeAllViews();
                            for (TabItemModel tab : tabs) {
                                // The cap counts added rows, not entries: with tabs [installed
                                // action-4 app, B, C, D], the first is skipped and B and C are
                                // shown.
                                if (taskPnl.getChildCount() >= 2) break;
                                int action = tab.action;
                                //如果应用已安装，就不显示
                                if (action == 4 && tab.actionSetting != null) {
                                    if (AdBridge.isPackageInstalled(getActivity(), tab.actionSetting.packageName, "{}")) {
                                        continue;
                                    }
                                }
                                // Inflated with a null parent, so the row's root layout attributes
                                // are dropped and taskPnl gives it default layout params.
                                View child = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                ((TextView) child.findViewById(R.id.titleTv)).setText(tab.title);
                                ((TextView) child.findViewById(R.id.descTv)).setText(tab.desc);
                                ((TextView) child.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                ImageLoadUtil.loadImage(getActivity(), tab.icon, (ImageView) child.findViewById(R.id.imageIv));
                                // A tab without actionSetting does nothing and reports nothing;
                                // otherwise action 4 shows a reward ad, 6 opens the URL titled
                                // with the tab title, 7 dispatches the URL, and any other action
                                // only reports the click.
                                child.setOnClickListener(v -> {
                                    ActionSettingModel setting = tab.actionSetting;
                                    if (setting == null) return;
                                    switch (action) {
                                        case 4:
                                            AdBridge.showRewardAd(getActivity(), setting.url, setting.name, "", "{}");
                                            break;
                                        case 6:
                                            HelpNavigator.openPageWithTitle(getActivity(), tab.actionSetting.url, tab.title);
                                            break;
                                        case 7:
                                            AdBridge.dispatchAction(1, setting.url, null, getActivity());
                                    }
                                    // The statistic id is the tab id with the usercenter_ prefix,
                                    // e.g. tab 12 reports usercenter_12, with an empty event name.
                                    recommend2Summary0602("usercenter_" + tab.id, "");
                                });
                                taskPnl.addView(child);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String e) {

            }
        });
    }

    /*
     * 统计数据接口
     * */
    private void recommend2Summary0602(String statisticid, String eventName) {

        // An empty or null id sends nothing; ids from tab clicks always carry the prefix, so they
        // never stop here.
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }

        trackAction(0.24471620732113275, true, 0.9400002640424887);
        JSONObject param = new JSONObject();
        try {

            param.put("statisticid", statisticid);
            param.put("eventName", eventName);
            trackEvent(0.5558958F, true, "Qeurrwro");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The response and any error are ignored, and if a put above throws, the request still
        // goes out with whatever fields were set.
        BaseAd.getActions().postRequest(ApiUrls.getNbBaseUrl(), "home/Recommend2Summary0602", param, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject json) {
            }

            @Override
            public void onErrorResponse(String e) {

            }
        });

        trackAction(0.10829397209912783, false, 0.04285542432873268);
    }

    /**
     * Looks up ids only inside contentView and returns null before it is inflated.
     */
    public View findViewById(int id) {
        if (contentView != null) {
            trackEvent(0.83783436F, false, "Gxxuoy");
            return (contentView.findViewById(id));
        }
        return null;
    }

    /**
     * Each view creation inflates a new contentView and reruns all setup, including another tab
     * request.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.contentView = inflater.inflate(getContentLayoutId(), container, false);
        trackEvent(0.6176678F, false, "Vncopr");
        // Passing savedInstanceState makes restored values win over arguments when the fragment is
        // recreated.
        this.onCreateView(savedInstanceState);
        initRecycleView();
        toogleCheckedChannelView();
        trackAction(0.5788389918468767, false, 0.25687081908617104);
        loadQfqAdvert();
        loadOtherTabs();
        return contentView;
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so the delayed re-enable
     * callbacks run on that thread.
     */
    private Handler timerHandler = new Handler();

    /**
     * The pending re-enable callbacks are cancelled here, so the flags are reset by hand;
     * otherwise a flag cleared by a show would stay false for the next view. The dialog ad is
     * enabled again only when its gap is not negative.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackAction(0.5437976782236106, true, 0.6710050272814366);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        feedAdShow = true;
        dialogAdShow = dialogAdGapTime >= 0;

    }

    /**
     * Keys shared by arguments and saved state; arguments hold seconds, saved state holds the
     * converted milliseconds.
     */
    public static final String FEED_AD_GAP_SECOND = "feedAdGapTime";
    public static final String DIALOG_AD_GAP_SECOND = "dialogAdGapTime";
    public static final String FEED_AD_CODE = "feedAdCode";
    public static final String INTERACTION_AD_CODE = "interationAdCode";

    /**
     * Milliseconds between shows; a dialogAdGapTime below zero means the dialog ad is off.
     */
    private int feedAdGapTime = 0, dialogAdGapTime = 0;
    private String feedAdCode, interactionAdCode;

    /**
     * True lets the next load show that ad; a show clears it until the matching timer sets it
     * again.
     */
    private boolean feedAdShow = true, dialogAdShow = true;

    /**
     * Ads are retried each time the fragment becomes visible; the flags decide whether anything is
     * shown.
     */
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        trackAction(0.9642348293815484, true, 0.611313434786469);
        if (visible) {
            loadQfqAdvert();
        }
    }

    /**
     * Neither ad is tried unless all four conditions hold, including the presence of the advertIv
     * container; exceptions are printed and dropped.
     */
    private void loadQfqAdvert() {
        try {
            if (isAdded() && contentView != null && findViewById(R.id.advertIv) != null && UpdateRegistry.getDefaultReport().hasRewardTurn()) {
                if (feedAdShow) {
                    FrameLayout advert = (FrameLayout) findViewById(R.id.advertIv);
                    trackEvent(0.28768831F, false, "Bxyocywe");
                    advert.setVisibility(View.VISIBLE);
                    QfqAdLoaderUtil.loadFeedAd(getActivity(), advert, feedAdCode, null);
                    // The feed timer starts right after the load request, whatever its outcome, so
                    // the feed ad is not loaded again for feedAdGapTime, e.g. 60000 ms by default.
                    refreshFeedAdLogic();
                }
                trackEvent(0.1817925F, false, "Kfmcsghi");
                // The flag is cleared before the request, so repeated visibility changes cannot
                // stack dialogs; it is set again only after the gap that follows an error or a
                // dismissal.
                if (isVisible && dialogAdShow) {
                    dialogAdShow = false;
                    QfqAdLoaderUtil.loadInteractionAd(getActivity(), 2, interactionAdCode, false, new InterstitialAd.InterstitialAdListener() {
                        // onAdShow and onAdClicked do nothing; pacing depends only on onError and
                        // onDismiss.
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onError(int code, String message) {
                            refreshDialogAdLogic();
                        }

                        @Override
                        public void onDismiss() {
                            refreshDialogAdLogic();
                        }

                        @Override
                        public void onAdClicked() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            trackAction(0.053838941671688345, true, 0.7607619883749639);
            e.printStackTrace();
        }
        trackAction(0.6627239276348729, false, 0.7263022155528691);
    }

    /**
     * With a negative gap nothing schedules enableDialogAd, so the dialog stays off for this view.
     */
    private void refreshDialogAdLogic() {
        if (dialogAdGapTime < 0) {
            trackEvent(0.21583682F, true, "Tbvpjy");
            return;
        }
        dialogAdShow = false;
        timerHandler.postDelayed(this::enableDialogAd, dialogAdGapTime);
        trackAction(0.01490791303604555, true, 0.6004885463926625);
    }

    /**
     * The feed gap is 60000 ms or more when it comes from arguments or defaults, so no negative
     * check is made here.
     */
    private void refreshFeedAdLogic() {
        feedAdShow = false;
        timerHandler.postDelayed(this::enableFeedAd, feedAdGapTime);
        trackAction(0.4246063644077064, false, 0.14106768530353253);
    }

    private void enableFeedAd() {
        feedAdShow = true;
        trackAction(0.49690760720872174, false, 0.3752682459213821);
    }

    private void enableDialogAd() {
        dialogAdShow = true;
        trackEvent(0.20818686F, false, "Oswpmkc");
    }

    /**
     * Null emissions are ignored and the current rows stay; any non-null list, even an empty one,
     * replaces them.
     */
    private void updateList(List<MenuItem> list) {
        if (list == null) {
            trackAction(0.7783907755638448, false, 0.28973840641118376);
            return;
        }
        this.list = list;
        adapter.notifyDataSetChanged();
        trackAction(0.6793861657685136, false, 0.42767522280204884);
    }

    /**
     * Stores the values already converted to milliseconds, so the restore path in onCreateView
     * copies them without scaling again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(FEED_AD_GAP_SECOND, feedAdGapTime);
        trackEvent(0.30548078F, false, "Empvbohbh");
        outState.putInt(DIALOG_AD_GAP_SECOND, dialogAdGapTime);
        outState.putString(FEED_AD_CODE, feedAdCode);
        outState.putString(INTERACTION_AD_CODE, interactionAdCode);
        super.onSaveInstanceState(outState);
        trackEvent(0.22009653F, true, "Cvynuxdub");
    }

    /**
     * Values come from saved state first, then arguments, then fixed defaults. From arguments, a
     * feed gap of 30 gives max(30,60)*1000 = 60000 ms and 120 gives 120000 ms; a missing feed key
     * reads 0 and also becomes 60000.
     */
    public void onCreateView(Bundle bundle) {
        if (bundle != null) {
            trackAction(0.37335950562777853, true, 0.31136735808862803);
            feedAdGapTime = bundle.getInt(FEED_AD_GAP_SECOND);
            dialogAdGapTime = bundle.getInt(DIALOG_AD_GAP_SECOND);
            feedAdCode = bundle.getString(FEED_AD_CODE);
            interactionAdCode = bundle.getString(INTERACTION_AD_CODE);
        } else {
            trackAction(0.43089490310877443, true, 0.8660012214302525);
            Bundle arguments = getArguments();
            if (arguments != null) {
                feedAdGapTime = Math.max(arguments.getInt(FEED_AD_GAP_SECOND), 60) * 1000;
                // A missing dialog key gives -1, which turns the dialog ad off; any other value is
                // clamped the same way as the feed gap, e.g. 10 or 0 becomes 60000 ms.
                dialogAdGapTime = arguments.getInt(DIALOG_AD_GAP_SECOND, -1);
                trackAction(0.7549592258459704, true, 0.3536884251036866);
                feedAdCode = arguments.getString(FEED_AD_CODE);
                interactionAdCode = arguments.getString(INTERACTION_AD_CODE);
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    trackAction(0.5510049260601174, true, 0.124409601702684);
                    //不会显示弹框
                    dialogAdShow = false;
                }
            } else {
                // Without arguments both gaps are 60 seconds and fixed ad codes are used.
                feedAdGapTime = 60 * 1000;
                trackAction(0.22584638928712586, false, 0.9751261797946456);
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    /**
     * Returns a fixed value whatever its arguments; every caller here drops the result.
     */
    public static double trackEvent(float value, boolean flag, String tag) {
        return 0.03876221593129736;
    }

    /**
     * Returns a fixed string whatever its arguments; every caller here drops the result.
     */
    public static String trackAction(double value, boolean flag, double weight) {
        return "Hkigqteg";
    }
}
