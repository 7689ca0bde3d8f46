package com.rentador.besc.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomEditText;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.activity.CodeEditorActivity;
import com.rentador.besc.activity.HtmlEditorActivity;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.api.APIClient;
import com.rentador.besc.api.APIInterface;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.helper.AmazonSMTP;
import com.rentador.besc.helper.BescSenderAPI;
import com.rentador.besc.helper.GeneralSMTPSender;
import com.rentador.besc.helper.MailGunAPI;
import com.rentador.besc.helper.MailJetAPI;
import com.rentador.besc.helper.PepipostAPI;
import com.rentador.besc.helper.SendGmailSMTP;
import com.rentador.besc.helper.SendGridAPI;
import com.rentador.besc.helper.SendPepipostSMTP;
import com.rentador.besc.model.EmailResponse;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.payment.Utils;
import com.rentador.besc.util.APIUtils;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.chinalwb.are.AREditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heinrichreimersoftware.materialintro.app.OnNavigationBlockedListener;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;
import com.honzar.sparkpostutil.library.EmailListener;
import com.honzar.sparkpostutil.library.SparkPostEmailUtil;
import com.honzar.sparkpostutil.library.SparkPostFile;
import com.honzar.sparkpostutil.library.SparkPostRecipient;
import com.honzar.sparkpostutil.library.SparkPostSender;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends SlideFragment implements InterstitialAdUtil.FullScreenAdListener {
    private static final int REQUEST_HTML = 121;
    private static final int MAX_EMAIL_TO_SEND = 500;
    //region ***************** Declarations *****************
    int selectedApiId;
    private APIInterface apiInterface;
    private CustomEditText edSubject, edReplyTo;
    private CustomTextView tvBody;
    private TextView tvRemoveAds, tvPaste;
    private RadioGroup radioGroup;
    private RadioButton rbText, rbHtml;
    private String htmlText, FROM_EMAIL;
    private AREditText edBodyText;
    private boolean isPaid, isTest;
    private InterstitialAdUtil adUtil;
    private ArrayList<String> emailList;
    private int ELASTIC_EMAIL = 111;
    private int GMAIL = 222, SPARK_POST = 333,
            GENERAL_SMTP = 444, PEPIPOST_SMTP = 555, BESC_SMTP = 666, PREMIUM = 777, SEND_GRID = 888, MAIL_JET = 999;
    private int MAIL_GUN = 121, AMAZON_SES = 131;
    private AppCompatCheckBox cbDuplicate;
    private boolean isDuplicateListenerCall = true;
    private String MAIL_SENT = "Email Sent Successfully!";
    private ArrayList<SavedMessage> dataList = new ArrayList<>();
    private String waterMark;
    private ProgressDialog progressDialog;
    private boolean isShownConfirmDialogClosed = true;
    private String smtpPassword;
    private boolean isCallListener = true;
    private int msgType = -1;
    //endregion

    public MessageFragment() {
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    //region ***************** Activity Methods *****************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message, container, false);

        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        adUtil = new InterstitialAdUtil(getContext());
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();
        selectedApiId = SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        findViews(view);

        selectTextType(R.id.rb_html);
        boolean isDuplicatePrevent = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_DUPLICATE_PREVENT, false);
        isDuplicateListenerCall = false;
        cbDuplicate.setChecked(isDuplicatePrevent);
        isDuplicateListenerCall = true;
        setListener();

        getSmtpPassword();

        return view;
    }

    private void setListener() {

        addOnNavigationBlockedListener(new OnNavigationBlockedListener() {
            @Override
            public void onNavigationBlocked(int position, int direction) {
                if (isShownConfirmDialogClosed) {
                    if (validateForm()) return;
                    showConfirmSendPopup();
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                selectTextType(id);
            }
        });

        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });

        edSubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && MyApplication.isEarningAds)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adUtil.requestAd();
                        }
                    }, 1000);
            }
        });

        cbDuplicate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isDuplicateListenerCall) {
                    if (isChecked) {
                        try {
                            isDuplicateListenerCall = false;
                            compoundButton.setChecked(false);
                            showAlertForDuplicate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        SharedPreferenceUtils.getInstance(getContext())
                                .setValue(Constant.IS_DUPLICATE_PREVENT, false);
                }
            }
        });

        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    edBodyText.setText("");
                    ClipboardManager clipboard =
                            (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                    if (clipboard.hasPrimaryClip()) {
                        ClipDescription description = clipboard.getPrimaryClipDescription();
                        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            String myStrToPaste = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                            edBodyText.fromHtml(myStrToPaste);
                        } else
                            Toast.makeText(getContext(), getContext().getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void showConfirmSendPopup() {
        isShownConfirmDialogClosed = false;
        new MaterialDialog.Builder(getContext())
                .title("Send Mail")
                .content("Are you sure you want to send mail to the selected contacts?")
                .positiveText("Yes")
                .negativeText("No")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        sendMailClick();
                        isShownConfirmDialogClosed = true;
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        isShownConfirmDialogClosed = true;
                    }
                }).show();
    }

    private void sendMailClick() {
        try {
            if (cbDuplicate.isChecked()) {
                String prevMsg = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PREVIOUS_MESSAGE, "");
                String prevEmailList = SharedPreferenceUtils.getInstance(getContext())
                        .getStringValue(Constant.PREVIOUS_SENT_EMAIL_LIST, "");
                String currentMsg = "";
                if (msgType == Constant.HTML_ADVANCED)
                    currentMsg = edBodyText.getText().toString();
                else
                    currentMsg = edBodyText.getHtml();
                // A sent body ends with the watermark and a text ad picked at random per send, so
                // only the message before the watermark is compared
                String mark = "<br><br>" + MyApplication.waterMark + "<br><br>";
                if (!TextUtils.isEmpty(MyApplication.waterMark) && prevMsg.contains(mark))
                    prevMsg = prevMsg.substring(0, prevMsg.lastIndexOf(mark));

                // Same message as the previous batch: drop the addresses it was already sent to
                if (!TextUtils.isEmpty(prevEmailList) && !TextUtils.isEmpty(prevMsg)
                        && prevMsg.equalsIgnoreCase(currentMsg.trim())) {
                    progressDialog = ProgressDialog.show(getContext(), "Processing", "Please wait...", false, false);

                    ArrayList<String> oldEmailList = new ArrayList<String>(Arrays.asList(prevEmailList.split(",")));
                    ArrayList<String> modifiedEmailList = new ArrayList<>();

                    for (int i = 0; i < emailList.size(); i++) {
                        String email = emailList.get(i);
                        for (int j = 0; j < oldEmailList.size(); j++)
                            if (oldEmailList.get(j).equalsIgnoreCase(email))
                                modifiedEmailList.add(email);
                    }

                    progressDialog.dismiss();

                    if (modifiedEmailList.size() > 0)
                        removeDuplicate(modifiedEmailList);
                    else
                        initSendingEmail();
                } else
                    initSendingEmail();
            } else
                initSendingEmail();
        } catch (Exception e) {
            e.printStackTrace();
            initSendingEmail();
        }
    }

    private void removeDuplicate(ArrayList<String> oldSentList) {
        emailList.removeAll(oldSentList);
        initSendingEmail();
    }

    private void showAlertForDuplicate() {
        new MaterialDialog.Builder(getContext())
                .title("Duplicate Emails")
                .content("Making this ON will automatically remove all the email addresses you sent " +
                        "with the same message in previous batch")
                .positiveText("Yes")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cbDuplicate.setChecked(true);
                        SharedPreferenceUtils.getInstance(getContext())
                                .setValue(Constant.IS_DUPLICATE_PREVENT, true);
                        isDuplicateListenerCall = true;
                    }
                })
                .negativeText("No")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cbDuplicate.setChecked(false);
                        SharedPreferenceUtils.getInstance(getContext())
                                .setValue(Constant.IS_DUPLICATE_PREVENT, false);
                        isDuplicateListenerCall = true;
                    }
                })
                .show();
    }

    private void selectTextType(int id) {
        if (id == R.id.rb_text) {
            setTextBodyVisible(true);
        } else {
            setTextBodyVisible(false);
        }

        if (MyApplication.isEarningAds)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adUtil.requestAd();
                }
            }, 1000);
    }

    private void setTextBodyVisible(boolean isTextVisible) {
        if (isTextVisible) {
            edBodyText.setVisibility(View.VISIBLE);
        }

        if (isCallListener)
            edBodyText.setText("");
    }

    private void initSendingEmail() {
        if (emailList != null && emailList.size() > 0) {

            int selectedApiId = SharedPreferenceUtils.getInstance(getContext())
                    .getIntValue(Constant.SELECTED_API_ID, -1);
            boolean isPremium = SharedPreferenceUtils.getInstance(getContext())
                    .getBooleanValue(Constant.IS_PRO_USER, false);

            if (selectedApiId != R.id.cb_premium && !isPremium
                    && emailList.size() > MyApplication.maxFreeEmails) {
                showFreeEmailOverDialog();
                return;
            }

            if (selectedApiId == R.id.cb_elastic_mail) {
                if (emailList.size() > Constant.LIMIT_ELASTIC) {
                    showLimitAlert(Constant.LIMIT_ELASTIC);
                    return;
                }
            } else if (selectedApiId == R.id.cb_google) {
                if (emailList.size() > Constant.LIMIT_GMAIL) {
                    showLimitAlert(Constant.LIMIT_GMAIL);
                    return;
                }
            } else if (selectedApiId == R.id.cb_spark_post) {
                if (emailList.size() > Constant.LIMIT_SPARK_POST) {
                    showLimitAlert(Constant.LIMIT_SPARK_POST);
                    return;
                }
            } else if (selectedApiId == R.id.cb_premium) {
                String businessName = SharedPreferenceUtils.getInstance(getContext())
                        .getStringValue(Constant.PREMIUM_BUSINESS_NAME, "");
                if (TextUtils.isEmpty(businessName)) {
                    showAlertForBusinessName();
                    return;
                }
            } else if (selectedApiId == R.id.cb_general) {
                if (SharedPreferenceUtils.getInstance(getContext()).getSMTPObject(
                        Constant.GENERAL_SMTP) == null) {
                    Toast.makeText(getContext(), "No SMTP details saved!", Toast.LENGTH_SHORT).show();

                    return;
                }
            } else if (selectedApiId == R.id.cb_besc_mail) {
                String businessName = SharedPreferenceUtils.getInstance(getContext())
                        .getStringValue(Constant.BESC_BUSINESS_NAME, "");
                if (TextUtils.isEmpty(businessName)) {
                    showAlertForBusinessName();
                    return;
                }
            } else if (selectedApiId == R.id.cb_pepipost) {
                if (emailList.size() > Constant.LIMIT_PEPIPOST) {
                    showLimitAlert(Constant.LIMIT_PEPIPOST);
                    return;
                }
            }

            proceedToSendingEmails();

        } else
            Toast.makeText(getContext(), "Email list is Empty!", Toast.LENGTH_SHORT).show();
    }

    private void showAlertForBusinessName() {
        try {

            new MaterialDialog.Builder(getContext())
                    .title("Required")
                    .content("Business name can't be empty! Please " +
                            "follow below steps to make sure you add business name properly, \n\n" +
                            "1) Go to 'Select API' Screen\n" +
                            "2) Select the API you want\n" +
                            "3) Click on 'Save API Details' Button in bottom\n" +
                            "4) New screen will guide you to enter business name\n" +
                            "5) Don't forget to click on 'SAVE' button")
                    .positiveText("Fix")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            goToFirstSlide();
                        }
                    })
                    .negativeText("Cancel")
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLimitAlert(final int limit) {
        try {
            new MaterialDialog.Builder(getContext())
                    .title("Limit Exceed!")
                    .content("If you are using FREE account of the " +
                            "selected API then added emails are more than " + limit + " which is max by the" +
                            " API you have selected. Please edit the amount of contacts/emails " +
                            "you have added in 'Contact' screen to match with the API Limit. " +
                            "If you still want to continue click 'Proceed' to send emails, " +
                            "but we don't guarantee it will reach all contacts.")
                    .positiveText("Proceed")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            proceedToSendingEmails();
                        }
                    })
                    .negativeText("Cancel")
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showFreeEmailOverDialog() {
        try {
            Toast.makeText(getActivity(), "Free Emails Quota Exhausted!", Toast.LENGTH_SHORT).show();
            GeneralUtils.showPaymentDialogForPro(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedToSendingEmails() {
        int selectedApiId = SharedPreferenceUtils.getInstance(getContext())
                .getIntValue(Constant.SELECTED_API_ID, -1);

        if (selectedApiId == R.id.cb_elastic_mail) {
            if (isPaid)
                sendElasticMail();
            else if (MyApplication.isEarningAds)
                sendElasticMail();
            else
                adUtil.requestAd(ELASTIC_EMAIL);
        } else if (selectedApiId == R.id.cb_google) {
            if (isPaid)
                sendGoogleMail();
            else if (MyApplication.isEarningAds)
                sendGoogleMail();
            else
                adUtil.requestAd(GMAIL);
        } else if (selectedApiId == R.id.cb_spark_post) {
            if (isPaid)
                sendSparkPostMail();
            else if (MyApplication.isEarningAds)
                sendSparkPostMail();
            else
                adUtil.requestAd(SPARK_POST);
        } else if (selectedApiId == R.id.cb_premium) {
            if (isPaid)
                sendPremiumMail();
            else if (MyApplication.isEarningAds)
                sendPremiumMail();
            else
                adUtil.requestAd(PREMIUM);
        } else if (selectedApiId == R.id.cb_general) {
            if (isPaid)
                sendGeneralSmtpMail();
            else if (MyApplication.isEarningAds)
                sendGeneralSmtpMail();
            else
                adUtil.requestAd(GENERAL_SMTP);
        } else if (selectedApiId == R.id.cb_besc_mail) {
            if (isPaid)
                sendBescSmtpMail();
            else if (MyApplication.isEarningAds)
                sendBescSmtpMail();
            else
                adUtil.requestAd(BESC_SMTP);
        } else if (selectedApiId == R.id.cb_send_grid) {
            if (isPaid)
                sendGridMail();
            else if (MyApplication.isEarningAds)
                sendGridMail();
            else
                adUtil.requestAd(SEND_GRID);
        } else if (selectedApiId == R.id.cb_mail_jet) {
            if (isPaid)
                sendMailJet();
            else if (MyApplication.isEarningAds)
                sendMailJet();
            else
                adUtil.requestAd(MAIL_JET);
        } else if (selectedApiId == R.id.cb_pepipost) {
            if (isPaid)
                sendPepipost();
            else if (MyApplication.isEarningAds)
                sendPepipost();
            else
                adUtil.requestAd(PEPIPOST_SMTP);
        } else if (selectedApiId == R.id.cb_mail_gun) {
            if (isPaid)
                sendMailGun();
            else if (MyApplication.isEarningAds)
                sendMailGun();
            else
                adUtil.requestAd(MAIL_GUN);
        } else if (selectedApiId == R.id.cb_amazon) {
            if (isPaid)
                amazonSes();
            else if (MyApplication.isEarningAds)
                amazonSes();
            else
                adUtil.requestAd(AMAZON_SES);
        }
    }
    //endregion

    //region ***************** Custom Methods *****************
    private void sendGeneralSmtpMail() {
        SharedPreferenceUtils.getInstance(getContext()).getSMTPObject(Constant.GENERAL_SMTP);

        String WaterMarkAndadsDetails = getWaterMark();

        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        new GeneralSMTPSender(getContext(), emailList,
                edSubject.getText().toString(), body, new GeneralSMTPSender.OnTaskCompleted() {
            @Override
            public void taskCompleted() {
                Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                showAlertToSaveInMessages();
            }
        }).execute();
    }

    private void sendBescSmtpMail() {
        String password = "";

        String WaterMarkAndadsDetails = getWaterMark();

        final String body;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        password = Constant.BESC_HOLD_PASS;

        if (TextUtils.isEmpty(smtpPassword)) {
            Toast.makeText(getContext(), "Please set your Smtp Password or contact Admin", Toast.LENGTH_SHORT).show();
            return;
        }
        if (emailList.size() > MAX_EMAIL_TO_SEND) {
            Toast.makeText(getContext(), "You can't send more than " + MAX_EMAIL_TO_SEND + " mails at a time!", Toast.LENGTH_SHORT).show();
            return;
        } else
            new BescSenderAPI(getContext(), smtpPassword,
                    edReplyTo.getText().toString(), rbHtml.isChecked(), FROM_EMAIL, emailList,
                    edSubject.getText().toString(), body, new BescSenderAPI.OnTaskCompleted() {
                @Override
                public void taskCompleted() {
                    savePreviousMessage(body);
                    Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                    showAlertToSaveInMessages();
                }
            }).execute();
    }

    private void sendSparkPostMail() {
        progressDialog = ProgressDialog.show(getContext(), "Sending message",
                "Please wait...", false, false);

        String WaterMarkAndadsDetails = getWaterMark();

        final String bodyText;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            bodyText = htmlText + WaterMarkAndadsDetails;

        } else
            bodyText = edBodyText.getHtml() + WaterMarkAndadsDetails;

        ArrayList<SparkPostRecipient> recList = new ArrayList<>();
        for (int i = 0; i < emailList.size(); i++)
            recList.add(new SparkPostRecipient(emailList.get(i)));

        String APIKEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SPARK_POST_API_KEY, "");
        SparkPostEmailUtil.sendEmail(getContext(),
                APIKEY,
                edSubject.getText().toString(),
                "",
                new SparkPostSender(FROM_EMAIL, ""), recList,
                bodyText, new ArrayList<SparkPostFile>(), FROM_EMAIL, new EmailListener() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                        savePreviousMessage(bodyText);
                        Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                        showAlertToSaveInMessages();
                    }

                    @Override
                    public void onError(String reason) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void sendPremiumMail() {
        Log.e("FROMMM", FROM_EMAIL);
        if (MyApplication.myUser == null || TextUtils.isEmpty(MyApplication.myUser.getUserId())) {
            notPremiumUser();
            return;
        }

        final long emailCredits = MyApplication.myUser.getCurrentEmailsLeft();
        if (emailList.size() > emailCredits) {
            noEmailsAvailable(emailCredits);
            return;
        }

        progressDialog = ProgressDialog.show(getContext(), "Sending message",
                "Please wait...", false, false);

        String message = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            message = htmlText;

        } else
            message = edBodyText.getText().toString();

        ArrayList<SparkPostRecipient> recList = new ArrayList<>();
        for (int i = 0; i < emailList.size(); i++)
            recList.add(new SparkPostRecipient(emailList.get(i)));

        if (TextUtils.isEmpty(MyApplication.premiumAPIkey)) {
            Toast.makeText(getContext(), "There was some issue with sending mail(s),"
                    + " please restart the app to use it.", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }

        SparkPostEmailUtil.sendEmail(getContext(),
                MyApplication.premiumAPIkey,
                edSubject.getText().toString(),
                "",
                new SparkPostSender(FROM_EMAIL, ""), recList,
                message, new ArrayList<SparkPostFile>(), FROM_EMAIL, new EmailListener() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                        showAlertToSaveInMessages();
                        MyApplication.myUser.setCurrentEmailsLeft(emailCredits - emailList.size());
                        APIUtils.updateUser(getContext(), MyApplication.myUser, false);

                    }

                    @Override
                    public void onError(String reason) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void noEmailsAvailable(long count) {
        try {
            new MaterialDialog.Builder(getContext())
                    .title("No Mails Credit Available")
                    .content("You have selected more email addresses than the available " +
                            "credits in your account. Either buy more mail credits OR reduce your mailing list\n" +
                            "\nSelected Mails : " + emailList.size()
                            + "\nAvailable Credits : " + count)
                    .positiveText("Ok")
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notPremiumUser() {
        try {
            new MaterialDialog.Builder(getContext())
                    .title("Buy Premium Access")
                    .content("You are not a premium user, please select 'Premium' option and buy package to use this option")
                    .positiveText("Ok")
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendGoogleMail() {
        String WaterMarkAndadsDetails = getWaterMark();
        String gmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_ADDRESS, "");
        String password = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_PASSWORD, "");
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        new SendGmailSMTP(getContext(), emailList,
                edSubject.getText().toString(), body, gmail,
                password, new SendGmailSMTP.OnTaskCompleted() {
            @Override
            public void taskCompleted() {
                Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                showAlertToSaveInMessages();
            }
        }).execute();
    }

    private void amazonSes() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        new AmazonSMTP(getContext(), emailList,
                edSubject.getText().toString(), body, new AmazonSMTP.OnTaskCompleted() {
            @Override
            public void taskCompleted() {
                Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                showAlertToSaveInMessages();
            }
        }).execute();
    }

    private void showAlertToSaveInMessages() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(getContext())
                            .title("Save Message?")
                            .content("Do you want to save the message you just sent, " +
                                     "this could help you to again quickly select this message and send it to your users.")
                            .positiveText("Save Message")
                            .cancelable(true)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    try {
                                        SavedMessage savedMessage = new SavedMessage();
                                        savedMessage.setTitle(edSubject.getText().toString());
                                        savedMessage.setDescription(getBody());
                                        savedMessage.setMsgType(msgType);
                                        savedMessage.setHtml(true);
                                        dataList = getSavedList();
                                        dataList.add(0, savedMessage);
                                        if (dataList.size() > 10)
                                            dataList.remove(dataList.size() - 1);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(dataList);
                                        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SAVED_MESSAGES, json);

                                    } catch (Exception e) {
                                        dataList = new ArrayList<>();
                                    }

                                    Gson gson = new Gson();
                                    String json = gson.toJson(dataList);
                                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.SAVED_MESSAGES, json);
                                }
                            })
                            .negativeText("Cancel")
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (emailList != null && emailList.size() > 0)
            if (selectedApiId != R.id.cb_premium)
                APIUtils.updateFreeEmailCount(getContext(), emailList.size());
    }

    private String getBody() {
        if (msgType == Constant.HTML_ADVANCED)
            return edBodyText.getText().toString();
        else
            return edBodyText.getHtml();
    }

    private ArrayList<SavedMessage> getSavedList() {
        ArrayList<SavedMessage> dataList;
        try {
            dataList = new ArrayList<>();
            Gson gson = new Gson();
            String json = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SAVED_MESSAGES, "");
            if (!TextUtils.isEmpty(json))
                dataList = gson.fromJson(json, new TypeToken<List<SavedMessage>>() {
                }.getType());
        } catch (Exception e) {
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    private void sendPepipostEmail() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        String receiver = TextUtils.join(",", emailList);

        new SendPepipostSMTP(getContext(), receiver,
                edSubject.getText().toString(), body, FROM_EMAIL, new SendPepipostSMTP.OnTaskCompleted() {
            @Override
            public void taskCompleted() {
                Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                showAlertToSaveInMessages();
            }
        }).execute();
    }

    private void sendGridMail() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        String receiver = TextUtils.join(",", emailList);
        String APIKEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SEND_GRID_API_KEY, "");

        new SendGridAPI(getContext(), FROM_EMAIL, receiver, APIKEY,
                body, edSubject.getText().toString(), new SendGridAPI.OnMailApiDone() {
            @Override
            public void success(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }

            @Override
            public void failed(String msg) {
                GeneralUtils.showMsg(getContext(), "Error", msg);
            }
        }).sendMail();
    }

    private void sendMailJet() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        String receiver = TextUtils.join(",", emailList);
        String APIKEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_PUBLIC_API_KEY, "");
        String APIsecretKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_PRIVATE_API_KEY, "");

        new MailJetAPI(getContext(), APIKEY, APIsecretKey, FROM_EMAIL, receiver,
                body, edSubject.getText().toString(), new MailJetAPI.OnMailApiDone() {
            @Override
            public void success(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }

            @Override
            public void failed(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }
        }).sendMail();
    }

    private void sendPepipost() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        String receiver = TextUtils.join(",", emailList);
        String APIKEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_USERNAME, "");
        String APIsecretKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_PASSWORD, "");

        new PepipostAPI(getContext(), APIKEY, APIsecretKey, FROM_EMAIL, receiver,
                body, edSubject.getText().toString(), new PepipostAPI.OnMailApiDone() {
            @Override
            public void success(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }

            @Override
            public void failed(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }
        }).sendMail();
    }

    private void sendMailGun() {
        String WaterMarkAndadsDetails = getWaterMark();
        String body = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;
        } else
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;

        String receiver = TextUtils.join(",", emailList);
        String APIKEY = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_API_KEY, "");
        String domainName = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_DOMAIN_NAME, "");

        new MailGunAPI(getContext(), APIKEY, domainName, FROM_EMAIL, receiver,
                body, edSubject.getText().toString(), new MailGunAPI.OnMailApiDone() {
            @Override
            public void success(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }

            @Override
            public void failed(String msg) {
                GeneralUtils.showMsg(getContext(), "", msg);
            }
        }).sendMail();
    }

    private void findViews(View view) {
        edSubject = view.findViewById(R.id.ed_subject);
        edReplyTo = view.findViewById(R.id.ed_repl);
        tvBody = view.findViewById(R.id.tv_body);
        radioGroup = view.findViewById(R.id.radio_group);
        rbText = view.findViewById(R.id.rb_text);
        rbHtml = view.findViewById(R.id.rb_html);
        edBodyText = view.findViewById(R.id.ed_body_text);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        cbDuplicate = view.findViewById(R.id.cb_duplicate);
        tvPaste = view.findViewById(R.id.tv_paste);
        boolean removeBanner = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);

        if (isPaid && removeBanner)
            tvRemoveAds.setVisibility(View.GONE);

        if (selectedApiId == R.id.cb_besc_mail)
            edReplyTo.setVisibility(View.VISIBLE);

        edBodyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Utils.hideKeyboard(getActivity());

                    Intent intent;
                    if (msgType == Constant.HTML_ADVANCED) {
                        intent = new Intent(getContext(), CodeEditorActivity.class);
                        intent.putExtra(Constant.DATA, edBodyText.getText().toString());
                    } else {
                        intent = new Intent(getContext(), HtmlEditorActivity.class);
                        intent.putExtra(Constant.DATA, edBodyText.getHtml());
                    }
                    intent.putExtra(Constant.TYPE, Constant.TYPE_MSG);
                    startActivityForResult(intent, WizardActivity.RC_HTML_MSG);
                }

                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == WizardActivity.RC_HTML_MSG) {
            String savedMessage = data.getStringExtra(Constant.HTML_MSG);
            msgType = data.getIntExtra(Constant.TYPE, -1);
            SavedMessage message = new SavedMessage();
            message.setDescription(savedMessage);
            onMessageSelected(message, msgType);
        }
    }

    public void sendElasticMail() {
        progressDialog = ProgressDialog.show(getContext(), "Sending message",
                "Please wait...", false, false);

        String APIKEY = SharedPreferenceUtils.getInstance(getContext())
                .getStringValue(Constant.ELASTIC_USER_API_KEY, "");

        String WaterMarkAndadsDetails = getWaterMark();

        apiInterface = APIClient.getClient(Constant.ELASTIC_URL).create(APIInterface.class);

        Call<EmailResponse> call = null;
        final String body;

        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_html) {
            String html;
            if (msgType == Constant.HTML_ADVANCED)
                html = edBodyText.getText().toString();
            else
                html = edBodyText.getHtml();
            if (!TextUtils.isEmpty(html))
                htmlText = html;
            body = htmlText + WaterMarkAndadsDetails;

            call = apiInterface.sendHTMLElasticMail(APIKEY, edSubject.getText().toString(), FROM_EMAIL,
                    TextUtils.join(",", emailList), body);
        } else {
            body = edBodyText.getHtml() + WaterMarkAndadsDetails;
            call = apiInterface.sendTextElasticMail(APIKEY, edSubject.getText().toString(), FROM_EMAIL,
                    TextUtils.join(",", emailList), body);
        }

        call.enqueue(new Callback<EmailResponse>() {
            @Override
            public void onResponse(Call<EmailResponse> call, Response<EmailResponse> response) {
                try {
                    if (response != null && response.body() != null && response.body().getSuccess()) {
                        savePreviousMessage(body);
                        Toast.makeText(getContext(), MAIL_SENT, Toast.LENGTH_SHORT).show();
                        showAlertToSaveInMessages();

                        if (isTest) {
                            edSubject.setText("");
                            edBodyText.setText("");
                        }
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Toast.makeText(getContext(),
                            "Something went wrong, please check API key & amount of free emails left and try again later!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmailResponse> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(getContext(), "Something went wrong, please try again later!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void savePreviousMessage(String msg) {
        SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.PREVIOUS_MESSAGE, msg);
        SharedPreferenceUtils.getInstance(getContext())
                .setValue(Constant.PREVIOUS_SENT_EMAIL_LIST, TextUtils.join(",", emailList));
    }

    private boolean validateForm() {
        int selectedApiId = SharedPreferenceUtils.getInstance(getContext()).getIntValue(Constant.SELECTED_API_ID, -1);
        if (selectedApiId == -1) {
            Toast.makeText(getContext(), "Please select an API in first screen & try again.", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (selectedApiId == R.id.cb_elastic_mail) {
            String apiKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.ELASTIC_USER_API_KEY, "");
            if (TextUtils.isEmpty(apiKey)) {
                Toast.makeText(getContext(), "Elastic API details can't be empty!", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (selectedApiId == R.id.cb_google) {
            String gmail = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_ADDRESS, "");
            String password = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_PASSWORD, "");
            if (TextUtils.isEmpty(gmail) || TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "Gmail SMTP details can't be empty!", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (selectedApiId == R.id.cb_spark_post) {
            String apiKey = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SPARK_POST_API_KEY, "");
            if (TextUtils.isEmpty(apiKey)) {
                Toast.makeText(getContext(), "SparkPost API details can't be empty!", Toast.LENGTH_SHORT).show();
                return true;
            }
        }else if (selectedApiId == R.id.cb_pepipost) {
            String email = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_USERNAME, "");
            String password = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_PASSWORD, "");
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "Pepipost SMTP details can't be empty!", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        String emailListString = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.EMAIL_LIST, "");
        if (TextUtils.isEmpty(emailListString)) {
            Toast.makeText(getContext(), "Email list can't be empty!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.EMAIL_TYPE_EXCEL, false))
            emailList = new ArrayList<String>(Arrays.asList(emailListString.split(",")));
        else
            emailList = new ArrayList<String>(Arrays.asList(emailListString.split("\n")));
        if (emailList.size() == 0) {
            Toast.makeText(getContext(), "Email list can't be empty!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(edSubject.getText().toString().trim())) {
            Toast.makeText(getContext(), "Subject can't be empty!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(FROM_EMAIL)) {
            Toast.makeText(getContext(), "From email can't be empty, please add it in from " +
                    "'Save API Details' screen", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(edBodyText.getText().toString().trim())) {
            Toast.makeText(getContext(), "Body can't be empty!", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    //endregion

    //region ***************** Interstitial Listener *****************
    @Override
    public void onAdvClosed(int requestCode) {
        proceedAfterAds(requestCode);
    }

    @Override
    public void onAdFailedToLoad(int requestCode) {
        proceedAfterAds(requestCode);
    }
    //endregion

    private void proceedAfterAds(int requestCode) {
        if (requestCode == ELASTIC_EMAIL) {
            sendElasticMail();
        } else if (requestCode == GMAIL) {
            sendGoogleMail();

        } else if (requestCode == SPARK_POST) {
            sendSparkPostMail();

        } else if (requestCode == PREMIUM) {
            sendPremiumMail();

        } else if (requestCode == GENERAL_SMTP) {
            sendGeneralSmtpMail();

        } else if (requestCode == PEPIPOST_SMTP) {
            sendPepipost();

        } else if (requestCode == BESC_SMTP) {
            sendBescSmtpMail();

        } else if (requestCode == SEND_GRID) {
            sendGridMail();

        } else if (requestCode == MAIL_JET) {
            sendMailJet();

        } else if (requestCode == MAIL_GUN) {
            sendMailGun();

        } else if (requestCode == AMAZON_SES) {
            amazonSes();

        }
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            apiSelected();
        }
    }

    public void apiSelected() {
        try {
            int selectedApiId = SharedPreferenceUtils.getInstance(getContext())
                    .getIntValue(Constant.SELECTED_API_ID, -1);
            Log.d("Dataaaa _Rec", "" + selectedApiId);
            if (selectedApiId == R.id.cb_elastic_mail)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.FROM_EMAIL_ELASTIC, "");
            else if (selectedApiId == R.id.cb_google)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.GMAIL_ADDRESS, "");
            else if (selectedApiId == R.id.cb_spark_post)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.FROM_EMAIL_SPARK_POST, "");
            else if (selectedApiId == R.id.cb_general) {
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getSMTPObject(Constant.GENERAL_SMTP).getFrom();
            } else if (selectedApiId == R.id.cb_besc_mail) {
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.BESC_BUSINESS_NAME, "");
                FROM_EMAIL += "@sender.example";
            } else if (selectedApiId == R.id.cb_premium) {
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PREMIUM_BUSINESS_NAME, "");
                FROM_EMAIL += MyApplication.mailPrefix;
            } else if (selectedApiId == R.id.cb_send_grid)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.SEND_GRID_FROM_EMAIL, "");
            else if (selectedApiId == R.id.cb_mail_jet)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_JET_FROM_EMAIL, "");
            else if (selectedApiId == R.id.cb_pepipost)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.PEPIPOST_FROM_EMAIL, "");
            else if (selectedApiId == R.id.cb_mail_gun)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.MAIL_GUN_FROM_EMAIL, "");
            else if (selectedApiId == R.id.cb_amazon)
                FROM_EMAIL = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.AMAZON_FROM_EMAIL, "");


            Log.d("FROM_EMAIL", FROM_EMAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSmtpPassword() {
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference()
                .child("admin").child("smtpPassword");

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    smtpPassword = (String) snapshot.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.d("smtp PASSWORD ERROR", error.getDetails());
            }
        });
    }

    public String getWaterMark() {
        String AdmobAdsString = "";
        try {
            if (MyApplication.textAdsList != null || MyApplication.textAdsList.size() > 0)
                AdmobAdsString = getRandomTextAd(MyApplication.textAdsList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String WaterMarkAndadsDetails = "";
        if (!TextUtils.isEmpty(MyApplication.waterMark) && !isPaid)
            WaterMarkAndadsDetails = "<br><br>" + MyApplication.waterMark
                    + "<br><br>" + AdmobAdsString;

        return WaterMarkAndadsDetails;
    }

    public static String getRandomTextAd(ArrayList<String> textAdsList) {
        return textAdsList.get(new Random().nextInt(textAdsList.size()));
    }

    public void onMessageSelected(SavedMessage savedMessage, int _msgType) {
        if (savedMessage == null)
            return;

        try {
            edSubject.setText("");
            edBodyText.setText("");
            edSubject.setText(savedMessage.getTitle());
            if (savedMessage.isAssetFile()) {
                String data = "";

                data = getHtmlText(savedMessage.getDescription(), _msgType);
                edBodyText.setText(HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY));

            } else {
                if (_msgType == Constant.TYPE_GET_FROM_MSG)
                    msgType = savedMessage.getMsgType();
                else
                    msgType = _msgType;

                if (msgType == Constant.HTML_ADVANCED)
                    edBodyText.setText(savedMessage.getDescription());
                else
                    edBodyText.setText(HtmlCompat.fromHtml(savedMessage.getDescription(),
                            HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            isCallListener = false;
            rbHtml.setChecked(true);
            isCallListener = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private String getHtmlText(String desc, int _msgType) {
        try {
            AssetManager assetManager = getContext().getAssets();
            int index = desc.lastIndexOf("/");
            String filename = desc.substring(index + 1);

            String path = "";
            if (_msgType == Constant.HTML_ADVANCED)
                path = "html/advanced/" + filename;
            else if (_msgType == Constant.HTML_REGULAR)
                path = "html/regular/" + filename;
            InputStream in = assetManager.open(path);
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();

            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
