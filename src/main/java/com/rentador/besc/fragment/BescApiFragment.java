/*
 * Collects a business name, keeps it in shared preferences, and hands off to a test send or the
 * next screen. The field edEmail holds that name. An input filter blocks any inserted text with
 * whitespace, and validation rejects empty text or text containing "@" or ".com". onCreateView
 * binds the views and the filter first, then fills the info text, wires save and prefills the
 * stored name. A test re-runs save through a button click and stores the test address before
 * calling the optional test listener.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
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

public class BescApiFragment extends DialogFragment {
    private CustomTextView tvRemoveAds, tvTitle, tvInfo;
    private CustomButton btnSave, btnTest;
    private AppCompatEditText edEmail;
    /**
     * Null until set; without them the next arrow and the test dialog's input do nothing.
     */
    private OnNextClickListener onNextClickListener;
    private OnTestClickListener onTestClickListener;

    public static BescApiFragment newInstance() {
        return new BescApiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_besc_api, container, false);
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
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void setPredefined() {
        // Reads the name saved under BESC_BUSINESS_NAME into edEmail, or an empty string when none
        // exists.
        String companyName = SharedPreferenceUtils.getInstance(getContext())
                .getStringValue(Constant.BESC_BUSINESS_NAME, "");
        edEmail.setText(companyName);
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is stored as typed; nothing is written when validation fails.
                if (checkValidation()) {
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.BESC_BUSINESS_NAME, edEmail.getText().toString());
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * Returns false with a toast at the first rule that fails. Both substring checks are literal
     * and case-sensitive, so "my.company" is rejected because it contains ".com", while "Shop.COM"
     * passes.
     */
    private boolean checkValidation() {
        String email = edEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getContext(), "Business name can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((email.contains("@") || email.contains(".com"))) {
            Toast.makeText(getContext(), "Business name can't have '@' or '.com' in it", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns false for null or empty text; otherwise the whole input must match
     * Patterns.EMAIL_ADDRESS. The test dialog uses GeneralUtils.isValidEmail instead.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void findView(View view) {
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvTitle = view.findViewById(R.id.tv_title);
        edEmail = view.findViewById(R.id.ed_email);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvInfo = view.findViewById(R.id.tv_info);
        // Drops any inserted text that contains whitespace
        InputFilter filter = new InputFilter() {

            // Returning "" replaces the whole inserted range with nothing, so pasting "my shop"
            // inserts no characters at all. Returning null keeps the source unchanged. When typing
            // one character at a time, only the space key is dropped.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the view's whole filter array, so this whitespace filter is the only
        // one on the field.
        edEmail.setFilters(new InputFilter[]{filter});
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving; the stored name is shown again the next time the view is
                // built.
                dismiss();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test uses the same checks as save. The name is saved once a test address
                // is given, since the test listener reads the saved value.
                if (checkValidation()) {
                    showTestDialog();
                }
            }
        });

        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a next listener; with one, the screen closes before the
                // callback runs.
                if (onNextClickListener != null) {
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });
    }

    private void showTestDialog() {
        // The prefill uses the same USER_TEST_MAIL_NEW key that AmazonFragment reads and writes,
        // so both screens offer the last address tested on either.
        String userEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", userEmail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence charSequence) {
                        if (onTestClickListener != null) {
                            // The dialog closes only for a valid address, which saves the name,
                            // is stored and passed on. An invalid one leaves it open.
                            String userMail = charSequence.toString();
                            if (GeneralUtils.isValidEmail(userMail)) {
                                // performClick runs save synchronously: it validates the name
                                // again and stores it before the test listener is called.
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
        // The six lines are fixed. The last one warns against typing an email address as the name,
        // which checkValidation also enforces by rejecting "@" and ".com".
        final String text = "&#8226; Send up to 5000 emails daily (1000 per hr) <br/>" +
                "&#8226; No Configuration required <br/>" +
                "&#8226; Ideal for newsletters and small business below 3000 contacts <br/>" +
                "&#8226; Delivery reports and customize domain coming soon <br/>" +
                "&#8226; Robust spam checks - Spammy emails will not be delivered <br/>" +
                "&#8226; DON'T ADD EMAIL ADDRESS IN BUSINESS NAME <br/>";
        tvInfo.setText(Html.fromHtml(text));
    }

    /**
     * Replaces any earlier listener; null makes the dialog's input do nothing.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
