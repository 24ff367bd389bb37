/*
 * Draws one hint over the activity's window and runs its life cycle: show adds it to the decor
 * view after the configured delay and fades it in, and hide or a cancel-anywhere touch fades it
 * out and removes it. onDraw paints the mask colour on an offscreen bitmap and clears the target's
 * shape from it with a CLEAR-mode paint, so the hole shows what lies beneath. placeContent puts
 * the content column above or below the hole whenever the position or size changes. On removal it
 * tells its showcase listeners, then the detached listener whether the hint was dismissed, which a
 * MaterialShowcaseSequence uses to advance or stop.
 */
package com.selnerix.waseet.classified.view.Hints;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerix.waseet.classified.view.Hints.shape.CircleShape;
import com.selnerix.waseet.classified.view.Hints.shape.Shape;
import com.selnerix.waseet.classified.view.Hints.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * One hint: a coloured mask over the whole window with a hole in the shape of the target, and
 * beside the hole an optional picture, the hint text and a dismiss button. The dismiss button
 * ends this hint; with cancel-anywhere on, a touch anywhere else on the mask ends the hint and
 * asks the detached listener to skip the remaining ones.
 */
public class MaterialShowcaseView extends FrameLayout implements View.OnClickListener {

    private static final int DEFAULT_SHAPE_PADDING_DP = 10;
    private static final int CONTENT_MARGIN_DP = 16;

    /**
     * With PorterDuff CLEAR, every pixel this paint covers on mCanvas becomes fully transparent,
     * which is what cuts the hole in the mask.
     */
    private final Paint mEraser;
    /**
     * Offscreen mask buffer and its canvas, sized to the measured view, rebuilt when that size
     * changes and recycled on removal.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private Target mTarget;
    private Shape mShape = new CircleShape();
    /**
     * Centre of the hole in this view's coordinates; while null, onDraw cuts no hole and
     * placeContent does nothing.
     */
    private Point mPosition;
    private int mShapePadding;
    private int mMaskColour = Color.parseColor(ShowcaseConfig.DEFAULT_MASK_COLOUR);
    private long mDelay;
    private long mFadeDuration = ShowcaseConfig.DEFAULT_FADE_TIME;
    private boolean mCancelAnyWhere;
    /**
     * mWasDismissed is what the detached listener receives: true after hide, false after a
     * cancel-anywhere skip. mShowing keeps show from adding the view twice and fadeOutAndRemove
     * from running twice.
     */
    private boolean mWasDismissed;
    private boolean mShowing;

    private final LinearLayout mContentBox;
    private final ImageView mImageView;
    private final TextView mContentTextView;
    private final TextView mDismissButton;

    private final IAnimationFactory mAnimationFactory = new AnimationFactory();
    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    private IDetachedListener mDetachedListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MaterialShowcaseView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default, and the mask is painted there, so drawing has to
        // be turned on; the view stays invisible until show adds it.
        setWillNotDraw(false);
        setVisibility(INVISIBLE);

        mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEraser.setColor(Color.TRANSPARENT);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // With density 2.0 the 10 dp default padding becomes 20 px; dp truncates toward zero.
        mShapePadding = dp(DEFAULT_SHAPE_PADDING_DP);
        int margin = dp(CONTENT_MARGIN_DP);

        mContentBox = new LinearLayout(context);
        mContentBox.setOrientation(LinearLayout.VERTICAL);
        mContentBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mContentBox.setPadding(margin, margin, margin, margin);

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        mContentBox.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentTextView = new TextView(context);
        mContentTextView.setTextColor(Color.WHITE);
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mContentTextView.setGravity(Gravity.CENTER);
        mContentBox.addView(mContentTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDismissButton = new TextView(context);
        mDismissButton.setTextColor(Color.WHITE);
        mDismissButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDismissButton.setPadding(margin, margin / 2, margin, margin / 2);
        mDismissButton.setOnClickListener(this);
        mContentBox.addView(mDismissButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The content box spans the full width and wraps its height; placeContent later sets its
        // gravity and margins.
        addView(mContentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setConfig(ShowcaseConfig config) {
        mDelay = config.getDelay();
        mMaskColour = config.getMaskColor();
        mFadeDuration = config.getFadeDuration();
        mCancelAnyWhere = config.isCancelAnyWhere();
        mContentTextView.setTextColor(config.getContentTextColor());
        mDismissButton.setTextColor(config.getDismissTextColor());
        // A config with no shape keeps the current one, which is a CircleShape unless setShape ran
        // earlier.
        if (config.getShape() != null) {
            mShape = config.getShape();
        }
    }

    public void setShape(Shape shape) {
        mShape = shape;
    }

    public void setTarget(Target target) {
        mTarget = target;
        // The shape is sized from the target before the position is set, because placeContent
        // reads mShape.getHeight().
        if (mTarget != null) {
            mShape.updateTarget(mTarget);
            setPosition(mTarget.getPoint());
        }
    }

    public void setContentText(CharSequence text) {
        mContentTextView.setText(text);
    }

    public void setDismissText(CharSequence text) {
        mDismissButton.setText(text);
        // An empty or null text takes the button out of the layout.
        mDismissButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setImageResource(int drawableRes) {
        mImageView.setImageResource(drawableRes);
        mImageView.setVisibility(VISIBLE);
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        mListeners.add(listener);
    }

    public void setDetachedListener(IDetachedListener detachedListener) {
        mDetachedListener = detachedListener;
    }

    public Point getPosition() {
        // A copy, or (0, 0) with no position, so callers such as the slide animation cannot change
        // the stored point.
        return mPosition == null ? new Point() : new Point(mPosition);
    }

    /**
     * Moves the hole to the given window point and puts the texts on the roomier side of it.
     */
    public void setPosition(Point position) {
        mPosition = position;
        placeContent();
        invalidate();
    }

    private void placeContent() {
        // Before the first measure the height is 0 and nothing is placed; onSizeChanged runs this
        // again once the size is known.
        int height = getMeasuredHeight();
        if (mPosition == null || height == 0) {
            return;
        }
        LayoutParams params = (LayoutParams) mContentBox.getLayoutParams();
        // Distance from the hole's centre to its top or bottom edge: half the shape's height plus
        // the padding.
        int halfShape = mShape.getHeight() / 2 + mShapePadding;
        // Lower-half targets put the texts above the hole, pinned to the bottom. For height 1000,
        // y 700, shape height 80 and padding 20, halfShape is 60 and bottomMargin 1000 - 640 =
        // 360, so the box ends at 640, the hole's top edge. In the upper half, y 300 gives
        // topMargin 360, just below the hole.
        if (mPosition.y > height / 2) {
            params.gravity = Gravity.BOTTOM;
            params.topMargin = 0;
            params.bottomMargin = Math.max(0, height - (mPosition.y - halfShape));
        } else {
            params.gravity = Gravity.TOP;
            params.topMargin = Math.max(0, mPosition.y + halfShape);
            params.bottomMargin = 0;
        }
        mContentBox.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The target's shape and point are read again because the window size changed; mPosition
        // is set directly and placeContent runs later.
        if (mTarget != null) {
            mShape.updateTarget(mTarget);
            mPosition = mTarget.getPoint();
        }
        // Posted so the content box's layout params are changed after the current layout pass
        // rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
                placeContent();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bitmap is reused while its size matches; otherwise the old one is recycled and an
        // ARGB_8888 one created, whose alpha channel can hold the transparent hole.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // Cleared on each draw so a hole from an earlier position is filled again and a
        // translucent mask colour does not darken over repeated draws.
        mBitmap.eraseColor(Color.TRANSPARENT);
        mCanvas.drawColor(mMaskColour);
        if (mPosition != null) {
            mShape.draw(mCanvas, mEraser, mPosition.x, mPosition.y, mShapePadding);
        }
        // A null paint copies the bitmap as it is, so the views under this one show through the
        // hole.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask takes every touch; with cancel-anywhere on, lifting the finger ends the hints.
        if (mCancelAnyWhere && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // skip rather than hide: the hint counts as not dismissed and the detached listener is
            // then asked to skip the rest.
            skip();
        }
        // Consuming every event keeps touches from reaching the views under the mask, the target
        // in the hole included; the dismiss button still gets its clicks as a child.
        return true;
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    /**
     * Adds the hint over the activity's window after the configured delay and fades it in.
     */
    public void show(final Activity activity) {
        // Runs on the main looper after mDelay ms; the activity and mShowing are checked when it
        // fires, since either may have changed during the wait.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || mShowing) {
                    return;
                }
                // Added to the decor view with MATCH_PARENT, so the mask covers the whole window
                // above the activity's content.
                mShowing = true;
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(VISIBLE);
                // Showcase listeners hear onShowcaseDisplayed as the fade-in starts, not when it
                // ends.
                mAnimationFactory.fadeInView(MaterialShowcaseView.this, mFadeDuration,
                        new IAnimationFactory.AnimationStartListener() {
                            @Override
                            public void onAnimationStart() {
                                for (IShowcaseListener listener : mListeners) {
                                    listener.onShowcaseDisplayed(MaterialShowcaseView.this);
                                }
                            }
                        });
            }
        }, mDelay);
    }

    /**
     * Ends this hint as dismissed: fades it out and detaches it.
     */
    public void hide() {
        mWasDismissed = true;
        fadeOutAndRemove(false);
    }

    private void skip() {
        mWasDismissed = false;
        fadeOutAndRemove(true);
    }

    private void fadeOutAndRemove(final boolean skipRest) {
        // One fade-out per showing: a second hide or touch, or a hide before the delayed show
        // fired, returns here.
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mAnimationFactory.fadeOutView(this, mFadeDuration, new IAnimationFactory.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // removeFromWindow calls onShowcaseDetached, where a sequence clears this view's
                // detached listener, so it is read first for the later skipViews call.
                IDetachedListener detachedListener = mDetachedListener;
                setVisibility(INVISIBLE);
                removeFromWindow();
                // On skip the sequence first gets onShowcaseDetached with false, which does not
                // advance it, then skipViews, which clears its queue and marks it finished.
                if (skipRest && detachedListener != null) {
                    detachedListener.skipViews();
                }
            }
        });
    }

    private void removeFromWindow() {
        // Removed from the decor view and its bitmap freed before listeners are told, the detached
        // listener last, since it may show the next hint.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        for (IShowcaseListener listener : mListeners) {
            listener.onShowcaseDismissed(this);
        }
        if (mDetachedListener != null) {
            mDetachedListener.onShowcaseDetached(this, mWasDismissed);
        }
    }
}
