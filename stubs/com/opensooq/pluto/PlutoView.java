// Stand-in for OpenSooq Pluto (com.opensooq.android:pluto), which no registry here serves: a slider showing
// one slide of a PlutoAdapter at a time (a horizontal RecyclerView that snaps to pages), with dots for the
// pages; while the lifecycle is resumed it moves on to the next slide every few seconds.
package com.opensooq.pluto;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.opensooq.pluto.base.PlutoAdapter;

public class PlutoView extends FrameLayout {

    private static final long CYCLE_DELAY_MS = 4000;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private PlutoAdapter<?, ?> adapter;
    private boolean indicatorVisible = true;
    private boolean cycling;
    private int currentPage;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1)
                pager.smoothScrollToPosition((currentPage + 1) % count);
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public PlutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null)
                        showPage(layoutManager.getPosition(snapped));
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicator, params);
    }

    /** Shows the adapter's slides; the slides cycle while lifecycle is resumed. */
    public void create(PlutoAdapter<?, ?> adapter, Lifecycle lifecycle) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showPage(Math.min(currentPage, Math.max(adapter.getItemCount() - 1, 0)));
            }
        });
        showPage(0);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME)
                startCycling();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY)
                stopCycling();
        });
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    private void startCycling() {
        if (!cycling) {
            cycling = true;
            postDelayed(nextSlide, CYCLE_DELAY_MS);
        }
    }

    private void stopCycling() {
        cycling = false;
        removeCallbacks(nextSlide);
    }

    private void showPage(int page) {
        currentPage = page;
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (indicator.getChildCount() != count) {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, params);
            }
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == page ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
        indicator.setVisibility(indicatorVisible && count > 1 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
