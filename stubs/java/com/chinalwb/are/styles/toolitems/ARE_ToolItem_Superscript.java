package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

/** Stand-in for the AndroidRichEditor library's Superscript tool item (not served by any registry). */
public class ARE_ToolItem_Superscript extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Superscript() {
        super("Sup");
    }

    @Override
    protected void apply() {
        toggleChar(new SuperscriptSpan());
    }
}
