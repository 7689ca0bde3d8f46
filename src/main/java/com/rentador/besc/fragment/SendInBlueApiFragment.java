/*
 * Lets the user enter a SendInBlue API key, store it in shared preferences, and start a test send
 * through an OnTestClickListener. onCreateView inflates the full-screen dialog layout, wires the
 * buttons in findViews, prefills the key from earlier saves and renders HTML help text with
 * tappable links. Save and Test both require a non-blank key. Test then asks for a recipient
 * address, records it and notifies the listener. Unlike the SendGrid screen, no sender address is
 * collected here.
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
import com.rentador.besc.helper.OnTestClickListener;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SendInBlueApiFragment extends DialogFragment {
    private EditText edApiKey;
    private CustomButton btnSave;
    private CustomButton btnTest;
    private TextView tvRemoveAds;
    private TextView tvInfo;
    private OnTestClickListener onTestClickListener;
    private MaterialProgressBar progressBar;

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

    public static SendInBlueApiFragment newInstance() {
        return new SendInBlueApiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        View view = inflater.inflate(R.layout.fragment_send_in_blue_api, container, false);
        // findViews must come before setPreDefinedKeys, because the latter writes into edApiKey
        // and hides tvRemoveAds.
        findViews(view);
        setPreDefinedKeys();
        setBulletTextInfo();
        return view;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Rendered by Html.fromHtml below; &#8226; becomes a bullet. The links work only because
        // LinkMovementMethod is set above.
        String bulletPoints = "&#8226; Can send upto 9000 free emails per month, which roughly give " +
                "300 mails per day. <br/>" + "&#8226; " + "Register and get your <a href=" +
                "'https://account.sendinblue.com/advanced/api'>SendInBlue API key</a>." +
                "<br/>&#8226; You can buy another 60,000 emails/month for $39/month" +
                " from <a href='https://account.sendinblue.com/pricing/'>here</a>." +
                "<br/>";
        tvInfo.setText(Html.fromHtml(bulletPoints));
    }

    private void findViews(View view) {
        tvInfo = view.findViewById(R.id.tv_info);
        edApiKey = view.findViewById(R.id.ed_key);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        progressBar = view.findViewById(R.id.progress_bar);
        // profileCompleted is read once here, and the bar does not change afterwards.
        progressBar.setProgress(MyApplication.profileCompleted);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is trimmed before validation, and checkValidation trims the same text,
                // so a key it accepts is exactly the one stored. For example, "  abc " is saved as
                // "abc".
                String apiKey = edApiKey.getText().toString().trim();

                    if(checkValidation()){
                        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SEND_IN_BLUE_API_KEY, apiKey);
                        Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                    }

            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Test only checks that the key is non-blank. This handler does not write the
                    // key to preferences.
                    if(checkValidation()) {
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

    /**
     * Only emptiness after trimming is checked, so any non-blank text is accepted as a key.
     */
    private boolean checkValidation() {
        String key = edApiKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getContext(), "Key can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showTestDialog() {
        // Uses the same preference key as the SendGrid screen, so the last test address from
        // either screen is prefilled.
        String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to the email-id you provided & check if the api details you added are working properly or not.")
                .input("Enter Email", email, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // With no listener, the input is ignored and this fragment stays open.
                        // With one, the fragment is dismissed before the address is checked. An
                        // invalid address then shows only a toast after the screen has closed, and
                        // nothing is saved.
                        if (onTestClickListener != null) {
                            dismiss();
                            String testEmail = input.toString();
                            if (GeneralUtils.isValidEmail(testEmail)) {
                                // The address is stored before onTestClick, so the new recipient
                                // is already saved when the listener runs.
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

    private float dp(int value) {
        return getResources().getDisplayMetrics().density * value;
    }

    private void setPreDefinedKeys() {
        // The default is an empty string, so a first visit leaves the key field blank.
        final String USER_API_KEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SEND_IN_BLUE_API_KEY, "");

        if (!TextUtils.isEmpty(USER_API_KEY)) {
            edApiKey.setText(USER_API_KEY);
        }
        // Pro users, whose IS_PRO_USER flag is true, do not see the remove-ads link.
        boolean isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if(isPaid) tvRemoveAds.setVisibility(View.GONE);
    }

    /**
     * Set this before Test is tapped. The field is not restored if the fragment is recreated,
     * since newInstance passes no arguments.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }
}
