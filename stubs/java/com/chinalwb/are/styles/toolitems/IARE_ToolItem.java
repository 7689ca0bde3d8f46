package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;

/** Stand-in for the AndroidRichEditor library's tool item interface (not served by any registry). */
public interface IARE_ToolItem {

    /** The item's button, placed in the toolbar. */
    View getView(Context context);

    /** The editor the item styles. */
    void setEditText(AREditText editText);
}
