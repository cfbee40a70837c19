/*
 * Saves edits to a profile and maps form item ids to entity fields. savePerson and saveEmployee
 * serialize the edit entity to JSON with fastjson and POST it to the modify-person or
 * modify-employee path on the interactor's request executor. Each routes the outcome to
 * PersonEditCallBack or EmployeeEditCallBack, which finish the activity on success.
 * AvatarUploadCallBack calls these saves after an avatar upload and chooses between them by
 * whether employee is set. The static getters and setters translate a ViewIds item id into the
 * matching entity property, so an edit screen can read and write fields through a single id.
 */
package com.alibaba.aliwork.bundle.personprofile.edit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.personprofile.entities.EmployeeEditEntity;
import com.alibaba.aliwork.bundle.personprofile.entities.PersonEditEntity;
import com.alibaba.aliwork.bundle.personprofile.interactors.ModifyProfileInfoCallback;
import com.alibaba.aliwork.bundle.personprofile.interactors.ModifyPersonalInfoCallback;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileEditInteractor;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileEditInteractor.IModifyPersonalInfoCallBack;
import com.alibaba.aliwork.bundle.personprofile.interactors.UploadFileInteractor;
import com.alibaba.aliwork.bundle.personprofile.ui.PersonProfileEditView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.fastjson.JSON;

public final class ProfileEditPresenter implements Presenter{
    private ProfileEditInteractor interactor;
    public PersonProfileEditView view;
    public Context context;
    /**
     * When non-null, this selects the employee save in AvatarUploadCallBack and sets IS_EMPLOYEE
     * in EmployeeEditCallBack.
     */
    public EmployeeEntity employee;
    public PersonEntity person;
    public UploadFileInteractor uploadInteractor;
    public String avatarUrl = null;
    
    public ProfileEditPresenter(Activity activity){
        // The callbacks use this application context for owner.context.getString lookups when they
        // build toast text.
        context = activity.getApplicationContext();
        interactor = new ProfileEditInteractor();
    }
    
    @Override
    public void attachView(Object view) {
        this.view = (PersonProfileEditView) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
    
    /**
     * Each call builds a fresh PersonEditCallBack bound to the given activity, which is the
     * activity that gets finished on success.
     */
    public void savePerson(Activity activity,PersonEditEntity entity) {
        IModifyPersonalInfoCallBack callBack = new PersonEditCallBack(this,activity);
        String json;
        try {
            json = JSON.toJSONString(entity);
        } catch (Exception e) {
            // If serialization throws, the same text is used as both action and error, and no
            // request is sent.
            callBack.onFailed("parse object to json failed", "parse object to json failed");
            return;
        }
        // The request uses the interactor's shared executor. ModifyPersonalInfoCallback gets both the
        // interactor and the UI callback, so the outcome reaches PersonEditCallBack.
        RequestExecutor executor = interactor.requestExecutor;
        // The request is a POST with the serialized entity under personJson and version "1.0"; its
        // outcome reaches the UI callback through the ModifyPersonalInfoCallback wrapper.
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/modifyPerson.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("personJson", json);
        request.version = "1.0";
        executor.execute(request, new ModifyPersonalInfoCallback(interactor, callBack));
    }

    /**
     * Mirrors savePerson, except that it uses the modify-employee path, the employeeJson
     * parameter, the ModifyProfileInfoCallback wrapper and EmployeeEditCallBack.
     */
    public void saveEmployee(Activity activity,EmployeeEditEntity entity) {
        IModifyPersonalInfoCallBack callBack = new EmployeeEditCallBack(this,activity);
        String json;
        try {
            json = JSON.toJSONString(entity);
        } catch (Exception e) {
            // As in savePerson, a serialization failure goes straight to the UI callback, which
            // shows the message and dismisses the dialog.
            callBack.onFailed("parse object to json failed", "parse object to json failed");
            return;
        }
        RequestExecutor executor = interactor.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/modifyEmployee.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("employeeJson", json);
        request.version = "1.0";
        executor.execute(request, new ModifyProfileInfoCallback(interactor, callBack));
    }

    /**
     * Covers 13 item ids, including profile_emp_location, which the person getter lacks. An id
     * outside this chain returns an empty string rather than null. The employee argument must be
     * non-null, because every matched branch calls a getter on it.
     */
    public static String getEmployeeField(EmployeeEntity employee,int itemId) {
        if(itemId == ViewIds.profile_emp_location){
            return employee.getOfficeLocation();
        } else if(itemId == ViewIds.profile_name){
            return employee.getName();
        } else if(itemId == ViewIds.profile_nickname){
            return employee.getNickName();
        } else if(itemId == ViewIds.profile_birthday){
            return employee.getBirthday();
        } else if(itemId == ViewIds.profile_enname){
            return employee.getEnName();
        } else if(itemId == ViewIds.profile_telephone){
            return employee.getTelephone();
        } else if(itemId == ViewIds.profile_mobile){
            return employee.getMobile();
        } else if(itemId == ViewIds.profile_email){
            return employee.getEmail();
        } else if(itemId == ViewIds.profile_alipay){
            return employee.getAlipay();
        } else if(itemId == ViewIds.profile_weixin){
            return employee.getWeixin();
        } else if(itemId == ViewIds.profile_wangwang){
            return employee.getWangwang();
        } else if(itemId == ViewIds.profile_dingding){
            return employee.getDingding();
        } else if(itemId == ViewIds.profile_qq){
            return employee.getQq();
        } 
        return "";
    }
    
    /**
     * The location check is a separate if that comes before the else-if chain. The name and
     * birthday ids have no branch here, so setting them changes nothing on an employee entity.
     */
    public static void setEmployeeField(int itemId, String value , EmployeeEditEntity entity) {
        if(itemId == ViewIds.profile_emp_location){
            entity.setOfficeLocation(value);
        }
        if(itemId == ViewIds.profile_nickname){
            entity.setNickName(value);
        } else if(itemId == ViewIds.profile_enname){
            entity.setEnName(value);
        } else if(itemId == ViewIds.profile_telephone){
            entity.setTelephone(value);
        } else if(itemId == ViewIds.profile_mobile){
            entity.setMobile(value);
        } else if(itemId == ViewIds.profile_email){
            entity.setEmail(value);
        } else if(itemId == ViewIds.profile_alipay){
            entity.setAlipay(value);
        } else if(itemId == ViewIds.profile_weixin){
            entity.setWeixin(value);
        } else if(itemId == ViewIds.profile_wangwang){
            entity.setWangwang(value);
        } else if(itemId == ViewIds.profile_dingding){
            entity.setDingding(value);
        } else if(itemId == ViewIds.profile_qq){
            entity.setQq(value);
        }
    }
    
    /**
     * Takes the item id first, which is the reverse of getEmployeeField's argument order. It
     * matches 12 ids, omitting office location, and returns an empty string for any other id.
     */
    public static String getPersonField(int itemId, PersonEntity person) {
        if(itemId == ViewIds.profile_name){
            return person.getName();
        } else if(itemId == ViewIds.profile_nickname){
            return person.getNickName();
        } else if(itemId == ViewIds.profile_birthday){
            return person.getBirthday();
        } else if(itemId == ViewIds.profile_enname){
            return person.getEnName();
        } else if(itemId == ViewIds.profile_telephone){
            return person.getTelephone();
        } else if(itemId == ViewIds.profile_mobile){
            return person.getMobile();
        } else if(itemId == ViewIds.profile_email){
            return person.getEmail();
        } else if(itemId == ViewIds.profile_alipay){
            return person.getAlipay();
        } else if(itemId == ViewIds.profile_weixin){
            return person.getWeixin();
        } else if(itemId == ViewIds.profile_wangwang){
            return person.getWangwang();
        } else if(itemId == ViewIds.profile_dingding){
            return person.getDingding();
        } else if(itemId == ViewIds.profile_qq){
            return person.getQq();
        } 
        return "";
    }
    
    /**
     * The name is trimmed before it is stored; for example "  abc " is stored as "abc". That means
     * value must be non-null for the name id. Other fields are stored as given, and birthday and
     * location ids leave the entity unchanged.
     */
    public static void setPersonField(int itemId, String value , PersonEditEntity entity) {
        if(itemId == ViewIds.profile_name){
            entity.setName(value.trim());
        } else if(itemId == ViewIds.profile_nickname){
            entity.setNickName(value);
        } else if(itemId == ViewIds.profile_enname){
            entity.setEnName(value);
        } else if(itemId == ViewIds.profile_telephone){
            entity.setTelephone(value);
        } else if(itemId == ViewIds.profile_mobile){
            entity.setMobile(value);
        } else if(itemId == ViewIds.profile_email){
            entity.setEmail(value);
        } else if(itemId == ViewIds.profile_alipay){
            entity.setAlipay(value);
        } else if(itemId == ViewIds.profile_weixin){
            entity.setWeixin(value);
        } else if(itemId == ViewIds.profile_wangwang){
            entity.setWangwang(value);
        } else if(itemId == ViewIds.profile_dingding){
            entity.setDingding(value);
        } else if(itemId == ViewIds.profile_qq){
            entity.setQq(value);
        }
    }
    
}
