/*
 * Stand-in for PullRefreshLayout (com.baoyz.widget), which no registry here serves: the members the
 * app calls, handed on to the support library's SwipeRefreshLayout, which does the pulling.
 */
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Extends SwipeRefreshLayout, so it draws the support library's spinner. It has no setRefreshStyle
 * and none of the refresh style constants that baoyz's PullRefreshLayout offers with its own drawn
 * indicator.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
