/*
 * Drives the PRO purchase, admin and push-notification flows of the wizard under Robolectric, with
 * the Firebase realtime database as their shared store. setUp clears the shared preferences and
 * seeds the database with an admin password, ads turned off, a watermark and no notification.
 * tearDown restores those values, resets the test answer of the Google Pay client and the static
 * ads flag, and stops a server if a test started one. Each test acts through TestSupport clicks
 * and dialog presses. It then reads the result from the preferences, toasts, the latest
 * MaterialDialog, the database or the server outbox. The static steps at the end wrap database
 * access, fragment lookup, dialog checks and the message-slide send.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.rentador.besc.activity.AdminActivity;
import com.rentador.besc.activity.DialogActivity;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.fragment.MessageFragment;
import com.rentador.besc.fragment.SelectApiFragment;
import com.rentador.besc.fragment.UploadContactFragment;
import com.rentador.besc.helper.MyFirebaseMessagingService;
import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.model.ModelNotification;
import com.rentador.besc.payment.PayPalActivityPayment;
import com.rentador.besc.util.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProAdminPushTest {
    /**
     * Written before and after every test, so each one sees the same watermark. The PRO test
     * checks that the start of this text is missing from the sent body.
     */
    private static final String SEED_WATERMARK = "\n\nSent with Besc - bulk e-mail sender";
    /**
     * Set only by tests that need real mail or ad traffic; tearDown stops it only when it is
     * non-null.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Removes a PRO flag or SMTP settings stored by an earlier test, so every test starts as a
        // free user with nothing saved.
        TestSupport.prefs().clear();
        db("admin/password", 2468L);
        db("EarningAds/isProfitAds", false);
        db("watermark", SEED_WATERMARK);
        // Writing null deletes the node in Firebase, so readDb("notification") returns null until
        // the admin screen pushes one; adminRefusesAnEmptyTitle relies on this.
        db("notification", null);
    }

    @After
    public void tearDown() {
        // The paid answer is static and is turned on by quotaStopOffersProAndAPaidAnswerStoresIt,
        // so it is turned off again before the next test.
        PaymentsClient.answerPaidForTest(false);
        db("EarningAds/isProfitAds", false);
        db("watermark", SEED_WATERMARK);
        // The static flag is written by the app's database listener, so a true left by
        // startReadsAdSettingsWatermarkAndSubscribesItsTopic would carry into later tests without
        // this reset.
        MyApplication.isEarningAds = false;
        TestSupport.prefs().clear();
        if (server != null) server.stop();
    }

    @Test
    public void removeAdsLinksOfferProAndAnUnpaidAnswerKeepsTheUserFree() throws Exception {
        WizardActivity activity = TestSupport.launch(true);
        // The array index is also the slide position given to goToSlide, so the order must follow
        // the wizard's slides.
        Class<?>[] slides = {SelectApiFragment.class, UploadContactFragment.class, MessageFragment.class};
        for (int i = 0; i < slides.length; i++) {
            Class<?> slide = slides[i];
            activity.goToSlide(i);
            TestSupport.idle();
            TestSupport.click(fragment(activity, slide).getView(), R.id.tv_remove_ads);
            assertDialog("PRO Access", "Remove FREE Emails Limit");
            // Only the Message slide's offer is accepted, so exactly one payment attempt follows.
            // The offers on the first two slides are dismissed.
            TestSupport.press(slide == MessageFragment.class ? DialogAction.POSITIVE : DialogAction.NEGATIVE);
        }
        // The Google Pay answer is still unpaid here, so the attempt ends in a Payment Failed
        // dialog. The test then proves that nothing was stored and that the Remove Ads link is
        // still shown.
        waitForDialog("Payment Failed");
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_PRO_USER, false));
        activity.goToFirstSlide();
        TestSupport.idle();
        assertTrue(fragment(activity, SelectApiFragment.class).getView().findViewById(R.id.tv_remove_ads).isShown());
    }

    @Test
    public void quotaStopOffersProAndAPaidAnswerStoresIt() throws Exception {
        // No server is started in this test. It only checks the quota stop and the payment that
        // follows it.
        saveSmtpAndContacts(1025);
        WizardActivity activity = TestSupport.launch(true);
        sendFromMessageSlide(activity);
        assertTrue(ShadowToast.showedToast("Free Emails Quota Exhausted!"));
        assertDialog("PRO Access", "Remove Watermark");

        // Set before the press, so the payment request started by the press gets a paid answer.
        PaymentsClient.answerPaidForTest(true);
        TestSupport.press(DialogAction.POSITIVE);
        // Checked right after the press: the PRO flag must not be stored until the asynchronous
        // payment answer comes back.
        assertFalse("paid only after Google Pay answers", TestSupport.prefs().getBooleanValue(Constant.IS_PRO_USER, false));
        // The result dialog has the same title as the offer. waitForDialog's hidden-Negative
        // condition is what makes this wait for the result and not match the offer still on
        // screen.
        waitForDialog("PRO Access");
        assertDialog("PRO Access", "You are a PRO user now");
        assertTrue(TestSupport.prefs().getBooleanValue(Constant.IS_PRO_USER, false));
    }

    @Test
    public void storedProFlagRemovesLinksQuotaStopAndWatermark() throws Exception {
        // This test's mail is really delivered, so it needs the server's SMTP port.
        server = TestSupport.startServers();
        saveSmtpAndContacts(server.smtpPort());
        // Stored before launch, so every slide sees a PRO user when it is built.
        TestSupport.prefs().setValue(Constant.IS_PRO_USER, true);
        WizardActivity activity = TestSupport.launch(true);
        Class<?>[] slides = {SelectApiFragment.class, UploadContactFragment.class, MessageFragment.class};
        // Walking backwards leaves the wizard on the first slide, where sendFromMessageSlide
        // starts by checking the General SMTP radio.
        for (int i = slides.length - 1; i >= 0; i--) {
            activity.goToSlide(i);
            TestSupport.idle();
            assertFalse(fragment(activity, slides[i]).getView().findViewById(R.id.tv_remove_ads).isShown());
        }
        sendFromMessageSlide(activity);
        // Two contacts on a fresh install hit the quota stop in the previous test; a PRO user
        // skips it.
        assertFalse(ShadowToast.showedToast("Free Emails Quota Exhausted!"));
        // One message is expected, not one per contact: both recipients share a single mail, as
        // the joined to field below shows.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.outbox().size() == 1;
            }
        });
        // The recipients are joined with a comma, in the order they were stored in EMAIL_LIST.
        assertEquals("ann@example.com,bob@example.com", server.outbox().get(0).get("to"));
        String body = server.outbox().get(0).get("body");
        assertTrue(body, body.contains("Hello PRO"));
        // For a PRO user neither the seeded watermark nor ad text is added to the body.
        assertFalse(body, body.contains("Sent with Besc"));
        assertFalse(body, body.contains("Stand-in ad"));
    }

    @Test
    public void payPalPaymentAnswersUnpaidAndFinishes() {
        Intent ads = new Intent(TestSupport.app(), PayPalActivityPayment.class);
        // AMOUNT is put as a double for the remove-ads payment and as a long for the mails
        // payment. Both forms must lead to the same refusal.
        ads.putExtra(Constant.AMOUNT, 5.0);
        ads.putExtra(Constant.PAY_TYPE, Constant.TYPE_REMOVE_ADS);
        Intent mails = new Intent(TestSupport.app(), PayPalActivityPayment.class);
        mails.putExtra(Constant.AMOUNT, 500L);
        mails.putExtra(Constant.PAY_TYPE, Constant.TYPE_PREMIUM_MAILS);
        for (Intent intent : new Intent[]{ads, mails}) {
            // Cleared for each intent, so getTextOfLatestToast reads this activity's toast and not
            // the one from the previous loop pass.
            ShadowToast.reset();
            Activity payment = Robolectric.buildActivity(PayPalActivityPayment.class, intent).setup().get();
            TestSupport.idle();
            assertEquals("PayPal is not available: the payment was not made.", ShadowToast.getTextOfLatestToast());
            assertTrue(payment.isFinishing());
        }
        // Neither payment type may set the PRO flag.
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_PRO_USER, false));
    }

    @Test
    public void adminPasswordOpensAdminWhichPushesANotification() throws Exception {
        WizardActivity activity = TestSupport.launch(true);
        activity.goToSlide(1);
        TestSupport.idle();
        View contacts = fragment(activity, UploadContactFragment.class).getView();
        // The prompt is hidden behind repeated taps on the subtitle. Five taps show no dialog; the
        // sixth opens the Admin prompt.
        for (int i = 0; i < 5; i++) TestSupport.click(contacts, R.id.tv_subtitle);
        assertNull("five taps are not enough", TestSupport.latestMaterialDialog());
        TestSupport.click(contacts, R.id.tv_subtitle);
        assertDialog("Admin", null);

        // This is not the password seeded in setUp, so it is refused. No activity starts and the
        // prompt stays open.
        TestSupport.latestMaterialDialog().getInputEditText().setText("1357");
        TestSupport.press(DialogAction.POSITIVE);
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull("the dialog stays for another try", TestSupport.latestMaterialDialog());

        // Matches the value seeded in setUp, so the Admin screen is started.
        TestSupport.latestMaterialDialog().getInputEditText().setText("2468");
        TestSupport.press(DialogAction.POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdminActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so AdminActivity gets exactly what the wizard sent it.
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, started).setup().get();
        ((EditText) admin.findViewById(R.id.ed_title)).setText("New templates");
        ((EditText) admin.findViewById(R.id.ed_link)).setText("https://example.com/news");
        TestSupport.click(admin, R.id.notify);
        assertEquals("Notification Sent!", ShadowToast.getTextOfLatestToast());
        // setUp deleted the node, so the single child must come from this push. Its key is not
        // known to the test, so the message is read through the map's values.
        Map<?, ?> pushed = (Map<?, ?>) readDb("notification");
        assertEquals(1, pushed.size());
        Map<?, ?> message = (Map<?, ?>) pushed.values().iterator().next();
        assertEquals("New templates", message.get("title"));
        assertEquals("https://example.com/news", message.get("link"));
    }

    @Test
    public void adminRefusesAnEmptyTitle() throws Exception {
        // Built without an intent, like the launcher would build it. Only the link is filled in,
        // leaving the title empty.
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        ((EditText) admin.findViewById(R.id.ed_link)).setText("https://example.com/news");
        TestSupport.click(admin, R.id.notify);
        assertEquals("Empty notification can't be sent", ShadowToast.getTextOfLatestToast());
        // Nothing is written: the node removed in setUp is still absent.
        assertNull(readDb("notification"));
    }

    @Test
    public void pushedMessageIsStoredNotifiedAndShownByDialogActivity() {
        String link = "https://example.com/offer";
        // The push arrives as a data-only message, so the service stores it, unseen, and posts the
        // system notification itself.
        deliver("Spring offer", link);
        ModelNotification stored = TestSupport.prefs().getNotification(Constant.STORE_NOTY);
        assertEquals("Spring offer", stored.getTitle());
        assertEquals(link, stored.getDeepLink());
        assertFalse(stored.isSeen());

        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Spring offer", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's PendingIntent is unwrapped to the Intent it would start. That Intent
        // is reused below for every DialogActivity launch.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(DialogActivity.class.getName(), tap.getComponent().getClassName());

        // Registered so that an ACTION_VIEW intent for the link resolves to an activity in
        // Robolectric's package manager. The positive press is then expected to start that intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(TestSupport.app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        DialogActivity dialogActivity = Robolectric.buildActivity(DialogActivity.class, tap).setup().get();
        TestSupport.idle();
        assertDialog("Spring offer", null);
        TestSupport.press(DialogAction.POSITIVE);
        Intent opened = shadowOf(dialogActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        // Following the link also marks the stored notification as seen and closes the activity.
        assertTrue(TestSupport.prefs().isLastNotificationSeen(Constant.STORE_NOTY));
        assertTrue(dialogActivity.isFinishing());

        // Without a link, Cancel marks it seen and opens nothing.
        deliver("Just news", null);
        dialogActivity = Robolectric.buildActivity(DialogActivity.class, tap).setup().get();
        TestSupport.idle();
        assertDialog("Just news", null);
        TestSupport.press(DialogAction.NEGATIVE);
        assertNull(shadowOf(dialogActivity).getNextStartedActivity());
        assertTrue(TestSupport.prefs().isLastNotificationSeen(Constant.STORE_NOTY));
        assertTrue(dialogActivity.isFinishing());

        // Opened again once seen, it shows nothing and closes.
        dialogActivity = Robolectric.buildActivity(DialogActivity.class, tap).setup().get();
        TestSupport.idle();
        assertNull(TestSupport.latestMaterialDialog());
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void startReadsAdSettingsWatermarkAndSubscribesItsTopic() throws Exception {
        server = TestSupport.startServers();
        db("EarningAds/isProfitAds", true);
        db("watermark", "Sent by a test");
        // Each static is set to the opposite of the value expected after launch, so the waited-for
        // values prove the launch wrote them.
        MyApplication.isEarningAds = false;
        MyApplication.waterMark = null;
        MyApplication.isNativeAdShow = true;
        MyApplication.isTextAdShow = false;
        MyApplication.textAdsList.clear();
        // Topics subscribed by launches in earlier tests may still be listed, so only the ones
        // added after this count are compared.
        int topicsBefore = FirebaseMessaging.getInstance().getSubscribedTopics().size();

        WizardActivity wizard = TestSupport.launch(true);
        // The text ads come over the network from the server, so the test polls until both have
        // arrived and text ads are switched on.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.textAdsList.size() == 2 && MyApplication.isTextAdShow;
            }
        });
        assertTrue(MyApplication.isEarningAds);
        assertEquals("Sent by a test", MyApplication.waterMark);
        assertFalse(MyApplication.isNativeAdShow);
        assertEquals("Stand-in ad: go Pro to remove ads.", MyApplication.textAdsList.get(1));
        List<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // Exactly one new topic is added by this launch.
        assertEquals("[BulkMailer]", topics.subList(topicsBefore, topics.size()).toString());

        // The listener stays attached after the first read, so a later database change reaches the
        // static flag as soon as the looper runs.
        db("EarningAds/isProfitAds", false);
        TestSupport.idle();
        assertFalse("later changes are followed", MyApplication.isEarningAds);

        // Made again, as on rotation, it hears of a change as many times as before: the old
        // activity's listener is gone.
        int logs = ShadowLog.getLogsForTag("ADDD_").size();
        db("EarningAds/isProfitAds", true);
        TestSupport.idle();
        int reports = ShadowLog.getLogsForTag("ADDD_").size() - logs;
        wizard.recreate();
        TestSupport.idle();
        logs = ShadowLog.getLogsForTag("ADDD_").size();
        db("EarningAds/isProfitAds", false);
        TestSupport.idle();
        assertEquals(reports, ShadowLog.getLogsForTag("ADDD_").size() - logs);
    }

    // ---- shared steps ----

    private static void db(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    private static Object readDb(String path) {
        // The "unread" marker stays if no callback runs during idle, so a failed read returns that
        // string and not null. This keeps a failed read apart from a missing node.
        final Object[] value = {"unread"};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value listener answers on the main looper, so it must be idled before the
        // captured value is read.
        TestSupport.idle();
        return value[0];
    }

    /**
     * Returns the first attached fragment of the given class. It fails the test with the class
     * name when none is attached, for example when a slide was never built.
     */
    private static Fragment fragment(WizardActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * A null content skips the body check. Content is matched with contains, so longer dialog text
     * still passes.
     */
    private static void assertDialog(String title, String content) {
        MaterialDialog dialog = TestSupport.latestMaterialDialog();
        assertNotNull("no dialog showing", dialog);
        assertEquals(title, dialog.getTitleView().getText().toString());
        if (content != null) {
            String text = dialog.getContentView().getText().toString();
            assertTrue(text, text.contains(content));
        }
    }

    /**
     * A dialog qualifies only when its Negative button is hidden. This tells a result dialog apart
     * from an offer that has the same title but shows Negative, as with the two PRO Access
     * dialogs.
     */
    private static void waitForDialog(final String title) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialDialog d = TestSupport.latestMaterialDialog();
                return d != null && title.equals(d.getTitleView().getText().toString())
                        && d.getActionButton(DialogAction.NEGATIVE).getVisibility() != View.VISIBLE;
            }
        });
    }

    /**
     * Saves General SMTP settings for the given port and two contacts as a plain-text list, one
     * per line. EMAIL_TYPE_EXCEL is false and IS_EMAIL_SAVED is true, so the wizard treats the
     * contacts as already uploaded.
     */
    private static void saveSmtpAndContacts(int port) {
        GeneralSMTP smtp = new GeneralSMTP();
        smtp.setFrom("me@example.com");
        smtp.setHost("localhost");
        smtp.setPort(String.valueOf(port));
        smtp.setUsername("me");
        smtp.setPassword("secret");
        TestSupport.prefs().saveObject(Constant.GENERAL_SMTP, smtp);
        TestSupport.prefs().setValue(Constant.EMAIL_LIST, "ann@example.com\nbob@example.com");
        TestSupport.prefs().setValue(Constant.EMAIL_TYPE_EXCEL, false);
        TestSupport.prefs().setValue(Constant.IS_EMAIL_SAVED, true);
    }

    /** Chooses General SMTP, writes a message on the Message slide and confirms Send. */
    private static void sendFromMessageSlide(WizardActivity activity) {
        // The radio sits on the first slide, so callers must leave the wizard there before calling
        // this.
        TestSupport.click(activity, R.id.cb_general);
        activity.goToSlide(2);
        TestSupport.idle();
        View message = fragment(activity, MessageFragment.class).getView();
        ((EditText) message.findViewById(R.id.ed_subject)).setText("News");
        ((EditText) message.findViewById(R.id.ed_body_text)).setText("Hello PRO");
        // Next on the Message slide does not move on. It asks for confirmation in a Send Mail
        // dialog, which the positive press accepts.
        TestSupport.click(activity, R.id.mi_button_next);
        assertDialog("Send Mail", null);
        TestSupport.press(DialogAction.POSITIVE);
    }

    private static void deliver(String title, String link) {
        // The link key is left out entirely when null, so the service sees a message with no link,
        // not an empty one.
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        if (link != null) data.put("link", link);
        // A new service instance is built for each delivery, and onMessageReceived is called on it
        // directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }
}
