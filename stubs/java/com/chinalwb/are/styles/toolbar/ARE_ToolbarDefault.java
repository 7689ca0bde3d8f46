package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndroidRichEditor library's ARE_ToolbarDefault (not served by any registry): a horizontal
 * scroller whose only child is a row holding one button per item.
 */
public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {

    private final List<IARE_ToolItem> items = new ArrayList<>();
    private final LinearLayout row;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addToolbarItem(IARE_ToolItem item) {
        items.add(item);
        row.addView(item.getView(getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public List<IARE_ToolItem> getToolItems() {
        return items;
    }

    /** No item starts an activity, so there is nothing to handle. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
