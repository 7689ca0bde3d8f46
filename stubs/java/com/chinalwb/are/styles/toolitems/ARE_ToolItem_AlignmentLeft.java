package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/** Stand-in for the AndroidRichEditor library's AlignmentLeft tool item (not served by any registry). */
public class ARE_ToolItem_AlignmentLeft extends ARE_ABS_ToolItem {

    public ARE_ToolItem_AlignmentLeft() {
        super("Left");
    }

    @Override
    protected void apply() {
        styleParagraphs(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), false);
    }
}
