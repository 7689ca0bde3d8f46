package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

/** Stand-in for the AndroidRichEditor library's Strikethrough tool item (not served by any registry). */
public class ARE_ToolItem_Strikethrough extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Strikethrough() {
        super("S");
    }

    @Override
    protected void apply() {
        toggleChar(new StrikethroughSpan());
    }
}
