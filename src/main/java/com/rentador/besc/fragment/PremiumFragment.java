/*
 * Shows a full-screen dialog for entering the business name used by the premium mailing option and
 * keeping it in shared preferences under PREMIUM_BUSINESS_NAME. onCreateView first looks up the
 * views and adds an input filter that blocks whitespace, then sets the help text, wires Save and
 * loads the stored name. Save and Test both run checkValidation. Test then saves through Save's
 * handler, closes the fragment and calls the test listener without asking for an address. Next
 * closes the fragment and calls its listener, but only when a listener is set.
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

public class PremiumFragment extends DialogFragment {
    /**
     * Holds the business name, which is read and written under PREMIUM_BUSINESS_NAME.
     */
    private AppCompatEditText edEmail;
    private CustomTextView tvRemoveAds, tvTitle, tvInfo;
    private CustomButton btnSave, btnTest;
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;

    public static PremiumFragment newInstance() {
        return new PremiumFragment();
    }

    public PremiumFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        findView(view);
        setBulletTextInfo();
        setListener();
        setPredefined();
        return view;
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
        // The empty default leaves the field blank the first time the fragment opens.
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PREMIUM_BUSINESS_NAME, "");
        edEmail.setText(email);
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    // Saves exactly what passed checkValidation; typed or pasted whitespace never
                    // reaches the field, because of the filter set in findView.
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.PREMIUM_BUSINESS_NAME, edEmail.getText().toString());
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refuses empty text, then any text with "@" or ".com" anywhere in it: "shop.com" and "a@b"
     * fail, while "shop.net" and "shop" pass. Only the first failing rule shows a toast.
     */
    private boolean checkValidation() {
        String email = edEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getContext(), "Business name can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (email.contains("@") || email.contains(".com")) {
            Toast.makeText(getContext(), "Business name can't have '@' or '.com' in it", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void findView(View view) {
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvTitle = view.findViewById(R.id.tv_title);
        edEmail = view.findViewById(R.id.ed_email);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvInfo = view.findViewById(R.id.tv_info);
        InputFilter filter = new InputFilter() {
            // Called on each edit with the inserted range source[start, end). Returning "" drops
            // the whole insertion if any character in it is whitespace; returning null keeps it
            // unchanged. Typing "a" is kept, but pasting "Acme Ltd" inserts nothing.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }

        };
        // setFilters replaces the whole filter array, so any length limit declared on the view in
        // the layout no longer applies.
        edEmail.setFilters(new InputFilter[]{filter});
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates and saves the name, which the test reads, without asking for an
                // address, then dismisses and calls the listener directly.
                if (checkValidation() && onTestClickListener != null) {
                    // Running Save's handler checks and stores the name before dismiss, so the
                    // stored value matches the field when onTestClick runs.
                    btnSave.performClick();
                    dismiss();
                    onTestClickListener.onTestClick();
                }
            }
        });

        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNextClickListener != null) {
                    // Dismisses before handing over, so the next screen does not open on top of
                    // this one.
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });

    }

    /**
     * When a test listener is set, the fragment is dismissed before the address is checked, so an
     * invalid address only shows a toast. A valid one is stored under USER_TEST_MAIL_NEW before
     * onTestClick runs.
     */
    private void showTestDialog() {
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", email, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (onTestClickListener != null) {
                            dismiss();
                            String inputText = input.toString();
                            if (GeneralUtils.isValidEmail(inputText)) {
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, inputText);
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
        // Html.fromHtml turns each entity into a bullet; the LinkMovementMethod set above lets any
        // link spans in the text respond to taps.
        tvInfo.setText(Html.fromHtml("&#8226; Pay 1 USD and can send 1000 mails <br/>" +
                "&#8226; Recommended for business needed to send couple thousand mails quickly & easily without wasting time to buy heavy plans of mailing platform<br/>" +
                "&#8226; Minimum package is 5 USD which give 5000 mails<br/>" +
                "&#8226; Guaranteed INBOX Delivery & will not deliver to spam<br/>" +
                "&#8226; Click on 'Buy Package' to get 5000 mails balance in your account<br/>" +
                "&#8226; DON'T ADD EMAIL ADDRESS IN BUSINESS NAME <br/>"));
    }


    /**
     * Until this is called, the Test button validates the name but neither saves nor closes.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    /**
     * Until this is called, tapping Next leaves the fragment open.
     */
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
