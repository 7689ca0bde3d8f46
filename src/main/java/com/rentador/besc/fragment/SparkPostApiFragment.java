/*
 * Shows a full-screen dialog where the user enters an email API key and a sender address, checks
 * them and stores them in shared preferences. On view creation the fields are filled from stored
 * values, the info text is built, and the remove-ads link is hidden for pro users. Save validates
 * and writes both values. Test runs the same validation, asks for a recipient in a second dialog,
 * then saves, dismisses and hands control to the test listener. Next and Back only dismiss, with
 * Next also calling its listener, so the host must set both listeners for those paths to do
 * anything.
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

public class SparkPostApiFragment extends DialogFragment {

    private CustomButton btnSave, btnTest;
    private EditText edFromEmail, edApiKey;
    private TextView tvRemoveAds, tvInfo;
    /**
     * Both listeners live only in these fields, set by the host through the setters at the end;
     * while either is null its button path does nothing.
     */
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;
    private MaterialProgressBar progressBar;

    /**
     * Builds no argument Bundle; any configuration comes afterwards through the two listener
     * setters.
     */
    public static SparkPostApiFragment newInstance() {
        return new SparkPostApiFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window only exists once the dialog has been created, which happens after onCreate,
        // so the animation is set here rather than earlier.
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;  //set your animations here
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title full-screen theme makes this dialog cover the whole screen like a normal
        // page.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int apiToDisplay = SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);

        View view = inflater.inflate(R.layout.fragment_spark_post_api, container, false);
        // findViews must run first, because the two calls after it read the view fields it
        // assigns.
        findViews(view);
        setPreDefinedKeys();
        setBulletTextInfo();
        return view;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        // The movement method makes the anchor spans produced by Html.fromHtml respond to taps;
        // without it the links would render but not open.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setText(Html.fromHtml("&#8226; Can send upto 15000 free emails per month, which roughly give 750 mails per day. <br/>&#8226; You will need to create a <a href='https://www.sparkpost.com/docs/getting-started/create-api-keys/'>SparkPost API key</a>.<br/>&#8226; To start sending emails with your own domain, you will need to <a href='https://www.sparkpost.com/docs/getting-started/getting-started-sparkpost/#preparing-your-from-address'>create a sending domain</a>.<br/>&#8226; Next, you will need to <a href='https://www.sparkpost.com/docs/getting-started/getting-started-sparkpost/#step-2-verifying-domain-ownership'>verify</a> the sending domain<br/>&#8226; Fast & secured service.<br/>&#8226; MAKE SURE YOUR 'FROM EMAIL' SHOULD BE OF VERIFIED DOMAIN<br/>"));
    }

    private void findViews(View view) {
        tvInfo = view.findViewById(R.id.tv_info);
        edApiKey = view.findViewById(R.id.ed_api_key);
        edFromEmail = view.findViewById(R.id.ed_from);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        progressBar = view.findViewById(R.id.progress_bar);

        // The progress value is read once from a shared static on the application class, so later
        // changes to it are not reflected while this view exists.
        progressBar.setProgress(MyApplication.profileCompleted);
        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping Next leaves the dialog open; otherwise the dialog
                // is dismissed before the listener runs.
                if (onNextClickListener != null) {
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed exactly as checkValidation trims them, so what is stored is
                // what was validated; " key " is saved as "key".
                if (checkValidation()) {
                    String key = edApiKey.getText().toString().trim();
                    String fromEmail = edFromEmail.getText().toString().trim();
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SPARK_POST_API_KEY, key);
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.FROM_EMAIL_SPARK_POST, fromEmail);
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test uses the same checks as saving. The typed values are saved once a test
                // address is given, since the test reads the saved ones.
                if (checkValidation()) {
                    showTestDialog();
                }
            }
        });

        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The last recipient used for a test pre-fills the input, or an empty string on first use;
        // the false argument forbids an empty entry.
        String previousTestMail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", previousTestMail, false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                if (onTestClickListener != null) {
                                    // A valid address saves the fields and closes the whole
                                    // screen, not just the input dialog; an invalid entry keeps
                                    // this screen open and only shows a toast.
                                    // Nothing at all happens unless a test listener has been set.
                                    String email = input.toString();
                                    if (GeneralUtils.isValidEmail(email)) {
                                        // Reuses the save handler, which reruns checkValidation
                                        // and, when it passes, writes both fields and shows the
                                        // saved toast.
                                        btnSave.performClick();
                                        dismiss();
                                        // Stored so the next test prompt starts with this address
                                        // already filled in.
                                        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, email);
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

    /**
     * Checks run in a fixed order (key present, sender present, sender well formed) and stop at
     * the first failure, so only one toast appears; with both fields blank the user sees just "Key
     * can't be empty!".
     */
    private boolean checkValidation() {
        String key = edApiKey.getText().toString().trim();
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getContext(), "Key can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(fromEmail)) {
            Toast.makeText(getContext(), "From email can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!GeneralUtils.isValidEmail(fromEmail)) {
                Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private float dp(int dp) {
        return getResources().getDisplayMetrics().density * dp;
    }

    private void setPreDefinedKeys() {
        // Stored values default to empty strings, and an empty value is not written into its
        // field, so the field keeps whatever the layout gives it.
        String key = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SPARK_POST_API_KEY, "");
        String fromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.FROM_EMAIL_SPARK_POST, "");
        if (!TextUtils.isEmpty(key)) {
            edApiKey.setText(key);
        }

        if (!TextUtils.isEmpty(fromEmail)) {
            edFromEmail.setText(fromEmail);
        }

        // The pro flag defaults to false, so the remove-ads link stays visible unless the flag has
        // been stored as true.
        if (SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false)) {
            tvRemoveAds.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the user submits a test address; otherwise the input callback ignores
     * the entry entirely.
     */
    public void setOnTestClickListener(OnTestClickListener listener) {
        onTestClickListener = listener;
    }

    /**
     * Without this listener the Next icon does nothing, not even dismiss the dialog.
     */
    public void setOnNextClickListener(OnNextClickListener listener) {
        onNextClickListener = listener;
    }
}
