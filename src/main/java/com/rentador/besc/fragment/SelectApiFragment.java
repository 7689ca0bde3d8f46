/*
 * Wizard slide with a radio list of mail services. onCreateView restores the saved choice and
 * saves every change. Proceed passes the checked id to showApiDialog, which opens that service's
 * settings dialog with a Test and a Next listener. Test runs sendTestMail, which reads the test
 * address and that service's saved settings from preferences and hands the mail to the matching
 * sender. Results come back through toast and showMsg, which drop them once the slide has no
 * context. The SparkPost and Elastic paths share the progressDialog field between showProgress and
 * dismissProgress.
 */
package com.rentador.besc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;
import com.honzar.sparkpostutil.library.EmailListener;
import com.honzar.sparkpostutil.library.SparkPostEmailUtil;
import com.honzar.sparkpostutil.library.SparkPostFile;
import com.honzar.sparkpostutil.library.SparkPostRecipient;
import com.honzar.sparkpostutil.library.SparkPostSender;
import com.rentador.besc.R;
import com.rentador.besc.api.APIClient;
import com.rentador.besc.api.APIInterface;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.helper.AmazonSMTP;
import com.rentador.besc.helper.BescSenderAPI;
import com.rentador.besc.helper.GeneralSMTPSender;
import com.rentador.besc.helper.MailGunAPI;
import com.rentador.besc.helper.MailJetAPI;
import com.rentador.besc.helper.OnNextClickListener;
import com.rentador.besc.helper.OnTestClickListener;
import com.rentador.besc.helper.PepipostAPI;
import com.rentador.besc.helper.SendGmailSMTP;
import com.rentador.besc.helper.SendGridAPI;
import com.rentador.besc.model.EmailResponse;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wizard slide where the user picks a mail service, saves its settings in the service's dialog and
 * can send one test mail through it.
 */
public class SelectApiFragment extends SlideFragment {
    private static final String SUBJECT = "Test Mail";
    private static final String BODY = "<p>This is a test mail sent from Besc.</p>";
    private static final String MAIL_SENT = "Test mail sent successfully!";

    /**
     * Set in onCreateView. The Proceed listener reads the checked id from it when clicked.
     */
    private RadioGroup radioGroup;
    /**
     * Holds only the dialog from the latest showProgress. The other senders show their own
     * progress.
     */
    private ProgressDialog progressDialog;

    public SelectApiFragment() {
    }

    public static SelectApiFragment newInstance() {
        return new SelectApiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_api, container, false);
        radioGroup = view.findViewById(R.id.radio_group);
        TextView tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        MaterialProgressBar materialProgressBar = view.findViewById(R.id.progress_bar);
        // The bar shows the app-wide MyApplication.profileCompleted value as it stands when the
        // view is created.
        materialProgressBar.setProgress(MyApplication.profileCompleted);

        // Pro users never see the remove-ads link. Its click listener is still attached.
        if (prefs().getBooleanValue(Constant.IS_PRO_USER, false))
            tvRemoveAds.setVisibility(View.GONE);
        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });

        // A recreated view shows the choice already made.
        int savedId = prefs().getIntValue(Constant.SELECTED_API_ID, -1);
        // -1 is the default used when nothing has been saved. The change listener is attached only
        // after this check, so restoring the choice does not write it back.
        if (savedId != -1)
            radioGroup.check(savedId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the radio button's view id, which showApiDialog and sendTestMail later
                // compare against the R.id.cb_* ids.
                prefs().setValue(Constant.SELECTED_API_ID, checkedId);
            }
        });

        view.findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, and
                // showApiDialog turns that into a toast.
                showApiDialog(radioGroup.getCheckedRadioButtonId());
            }
        });
        return view;
    }

    /**
     * Looks the helper up afresh from the current context on every call.
     */
    private SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance(getContext());
    }

    //region ***************** Provider dialogs *****************
    private void showApiDialog(final int id) {
        if (id == View.NO_ID) {
            Toast.makeText(getContext(), "Please select an API", Toast.LENGTH_SHORT).show();
            return;
        }
        // The child fragment manager ties the settings dialogs to this slide rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        // Captures the id that was checked when Proceed was pressed, so Test mails through the
        // service whose dialog is open.
        OnTestClickListener test = new OnTestClickListener() {
            @Override
            public void onTestClick() {
                sendTestMail(id);
            }
        };
        OnNextClickListener next = new OnNextClickListener() {
            @Override
            public void onNextClick() {
                // Moves the intro wizard on to the following slide.
                nextSlide();
            }
        };

        // Each branch builds that service's dialog, attaches both listeners and shows it under its
        // own tag. An id that matches no branch does nothing.
        if (id == R.id.cb_general) {
            GeneralSMTPFragment f = GeneralSMTPFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "general_smtp");
        } else if (id == R.id.cb_besc_mail) {
            BescApiFragment f = BescApiFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "besc_mail");
        } else if (id == R.id.cb_premium) {
            PremiumFragment f = PremiumFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "premium");
        } else if (id == R.id.cb_spark_post) {
            SparkPostApiFragment f = SparkPostApiFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "spark_post");
        } else if (id == R.id.cb_google) {
            GmailApiFragment f = GmailApiFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "gmail");
        } else if (id == R.id.cb_amazon) {
            AmazonFragment f = AmazonFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "amazon");
        } else if (id == R.id.cb_elastic_mail) {
            ElasticApiFragment f = ElasticApiFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "elastic");
        } else if (id == R.id.cb_pepipost) {
            PepipostSmtpFragment f = PepipostSmtpFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "pepipost");
        } else if (id == R.id.cb_send_in_blue) {
            // No sender exists for Sendinblue: its dialog only saves the key.
            SendInBlueApiFragment.newInstance().show(fm, "send_in_blue");
        } else if (id == R.id.cb_send_grid) {
            SendGridFragment f = SendGridFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "send_grid");
        } else if (id == R.id.cb_mail_jet) {
            MailJetFragment f = MailJetFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "mail_jet");
        } else if (id == R.id.cb_mail_gun) {
            MailGunFragment f = MailGunFragment.newInstance();
            f.setOnTestClickListener(test);
            f.setOnNextClickListener(next);
            f.show(fm, "mail_gun");
        } else if (id == R.id.cb_socket_labs) {
            // SocketLabs opens no dialog, so it has no Test or Next.
            Toast.makeText(getContext(), "SocketLabs has no settings to save yet", Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

    //region ***************** Test mail *****************
    /**
     * Sends one test mail to USER_TEST_MAIL_NEW through the chosen service with its saved settings.
     */
    private void sendTestMail(int id) {
        // A slide detached from its activity has no context, and then nothing is sent.
        Context ctx = getContext();
        if (ctx == null)
            return;
        // Premium's Test asks for no address, so its purchase check comes first.
        if (id == R.id.cb_premium && (MyApplication.myUser == null || TextUtils.isEmpty(MyApplication.myUser.getUserId()))) {
            notPremiumUser(ctx);
            return;
        }
        // The test recipient comes from preferences, so the address must have been saved before
        // Test is pressed.
        String to = prefs().getStringValue(Constant.USER_TEST_MAIL_NEW, "");
        if (!GeneralUtils.isValidEmail(to)) {
            Toast.makeText(ctx, "Please enter a valid Email!", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtils p = prefs();
        String from = fromEmail(id);

        // Dispatch by service. Every branch mails the same subject and body to the one test
        // address.
        if (id == R.id.cb_general) {
            // On success the callback shows the sent toast. Failures are handled inside the
            // sender.
            new GeneralSMTPSender(ctx, recipients(to), SUBJECT, BODY, new GeneralSMTPSender.OnTaskCompleted() {
                @Override
                public void taskCompleted() {
                    toast(MAIL_SENT);
                }
            }).execute();
        } else if (id == R.id.cb_besc_mail) {
            // The Besc path first reads its password from the database, so the send happens
            // asynchronously from sendBescMail.
            sendBescMail(ctx, from, to);
        } else if (id == R.id.cb_premium) {
            if (TextUtils.isEmpty(MyApplication.premiumAPIkey)) {
                toast("There was some issue with sending mail(s), please restart the app to use it.");
            } else {
                // Premium mails through the same SparkPost path, using the app-wide key and the
                // premium business-name sender from fromEmail.
                sendSparkPostMail(ctx, MyApplication.premiumAPIkey, from, to);
            }
        } else if (id == R.id.cb_spark_post) {
            // Uses the user's own saved SparkPost key, which is empty if it was never saved.
            sendSparkPostMail(ctx, p.getStringValue(Constant.SPARK_POST_API_KEY, ""), from, to);
        } else if (id == R.id.cb_google) {
            new SendGmailSMTP(ctx, recipients(to), SUBJECT, BODY,
                    p.getStringValue(Constant.GMAIL_ADDRESS, ""), p.getStringValue(Constant.GMAIL_PASSWORD, ""),
                    new SendGmailSMTP.OnTaskCompleted() {
                        @Override
                        public void taskCompleted() {
                            toast(MAIL_SENT);
                        }
                    }).execute();
        } else if (id == R.id.cb_amazon) {
            new AmazonSMTP(ctx, recipients(to), SUBJECT, BODY, new AmazonSMTP.OnTaskCompleted() {
                @Override
                public void taskCompleted() {
                    toast(MAIL_SENT);
                }
            }).execute();
        } else if (id == R.id.cb_elastic_mail) {
            sendElasticMail(ctx, p.getStringValue(Constant.ELASTIC_USER_API_KEY, ""), from, to);
        } else if (id == R.id.cb_pepipost) {
            // Pepipost goes through the HTTP sender, not SMTP. Success and failure both show the
            // sender's message in a dialog without a title.
            new PepipostAPI(ctx, p.getStringValue(Constant.PEPIPOST_USERNAME, ""),
                    p.getStringValue(Constant.PEPIPOST_PASSWORD, ""), from, to, BODY, SUBJECT,
                    new PepipostAPI.OnMailApiDone() {
                        @Override
                        public void success(String msg) {
                            showMsg("", msg);
                        }

                        @Override
                        public void failed(String msg) {
                            showMsg("", msg);
                        }
                    }).sendMail();
        } else if (id == R.id.cb_send_grid) {
            // Only SendGrid titles its failure dialog "Error"; its success dialog has no title.
            new SendGridAPI(ctx, from, to, p.getStringValue(Constant.SEND_GRID_API_KEY, ""), BODY, SUBJECT,
                    new SendGridAPI.OnMailApiDone() {
                        @Override
                        public void success(String msg) {
                            showMsg("", msg);
                        }

                        @Override
                        public void failed(String msg) {
                            showMsg("Error", msg);
                        }
                    }).sendMail();
        } else if (id == R.id.cb_mail_jet) {
            // Mailjet needs both the public and the private key.
            new MailJetAPI(ctx, p.getStringValue(Constant.MAIL_JET_PUBLIC_API_KEY, ""),
                    p.getStringValue(Constant.MAIL_JET_PRIVATE_API_KEY, ""), from, to, BODY, SUBJECT,
                    new MailJetAPI.OnMailApiDone() {
                        @Override
                        public void success(String msg) {
                            showMsg("", msg);
                        }

                        @Override
                        public void failed(String msg) {
                            showMsg("", msg);
                        }
                    }).sendMail();
        } else if (id == R.id.cb_mail_gun) {
            // Mailgun needs the API key and the sending domain.
            new MailGunAPI(ctx, p.getStringValue(Constant.MAIL_GUN_API_KEY, ""),
                    p.getStringValue(Constant.MAIL_GUN_DOMAIN_NAME, ""), from, to, BODY, SUBJECT,
                    new MailGunAPI.OnMailApiDone() {
                        @Override
                        public void success(String msg) {
                            showMsg("", msg);
                        }

                        @Override
                        public void failed(String msg) {
                            showMsg("", msg);
                        }
                    }).sendMail();
        }
    }

    /**
     * The From address of a service, built as MessageFragment.apiSelected() builds it. The General
     * SMTP, Gmail and Amazon senders take their From from the saved settings themselves.
     */
    private String fromEmail(int id) {
        SharedPreferenceUtils p = prefs();
        if (id == R.id.cb_elastic_mail)
            return p.getStringValue(Constant.FROM_EMAIL_ELASTIC, "");
        else if (id == R.id.cb_spark_post)
            return p.getStringValue(Constant.FROM_EMAIL_SPARK_POST, "");
        else if (id == R.id.cb_besc_mail)
            return p.getStringValue(Constant.BESC_BUSINESS_NAME, "") + "@sender.example";
        else if (id == R.id.cb_premium)
            return p.getStringValue(Constant.PREMIUM_BUSINESS_NAME, "") + MyApplication.mailPrefix;
        else if (id == R.id.cb_send_grid)
            return p.getStringValue(Constant.SEND_GRID_FROM_EMAIL, "");
        else if (id == R.id.cb_mail_jet)
            return p.getStringValue(Constant.MAIL_JET_FROM_EMAIL, "");
        else if (id == R.id.cb_pepipost)
            return p.getStringValue(Constant.PEPIPOST_FROM_EMAIL, "");
        else if (id == R.id.cb_mail_gun)
            return p.getStringValue(Constant.MAIL_GUN_FROM_EMAIL, "");
        // Any other id, including General SMTP, Gmail and Amazon, gets an empty string.
        return "";
    }

    /**
     * The SMTP senders take a list, so the single test address is wrapped in a one-element list.
     */
    private ArrayList<String> recipients(String to) {
        ArrayList<String> list = new ArrayList<>();
        list.add(to);
        return list;
    }

    /**
     * The Besc password lives in the database node admin/smtpPassword; without it nothing is sent.
     */
    private void sendBescMail(final Context ctx, final String from, final String to) {
        // A single-value listener reads the node once and is then removed, so the latest password
        // is fetched for every test.
        FirebaseDatabase.getInstance().getReference().child("admin").child("smtpPassword")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String smtpPassword = null;
                        try {
                            // A stored value that is not a String throws on the cast. The catch
                            // leaves the password null, so the empty check below reports it.
                            smtpPassword = (String) snapshot.getValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(smtpPassword)) {
                            toast("Please set your Smtp Password or contact Admin");
                            return;
                        }
                        // The Besc sender runs as a task and reports success through
                        // taskCompleted.
                        new BescSenderAPI(ctx, smtpPassword, "", true, from, recipients(to), SUBJECT, BODY,
                                new BescSenderAPI.OnTaskCompleted() {
                                    @Override
                                    public void taskCompleted() {
                                        toast(MAIL_SENT);
                                    }
                                }).execute();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        toast("Please set your Smtp Password or contact Admin");
                    }
                });
    }

    private void sendSparkPostMail(Context ctx, String apiKey, String from, String to) {
        // The dialog is shown before the request starts, and both callbacks dismiss it.
        showProgress(ctx);
        ArrayList<SparkPostRecipient> recList = new ArrayList<>();
        recList.add(new SparkPostRecipient(to));
        // The mail goes to one recipient with an empty attachment list. The from address is passed
        // both in the sender object and as a later argument.
        SparkPostEmailUtil.sendEmail(ctx, apiKey, SUBJECT, "", new SparkPostSender(from, ""), recList,
                BODY, new ArrayList<SparkPostFile>(), from, new EmailListener() {
                    @Override
                    public void onSuccess() {
                        dismissProgress();
                        toast(MAIL_SENT);
                    }

                    @Override
                    public void onError(String reason) {
                        dismissProgress();
                        toast(reason);
                    }
                });
    }

    private void sendElasticMail(Context ctx, String apiKey, String from, String to) {
        showProgress(ctx);
        // Asking for the Elastic base URL rebuilds the shared client if it was last built for
        // another URL.
        APIInterface apiInterface = APIClient.getClient(Constant.ELASTIC_URL).create(APIInterface.class);
        apiInterface.sendHTMLElasticMail(apiKey, SUBJECT, from, to, BODY).enqueue(new Callback<EmailResponse>() {
            @Override
            public void onResponse(Call<EmailResponse> call, Response<EmailResponse> response) {
                dismissProgress();
                // Three outcomes: a body that reports success shows the sent toast, a body that
                // reports failure shows its error text, and a missing body, as Retrofit gives for
                // non-2xx responses, shows the generic hint about the key and the free mail
                // allowance.
                EmailResponse body = response.body();
                if (body != null && body.getSuccess())
                    toast(MAIL_SENT);
                else if (body != null)
                    toast(body.getError());
                else
                    toast("Something went wrong, please check API key & amount of free emails left and try again later!");
            }

            @Override
            public void onFailure(Call<EmailResponse> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example on a network error.
                dismissProgress();
                toast("Something went wrong, please try again later!");
            }
        });
    }

    private void notPremiumUser(Context ctx) {
        try {
            // Showing the dialog can throw when the context's window is gone, so the exception is
            // only logged.
            new MaterialDialog.Builder(ctx)
                    .title("Buy Premium Access")
                    .content("You are not a premium user, please select 'Premium' option and buy package to use this option")
                    .positiveText("Ok")
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region ***************** Small UI helpers *****************
    private void showProgress(Context ctx) {
        // Not cancelable, so the user cannot close it with Back while a send is running. Each call
        // replaces the field, so only the latest dialog can be dismissed.
        progressDialog = ProgressDialog.show(ctx, "Sending message", "Please wait...", false, false);
    }

    private void dismissProgress() {
        // Dismissal can throw when the dialog's window has already gone, so the exception is only
        // logged.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Results may arrive after the slide lost its activity; then they are dropped.
    private void toast(String msg) {
        if (getContext() != null)
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same guard as toast: a result that arrives without a context is dropped.
     */
    private void showMsg(String title, String msg) {
        if (getContext() != null)
            GeneralUtils.showMsg(getContext(), title, msg);
    }
    //endregion
}
