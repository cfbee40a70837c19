/*
 * Builds the home page: a rotating or single advertisement banner, four entry-advertisement tiles,
 * a grid of sub-apps, a fixed grid of action tiles, a scrolling message marquee and a company
 * title with a drop-down company picker. The fragment creates a MainPagePresenter in onCreate,
 * attaches itself as the presenter's view in onCreateView and asks it to load companies; the
 * presenter then pushes data back through the MainPageView callbacks. Each time the page becomes
 * visible, a RefreshTask is posted if the refresh timestamp is zero or more than two hours old.
 * Clicks on banners, tiles, marquee items and the toolbar go either to BundleLoader's router or to
 * the presenter.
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
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alibaba.aliwork.bundle.workspace.event.ActionInfoEntity;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.AutoSwitchViewPager;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.ui.widget.MarqueeView;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for the toolbar, the view the presenter drives, the banner pager's
 * click target and an avatar listener.
 */
public class MainPageFragment extends BaseFragment
    implements View.OnClickListener,
    MainPageView,
    AutoSwitchViewPager.IPagerClick,
    CustomAvatarView.OnAvatarClickListener {
  @Override
  public void onAvatarClicked(View view, @CustomAvatarView.OnAvatarClickListener.ViewType int type) {

  }

  /**
   * 首页广告图片
   */
  private AutoSwitchViewPager mAutoSwitch;
  /**
   * 只有一条广告时初始化此View
   */
  private SimpleDraweeWrapperView mOneBanner;
  /**
   * 公司信息
   */
  private LinearLayout mLlCompanyInfo;
  /**
   * Placeholder shown instead of mLlCompanyInfo when the user has no company;
   * showTitleWithNoCompany makes it clickable so that onClick forwards to mPresenter.openApp.
   */
  private LinearLayout mAddCompany;
  /**
   * Holds the short name of the current company, set by showTitleWithCompany and changeCompany.
   */
  private TextView mTvChangeCompany;
  /**
   * 推荐
   */
  private View mLayoutPromo;
  /**
   * Four entry tiles, each made of a container, an image and a title; initAdvertisesInfo fills
   * them in this order from the first four type-2 advertisements.
   */
  private RelativeLayout mRlPromoGarden;
  private SimpleDraweeWrapperView mPromoGarden;
  private TextView mTvPromoGarden;
  private RelativeLayout mRlParking;
  private SimpleDraweeWrapperView mParking;
  private TextView mTvParking;
  private RelativeLayout mRlPostoffice;
  private SimpleDraweeWrapperView mPostoffice;
  private TextView mTvPostoffice;
  private RelativeLayout mRlPrint;
  private SimpleDraweeWrapperView mPrint;
  private TextView mTvPrint;
  RelativeLayout rl_reminder;
  /**
   * 应用列表
   */
  private RecyclerView mAppsView;
  /**
   * The span count APP_ROW_NUM sets how many apps sit side by side in each row of the vertical
   * grid.
   */
  private GridLayoutManager mAppsLayoutManager;
  private AppItemAdapter mAppAdapter;
  /**
   * 与我相关列表
   */
  private RecyclerView mActionView;
  /**
   * Built with ACTION_ROW_NUM as its span count, so the action tiles are laid out two per row.
   */
  private GridLayoutManager mActionLayoutManager;
  private ActionItemAdapter mActionsAdapter;
  /**
   * 消息推送的TextView
   */
  private MarqueeView mPromptMsgView;
  /**
   * 判断是否需要刷新
   */
  long mLastRefreshTime = 0;
  /**
   * Created lazily on the first showProcessDialog call and reused afterwards.
   */
  private LoadingDialogFragment mProgressDialog;
  /**
   * Set when the dialog is shown and cleared in dismissProcessDialog, so repeated show calls do
   * not stack dialogs.
   */
  private boolean mIsLoadingShow;
  /**
   * MainPagePresenter
   */
  MainPagePresenter mPresenter;
  /**
   * 子应用的列数
   */
  private static final int APP_ROW_NUM = 4;
  /**
   * "与您相关"行数
   */
  private static final int ACTION_ROW_NUM = 2;

  /**
   * 设置刷新间隔时间
   */
  private static final long REFRESH_DATA_SPAN_TIME = 2 * 60 * 60 * 1000l;// 默认2小时内再次刷新首页不执行操作

  /**
   * Posts RefreshTask to the looper of the thread that built the fragment, so the refresh runs
   * after setUserVisibleHint has returned.
   */
  private final Handler mHandler = new Handler();

  /**
   * Banner URLs in pager order; onItemBannerClick indexes this list by position, then looks up the
   * entity in advertiseInfoEntityMap, so getAdvertiseImagesUrl rebuilds both together.
   */
  private List<String> advertiseImagesUrl = new ArrayList<String>();
  /**
   * Keyed by image URL, so if two advertisements share a URL the later one wins and both banners
   * open its jump target.
   */
  private Map<String, AdvertiseInfoEntity> advertiseInfoEntityMap = new HashMap<String, AdvertiseInfoEntity>();

  /**
   * Created on the first click on the company title and then reused; it stays null while the
   * presenter has no companies.
   */
  PopupWindow mPopMultiFirmSelect;
  /**
   * Tracks whether this fragment has opened the picker; the dismiss listener clears it.
   */
  boolean mIsShowMultiFirmSelectView = false;
  /**
   * Width in pixels assumed for the picker, used only to centre it under the clicked view.
   */
  private int mPopMultiFirmSelectWith = 0;
  /**
   * Passed directly to showAsDropDown as a vertical offset in pixels, with no dp conversion.
   */
  private final int MULTI_SELECT_MARGIN_TOP = 24;

  CompanySelectAdapter mCompanySelectAdapter;
  private RecyclerView mCompaniseRecyclerView = null;

  /**
   * Multiplies by display density; for example, 240 dp at density 2.0 gives 480.0 px, and callers
   * truncate the result with an int cast.
   */
  static float dp2px(Context context, int dp) {
    return dp * context.getResources().getDisplayMetrics().density;
  }


  /**
   * Builds the picker: inflates the container, binds a CompanySelectAdapter that marks the
   * presenter's current company, gives a CompanySelectLayoutManager the list and maxNum, and
   * routes row clicks to CompanySelectClickListener. On a null or empty list nothing is built and
   * mPopMultiFirmSelect stays null.
   */
  private void createMultiFirmSelectPopWindow(List<CompanyEntity> companies, int maxNum) {
    if (companies == null || companies.size() == 0) {
      return;
    }
    //应该根据companyEntitys来动态设置宽度
    mPopMultiFirmSelectWith = (int) dp2px(getActivity(), 240);
    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).
        inflate(R.layout.layout_change_company_container, null);

    mCompaniseRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);
    // Wrapping content in both directions lets the popup's WRAP_CONTENT size follow the list.
    mCompaniseRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    long currentCompanyId = mPresenter.getCurrentCompanyId();
    // 初始化adapter
    mCompanySelectAdapter = new CompanySelectAdapter(getActivity(), companies, currentCompanyId);
    mCompaniseRecyclerView.setAdapter(mCompanySelectAdapter);
    //设置布局管理器
    mCompaniseRecyclerView.setLayoutManager(new CompanySelectLayoutManager(getActivity(), companies, maxNum));

    mCompanySelectAdapter.itemClickListener = new CompanySelectClickListener(this);

    mPopMultiFirmSelect = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background drawable is needed for outside touches to dismiss a PopupWindow on older
    // platform versions.
    mPopMultiFirmSelect.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_change_company_item));
    mPopMultiFirmSelect.setTouchable(true);
    // Not focusable, so the activity keeps input focus while the list is open.
    mPopMultiFirmSelect.setFocusable(false);
    mPopMultiFirmSelect.setOutsideTouchable(true);
    mPopMultiFirmSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Runs for every dismissal (outside touch, a second title click, or onStop), so the next
        // title click opens the picker again.
        mIsShowMultiFirmSelectView = false;
      }
    });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A zero timestamp makes the next visibility change post a refresh.
    mLastRefreshTime = 0;
    // Only the context is available here; the presenter's view is attached later, in onCreateView.
    mPresenter = new MainPagePresenter(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_main, container, false);
    initView(rootView);
    // Must come after initView and before loadCompanies, because the presenter's callbacks touch
    // views that initView looked up.
    mPresenter.view = this;
    mPresenter.loadCompanies(true, true);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Paired with the view assignment in onCreateView; the presenter outlives the view hierarchy
    // and is reattached if the view is recreated.
    mPresenter.detachView();
  }

  /**
   * Dispatches by view id; ll_nocompany only reaches this method after showTitleWithNoCompany has
   * registered the listener.
   */
  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.img_qrcode) {
      BundleLoader.getBundleContext().router(mPresenter.context, "qrcode");
    } else if (viewId == R.id.icon_search) {
      BundleLoader.getBundleContext().getGlobalService(ProfileService.class).startSearchPerson(mPresenter.context);
    } else if (viewId == R.id.ll_company_info) {
      showSelectMultiCompanyInfo(view);
    } else if (viewId == R.id.ll_nocompany) {
      mPresenter.openApp();
    }
  }

  /**
   * Maps the pager position through the URL list to its entity; positions beyond the end of the
   * list are ignored.
   */
  @Override
  public void onItemBannerClick(int position) {
    if (advertiseImagesUrl.size() >= 0 && advertiseImagesUrl.size() > position) {
      AdvertiseInfoEntity advertiseInfoEntity = advertiseInfoEntityMap.get(advertiseImagesUrl.get(position));
      BundleLoader.getBundleContext().router(getActivity(), advertiseInfoEntity.getJump());
    }
  }

  /**
   * Only the change to visible triggers work; hiding the page does nothing here.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser){
      long now = SystemClock.elapsedRealtime();
      long deltaTime = now - mLastRefreshTime;
      // The span is 7,200,000 ms. Returning after 3 hours (10,800,000 ms) posts a refresh, while
      // returning after 1 hour does not, unless resetRefreshTime has zeroed the timestamp.
      if (mLastRefreshTime == 0 || deltaTime > REFRESH_DATA_SPAN_TIME) {
        mHandler.post(new RefreshTask(this));
      }
      // The pager may show the page before onCreate made the presenter; RefreshTask checks too.
      if(mPresenter != null && mPresenter.workspaceChanged){
        // The flag is cleared before loading, so each workspace change reloads the message box
        // once.
        mPresenter.workspaceChanged = false;
        mPresenter.loadMessageBox();
      }
    }
  }

  /**
   * Looks up every view that the presenter callbacks later touch, so it must run before
   * mPresenter.view is set.
   */
  private void initView(View rootView) {
    /**
     * 初始化轮播广告栏
     */
    mAutoSwitch = (AutoSwitchViewPager) rootView.findViewById(R.id.auto_viewpager);
    mAutoSwitch.setDelayTime(5000);
    mAutoSwitch.setPagerClickListener(this);
    mOneBanner = (SimpleDraweeWrapperView) rootView.findViewById(R.id.sdv_image_view);

    /**
     * 初始化消息推送
     */
    mPromptMsgView = (MarqueeView) rootView.findViewById(R.id.prompt_msg_circul);
    mPromptMsgView.setOnItemClickListener(new MarqueeItemClickListener(this));

    mAppsLayoutManager = new GridLayoutManager(this.getActivity(), APP_ROW_NUM);
    /**
     * 初始化子应用列表
     */
    mAppsView = (RecyclerView) rootView.findViewById(R.id.recycler_applist);
    mAppsView.setLayoutManager(mAppsLayoutManager);
    // Starts empty; initAppsData later replaces appList in place.
    mAppAdapter = new AppItemAdapter(this, new ArrayList<AppInfoEntity>());
    mAppsView.setAdapter(mAppAdapter);
    this.mAppAdapter.itemClickListener = new AppItemClickHandler(this);

    mActionLayoutManager = new GridLayoutManager(this.getActivity(), ACTION_ROW_NUM);
    /**
     * 初始化与我相关列表
     */
    mActionView = (RecyclerView) rootView.findViewById(R.id.recycler_actionlist);
    mActionView.setLayoutManager(mActionLayoutManager);
    // The action tiles come from the fixed list in getActionsData and are not updated by the
    // presenter.
    mActionsAdapter = new ActionItemAdapter(this, getActionsData());
    mActionView.setAdapter(mActionsAdapter);

    mTvChangeCompany = (TextView) rootView.findViewById(R.id.tv_company_name);
    mLlCompanyInfo = (LinearLayout) rootView.findViewById(R.id.ll_company_info);
    mAddCompany = (LinearLayout) rootView.findViewById(R.id.ll_nocompany);

    mLayoutPromo = rootView.findViewById(R.id.layout_business_promo);
    mPromoGarden = (SimpleDraweeWrapperView) rootView.findViewById(R.id.sv_promo_garden);
    mParking = (SimpleDraweeWrapperView) rootView.findViewById(R.id.sv_action_parking);
    mPostoffice = (SimpleDraweeWrapperView) rootView.findViewById(R.id.sv_action_postoffice);
    mPrint = (SimpleDraweeWrapperView) rootView.findViewById(R.id.sv_action_print);

    mTvPromoGarden = (TextView) rootView.findViewById(R.id.tv_promo_garden);
    mTvParking = (TextView) rootView.findViewById(R.id.tv_action_parking);
    mTvPostoffice = (TextView) rootView.findViewById(R.id.tv_action_postoffice);
    mTvPrint = (TextView) rootView.findViewById(R.id.tv_action_print);

    mRlPromoGarden = (RelativeLayout) rootView.findViewById(R.id.rl_promo_layout);
    mRlParking = (RelativeLayout) rootView.findViewById(R.id.rl_action_parking);
    mRlPostoffice = (RelativeLayout) rootView.findViewById(R.id.rl_action_postoffice);
    mRlPrint = (RelativeLayout) rootView.findViewById(R.id.rl_action_print);
    rl_reminder = (RelativeLayout) rootView.findViewById(R.id.rl_reminder);

    // The no-company placeholder is not wired here; showTitleWithNoCompany sets its listener.
    rootView.findViewById(R.id.img_qrcode).setOnClickListener(this);
    /**
     * 这里设置点击事件
     */
    rootView.findViewById(R.id.icon_search).setOnClickListener(this);
    //检索公司事件
    rootView.findViewById(R.id.ll_company_info).setOnClickListener(this);
  }


  /**
   * Toggles the company picker under the clicked view. The first call builds it with a height of
   * at most five rows; later calls swap in a fresh layout manager together with the presenter's
   * current list and current company id, so changes since the last opening are shown.
   */
  private void showSelectMultiCompanyInfo(View view) {
    if (mPopMultiFirmSelect == null) {
      //只能最多显示5个高度
      createMultiFirmSelectPopWindow(mPresenter.companies, 5);
    } else {
      List<CompanyEntity> companies = mPresenter.companies;
      // A new layout manager is needed because it takes the list and the row limit only when it is
      // constructed.
      mCompaniseRecyclerView.setLayoutManager(new CompanySelectLayoutManager(getActivity(),
          companies, 5));
      long currentCompanyId = mPresenter.getCurrentCompanyId();
      // With a null list the adapter keeps its previous companies.
      if (companies != null) {
        mCompanySelectAdapter.companies = companies;
        mCompanySelectAdapter.count = mCompanySelectAdapter.companies.size();
        mCompanySelectAdapter.currentCompanyId = currentCompanyId;
        mCompanySelectAdapter.notifyDataSetChanged();
      }
    }
    // Still null when creation was skipped for a missing or empty list.
    if (mPopMultiFirmSelect != null) {
      // Opens only when both the flag and the popup agree it is closed; otherwise the click closes
      // it.
      if (!mIsShowMultiFirmSelectView && !mPopMultiFirmSelect.isShowing()) {
        mIsShowMultiFirmSelectView = true;
        // Example: with a 600 px title at density 2.0, the centre is 300 and the width is 480, so
        // the x offset is 300 − 240 = 60 and the popup is centred under the title.
        int viewCenterX = view.getMeasuredWidth() / 2;
        int popViewXOffset = viewCenterX - mPopMultiFirmSelectWith / 2;
        mPopMultiFirmSelect.update();
        //view::popmenu下的偏移量
        mPopMultiFirmSelect.showAsDropDown(view, popViewXOffset, MULTI_SELECT_MARGIN_TOP);
      } else {
        mIsShowMultiFirmSelectView = false;
        mPopMultiFirmSelect.dismiss();
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Dismissing here also clears mIsShowMultiFirmSelectView through the dismiss listener.
    if (mPopMultiFirmSelect != null) {
      mPopMultiFirmSelect.dismiss();
    }
  }

  /**
   * 出口广告数据
   * @param portalAdvertiseInfoEntities
   */
  private List<String> getAdvertiseImagesUrl(List<AdvertiseInfoEntity> portalAdvertiseInfoEntities) {
    // Fills a new list and assigns it to the field at the end, while the URL-to-entity map is
    // rebuilt in place.
    List<String> advertiseImagesUrl = new ArrayList<String>();
    this.advertiseImagesUrl.clear();
    advertiseInfoEntityMap.clear();
    for (AdvertiseInfoEntity advertiseInfoEntity : portalAdvertiseInfoEntities) {
      advertiseImagesUrl.add(advertiseInfoEntity.getUrl());
      advertiseInfoEntityMap.put(advertiseInfoEntity.getUrl(), advertiseInfoEntity);
    }
    this.advertiseImagesUrl = advertiseImagesUrl;
    return advertiseImagesUrl;
  }

  @Override
  public void initUserInfo(PersonEntity employee) {
  }

  @Override
  public void initUserInfo(EmployeeEntity employee) {
  }

  @Override
  public void initAppsData(List<AppInfoEntity> workspaceEntities) {
    // Only the reminder row's visibility is read and set here.
    if (rl_reminder.getVisibility() == View.GONE) {
      rl_reminder.setVisibility(View.GONE);
    }
    // Contents are replaced in place; a null list clears the grid.
    if (mAppAdapter != null) {
      mAppAdapter.appList.clear();
      if (workspaceEntities != null) {
        mAppAdapter.appList.addAll(workspaceEntities);
      }
      mAppAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void initAdvertisesInfo(final List<AdvertiseInfoEntity> advertiseInfoEntities, int type) {
    // Type 2 fills the four entry tiles and type 1 the top banner; any other type is ignored.
    if (type == 2) {//入口广告
      // Only the first four entries are used; with fewer than four, the whole tile block is
      // hidden.
      if (advertiseInfoEntities.size() >= 4) {
        if (mLayoutPromo.getVisibility() == View.GONE) {
          mLayoutPromo.setVisibility(View.VISIBLE);
        }
        this.bindEnterItemAdvertise(mPromoGarden, mTvPromoGarden, mRlPromoGarden, advertiseInfoEntities.get(0));
        this.bindEnterItemAdvertise(mParking, mTvParking, mRlParking, advertiseInfoEntities.get(1));
        this.bindEnterItemAdvertise(mPostoffice, mTvPostoffice, mRlPostoffice, advertiseInfoEntities.get(2));
        this.bindEnterItemAdvertise(mPrint, mTvPrint, mRlPrint, advertiseInfoEntities.get(3));
      } else {
        if (mLayoutPromo.getVisibility() == View.VISIBLE) {
          mLayoutPromo.setVisibility(View.GONE);
        }
      }
    } else if (type == 1) {//轮播广告
      // With one advertisement a static image is shown with its own click listener and the pager
      // is hidden; an empty list changes nothing.
      if (advertiseInfoEntities.size() == 1) {//只有一条广告
        mOneBanner.setVisibility(View.VISIBLE);
        final AdvertiseInfoEntity advertiseInfoEntity = advertiseInfoEntities.get(0);
        mOneBanner.setImageURI(Uri.parse(advertiseInfoEntity.getUrl()));
        mOneBanner.setOnClickListener(new AdvertiseJumpClickListener(this, advertiseInfoEntity));
        mAutoSwitch.setVisibility(View.GONE);
      } else if (advertiseInfoEntities.size() > 1) {
        mOneBanner.setVisibility(View.GONE);
        // Clearing the listener keeps the hidden single banner from opening a stale target.
        mOneBanner.setOnClickListener(null);
        mAutoSwitch.setVisibility(View.VISIBLE);
        // This also rebuilds the URL list and map that onItemBannerClick relies on; the
        // single-banner case leaves them untouched.
        mAutoSwitch.setImageList(this.getAdvertiseImagesUrl(advertiseInfoEntities));
      }
    }
  }

  @Override
  public void changeCompany(CompanyEntity company) {
    mTvChangeCompany.setText(company.getShortName());
  }

  private List<ActionInfoEntity> getActionsData() {
    List<ActionInfoEntity> data = new ArrayList<ActionInfoEntity>();
    data.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action, "无线网络", "免费开放中"));
    data.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action1, "会议室", "随时待命"));
    data.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action2, "人脸上传", "刷脸办公"));
    data.add(new ActionInfoEntity("res:///" + R.drawable.bg_home_action3, "邀请好友", "同事即是家人"));
    return data;
  }

  @Override
  public void initMessageInfo(List<MessageListItem> messageListItems) {
    if (messageListItems != null && messageListItems.size() >= 0) {
      // The list goes to the marquee as a JSON string; the marquee hands items back as JSONObject,
      // which is why MarqueeItemClickListener reads fields by name.
      mPromptMsgView.startWithJson(JSON.toJSONString(messageListItems));
    }
  }

  /**
   * 点击事件
   */
  private void bindEnterItemAdvertise(SimpleDraweeWrapperView imageView, TextView textView,
                                      View viewClickView, final AdvertiseInfoEntity advertiseInfoEntity) {
    // Binds the image and title, and puts the click handler on the whole container rather than the
    // image.
    imageView.setImageURI(Uri.parse(advertiseInfoEntity.getUrl()));
    textView.setText(advertiseInfoEntity.getTitle());
    viewClickView.setOnClickListener(new AdvertiseLinkClickListener(this, advertiseInfoEntity));
  }

  @Override
  public void showTitleWithCompany(CompanyEntity defaultCompany, List<CompanyEntity> companies) {
    // defaultCompany must be non-null; the no-company placeholder is hidden and loses its click
    // listener.
    mLlCompanyInfo.setVisibility(View.VISIBLE);
    mAddCompany.setVisibility(View.GONE);
    if (companies != null && companies.size() >= 2) {
      mAddCompany.setOnClickListener(null);
      //还应该要有检索
      mTvChangeCompany.setText(defaultCompany.getShortName());
    } else {
      mAddCompany.setOnClickListener(null);
      mTvChangeCompany.setText(defaultCompany.getShortName());
    }
  }

  @Override
  public void showTitleWithNoCompany() {
    mLlCompanyInfo.setVisibility(View.GONE);
    mAddCompany.setVisibility(View.VISIBLE);
    mAddCompany.setOnClickListener(this);
  }

  /**
   * Makes the next change to visible post a refresh, whatever the elapsed time.
   */
  @Override
  public void resetRefreshTime() {
    mLastRefreshTime = 0;
  }

  @Override
  public void showToast(String msg) {
    // Skipped when the fragment is detached, because no context is available.
    if (isAdded() && getContext() != null)
      LoadingDialog.show(getContext(), -1, msg, false);
  }

  @Override
  public void showProcessDialog(String info) {
    if (mProgressDialog == null) {
      mProgressDialog = new LoadingDialogFragment();
    }
    // While a dialog is showing, later calls are no-ops and their info text is dropped.
    if (!mIsLoadingShow) {
      mProgressDialog.setInfo(info);
      // Shown under the tag mainpage_loading in the fragment's manager.
      mProgressDialog.show(getFragmentManager(), "mainpage_loading");
      mIsLoadingShow = true;
    }
  }

  @Override
  public void dismissProcessDialog() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
    }
    // Cleared even when no dialog was ever created, so the next show call always goes through.
    mIsLoadingShow = false;
  }

    /**
     * Item-click contracts declared here for use by other classes; the fragment itself does not
     * implement them.
     */
    public abstract interface OnAppItemClickLitener
    {
      public abstract void onItemClick(View view, int position, AppInfoEntity appInfo);
    }

    public abstract interface OnRecyclerItemClickLitener
    {
      public abstract void onItemClick(View view, int position);
    }
}
