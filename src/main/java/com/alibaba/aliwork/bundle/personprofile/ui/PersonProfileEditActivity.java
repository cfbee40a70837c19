/*
 * Lets a user edit a person or employee profile that arrives in the launching intent, then gathers
 * the edited values into an edit entity. onCreate reads the profile and gives a
 * ProfileEditPresenter either the employee or the person. It then fills the header, builds the
 * FieldValidator lists, and inflates one row per validator; this order matters because row
 * building walks those lists. Each validator keeps a reference to its row's editor, which
 * buildEditEntity reads to validate values and copy them by view id. Picture results in
 * onActivityResult replace the avatar and record its local path on the presenter, and onDestroy
 * detaches the presenter.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.personprofile.AnimResources;
import com.alibaba.aliwork.bundle.personprofile.DimenResources;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.StyleRes;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.personprofile.edit.ProfileEditPresenter;
import com.alibaba.aliwork.bundle.personprofile.entities.EmployeeEditEntity;
import com.alibaba.aliwork.bundle.personprofile.entities.PersonEditEntity;
import com.alibaba.aliwork.bundle.personprofile.utils.EmailCheckRule;
import com.alibaba.aliwork.bundle.personprofile.utils.LengthCheckRule;
import com.alibaba.aliwork.bundle.personprofile.utils.NotEmptyCheckRule;
import com.alibaba.aliwork.bundle.personprofile.utils.PhoneCheckRule;
import com.alibaba.aliwork.image.BitmapSaver;
import com.alibaba.aliwork.image.ImageUtils;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;
import com.alibaba.aliwork.ui.component.EWClearableEditText;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector;
import com.alibaba.aliwork.ui.component.actionsheet.DateSelectorAdapter;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonProfileEditActivity extends BaseActivity implements PersonProfileEditView {
    private TextView usernameView;
    private TextView companyView;
    private CustomAvatarView avatarView;
    private StandardTitleBar titleBar;
    private LinearLayout personInfoLayout;
    private LinearLayout positionInfoLayout;
    private TextView positionTitleView;

    /**
     * Rows of the personal and position sections, filled once by initFields. Their order sets both
     * the row order on screen and the validation order. positionFields stays empty for plain
     * persons.
     */
    List<FieldValidator> personFields = new ArrayList<FieldValidator>();
    List<FieldValidator> positionFields = new ArrayList<FieldValidator>();

    /**
     * Created in onCreate. Whether its employee or its person field is set tells every later
     * branch which kind of profile is being edited.
     */
    ProfileEditPresenter presenter;
    /**
     * onBackPressed dismisses this only when it is non-null.
     */
    ActionSheetMenu actionMenu;
    /**
     * Built by the first showDateSelector call and reused after that.
     */
    ActionSheetSelector dateSelector;
    private View.OnClickListener menuItemClickListener = new UneditableClickListener(this);

    /**
     * Parses date text such as 1990-05-12 for the date selector. Locale.US keeps parsing
     * independent of the device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(StyleRes.Theme_AppCompat_BaseTheme);
        setContentView(LayoutIds.activity_edit_person_profile);

        titleBar = (StandardTitleBar) findViewById(ViewIds.titlebar);
        titleBar.setNextActionText(getString(StringIds.edit_complete));
        companyView = (TextView) findViewById(ViewIds.tv_usercompany);
        usernameView = (TextView) findViewById(ViewIds.tv_username);
        avatarView = (CustomAvatarView) findViewById(ViewIds.user_icon);
        personInfoLayout = (LinearLayout) findViewById(ViewIds.ll_personinfo);
        positionInfoLayout = (LinearLayout) findViewById(ViewIds.ll_positioninfo);
        positionTitleView = (TextView) findViewById(ViewIds.title_positioninfo);

        titleBar.setTitle(getString(StringIds.profile_edit_title));
        titleBar.setOnActionListener(new ProfileSaveActionListener(this));
        avatarView.setOnAvatarClickListener(new EditAvatarClickListener(this));

        Serializable personFile = null;
        boolean isEmployee = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            personFile = bundle.getSerializable(KEY_PERSON_PROFILE);
            isEmployee = bundle.getBoolean(KEY_ISEDIT_EMPLOYEE);
        }
        // With no profile there is nothing to edit, so the screen closes. The return stops the
        // rest of onCreate from running on a finishing activity.
        if (personFile == null) {
            showToast("数据传输有误，请联系开发");
            this.finish();
            return;
        }
        // The employee path needs both the flag and the runtime type. Otherwise the extra is
        // treated as a PersonEntity.
        if (isEmployee && personFile instanceof EmployeeEntity) {
            EmployeeEntity employeeFile = (EmployeeEntity) personFile;
            presenter = new ProfileEditPresenter(this);
            presenter.view = this;
            presenter.employee = employeeFile;

            String avatarUrl = AvatarHelper.withZoom300(employeeFile.getAvatarPreViewUrl());
            // showHeader runs after the presenter holds the profile, because its empty-name
            // fallback reads presenter.person or presenter.employee.
            showHeader(avatarUrl, employeeFile.getName(), employeeFile.getNickName(), employeeFile.getCompanyName());
            // initFields must come before the detail call, which inflates one row for each
            // validator it added.
            initFields(true);
            initDetailInfoForEmp(employeeFile);
        } else {
            PersonEntity person = (PersonEntity) personFile;
            presenter = new ProfileEditPresenter(this);
            presenter.view = this;
            presenter.person = person;

            String avatarUrl = AvatarHelper.withZoom300(person.getAvatarPreViewUrl());
            // A person has no company, so the header falls back to the no-affiliation text.
            showHeader(avatarUrl, person.getName(), person.getNickName(), null);
            initFields(false);
            initDetailInfoForPerson(person);
        }
    }

    /**
     * Builds one editable row. Here field.editorKind selects the editor kind (1 email, 2 phone, 3
     * and 7 text, 4 not typeable, 5 three-line text) and field.maxEms gives the max ems.
     * field.viewId becomes the row's view id.
     */
    private View createFieldView(LayoutInflater inflater, FieldValidator field, String text) {

        // Inflated without a parent; the caller adds the row to a section layout.
        RelativeLayout fieldLayout = (RelativeLayout) inflater.inflate(LayoutIds.item_person_profile_editmode, null);

        TextView title = (TextView) fieldLayout.findViewById(ViewIds.text_title);
        title.setText(field.hint);
        EWClearableEditText editText = (EWClearableEditText) fieldLayout.findViewById(ViewIds.edit_content);
        // An empty or null value leaves the editor blank.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }

        // a non-positive input type keeps the editor's own type
        int inputType;
        int maxEms = field.maxEms;
        switch (field.editorKind) {
            case 1:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case 2:
                inputType = InputType.TYPE_CLASS_PHONE;
                // Phone rows always use 11 ems, whatever the field's maxEms holds.
                maxEms = 11;
                break;
            case 3:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            case 4:
                inputType = InputType.TYPE_NULL;
                break;
            case 5:
                editText.setLines(3);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case 7:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            default:
                inputType = -1;
                break;
        }
        if (inputType > 0) {
            editText.setInputType(inputType);
        }
        // A non-positive maxEms leaves the editor's own width limit in place.
        if (maxEms > 0) {
            editText.setMaxEms(maxEms);
        }

        // Rows of kind 4 can't be typed into, so touches go to FieldTouchListener. Every other
        // kind reports focus changes together with its validator.
        if (field.editorKind == 4) {
            editText.setTextEditor(false);
            editText.setOnTouchListener(new FieldTouchListener(this));
        } else {
            editText.setOnFocusChangeListener(new FieldFocusChangeListener(this, field));
        }

        // Storing the editor on the validator lets validate and buildEditEntity read its current
        // text later.
        field.editText = editText;
        // The row id is the field's view id, which is the same key used to read values from the
        // profile and write them into the edit entity.
        fieldLayout.setId(field.viewId);

        return fieldLayout;
    }

    /**
     * Collects the edited values into an edit entity; returns null when a field fails validation.
     */
    Object buildEditEntity() {
        // An employee edit copies both sections, in list order. A person edit copies only the
        // personal section.
        if (presenter.employee != null) {
            EmployeeEditEntity entity = new EmployeeEditEntity();
            entity.setId(presenter.employee.getEmpId());
            entity.setCompanyId(presenter.employee.getCompanyId());
            for (FieldValidator field : personFields) {
                // Validation stops at the first failing field, and the partly filled entity is
                // dropped.
                if (!field.validate()) {
                    return null;
                }
                ProfileEditPresenter.setEmployeeField(field.viewId, field.editText.getText().toString(), entity);
            }
            for (FieldValidator field : positionFields) {
                if (!field.validate()) {
                    return null;
                }
                ProfileEditPresenter.setEmployeeField(field.viewId, field.editText.getText().toString(), entity);
            }
            return entity;
        }
        PersonEditEntity entity = new PersonEditEntity();
        entity.setId(presenter.person.getPersonId());
        entity.setAccountId(presenter.person.getAccountId());
        for (FieldValidator field : personFields) {
            if (!field.validate()) {
                return null;
            }
            ProfileEditPresenter.setPersonField(field.viewId, field.editText.getText().toString(), entity);
        }
        return entity;
    }

    void showDateSelector(TextView view) {
        // Setup happens only on the first call. Later calls reuse the same selector, so its
        // starting date and target view are those of that first call.
        if (dateSelector == null) {
            dateSelector = new ActionSheetSelector();
            dateSelector.attach(this);
            // The allowed range runs from 1 January 1900 to the current moment.
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, 1900);
            minDate.set(Calendar.MONTH, Calendar.JANUARY);
            minDate.set(Calendar.DAY_OF_MONTH, 1);
            Calendar maxDate = Calendar.getInstance();
            Calendar currentDate = Calendar.getInstance();
            try {
                // For field text 1990-05-12 the panel opens on that day.
                currentDate.setTime(dateFormat.parse(view.getText().toString()));
            } catch (ParseException e) {
                // keeps today's date when the field holds no valid date
            }
            DateSelectorAdapter datePanel = new DateSelectorAdapter(this, minDate, maxDate, currentDate);
            dateSelector.setAdapter(datePanel);
            dateSelector.selectListener = new DateSelectListener(this, datePanel, view);
            dateSelector.refresh();
        }
        // The selector is not shown again while it is already on screen.
        if (!dateSelector.isShowing()) {
            dateSelector.show();
        }
    }

    /**
     * 准备界面
     */
    private void showHeader(String avatarUrl, String name, String nickName, String companyName) {

        Drawable defaultAvatar;
        // Without a name, the stock avatar drawable becomes the default. With a name, the default
        // is a circle showing the name's initial, in a color picked from the name. That default is
        // passed along with the URL.
        if (TextUtils.isEmpty(name)) {
            defaultAvatar = getResources().getDrawable(AvatarHelper.getDefaultAvatarRes());
        } else {
            CircleTextDrawable circleDrawable = new CircleTextDrawable();
            defaultAvatar = circleDrawable;
            circleDrawable.setText(AvatarHelper.getInitial(name), getResources().getDimensionPixelSize(DimenResources.Text_Large));
            circleDrawable.setCircleColor(AvatarHelper.pickColor(name));
        }
        avatarView.setAvatarInfo(defaultAvatar, avatarUrl);

        // A name and a nickname combine as name(nickname); for example, Li and Lee give Li(Lee).
        // Without a nickname the name stands alone.
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(nickName)) {
                name = String.format( "%s(%s)", name, nickName);
            }
        } else {
            // With no name, the logged-in account's name is shown only if the edited profile's
            // account id equals the logged-in account id. In every other case the header name is
            // empty.
            LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
            if (presenter.person != null && presenter.person.getAccountId() == loginService.getAccountId()) {
                name = loginService.getAccount();
            } else if (presenter.employee != null && presenter.employee.getAccountId() == loginService.getAccountId()) {
                name = loginService.getAccount();
            } else {
                name = "";
            }
        }

        usernameView.setText(name);

        if (!TextUtils.isEmpty(companyName)) {
            companyView.setText(companyName);
        } else {
            companyView.setText(StringIds.companyname_noaffiliation);
        }

    }

    private void initFields(boolean isEmployee) {
        // Only plain persons get an editable name, which must be non-empty and pass a length check
        // of 20. Employee rows start at the nickname.
        if (!isEmployee) {
            String text = getString(StringIds.detail_name);
            FieldValidator name = new FieldValidator(this, ViewIds.profile_name, text, 3, 20);
            name.rules.add(new NotEmptyCheckRule(this, text));
            name.rules.add(new LengthCheckRule(this, text, 20));
            personFields.add(name);
        }

        String text = getString(StringIds.detail_nickname);
        FieldValidator nickname = new FieldValidator(this, ViewIds.profile_nickname, text, 3, 20);
        nickname.rules.add(new LengthCheckRule(this, text, 20));
        personFields.add(nickname);

        text = getString(StringIds.detail_enname);
        FieldValidator enname = new FieldValidator(this, ViewIds.profile_enname, text, 3, 20);
        enname.rules.add(new LengthCheckRule(this, text, 20));
        personFields.add(enname);

        text = getString(StringIds.detail_telephone);
        FieldValidator telephone = new FieldValidator(this, ViewIds.profile_telephone, text, 2, 20);
        telephone.rules.add(new LengthCheckRule(this, text, 20));
        personFields.add(telephone);

        text = getString(StringIds.detail_mobile);
        FieldValidator mobile = new FieldValidator(this, ViewIds.profile_mobile, text, 2, 20);
        // Mobile is the only other required field, and it must also pass the phone check.
        mobile.rules.add(new NotEmptyCheckRule(this, text));
        mobile.rules.add(new PhoneCheckRule(this));
        personFields.add(mobile);

        text = getString(StringIds.detail_email);
        FieldValidator email = new FieldValidator(this, ViewIds.profile_email, text, 1, 50);
        // Email must pass the email format check and a length check of 50.
        email.rules.add(new EmailCheckRule(this));
        email.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(email);

        text = getString(StringIds.detail_weixin);
        FieldValidator weixin = new FieldValidator(this, ViewIds.profile_weixin, text, 3, 50);
        weixin.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(weixin);

        text = getString(StringIds.detail_qq);
        FieldValidator qq = new FieldValidator(this, ViewIds.profile_qq, text, 3, 20);
        qq.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(qq);

        text = getString(StringIds.detail_alipay);
        FieldValidator alipay = new FieldValidator(this, ViewIds.profile_alipay, text, 3, 50);
        alipay.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(alipay);

        text = getString(StringIds.detail_wangwang);
        FieldValidator wangwang = new FieldValidator(this, ViewIds.profile_wangwang, text, 3, 50);
        wangwang.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(wangwang);

        text = getString(StringIds.detail_dingding);
        FieldValidator dingding = new FieldValidator(this, ViewIds.profile_dingding, text, 3, 50);
        dingding.rules.add(new LengthCheckRule(this, text, 50));
        personFields.add(dingding);

        // Only employees get the location field, and it goes in the position section.
        if (isEmployee) {
            text = getString(StringIds.detail_emp_location);
            FieldValidator location = new FieldValidator(this, ViewIds.profile_emp_location, text, 5, -1);
            location.rules.add(new LengthCheckRule(this, text, 50));
            positionFields.add(location);
        }
    }

    @Override
    public void initDetailInfoForEmp(EmployeeEntity file) {
        // A null profile leaves both sections as they are.
        if(file != null) {
            LayoutInflater inflater = LayoutInflater.from(PersonProfileEditActivity.this);

            // Clearing first means a repeated call doesn't duplicate rows.
            personInfoLayout.removeAllViews();
            for(FieldValidator field : personFields) {
                // Each row's starting text is read from the employee by the field's view id.
                View v = createFieldView(inflater, field, ProfileEditPresenter.getEmployeeField(file, field.viewId));
                if(v != null) {
                    personInfoLayout.addView(v);
                }
            }

            positionInfoLayout.removeAllViews();
            for(FieldValidator field : positionFields) {
                View v = createFieldView(inflater, field, ProfileEditPresenter.getEmployeeField(file, field.viewId));
                if(v != null) {
                    positionInfoLayout.addView(v);
                }
            }
        }
    }

    @Override
    public void initDetailInfoForPerson(PersonEntity file) {
        // For persons, the position section and its title are hidden even when the profile is
        // null.
        positionInfoLayout.setVisibility(View.GONE);
        positionTitleView.setVisibility(View.GONE);

        if(file != null) {
            LayoutInflater inflater = LayoutInflater.from(PersonProfileEditActivity.this);

            personInfoLayout.removeAllViews();
            personInfoLayout.removeAllViews();
            for(FieldValidator field : personFields) {
                View v = createFieldView(inflater, field, ProfileEditPresenter.getPersonField(field.viewId, file));
                if(v != null) {
                    personInfoLayout.addView(v);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

        // An enter animation of 0 means none. push_down is the exit animation, matching the
        // push_up that TitleActionListener uses when it opens this screen.
        overridePendingTransition(0, AnimResources.push_down);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open action menu or date selector. The leave-confirmation dialog
        // appears only when neither was showing.
        if(actionMenu != null && actionMenu.dismissIfShowing()) {
            return;
        }
        if(dateSelector != null && dateSelector.dismissIfShowing()) {
            return;
        }

        // Confirm goes to EditCancelClickListener; the other two listener arguments are null.
        ConfirmDialog.show(this, "", getString(StringIds.profile_cancel_confirm), getString(StringIds.common_cancel),
                getString(StringIds.common_confirm), null, new EditCancelClickListener(this), null);
    }

    @Override
    public void showErrorToast(String text) {
        LoadingDialog.showError(this, text);
    }

    @Override
    public void showSuccessToast(String text) {
        LoadingDialog.showSuccess(this, text);
    }

    @Override
    public void showToast(String msg) {
        LoadingDialog.showToast(this, -1 ,msg ,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results that are not RESULT_OK change nothing.
        if(resultCode == RESULT_OK) {
            if(requestCode == SELECT_PIC_PICTURE) {

                //通过uri生成截图并保存
                Uri uri = ImageUtils.getCropImageUri(12);
                // The crop file is decoded and written back to the same path, and the bitmap is
                // then recycled because only the file is used after that.
                Bitmap bitmap = ImageUtils.decodeBitmap(this, uri);
                BitmapSaver.save(uri.getPath(), bitmap);
                bitmap.recycle();

                setAvatarFromUri(uri);
            } else if(requestCode == SELECT_PIC_LOCAL) {

                // The picked image's file path is read from the MediaStore DATA column. The cursor
                // closes in finally, and if no path comes back the avatar stays unchanged.
                Uri selectedImageUri = intent.getData();
                String[] pojo = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, pojo, null, null, null);
                String imagePath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(pojo[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (imagePath != null) {
                    setAvatarFromUri(Uri.parse("file:///" + imagePath));
                }
            } else if(requestCode == PICTURE_ZOOM_OK) {
                // A null result intent is ignored. Otherwise the bitmap in the data extra is saved
                // to the crop file, and the avatar then points at that file.
                if(intent!=null){
                    Bitmap bitmap = intent.getExtras().getParcelable("data");

                    //保存截图
                    Uri uri = ImageUtils.getCropImageUri(12);
                    BitmapSaver.save(uri.getPath(), bitmap);
                    setAvatarFromUri(uri);
                }
            }
        }
    }

    /**
     * Shows the new image and stores its file path, not the Uri, on the presenter as avatarUrl.
     */
    private void setAvatarFromUri(Uri uri) {
        avatarView.setAvatarUrl(uri);
        String path = uri.getPath();
        presenter.avatarUrl = path;
    }

    @Override
    public void showProcessDialog(String text) {
        showProgressDialog(text);
    }

    @Override
    public void dismissProcessDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is still null when onCreate returned early because the profile was missing.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
