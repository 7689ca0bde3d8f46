package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

/** Stand-in for the AndroidRichEditor library's Quote tool item (not served by any registry). */
public class ARE_ToolItem_Quote extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Quote() {
        super("Quote");
    }

    @Override
    protected void apply() {
        styleParagraphs(new QuoteSpan(), true);
    }
}
