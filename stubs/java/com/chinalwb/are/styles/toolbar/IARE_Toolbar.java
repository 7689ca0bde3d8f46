package com.chinalwb.are.styles.toolbar;

import android.content.Intent;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

/** Stand-in for the AndroidRichEditor library's toolbar interface (not served by any registry). */
public interface IARE_Toolbar {

    void addToolbarItem(IARE_ToolItem item);

    /** The items added so far; AREditText.setToolbar links them to the editor. */
    List<IARE_ToolItem> getToolItems();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
