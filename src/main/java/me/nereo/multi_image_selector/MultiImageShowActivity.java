/*
 * Hosts MultiImageShowFragment full screen and keeps the lists the user changes while browsing,
 * returning one of them as the result. createIntent packs the paths and flags. onCreate copies
 * them and adds the fragment on a fresh start; after recreation it re-attaches itself as the
 * fragment's callback from the state onSaveInstanceState stored. The fragment reports selection,
 * unselection and deletion through ShowImgCallBack. Both onDone and the back key put imagePaths or
 * selectedPaths under extra_result, depending on enableSelect.
 */
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;

import me.nereo.multi_image_selector.view.ImageViewer;
import me.nereo.multi_image_selector.view.ImageViewer.ShowImgCallBack;

public class MultiImageShowActivity extends FragmentActivity implements ShowImgCallBack{

    /**
     * This is a working copy of the shown paths; onImageDelete removes entries from it.
     */
    ArrayList<String> imagePaths;
    ArrayList<String> selectedPaths;
    boolean enableSelect = false;

    public static Intent createIntent(Context context, ArrayList<String> paths, boolean enableDelete, int curPos) {
        Intent intent = new Intent(context, MultiImageShowActivity.class);
        intent.putStringArrayListExtra("image_paths", paths);
        intent.putExtra("current_position", curPos);
        intent.putExtra("enable_delete", enableDelete);
        // enable_select is always written as false here, so activities started through this
        // factory return imagePaths.
        intent.putExtra("enable_select", false);

        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after every finish, including the one in onDone.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onBackPressed() {
        // An ImageViewer fragment gets to run its exit first. The result is set and the activity
        // goes back only when its callback fires; any other fragment gets the result at once.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.showimg_activity_fragment);
        if(fragment instanceof ImageViewer){
            ((ImageViewer) fragment).onViewBackPressed(new ImageViewer.DoBackCallBack() {
                @Override
                public void onDone() {
                    Intent intent = new Intent();
                    if(!enableSelect) {
                        intent.putStringArrayListExtra("extra_result", imagePaths);
                    }else {
                        intent.putStringArrayListExtra("extra_result", selectedPaths);
                    }
                    setResult(RESULT_OK, intent);
                    // Calls the superclass directly, because calling this.onBackPressed would
                    // enter the ImageViewer path again.
                    MultiImageShowActivity.super.onBackPressed();
                }
            });
        }
        else {
            Intent intent = new Intent();
            if(!enableSelect) {
                intent.putStringArrayListExtra("extra_result", imagePaths);
            }else {
                intent.putStringArrayListExtra("extra_result", selectedPaths);
            }
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.showimg_activity_fragment);
        setContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The frame layout is the content view's first child. fitsSystemWindows pads it clear of
        // the system bars on API 14 and above.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            contentView.setFitsSystemWindows(true);
        }

        if(savedInstanceState == null)
        {
            Bundle arguments = getIntent().getExtras();
            imagePaths = arguments.getStringArrayList("image_paths");
            enableSelect = arguments.getBoolean("enable_select", false);
            selectedPaths = arguments.getStringArrayList("img_selected");

            // prevent modify the original list
            imagePaths = (ArrayList<String>) imagePaths.clone();
            if(selectedPaths != null) {
                selectedPaths = (ArrayList<String>) selectedPaths.clone();
            }

            // The fragment receives the whole extras bundle, so it reads the same keys as this
            // activity.
            MultiImageShowFragment fragment = MultiImageShowFragment.newInstance(arguments);
            fragment.setShowImgCallBack(this);
            getSupportFragmentManager().beginTransaction().add(R.id.showimg_activity_fragment, fragment).commit();
        }
        else
        {
            // After recreation the FragmentManager brings back the fragment itself, but the
            // callback is a plain field that is not restored, so it is set again here.
            imagePaths = savedInstanceState.getStringArrayList("image_paths");
            selectedPaths = savedInstanceState.getStringArrayList("img_selected");
            enableSelect = savedInstanceState.getBoolean("enable_select", false);
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.showimg_activity_fragment);
            if(restored instanceof MultiImageShowFragment) {
                ((MultiImageShowFragment) restored).setShowImgCallBack(this);
            }
        }

        // Guarantees a non-null list, so the callbacks and onSaveInstanceState can use
        // selectedPaths without null checks.
        if(selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("image_paths", imagePaths);
        outState.putStringArrayList("img_selected", selectedPaths);
        outState.putBoolean("enable_select", enableSelect);
    }

    @Override
    public void onImageSelected(String path, int curPos) {
        // Empty paths and duplicates are ignored, so each path appears in selectedPaths at most
        // once.
        if(!TextUtils.isEmpty(path) && !selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    @Override
    public void onImageUnselected(String path, int curPos) {
        if(!TextUtils.isEmpty(path) && selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
    }

    @Override
    public void onImageDelete(String path, int curPos) {
        // Removal is by value, so only the first path equal to the given one is dropped.
        if(imagePaths.contains(path)) {
            imagePaths.remove(path);
        }
    }

    @Override
    public void onDone() {
        // Produces the same result as the back key: imagePaths when selection is off, otherwise
        // selectedPaths.
        Intent intent = new Intent();
        if(!enableSelect) {
            intent.putStringArrayListExtra("extra_result", imagePaths);
        }else {
            intent.putStringArrayListExtra("extra_result", selectedPaths);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

}
