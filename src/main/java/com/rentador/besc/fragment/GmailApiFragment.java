/*
 * Full-screen dialog where the user enters an email address and password, keeps them in shared
 * preferences, and can start a test send or move to the next step through listeners set by the
 * host. onCreateView inflates the layout, binds views and click handlers, fills the info text, and
 * then loads any saved values into the fields. Save and Test both run the same validation first.
 * Test then asks for a recipient address, and a valid one saves the fields, closes the screen,
 * stores that address and calls the test listener. The Next arrow closes the screen and calls the
 * next listener only when one is set.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.helper.OnNextClickListener;
import com.rentador.besc.helper.OnTestClickListener;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

/**
 * Holds the view references bound in findView and the two host callbacks, which stay null until
 * their setters are called.
 */
public class GmailApiFragment extends DialogFragment {
    private CustomTextView tvTitle;
    private AppCompatEditText edEmail;
    private AppCompatEditText edPassword;
    private CustomButton btnSave;
    private CustomButton btnTest;
    private CustomTextView tvInfo;
    private CustomTextView tvRemoveAds;
    private OnTestClickListener onTestClickListener;
    /**
     * Set through setOnNextClickListener; while it is null, tapping the Next arrow neither closes
     * the screen nor calls anything.
     */
    private OnNextClickListener onNextClickListener;

    /**
     * Takes no arguments, so the host must attach listeners with the two setters before the user
     * taps Test or Next.
     */
    public static GmailApiFragment newInstance() {
        return new GmailApiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView must run first so every field is bound before the info text, the Save handler
        // and the saved values are applied; setPredefined runs last and writes stored values over
        // the empty fields.
        View view = inflater.inflate(R.layout.fragment_gmail_api, container, false);
        findView(view);
        setBulletTextInfo();
        setListener();
        setPredefined();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only once the fragment's dialog is built, so the enter and exit
        // animation style is set here rather than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created; this theme makes it cover the whole
        // screen with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void setPredefined() {
        // A missing key reads as an empty string, so on a first run both fields show empty.
        String gmailAddress = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_ADDRESS, "");
        String gmailPassword = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_PASSWORD, "");
        edEmail.setText(gmailAddress);
        edPassword.setText(gmailPassword);
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input stops here, after checkValidation has shown its toast, and nothing
                // is written.
                if (!checkValidation()) {
                    return;
                }
                // The raw text is stored without trimming, so leading or trailing spaces are kept
                // in both values.
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.GMAIL_ADDRESS, edEmail.getText().toString());
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.GMAIL_PASSWORD, edPassword.getText().toString());
                Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                // save these details to local preferences
            }
        });
    }

    /**
     * Checks the email first and returns at the first failure, so at most one toast shows; for
     * example, an invalid address with an empty password reports only the address.
     */
    private boolean checkValidation() {
        String email = edEmail.getText().toString();
        String password = edPassword.getText().toString();
        if (!GeneralUtils.isValidEmail(email)){
            Toast.makeText(getContext(), "Email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any non-empty password passes, including one made only of spaces, since no trim is
        // applied.
        if (TextUtils.isEmpty(password)){
            Toast.makeText(getContext(), "Password can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void findView(View view) {
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvTitle = view.findViewById(R.id.tv_title);
        edEmail = view.findViewById(R.id.ed_email);
        edPassword = view.findViewById(R.id.ed_password);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvInfo = view.findViewById(R.id.tv_info);

        // The back arrow only closes the dialog, so edits not stored with Save are dropped.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the on-screen fields are validated. They are saved once a test address is
                // given, since the test reads the saved ones.
                if (!checkValidation()){
                    return;
                }
                showTestDialog();
            }
        });

        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the host starts its next step after this
                // screen has closed.
                if (onNextClickListener != null) {
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });
    }

    private void showTestDialog() {
        // The last address used for a test, or an empty string the first time, is prefilled into
        // the input.
        String savedTestMail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", savedTestMail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // With no test listener, confirming does nothing. Otherwise an invalid
                        // address gets a toast and this screen stays open for a retry. A valid one
                        // saves the fields, closes the screen and is stored.
                        if (onTestClickListener != null) {
                            String inputString = input.toString();
                            if (GeneralUtils.isValidEmail(inputString)) {
                                // performClick reruns the Save handler, which validates again,
                                // writes both fields and shows its toast, so the test then reads
                                // exactly the values on screen.
                                btnSave.performClick();
                                dismiss();
                                // Stored before onTestClick is called; the next test dialog
                                // prefills it.
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, inputString);
                                onTestClickListener.onTestClick();
                            } else {
                                Toast.makeText(getContext(), "Please enter a valid Email!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText("Test")
                .negativeText("Cancel")
                .show();
    }

    private void setBulletTextInfo() {
        // A clickable view with LinkMovementMethod lets the anchor tags in the text open when
        // tapped.
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        String htmlBullets = "&#8226; Easiest way to send 150 emails a day. <br/>" +
                "&#8226; No configuration needed. <br/>" +
                "&#8226; Your gmail address which you enter above will be your FROM email. <br/>" +
                "&#8226; Just email address & password works! <br/>" +
                "&#8226; Watch this <a href='https://www.youtube.com/watch?v=AFRqT3BR_e0'>video tutorial</a> to know how to enable less secure apps in your google account<br/>" +
                "&#8226; PLEASE <a href='https://myaccount.google.com/lesssecureapps'>ENABLE LESS SECURE APPS</a> IN YOUR GMAIL ACCOUNT INORDER TO SEND MAILS. You can refer above tutorial for it. <br/>";
        // fromHtml turns the &#8226; entities into bullets and the <br/> tags into line breaks.
        tvInfo.setText(Html.fromHtml(htmlBullets));
    }

    /**
     * Replaces any earlier listener; passing null makes confirming the test dialog do nothing.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    /**
     * Replaces any earlier listener; passing null makes the Next arrow inert.
     */
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
