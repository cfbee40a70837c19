/*
 * Shows a dialog with a URL input field and cancel and confirm buttons, built from a layout in
 * onCreateView. The style is set in onCreate, before the view exists. Both click listeners receive
 * this fragment, and the confirm listener also gets the input field. Callers register an
 * EditInputListener, whose single method takes a String.
 */
package com.alibaba.aliwork.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.obravex.resource.values.IdRes;
import com.alibaba.obravex.resource.values.LayoutRes;
import com.alibaba.obravex.resource.values.StyleIds;
import com.alibaba.aliwork.ui.component.EWClearableEditText;
import com.pnf.dex2jar0;

public class EditDialogFragment extends DialogFragment
{
  EditInputListener mEditInputListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    super.onCreate(savedInstanceState);
    setStyle(2, StyleIds.Dialog_Theme);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Inflated without a parent, so the root's layout_ attributes from the XML are not applied.
    View dailogView = inflater.inflate(LayoutRes.view_editweb_dialog, null);

    TextView dialogInfo = (TextView)dailogView.findViewById(IdRes.tv_info);
    dialogInfo.setText("请输入Web地址");

    EWClearableEditText input = (EWClearableEditText)dailogView.findViewById(IdRes.input_url);

    TextView ButtonCanecl = (TextView)dailogView.findViewById(IdRes.tv_button_cancel);
    ButtonCanecl.setText("取消");
    ButtonCanecl.setOnClickListener(new EditDismissListener(this));

    TextView Button = (TextView)dailogView.findViewById(IdRes.tv_button);
    Button.setText("确定");
    Button.setOnClickListener(new EditConfirmListener(this, input));

    return dailogView;
  }

  public void setEditInputListener(EditInputListener listener)
  {
    // Only the first non-null listener is kept; later calls are ignored while one is set.
    if (mEditInputListener == null)
      mEditInputListener = listener;
  }

  public interface EditInputListener
  {
    void onEditInputComplete(String input);
  }
}
