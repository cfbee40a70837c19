/*
 * Builds the settings ("more") screen: it inflates a layout, fills in each row's icon, title and
 * hint, and sends clicks on rows, arrows, the switch and the logout button to one onClick that
 * picks a branch by view id or integer tag. A UserConfigPresenter made in onCreate holds the
 * services and the loaded app info, and the fragment sets itself as the presenter's view so
 * results come back through the UserConfigView methods. onCreateView starts the do-not-disturb
 * request and the order, employee-apply and feedback loads. mCurCompanyId records which company
 * the user detail was loaded for, so later visibility changes reload it only when the company
 * differs.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.bundle.BaseFragment;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.update.CheckUpdateService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;
import com.alibaba.aliwork.ui.widget.EditDialogFragment;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;

import com.alibaba.alwork.bundle.userconfig.service.SysConfigService;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;
import com.alibaba.aliwork.config.AliworkConfig;

public class UserConfigFragment extends BaseFragment implements View.OnClickListener, UserConfigView {
    /**
     * Local toggle for taps on the do-not-disturb row: onClick passes the current value to
     * setNotDisturb and then flips it, so the first tap sends false whatever the switch shows.
     */
    private boolean mMsgUntroubleFlag = false;

    /**
     * Company member and month order rows; onLoadUserInfo shows them only when the employee
     * carries the matching URL.
     */
    private RelativeLayout mRlCompanyMonthOrder;
    private RelativeLayout mRlCompanyMember;
    private SwitchCompat mSwitchUntrouble;
    private TextView mTvAddCompany;

    /**
     * Package-private and null until onCreate, which is why setUserVisibleHint checks it before
     * use.
     */
    UserConfigPresenter mPresenter;
    private CustomAvatarView mAvatarLogo;
    /**
     * Target URLs for the month order and member rows, copied from EmployeeEntity in
     * onLoadUserInfo; set to "" when the entity has none.
     */
    private String monthOrderUrl;
    private String employeeRoleByCompanyURL;

    /**
     * 0 means no company has been recorded yet; onCreateView loads the user detail only in that
     * case.
     */
    private long mCurCompanyId = 0;

    /**
     * Created on first use by showProcessDialog and reused after that.
     */
    private LoadingDialogFragment mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new UserConfigPresenter(getActivity());
        // The view link is set here, before onCreateView starts any load, so that results have a
        // view to report to.
        mPresenter.view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutResources.fragment_more, container, false);
        // Views are bound before the requests below start, because setUntroubleState and
        // onLoadUserInfo write to the fields that initView fills.
        initView(view);

        // 读取免打扰设置
        UserConfigPresenter presenter = mPresenter;
        SysConfigService configService = presenter.userConfigService;
        // The presenter-level callback is wrapped in the service-level GetUntroubleStateCallback
        // below, which gets the raw response of the POST with configKey "not_disturb".
        GetUntroubleStateCallback loadListener = new GetUntroubleStateCallback(presenter);
        RequestExecutor requestExecutor = configService.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/getUserConfig.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("configKey", "not_disturb").version = "1.0";
        requestExecutor.execute(request, new com.alibaba.alwork.bundle.userconfig.service.GetUntroubleStateCallback(configService, loadListener));
        // Preloads the order, employee-apply and feedback app info that the matching onClick
        // branches open, so a tap can usually skip the cache fallback.
        presenter.loadOrderInfo(false);
        presenter.loadEmployeeApplyInfo(false);
        presenter.loadFeedbackInfo();

        // Only the first view creation fetches the company id and loads the detail; if the view is
        // created again, mCurCompanyId is already set and setUserVisibleHint handles company
        // changes.
        if (mCurCompanyId == 0) {
            mCurCompanyId = mPresenter.getCurrentCompanyId();
            mPresenter.reloadUserDetail(false);
        }

        // postDelayed runs SendEventRunnable on the main thread 10 * 1000 = 10 000 ms after the
        // view is created.
        view.postDelayed(new SendEventRunnable(this), 10 * 1000);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the view link set in onCreate; the link is not set again by a later
        // onCreateView.
        mPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any progress dialog still open when the screen comes back, for example the one
        // shown before an update check.
        dissmissProcessDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreate, when mPresenter is still null. Example: the
        // company changes from 100 to 200 while the page is hidden; on becoming visible the ids
        // differ, mCurCompanyId becomes 200 and the detail reloads once.
        if (isVisibleToUser && mPresenter != null) {
            if (mCurCompanyId != mPresenter.getCurrentCompanyId()) {
                mCurCompanyId = mPresenter.getCurrentCompanyId();
                mPresenter.reloadUserDetail(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acts only on the page the user can see; the flag is cleared before loading so one
        // request satisfies one reload request.
        if (getUserVisibleHint()) {
            UserConfigPresenter presenter = mPresenter;
            long curCompanyId = presenter.affiliationService.getCurCompanyId();
            // 需要时重新加载用户信息
            if (presenter.mNeedReload) {
                presenter.mNeedReload = false;
                presenter.loadUserDetail(curCompanyId, false);
            }
        }
    }

    private void initView(View view) {
        StandardTitleBar titleBar = (StandardTitleBar) view.findViewById(IdResources.titlebar);
        // The title bar has no back action because this screen is a top-level page.
        titleBar.setTitle(getString(ResourceIds.title_more_v2));
        titleBar.showBackAction(false);

        //全部订单
        bindEnterItemLayout(view, IdResources.rl_enter_mypayorder, DrawableResources.icon_my_order, getString(ResourceIds.enter_my_payorder),
                getString(ResourceIds.all_my_payorder_v2), true, false);
        //公司人员管理
        bindEnterItemLayout(view, IdResources.rl_member, DrawableResources.icon_my_member, getString(ResourceIds.company_member),
                null, true, false);
        //公司包月订单
        bindEnterItemLayout(view, IdResources.rl_monthorder, DrawableResources.icon_my_monthorder, getString(ResourceIds.company_month_order),
                null, true, false);

        // Kept as fields so that onLoadUserInfo can show or hide these rows once the employee URLs
        // are known.
        mRlCompanyMember = (RelativeLayout) view.findViewById(IdResources.rl_member);
        mRlCompanyMonthOrder = (RelativeLayout) view.findViewById(IdResources.rl_monthorder);

        //免打扰设置
        mSwitchUntrouble = bindSwitchItemLayout(view, IdResources.rl_msg_untrouble_set,
                DrawableResources.icon_my_news,
                getString(ResourceIds.msg_untrouble_set));
        // Starts unchecked until setUntroubleState delivers the stored value.
        mSwitchUntrouble.setChecked(false);

        //个人信息设置
        bindEnterItemLayout(view, IdResources.rl_account_set, DrawableResources.icon_my_set,
                getString(ResourceIds.account_set), null, true, false);

        //清楚缓存
        bindEnterItemLayout(view, IdResources.rl_clear_cache, DrawableResources.icon_my_clean,
                getString(ResourceIds.clean_cache), null, true, false);

        //法律条款
        bindEnterItemLayout(view, IdResources.rl_law, DrawableResources.icon_my_law,
                getString(ResourceIds.enter_my_law), null, true, false);

        //版本相关信息
        bindEnterItemLayout(view, IdResources.rl_introduction, DrawableResources.icon_my_version,
                getString(ResourceIds.version_introduce), String.format("当前版本%s", AliworkConfig.getInstance().version),
                true, false);

        //反馈与帮助
        bindEnterItemLayout(view, IdResources.rl_feedback, DrawableResources.icon_my_problem,
                getString(ResourceIds.feedback), null, true, false);
        //更新检测
        bindEnterItemLayout(view, IdResources.rl_check_update, DrawableResources.icon_my_update,
                getString(ResourceIds.new_verison_check), null, true, true);

        //Debug
        //和编辑web连接相关的内容
        if (AppContextHolder.isDebugMode()) {
            // The web-address row exists only in debug builds; image 0 makes bindEnterItemLayout
            // leave its icon untouched.
            view.findViewById(IdResources.rl_editweb).setVisibility(View.VISIBLE);
            bindEnterItemLayout(view, IdResources.rl_editweb, 0, "请输入web地址", null, true, true);
        }

        mAvatarLogo = (CustomAvatarView) view.findViewById(IdResources.usericon_avatar_url);
        // Default avatar with an empty URL until user info arrives and initUserInfo replaces it.
        mAvatarLogo.setAvatarInfo(getResources().getDrawable(DrawableResources.ic_avatoar_def), "");
        mAvatarLogo.setOnAvatarClickListener(new AvatarClickListener(this));
        mTvAddCompany = (TextView) view.findViewById(IdResources.tv_add_company);

        // The button's own id, btn_logout, is what onClick matches on.
        view.findViewById(IdResources.btn_logout).setOnClickListener(this);

    }

    /**
     * 初始化布局
     *
     * @param rootLayout   父布局
     * @param itemLayoutId 该布局的Id
     * @param image        布局图片Id
     * @param itemTitle    布局标题
     * @param itemHint     布局提示内容
     * @param showAction   显示/隐藏右侧图标
     * @param hideLine     是否隐藏主色调下划线，默认不隐藏
     */
    private void bindEnterItemLayout(View rootLayout, int itemLayoutId, int image, String itemTitle, String itemHint,
                                     boolean showAction, boolean hideLine) {
        // 根据id获取相应布局
        RelativeLayout mRLayout = (RelativeLayout) rootLayout.findViewById(itemLayoutId);
        ImageView mTitleImg = (ImageView) mRLayout.findViewById(IdResources.ic_title);
        // An image id of 0 keeps whatever icon the layout already has.
        if (image != 0) {
            mTitleImg.setImageResource(image);
        }
        TextView mTitleText = (TextView) mRLayout.findViewById(IdResources.text_title);
        mTitleText.setText(itemTitle);
        // 如果需要显示提示内容，先获取，再设置
        if (!TextUtils.isEmpty(itemHint)) {
            TextView mHintText = (TextView) mRLayout.findViewById(IdResources.text_hint);
            mHintText.setText(itemHint);
        }
        View imageView = mRLayout.findViewById(IdResources.img_action);
        // 根据bool值显示/隐藏 图片
        if (!showAction) {
            imageView.setVisibility(View.GONE);
        }
        // 根据bool值隐藏/显示 下划线
        if (hideLine) {
            mRLayout.findViewById(IdResources.text_underline).setVisibility(View.GONE);
        } else {
            mRLayout.findViewById(IdResources.text_underline).setVisibility(View.VISIBLE);
        }
        // The arrow's own id is img_action, so the tag carries the row id; onClick reads Integer
        // tags on ImageView clicks, which makes a tap on the arrow act like a tap on the row.
        imageView.setTag(itemLayoutId);
        imageView.setOnClickListener(this);
        mRLayout.setOnClickListener(this);
    }

    /**
     * 初始化开关布局，如免打扰设置
     *
     * @param rootLayout   父布局
     * @param itemLayoutId 该布局的Id
     * @param image        布局图片Id
     * @param itemTitle    布局标题
     * @return 开关控件
     */
    private SwitchCompat bindSwitchItemLayout(View rootLayout, int itemLayoutId, int image, String itemTitle) {
        RelativeLayout mRLayout = (RelativeLayout) rootLayout.findViewById(itemLayoutId);
        ImageView mTitleImg = (ImageView) mRLayout.findViewById(IdResources.ic_title);
        mTitleImg.setImageResource(image);
        TextView mTitleText = (TextView) mRLayout.findViewById(IdResources.text_title);
        mTitleText.setText(itemTitle);
        SwitchCompat mSwitch = (SwitchCompat) mRLayout.findViewById(IdResources.switchitem);
        // SwitchCompat is a CompoundButton, not an ImageView, so onClick ignores this tag and
        // matches the switch by its own id, switchitem.
        mSwitch.setTag(itemLayoutId);
        mSwitch.setOnClickListener(this);
        return mSwitch;
    }


    @Override
    public void setUntroubleState(boolean untrouble) {
        // setChecked does not fire the OnClickListener, so showing the loaded state does not send
        // setNotDisturb again.
        mSwitchUntrouble.setChecked(untrouble);
    }

    @Override
    public void onPayOrderStateChanged(boolean show) {
        // Rewrites the order row title and hint; show sets the new-message dot VISIBLE, otherwise
        // INVISIBLE, which keeps its layout space.
        updateEnterItemLayout(IdResources.rl_enter_mypayorder, getString(ResourceIds.enter_my_payorder),
                getString(ResourceIds.all_my_payorder), show);
    }

    @Override
    public void onLoadUserInfo(EmployeeEntity employeeEntity) {
        // The result can arrive after the fragment is detached, and initUserInfo calls
        // getResources, which throws if the fragment is not attached.
        if (isAdded()) {
            if (!TextUtils.isEmpty(employeeEntity.getCompanyManageUrl())) {
                employeeRoleByCompanyURL = employeeEntity.getCompanyManageUrl();
                // Visibility is changed only when it differs, so an empty URL hides the row and a
                // non-empty one shows it.
                if (mRlCompanyMember.getVisibility() == View.GONE) {
                    mRlCompanyMember.setVisibility(View.VISIBLE);
                }
            } else {
                employeeRoleByCompanyURL = "";
                if (mRlCompanyMember.getVisibility() == View.VISIBLE) {
                    mRlCompanyMember.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(employeeEntity.getMonthOrderUrl())) {
                monthOrderUrl = employeeEntity.getMonthOrderUrl();
                if (mRlCompanyMonthOrder.getVisibility() == View.GONE) {
                    mRlCompanyMonthOrder.setVisibility(View.VISIBLE);
                }
            } else {
                monthOrderUrl = "";
                if (mRlCompanyMonthOrder.getVisibility() == View.VISIBLE) {
                    mRlCompanyMonthOrder.setVisibility(View.GONE);
                }
            }
            initUserInfo(employeeEntity.getAvatarPreViewUrl(), employeeEntity.getName());
            // For employees, the company label shows the company name and gets no click listener
            // here.
            mTvAddCompany.setText(employeeEntity.getCompanyName());
        }
    }

    @Override
    public void onLoadUserInfo(PersonEntity personEntity) {
        // For a person without a company, the label becomes visible and clickable, and
        // tv_add_company is the branch in onClick that opens the employee-apply app.
        mTvAddCompany.setOnClickListener(this);
        mTvAddCompany.setVisibility(View.VISIBLE);
        initUserInfo(personEntity.getAvatarPreViewUrl(), personEntity.getName());
    }

    /**
     * Uses getView(), so it must only run while the fragment's view exists.
     */
    private void updateEnterItemLayout(int itemLayoutId, String itemTitle, String itemHint, boolean show) {
        // 根据id获取相应布局
        RelativeLayout rlLayout = (RelativeLayout) getView().findViewById(itemLayoutId);
        TextView title = (TextView) rlLayout.findViewById(IdResources.text_title);
        title.setText(itemTitle);
        // 如果需要显示提示内容，先获取，再设置
        if (!TextUtils.isEmpty(itemHint)) {
            TextView hintText = (TextView) rlLayout.findViewById(IdResources.text_hint);
            hintText.setText(itemHint);
        }
        // The dot is looked up from the fragment root, not from inside the row.
        View dotView = getView().findViewById(IdResources.view_newmessage);
        if (show) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    private void initUserInfo(String headUrl, String name) {
        Drawable drawable;
        // A null or empty name gives the default icon; otherwise the placeholder is a circle with
        // the name's initial, and its colour is picked from the name.
        if (TextUtils.isEmpty(name)) {
            drawable = getResources().getDrawable(DrawableResources.ic_avatoar_def);
        } else {
            CircleTextDrawable d = new CircleTextDrawable();
            d.setText(AvatarHelper.getInitial(name), getResources().getDimensionPixelSize(DimenResources.Text_SuperLarge));
            d.setCircleColor(AvatarHelper.pickColor(name));
            drawable = d;
        }
        // The drawable is passed with the zoomed URL given by AvatarHelper.withZoom300.
        mAvatarLogo.setAvatarInfo(drawable, AvatarHelper.withZoom300(headUrl));
    }

    /**
     * 弹出提示框并清楚缓存
     */
    private void clearCache() {
        // Only the confirm button has a handler, ClearCacheClickListener; cancel just closes the
        // dialog.
        ConfirmDialog.show(getActivity(), "", getString(ResourceIds.userconfig_clear_cache),
                getString(ResourceIds.common_cancel), getString(ResourceIds.common_confirm), null, new ClearCacheClickListener(this),
                null);
    }

    /**
     * 退出登录
     * 弹出提示框
     */
    private void logout() {
        // Logout happens only through LogoutClickListener after the user confirms.
        ConfirmDialog.show(getActivity(), "", getString(ResourceIds.config_logout_confirm),
                getString(ResourceIds.common_cancel), getString(ResourceIds.common_confirm), null, new LogoutClickListener(this),
                null);
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Example: tapping the arrow in the account row gives id img_action but tag
        // rl_account_set, so vId becomes rl_account_set.
        if (view instanceof ImageView) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                vId = (int) tag;
            }
        }
        // A tap on the row sends the local flag; a tap on the switch (the switchitem branch) sends
        // the switch's checked state instead.
        if (vId == IdResources.rl_msg_untrouble_set) {
            mPresenter.setNotDisturb(mMsgUntroubleFlag);
            mMsgUntroubleFlag = !mMsgUntroubleFlag;
        } else if (vId == IdResources.rl_account_set) {
            UserConfigPresenter.openAccountConfig(getActivity());
        } else if (vId == IdResources.rl_clear_cache) {
            clearCache();
        } else if (vId == IdResources.rl_introduction) {
            UserConfigPresenter.openAboutApk(getActivity());
        } else if (vId == IdResources.rl_feedback) {
            //反馈与帮助，优先使用缓存中的应用信息
            UserConfigPresenter presenter = mPresenter;
            getActivity();
            // When the info has not been loaded, it falls back to the "key_feedback_info" cache;
            // if that is empty too, it starts a load, shows the request-failed toast and opens
            // nothing.
            if (presenter.feedbackInfo == null) {
                CacheEntity cache = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getObjCache()
                        .getCache("key_feedback_info");
                if (cache == null || cache.getCacheItem() == null) {
                    presenter.loadFeedbackInfo();
                    if (presenter.view != null) {
                        presenter.view.showToast(presenter.context.getString(ResourceIds.hint_order_request_fail));
                    }
                    return;
                }
                // Storing the cached entity on the presenter lets later taps skip the cache
                // lookup.
                presenter.feedbackInfo = (AppInfoEntity) cache.getCacheItem();
            }
            // Starts a fresh load and then opens the info it already holds, so this tap does not
            // wait for the load.
            presenter.loadFeedbackInfo();
            presenter.openApp(presenter.feedbackInfo);
        } else if (vId == IdResources.btn_logout) {
            logout();
        } else if (vId == IdResources.switchitem) {
            mPresenter.setNotDisturb(mSwitchUntrouble.isChecked());
        } else if (vId == IdResources.rl_check_update) {
            UserConfigPresenter presenter = mPresenter;
            FragmentActivity activity = getActivity();
            // The update service is looked up once and kept; if the lookup returns null, the tap
            // does nothing and shows no dialog.
            if (presenter.updateService == null) {
                presenter.updateService = BundleLoader.getBundleContext().getService(CheckUpdateService.class);
            }
            if (presenter.updateService != null) {
                if (presenter.view != null) {
                    // The progress dialog is shown before the check starts; onResume also closes
                    // it.
                    presenter.view.showProcessDialog("");
                }
                presenter.updateService.checkUpdate(activity, new CheckUpdateCallback(presenter));
            }
        } else if (vId == IdResources.rl_enter_mypayorder) {
            //全部订单，优先使用缓存中的应用信息
            UserConfigPresenter presenter = mPresenter;
            // Same cache fallback as feedback, with key "key_order_info"; a miss calls
            // loadOrderInfo with true, and a hit calls it with false before opening.
            if (presenter.orderInfo == null) {
                CacheEntity cache = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getObjCache()
                        .getCache("key_order_info");
                if (cache == null || cache.getCacheItem() == null) {
                    presenter.loadOrderInfo(true);
                    if (presenter.view != null) {
                        presenter.view.showToast(presenter.context.getString(ResourceIds.hint_order_request_fail));
                    }
                    return;
                }
                presenter.orderInfo = (AppInfoEntity) cache.getCacheItem();
            }
            presenter.loadOrderInfo(false);
            presenter.openApp(presenter.orderInfo);
        } else if (vId == IdResources.tv_add_company) {
            //加入公司，优先使用缓存中的应用信息
            UserConfigPresenter presenter = mPresenter;
            // Same cache fallback, with key "key_employee_apply_info", for the join-company label.
            if (presenter.employeeApplyInfo == null) {
                CacheEntity cache = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getObjCache()
                        .getCache("key_employee_apply_info");
                if (cache == null || cache.getCacheItem() == null) {
                    presenter.loadEmployeeApplyInfo(true);
                    if (presenter.view != null) {
                        presenter.view.showToast(presenter.context.getString(ResourceIds.hint_order_request_fail));
                    }
                    return;
                }
                presenter.employeeApplyInfo = (AppInfoEntity) cache.getCacheItem();
            }
            presenter.loadEmployeeApplyInfo(false);
            presenter.openApp(presenter.employeeApplyInfo);
        } else if (vId == IdResources.rl_law) {
            BundleLoader.getBundleContext()
                    .router(mPresenter.context, "http://smartapp.example/mobile/banner/clauseList.htm");
        } else if (vId == IdResources.rl_monthorder) {
            // monthOrderUrl and employeeRoleByCompanyURL come from onLoadUserInfo, which hides
            // these rows when the URL is empty.
            BundleLoader.getBundleContext().router(mPresenter.context, monthOrderUrl);
            //公司人员管理
        } else if (vId == IdResources.rl_member) {
            BundleLoader.getBundleContext().router(mPresenter.context, employeeRoleByCompanyURL);
        } else if (vId == IdResources.rl_editweb) {
            EditDialogFragment editDialogFragment = new EditDialogFragment();
            editDialogFragment.show(getFragmentManager(), "loginDialog");
            // The listener is attached after show() is called.
            editDialogFragment.setEditInputListener(new UrlInputListener(this));
        }
    }

    @Override
    public void showProcessDialog(String proccessString) {
        // One dialog instance is reused; setInfo updates its text even when it is already showing.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialogFragment();
        }
        mProgressDialog.setInfo(proccessString);
        // Showing a fragment that is already added would throw, so repeated calls only update the
        // text.
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(getFragmentManager(), "logoutting_dialog");
        }
    }

    @Override
    public void dissmissProcessDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        LoadingDialog.showToast(getActivity(), -1, msg, false);
    }

    @Override
    public void showToast(String msg, int type) {
        // TOAST_ERROR (2) and TOAST_INFO (1) each pick a toast style; any other type shows
        // nothing.
        if (type == TOAST_ERROR) {
            LoadingDialog.showErrorToast(getActivity(), msg);
        } else if (type == TOAST_INFO) {
            LoadingDialog.showInfoToast(getActivity(), msg);
        }
    }

}
