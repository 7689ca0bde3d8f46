package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Stand-in for the AndroidRichEditor library's Italic tool item (not served by any registry). */
public class ARE_ToolItem_Italic extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Italic() {
        super("I");
    }

    @Override
    protected void apply() {
        toggleChar(new StyleSpan(Typeface.ITALIC));
    }
}
