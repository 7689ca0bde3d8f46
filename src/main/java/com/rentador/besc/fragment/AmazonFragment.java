/*
 * Lets the user enter SMTP login details (username, password, sender address, host), keep them in
 * shared preferences, and hand off to a test send or the next screen. onCreate sets a full-screen
 * style. onCreateView binds the views, fills the info text, wires the save button and prefills the
 * fields from stored values. Saving and testing share one validation. A test first re-runs save
 * through a button click and stores the test address, so the test listener can read everything
 * from preferences. Both outside listeners are optional and fire only when set.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class AmazonFragment extends DialogFragment {
    private CustomTextView tvRemoveAds, tvTitle, tvInfo;
    private CustomButton btnSave, btnTest;
    private AppCompatEditText edUsername, edPassword, edFromEmail, edHost;
    /**
     * Both stay null until their setter is called. Each handler checks for null, so without them
     * the next arrow and the test dialog's input do nothing.
     */
    private OnNextClickListener onNextClickListener;
    private OnTestClickListener onTestClickListener;

    /**
     * Takes no arguments; every value the screen shows comes from shared preferences in
     * setPredefined.
     */
    public static AmazonFragment newInstance() {
        return new AmazonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_amazon_smtp, container, false);
        // findView has to run first, because the info text, the save listener and the prefill all
        // dereference fields it assigns.
        findView(v);
        setBulletTextInfo();
        setListener();
        setPredefined();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a full-screen, no-title theme makes the dialog cover the whole screen
        // rather than float.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void setPredefined() {
        // Each key falls back to an empty string, so a first visit shows four empty fields, and
        // checkValidation rejects a save until they are filled.
        String username = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.AMAZON_USERNAME, "");
        String password = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.AMAZON_PASSWORD, "");
        String fromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.AMAZON_FROM_EMAIL, "");
        String host = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.AMAZON_HOST_NAME, "");

        edUsername.setText(username);
        edPassword.setText(password);
        edFromEmail.setText(fromEmail);
        edHost.setText(host);
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written unless all four checks pass. The values go in exactly as
                // typed, with no trimming, one preference write per field.
                if (checkValidation()) {
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.AMAZON_USERNAME, edUsername.getText().toString());
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.AMAZON_PASSWORD, edPassword.getText().toString());
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.AMAZON_FROM_EMAIL, edFromEmail.getText().toString());
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.AMAZON_HOST_NAME, edHost.getText().toString());

                    // The toast follows the fourth write, so it also appears when this click is
                    // triggered from the test dialog.
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT)
                            .show();

                }
            }
        });
    }

    /**
     * Checks run in a fixed order: username, host, password, sender address. The first failure
     * shows its own toast and returns false, so the user sees one message at a time. Example: with
     * username and host both empty, only the username toast appears. The empty checks test length
     * only, so a password of three spaces passes.
     */
    private boolean checkValidation() {
        String userName = edUsername.getText().toString();
        String password = edPassword.getText().toString();
        String fromEmail = edFromEmail.getText().toString();
        String host = edHost.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(getContext(), "Username can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            Toast.makeText(getContext(), "Host can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "Password can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The sender address is checked with GeneralUtils.isValidEmail, not with this class's own
        // static isValidEmail.
        if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(), "Email is not valid!", Toast.LENGTH_SHORT).show();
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
        edUsername = view.findViewById(R.id.ed_username);
        edPassword = view.findViewById(R.id.ed_password);
        edFromEmail = view.findViewById(R.id.ed_from_email);
        edHost = view.findViewById(R.id.ed_host);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvInfo = view.findViewById(R.id.tv_info);

        // The back arrow only dismisses; typed values that were not saved are not kept in
        // preferences.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test uses the same checks as save. The fields are saved once a test address
                // is given, since the test listener reads the stored values.
                if (checkValidation()) {
                    showTestDialog();
                }
            }
        });

        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a next listener the arrow does nothing, not even close. With one, the
                // screen closes first and the callback runs after.
                if (onNextClickListener != null) {
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });
    }

    private void showTestDialog() {
        // Prefills the input with the last stored test address, which is empty on first use; the
        // false argument to input disallows empty input.
        String userEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", userEmail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence charSequence) {
                        // The fragment is dismissed only for a valid address; an invalid one shows
                        // the toast and leaves the screen open. The address is stored only when it
                        // is valid, after the fields are saved and just before the listener fires.
                        if (onTestClickListener != null) {
                            String userMail = charSequence.toString();
                            if (GeneralUtils.isValidEmail(userMail)) {
                                // performClick runs the save listener synchronously, which
                                // validates again and writes the four fields before the listener
                                // below reads them.
                                btnSave.performClick();
                                dismiss();
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, userMail);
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
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each &#8226; entity into a bullet and each <br/> into a line break.
        // The movement method makes any anchor tags in the text tappable.
        final String text = "&#8226; Send via the most trusted platform <br/>" +
                "&#8226; Most reliable and highest ratios of mails going to inbox <br/>" +
                "&#8226; Create Amazon AWS account and verify your domain <br/>" +
                "&#8226; Simply create SMTP detail and start using it here <br/>";
        tvInfo.setText(Html.fromHtml(text));
    }

    /**
     * Replaces any earlier listener; passing null makes the test dialog's input do nothing.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
