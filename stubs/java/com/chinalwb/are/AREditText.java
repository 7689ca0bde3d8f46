package com.chinalwb.are;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.util.AttributeSet;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import org.xml.sax.XMLReader;

/**
 * Stand-in for the AndroidRichEditor library's AREditText (not served by any registry): an EditText
 * styled by its toolbar's items. getHtml() writes the styled text as HTML, fromHtml() parses HTML into it.
 */
public class AREditText extends AppCompatEditText {

    /** Text of a horizontal-rule paragraph; the HrSpan over it draws the line. */
    public static final char HR_CHAR = '\u00A0';

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Links the toolbar's items to this editor. */
    public void setToolbar(IARE_Toolbar toolbar) {
        for (IARE_ToolItem item : toolbar.getToolItems()) {
            item.setEditText(this);
        }
    }

    /**
     * The content as "<html><body>...</body></html>". Consecutive lines share a p (joined by br), a blank line
     * ends it, so that parsing the result back (HtmlCompat, legacy mode) gives the same lines; list lines are
     * li in ol/ul, quoted lines go in a blockquote, rule lines are hr.
     */
    public String getHtml() {
        Editable t = getText();
        StringBuilder out = new StringBuilder("<html><body>");
        String box = null; // open container: ol, ul or blockquote
        String p = null; // style of the open p, null if none is open
        int len = t == null ? 0 : t.length();
        for (int i = 0, next; i < len; i = next + 1) {
            next = TextUtils.indexOf(t, '\n', i);
            if (next < 0) next = len;
            boolean hr = covering(t, i, HrSpan.class) != null;
            String want = hr ? null : covering(t, i, NumberSpan.class) != null ? "ol"
                    : covering(t, i, BulletSpan.class) != null ? "ul"
                    : covering(t, i, QuoteSpan.class) != null ? "blockquote" : null;
            boolean item = "ol".equals(want) || "ul".equals(want);
            String style = style(t, i);
            if (next == i && !hr && want == null) {
                // blank line: ends the open p; more blank lines outside containers are br
                if (p != null) out.append("</p>");
                else if (box == null) out.append("<br>");
                p = null;
                continue;
            }
            boolean sameBox = want == null ? box == null : want.equals(box);
            if (p != null && (hr || item || !sameBox || !p.equals(style))) {
                out.append("</p>");
                p = null;
            }
            if (!sameBox) {
                if (box != null) out.append("</").append(box).append('>');
                if (want != null) out.append('<').append(want).append('>');
                box = want;
            }
            if (hr) {
                out.append("<hr>");
            } else if (item) {
                out.append("<li").append(style).append('>').append(inline(t, i, next)).append("</li>");
            } else if (p != null) {
                out.append("<br>").append(inline(t, i, next));
            } else {
                out.append("<p").append(style).append('>').append(inline(t, i, next));
                p = style;
            }
        }
        if (p != null) out.append("</p>");
        if (box != null) out.append("</").append(box).append('>');
        return out.append("</body></html>").toString();
    }

    /** Replaces the content with the HTML parsed into styled text (also reads back ol and hr). */
    public void fromHtml(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, new Html.TagHandler() {
            private int olStart = -1;

            @Override
            public void handleTag(boolean opening, String tag, Editable out, XMLReader reader) {
                if (opening && tag.equalsIgnoreCase("hr")) {
                    if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append('\n');
                    int p = out.length();
                    out.append(HR_CHAR).append('\n');
                    out.setSpan(new HrSpan(), p, p + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (tag.equalsIgnoreCase("ol")) {
                    if (opening) {
                        olStart = out.length();
                    } else if (olStart >= 0) {
                        // the platform made bullets of the li items: number them instead
                        for (BulletSpan b : out.getSpans(olStart, out.length(), BulletSpan.class)) {
                            int s = out.getSpanStart(b), e = out.getSpanEnd(b);
                            out.removeSpan(b);
                            out.setSpan(new NumberSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        olStart = -1;
                    }
                }
            }
        }));
    }

    /** The span of that kind over the character at {@code at}, or null. */
    public static <T> T covering(Spanned t, int at, Class<T> kind) {
        T found = null;
        for (T span : t.getSpans(at, at, kind)) {
            if (t.getSpanStart(span) <= at && t.getSpanEnd(span) > at) found = span;
        }
        return found;
    }

    private static String style(Spanned t, int i) {
        AlignmentSpan a = covering(t, i, AlignmentSpan.class);
        if (a == null) return "";
        Layout.Alignment al = a.getAlignment();
        return al == Layout.Alignment.ALIGN_CENTER ? " style=\"text-align:center;\""
                : al == Layout.Alignment.ALIGN_OPPOSITE ? " style=\"text-align:end;\"" : " style=\"text-align:start;\"";
    }

    /** Inline HTML of one line, written by the platform's Html.toHtml without the paragraph spans. */
    private static String inline(Spanned t, int start, int end) {
        SpannableStringBuilder line = new SpannableStringBuilder(t, start, end);
        for (ParagraphStyle p : line.getSpans(0, line.length(), ParagraphStyle.class)) {
            line.removeSpan(p);
        }
        String h = Html.toHtml(line, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        int a = h.indexOf('>'), b = h.lastIndexOf("</p>");
        return h.startsWith("<p") && b > a ? h.substring(a + 1, b) : "";
    }

    /** Numbered list item; draws its number (its place in the run of numbered lines) in the margin. */
    public static class NumberSpan implements LeadingMarginSpan {
        @Override
        public int getLeadingMargin(boolean first) {
            return 60;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (!first || !(text instanceof Spanned)) return;
            Spanned s = (Spanned) text;
            int n = 1;
            for (int q = start - 1; q >= 0; ) {
                int ps = TextUtils.lastIndexOf(s, '\n', q - 1) + 1;
                if (covering(s, ps, NumberSpan.class) == null) break;
                n++;
                q = ps - 1;
            }
            c.drawText(n + ".", dir > 0 ? x + 10 : x - 50, baseline, p);
        }
    }

    /** Horizontal rule: a line across its paragraph. */
    public static class HrSpan implements LineBackgroundSpan {
        @Override
        public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                                   CharSequence text, int start, int end, int lineNumber) {
            int color = p.getColor();
            p.setColor(0xFF999999);
            c.drawRect(left, (top + bottom) / 2 - 1, right, (top + bottom) / 2 + 1, p);
            p.setColor(color);
        }
    }
}
