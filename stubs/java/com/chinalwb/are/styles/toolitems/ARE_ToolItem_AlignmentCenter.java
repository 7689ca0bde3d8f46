package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/** Stand-in for the AndroidRichEditor library's AlignmentCenter tool item (not served by any registry). */
public class ARE_ToolItem_AlignmentCenter extends ARE_ABS_ToolItem {

    public ARE_ToolItem_AlignmentCenter() {
        super("Center");
    }

    @Override
    protected void apply() {
        styleParagraphs(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), false);
    }
}
