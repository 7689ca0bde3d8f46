/*
 * Shows a full-screen dialog where the user enters an email-sending API key and a sender address,
 * stores both in shared preferences and can start a test send. onCreateView inflates the layout
 * and wires every click handler in findViews. It then prefills the fields from preferences and
 * fills the info text. Save and Test both go through checkValidation first. Test then asks for a
 * recipient in a MaterialDialog, saves the fields by clicking Save, records the recipient, closes
 * this dialog and hands off to the test listener. The next and test actions depend on listeners
 * the host supplies through the two setters.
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

public class ElasticApiFragment extends DialogFragment {


    private TextView tvInfo;
    private EditText edElasticApi, edFromEmail;
    private CustomButton btnSave, btnTest;
    private TextView tvRemoveAds;
    /**
     * Both listeners stay null until the host calls the setters. While null, the next button and
     * the test dialog's confirm do nothing.
     */
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;
    /**
     * Shows the shared profile-completion value from MyApplication, read once when the views are
     * bound.
     */
    private MaterialProgressBar progressBar;

    /**
     * Takes no arguments, so the fragment carries no bundle; everything it shows comes from
     * preferences.
     */
    public static ElasticApiFragment newInstance() {
        return new ElasticApiFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point in the lifecycle the dialog and its window exist, so the animation style
        // can be set on the window's layout attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate. The
        // theme makes the dialog fill the screen with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int selectedApiId=SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID,-1);
        View rootView = inflater.inflate(R.layout.fragment_elastic_api, container, false);
        // findViews must run first, because the two calls after it write into the view fields it
        // assigns.
        findViews(rootView);
        setPreDefinedKeys();
        setBulletTextInfo();
        return rootView;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        // Without this movement method the anchor tags would render as links but would not respond
        // to taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each bullet entity into a bullet character and each br tag into a
        // line break.
        tvInfo.setText(Html.fromHtml("&#8226; Can send upto 150,000 free emails per month, which roughly give 5000 mails per day. <br/>" +
                "&#8226; Register and get your <a href='https://elasticemail.com/account/#/settings/apiconfiguration'>Elastic Email API key</a>.<br/>" +
                "&#8226; Next, you will need to <a href='https://elasticemail.com/resources/settings/your-domain/'>verify</a> the sending domain<br/>" +
                "&#8226; Make sure your MOBILE number & DOMAIN name is verified to access 5k emails.<br/>" +
                "&#8226; You can buy another 10,000 emails for $1<br/>"));
    }

    private void findViews(View rootView) {
        tvInfo = rootView.findViewById(R.id.tv_info);
        edElasticApi = rootView.findViewById(R.id.ed_elastic_key);
        edFromEmail = rootView.findViewById(R.id.ed_from);
        btnSave = rootView.findViewById(R.id.btn_save);
        btnTest = rootView.findViewById(R.id.btn_test_it);
        tvRemoveAds = rootView.findViewById(R.id.tv_remove_ads);
        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setProgress(MyApplication.profileCompleted);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    String key = edElasticApi.getText().toString().trim();
                    String fromEmail = edFromEmail.getText().toString().trim();
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.ELASTIC_USER_API_KEY, key);
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.FROM_EMAIL_ELASTIC, fromEmail);
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Test checks the key and sender; they are saved with the test recipient once a
                // valid one is given, since the test reads the saved key.
                if (checkValidation()) {
                    showTestDialog();
                }
            }
        });
        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link is hidden for pro users in setPreDefinedKeys.
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNextClickListener!=null){
                    // The dialog is dismissed before the host is told, so the host's next screen
                    // opens once this one is closing. With no listener set, the tap does nothing
                    // and the dialog stays.
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: key present, then sender present, then sender format. Only the
     * first failure is toasted. For example, an empty key together with a malformed sender shows
     * only "Key can't be empty!".
     */
    private boolean checkValidation() {
        String key = edElasticApi.getText().toString().trim();
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getContext(), "Key can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(fromEmail)) {
            Toast.makeText(getContext(), "From email can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showTestDialog() {
        // The last tested recipient is prefilled, or "" when none is stored. The false argument
        // tells MaterialDialogs not to accept empty input.
        String lastTestedEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", lastTestedEmail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // With no test listener set, confirming the input does nothing. With one
                        // set, an invalid address shows a toast and this screen stays open; a
                        // valid one saves the fields and closes it.
                        if (onTestClickListener != null) {
                            String value = input.toString();
                            if (GeneralUtils.isValidEmail(value)) {
                                // Clicking Save reruns its handler, which validates again, writes
                                // the key and sender, and shows the saved toast.
                                btnSave.performClick();
                                dismiss();
                                // The recipient is stored before onTestClick runs, so the listener
                                // can read it. It is also the prefill the next time this dialog
                                // opens.
                                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.USER_TEST_MAIL_NEW, value);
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
        // Converts dp to pixels using the screen density. For example, 16 at density 2.0 gives
        // 32.0.
        return (getResources().getDisplayMetrics().density * value);
    }

    /**
     * A stored value is copied into its field only when it is non-empty; otherwise the field keeps
     * what the layout gave it. The pro flag defaults to false, which keeps the remove-ads link
     * visible.
     */
    private void setPreDefinedKeys() {
        String key = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.ELASTIC_USER_API_KEY, "");
        String fromEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.FROM_EMAIL_ELASTIC, "");
        if (!TextUtils.isEmpty(key)) {
            edElasticApi.setText(key);
        }
        if (!TextUtils.isEmpty(fromEmail)) {
            edFromEmail.setText(fromEmail);
        }
        boolean isProUser = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isProUser) {
            tvRemoveAds.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are held only in fields, not in the arguments bundle, so a recreated fragment has
     * them null until they are set again.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
