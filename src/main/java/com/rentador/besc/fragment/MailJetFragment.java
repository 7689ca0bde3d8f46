/*
 * Collects a mail service's public key, private key and sender address in a full-screen dialog,
 * fills them in from shared preferences and writes them back there on Save. Save and Test both run
 * checkValidation first. Test then asks for a recipient address, saves the fields, stores that
 * address and hands control to the test listener once the dialog is dismissed. The next and test
 * listeners are optional fields set from outside. The progress bar mirrors an application-wide
 * value, and the remove-ads link is hidden for pro users.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomButton;
import com.rentador.besc.R;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.helper.OnNextClickListener;
import com.rentador.besc.helper.OnTestClickListener;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MailJetFragment extends DialogFragment {

    /**
     * Both callbacks stay null until the hosting code calls the setters, and while null the next
     * arrow and the test input do nothing.
     */
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;
    private MaterialProgressBar progressBar;
    private EditText edPublicApiKey, edPrivateApiKey, edFromEmail;
    private CustomButton btnSave, btnTest;
    private TextView tvInfo, tvRemoveAds;

    public static MailJetFragment newInstance() {
        return new MailJetFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window can only be reached once the dialog exists, so the enter and exit animation
        // style is applied here rather than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar makes the dialog cover the whole screen like an
        // ordinary page.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        // Views are looked up and wired before the stored values are filled in, because
        // setPreDefinedKeys writes into the fields that findViews assigns.
        View view = inflater.inflate(R.layout.fragment_mail_jet, container, false);
        findViews(view);
        setPreDefinedKeys();
        setBulletTextInfo();
        return view;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each entity into a bullet and the anchor into a link, and the
        // LinkMovementMethod set above makes that link respond to taps.
        tvInfo.setText(Html.fromHtml("&#8226; You can send 6000 emails per month with 200 emails daily FREE FOREVER. <br/>" +
                "&#8226; Create Public and Private api keys via 'API Key Management' module<br/>" +
                "&#8226; Next, you will need to <a href='https://app.mailjet.com/account/sender'>verify</a> the sending domain<br/>" +
                "&#8226; MAKE SURE YOUR 'FROM EMAIL' SHOULD BE OF VERIFIED DOMAIN<br/>"));
    }

    private void findViews(View view) {
        tvInfo = view.findViewById(R.id.tv_info);
        edPublicApiKey = view.findViewById(R.id.ed_public_api_key);
        edPrivateApiKey = view.findViewById(R.id.ed_private_api_key);
        edFromEmail = view.findViewById(R.id.ed_from);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        progressBar = view.findViewById(R.id.progress_bar);
        // Progress comes from a static value on the application class, so it shows whatever other
        // screens last stored there.
        progressBar.setProgress(MyApplication.profileCompleted);
        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNextClickListener != null) {
                    // The dialog is dismissed before the listener runs, so the next screen does
                    // not open underneath this one.
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    // Values are trimmed before saving, matching the trimmed values that
                    // checkValidation accepted, so surrounding spaces never reach preferences.
                    String publicApiKey = edPublicApiKey.getText().toString().trim();
                    String privateApiKey = edPrivateApiKey.getText().toString().trim();
                    String fromEmail = edFromEmail.getText().toString().trim();
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.MAIL_JET_PUBLIC_API_KEY, publicApiKey);
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.MAIL_JET_PRIVATE_API_KEY, privateApiKey);
                    SharedPreferenceUtils.getInstance(getContext())
                            .setValue(Constant.MAIL_JET_FROM_EMAIL, fromEmail);
                    // Nothing is written unless every check passes; on a failure checkValidation
                    // has already shown its own message.
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Test runs the same validation; the fields are saved once a test address is given,
                // since the test reads the saved keys.
                if (checkValidation())
                    showTestDialog();
            }
        });

        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void showTestDialog() {
        // The address used for the last test fills in the input; on first use the field starts
        // empty.
        String userEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", userEmail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // With no test listener, the typed address is neither checked nor stored,
                        // and the fragment stays open. An invalid address keeps it open too.
                        if (onTestClickListener != null) {
                            String email = input.toString();
                            if (GeneralUtils.isValidEmail(email)) {
                                // Saves the fields just validated, as the test reads the saved keys.
                                btnSave.performClick();
                                dismiss();
                                // The address is stored before the listener is called, so the test
                                // code can read it back from preferences, and it fills in the
                                // input the next time.
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, email);
                                onTestClickListener.onTestClick();
                            } else {
                                Toast.makeText(getContext(),
                                        "Please enter a valid Email!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText("Test")
                .negativeText("Cancel")
                .show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown. For
     * example, a public key of three spaces trims to empty and gives "Public Key can't be empty!"
     * even if the other fields are empty as well. The address format is only checked once all
     * three fields are non-empty.
     */
    private boolean checkValidation() {
        String publicApiKey = edPublicApiKey.getText().toString().trim();
        String privateApiKey = edPrivateApiKey.getText().toString().trim();
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(publicApiKey)) {
            Toast.makeText(getContext(),
                    "Public Key can't be empty!",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(privateApiKey)) {
            Toast.makeText(getContext(),
                    "Private Key can't be empty!",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(fromEmail)) {
            Toast.makeText(getContext(),
                    "From email can't be empty!",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(),
                    "From email is not valid!",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private float dp(int value) {
        // Converts density-independent pixels to pixels using the screen density; with a density
        // of 2.0, dp(8) returns 16.0.
        return value * getResources().getDisplayMetrics().density;

    }

    private void setPreDefinedKeys() {
        String privateKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_PRIVATE_API_KEY, "");
        String publicKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_PUBLIC_API_KEY, "");
        String fromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_FROM_EMAIL, "");
        // Only non-empty stored values are written, so a field that was never saved keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(publicKey)) edPublicApiKey.setText(publicKey);
        if (!TextUtils.isEmpty(privateKey)) edPrivateApiKey.setText(privateKey);
        if (!TextUtils.isEmpty(fromEmail)) edFromEmail.setText(fromEmail);

        // Pro users never see the remove-ads link; for everyone else it keeps the visibility set
        // in the layout.
        if (SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false)) {
            tvRemoveAds.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before the user confirms a test address, or the input is ignored and the dialog
     * stays open.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
