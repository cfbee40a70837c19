/*
 * View contract that the edit presenter calls back into. It also holds the intent extra keys
 * shared by TitleActionListener and PersonProfileEditActivity, and the request codes
 * onActivityResult uses to tell picture results apart.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;

public interface PersonProfileEditView {

	int EDIT_OK = 1;

	//定义选择编辑类型start{
	int SELECT_PIC_LOCAL = 4;
	int SELECT_PIC_PICTURE = 5;
	public static final int PICTURE_ZOOM_OK = 6;
	//}end

	public static final String KEY_PERSON_PROFILE = "person_file";

	//定义是否为编辑员工信息
	static final String KEY_ISEDIT_EMPLOYEE = "isedit_mode";


	void showErrorToast(String text);

	void showSuccessToast(String text);

	void showToast(String msg);

	void initDetailInfoForEmp(EmployeeEntity file);

	void initDetailInfoForPerson(PersonEntity file);


	void showProcessDialog(String text);
	void dismissProcessDialog();
}
