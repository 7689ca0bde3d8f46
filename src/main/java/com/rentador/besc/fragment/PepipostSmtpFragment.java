/*
 * Shows a full-screen dialog for entering and keeping the username, password and sender address
 * used by the mail API. onCreateView looks up the views first, because setting the help text,
 * wiring Save and loading the stored values all use them. Save and Test both run checkValidation
 * first. Test then asks for a recipient, stores the fields and that recipient in shared
 * preferences, and hands over to the test listener. Next hands over to the next listener; both
 * listeners are set from outside and are optional.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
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

public class PepipostSmtpFragment extends DialogFragment {
    private AppCompatEditText edEmail, edPassword, edFromEmail;
    private CustomTextView tvRemoveAds, tvTitle, tvInfo;
    private CustomButton btnSave, btnTest;
    /**
     * Set through setOnTestClickListener; while null, the test dialog's input does nothing.
     */
    private OnTestClickListener onTestClickListener;
    /**
     * Set through setOnNextClickListener; while null, tapping Next leaves the fragment open.
     */
    private OnNextClickListener onNextClickListener;

    public static PepipostSmtpFragment newInstance() {
        return new PepipostSmtpFragment();
    }

    public PepipostSmtpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pepipost_api, container, false);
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
        // Runs before the dialog is built, so the full-screen theme is used for it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void setPredefined() {
        // The empty-string defaults mean the first opening shows blank fields.
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_USERNAME, "");
        String password = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_PASSWORD,"");
        String pepiPostFromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_FROM_EMAIL,"");
        edEmail.setText(email);
        edPassword.setText(password);
        edFromEmail.setText(pepiPostFromEmail);
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    // Stores the raw field text, not the trimmed text that checkValidation tested,
                    // so " name " passes as "name" but is saved with its spaces.
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.PEPIPOST_FROM_EMAIL,edFromEmail.getText().toString());
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.PEPIPOST_USERNAME,edEmail.getText().toString());
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.PEPIPOST_PASSWORD,edPassword.getText().toString());
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the username, then the password, then the sender address, and stops at the first
     * failure with a single toast. The first two only need non-empty trimmed text; the sender must
     * pass GeneralUtils.isValidEmail.
     */
    private boolean checkValidation() {
        String email = edEmail.getText().toString().trim();
        String password = edPassword.getText().toString().trim();
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getContext(), "Username can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "Password can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(CharSequence target) {
        // True only for non-empty text that matches the platform's EMAIL_ADDRESS pattern.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void findView(View view) {
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvTitle = view.findViewById(R.id.tv_title);
        edEmail = view.findViewById(R.id.ed_email);
        edPassword = view.findViewById(R.id.ed_password);
        edFromEmail = view.findViewById(R.id.ed_from);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvInfo = view.findViewById(R.id.tv_info);
        // The back icon only closes the fragment; it neither saves nor calls a listener.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Test validates the fields on screen; they are saved once a test address is
                // given, since the test reads the saved ones.
                if (checkValidation()) {
                    showTestDialog();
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
    private void showTestDialog(){
        // Prefilled with the address used for the last test, or blank the first time.
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to the email-id you provided & check if the api details you added are working properly or not.")
                .input("Enter Email", email, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (onTestClickListener != null) {
                            // An invalid entry leaves only a toast and the fragment open. A valid
                            // one saves the fields and dismisses it.
                            String inputText = input.toString();
                            if (GeneralUtils.isValidEmail(inputText)) {
                                // performClick runs Save's handler synchronously, so the fields
                                // are checked again and stored before the test starts.
                                btnSave.performClick();
                                dismiss();
                                // The address is stored before onTestClick runs, so it is already
                                // in preferences under USER_TEST_MAIL_NEW by then.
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
        // Html.fromHtml turns the entities into bullets and the anchors into link spans; the
        // LinkMovementMethod set above makes those spans respond to taps.
        tvInfo.setText(Html.fromHtml("&#8226; Can send upto 30,000 free emails per month. <br/>" +
                "&#8226; Register on <a href='https://pepipost.com/'>Pepipost</a> website & verify registerd email. <br/>" +
                "&#8226; <a href='https://app.pepipost.com/app/settings/domain'>Add</a> your sending domain. <br/>" +
                "&#8226; <a href='https://app.pepipost.com/app/settings/domain'>Authenticate your sending domain</a> to enable Pepipost to send your emails. <br/>"+
                "&#8226; Make sure your DOMAIN name is verified to access 1k emails. <br/>"));
    }

    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
