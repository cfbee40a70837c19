/*
 * Picker activity: onCreate reads the intent, queries MediaStore for existing images, and fills a
 * grid whose taps either return one path at once or toggle membership in the selected list. A
 * camera capture writes to a cache file and returns it appended to the current selection. All
 * results go back through finishWith as RESULT_OK.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

/**
 * The image picker that ImageShowSelectUtil.createSelectorIntent opens: the gallery's images,
 * newest first, behind an optional camera cell. With select_count_mode 0 one tap returns that image;
 * otherwise images are ticked (up to ImageShowSelectUtil.maxSelectCount, starting from
 * default_result) and the commit button returns them. The paths come back under extra_result.
 */
public class MultiImageSelectorActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_MODE = "select_count_mode";
    static final String EXTRA_DEFAULT_SELECTED = "default_result";
    static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 100;

    /**
     * Images from the last query, newest first; grid positions are offset by one when the camera
     * cell shows.
     */
    final List<Image> images = new ArrayList<Image>();
    /**
     * Selected paths in tap order, seeded from the intent's preset list.
     */
    final ArrayList<String> selected = new ArrayList<String>();
    boolean showCamera;
    int mode;
    private File cameraFile;
    private Button commit;
    private ImageAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_multi_image_selector);
        Intent intent = getIntent();
        // The camera cell shows unless the intent turns it off; a missing mode means single
        // selection.
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        // Unchecked cast: a non-null extra of another type throws ClassCastException here.
        ArrayList<String> preset = (ArrayList<String>) intent.getSerializableExtra(EXTRA_DEFAULT_SELECTED);
        if (preset != null) {
            // Preset paths count toward the limit even if they are not in the gallery.
            selected.addAll(preset);
        }
        loadImages();
        GridView grid = (GridView) findViewById(IdRes.grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        commit = (Button) findViewById(IdRes.commit);
        commit.setOnClickListener(this);
        // Single mode returns on the first tap, so the commit button is hidden.
        commit.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        updateCommit();
    }

    private void loadImages() {
        images.clear();
        // Queries only path, name and date columns, ordered by DATE_ADDED descending; the columns
        // are read back by index 0 to 2.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists, or with no path, are skipped.
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, cursor.getString(1), cursor.getLong(2)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void updateCommit() {
        // Shows selected versus allowed count, for example 2 and 9; disabled while nothing is
        // selected.
        commit.setText(getString(StringRes.action_ok_with_pos, selected.size(), ImageShowSelectUtil.maxSelectCount));
        commit.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageShowFragment.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the camera cell only while showCamera is set.
        if (showCamera && position == 0) {
            // In multi mode a full selection blocks the camera, since its photo is added to the
            // selection.
            if (mode != MODE_SINGLE && selected.size() >= ImageShowSelectUtil.maxSelectCount) {
                LoadingDialog.show(this, -1, getString(StringRes.msg_amount_limit, ImageShowSelectUtil.maxSelectCount), false);
                return;
            }
            openCamera();
            return;
        }
        // Example: with the camera cell, grid position 3 maps to images index 2.
        String path = images.get(showCamera ? position - 1 : position).path;
        if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= ImageShowSelectUtil.maxSelectCount) {
            LoadingDialog.show(this, -1, getString(StringRes.msg_amount_limit, ImageShowSelectUtil.maxSelectCount), false);
        } else {
            selected.add(path);
        }
        // Refreshes the count and the dimming in all cells.
        updateCommit();
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app to handle the capture intent, the user is told and nothing starts.
        if (capture.resolveActivity(getPackageManager()) == null) {
            LoadingDialog.show(this, -1, getString(StringRes.msg_no_camera), false);
            return;
        }
        // External cache is preferred; internal cache is the fallback when external storage is
        // unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // Timestamped name keeps captures distinct; the field is remembered for onActivityResult.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // Success needs RESULT_OK and an existing file; the photo is appended after a copy of
            // the current selection and returned immediately.
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
                ArrayList<String> taken = new ArrayList<String>(selected);
                taken.add(cameraFile.getAbsolutePath());
                finishWith(taken);
            } else if (cameraFile != null) {
                cameraFile.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored while nothing is selected; the result is a copy of the selection.
        if (v.getId() == IdRes.commit && !selected.isEmpty()) {
            finishWith(new ArrayList<String>(selected));
        }
    }

    /** The camera cell, then one cell an image; ticked images carry a check mark. */
    final class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell at the start for the camera.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The camera cell has no item, so getItem returns null for it.
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are a third of the grid's width, or 240 pixels before the grid has been
            // measured.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            if (showCamera && position == 0) {
                // The camera cell is built anew each time and never recycled.
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
                camera.setGravity(android.view.Gravity.CENTER);
                camera.setBackgroundColor(0xFF444444);
                camera.setTextColor(0xFFFFFFFF);
                camera.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_menu_camera, 0, 0);
                return camera;
            }
            Image image = (Image) getItem(position);
            // A recycled view is reused only if it is an ImageView, so a camera TextView is never
            // reused for an image.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
            view.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageURI(Uri.fromFile(new File(image.path)));
            // Selected images are shown at half opacity.
            view.setAlpha(selected.contains(image.path) ? 0.5f : 1f);
            return view;
        }
    }
}
