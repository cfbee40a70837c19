/*
 * Builds a home screen fragment with a banner pager, a scrolling message marquee, a grid of apps,
 * a fixed grid of actions and a company title that opens a popup list of companies. It is the view
 * side of MainPagePresenter. onCreate builds the presenter. onCreateView inflates the layout,
 * wires widgets in initView, attaches itself and asks the presenter to load data. The MainPageView
 * methods below then fill the widgets. Refreshing when the page becomes visible is throttled to
 * once per two hours by mLastRefreshTime, and the company popup is built on the first tap and
 * reused afterwards.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseFragment;
import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alibaba.aliwork.bundle.workspace.event.ActionInfoEntity;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.aliwork.ui.util.ToastUtil;
import com.alibaba.aliwork.ui.widget.AutoSwitchViewPager;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;
import com.alibaba.aliwork.ui.widget.CustomAvatarView.OnAvatarClickListener;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.ui.widget.MarqueeView;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as click handler, presenter view, banner click listener and avatar listener at once.
 * onClick dispatches on the clicked view's id.
 */
public class MainPageFragment_v2 extends BaseFragment implements View.OnClickListener, MainPageView, AutoSwitchViewPager.IPagerClick, CustomAvatarView.OnAvatarClickListener {
    /**
     * Passed as the span count of a default vertical GridLayoutManager, so apps are laid out four
     * to a row.
     */
    private static final int APP_ROW_NUM = 4;
    private static final int ACTION_ROW_NUM = 2;

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, or two hours, compared against differences of
     * SystemClock.elapsedRealtime().
     */
    private static final long REFRESH_DATA_SPAN_TIME = 2 * 60 * 60 * 1000;

    private MarqueeView mPromptMsgView;
    private RecyclerView mAppsView;
    private RecyclerView mActionView;

    private GridLayoutManager mAppsLayoutManager;
    private GridLayoutManager mActionLayoutManager;

    private LinearLayout mAddCompany;
    private LinearLayout mLlCompanyInfo;
    private TextView mTvChangeCompany;

    private LoadingDialogFragment mProgressDialog;
    /**
     * Keeps showProcessDialog from showing the same dialog twice until dismissProcessDialog clears
     * it.
     */
    private boolean mIsLoadingShow;
    /**
     * Zero means "not yet refreshed", which makes the next visibility check trigger a refresh.
     */
    long mLastRefreshTime = 0;
    /**
     * Created with the fragment and used to post RefreshTimeRunnable, so the refresh runs on a
     * later pass of that thread's message loop rather than inside setUserVisibleHint.
     */
    private final Handler mHandler = new Handler();
    private List<String> autoList = new ArrayList<String>();
    private AutoSwitchViewPager mAutoSwitch;

    MainPagePresenter mPresenter;
    private ActionsAdapter mActionsAdapter;

    /**
     * 多公司选择弹出view
     */
    PopupWindow mPopMultiFirmSelect;

    CompanySelectAdapter mCompanySelectAdapter;

    /**
     * banner 点击跳转的 url
     */
    String urlBannerAliCloudMansion = "http://portal.example/mobile/banner/building.htm";

    /**
     * Mirrors whether the popup is open. It is set when shown and cleared both on toggle and by
     * the popup's dismiss listener.
     */
    boolean mIsShowMultiFirmSelectView = false;
    /**
     * Popup width in pixels, derived from 240 dp and used only to centre the popup under its
     * anchor.
     */
    private int mPopMultiFirmSelectWith = 0;
    /**
     * Used directly as the vertical offset in pixels for showAsDropDown, without dp conversion.
     */
    private final int MULTI_SELECT_MARGIN_TOP = 24;

    /**
     * Kept so later taps can swap the layout manager and rebind the adapter instead of rebuilding
     * the popup.
     */
    private RecyclerView mCompaniseRecyclerView = null;
    RelativeLayout rl_reminder;

    /**
     * A null or empty list returns early and leaves mPopMultiFirmSelect null, so the caller shows
     * nothing and tries to build again on the next tap. The adapter receives the presenter's
     * current company id to mark the selected row.
     */
    private void createMultiFirmSelectPopWindow(List<CompanyEntity> dataList, int numItemsToWrap) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // For example, on a screen with density 2.0 this gives 480 px.
        mPopMultiFirmSelectWith = (int) dp2px(getActivity(), 240);

        RelativeLayout container = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_change_company_container, null);
        mCompaniseRecyclerView = (RecyclerView) container.findViewById(R.id.recyclerview);
        mCompaniseRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCompanySelectAdapter = new CompanySelectAdapter(getActivity(), dataList, mPresenter.getCurrentCompanyId());
        mCompaniseRecyclerView.setAdapter(mCompanySelectAdapter);
        mCompaniseRecyclerView.setLayoutManager(new CompanyListLayoutManager(getActivity(), dataList, numItemsToWrap));
        mCompanySelectAdapter.mOnItemClickListener = new CompanySelectListener(this);

        mPopMultiFirmSelect = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopMultiFirmSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_change_company_item_v2));
        mPopMultiFirmSelect.setTouchable(true);
        // Not focusable but touchable outside, so a tap outside closes the popup and the dismiss
        // listener resets the open flag.
        mPopMultiFirmSelect.setFocusable(false);
        mPopMultiFirmSelect.setOutsideTouchable(true);
        mPopMultiFirmSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIsShowMultiFirmSelectView = false;
            }
        });
    }

    /**
     * 适配DENSITY
     */
    static float dp2px(Context context, final int dp) {
        // Multiplies by the display density, e.g. 240 dp at density 3.0 gives 720.0. The caller's
        // int cast truncates any fraction.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private List<ActionInfoEntity> getActionsData() {
        List<ActionInfoEntity> actions = new ArrayList<ActionInfoEntity>();
        actions.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action, "无线网络", "免费开放中"));
        actions.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action1, "会议室", "随时待命"));
        actions.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action2, "人脸上传", "刷脸办公"));
        actions.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action3, "邀请好友", "同事即是家人"));
        return actions;
    }


    /**
     * Finds and wires every widget once per created view. The apps adapter starts empty and is
     * filled later by initAppsData.
     */
    private void initView(View mainView) {

        mAutoSwitch = (AutoSwitchViewPager) mainView.findViewById(R.id.auto_viewpager);
        // The banner holds one local image and is set to switch every 5000 ms.
        autoList.add("res:///" + R.drawable.banner);
        mAutoSwitch.setImageList(autoList);
        mAutoSwitch.setDelayTime(5000);
        mAutoSwitch.setPagerClickListener(this);
        mainView.findViewById(R.id.sdv_image_view).setOnClickListener(this);
        mPromptMsgView = (MarqueeView) mainView.findViewById(R.id.prompt_msg_circul);
        mPromptMsgView.setOnItemClickListener(new MessageItemClickListener(this));
        mAppsLayoutManager = new GridLayoutManager(getActivity(), APP_ROW_NUM);
        mAppsView = (RecyclerView) mainView.findViewById(R.id.recycler_applist);
        mAppsView.setLayoutManager(mAppsLayoutManager);
        // The adapter is given its own empty list, which initAppsData clears and refills in place.
        mAppAdapter = new AppsAdapter(this, new ArrayList<AppInfoEntity>());
        mAppsView.setAdapter(mAppAdapter);
        mAppAdapter.mOnItemClickListener = new AppItemClickListener(this);

        mActionLayoutManager = new GridLayoutManager(getActivity(), ACTION_ROW_NUM);
        mActionView = (RecyclerView) mainView.findViewById(R.id.recycler_actionlist);
        mActionView.setLayoutManager(mActionLayoutManager);
        mActionsAdapter = new ActionsAdapter(this, getActionsData());
        mActionView.setAdapter(mActionsAdapter);

        mTvChangeCompany = (TextView) mainView.findViewById(R.id.tv_company_name);
        mLlCompanyInfo = (LinearLayout) mainView.findViewById(R.id.ll_company_info);

        mAddCompany = (LinearLayout) mainView.findViewById(R.id.ll_nocompany);

        SimpleDraweeWrapperView sv_promo_garden = (SimpleDraweeWrapperView) mainView.findViewById(R.id.sv_promo_garden);
        sv_promo_garden.setImageURI(Uri.parse("res:///" + R.drawable.bg_home_promo));

        rl_reminder = (RelativeLayout) mainView.findViewById(R.id.rl_reminder);

        mainView.findViewById(R.id.img_qrcode).setOnClickListener(this);
        mainView.findViewById(R.id.icon_search).setOnClickListener(this);
        mainView.findViewById(R.id.ll_company_info).setOnClickListener(this);
        mainView.findViewById(R.id.rl_promo_layout).setOnClickListener(this);

        mainView.findViewById(R.id.rl_action_parking).setOnClickListener(this);
        mainView.findViewById(R.id.rl_action_postoffice).setOnClickListener(this);
        mainView.findViewById(R.id.rl_action_print).setOnClickListener(this);

    }

    /**
     * The first call builds the popup from the presenter's list. Later calls rebind the existing
     * adapter to the presenter's current list and selected id. If that list is null, only the
     * layout manager is replaced and the old rows stay. The popup then toggles: shown when closed,
     * dismissed when open.
     */
    private void showSelectMultiCompanyInfo(View view) {
        if (mPopMultiFirmSelect == null) {
            createMultiFirmSelectPopWindow(mPresenter.mCompanyList, 5);
        } else {
            List<CompanyEntity> dataList = mPresenter.mCompanyList;
            // A fresh layout manager is created with the current list, since the number of
            // companies may have changed since the last tap.
            mCompaniseRecyclerView.setLayoutManager(new CompanyListLayoutManager(getActivity(), dataList, 5));
            long selectedCompanyId = mPresenter.getCurrentCompanyId();
            if (dataList != null) {
                mCompanySelectAdapter.mCompanyList = dataList;
                mCompanySelectAdapter.mItemCount = mCompanySelectAdapter.mCompanyList.size();
                mCompanySelectAdapter.mSelectedCompanyId = selectedCompanyId;
                mCompanySelectAdapter.notifyDataSetChanged();
            }
        }
        if (mPopMultiFirmSelect != null) {
            // Both the flag and isShowing must say closed. Otherwise this tap counts as a close.
            if (!mIsShowMultiFirmSelectView && !mPopMultiFirmSelect.isShowing()) {
                mIsShowMultiFirmSelectView = true;
                // Centres the popup under the anchor, e.g. anchor width 600 and popup width 480
                // give 300 - 240 = 60.
                int xoffset = view.getMeasuredWidth() / 2 - mPopMultiFirmSelectWith / 2;
                mPopMultiFirmSelect.update();
                mPopMultiFirmSelect.showAsDropDown(view, xoffset, MULTI_SELECT_MARGIN_TOP);
            } else {
                mIsShowMultiFirmSelectView = false;
                mPopMultiFirmSelect.dismiss();
            }
        }
    }

    @Override
    public void changeCompany(CompanyEntity companyEntity) {
        // The title shows the company's short name.
        mTvChangeCompany.setText(companyEntity.getShortName());
    }

    @Override
    public void dismissProcessDialog() {
        // The loading flag is cleared even when no dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mIsLoadingShow = false;
    }

    @Override
    public void initAppsData(List<AppInfoEntity> appList) {
        if (rl_reminder.getVisibility() == View.GONE) rl_reminder.setVisibility(View.VISIBLE);
        if (mAppAdapter != null) {
            List<AppInfoEntity> innerList = mAppAdapter.mAppList;
            innerList.clear();
            if (appList != null) {
                innerList.addAll(appList);
            }
            mAppAdapter.notifyDataSetChanged();
        }
    }

    List<MessageListItem> mMessageList;

    @Override
    public void initMessageInfo(List<MessageListItem> messageList) {
        // The size check holds for any non-null list, so an empty list is still stored and passed
        // to the marquee as JSON text serialized by fastjson.
        if (messageList != null && messageList.size() >= 0) {
            mMessageList = messageList;
            mPromptMsgView.startWithJson(JSON.toJSONString(messageList));
        }
    }

    @Override
    public void initUserInfo(PersonEntity personEntity) {

    }

    @Override
    public void initUserInfo(EmployeeEntity employeeEntity) {
    }

    @Override
    public void onClick(View view) {
        // Only the five ids tested below lead to an action.
        int nid = view.getId();

        if (nid == R.id.img_qrcode) {
            mPresenter.scanQrCode();

        } else if (nid == R.id.icon_search) {
            mPresenter.openSearch();

        } else if (nid == R.id.ll_company_info) {
            showSelectMultiCompanyInfo(view);

        } else if (nid == R.id.ll_nocompany) {
            mPresenter.addCompany();

        } else if (nid == R.id.sdv_image_view) {
            BundleLoader.getBundleContext().getRouterIntent(getActivity(), urlBannerAliCloudMansion);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The refresh time is reset so the first visibility check after creation always refreshes.
        super.onCreate(savedInstanceState);
        mLastRefreshTime = 0;
        mPresenter = new MainPagePresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_main_v2, container, false);
        // initView runs before the presenter gets this view and loads data, so the widgets exist
        // before any MainPageView method updates them.
        initView(fragmentView);
        mPresenter.mainPageView = this;
        mPresenter.loadData(true, true);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the mainPageView assignment in onCreateView.
        mPresenter.detachView();
    }

    @Override
    public void onItemBannerClick(int position) {
        // Only the first banner page routes somewhere. Any other position is ignored.
        switch (position) {
            case 0:
                BundleLoader.getBundleContext().getRouterIntent(getActivity(), urlBannerAliCloudMansion);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes an open popup when the fragment stops. The dismiss listener then clears the open
        // flag.
        if (mPopMultiFirmSelect != null) {
            mPopMultiFirmSelect.dismiss();
        }
    }

    @Override
    public void resetRefreshTime() {
        // Forces the next call of setUserVisibleHint(true) to post a refresh.
        mLastRefreshTime = 0;
    }

    @Override
    public void onAvatarClicked(View v, @OnAvatarClickListener.ViewType int type) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: last refresh at elapsed 1,000,000 ms and now 8,300,000 ms give a duration of
        // 7,300,000, which is above 7,200,000, so a refresh is posted. A becoming-hidden call does
        // nothing.
        if (isVisibleToUser) {
            long now = SystemClock.elapsedRealtime();
            long duration = now - mLastRefreshTime;
            if (mLastRefreshTime == 0 || duration > REFRESH_DATA_SPAN_TIME) {
                mHandler.post(new RefreshTimeRunnable(this));
            }
        }
    }

    @Override
    public void showProcessDialog(String message) {
        // One dialog instance is created lazily and reused, under the fragment-manager tag
        // "mainpage_loading".
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialogFragment();
        }
        if (!mIsLoadingShow) {
            mProgressDialog.setInfo(message);
            mProgressDialog.show(getFragmentManager(), "mainpage_loading");
            mIsLoadingShow = true;
        }
    }

    @Override
    public void showTitleWithCompany(CompanyEntity currentCompanyEntity, final List<CompanyEntity> companyEntities) {
        // The company info row replaces the add-company row, and the latter loses its click
        // listener so it no longer reaches presenter.addCompany.
        mLlCompanyInfo.setVisibility(View.VISIBLE);

        mAddCompany.setVisibility(View.GONE);
        mAddCompany.setOnClickListener(null);
        // Both branches call changeCompany, so the title shows the current company's short name
        // whether there are one or several companies.
        if (companyEntities != null && companyEntities.size() >= 2) {
            changeCompany(currentCompanyEntity);

        } else {
            changeCompany(currentCompanyEntity);
        }
    }

    @Override
    public void showTitleWithNoCompany() {
        // The add-company row becomes visible and clickable, and onClick sends its taps to
        // presenter.addCompany.
        mLlCompanyInfo.setVisibility(View.GONE);
        mAddCompany.setVisibility(View.VISIBLE);
        mAddCompany.setOnClickListener(this);
    }

    @Override
    public void showToast(String message) {
        // Skips the toast when the fragment is not attached or has no context.
        if (isAdded() && getContext() != null) {
            ToastUtil.show(getContext(), -1, message, false);
        }
    }

    /**
     * The callback receives the tapped app's entity along with its view and position.
     */
    public interface OnAppItemClickLitener {
        void onItemClick(View view, int position, AppInfoEntity appInfoEntity);
    }

    public interface OnRecyclerItemClickLitener {
        void onItemClick(View view, int position);
    }

    private AppsAdapter mAppAdapter;

    /**
     * Static, so one map is shared by all instances. The static block fills it once when the class
     * is initialised, keyed by integer to icon image URLs.
     */
    static Map<Integer, String> iconMap = new HashMap<Integer, String>();

    static {
        iconMap.put(1, "https://cdn.example/tps/TB1dEY0OFXXXXb1XVXXXXXXXXXX-99-71.png");
        iconMap.put(2, "https://cdn.example/tps/TB1G9w3OVXXXXaBaVXXXXXXXXXX-99-81.png");
        iconMap.put(3, "https://cdn.example/tps/TB1OolaPXXXXXcIaFXXXXXXXXXX-99-81.png");
        iconMap.put(11, "https://cdn.example/tps/TB1FqFDPXXXXXbnXFXXXXXXXXXX-99-81.png");
        iconMap.put(12, "https://cdn.example/tps/TB16bVoPXXXXXbuXVXXXXXXXXXX-99-81.png");
        iconMap.put(14, "https://cdn.example/tps/TB1TchrPXXXXXbjXVXXXXXXXXXX-99-81.png");
        iconMap.put(18, "https://cdn.example/tps/TB1Nx0sPXXXXXazXVXXXXXXXXXX-99-81.png");
        iconMap.put(19, "https://cdn.example/tps/TB1x7JgPXXXXXcKaXXXXXXXXXXX-99-81.png");
    }


}
