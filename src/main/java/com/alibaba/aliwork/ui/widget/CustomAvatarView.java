/*
 * Shows an avatar as a color layer under an image layer, both inflated from one layout in init.
 * The setAvatarInfo overloads set the color background, then show or hide the image layer and pass
 * any usable address to setImageUri. setImageUri loads the address with an AvatarLoadListener
 * bound to this view. setAvatarUrl instead makes the color layer invisible and sets the image
 * directly. Clicks on either layer go through onClick to the listener given to
 * setOnAvatarClickListener.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.obravex.resource.values.IdRes;
import com.alibaba.obravex.resource.values.LayoutRes;
import com.pnf.dex2jar0;

/**
 * Avatar built from two stacked layers: a color view and a URL-loaded image view. A click reports
 * which layer was hit as TYPE_AVATAR_URL or TYPE_AVATAR_COLOR.
 */
public class CustomAvatarView extends RelativeLayout implements View.OnClickListener {
  public static final int TYPE_AVATAR_COLOR = 3;
  public static final int TYPE_AVATAR_URL = 4;
  ImageView mColorView;
  private OnAvatarClickListener mListener;
  private SimpleDraweeWrapperView mUrlView;

  public CustomAvatarView(Context context) {
    this(context, null);
  }

  public CustomAvatarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomAvatarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Every constructor ends here, because the shorter ones chain to this one, so both child views
    // exist before any setter runs.
    init();
  }

  private void init() {
    // Inflating with this as root attaches the layout's children to this view, which the
    // findViewById calls below rely on.
    LayoutInflater.from(getContext()).inflate(LayoutRes.view_custom_avatar, this);
    mColorView = (ImageView) findViewById(IdRes.avatar_color);
    mUrlView = (SimpleDraweeWrapperView) findViewById(IdRes.avatar_url);
    // Both layers share this one listener, and onClick tells them apart by view id.
    mColorView.setOnClickListener(this);
    mUrlView.setOnClickListener(this);
  }

  private void setImageUri(Uri uri) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Loads through setControllerListener with an AvatarLoadListener, unlike setAvatarUrl, which
    // calls setImageURI directly.
    mUrlView.setControllerListener(uri, new AvatarLoadListener(this));
  }

  @Override
  public void onClick(View view) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    int id = view.getId();
    // Clicks are dropped while no listener is set.
    if (mListener != null) {
      // A click from a view whose id matches neither layer is ignored.
      if (id == IdRes.avatar_url) {
        this.mListener.onAvatarClicked(this, TYPE_AVATAR_URL);
      } else if (id == IdRes.avatar_color) {
        this.mListener.onAvatarClicked(this, TYPE_AVATAR_COLOR);
      }
    }
  }

  public void setAvatarInfo(Drawable drawable, Uri uri) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // A null drawable leaves the color view exactly as it was; it is not hidden.
    if (drawable != null) {
      this.mColorView.setBackgroundDrawable(drawable);
      this.mColorView.setVisibility(View.VISIBLE);
    }
    if (uri != null) {
      this.mUrlView.setVisibility(View.VISIBLE);
      setImageUri(uri);
      return;
    }
    // A null uri hides the image layer.
    this.mUrlView.setVisibility(View.GONE);
  }

  public void setAvatarInfo(Drawable drawable, String url) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (drawable != null) {
      this.mColorView.setBackgroundDrawable(drawable);
      this.mColorView.setVisibility(View.VISIBLE);
    }
    // An empty string, or a bare name with no "//" in it, hides the image layer. Only text
    // containing "//" is parsed and loaded.
    if (TextUtils.isEmpty(url) || !url.contains("//")) {
      this.mUrlView.setVisibility(View.GONE);
      return;
    }
    this.mUrlView.setVisibility(View.VISIBLE);
    setImageUri(Uri.parse(url));
  }

  public void setAvatarUrl(Uri uri) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (uri != null) {
      // The color layer keeps its space. A null uri changes neither view.
      this.mColorView.setVisibility(View.INVISIBLE);
      this.mUrlView.setVisibility(View.VISIBLE);
      // No load listener is attached on this path.
      this.mUrlView.setImageURI(uri);
    }
  }

  /**
   * Passing null removes the listener, after which clicks are dropped.
   */
  public void setOnAvatarClickListener(OnAvatarClickListener listener) {
    this.mListener = listener;
  }

  public interface OnAvatarClickListener {
    void onAvatarClicked(View view, @ViewType int type);

    /**
     * The annotation declares no members or retention and only marks the type parameter of
     * onAvatarClicked.
     */
    @interface ViewType {
    }
  }
}
