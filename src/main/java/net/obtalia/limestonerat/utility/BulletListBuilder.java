/*
 * Joins the lines into one spannable text with a BulletSpan over each line. The gap sets the space
 * between bullet and text.
 */
package net.obtalia.limestonerat.utility;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * Builds a bulleted list, one line per item.
 */
public class BulletListBuilder {
    public CharSequence getBulletList(int gap, String[] lines) {
        SpannableStringBuilder list = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            int start = list.length();
            list.append(lines[i]);
            // The last item gets no newline, so no empty bullet line trails the list. With an
            // empty array the loop never runs and empty text is returned.
            if (i < lines.length - 1) {
                list.append("\n");
            }
            // The span runs from the item's start through its newline, which makes each item one
            // paragraph for BulletSpan.
            list.setSpan(new BulletSpan(gap), start, list.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return list;
    }
}
