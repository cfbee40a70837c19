/*
 * Callbacks for the profile screen, plus string keys and EDIT_PROFILE, the request code
 * TitleActionListener passes when it starts the edit screen for a result.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;

public interface PersonProfileView {

	static final String KEY_PERSON_ISEMPLOYEE_BOOLEAN = "IS_EMPLOYEE";

	static final String KEY_ACCOUNT_NAME = "name";

	static final String KEY_ACCOUNT_LONG = "id";

	static final String KEY_FORCE_QUIRE_BOOLEAN = "IS_FORCE";


	static final int EDIT_PROFILE = 12;

    public void initDetailInfoForEmp(EmployeeEntity file);

    public void initDetailInfoForPerson(PersonEntity file);

    public void dismissProgressDialog();

    public void showProgressDialog();

    public void onError(String msg, String text);

	void enableEdit(boolean yes);
}
