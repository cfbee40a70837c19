/*
 * Shows one image in a zoomable Fresco view and animates it between a thumbnail's on-screen
 * rectangle and its full display position. newInstance stores the full image path, a preview path
 * and an optional origin rectangle as arguments, and onCreate reads them back. onCreateView
 * inflates the layout, and initView builds the drawee hierarchy, starts the load and posts the
 * enter animation. If ImageLoadUtils can supply the preview bitmap, it becomes the placeholder, so
 * the thumbnail stays visible while the full image loads. beforeDismiss plays the reverse
 * animation toward a target rectangle, and update swaps the path and reloads.
 */
package me.nereo.multi_image_selector;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;

import me.nereo.multi_image_selector.config.ImageShowInterceptor;
import me.nereo.multi_image_selector.utils.ImageLoadUtils;
import me.nereo.multi_image_selector.utils.ImgFileUtils;
import me.nereo.multi_image_selector.utils.SaveImageSubscriber;
import me.nereo.multi_image_selector.view.ImageViewer.DoBackCallBack;
import me.nereo.multi_image_selector.view.PlaceholderDrawable;
import me.nereo.multi_image_selector.view.RotatingImageDrawable;
import me.nereo.multi_image_selector.view.ZoomableDraweeView;

public class ImageFragment extends Fragment implements MultiImageShowFragment.ImageShowView {

    /**
     * These argument keys are written by both newInstance factories and read by onCreate; the
     * paths and rect only survive if the keys match on both sides.
     */
    private static final String KEY_RECT = "img_rect";
    private static final String PREVIEW_IMG_PATH = "preview_img_url";
    private static final String IMG_PATH = "real_img_url";
    /**
     * This bound is handed to ResizeOptions in createShowImageRequest, so decoding of very large
     * images is scaled toward at most 2048 by 2048 pixels.
     */
    private static final int IMG_SHOW_MAX_WIDTH = 2048;
    private static final int IMG_SHOW_MAX_HEIGHT = 2048;
    /**
     * Every animator built in this class uses this duration in milliseconds; it has package
     * access.
     */
    static final int ANIM_TIME = 200;

    private String mImagePath;
    private String mPreviewPath;
    /**
     * This is the screen rectangle of the thumbnail the viewer opened from. It is null when no
     * rect was passed, and in that case the enter and default dismiss animations slide instead of
     * zooming.
     */
    private Rect mOrginRect;
    /**
     * Built lazily by getShowImageRequest and reused by createEnterAnimation; update clears it so
     * the next load rebuilds it from the new path.
     */
    private ImageRequest mCurrentImageRequest;
    /**
     * The same listener instance is given to every controller loadImage builds, and its loaded
     * flag is what hasImageLoaded reports.
     */
    private ImageLoadListener controllerListener = new ImageLoadListener(this);
    /**
     * Stays true until setFirstTimeEnter(false). showEnterAnimation reads it to choose between the
     * zoom-in and merely setting a black background.
     */
    private boolean mIsFirstEnter = true;

    ZoomableDraweeView mZoomableDraweeView;
    View.OnClickListener mClickListener;
    View.OnLongClickListener mLongClickListener;

    View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments only the rect is cleared and both paths stay null, so
        // createShowImageRequest returns null and the controller gets no image request.
        if (getArguments() != null) {
            mImagePath = getArguments().getString(IMG_PATH);
            mPreviewPath = getArguments().getString(PREVIEW_IMG_PATH);
            mOrginRect = getArguments().getParcelable(KEY_RECT);
        } else {
            mOrginRect = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_single_image, container, false);
        initView(mContentView);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        mContentView.setOnClickListener(new ContentClickListener(this));

        mZoomableDraweeView = (ZoomableDraweeView) view.findViewById(R.id.simple_image_view);

        // The preview path is tried first. A non-null bitmap marks the preview as loaded, and it
        // then stands in for the image while the full one loads.
        Bitmap bitmap = getPlaceholderImage(ImageLoadUtils.createRequest(mPreviewPath));
        boolean isLoaded = bitmap != null;
        if (bitmap == null) {
            // Falls back to the bundled placeholder resource; the cast requires that drawable to
            // be a BitmapDrawable.
            bitmap = ((BitmapDrawable) getResDrawable(R.drawable.image_place_holder)).getBitmap();
        }
        PlaceholderDrawable phd = new PlaceholderDrawable(bitmap, mOrginRect, isLoaded);
        Bitmap spinLoadingBmp = ((BitmapDrawable) getResDrawable(R.drawable.icon_loading)).getBitmap();
        RotatingImageDrawable loadingDrawable = new RotatingImageDrawable(spinLoadingBmp);
        RotatingImageDrawable loadingWhenBgDrawable = new RotatingImageDrawable(spinLoadingBmp, bitmap);
        // When the preview was available, a load failure keeps showing it instead of the error
        // image.
        Drawable failureDrawable = isLoaded ? phd : getResDrawable(R.drawable.image_load_fail);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getActivity().getResources())
                .setProgressBarImage(loadingDrawable, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        // Layers cross-fade over 400 ms, which is twice the 200 ms used by the enter and dismiss
        // animators.
        builder.setFadeDuration(400);
        GenericDraweeHierarchy hierarchy = builder
                .setFailureImage(failureDrawable, ScalingUtils.ScaleType.CENTER_INSIDE)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImage(phd, ScalingUtils.ScaleType.CENTER_INSIDE)
                .setRetryImage(loadingWhenBgDrawable, ScalingUtils.ScaleType.CENTER_INSIDE)
                .build();

        mZoomableDraweeView.setHierarchy(hierarchy);
        mZoomableDraweeView.setClickListener(new ImageClickListener(this));
        mZoomableDraweeView.setOnLongClickListener(new ImageLongClickListener(this));

        // The enter animation is posted rather than started here, because the animators read the
        // view's width, global visible rect and transformed bounds, which are only meaningful once
        // layout has happened.
        loadImage();

        mZoomableDraweeView.post(new EnterAnimationRunnable(this));
    }

    private void loadImage() {
        try {
            // setOldController lets Fresco reuse the current controller when update reloads. Any
            // exception, for example from parsing the Uri, is only logged, and the view keeps its
            // previous controller.
            PipelineDraweeControllerBuilder pd = Fresco.newDraweeControllerBuilder();
            AbstractDraweeController controller = pd.setControllerListener(controllerListener)
                    .setOldController(mZoomableDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .setImageRequest(getShowImageRequest())
                    .build();
            mZoomableDraweeView.setController(controller);
        } catch (Exception e) {
            Logger.e("Picture Uri Exception", e.getMessage());
        }
    }

    /**
     * Returns null both when no bitmap is available and when loading throws, so callers need only
     * a null check.
     */
    private Bitmap getPlaceholderImage(ImageRequest request) {
        try {
            Bitmap bitmap = ImageLoadUtils.loadBitmap(request);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private ImageRequest getShowImageRequest()
    {
        if(mCurrentImageRequest == null) {
            mCurrentImageRequest = createShowImageRequest(mImagePath, IMG_SHOW_MAX_WIDTH, IMG_SHOW_MAX_HEIGHT);
        }
        return mCurrentImageRequest;
    }

    private ImageRequest createShowImageRequest(String path, int targetWidth, int targetHeight) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        Uri uri;
        if (!path.startsWith("http:") && !path.startsWith("https") && !path.startsWith("res:") && !path.startsWith("asset:") && !path.startsWith("content:") && !path.startsWith("file:")) {
            uri = Uri.parse("file://" + path);
        } else {
            uri = Uri.parse(path);
        }

        // The first interceptor that returns a uri replaces the original one
        InterceptorRegistry registry = InterceptorRegistry.instance;
        // Interceptors are only consulted when a registry instance exists, and they run in list
        // order. A null return means that interceptor leaves the uri alone and the next one is
        // tried.
        if (registry != null) {
            for (ImageShowInterceptor interceptor : registry.config.interceptors) {
                Uri handledUri = interceptor.handlePathUri(uri);
                if (handledUri != null) {
                    uri = handledUri;
                    break;
                }
            }
        }

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Auto-rotation applies the image's EXIF orientation. Progressive rendering lets a
        // progressive JPEG appear in stages before it finishes.
        builder.setAutoRotateEnabled(true);
        builder.setProgressiveRenderingEnabled(true);
        builder.setResizeOptions(new ResizeOptions(targetWidth, targetHeight));
        return builder.build();
    }

    /**
     * Stores no rect, so onCreate leaves mOrginRect null and the default slide animations are
     * used.
     */
    public static ImageFragment newInstance(String imgPath, String previewPath){
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();

        args.putString(IMG_PATH, imgPath);
        args.putString(PREVIEW_IMG_PATH, previewPath);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null rect is simply not stored, which gives the same fragment as the two-argument factory.
     */
    public static ImageFragment newInstance(String imgPath, String previewPath, Rect rect){
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();

        args.putString(IMG_PATH, imgPath);
        args.putString(PREVIEW_IMG_PATH, previewPath);
        if(rect != null){
            args.putParcelable(KEY_RECT, rect);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Slides the view in from one view-width to the right. For example, a 1080 px wide view moves
     * translationX from 1080 to 0 over 200 ms.
     */
    private ValueAnimator createDefaultEnterAnimation() {
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("translationX", mZoomableDraweeView.getWidth(), 0);
        return ObjectAnimator.ofPropertyValuesHolder(mZoomableDraweeView, alphaProperty).setDuration(ANIM_TIME);
    }

    /**
     * This is the mirror of the default enter: translationX goes from 0 to the view width, sliding
     * the image off to the right.
     */
    private ValueAnimator createDefaultFadeAnimation() {
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("translationX", 0, mZoomableDraweeView.getWidth());
        return ObjectAnimator.ofPropertyValuesHolder(mZoomableDraweeView, alphaProperty).setDuration(ANIM_TIME);
    }

    final void showEnterAnimation()
    {
        // Only the first page shown zooms in from the thumbnail; later pages just get the black
        // background. The isAdded guard is needed because getResources requires the fragment to be
        // attached.
        if(mIsFirstEnter){
            ValueAnimator animator = createEnterAnimation(mOrginRect);
            animator.addListener(new EnterAnimationListener(this));
            animator.start();
        }
        else{
            if (!isAdded()){
                return;
            }

            mContentView.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    private ValueAnimator createEnterAnimation(Rect fromRect) {
        ValueAnimator animator;
        // A missing or empty rect means there is no thumbnail to grow from, so the view slides in
        // instead.
        if (fromRect == null || fromRect.isEmpty()) {
            animator = createDefaultEnterAnimation();
        } else {
            float transX, transY, scaleX, scaleY;
            Bitmap bmpBg = null;
            if(ImageLoadUtils.loadBitmap(getShowImageRequest()) == null && TextUtils.isEmpty(mPreviewPath)){
                bmpBg = ImageLoadUtils.loadBitmap(ImageLoadUtils.createRequest(mPreviewPath));
            }
            int buttomBarHeight = 0;
            int showWidth, showHeight;
            float showLeft, showTop;

            Rect imgRect = new Rect();
            mZoomableDraweeView.getGlobalVisibleRect(imgRect);
            // The view's global top is saved before imgRect is moved to 0,0, so that view-local
            // image bounds can be shifted back into screen coordinates.
            buttomBarHeight = imgRect.top; // 如果有标题栏
            // If bmpBg was obtained, its pixel size is used as the displayed size at position 0,0.
            // Otherwise the image's drawn bounds are measured and clipped to the view.
            if(bmpBg != null){
                showWidth = bmpBg.getWidth();
                showHeight = bmpBg.getHeight();
                showLeft = 0;
                showTop = 0;
            }
            else {
                imgRect.offsetTo(0, 0);
                RectF rectF = new RectF();
                mZoomableDraweeView.getTransformedBounds(rectF);

                // Clips the drawn image bounds to the view. For example, a view spanning 0..1080
                // with the image drawn at -200..1280 gives left 0 and right 1080.
                float left = imgRect.left > rectF.left ? imgRect.left : rectF.left;
                float right = imgRect.right > rectF.right ? rectF.right : imgRect.right;
                float top = imgRect.top > rectF.top ? imgRect.top : rectF.top;
                float bottom = imgRect.bottom > rectF.bottom ? rectF.bottom : imgRect.bottom;

                showLeft = left;
                showTop = top + buttomBarHeight;

                showWidth = (int) (right - left);
                showHeight = (int) (buttomBarHeight + bottom - showTop);
            }

            // The centre offset and scale map the shown image onto the thumbnail. Example:
            // thumbnail (100,200)-(300,400), with the shown image at left 0, top 400 and size 1080
            // by 800. This gives transX 200-540 = -340, transY 300-800 = -500, scaleX 200/1080 ≈
            // 0.185 and scaleY 200/800 = 0.25.
            transX = (fromRect.left + fromRect.width() / 2) - (showLeft + showWidth / 2);
            transY = (fromRect.top + fromRect.height() / 2) - (showTop + showHeight / 2);
            scaleX = fromRect.width() * 1.0f / showWidth;
            scaleY = fromRect.height() * 1.0f / showHeight;

            // Animates from the thumbnail pose to scale 1 and zero translation, so the view ends
            // exactly at its laid-out position.
            PropertyValuesHolder scaleXProp = PropertyValuesHolder.ofFloat("scaleX", scaleX, 1);
            PropertyValuesHolder scaleYProp = PropertyValuesHolder.ofFloat("scaleY", scaleY, 1);
            PropertyValuesHolder transXProp = PropertyValuesHolder.ofFloat("translationX", transX, 0);
            PropertyValuesHolder transYProp = PropertyValuesHolder.ofFloat("translationY", transY, 0);
            animator = ObjectAnimator.ofPropertyValuesHolder(mZoomableDraweeView, scaleXProp, scaleYProp, transXProp, transYProp).setDuration(ANIM_TIME);
        }

        return animator;
    }

    private ValueAnimator createFadeAnimation(Rect toRect) {
        ValueAnimator animator;
        if (toRect == null || toRect.isEmpty()) {
            animator = createDefaultFadeAnimation();
        } else {
            // Fall back to the default animation when the target rect is off screen.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The target counts as on screen if it overlaps the display at all. For example, a
            // rect with right <= 0 (scrolled off to the left) falls back to sliding out.
            if (!(toRect.left < metrics.widthPixels && toRect.right > 0 &&
                    toRect.top < metrics.heightPixels && toRect.bottom > 0))
            {
                return createDefaultFadeAnimation();
            }

            float transX, transY, scaleX, scaleY;
            int showWidth, showHeight;
            float showLeft, showTop;

            Rect imgRect = new Rect();
            RectF rectF;
            mZoomableDraweeView.getGlobalVisibleRect(imgRect);
            Rect initialRect = null;
            int buttomBarHeight = imgRect.top; //如果有标题栏
            imgRect.offsetTo(0, 0);

            // Once the image has loaded, its real drawn bounds are used. Otherwise the
            // placeholder's bounds are computed from the preview bitmap and the target rect, then
            // centred in the view.
            if (hasImageLoaded()) {
                rectF = new RectF();
                mZoomableDraweeView.getTransformedBounds(rectF);

            } else {
                initialRect = PlaceholderDrawable.computeBounds(toRect, ImageLoadUtils.loadBitmap(ImageLoadUtils.createRequest(mPreviewPath)));
                rectF = new RectF(initialRect);
                rectF.offsetTo(imgRect.width() / 2 - rectF.width() / 2, imgRect.height() / 2 - rectF.height() / 2);
            }

            float left = imgRect.left > rectF.left ? imgRect.left : rectF.left;
            float right = imgRect.right > rectF.right ? rectF.right : imgRect.right;
            float top = imgRect.top > rectF.top ? imgRect.top : rectF.top;
            float bottom = imgRect.bottom > rectF.bottom ? rectF.bottom : imgRect.bottom;

            showLeft = left;
            showTop = top + buttomBarHeight;

            showWidth = (int) (right - left);
            showHeight = (int) (bottom + buttomBarHeight - showTop);

            transX = (toRect.left + toRect.width() / 2) - (showLeft + showWidth / 2);
            transY = (toRect.top + toRect.height() / 2) - (showTop + showHeight / 2);
            scaleX = toRect.width() * 1f / showWidth;
            scaleY = toRect.height() * 1f / showHeight;

            // This mirrors the enter animation: it runs from identity toward the target rect's
            // scale and centre.
            PropertyValuesHolder scaleXProp = PropertyValuesHolder.ofFloat("scaleX", 1, scaleX);
            PropertyValuesHolder scaleYProp = PropertyValuesHolder.ofFloat("scaleY", 1, scaleY);
            PropertyValuesHolder transXProp = PropertyValuesHolder.ofFloat("translationX", 0, transX);
            PropertyValuesHolder transYProp = PropertyValuesHolder.ofFloat("translationY", 0, transY);
            animator = ObjectAnimator.ofPropertyValuesHolder(mZoomableDraweeView, scaleXProp, scaleYProp, transXProp, transYProp).setDuration(ANIM_TIME);
        }

        return animator;
    }

    @Override
    public void beforeDismiss(Rect toRect, DoBackCallBack callBack) {
        // The background is made transparent before animating, so the shrinking image reveals what
        // lies behind. On the animated path the callback is handed to DismissAnimationListener
        // instead of being called here.
        ValueAnimator animator = createFadeAnimation(toRect);
        if (animator == null) {
            if(mContentView != null) {
                mContentView.setBackgroundColor(Color.TRANSPARENT);
            }

            callBack.onDone();
        }
        else {
            if(mContentView != null) {
                mContentView.setBackgroundColor(Color.TRANSPARENT);
            }
            animator.start();
            animator.addListener(new DismissAnimationListener(this, callBack));
        }
    }

    Drawable getResDrawable(int drawableid) {
        return getResources().getDrawable(drawableid);
    }

    @Override
    public boolean hasImageLoaded()
    {
        // createFadeAnimation uses this flag to choose between measured bounds and computed
        // placeholder bounds.
        if(controllerListener != null){
            return controllerListener.loaded;
        }
        return false;
    }

    public void setFirstTimeEnter(boolean isFirstEnter)
    {
        mIsFirstEnter = isFirstEnter;
    }

    @Override
    public void setOnItemClickListener(View.OnClickListener li){
        mClickListener = li;
    }

    @Override
    public void setOnItemLongClickListener(View.OnLongClickListener li) {
        mLongClickListener = li;
    }

    /**
     * Clearing the cached request makes getShowImageRequest rebuild it from the new path.
     * loadImage then passes the current controller as the old one.
     */
    public void update(String imagePath)
    {
        mImagePath = imagePath;
        mCurrentImageRequest = null;
        loadImage();
    }

    @Override
    public void saveImageToDisk(Context context)
    {
        // Fetches the encoded bytes of mImagePath through Fresco's pipeline and delivers them to
        // SaveImageSubscriber on the UI thread; a null request reports failure through the same
        // callback. Without a context, the multi_save_fail_pic message is shown if an activity is
        // still attached.
        if(context != null) {
            ImageRequest request = ImageLoadUtils.createRequest(mImagePath);
            ImgFileUtils.SaveFileCallBack callBack = new SaveCallback(this, context);
            if (request == null) {
                callBack.onResult(false);
            } else {
                ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
                DataSource<CloseableReference<PooledByteBuffer>>
                        dataSource = imagePipeline.fetchEncodedImage(request, context);
                dataSource.subscribe(new SaveImageSubscriber(context, callBack), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
            }
        }
        else if (getActivity() != null) {
            LoadingDialog.show(getActivity(), -1, getActivity().getResources().getString(R.string.multi_save_fail_pic), false);
        }
    }

}
