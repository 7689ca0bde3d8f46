/*
 * Reads the notification stored under STORE_NOTY through SharedPreferenceUtils and, if it exists
 * and is not marked seen, shows a MaterialDialog with its title. Either button sets the model's
 * seen flag and saves it back under the same key before finishing, so the stored copy carries that
 * flag. The OK button also opens the notification's deep link through GeneralUtils.openWebPage.
 */
package com.rentador.besc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rentador.besc.R;
import com.rentador.besc.model.ModelNotification;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

/**
 * Shows the stored notification as a dialog that stays until one of its buttons is pressed. It
 * finishes immediately when nothing unseen is stored.
 */
public class DialogActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        checkForLastNotification();
    }


    private void checkForLastNotification() {
        // When the notification is already marked seen, no dialog is shown and the screen closes.
        if (!SharedPreferenceUtils.getInstance(this).isLastNotificationSeen(Constant.STORE_NOTY)) {
            // A missing stored notification also closes the screen at once.
            final ModelNotification notification = SharedPreferenceUtils.getInstance(this).getNotification(Constant.STORE_NOTY);
            if (notification != null) {
                try {
                    // cancelable(false) keeps back presses and outside taps from dismissing the
                    // dialog, so the activity is finished only from a button callback or the catch
                    // below.
                    new MaterialDialog.Builder(this)
                            .title(notification.getTitle())
                            .positiveText(R.string.ok)
                            .negativeText(R.string.cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The link opens only when it is non-empty and the model's own
                                    // seen flag is false; the flag is then set regardless.
                                    if (!TextUtils.isEmpty(notification.getDeepLink()) && !notification.isSeen()) {
                                        GeneralUtils.openWebPage(DialogActivity.this, notification.getDeepLink());
                                    }
                                    notification.setSeen(true);
                                    // The updated model overwrites the stored copy under the same
                                    // key that was read above.
                                    SharedPreferenceUtils.getInstance(DialogActivity.this).saveNotification(Constant.STORE_NOTY, notification);
                                    finish();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    notification.setSeen(true);
                                    SharedPreferenceUtils.getInstance(DialogActivity.this).saveNotification(Constant.STORE_NOTY, notification);
                                    finish();
                                }
                            })
                            .cancelable(false)
                            .show();
                } catch (Exception e) {
                    // If building or showing the dialog throws, the screen is finished so it does
                    // not stay open with no dialog.
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


}
