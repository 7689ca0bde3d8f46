/*
 * Shows a full-screen dialog for custom SMTP settings and stores them as one GeneralSMTP object in
 * shared preferences. The settings are sender, host, port, the secure and authenticate flags, and
 * optional credentials. onCreateView binds the views, attaching the next handler, then wires the
 * other listeners, prefills from any stored object and fills the info text. Save and Test both run
 * checkValidation. Test then collects a recipient, saves the settings, stores the recipient,
 * closes and calls the test listener. The authenticate box decides whether the credential fields
 * are shown, validated and saved.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.helper.OnNextClickListener;
import com.rentador.besc.helper.OnTestClickListener;
import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

public class GeneralSMTPFragment extends DialogFragment {

    private ImageView ivBack;
    private CustomTextView tvTitle;
    private CustomTextView tvRemoveAds;
    /**
     * The port is kept and saved as text.
     */
    private AppCompatEditText edHost, edPort;
    private AppCompatCheckBox cbSecured, cbAuthenticate;
    private AppCompatEditText edUsername, edPassword;
    private CustomButton btnSave, btnTestIt;
    private CustomTextView tvInfo;
    private EditText edFromEmail;

    /**
     * Both stay null until the host sets them. While null, the next button and the test confirm do
     * nothing.
     */
    private OnTestClickListener onTestClickListener;
    private OnNextClickListener onNextClickListener;

    /**
     * Takes no arguments; all prefilled state comes from the stored GeneralSMTP object.
     */
    public static GeneralSMTPFragment newInstance() {
        return new GeneralSMTPFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_general_smt, container, false);
        findViews(rootView);
        // Listeners are attached before prefill. Restoring the authenticate box therefore runs
        // toggleVisibility whenever it changes the box's checked state.
        setListener();
        setPredefined();
        setBulletTextInfo();
        return rootView;
    }

    private void setPredefined() {
        GeneralSMTP generalSMTP = SharedPreferenceUtils.getInstance(getContext()).getSMTPObject(Constant.GENERAL_SMTP);
        // When getSMTPObject returns null, only the secure box is checked and every other field
        // keeps its layout default. A stored object restores every field. Its credentials are ""
        // if authenticate was off when it was saved.
        if (generalSMTP == null) {
            cbSecured.setChecked(true);
        } else {
            edFromEmail.setText(generalSMTP.getFrom());
            edHost.setText(generalSMTP.getHost());
            edPort.setText(generalSMTP.getPort());
            edUsername.setText(generalSMTP.getUsername());
            edPassword.setText(generalSMTP.getPassword());
            cbAuthenticate.setChecked(generalSMTP.isAuthenticate());
            cbSecured.setChecked(generalSMTP.isSecuredConnection());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this point, so the enter and exit animation can be
        // set on the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the dialog is created; the theme gives a full-screen dialog with no
        // title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    private void setListener() {
        cbAuthenticate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The username and password fields follow the box: shown when it is checked,
                // removed from the layout when it is not.
                toggleVisibility(isChecked);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkValidation()) {
                    // saveSmtpDetails replaces the whole stored object on every save.
                    saveSmtpDetails();
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnTestIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkValidation()) {
                    showTestDialog();
                }
            }
        });
        ivBack.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saving; edits made since the last save are lost.
                dismiss();
            }
        });
    }

    private void showTestDialog() {
        // Prefilled with the last recipient used by either screen, because both read and write the
        // same preference key.
        String lastTestedEmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        new MaterialDialog.Builder(getContext())
                .title("Test API")
                .content("This will send a mail to Email-Id you provide below & verify if the api details you added are working properly or not.")
                .input("Enter Email", lastTestedEmail, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (onTestClickListener != null) {
                            // An invalid entry only gets a toast and this screen stays open. A valid
                            // one saves the settings just validated, which the test reads, and
                            // closes it.
                            String value = input.toString();
                            if (GeneralUtils.isValidEmail(value)) {
                                // This saves directly rather than clicking Save, so no "Saved
                                // Successfully!" toast appears during a test.
                                saveSmtpDetails();
                                dismiss();
                                // The recipient is written before onTestClick so the listener can
                                // read it.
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

    /**
     * Builds a fresh GeneralSMTP from the trimmed fields, so every field is overwritten, not
     * merged with the old object.
     */
    private void saveSmtpDetails() {
        String fromEmail = edFromEmail.getText().toString().trim();
        GeneralSMTP smtp = new GeneralSMTP();
        smtp.setHost(edHost.getText().toString().trim());
        smtp.setPort(edPort.getText().toString().trim());
        smtp.setSecuredConnection(cbSecured.isChecked());
        smtp.setAuthenticate(cbAuthenticate.isChecked());
        smtp.setFrom(fromEmail);
        // With authenticate off, the credentials are saved as "" even if the hidden fields still
        // hold text. For example, typing "user1" and then unchecking the box stores an empty
        // username.
        if (cbAuthenticate.isChecked()) {
            smtp.setUsername(edUsername.getText().toString().trim());
            smtp.setPassword(edPassword.getText().toString().trim());
        } else {
            smtp.setUsername("");
            smtp.setPassword("");
        }
        // This is the same preference key setPredefined reads back.
        SharedPreferenceUtils.getInstance(getContext()).saveObject(Constant.GENERAL_SMTP, smtp);

    }

    /**
     * Order: sender present, sender format, host, port, then credentials only when authenticate is
     * checked. The first failure is toasted and ends the check. For example, with authenticate off
     * and the username empty, valid sender, host and port return true.
     */
    private boolean checkValidation() {
        String fromEmail = edFromEmail.getText().toString().trim();
        if (TextUtils.isEmpty(fromEmail)) {
            Toast.makeText(getContext(), "From email can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!GeneralUtils.isValidEmail(fromEmail)) {
            Toast.makeText(getContext(), "From email is not valid!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Host and port only need to be non-empty after trimming.
        if (TextUtils.isEmpty(edHost.getText().toString().trim())) {
            Toast.makeText(getContext(), "Host can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edPort.getText().toString().trim())) {
            Toast.makeText(getContext(), "Port can't be empty!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cbAuthenticate.isChecked()) {
            if (TextUtils.isEmpty(edUsername.getText().toString().trim())) {
                Toast.makeText(getContext(), "Username can't be empty!", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                Toast.makeText(getContext(), "Password can't be empty!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * GONE removes the fields from the layout, but the text they hold remains in the EditTexts.
     */
    private void toggleVisibility(boolean isVisible) {
        if (isVisible) {
            edUsername.setVisibility(View.VISIBLE);
            edPassword.setVisibility(View.VISIBLE);
        } else {
            edUsername.setVisibility(View.GONE);
            edPassword.setVisibility(View.GONE);
        }
    }

    private void setBulletTextInfo() {
        tvInfo.setClickable(true);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Each bullet entity becomes a bullet character and each br tag a line break. The movement
        // method set above makes any link in this text tappable.
        tvInfo.setText(Html.fromHtml("&#8226; General SMTP where you can enter any SMTP value & app will allow you to send mails via it.<br/>" +
                "&#8226; Make sure you configure SMTP details properly.<br/>" +
                "&#8226; Most of the mail providers will have SMTP details enter it here & quickly start sending bulk mails.<br/>"));
    }


    /**
     * Must run before setListener and setPredefined, since both use the view fields assigned here.
     * The next button's handler is attached here rather than in setListener.
     */
    private void findViews(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvRemoveAds = rootView.findViewById(R.id.tv_remove_ads);
        tvTitle = rootView.findViewById(R.id.tv_title);
        edHost = rootView.findViewById(R.id.ed_host);
        edPort = rootView.findViewById(R.id.ed_port);
        cbSecured = rootView.findViewById(R.id.cb_secured);
        cbAuthenticate = rootView.findViewById(R.id.cb_authenticate);
        edUsername = rootView.findViewById(R.id.ed_username);
        edPassword = rootView.findViewById(R.id.ed_password);
        btnSave = rootView.findViewById(R.id.btn_save);
        tvInfo = rootView.findViewById(R.id.tv_info);
        btnTestIt = rootView.findViewById(R.id.btn_test_it);
        edFromEmail = rootView.findViewById(R.id.ed_from);

        rootView.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNextClickListener != null) {
                    // Dismisses first, then notifies the host so it can open the next screen. With
                    // no listener, the tap is ignored.
                    dismiss();
                    onNextClickListener.onNextClick();
                }
            }
        });
    }

    /**
     * Held only in a field, so it is lost when the fragment is recreated and has to be set again.
     */
    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
}
