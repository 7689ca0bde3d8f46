/*
 * Full-screen dialog for a mail-sending service's settings, an API key, a sending domain and a
 * from address, kept in shared preferences. onCreateView binds views and handlers, fills the
 * fields from any stored values, hides the remove-ads link for pro users, and renders the info
 * text. Save validates the trimmed fields and writes them. Test validates, then asks for a
 * recipient address; a valid one saves through the Save button, closes the screen, stores the
 * address and calls the test listener. The Next arrow closes the screen and calls the next
 * listener when one is set, and the progress bar shows the application-wide completion value.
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

public class MailGunFragment extends DialogFragment {
    private EditText edApiKey;
    private EditText edDomain;
    private EditText edFromEmail;
    /**
     * Both buttons depend on checkValidation passing, and Test reuses Save through performClick
     * once a test address is accepted.
     */
    private CustomButton btnSave, btnTest;
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;
    private TextView tvRemoveAds;
    /**
     * Shows MyApplication.profileCompleted, read once when the views are bound; nothing in this
     * class updates it afterwards.
     */
    private MaterialProgressBar progressBar;
    private TextView tvInfo;

    public static MailGunFragment newInstance() {
        return new MailGunFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int selectedApiId = SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        View view = inflater.inflate(R.layout.fragment_mail_gun, container, false);
        // findViews must run before setPreDefinedKeys and setBulletTextInfo, since both write to
        // views it binds.
        findViews(view);
        setPreDefinedKeys();
        setBulletTextInfo();
        return view;
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        // A clickable view with LinkMovementMethod makes the anchors in the info text respond to
        // taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        String htmlBullets = "&#8226; Can send upto 10,000 free emails per month. <br/>" +
                "&#8226; You can get API key from <a href='https://app.mailgun.com/app/account/security/api_keys'>MailGun API key</a><br/>" +
                "&#8226; To start sending emails with your own domain, you will need to <a href='https://app.mailgun.com/app/sending/domains'>create and verify sending domain</a>.<br/>" +
                "&#8226; Globally used and affordable mailing provider.<br/>" +
                "&#8226; MAKE SURE YOUR 'FROM EMAIL' SHOULD BE OF VERIFIED DOMAIN<br/>";
        tvInfo.setText(Html.fromHtml(htmlBullets));
    }

    private void findViews(View view) {
        tvInfo = view.findViewById(R.id.tv_info);
        edApiKey = view.findViewById(R.id.ed_api_key);
        edDomain = view.findViewById(R.id.ed_domain);
        edFromEmail = view.findViewById(R.id.ed_from);
        btnSave = view.findViewById(R.id.btn_save);
        btnTest = view.findViewById(R.id.btn_test_it);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setProgress(MyApplication.profileCompleted);
        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNextClickListener != null) {
                    // Closing comes before the callback, so the host starts its next step after
                    // this screen has gone.
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkValidation()) {
                    return;
                }
                // Values are trimmed before saving, matching what checkValidation tested; for
                // example, a key typed as " abc " is stored as "abc".
                String apiKey = edApiKey.getText().toString().trim();
                String domainName = edDomain.getText().toString().trim();
                String fromMail = edFromEmail.getText().toString().trim();
                // Each value goes under its own key; setPreDefinedKeys reads the same three keys
                // back when the screen next opens.
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.MAIL_GUN_API_KEY, apiKey);
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.MAIL_GUN_DOMAIN_NAME, domainName);
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.MAIL_GUN_FROM_EMAIL, fromMail);
                Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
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

        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment flow with the host activity; this screen stays open.
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving, so edits not stored with Save are dropped.
                dismiss();
            }
        });
    }

    private void showTestDialog() {
        // Uses the same key as GmailApiFragment, so the last test address entered on either screen
        // is prefilled here.
        String savedTestMail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", savedTestMail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // With no test listener, confirming does nothing. Otherwise an invalid
                        // address leaves this screen open with a toast. Only a valid one saves the
                        // fields, closes the screen, is stored and starts the test.
                        if (onTestClickListener != null) {
                            String inputString = input.toString();
                            if (GeneralUtils.isValidEmail(inputString)) {
                                // performClick reruns Save: it validates again, trims and writes
                                // the three fields, and shows its toast before the screen closes.
                                btnSave.performClick();
                                dismiss();
                                // Written before onTestClick is called; the next test dialog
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

    /**
     * Checks run in order: key empty, domain empty, from address empty, from address format. Only
     * the first failure shows a toast; for example, an empty key with an empty domain reports only
     * the key.
     */
    private boolean checkValidation() {
        String apiKey = edApiKey.getText().toString().trim();
        String domainName = edDomain.getText().toString().trim();
        String fromMail = edFromEmail.getText().toString().trim();

        // Every check uses trimmed text, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(apiKey)){
            Toast.makeText(getContext(), "Api Key can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(domainName)){
            Toast.makeText(getContext(), "Domain name can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(fromMail)){
            Toast.makeText(getContext(), "From email can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!GeneralUtils.isValidEmail(fromMail)){
            Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private float dp(int value) {
        return getResources().getDisplayMetrics().density * value;
    }

    /**
     * A stored value is set only when non-empty, so a missing key leaves the field as the layout
     * inflated it.
     */
    private void setPreDefinedKeys() {
        String apiKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_API_KEY, "");
        String domain = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_DOMAIN_NAME, "");
        String fromMail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_FROM_EMAIL, "");
        if (!TextUtils.isEmpty(apiKey)){
            edApiKey.setText(apiKey);
        }
        if (!TextUtils.isEmpty(domain)){
            edDomain.setText(domain);
        }
        if (!TextUtils.isEmpty(fromMail)){
            edFromEmail.setText(fromMail);
        }
        // Read once per view creation; for a pro user the remove-ads link is hidden and never
        // shown again on this screen.
        boolean isProUser = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isProUser){
            tvRemoveAds.setVisibility(View.GONE);
        }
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
