/*
 * Lets the user enter a SendGrid API key and sender address, store them in shared preferences, and
 * try them by sending a test mail. onCreateView inflates the full-screen dialog layout, wires
 * every button in findViews, prefills the fields from earlier saved values and renders the HTML
 * help text. Save and Test both pass through checkValidation. Test then asks for a recipient
 * address, reuses the save handler to store the fields, records the address and calls the
 * OnTestClickListener. The next arrow closes this screen and calls the OnNextClickListener.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class SendGridFragment extends DialogFragment {
    private EditText edApiKey;
    private EditText edFromEmail;
    private CustomButton btnSave;
    private CustomButton btnTest;
    private TextView tvRemoveAds;
    private TextView tvInfo;
    private OnTestClickListener onTestClickListener;
    private MaterialProgressBar progressBar;
    private OnNextClickListener onNextClickListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public static SendGridFragment newInstance() {
        return new SendGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        View view = inflater.inflate(R.layout.fragment_send_grid, container, false);
        findViews(view);
        // This runs after findViews, since it writes into the EditTexts and the remove-ads view
        // that findViews assigns.
        setPreDefinedKeys();
        setBulletTextInfo();
        return view;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Rendered by Html.fromHtml below; &#8226; becomes a bullet. The anchors are tappable only
        // because LinkMovementMethod is set above.
        String bulletPoints = "&#8226; Send 40,000 emails for 30 days, then 100/day forever for FREE. " +
                "<br/>" + "&#8226; " + "You will need to create a <a href=" +
                "'https://app.sendgrid.com/settings/api_keys'>SendGrid API key</a>" +
                "<br/>&#8226; To start sending emails with your own domain, you will need to " +
                "<a href='https://app.sendgrid.com/settings/sender_auth'>authorize your sending domain</a>" +
                "<br/>&#8226; Fast & secured service." +
                "<br/>&#8226; MAKE SURE YOUR 'FROM EMAIL' SHOULD BE OF VERIFIED DOMAIN" +
                "<br/>";
        tvInfo.setText(Html.fromHtml(bulletPoints));
    }

    private void findViews(View view) {
        tvInfo = view.findViewById(R.id.tv_info);
        edApiKey = view.findViewById(R.id.ed_api_key);
        edFromEmail = view.findViewById(R.id.ed_from);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        progressBar = view.findViewById(R.id.progress_bar);
        // The bar shows the static MyApplication.profileCompleted value as read once at view
        // creation, and it is not refreshed while the screen is open.
        progressBar.setProgress(MyApplication.profileCompleted);


        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the arrow does nothing, and the screen does not even close.
                // With one, the screen is dismissed first and then onNextClick runs.
                if(onNextClickListener != null){
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // The stored values are the trimmed text, the same strings checkValidation
                    // just accepted. For example, " key " is saved as "key".
                    if(checkValidation()){
                        String apiKey = edApiKey.getText().toString().trim();
                        String fromEmail = edFromEmail.getText().toString().trim();
                        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SEND_GRID_API_KEY, apiKey);
                        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SEND_GRID_FROM_EMAIL, fromEmail);
                        Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                    }

            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Test requires the same validation as save. The key and sender address are
                    // saved once a test address is given, since the test reads the saved ones.
                    if(checkValidation()){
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
        // Prefills the recipient with the last test address stored under USER_TEST_MAIL_NEW, or
        // leaves it empty on first use.
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        // The false passed to input disallows empty input, so the Test action stays disabled while
        // the field is blank.
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", email, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Without a test listener the input is ignored entirely. When one is set,
                        // an invalid address shows a toast and this fragment stays open; a valid
                        // one saves the fields and dismisses it.
                        if (onTestClickListener != null) {
                            String testEmail = input.toString();
                            if (GeneralUtils.isValidEmail(testEmail)) {
                                // performClick runs the save handler synchronously. It validates
                                // again and writes the API key and sender address before the
                                // fragment is dismissed.
                                btnSave.performClick();
                                dismiss();
                                // The address is stored before onTestClick, so the saved recipient
                                // is already in place when the listener runs.
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, testEmail);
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
     * The checks run in order and stop at the first failure, so only one toast shows. For example,
     * an empty key with an invalid sender reports only "Key can't be empty!". Both fields are
     * trimmed first, so input made only of spaces counts as empty.
     */
    private boolean checkValidation() {
        String key = edApiKey.getText().toString().trim();
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getContext(), "Key can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(fromEmail)) {
            Toast.makeText(getContext(), "From email can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private float dp(int value) {
        return getResources().getDisplayMetrics().density * value;
    }

    private void setPreDefinedKeys() {
        // Both values default to empty strings, so a first visit leaves both fields blank.
        final String USER_API_KEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SEND_GRID_API_KEY, "");
        String fromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SEND_GRID_FROM_EMAIL, "");
        if (!TextUtils.isEmpty(USER_API_KEY)) {
            edApiKey.setText(USER_API_KEY);
        }
        if (!TextUtils.isEmpty(fromEmail)) {
            edFromEmail.setText(fromEmail);
        }
        // Uses the same IS_PRO_USER flag as the saved-message screen, and pro users do not see the
        // remove-ads link.
        boolean isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if(isPaid) tvRemoveAds.setVisibility(View.GONE);
    }

    /**
     * Set this before Test is tapped. It is a plain field and is not restored if the fragment is
     * recreated, since newInstance passes no arguments.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    /**
     * Set this before the next arrow is tapped, or the arrow does nothing. It is not restored on
     * recreation either.
     */
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
