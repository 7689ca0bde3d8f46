package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

/** Stand-in for the AndroidRichEditor library's Underline tool item (not served by any registry). */
public class ARE_ToolItem_Underline extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Underline() {
        super("U");
    }

    @Override
    protected void apply() {
        toggleChar(new UnderlineSpan());
    }
}
