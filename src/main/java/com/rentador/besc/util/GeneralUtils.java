/*
 * Shows the app's payment and message dialogs with MaterialDialogs and holds small helpers for
 * toasts, links and address checks. showPaymentOptions routes a choice to showPaymentDialogForAds,
 * which opens PayPalActivityPayment with an amount and a pay type. The other choice goes to
 * showPaymentDialogForPro, which starts a Google Pay subscription through Utils.
 * showPaymentDialogForPremium also opens the PayPal screen, with its own pay type. The dialog
 * helpers need a context that can display dialogs; showToast can be called from any thread.
 */
package com.rentador.besc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rentador.besc.payment.PayPalActivityPayment;
import com.rentador.besc.payment.Utils;

import java.util.ArrayList;

public class GeneralUtils {
    /**
     * Item positions map to actions: 0 is remove ads at a fixed 5.0 and 1 is the PRO subscription.
     * No item starts selected, because the initial index is -1.
     */
    public static void showPaymentOptions(final Activity context) {
        ArrayList<String> list = new ArrayList<>();
        list.add("Remove Ads");
        list.add("Become PRO (Subscription)");
        new MaterialDialog.Builder(context)
                .title("Payment Options")
                .content("Select the type of service you want to buy/subscribe in order to get a smoother access to the app")
                .items(list)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            GeneralUtils.showPaymentDialogForAds(context, 5.0);
                        } else if (which == 1) {
                            GeneralUtils.showPaymentDialogForPro(context);
                        }
                        return true;
                    }
                })
                .negativeText("Cancel")
                .show();
    }

    /**
     * This one-argument overload shows the PRO subscription dialog, not the remove-ads one;
     * showPaymentOptions uses the two-argument overload instead.
     */
    public static void showPaymentDialogForAds(final Activity activity) {
        showPaymentDialogForPro(activity);
    }

    /**
     * amount is put as a double extra, so the payment screen must read Constant.AMOUNT as a double
     * on this path.
     */
    public static void showPaymentDialogForAds(final Context context, final double amount) {
        new MaterialDialog.Builder(context)
                .title("Remove Ads")
                .content("You can buy the paid version of the app to remove Ads & Watermark from Emails.\nPLEASE MAKE SURE YOU DON'T UNINSTALL OR CLEAR DATA OF THE APP, WHICH WILL RESULT INTO REMOVAL OF YOUR PAYMENT & YOUR APP WILL BE CONSIDERED AS FREE VERSION AGAIN!")
                .positiveText("I Agree, Proceed")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context, PayPalActivityPayment.class);
                        intent.putExtra(Constant.AMOUNT, amount);
                        intent.putExtra(Constant.PAY_TYPE, Constant.TYPE_REMOVE_ADS);
                        context.startActivity(intent);
                    }
                })
                .negativeText("Cancel")
                .show();
    }

    /**
     * Here amount is a long extra, unlike the double in showPaymentDialogForAds, so the payment
     * screen has to read Constant.AMOUNT with the type that matches Constant.PAY_TYPE.
     */
    public static void showPaymentDialogForPremium(final Context context, final long amount, String title) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content("By buying this package you could easily send mails without watermark.")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context, PayPalActivityPayment.class);
                        intent.putExtra(Constant.AMOUNT, amount);
                        intent.putExtra(Constant.PAY_TYPE, Constant.TYPE_PREMIUM_MAILS);
                        context.startActivity(intent);
                    }
                })
                .positiveText("Pay")
                .negativeText("Cancel")
                .show();
    }

    /**
     * A null or empty title or message is left off the dialog. Any exception while building or
     * showing it is printed and swallowed, so callers get no signal.
     */
    public static void showMsg(Context context, String title, String msg) {
        try {
            MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(context)
                    .positiveText("OK");

            if (!TextUtils.isEmpty(title)) {
                mBuilder.title(title);
            }
            if (!TextUtils.isEmpty(msg)) {
                mBuilder.content(msg);
            }

            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openWebPage(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Checking for a handling activity first avoids the ActivityNotFoundException that
        // startActivity would throw when nothing can open the link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No apps to handle url", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null and empty input return false before the matcher runs. Otherwise the whole text must
     * match Android's address pattern, so text with a leading space fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Posts the toast to the UI thread so background work can call it; the activity is held until
     * the runnable runs.
     */
    public static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On Subscribe, a new Utils is set up with initGooglePay, and one second later startGooglePay
     * runs on the UI thread. Exceptions from that call are printed and dropped, and nothing is
     * reported to the caller.
     */
    public static void showPaymentDialogForPro(final Activity activity) {
        new MaterialDialog.Builder(activity).title("PRO Access").
                content("If your FREE quota of sending emails are exhausted than become a PRO user by subscribing to our yearly plan having following benefits,\n" +
                        "\n" +
                        "1) Remove FREE Emails Limit\n" +
                        "2) Remove Ads\n" +
                        "3) Remove Watermark").positiveText("Subscribe").negativeText("Cancel").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final Utils utils = new Utils();
                utils.initGooglePay(activity, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    utils.startGooglePay();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, 1000);
            }
        }).show();
    }
}
