package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

/** Stand-in for the AndroidRichEditor library's ListNumber tool item (not served by any registry). */
public class ARE_ToolItem_ListNumber extends ARE_ABS_ToolItem {

    public ARE_ToolItem_ListNumber() {
        super("1.");
    }

    @Override
    protected void apply() {
        styleParagraphs(new AREditText.NumberSpan(), true, BulletSpan.class);
    }
}
