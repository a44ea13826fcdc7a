/*
 * Gives an ImageView a 4:3 landscape shape. It lets the normal measure pass choose the width, then
 * replaces the height.
 */
package net.obtalia.limestonerat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is three quarters of its width.
 */
public class FourThreeImageView extends ImageView {
    public FourThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer arithmetic truncates, so a 301-pixel width gives 903 / 4 = 225 pixels. The
        // incoming height spec is ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
    }
}
