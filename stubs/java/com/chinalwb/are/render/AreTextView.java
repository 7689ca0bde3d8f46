package com.chinalwb.are.render;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Stand-in for the AndroidRichEditor library's AreTextView (not served by any registry): a plain TextView. */
public class AreTextView extends AppCompatTextView {

    public AreTextView(Context context) {
        super(context);
    }

    public AreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
