package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Stand-in for the AndroidRichEditor library's Bold tool item (not served by any registry). */
public class ARE_ToolItem_Bold extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Bold() {
        super("B");
    }

    @Override
    protected void apply() {
        toggleChar(new StyleSpan(Typeface.BOLD));
    }
}
