/*
 * Stand-in for the parallax list view of com.nirhart.parallaxscroll, which no registry here
 * serves: a ListView whose header view scrolls at half the speed of the list.
 */
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView {

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header is not an item of the list: it takes no clicks, and it moves down by half of
     * what it scrolls up.
     */
    public void addParallaxedHeaderView(final View header) {
        addHeaderView(header, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (first == 0 && header.getParent() == view) {
                    header.setTranslationY(-header.getTop() / 2f);
                }
            }
        });
    }
}
