package com.selnerix.waseet.classified.view.Hints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import com.selnerix.waseet.classified.view.Hints.shape.RectangleShape;
import com.selnerix.waseet.classified.view.Hints.target.ViewTarget;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A run of hints shown one after the other, once per install: the sequence id (from HintsIds)
 * remembers in preferences how many hints were dismissed, so a sequence goes on where it was left
 * and is not shown again once it ran through or was skipped.
 */
public class MaterialShowcaseSequence implements IDetachedListener {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";
    private static final int SEQUENCE_FINISHED = -1;

    private final Activity mActivity;
    private final String mSequenceId;
    private final Queue<MaterialShowcaseView> mShowcaseQueue = new LinkedList<>();
    private ShowcaseConfig mConfig;
    private int mSequencePosition;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    /**
     * Adds a hint on targetView. drawer mirrors the target across the screen (a view in the side
     * drawer); fullWidth stretches a rectangle highlight across the whole width.
     */
    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText,
                                                    boolean drawer, boolean fullWidth) {
        MaterialShowcaseView showcaseView = new MaterialShowcaseView(mActivity);
        if (mConfig != null) {
            showcaseView.setConfig(mConfig);
        }
        if (fullWidth && (mConfig == null || mConfig.getShape() instanceof RectangleShape)) {
            showcaseView.setShape(new RectangleShape(new Rect(), true));
        }
        showcaseView.setTarget(new ViewTarget(mActivity, targetView, drawer));
        showcaseView.setContentText(content);
        showcaseView.setDismissText(dismissText);
        mShowcaseQueue.add(showcaseView);
        return this;
    }

    /**
     * The same with a picture (drawableRes) above the hint text.
     */
    public MaterialShowcaseSequence addSequenceItem(View targetView, int drawableRes, String content,
                                                    String dismissText, boolean drawer, boolean fullWidth) {
        addSequenceItem(targetView, content, dismissText, drawer, fullWidth);
        ((LinkedList<MaterialShowcaseView>) mShowcaseQueue).getLast().setImageResource(drawableRes);
        return this;
    }

    /**
     * Shows the first hint not yet dismissed; does nothing once the sequence ran through.
     */
    public void start() {
        mSequencePosition = getPrefs().getInt(STATUS + mSequenceId, 0);
        if (mSequencePosition == SEQUENCE_FINISHED) {
            return;
        }
        for (int i = 0; i < mSequencePosition && !mShowcaseQueue.isEmpty(); i++) {
            mShowcaseQueue.poll();
        }
        showNextItem();
    }

    private void showNextItem() {
        if (mShowcaseQueue.isEmpty() || mActivity.isFinishing()) {
            if (mShowcaseQueue.isEmpty()) {
                setStatus(SEQUENCE_FINISHED);
            }
            return;
        }
        MaterialShowcaseView showcaseView = mShowcaseQueue.remove();
        showcaseView.setDetachedListener(this);
        showcaseView.show(mActivity);
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed) {
        showcaseView.setDetachedListener(null);
        if (wasDismissed) {
            mSequencePosition++;
            setStatus(mSequencePosition);
            showNextItem();
        }
    }

    @Override
    public void skipViews() {
        mShowcaseQueue.clear();
        setStatus(SEQUENCE_FINISHED);
    }

    private void setStatus(int status) {
        getPrefs().edit().putInt(STATUS + mSequenceId, status).apply();
    }

    private SharedPreferences getPrefs() {
        return mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
