/*
 * Provides a rich-text editor whose formatting toolbar produces HTML, prefilled from the launching
 * intent, with actions to copy the HTML to the clipboard or return it to the caller tagged
 * HTML_REGULAR. onCreate inflates the layout and calls findViews, which links the toolbar to the
 * editor, loads the initial text, sets up the toolbar scroll arrow and registers the button
 * listeners, in that order. Every activity result this screen receives is forwarded to the toolbar
 * through onActivityResult.
 */
package com.rentador.besc.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.HtmlCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.an.customfontview.CustomButton;
import com.rentador.besc.R;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;

import java.io.InputStream;

public class HtmlEditorActivity extends AppCompatActivity {


    private CustomButton btnCopy, btnSelect;


    /**
     * Convenience launcher that starts the editor without a TYPE extra, so setTextData finds -1
     * and the editor opens empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HtmlEditorActivity.class);
        context.startActivity(starter);
    }

    private AREditText mEditText;

    private IARE_Toolbar mToolbar;
    private OnMessageAction onMessageAction;
    /**
     * textHtml and filePath keep the DATA extra read in setTextData; only one of them is set,
     * depending on the TYPE extra.
     */
    private String textHtml;
    private String filePath;
    /**
     * True when the toolbar is scrolled to its right end; read by the arrow's click handler to
     * choose the scroll direction.
     */
    private boolean scrollerAtEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_editor);

        findViews();
    }

    private void findViews() {

        mToolbar = findViewById(R.id.areToolbar);
        btnCopy = findViewById(R.id.btn_copy);
        btnSelect = findViewById(R.id.btn_select);

        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBulletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link linkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscriptItem = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscriptItem = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft alignmentLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignmentCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignmentRightItem = new ARE_ToolItem_AlignmentRight();

        mToolbar.addToolbarItem(boldItem);
        mToolbar.addToolbarItem(italicItem);
        mToolbar.addToolbarItem(underlineItem);
        mToolbar.addToolbarItem(strikethroughItem);

        mToolbar.addToolbarItem(alignmentLeftItem);
        mToolbar.addToolbarItem(alignmentCenterItem);
        mToolbar.addToolbarItem(alignmentRightItem);

        mToolbar.addToolbarItem(quoteItem);
        mToolbar.addToolbarItem(listNumberItem);
        mToolbar.addToolbarItem(listBulletItem);

        mToolbar.addToolbarItem(hrItem);
        mToolbar.addToolbarItem(linkItem);

        mToolbar.addToolbarItem(subscriptItem);
        mToolbar.addToolbarItem(superscriptItem);

        mEditText = findViewById(R.id.arEditText);
        // The editor is linked to the toolbar before any text is loaded, so setTextData below runs
        // against a fully configured editor.
        mEditText.setToolbar(mToolbar);

        setTextData();
        initToolbarArrow();

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mEditText.getHtml();
                // Besides null or empty text, the bare wrapper string is refused, compared
                // case-insensitively, so a document with no body content is not copied.
                if (!TextUtils.isEmpty(code) && !code.equalsIgnoreCase("<html><body></body></html>")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clip is plain text labelled with Constant.HTML, so pasting yields the
                    // raw markup.
                    ClipData clip = ClipData.newPlainText(Constant.HTML, code);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(HtmlEditorActivity.this, "HTML copied, you can paste it and use it!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HtmlEditorActivity.this, "Message can't be empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mEditText.getHtml();
                // Unlike Copy, only null or empty text is refused here; the HTML goes back with
                // RESULT_OK and the screen closes.
                if (!TextUtils.isEmpty(code)) {
                    Intent intent = new Intent();
                    intent.putExtra(Constant.HTML_MSG, code);
                    intent.putExtra(Constant.TYPE, Constant.HTML_REGULAR);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(HtmlEditorActivity.this, "Message can't be empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlEditorActivity.this.finish();
            }
        });
        findViewById(R.id.tv_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralUtils.showPaymentDialogForAds(HtmlEditorActivity.this);
            }
        });
    }

    private void setTextData() {
        // A missing TYPE extra gives -1, which matches neither branch and leaves the editor empty.
        int type = getIntent().getIntExtra(Constant.TYPE, -1);
        if (type == Constant.TYPE_HTML_FILE) {
            try {
                filePath = getIntent().getStringExtra(Constant.DATA);

                if (!TextUtils.isEmpty(filePath)) {

                    String text = getHtmlText(filePath);
                    // The asset's HTML is converted to styled text in legacy mode before it is
                    // shown, so the editor displays formatting rather than tags.
                    mEditText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == Constant.TYPE_MSG) {
            try {
                // TYPE_MSG takes the HTML string straight from the DATA extra instead of reading
                // an asset.
                textHtml = getIntent().getStringExtra(Constant.DATA);

                if (!TextUtils.isEmpty(textHtml)) {
                    mEditText.setText(HtmlCompat.fromHtml(textHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initToolbarArrow() {
        final ImageView arrow = findViewById(R.id.arrow);

        // The scroll listener is registered only when the toolbar is the default implementation,
        // since it reads that view's scroll position and first child.
        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {

                            // Compares the right edge of the visible area with the content width;
                            // for example, with content 1200 px wide and a 400 px toolbar, scrollX
                            // 500 gives 900, below 1200, so the forward arrow shows, while scrollX
                            // 800 gives 1200 and flips to the back arrow with scrollerAtEnd true.
                            int maxScrollWidth = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                            int currentScrollEndX = ((ARE_ToolbarDefault) mToolbar).getScrollX() +
                                    ((ARE_ToolbarDefault) mToolbar).getWidth();

                            if (currentScrollEndX < maxScrollWidth) {
                                arrow.setImageResource(R.drawable.ic_arrow);
                                scrollerAtEnd = false;
                            } else {
                                arrow.setImageResource(R.drawable.ic_back_arrow);
                                scrollerAtEnd = true;
                            }
                        }
                    });
        }

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the end, scrolls left by the largest int so the distance covers any toolbar
                // width; otherwise scrolls right by the whole content width. The flag is flipped
                // at once, and the scroll listener then resets it from the real position.
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    int moveByX = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(moveByX, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }

    private String getHtmlText(String filePath) {
        Log.d("FILE_PATHH", filePath);
        String text = "";
        try {
            // Keeps only the file name after the last '/' and reads it from assets/html/regular;
            // for example "a/b/page.html" becomes "html/regular/page.html", and a name with no '/'
            // is used whole.
            InputStream ims = getAssets().open("html/regular/" + filePath.substring(filePath.lastIndexOf("/") + 1));
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            // Decodes with the platform default charset; any failure leaves the empty string,
            // which the caller then shows as an empty editor.
            text = new String(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the toolbar, and this class handles no request
        // code itself.
        mToolbar.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnMessageAction {
        public void onCopy(String text);

        public void onSelect(String text);
    }
}
