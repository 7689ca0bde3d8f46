package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

/** Stand-in for the AndroidRichEditor library's ListBullet tool item (not served by any registry). */
public class ARE_ToolItem_ListBullet extends ARE_ABS_ToolItem {

    public ARE_ToolItem_ListBullet() {
        super("\u2022");
    }

    @Override
    protected void apply() {
        styleParagraphs(new BulletSpan(), true, AREditText.NumberSpan.class);
    }
}
