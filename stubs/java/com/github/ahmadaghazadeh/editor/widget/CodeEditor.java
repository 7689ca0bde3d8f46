package com.github.ahmadaghazadeh.editor.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the ahmadaghazadeh CodeEditor library's CodeEditor view (not served by any registry): a
 * multi-line monospace EditText; no syntax highlighting.
 */
public class CodeEditor extends FrameLayout {

    private final EditText editText;
    private boolean syntaxHighlight;

    public CodeEditor(Context context) {
        this(context, null);
    }

    public CodeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setTypeface(Typeface.MONOSPACE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setSingleLine(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Kept only as a flag: this stand-in never highlights. */
    public void setSyntaxHighlight(boolean syntaxHighlight) {
        this.syntaxHighlight = syntaxHighlight;
    }

    /** Sets the text; the int (always 1 at the callers) is ignored. */
    public void setText(String text, int ignored) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }
}
