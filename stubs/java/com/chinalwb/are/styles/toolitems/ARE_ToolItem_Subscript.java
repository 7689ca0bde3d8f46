package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

/** Stand-in for the AndroidRichEditor library's Subscript tool item (not served by any registry). */
public class ARE_ToolItem_Subscript extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Subscript() {
        super("Sub");
    }

    @Override
    protected void apply() {
        toggleChar(new SubscriptSpan());
    }
}
