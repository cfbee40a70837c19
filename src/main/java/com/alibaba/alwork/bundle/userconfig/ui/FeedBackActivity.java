/*
 * Feedback screen where the user types text and attaches images shown in a five-column grid. A
 * gallery pick or a camera shot comes back through onActivityResult, which hands the result to a
 * task. New paths go into both imagePaths and the adapter's list. FeedBackBackListener handles
 * sending.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.alwork.bundle.userconfig.IdResources;
import com.alibaba.alwork.bundle.userconfig.LayoutResources;
import com.alibaba.alwork.bundle.userconfig.ResourceIds;
import com.alibaba.alwork.bundle.userconfig.service.SysConfigService;
import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.MediaUtil;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements Handler.Callback{

    String extraText;

    SysConfigService feedBackService;

    List<String> imagePaths = new ArrayList<String>();

    private RecyclerView imageList;
    ImageListAdapter imageAdapter;

    EditText feedbackContent;

    ActionSheetMenu actionSheet;

    @Override
    public boolean handleMessage(Message message) {
        // Returning false reports that no message was handled.
        return false;
    }

    /**
     * Implemented by FeedBackImgItemListener and set on the adapter in onCreate.
     */
    interface OnImgItemActionListener {
        void onAddImgItemClick();
        void onRemoveItem(int position);
    }

    void addImage(String path) {
        if (!imagePaths.contains(path)) {
            imagePaths.add(path);
            ImageListAdapter adapter = imageAdapter;
            String url = "file:///" + path;
            // the last item of the list is kept at the end
            adapter.images.add(adapter.images.size() - 1, url);
            Logger.debug("FeedBack", adapter.images.toString());
            imageAdapter.notifyDataSetChanged();
        } else {
            LoadingDialog.show(this, -1, getString(ResourceIds.feedback_same_pic), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here and leaves cameraUri as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request codes 4 and 5 match the menu item ids that PickImageMenuListener passes to
        // startActivityForResult.
        if (requestCode == 4 /* gallery */ && data != null) {
            Uri uri = data.getData();
            new ResolveImagePathTask(this, uri).execute();
        } else if (requestCode == 5 /* camera */ && cameraUri != null) {
            new CompressImageTask(this, cameraUri).execute();
            // Cleared so that a later result cannot reuse this photo's URI.
            cameraUri = null;
        }
    }

    /**
     * Set by PickImageMenuListener just before the camera starts; null when no capture is pending.
     */
    Uri cameraUri;

    @Override
    public void onBackPressed() {
        // A back press first closes an open action sheet, and the activity handles back only when
        // no sheet was showing.
        if (actionSheet == null || !actionSheet.dismissIfShowing()) {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_feed_back);
        feedBackService = new SysConfigService();


        StandardTitleBar titleBar = (StandardTitleBar) findViewById(IdResources.titlebar);

        feedbackContent = (EditText) findViewById(IdResources.feedback_content);
        imageList = (RecyclerView) findViewById(IdResources.img_list);

        titleBar.setTitle(getString(ResourceIds.feedback));
        titleBar.setNextActionText(getString(ResourceIds.send_feedback));

        titleBar.setOnActionListener(new FeedBackBackListener(this));

        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ImageListAdapter(this);
        imageList.setAdapter(imageAdapter);
        imageAdapter.listener = new FeedBackImgItemListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaUtil.release();
    }
    /**
     * Replaced on each send with one slot per entry in imagePaths.
     */
    boolean[] uploadSuccess = null;
    String[] uploadUrls = null;
}
