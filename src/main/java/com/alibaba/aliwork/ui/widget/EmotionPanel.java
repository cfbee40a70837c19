/*
 * Presents all visible emotions as swipeable pages of six-column grids with a row of page dots,
 * and inserts or deletes emotion keys in a bound EditText when cells are tapped. initView builds
 * everything in order: animations, 48dp cell sizes, the ViewPager, one adapter per page, one grid
 * per adapter, then the pager adapter and the first dot image. Taps go from a grid's click
 * listener to insertEmotionIntoEditText and then to any OnEmotionItemClickListener. If
 * setEmotionPanelEditText has not been called, taps reach only the listener.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.obravex.resource.values.DrawableRes2;
import com.alibaba.obravex.resource.values.IdRes;
import com.alibaba.obravex.resource.values.LayoutRes;
import com.alibaba.obravex.resource.values.StyleableRes;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public class EmotionPanel extends LinearLayout
{
  private static final int ITEM_NUMBER = 6;
  /**
   * Default number of slots per page, used when the pageSize attribute is missing or not positive.
   */
  private static final int PAGE_MAX_ITEM_NUMBER = 24;
  private AnimationSet hideAnimationSet;
  private AnimationSet showAnimationSet;
  private List<EmotionGridViewAdapter> adapters;
  private ImageView cursorImage;
  private EditText mEmotionEditText;
  private int mItemHeight;
  private int mItemWidth;
  EmotionPanel.OnEmotionItemClickListener mOnEmotionItemClickListener;
  private ViewPager.OnPageChangeListener mOnPageChangeListener = new EmotionPageListener(this);
  /**
   * Slots per page from the pageSize XML attribute; it stays 0 with the one-argument constructor,
   * which selects the default of 24.
   */
  private int mMaxPageItemNumber;
  private View mView;
  private ViewPager mViewPager;
  ArrayList<View> pageViews;
  private Animation sHideAnimation;
  private Animation sShowAnimation;

  public EmotionPanel(Context context)
  {
    super(context);
    initView();
  }

  public EmotionPanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Read before initView because page filling and the pager height depend on it.
    this.mMaxPageItemNumber = context.obtainStyledAttributes(attrs, StyleableRes.EmotionPanel).getInt(StyleableRes.EmotionPanel_pageSize, 0);
    initView();
  }

  private void fillAdapterByEmotions()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    int total = EmotionParser.EmotionIdentifier.visibleValues().length;
    int pageItemNumber = this.mMaxPageItemNumber > 0 ? this.mMaxPageItemNumber : PAGE_MAX_ITEM_NUMBER;
    int j = 0;
    // Example with 50 emotions and 24 slots: pages take emotions 0-22, 23-45 and 46-49, so three
    // adapters are built; the last starts with 4 emotions and 19 nulls from the array, and the
    // loop below adds one more null.
    while (j < total)
    {
      EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getContext());
      adapter.mItemWidth = this.mItemWidth;
      adapter.mItemHeight = this.mItemHeight;
      // each page holds one slot less than its size; the padded last slot is the delete key
      EmotionParser.EmotionIdentifier[] items = new EmotionParser.EmotionIdentifier[pageItemNumber - 1];
      for (int i = 0; (i < pageItemNumber - 1) && (j < total); i++)
      {
        items[i] = EmotionParser.EmotionIdentifier.visibleValues()[j];
        j++;
      }
      adapter.setList(items);
      // The array is one short of the page size, so at least one trailing null is added, and
      // getView and the click listener treat it as the delete key.
      while (adapter.getList().size() < pageItemNumber)
        adapter.getList().add(null);
      this.adapters.add(adapter);
    }
  }

  private void initAnimation()
  {
    this.showAnimationSet = new AnimationSet(true);
    AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
    // The show animation slides up from one parent height below while fading in over 320 ms.
    this.sShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
    this.sShowAnimation.setDuration(320L);
    this.showAnimationSet.addAnimation(alpha);
    this.showAnimationSet.addAnimation(this.sShowAnimation);
    this.hideAnimationSet = new AnimationSet(true);
    AlphaAnimation alpha2 = new AlphaAnimation(1.0F, 0.0F);
    // The hide animation is the reverse: it slides down by one parent height while fading out.
    this.sHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F);
    this.sHideAnimation.setDuration(320L);
    this.hideAnimationSet.addAnimation(alpha2);
    this.hideAnimationSet.addAnimation(this.sHideAnimation);
  }

  private View initView(LayoutInflater inflater, int i)
  {
    View view = inflater.inflate(LayoutRes.emotion_panel_grid, null);
    GridView gridView = (GridView)view.findViewById(IdRes.emotion_gridview);
    gridView.setColumnWidth(this.mItemWidth);
    gridView.setVerticalSpacing(1);
    gridView.setHorizontalSpacing(1);
    gridView.setNumColumns(ITEM_NUMBER);
    gridView.setSelected(false);
    final EmotionGridViewAdapter adapter = this.adapters.get(i);
    gridView.setAdapter(adapter);
    FrameLayout.LayoutParams paramsgridview = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    paramsgridview.gravity = Gravity.CENTER;
    // Width fills the parent, height wraps the rows and the grid is centred; the later spacing of
    // 2 replaces the earlier 1.
    paramsgridview.height = FrameLayout.LayoutParams.WRAP_CONTENT;
    gridView.setVerticalSpacing(2);
    gridView.setHorizontalSpacing(2);
    gridView.setLayoutParams(paramsgridview);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        EmotionParser.EmotionIdentifier selectedEmotion = (EmotionParser.EmotionIdentifier)adapter
          .getItem(position);
        boolean isDeleteIcon = false;
        // Only the last slot is the delete key, and there selectedEmotion is null; a tap on a null
        // slot anywhere else is ignored.
        if (position + 1 == adapter.getCount())
          isDeleteIcon = true;
        if ((selectedEmotion != null) || (isDeleteIcon))
        {
          EmotionPanel.this.insertEmotionIntoEditText(selectedEmotion, isDeleteIcon);
          if (EmotionPanel.this.mOnEmotionItemClickListener != null)
            EmotionPanel.this.mOnEmotionItemClickListener.onItemClick(selectedEmotion, isDeleteIcon);
        }
      }
    });
    return view;
  }

  private void initView()
  {
    initAnimation();
    // Cell size is fixed before fillAdapterByEmotions because each adapter copies it when it is
    // created.
    this.mItemWidth = com.alibaba.obravex.util.DensityUtil.dip2px(getContext(), 48);
    this.mItemHeight = com.alibaba.obravex.util.DensityUtil.dip2px(getContext(), 48);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    this.mView = inflater.inflate(LayoutRes.emotion_panel, this);
    this.mViewPager = ((ViewPager)this.mView.findViewById(IdRes.vPager));
    if (this.mMaxPageItemNumber > 0)
    {
      android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)this.mViewPager.getLayoutParams();
      // Pager height scales at 200dp per 24 slots plus 10dp, in integer math: 24 slots give 210dp
      // and 12 give 110dp.
      params.height = com.alibaba.obravex.util.DensityUtil.dip2px(getContext(), this.mMaxPageItemNumber * 200 / 24 + 10);
      this.mViewPager.setLayoutParams(params);
    }

    this.mViewPager.setOnPageChangeListener(this.mOnPageChangeListener);
    this.cursorImage = ((ImageView)this.mView.findViewById(IdRes.cursor));
    this.adapters = new ArrayList();
    fillAdapterByEmotions();
    this.pageViews = new ArrayList(this.adapters.size());
    for (int i = 0; i < this.adapters.size(); i++)
      this.pageViews.add(initView(inflater, i));
    this.mViewPager.setAdapter(new EmotionPagerAdapter(this));
    // pageViews must be filled before this because the navigator width comes from its size.
    showNavigator(0);
  }

  final void insertEmotionIntoEditText(EmotionParser.EmotionIdentifier emotionInfo, boolean isDeleteIcon)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Without a bound EditText nothing is inserted or deleted, though the caller still notifies
    // the click listener.
    if (this.mEmotionEditText == null)
      return;
    if (isDeleteIcon)
    {
      Editable editable = this.mEmotionEditText.getText();
      if ((editable != null) && (editable.length() > 0))
      {
        String editStr = editable.toString();
        char[] chars = editable.toString().toCharArray();
        int cursorPos = this.mEmotionEditText.getSelectionStart();
        // nothing before the cursor to delete
        if (cursorPos <= 0)
          return;

        int index = cursorPos - 1;
        // Example: text ab[xy] with the cursor at 6 finds '[' at 2; if [xy] is an emotion key,
        // characters 2 to 6 go at once, otherwise only the ']' at 5.
        if (chars[index] == ']')
        {
          index = editStr.lastIndexOf('[', cursorPos - 1);
          if ((index >= 0) && (!EmotionParser.isEmotionKey(editStr.substring(index, cursorPos))))
            index = cursorPos - 1;
        }

        if (index >= 0)
          editable.delete(index, cursorPos);
      }
    }
    else if (emotionInfo != null)
    {
      int start = this.mEmotionEditText.getSelectionStart();
      Editable editable = this.mEmotionEditText.getEditableText();
      // A selection of -1 means there is no cursor, so the key goes at the end.
      if (start == -1)
        start = this.mEmotionEditText.getText().length();
      int end = start + emotionInfo.key().length();
      // Example: text of length 5 and no cursor gives start 5; a key of length 4 is appended and
      // spans 5 to 9, and the cursor moves to 9.
      if ((start < 0) || (start >= editable.length()))
        editable.append(emotionInfo.key());
      else
        editable.insert(start, emotionInfo.key());

      EmotionParser.applySpan(getContext(), this.mEmotionEditText, emotionInfo.key(), start, end);

      if (end <= this.mEmotionEditText.getEditableText().length())
        this.mEmotionEditText.setSelection(end);
    }
  }

  final void showNavigator(int index)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    int currentIndex = index + 1;
    Context context = getContext();
    int size = this.pageViews.size();
    int unselectedImageRes = DrawableRes2.slide_dot_unselected;
    int selectedImageRes = DrawableRes2.slide_dot_selected;
    Drawable drawableSelected = context.getResources().getDrawable(selectedImageRes);
    int imgWidth = drawableSelected.getIntrinsicWidth();
    int imgHeight = drawableSelected.getIntrinsicHeight();
    // Each dot takes its intrinsic width plus a 6px gap, so the strip is (width + 6) times the
    // page count wide.
    Bitmap bmpNavigation = Bitmap.createBitmap((imgWidth + 6) * size, imgHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmpNavigation);
    Bitmap srcBmp = BitmapFactory.decodeResource(context.getResources(), unselectedImageRes);
    int i = 0;
    while (i < size)
    {
      canvas.drawBitmap(srcBmp, (imgWidth + 6) * i, 0.0F, null);
      i++;
    }
    // Example: 10px dots, 3 pages, index 1: the strip is 48px wide and the selected dot covers 16
    // to 26, drawn over the unselected one.
    drawableSelected.setBounds((imgWidth + 6) * (currentIndex - 1), 0, currentIndex * (imgWidth + 6) - 6, imgHeight);
    drawableSelected.draw(canvas);
    this.cursorImage.setImageBitmap(bmpNavigation);
  }

  public void setEmotionPanelEditText(EditText editText)
  {
    this.mEmotionEditText = editText;
  }

  public void setOnEmotionItemClickListener(EmotionPanel.OnEmotionItemClickListener listener)
  {
    this.mOnEmotionItemClickListener = listener;
  }

  public void showPage(int position)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Jumps without a scroll animation and redraws the dots for the new page directly.
    this.mViewPager.setCurrentItem(position, false);
    showNavigator(position);
  }

  public void startHidePanelAnimation()
  {
    startAnimation(this.hideAnimationSet);
  }

  public void startShowPanelAnimation()
  {
    startAnimation(this.showAnimationSet);
  }

  public static abstract interface OnEmotionItemClickListener
  {
    /**
     * The panel fills every delete slot with null, so emotion is null whenever isDeleteIcon is
     * true.
     */
    public abstract void onItemClick(EmotionParser.EmotionIdentifier emotion, boolean isDeleteIcon);
  }
}
