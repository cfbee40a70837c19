/*
 * Supplies one fixed-size ImageView per emotion slot to a grid, and the list may hold null
 * entries. The owner sets mItemWidth and mItemHeight and fills the list, which getList exposes for
 * changes in place. getView then draws each slot as an emotion, as a blank, or, for a null in the
 * last slot, as the delete icon.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.obravex.resource.values.DrawableRes2;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

class EmotionGridViewAdapter extends BaseAdapter
{
  /**
   * Null entries mark empty or delete slots; setList(List) stores the given list itself rather
   * than a copy.
   */
  protected List<EmotionParser.EmotionIdentifier> mList = new ArrayList();
  int mItemHeight;
  int mItemWidth;
  private Context context;

  public EmotionGridViewAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public int getCount()
  {
    return this.mList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.mList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    return position;
  }

  public List<EmotionParser.EmotionIdentifier> getList()
  {
    return this.mList;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    ImageHolder holder;
    if (view == null)
    {
      holder = new ImageHolder();
      view = new ImageView(this.context);
      holder.imageView = ((ImageView)view);
      view.setTag(holder);
    }
    else
    {
      holder = (ImageHolder)view.getTag();
    }

    // The cell must not take clicks or focus itself, otherwise the GridView's item click listener
    // would not receive the tap.
    holder.imageView.setClickable(false);
    holder.imageView.setFocusable(false);
    holder.imageView.setFocusableInTouchMode(false);
    EmotionParser.EmotionIdentifier emotion = this.mList.get(position);

    holder.imageView.setLayoutParams(new AbsListView.LayoutParams(this.mItemWidth, this.mItemHeight));
    // Example with 24 slots: a null at position 10 is blank with no background, a null at position
    // 23 is the delete key, and a non-null entry shows its image.
    if ((emotion == null) && (position + 1 != getCount()))
    {
      holder.imageView.setImageDrawable(null);
      holder.imageView.setBackgroundDrawable(null);
    }
    else
    {
      if (emotion == null)
        holder.imageView.setImageResource(DrawableRes2.emotion_delete);
      else {
        holder.imageView.setImageResource(emotion.resid());
      }
      holder.imageView.setBackgroundResource(DrawableRes2.emotion_item_background);
    }

    return view;
  }

  public void setList(List<EmotionParser.EmotionIdentifier> list)
  {
    this.mList = list;
  }

  public void setList(EmotionParser.EmotionIdentifier[] identifiers)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Copies the array into a growable list so callers can append padding through getList()
    // afterwards.
    List list = new ArrayList(identifiers.length);
    for (EmotionParser.EmotionIdentifier item : identifiers)
      list.add(item);
    setList(list);
  }
}
