package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;

/** Stand-in for the AndroidRichEditor library's Hr tool item (not served by any registry): inserts a rule line. */
public class ARE_ToolItem_Hr extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Hr() {
        super("HR");
    }

    @Override
    protected void apply() {
        Editable t = editor.getText();
        int s = selEnd();
        String before = s > 0 && t.charAt(s - 1) != '\n' ? "\n" : "";
        String after = s < t.length() && t.charAt(s) == '\n' ? "" : "\n";
        t.insert(s, before + AREditText.HR_CHAR + after);
        int p = s + before.length();
        t.setSpan(new AREditText.HrSpan(), p, p + 2, Spanned.SPAN_PARAGRAPH);
        editor.setSelection(p + 2);
    }
}
