/*
 * Shows a swipeable pager of images and manages the bars and actions around it. onCreate reads the
 * paths, the preselected paths, the start position, the per-image origin rects and the enable
 * flags from the arguments, and picks one of three modes. onCreateView then lays out the title bar
 * and toolbar for that mode, opens the ViewPager on the start page and tells the ShowImgCallBack
 * 300 ms later that showing is complete. Back presses and the BACK and TITLE items all go through
 * onBackAction. The delete action and the save-image context item both reach the current page
 * through mPagerAdapter.getFragment(mCurrentPosition).
 */
package me.nereo.multi_image_selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.view.ImageTitleBar;
import me.nereo.multi_image_selector.view.ImageTitleBar.ImageTitleClickListener;
import me.nereo.multi_image_selector.view.ImageTitleBar.ImageTitleClickListener.ItemType;
import me.nereo.multi_image_selector.view.ImageViewer;
import me.nereo.multi_image_selector.view.ImageViewer.DoBackCallBack;
import me.nereo.multi_image_selector.view.ImageViewer.ShowImgCallBack;

/**
 * 多图查看
 *
 */
public class MultiImageShowFragment extends Fragment implements ImageTitleClickListener, ImageViewer {

    /**
     * Argument keys read in onCreate; KEY_IMG_PATHS must be present, since initView and
     * getPositionStr read mPaths without a null check.
     */
    public static final String KEY_IMG_PATHS = "image_paths";
    public static final String KEY_IMG_PREVIEW_PATHS = "image_preview_paths";
    public static final String KEY_IMG_PRE_SELECTED = "img_selected";
    public static final String KEY_CURRENT_POSITION = "current_position";
    /**
     * Parcelable list of Rects matched to path indexes; onBackAction hands the entry for the
     * current index to the page as its dismiss target.
     */
    public static final String KEY_ORIGNOR_RECTS = "orignor_rects";
    public static final String KEY_ENABLE_SELECT = "enable_select";

    public static final String KEY_ENABLE_DELETE = "enable_delete";

    /**
     * Values stored in mActionMode; onCreate picks one from the enable flags and initView lays out
     * the bars for it.
     */
    public static final int MODE_NORMAL = 12;
    public static final int MODE_SELECT = 13;
    public static final int MODE_ACTION = 14;

    public static final String EXTRA_RESULT = "extra_result";

    @ActionType int mActionMode = MODE_NORMAL;

    ArrayList<String> mPaths;
    ArrayList<String> mPreViewPaths;
    /**
     * Paths currently selected, checked with contains against mPaths entries in select mode; never
     * null once onCreate has read arguments.
     */
    List mSelectedImgs;
    int mCurrentPosition;
    ArrayList<Rect> mOrginorRects;

    ImageTitleBar mTitleBar;
    ViewPager mViewPager;
    View mContentView;
    ToolbarHolder mRlToolbar;
    ImagePagerAdapter mPagerAdapter;

    /**
     * Gets onShowComplete after the view is created, and is passed as the exit callback when BACK
     * or TITLE is clicked.
     */
    ShowImgCallBack mCallBack;

    View.OnClickListener mItemClickListener = new ItemClickListener(this);

    View.OnLongClickListener mLongClickListener = new ItemLongClickListener(this);
    /**
     * Item id of the only context menu entry, matched again in onContextItemSelected.
     */
    private static final int MENU_SAVE_IMAGE = 21;

    /**
     * Stores args as the fragment arguments; the KEY_ constants name the entries onCreate reads
     * from it.
     */
    public static MultiImageShowFragment newInstance(Bundle args) {
        MultiImageShowFragment fragment = new MultiImageShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default: the mode stays MODE_NORMAL and mPaths
        // stays null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mPaths = bundle.getStringArrayList(KEY_IMG_PATHS);
            mPreViewPaths = bundle.getStringArrayList(KEY_IMG_PREVIEW_PATHS);
            mSelectedImgs = bundle.getStringArrayList(KEY_IMG_PRE_SELECTED);
            mCurrentPosition = bundle.getInt(KEY_CURRENT_POSITION, 0);
            boolean enableSelect = bundle.getBoolean(KEY_ENABLE_SELECT, false);
            boolean enableDelete = bundle.getBoolean(KEY_ENABLE_DELETE, false);
            mOrginorRects = bundle.getParcelableArrayList(KEY_ORIGNOR_RECTS);

            // A missing preselected list becomes empty, so later contains and size calls need no
            // null check.
            if(mSelectedImgs == null){
                mSelectedImgs = new ArrayList<>();
            }

            // Select takes precedence: with both flags true the mode is MODE_SELECT, and with
            // neither it is MODE_NORMAL.
            if (enableSelect) {
                mActionMode = MODE_SELECT;
            }else if(enableDelete){
                mActionMode = MODE_ACTION;
            }else{
                mActionMode = MODE_NORMAL;
            }

            // Negative positions become 0, but values at or above the path count are kept, so
            // callers must pass an index below mPaths.size().
            mCurrentPosition = mCurrentPosition >= 0 ? mCurrentPosition : 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView =  inflater.inflate(LayoutRes.fragment_multi_image_show, container, false);

        initView(mContentView);
        initViewPager(mContentView);

        // Runs once on the UI thread, 300 ms after the view is created; mCallBack is read only
        // when it runs, so a callback set through setShowImgCallBack within that time is still
        // notified.
        mContentView.postDelayed(new Runnable() {
            @Override public void run() {
                if(mCallBack != null){
                    mCallBack.onShowComplete();
                }
            }
        },300);

        return mContentView;
    }

    /**
     * Must run after onCreate, because it reads mActionMode, mPaths and mCurrentPosition to fill
     * the bars.
     */
    final void initView(View rootView){
        mTitleBar = (ImageTitleBar) rootView.findViewById(IdRes.titlebar);
        mRlToolbar = new ToolbarHolder(this, rootView.findViewById(IdRes.rl_toolbar));
        mRlToolbar.checkBox.setOnClickListener(new ToolbarCheckListener(this));
        switch (mActionMode){
            case MODE_SELECT:
                mTitleBar.setVisibility(View.VISIBLE);
                mRlToolbar.reset();
                // Select mode: the title bar shows the selected-count button text from
                // getSelectStr and the position, and the toolbar shows a title and a checkbox.
                mTitleBar.setActionButton(
                        getResources().getDrawable(DrawableRes.action_btn), getSelectStr());
                mTitleBar.setTitle(getPositionStr());
                mRlToolbar.setCheckVisible(true);
                mRlToolbar.setTitleVisible(true);
                mTitleBar.setOnClickListener(this);

                // The checkbox starts checked only when the path of the first page shown is
                // already in mSelectedImgs.
                String curPath = mPaths.get(mCurrentPosition);
                if(mSelectedImgs.contains(curPath)){
                    mRlToolbar.checkBox.setChecked(true);
                }else{
                    mRlToolbar.checkBox.setChecked(false);
                }
                break;
            case MODE_ACTION:
                mTitleBar.setVisibility(View.VISIBLE);
                mTitleBar.setActionImage(DrawableRes.icon_delete);
                mTitleBar.setTitle(getPositionStr());
                mTitleBar.setOnClickListener(this);
                break;
            // MODE_NORMAL: the title bar is hidden and the position text moves to a transparent
            // toolbar with no checkbox.
            default:
                mRlToolbar.reset();
                mRlToolbar.setTitleVisible(true);
                mRlToolbar.setCheckVisible(false);
                mRlToolbar.rootView.setBackgroundColor(Color.TRANSPARENT);
                mRlToolbar.setTitle(getPositionStr());
                mTitleBar.setVisibility(View.GONE);
                break;
        }

        // Set in every mode, so title bar clicks reach onItemClicked whichever branch ran.
        mTitleBar.setOnClickListener(this);
    }

    private void initViewPager(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(IdRes.viewPager);

        // Makes a long press on the pager open the context menu built in onCreateContextMenu.
        registerForContextMenu(mViewPager);

        mPagerAdapter = new ImagePagerAdapter(this, getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Called after the adapter is set, so the pager opens on the requested page rather than on
        // page 0.
        mViewPager.setCurrentItem(mCurrentPosition);
    }

    @Override
    public void onViewBackPressed(DoBackCallBack callBack){
        onBackAction(callBack);
    }

    /**
     * Exit path shared by the back press and the BACK and TITLE items.
     */
    final void onBackAction(DoBackCallBack callBack){
        Fragment fragment = mPagerAdapter.getFragment(mCurrentPosition);
        if(fragment instanceof ImageShowView){
            // The rect is null when no list was passed or the list has no entry at this index; the
            // page then receives null.
            Rect rect = mOrginorRects != null && mOrginorRects.size() > mCurrentPosition
                    ? mOrginorRects.get(mCurrentPosition) : null;
            if(mContentView != null){
                mContentView.setBackgroundColor(Color.TRANSPARENT);
            }
            ((ImageShowView) fragment).beforeDismiss(rect, new BackDoneCallback(this, callBack));
        }else{
            // Without an ImageShowView page the exit completes at once: the given callback runs,
            // or the host activity finishes when there is none.
            if(callBack != null){
                callBack.onDone();
            }else{
                getActivity().finish();
            }
        }
    }

    /**
     * Builds a 1-based position over the total; for example, index 2 with 5 paths gives "3/5".
     */
    public String getPositionStr(){
        String pos = String.format("%s/%s",
                (mCurrentPosition + 1), mPaths.size());
        return pos;
    }

    /**
     * Formats the action_ok_with_pos string with two arguments: the selected count and
     * ImageShowSelectUtil.maxSelectCount.
     */
    public String getSelectStr(){
        String selectStr = getString(StringRes.action_ok_with_pos,
                mSelectedImgs.size(), ImageShowSelectUtil.maxSelectCount);
        return selectStr;
    }

    @Override
    public void setShowImgCallBack(ShowImgCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onItemClicked(@ItemType int itemType, View view) {
        // BACK and TITLE leave the viewer the same way back does. ACTION asks for confirmation
        // first, and ActionConfirmListener handles the answer.
        switch (itemType){
            case BACK:
            case TITLE:
                onBackAction(mCallBack);
                break;
            case ACTION:
                // 开启删除确认Dialog
                ConfirmDialog.show(getActivity(), getString(StringRes.image_action_hint),
                        getString(StringRes.image_action_is_delete_pic),
                        getString(StringRes.image_action_cancel),
                        getString(StringRes.image_action_confirm), null, new ActionConfirmListener(this), null);
                break;
            }
    }

    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Adds the single save item each time the menu opens.
        menu.add(0, MENU_SAVE_IMAGE, 1, getString(StringRes.save_img_to_local));
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MENU_SAVE_IMAGE:
            // Saves only when the page at mCurrentPosition implements ImageShowView; otherwise the
            // item does nothing here.
            Fragment fragment = mPagerAdapter.getFragment(mCurrentPosition);
            if (fragment instanceof ImageShowView) {
                ((ImageShowView) fragment).saveImageToDisk(getActivity());
            }
            break;

        }
        return super.onContextItemSelected(item);
    }

    /**
     * Annotation with no members, used to mark mActionMode as holding one of the MODE_ values.
     */
    public @interface ActionType {
    }

    /**
     * Contract for pager pages: onBackAction and onContextItemSelected reach the shown page only
     * through this type.
     */
    public interface ImageShowView {

        boolean hasImageLoaded();

        /**
         * Receives the rect from onBackAction, which is null when none exists for the index, plus
         * a BackDoneCallback that wraps the caller's exit callback.
         */
        void beforeDismiss(Rect rect, DoBackCallBack doBackCallBack);

        void setOnItemClickListener(View.OnClickListener listener);

        void setOnItemLongClickListener(View.OnLongClickListener listener);

        void saveImageToDisk(Context context);

    }

}
