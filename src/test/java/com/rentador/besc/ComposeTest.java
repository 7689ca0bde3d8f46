/*
 * Drives the message slide of WizardActivity the way a user would and checks how each route fills
 * the subject and body. setUp launches the wizard, moves to slide 2 and keeps the
 * MessageFragment's view in slide. Each test then works through that view or the Message Options
 * dialog, opens the started editor or picker with open, acts in it, and hands its result back with
 * giveBack so the slide's result handling runs. The rules section feeds results in directly to pin
 * down how the returned TYPE decides between rendered HTML and raw source.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.chinalwb.are.AREditText;
import com.github.ahmadaghazadeh.editor.widget.CodeEditor;
import com.google.gson.Gson;
import com.rentador.besc.activity.CodeEditorActivity;
import com.rentador.besc.activity.HtmlEditorActivity;
import com.rentador.besc.activity.WebViewActivity;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.fragment.AdvancedHtmlTemplateFragment;
import com.rentador.besc.fragment.HtmlTemplateFragment;
import com.rentador.besc.fragment.MessageFragment;
import com.rentador.besc.fragment.SavedMessageFragment;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import droidninja.filepicker.FilePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * Toast text shown when an editor is asked to copy or return an empty message.
     */
    private static final String EMPTY = "Message can't be empty!";
    private WizardActivity wizard;
    private View slide;

    @Before
    public void setUp() {
        wizard = TestSupport.launch(true);
        // The fragment list is searched after the switch so that slide points at the view actually
        // shown; with no MessageFragment attached, slide stays null and every test fails on it.
        wizard.goToSlide(2);
        TestSupport.idle();
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) slide = f.getView();
        }
    }

    // ---- shared steps ----

    private AREditText body() {
        return slide.findViewById(R.id.ed_body_text);
    }

    private String bodyText() {
        return body().getText().toString().trim();
    }

    /** A tap on the body box; returns the editor it starts for a result. */
    private IntentForResult tapBody() {
        // A down and an up at the same point, 10 ms apart, make a tap rather than a drag or a long
        // press. The return value is null if the tap started nothing.
        body().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        body().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.idle();
        return shadowOf(wizard).getNextStartedActivityForResult();
    }

    /** Message Options (after the interstitial stand-in reports no ad), then the item with this label. */
    private void option(String label) {
        TestSupport.click(wizard, R.id.mi_button_cta);
        // The label must match exactly, so an item whose text only contains the same words is not
        // picked.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true).performClick();
        TestSupport.idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // When the intent targets another screen, this fails with both class names before anything
        // is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands what the finished screen set as its result back to the wizard, as the system does. */
    private void giveBack(IntentForResult started, Activity finished) {
        assertTrue(finished.isFinishing());
        // Feeds the code and intent that the finished screen set into the wizard's
        // onActivityResult path.
        shadowOf(wizard).receiveResult(started.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        TestSupport.idle();
    }

    /** The first TextView under root whose text is (or, not exact, contains) s. */
    private static TextView find(View root, String s, boolean exact) {
        // Searches depth-first, parent before children, so the first match in layout order wins.
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (exact ? t.equals(s) : t.contains(s)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), s, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of a template or saved-message screen, once it holds its n rows. */
    private static RecyclerView rows(Fragment screen, final int n) throws Exception {
        final RecyclerView list = screen.getView().findViewById(R.id.recycler_view);
        // The count is polled until it equals n, because the rows may not be there when the screen
        // first shows.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
        return list;
    }

    /** Row i, scrolled into view (a rendered template can fill the screen). */
    private static View rowAt(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // row is scrolled in and the layout settled first.
        list.scrollToPosition(i);
        TestSupport.idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Matches on contained text, then fetches row i again so the caller gets the view
            // bound while that row is in view.
            if (find(rowAt(list, i), text, false) != null) return rowAt(list, i);
        }
        throw new AssertionError("no row with " + text);
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) wizard.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // ---- jobs ----

    @Test
    public void tappingTheBodyEditsItInTheHtmlEditorAndTheResultFillsTheBody() {
        // In Text mode too, the result comes back whole (the slide switches to HTML).
        TestSupport.click(slide, R.id.rb_text);
        ((EditText) slide.findViewById(R.id.ed_subject)).setText("News");
        body().setText("Hello world");
        IntentForResult started = tapBody();
        // A request started from a fragment carries the fragment's index in the upper 16 bits, so
        // only the lower 16 are compared with RC_HTML_MSG.
        assertEquals(WizardActivity.RC_HTML_MSG, started.requestCode & 0xffff);
        // TYPE_MSG tells the editor that its text is the slide's own body.
        assertEquals(Constant.TYPE_MSG, started.intent.getIntExtra(Constant.TYPE, -1));

        HtmlEditorActivity editor = open(HtmlEditorActivity.class, started.intent);
        AREditText text = editor.findViewById(R.id.arEditText);
        assertEquals("Hello world", text.getText().toString().trim());
        // Characters 0 to 5 are "Hello", so the toolbar's B button bolds just that word, which
        // gives <b>Hello</b> world below.
        text.setSelection(0, 5);
        find(editor.findViewById(R.id.areToolbar), "B", true).performClick();
        editor.findViewById(R.id.btn_select).performClick();
        // The editor answers HTML_REGULAR here, and that result is what switches the slide from
        // Text to HTML, as the last check shows.
        assertEquals(Constant.HTML_REGULAR, shadowOf(editor).getResultIntent().getIntExtra(Constant.TYPE, -1));

        giveBack(started, editor);
        assertEquals("Hello world", bodyText());
        assertTrue(body().getHtml(), body().getHtml().contains("<b>Hello</b> world"));
        assertTrue(((RadioButton) slide.findViewById(R.id.rb_html)).isChecked());
    }

    @Test
    public void textHtmlChoicePasteAndDuplicateSwitchWorkOnTheSlide() {
        // Either choice starts the body over.
        body().setText("draft");
        // Choosing Text or HTML clears what was typed, whichever mode was active before.
        TestSupport.click(slide, R.id.rb_text);
        assertEquals("", bodyText());
        body().setText("draft");
        TestSupport.click(slide, R.id.rb_html);
        assertEquals("", bodyText());

        // Paste takes HTML text from the clipboard; anything else is refused with a toast.
        clipboard().setPrimaryClip(ClipData.newPlainText("html", "<p>Hi <b>all</b></p>"));
        TestSupport.click(slide, R.id.tv_paste);
        // A plain-text clip holding markup is read as HTML: the visible text drops the tags, while
        // getHtml keeps the bold.
        assertEquals("Hi all", bodyText());
        assertTrue(body().getHtml().contains("<b>all</b>"));
        // An intent clip carries no text, so paste shows the generic error toast and leaves the
        // body empty.
        clipboard().setPrimaryClip(ClipData.newIntent("link", new Intent(Intent.ACTION_VIEW)));
        TestSupport.click(slide, R.id.tv_paste);
        assertEquals(wizard.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("", bodyText());

        // The switch turns on only after its dialog says Yes; the choice is stored.
        CheckBox duplicate = slide.findViewById(R.id.cb_duplicate);
        TestSupport.click(slide, R.id.cb_duplicate);
        assertEquals("Duplicate Emails", TestSupport.latestMaterialDialog().getTitleView().getText().toString());
        assertFalse(duplicate.isChecked());
        TestSupport.press(DialogAction.NEGATIVE);
        assertFalse(duplicate.isChecked());
        // Reading with default true and getting false proves that a false value was written, not
        // merely left unset.
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_DUPLICATE_PREVENT, true));
        TestSupport.click(slide, R.id.cb_duplicate);
        TestSupport.press(DialogAction.POSITIVE);
        assertTrue(duplicate.isChecked());
        // Default false is used here for the same reason: true can only come from a stored value.
        assertTrue(TestSupport.prefs().getBooleanValue(Constant.IS_DUPLICATE_PREVENT, false));
        // A third click turns the switch off and stores false again.
        TestSupport.click(slide, R.id.cb_duplicate);
        assertFalse(duplicate.isChecked());
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_DUPLICATE_PREVENT, true));
    }

    @Test
    public void optionsEditorStylesCopiesAndReturnsItsHtmlToTheBody() {
        option("Editor");
        IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        // Compared unmasked, because this editor is started by the activity from the options
        // dialog rather than by a fragment.
        assertEquals(WizardActivity.RC_HTML_MSG, started.requestCode);
        HtmlEditorActivity editor = open(HtmlEditorActivity.class, started.intent);
        AREditText text = editor.findViewById(R.id.arEditText);
        assertEquals("", text.getText().toString());
        // Copying from an empty editor only shows the EMPTY toast, and the clipboard gets no clip.
        editor.findViewById(R.id.btn_copy).performClick();
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());

        text.setText("Big news");
        // Characters 4 to 8 of "Big news" are "news", so italic wraps only that word.
        text.setSelection(4, 8);
        find(editor.findViewById(R.id.areToolbar), "I", true).performClick();
        editor.findViewById(R.id.btn_copy).performClick();
        assertEquals("HTML copied, you can paste it and use it!", ShadowToast.getTextOfLatestToast());
        String copied = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
        // The clip is exactly the editor's own HTML, with no extra wrapping.
        assertEquals(text.getHtml(), copied);
        assertTrue(copied, copied.contains("Big <i>news</i>"));

        editor.findViewById(R.id.btn_select).performClick();
        giveBack(started, editor);
        assertEquals("Big news", bodyText());
        assertTrue(body().getHtml().contains("Big <i>news</i>"));
    }

    /** Opens the picker and closes it at once; its loader still ends, without the screen. */
    private <T extends DialogFragment> void openAndCloseAtOnce(String label, Class<T> cls) throws Exception {
        option(label);
        // The list is captured before closing, because shownDialog finds nothing afterwards and
        // the wait still has to read the detached adapter.
        View screen = TestSupport.shownDialog(wizard, cls).getView();
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestSupport.click(screen, R.id.iv_back);
        assertNull(TestSupport.shownDialog(wizard, cls));
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void regularTemplateChosenIsEditedAndSelectedIntoTheBody() throws Exception {
        // Opening and closing once first makes the real open below start after a loader that
        // finished without a screen.
        openAndCloseAtOnce("Regular Templates", HtmlTemplateFragment.class);
        option("Regular Templates");
        HtmlTemplateFragment screen = TestSupport.shownDialog(wizard, HtmlTemplateFragment.class);
        RecyclerView list = rows(screen, 2);
        View chosen = row(list, "Important Announcement");
        // Rows show the rendered template, so the row text carries no tags.
        assertFalse("shown rendered", find(chosen, "Important Announcement", false).getText().toString().contains("<"));
        chosen.performClick();
        // A second tap before the rows are laid out again is dropped.
        chosen.performClick();
        TestSupport.click(screen.getView(), R.id.btn_select);

        IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(WizardActivity.RC_HTML_MSG, started.requestCode);
        // TYPE_HTML_FILE tells the editor that its text comes from a template file.
        assertEquals(Constant.TYPE_HTML_FILE, started.intent.getIntExtra(Constant.TYPE, -1));
        HtmlEditorActivity editor = open(HtmlEditorActivity.class, started.intent);
        AREditText text = editor.findViewById(R.id.arEditText);
        assertTrue(text.getText().toString().startsWith("Important Announcement"));
        editor.findViewById(R.id.btn_select).performClick();

        giveBack(started, editor);
        assertTrue(bodyText().startsWith("Important Announcement"));
        // The template's bold part survives the editor and the return, so the body holds HTML, not
        // flattened text.
        assertTrue(body().getHtml().contains("<b>closed on Friday</b>"));
    }

    @Test
    public void advancedTemplateChosenOpensInTheCodeEditorPreviewsAndFillsTheBody() throws Exception {
        openAndCloseAtOnce("Advanced Templates", AdvancedHtmlTemplateFragment.class);
        option("Advanced Templates");
        AdvancedHtmlTemplateFragment screen = TestSupport.shownDialog(wizard, AdvancedHtmlTemplateFragment.class);
        RecyclerView list = rows(screen, 2);
        View chosen = null;
        for (int i = 0; i < 2; i++) {
            WebView web = rowAt(list, i).findViewById(R.id.myWebView);
            // The row order is not fixed, so the welcome template is found by the URL its preview
            // loaded.
            if (shadowOf(web).getLastLoadedUrl().endsWith("html/advanced/welcome.html")) chosen = rowAt(list, i);
        }
        // Scrolling inside the page selects nothing; a second tap before the next layout is dropped.
        View page = chosen.findViewById(R.id.myWebView);
        // Down at y 200, a move to 100 and an up at 20 make a drag of 180 pixels, so the page
        // scrolls and the row's button stays unchecked.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 20, 0));
        assertFalse(((RadioButton) chosen.findViewById(R.id.cb_select)).isChecked());
        chosen.performClick();
        chosen.performClick();
        TestSupport.click(screen.getView(), R.id.btn_select);

        IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(WizardActivity.RC_HTML_MSG, started.requestCode);
        // Advanced templates open in the code editor with their full source, starting with the
        // doctype.
        CodeEditorActivity editor = open(CodeEditorActivity.class, started.intent);
        String source = ((CodeEditor) editor.findViewById(R.id.code_editor)).getText();
        assertTrue(source.startsWith("<!DOCTYPE html>") && source.contains("<title>Welcome</title>"));

        editor.findViewById(R.id.btn_preview).performClick();
        // Preview is a plain start, not one for a result, and its page must show exactly the
        // editor's source.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        WebViewActivity web = open(WebViewActivity.class, preview);
        // Loaded as UTF-8 text, so the '#' of its colors is kept.
        assertEquals(source, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        assertEquals("UTF-8", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().encoding);

        editor.findViewById(R.id.btn_select).performClick();
        assertEquals(Constant.HTML_ADVANCED, shadowOf(editor).getResultIntent().getIntExtra(Constant.TYPE, -1));
        giveBack(started, editor);
        // Compared untrimmed, because the body holds the source character for character.
        assertEquals(source, body().getText().toString());
    }

    @Test
    public void savedMessageChosenFillsSubjectAndBody() throws Exception {
        SavedMessage sale = new SavedMessage();
        sale.setTitle("Spring sale");
        sale.setDescription("<p>Big <b>sale</b></p>");
        sale.setMsgType(Constant.HTML_REGULAR);
        SavedMessage launch = new SavedMessage();
        launch.setTitle("Launch");
        launch.setDescription("<div>Launch day</div>");
        launch.setMsgType(Constant.HTML_ADVANCED);
        // Saved messages are read from preferences as a Gson JSON list, so writing the list before
        // opening the dialog gives it exactly these two rows.
        TestSupport.prefs().setValue(Constant.SAVED_MESSAGES, new Gson().toJson(Arrays.asList(sale, launch)));

        option("Saved Messages");
        SavedMessageFragment screen = TestSupport.shownDialog(wizard, SavedMessageFragment.class);
        RecyclerView list = rows(screen, 2);
        View chosen = row(list, "Launch");
        chosen.performClick();
        // A second tap before the rows are laid out again is dropped.
        chosen.performClick();
        TestSupport.click(screen.getView(), R.id.btn_select);

        // The chosen saved message's title becomes the subject.
        assertEquals("Launch", ((EditText) slide.findViewById(R.id.ed_subject)).getText().toString());
        // Saved as an advanced (source) message, so the body holds the source as written.
        assertEquals("<div>Launch day</div>", body().getText().toString());
    }

    @Test
    public void htmlFilePickedBecomesTheBody() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // One HTML file sits in a subfolder and one .htm file at the top, plus a .txt file that
        // must not be listed.
        write(new File(storage, "mail/offer.html"), "<p>Offer <b>today</b></p>\n");
        write(new File(storage, "old.htm"), "<p>Old</p>");
        write(new File(storage, "notes.txt"), "not html");

        option("Select HTML File");
        IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        FilePickerActivity picker = open(FilePickerActivity.class, started.intent);
        ListView files = listIn(picker.findViewById(android.R.id.content));
        // Only the .html and .htm files are listed, the subfolder's file first, so position 0 is
        // offer.html.
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("offer.html", files.getAdapter().getItem(0));
        assertEquals("old.htm", files.getAdapter().getItem(1));
        // A null view at position 0 is enough to pick the first entry.
        files.performItemClick(null, 0, 0);

        giveBack(started, picker);
        // The picked file is read and rendered: the tags drop from the visible text, and the bold
        // stays in the HTML.
        assertEquals("Offer today", bodyText());
        assertTrue(body().getHtml().contains("<b>today</b>"));
    }

    private static ListView listIn(View root) {
        if (root instanceof ListView) return (ListView) root;
        // Searches depth-first like find; the loop condition also stops at leaves that are not
        // ViewGroups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void write(File file, String text) throws Exception {
        // Creates folders such as mail/ first so that the writer can open the file.
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    // ---- rules ----

    @Test
    public void bodyTypeSentBackDecidesHowTheBodyIsReadAndEmptySourceIsRefused() {
        String html = "<p>Hi <b>there</b></p>";
        IntentForResult started = tapBody();
        // The result is fed in directly, without running an editor, so only the slide's handling
        // of TYPE is tested.
        shadowOf(wizard).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Constant.HTML_MSG, html).putExtra(Constant.TYPE, Constant.HTML_ADVANCED));
        TestSupport.idle();
        // HTML_ADVANCED: the body is the source itself and goes back to the code editor as it is.
        assertEquals(html, body().getText().toString());
        started = tapBody();
        // The source goes out unchanged in DATA, so a round trip through the code editor loses
        // nothing.
        assertEquals(html, started.intent.getStringExtra(Constant.DATA));
        CodeEditorActivity code = open(CodeEditorActivity.class, started.intent);
        assertEquals(html, ((CodeEditor) code.findViewById(R.id.code_editor)).getText());

        // An emptied code editor is refused.
        ((CodeEditor) code.findViewById(R.id.code_editor)).setText("", 1);
        code.findViewById(R.id.btn_select).performClick();
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        // A refused select keeps the editor open, so no result reaches the wizard.
        assertFalse(code.isFinishing());

        // HTML_REGULAR: the same text is rendered, and the body is read back as the editor's HTML.
        shadowOf(wizard).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Constant.HTML_MSG, html).putExtra(Constant.TYPE, Constant.HTML_REGULAR));
        TestSupport.idle();
        // The same started intent was reused with only TYPE changed, and rendering drops the tags
        // from the visible text.
        assertEquals("Hi there", bodyText());
        started = tapBody();
        assertEquals(HtmlEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(body().getHtml(), started.intent.getStringExtra(Constant.DATA));
        // The editor's HTML wraps the markup in html and body tags, so DATA is not the text that
        // came in.
        assertTrue(body().getHtml().startsWith("<html><body><p>Hi <b>there</b>"));
    }
}
