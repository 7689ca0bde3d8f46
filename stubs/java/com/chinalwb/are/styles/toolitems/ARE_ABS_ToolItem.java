package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AndroidRichEditor library's tool items (not served by any registry), shared part: a
 * small text button that, on click, applies the item's style to the linked editor's selection.
 */
public abstract class ARE_ABS_ToolItem implements IARE_ToolItem {

    private final String label;
    protected AREditText editor;

    protected ARE_ABS_ToolItem(String label) {
        this.label = label;
    }

    /** Applies the style to the editor's selection; only called once an editor is linked. */
    protected abstract void apply();

    @Override
    public void setEditText(AREditText editText) {
        editor = editText;
    }

    @Override
    public View getView(Context context) {
        // Each call builds a new text button; the library's tool items instead show an icon image
        // and keep one view, which later calls return again.
        TextView button = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, 0, pad, 0);
        button.setGravity(Gravity.CENTER);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) apply();
            }
        });
        return button;
    }

    protected int selStart() {
        return Math.max(0, Math.min(editor.getSelectionStart(), editor.getSelectionEnd()));
    }

    protected int selEnd() {
        return Math.max(0, Math.max(editor.getSelectionStart(), editor.getSelectionEnd()));
    }

    /** Toggles a character style like {@code span} over the selection; at a bare cursor, for the text typed next. */
    protected void toggleChar(Object span) {
        Editable t = editor.getText();
        int s = selStart(), e = selEnd();
        List<Object> same = same(t, s, e, span);
        boolean on = false;
        for (Object o : same) {
            on |= t.getSpanStart(o) <= s && t.getSpanEnd(o) >= e;
        }
        if (on) {
            cut(t, same, s, e);
            return;
        }
        for (Object o : same) {
            s = Math.min(s, t.getSpanStart(o));
            e = Math.max(e, t.getSpanEnd(o));
            t.removeSpan(o);
        }
        t.setSpan(span, s, e, s == e ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Sets a paragraph style over the paragraphs of the selection, or (toggle) removes it if the first one has
     * it already; spans of the {@code others} kinds are removed there too.
     */
    protected void styleParagraphs(Object span, boolean toggle, Class<?>... others) {
        Editable t = editor.getText();
        int s = TextUtils.lastIndexOf(t, '\n', selStart() - 1) + 1;
        int e = TextUtils.indexOf(t, '\n', selEnd());
        e = e < 0 ? t.length() : e + 1;
        List<Object> same = same(t, s, e, span);
        boolean on = false;
        for (Object o : same) {
            int os = t.getSpanStart(o), oe = t.getSpanEnd(o);
            on |= toggle && os <= s && (oe > s || os == oe);
        }
        cut(t, same, s, e);
        for (Class<?> kind : others) {
            cut(t, new ArrayList<Object>(Arrays.asList(t.getSpans(s, e, kind))), s, e);
        }
        // an empty last line cannot hold a SPAN_PARAGRAPH span that grows as the user types
        if (!on) t.setSpan(span, s, e, s == e ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_PARAGRAPH);
    }

    /** Spans of the same kind (and the same StyleSpan style) as {@code span} touching [s, e). */
    private static List<Object> same(Spanned t, int s, int e, Object span) {
        List<Object> list = new ArrayList<>();
        for (Object o : t.getSpans(s, e, span.getClass())) {
            if (!(span instanceof StyleSpan) || ((StyleSpan) o).getStyle() == ((StyleSpan) span).getStyle()) {
                list.add(o);
            }
        }
        return list;
    }

    /** Removes the spans from [s, e), keeping their parts outside it. */
    protected static void cut(Editable t, List<Object> spans, int s, int e) {
        for (Object o : spans) {
            int os = t.getSpanStart(o), oe = t.getSpanEnd(o), flags = t.getSpanFlags(o);
            t.removeSpan(o);
            boolean paragraph = (flags & Spanned.SPAN_PARAGRAPH) == Spanned.SPAN_PARAGRAPH;
            if (os < s) t.setSpan(copy(o), os, s, paragraph ? flags : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (oe > e) t.setSpan(copy(o), e, oe, flags);
        }
    }

    private static Object copy(Object o) {
        if (o instanceof StyleSpan) return new StyleSpan(((StyleSpan) o).getStyle());
        if (o instanceof URLSpan) return new URLSpan(((URLSpan) o).getURL());
        if (o instanceof AlignmentSpan) return new AlignmentSpan.Standard(((AlignmentSpan) o).getAlignment());
        try {
            return o.getClass().getConstructor().newInstance();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
