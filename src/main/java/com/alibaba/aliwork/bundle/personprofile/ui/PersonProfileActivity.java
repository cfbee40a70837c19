/*
 * Displays a read-only profile screen for one account, filled in by a PersonProfilePresenter that
 * calls back through the PersonProfileView methods. onCreate inflates the layout, finds the views,
 * parses the "id" intent extra and asks the presenter to load that profile, or shows an error when
 * the id is not positive. The presenter then calls initDetailInfoForEmp, which fills the header,
 * the personal rows and the position rows, or initDetailInfoForPerson, which fills the header and
 * the personal rows and hides the position section. Every row comes from createItemView, and
 * bindHeader reads presenter.editable, so the presenter must exist before any callback arrives.
 * onCreate creates the presenter and onDestroy detaches it.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.personprofile.DimenResources;
import com.alibaba.aliwork.bundle.personprofile.DrawableIds;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.StyleRes;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.personprofile.edit.PersonProfilePresenter;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.PhoneUtils;

/**
 * Android 个人资料查看界面
 */
public class PersonProfileActivity extends BaseActivity implements
        PersonProfileView {

    /**
     * onCreate gives it the generic profile title, then may replace it with the "name" extra, and
     * bindHeader may replace it again once data arrives.
     */
    private StandardTitleBar titleBar;

    /**
     * Parsed from the "id" string extra. A value of -1 marks a missing or unparseable id, and only
     * values above zero start a load.
     */
    long employeeId = -1L;
    private TextView companyView;
    private TextView usernameView;

    private CustomAvatarView avatarView;

    /**
     * Both row containers are cleared with removeAllViews before rows are added, so a repeated
     * load replaces the rows instead of stacking duplicates.
     */
    private LinearLayout personInfoLayout;
    private LinearLayout positionInfoLayout;

    private TextView positionTitleView;

    private View headerLayout;

    /**
     * Both init methods make this section title visible before they add personal rows.
     */
    private View personInfoTitle;

    /**
     * Package-visible. Created in onCreate, and its editable, employee and person fields are read
     * directly by bindHeader and onActivityResult.
     */
    PersonProfilePresenter presenter;
    
    /**
     * One shared instance, attached to the department row only when the employee's department id
     * is positive.
     */
    private OnClickListener departmentClickListener = new DepartmentClickListener(this);

    /*
     * Create ItemView with title and value
     */
    private static View createItemView(LayoutInflater inflater, int id,
            String itemTitle, String value, OnClickListener clickListener, int callResId) {
        // An empty title yields null, and every caller checks for null before addView, so such a
        // row is simply skipped.
        if (TextUtils.isEmpty(itemTitle)) {
            return null;
        }
        // Inflating with no parent means the item root's own layout attributes do not become
        // layout params; addView later supplies the container's default params.
        RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
                LayoutIds.item_person_profile_showmode, null);
        TextView titleView = (TextView) itemLayout.findViewById(ViewIds.text_title);
        titleView.setText(itemTitle);
        TextView contentView = (TextView) itemLayout.findViewById(ViewIds.text_content);
        // An empty value leaves the content text as the layout defines it, but the row is still
        // shown with its title.
        if (!TextUtils.isEmpty(value)) {
            contentView.setText(value);
        }
        // Lets the user select and copy the value even on rows that are not clickable.
        contentView.setTextIsSelectable(true);
        ImageView imgView = (ImageView) itemLayout.findViewById(ViewIds.img_enter);
        // A row becomes tappable only when it has both a listener and a non-empty value. For
        // example, an empty mobile number shows its title with the icon hidden and no click
        // handling. A callResId of 0 keeps the icon from the layout, and a positive id replaces
        // it.
        if (clickListener != null && !TextUtils.isEmpty(value)) {
            imgView.setVisibility(View.VISIBLE);
            itemLayout.setOnClickListener(clickListener);
            imgView.setOnClickListener(clickListener);
            itemLayout.setClickable(true);
            if (callResId>0) {
                imgView.setImageResource(callResId);
            }
        } else {
            imgView.setVisibility(View.GONE);
            itemLayout.setClickable(false);
        }
        // The row id is stored both as a tag under profile_curposition and as the view id, so a
        // listener can tell which row it came from by either means.
        itemLayout.setTag(ViewIds.profile_curposition, id);
        itemLayout.setId(id);
        return itemLayout;
    }

    /**
     * Empty or null numbers are ignored. Otherwise PhoneUtils.dial is called with this activity as
     * context.
     */
    final void callNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneUtils.dial(this,
                    phoneNumber);
        }
    }

    /**
     * Delegates unchanged to BaseActivity.
     */
    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    /**
     * True puts the edit label on the title bar's next-action view, and false hides that view.
     */
    @Override
    public void enableEdit(boolean enableEdit) {
        if (enableEdit) {
            titleBar.setNextActionText(getString(StringIds.edit_profile));
        } else {
            // view 3 of the title bar is the next-action view
            titleBar.getView(3).setVisibility(View.GONE);
        }
    }

    /**
     * A null employee leaves the screen untouched. Otherwise the header is bound first, with the
     * company name, then personal rows from name through dingding, then the position section.
     */
    @Override
    public void initDetailInfoForEmp(EmployeeEntity employee) {
        if (employee != null) {
            bindHeader(AvatarHelper.withZoom300(employee.getAvatarPreViewUrl()),
                    employee.getName(), employee.getNickName(),
                    employee.getCompanyName());

            LayoutInflater layoutInflater = LayoutInflater.from(this);

            personInfoTitle.setVisibility(View.VISIBLE);
            personInfoLayout.removeAllViews();
            View itemView = createItemView(layoutInflater, ViewIds.profile_name,
                    getString(StringIds.detail_name), employee.getName(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_nickname,
                    getString(StringIds.detail_nickname), employee.getNickName(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_enname,
                    getString(StringIds.detail_enname), employee.getEnName(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }
            // The telephone and mobile rows each get their own listener instance holding that
            // number, plus a phone icon that replaces the default one.
            String phoneNumber = employee.getTelephone();
            itemView = createItemView(layoutInflater,
                    ViewIds.profile_telephone,
                    getString(StringIds.detail_telephone), phoneNumber,
                    new ProfileValueClickListener(this, phoneNumber),
                    DrawableIds.ic_telephone_v2);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            phoneNumber = employee.getMobile();
            itemView = createItemView(layoutInflater, ViewIds.profile_mobile,
                    getString(StringIds.detail_mobile), phoneNumber,
                    new ProfileEntryClickListener(this, phoneNumber),
                    DrawableIds.icon_phoneto_v2);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_email,
                    getString(StringIds.detail_email), employee.getEmail(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_weixin,
                    getString(StringIds.detail_weixin), employee.getWeixin(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_qq,
                    getString(StringIds.detail_qq), employee.getQq(), null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_alipay,
                    getString(StringIds.detail_alipay), employee.getAlipay(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_wangwang,
                    getString(StringIds.detail_wangwang), employee.getWangwang(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_dingding,
                    getString(StringIds.detail_dingding), employee.getDingding(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            // The position title is made visible here, since initDetailInfoForPerson hides it.
            positionTitleView.setVisibility(View.VISIBLE);
            positionInfoLayout.removeAllViews();
            itemView = createItemView(layoutInflater,
                    ViewIds.profile_emp_empId,
                    getString(StringIds.detail_emp_empId), employee.getWorkNo(),
                    null, 0);
            if (itemView != null) {
                positionInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_emp_supervisor,
                    getString(StringIds.detail_emp_supervisor), employee.getDeptManagerName(),
                    null, 0);
            if (itemView != null) {
                positionInfoLayout.addView(itemView);
            }
         
            // The department row is tappable only for a positive department id. For example, a id
            // of 0 with a department name still shows the name, but with no icon and no click.
            if (employee.getDeptId() > 0) {
                itemView = createItemView(layoutInflater,
                        ViewIds.profile_emp_department,
                        getString(StringIds.detail_emp_department), employee.getDeptName(),
                        departmentClickListener, 0);
            } else {
                itemView = createItemView(layoutInflater,
                        ViewIds.profile_emp_department,
                        getString(StringIds.detail_emp_department), employee.getDeptName(),
                        null, 0);
            }
            if (itemView != null) {
                positionInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_emp_position,
                    getString(StringIds.detail_emp_position), employee.getPosition(),
                    null, 0);
            if (itemView != null) {
                positionInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_emp_location,
                    getString(StringIds.detail_emp_location), employee.getOfficeLocation(),
                    null, 0);
            if (itemView != null) {
                positionInfoLayout.addView(itemView);
            }

        }
    }

    /**
     * The position section is hidden before the null check, so even a null person hides it. The
     * header gets a null company, so it shows the no-affiliation text.
     */
    @Override
    public void initDetailInfoForPerson(PersonEntity person) {
        positionInfoLayout.setVisibility(View.GONE);
        positionTitleView.setVisibility(View.GONE);
        if (person != null) {
            bindHeader(AvatarHelper.withZoom300(person.getAvatarPreViewUrl()), person.getName(), person.getNickName(), null);

            LayoutInflater layoutInflater = LayoutInflater.from(this);

            personInfoTitle.setVisibility(View.VISIBLE);
            personInfoLayout.removeAllViews();
            View itemView = createItemView(layoutInflater, ViewIds.profile_name,
                    getString(StringIds.detail_name), person.getName(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_nickname,
                    getString(StringIds.detail_nickname), person.getNickName(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_enname,
                    getString(StringIds.detail_enname), person.getEnName(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            // Like the employee path, each phone row gets its own listener holding the number and
            // its own icon, although the listener classes differ from those used for employees.
            String phoneNumber = person.getTelephone();
            itemView = createItemView(layoutInflater,
                    ViewIds.profile_telephone,
                    getString(StringIds.detail_telephone), phoneNumber,
                    new ProfileTextItemClickListener(this, phoneNumber),
                    DrawableIds.ic_telephone_v2);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            phoneNumber = person.getMobile();
            itemView = createItemView(layoutInflater, ViewIds.profile_mobile,
                    getString(StringIds.detail_mobile), phoneNumber,
                    new ProfileFieldClickListener(this, phoneNumber),
                    DrawableIds.icon_phoneto_v2);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_email,
                    getString(StringIds.detail_email), person.getEmail(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_weixin,
                    getString(StringIds.detail_weixin), person.getWeixin(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_qq,
                    getString(StringIds.detail_qq), person.getQq(), null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater, ViewIds.profile_alipay,
                    getString(StringIds.detail_alipay), person.getAlipay(), null,
                    0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_wangwang,
                    getString(StringIds.detail_wangwang), person.getWangwang(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

            itemView = createItemView(layoutInflater,
                    ViewIds.profile_dingding,
                    getString(StringIds.detail_dingding), person.getDingding(),
                    null, 0);
            if (itemView != null) {
                personInfoLayout.addView(itemView);
            }

        }

    }

    /**
     * Builds the fallback avatar first. An empty name uses AvatarHelper's default resource.
     * Otherwise a CircleTextDrawable shows the name's initial at the large text size, in a colour
     * chosen by AvatarHelper.pickColor from the name. The avatar view is then given this drawable
     * together with the image URL.
     */
    private void bindHeader(String avatar, String name, String nickName, String companyName) {
        headerLayout.setVisibility(View.VISIBLE);
        Drawable defaultDrawable = null;
        if (TextUtils.isEmpty(name)) {
            defaultDrawable = getResources().getDrawable(AvatarHelper.getDefaultAvatarRes());
        } else {
            CircleTextDrawable drawable = new CircleTextDrawable();
            defaultDrawable = drawable;
            String varName = AvatarHelper.getInitial(name);
            drawable.setText(varName,
                    getResources().getDimensionPixelSize(DimenResources.Text_Large));
            drawable.setCircleColor(AvatarHelper.pickColor(name));
        }
        avatarView.setAvatarInfo(defaultDrawable, avatar);
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(nickName)) {
                // Appends the nickname in parentheses. For example, name "Wei" with nickname "W"
                // becomes "Wei(W)", and that combined string is what the username view and
                // possibly the title show.
                name = String.format("%s(%s)", name, nickName);
            }
            usernameView.setText(name);

            // In editable mode the title stays generic. Otherwise it becomes the combined name,
            // overriding any title taken from the intent's "name" extra.
            if (presenter.editable) {
                titleBar.setTitle(getString(StringIds.title_profile));
            } else {
                titleBar.setTitle(name);
            }

        } else {
            // With no name, the username view shows the current account only in editable mode;
            // otherwise its text is left as it was.
            if (presenter.editable) {
                usernameView.setText(((PersonProfilePresenter.getCurrentAccount())));
            }
        }
        // An empty or null company, as passed by initDetailInfoForPerson, falls back to the
        // no-affiliation string resource.
        if (!TextUtils.isEmpty(companyName)) {
            companyView.setText(companyName);
        } else {
            companyView.setText(StringIds.companyname_noaffiliation);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the edit request answered with result 1: reload the shown profile
        if (requestCode == PersonProfileView.EDIT_PROFILE
                && resultCode == 1) {
            // Reloads with the force flag true, using the employee's account id when the presenter
            // holds an employee and the person's id otherwise.
            presenter.loadProfile(presenter.employee != null?presenter.employee.getAccountId():presenter.person.getAccountId(),
                    true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the layout inflated next uses this theme.
        setTheme(StyleRes.Theme_AppCompat_BaseTheme);

        presenter = new PersonProfilePresenter(this);
        // The presenter's view field is assigned after construction, so callbacks reach this
        // activity through it.
        presenter.view = this;
        setContentView(LayoutIds.activity_person_profile);

        titleBar = (StandardTitleBar) findViewById(ViewIds.titlebar);

        companyView = (TextView) findViewById(ViewIds.tv_usercompany);
        usernameView = (TextView) findViewById(ViewIds.tv_username);
        avatarView = (CustomAvatarView) findViewById(ViewIds.user_icon);
        personInfoLayout = (LinearLayout) findViewById(ViewIds.ll_personinfo);
        positionInfoLayout = (LinearLayout) findViewById(ViewIds.ll_positioninfo);
        positionTitleView = (TextView) findViewById(ViewIds.title_positioninfo);

        headerLayout = findViewById(ViewIds.rl_header);
        personInfoTitle = findViewById(ViewIds.title_personinfo);

        titleBar.setTitle(getString(StringIds.title_profile));
        titleBar.setOnActionListener(new TitleActionListener(this));
        avatarView.setOnAvatarClickListener(new AvatarClickListener(this));

        Intent intent = getIntent();
        Bundle intentBundle = getIntent().getExtras();

        // A missing extra (parseLong of null) and a non-numeric string both throw, and both end
        // with employeeId at -1.
        try {
            employeeId = Long.parseLong(intent.getStringExtra("id"));
        } catch (Exception e) {
            employeeId = -1;
        }
        // The name extra serves as a provisional title until bindHeader sets the final one.
        String personName = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(personName)) {
            titleBar.setTitle(personName);
        }
        // False when the intent carries no extras. It is passed as loadProfile's second argument.
        boolean isForce = intentBundle != null && intentBundle.getBoolean("IS_FORCE", false);

        // Ids of 0 or below skip loading and show the wrong-account message with a null listener,
        // so that error offers no retry action.
        if (employeeId > 0) {
            presenter.loadProfile(employeeId, isForce);

        } else {
            showError(getString(StringIds.profile_wrong_account), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view once the activity is destroyed.
        presenter.detachView();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Only the exact code "NetworkError" shows the no-network state with a refresh listener.
        // Every other code, including null, shows the given message with a retry listener.
        if ("NetworkError".equals(errorCode)) {
            showNoNetwork(new ProfileRefreshListener(this));
        } else {
            showError(errorMessage, new ProfileRetryListener(this));
        }
    }

    /**
     * Delegates unchanged to BaseActivity.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }
}
