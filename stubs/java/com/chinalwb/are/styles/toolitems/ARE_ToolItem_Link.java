package com.chinalwb.are.styles.toolitems;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the AndroidRichEditor library's Link tool item (not served by any registry): asks a URL and links
 * the selection to it (at a bare cursor, inserts the URL as the link text); an empty URL removes the link.
 */
public class ARE_ToolItem_Link extends ARE_ABS_ToolItem {

    public ARE_ToolItem_Link() {
        super("Link");
    }

    @Override
    protected void apply() {
        final int s = selStart(), e = selEnd();
        final EditText input = new EditText(editor.getContext());
        input.setHint("https://");
        new AlertDialog.Builder(editor.getContext())
                .setTitle("Link")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        link(input.getText().toString().trim(), s, e);
                    }
                })
                .show();
    }

    private void link(String url, int s, int e) {
        Editable t = editor.getText();
        if (s > t.length() || e > t.length()) return;
        if (!url.isEmpty() && !url.contains(":")) url = "http://" + url;
        if (s == e) {
            if (url.isEmpty()) return;
            t.insert(s, url);
            e = s + url.length();
        }
        cut(t, new ArrayList<Object>(Arrays.asList(t.getSpans(s, e, URLSpan.class))), s, e);
        if (!url.isEmpty()) t.setSpan(new URLSpan(url), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
