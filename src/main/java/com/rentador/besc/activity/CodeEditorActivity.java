/*
 * Shows a plain-text code editor for HTML, prefilled from the launching intent, and hands the
 * edited text back to the caller as an activity result tagged HTML_ADVANCED. Preview sends the
 * current text to WebViewActivity without leaving the editor. The TYPE extra picks the source:
 * TYPE_HTML_FILE reads a bundled asset, TYPE_MSG uses the DATA string directly, and any other
 * value, including the -1 default, leaves the editor empty.
 */
package com.rentador.besc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.an.customfontview.CustomButton;
import com.rentador.besc.R;
import com.rentador.besc.util.Constant;
import com.github.ahmadaghazadeh.editor.widget.CodeEditor;

import java.io.InputStream;

public class CodeEditorActivity extends AppCompatActivity {

    private CodeEditor codeEditor;
    private CustomButton btnSelect, btnPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_editor);

        codeEditor = findViewById(R.id.code_editor);
        btnSelect = findViewById(R.id.btn_select);
        btnPreview = findViewById(R.id.btn_preview);
        codeEditor.setSyntaxHighlight(false);
        setTextData();
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEditor.getText();
                // An empty editor keeps the screen open and shows a toast; otherwise the text
                // returns with RESULT_OK and the screen closes.
                if (!TextUtils.isEmpty(code)) {
                    Intent intent = new Intent();
                    intent.putExtra(Constant.HTML_MSG, code);
                    intent.putExtra(Constant.TYPE, Constant.HTML_ADVANCED);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(CodeEditorActivity.this, "Message can't be empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview passes the text as it is, even when empty, and this screen stays open
                // beneath the preview.
                Intent intent = new Intent(CodeEditorActivity.this, WebViewActivity.class);
                intent.putExtra(Constant.DATA, codeEditor.getText());
                intent.putExtra(Constant.TYPE, Constant.HTML_ADVANCED);
                startActivity(intent);
            }
        });
    }

    private void setTextData() {
        int type = getIntent().getIntExtra(Constant.TYPE, -1);
        if (type == Constant.TYPE_HTML_FILE) {
            try {
                // A failure here is printed and leaves the editor blank rather than closing the
                // screen.
                String filePath = getIntent().getStringExtra(Constant.DATA);

                if (!TextUtils.isEmpty(filePath)) {

                    String text = getHtmlText(filePath);
                    codeEditor.setText(text,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == Constant.TYPE_MSG) {
            try {
                String textHtml = getIntent().getStringExtra(Constant.DATA);

                if (!TextUtils.isEmpty(textHtml)) {
                    codeEditor.setText(textHtml,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getHtmlText(String filePath) {
        Log.d("FILE_PATHH", filePath);
        String text = "";
        try {
            // Only the file name after the last '/' is kept and looked up under
            // assets/html/advanced; for example "x/y/page.html" opens "html/advanced/page.html",
            // and a path with no '/' is used whole because lastIndexOf gives -1.
            InputStream ims = getAssets().open("html/advanced/" + filePath.substring(filePath.lastIndexOf("/") + 1));
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            // Decodes with the platform default charset; if opening or reading throws, the method
            // returns the empty string set above.
            text = new String(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
