/*
 * JUnit tests under Robolectric check that NEXT on the wizard's Message slide sends the stored
 * two-address list through each mail service; the class also holds the static helpers
 * SendRulesTest reuses. start prepares the servers and preferences, open launches the wizard and
 * moves to slide 2, and next and send fill subject and body and confirm. The await helpers then
 * run the main looper until the server's outbox or GreenMail shows the mail. SMTP services are
 * checked by one GreenMail copy per address, back-end services by the outbox entry and its service
 * field. Preferences must be set before open, since the slide reads some of them when it is made.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.fragment.MessageFragment;
import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.model.User;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job: NEXT on the Message slide sends to the stored list through the chosen service (PRO user). */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * Two addresses joined by a comma with no space; the tests expect this exact string as the
     * mail's to field and as the recorded batch.
     */
    static final String LIST = "ann@example.com,bob@example.com";
    /**
     * Static so the static helpers and SendRulesTest reach the same server; each setUp replaces it
     * and tearDown stops it.
     */
    static StandInServer server;

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Stand-in servers up, a PRO user with two stored addresses, nothing else saved. */
    static void start() {
        // startServers runs first because it points Constant's URLs at the new server; clearing
        // follows, so a test's own setValue calls always come after these defaults.
        server = TestSupport.startServers();
        prefs().clear();
        prefs().setValue(Constant.IS_PRO_USER, true);
        prefs().setValue(Constant.EMAIL_TYPE_EXCEL, true);
        prefs().setValue(Constant.EMAIL_LIST, LIST);
        // A blank User replaces any user left in the static field by an earlier test.
        MyApplication.myUser = new User();
    }

    static SharedPreferenceUtils prefs() {
        return TestSupport.prefs();
    }

    /** Launches, picks the service on the Select API slide and opens the Message slide. */
    static WizardActivity open(int apiId) {
        // launch(true) leaves out the welcome and permission slides, so index 2 is the Message
        // slide; -1 skips the click and leaves every service unticked.
        WizardActivity activity = TestSupport.launch(true);
        if (apiId != -1) TestSupport.click(activity, apiId);
        activity.goToSlide(2);
        TestSupport.idle();
        return activity;
    }

    /**
     * Fails the test with an AssertionError when no MessageFragment is among the activity's
     * fragments.
     */
    static MessageFragment message(WizardActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        throw new AssertionError("no Message slide");
    }

    /** Fills subject and body and presses NEXT. */
    static void next(WizardActivity activity, String subject, String body) {
        // The IDs are looked up in the Message slide's own view; the click idles the looper
        // afterwards, so any toast or dialog it shows can be checked at once.
        android.view.View root = message(activity).getView();
        ((EditText) root.findViewById(R.id.ed_subject)).setText(subject);
        ((EditText) root.findViewById(R.id.ed_body_text)).setText(body);
        TestSupport.click(activity, R.id.mi_button_next);
    }

    /** NEXT, then Yes on "Send Mail?". */
    static void send(WizardActivity activity, String subject, String body) {
        next(activity, subject, body);
        // Fails at once if the confirmation has not appeared, so a failed check shows up as a
        // title mismatch rather than a timeout.
        assertEquals("Send Mail", dialogTitle());
        TestSupport.press(DialogAction.POSITIVE);
    }

    /**
     * Waits until the outbox holds exactly one entry and returns it as a map of fields such as
     * from, to, subject, body and service; a second entry arriving first ends in a timeout.
     */
    static Map<String, String> awaitMail() throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.outbox().size() == 1;
            }
        });
        return server.outbox().get(0);
    }

    /**
     * GreenMail counts one received copy per recipient, so 2 for LIST; the count must equal n
     * exactly.
     */
    static void awaitCopies(final int n) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.greenMail().getReceivedMessages().length == n;
            }
        });
    }

    static String dialogTitle() {
        MaterialDialog d = TestSupport.latestMaterialDialog();
        // Null when no MaterialDialog is showing, so the equals checks in waitFor conditions never
        // throw.
        return d == null ? null : d.getTitleView().getText().toString();
    }

    static String dialogContent() {
        MaterialDialog d = TestSupport.latestMaterialDialog();
        return d == null ? null : d.getContentView().getText().toString();
    }

    /**
     * Aims GENERAL_SMTP at the local SMTP port; call after start, since server.smtpPort() comes
     * from the current server.
     */
    static void generalSmtp() {
        GeneralSMTP smtp = new GeneralSMTP();
        smtp.setHost("localhost");
        smtp.setPort(String.valueOf(server.smtpPort()));
        smtp.setFrom("me@example.com");
        smtp.setUsername("me");
        smtp.setPassword("secret");
        prefs().saveObject(Constant.GENERAL_SMTP, smtp);
    }

    @Test
    public void generalSmtpSendsToTheListThroughTheSavedServer() throws Exception {
        generalSmtp();
        WizardActivity activity = open(R.id.cb_general);
        send(activity, "Spring sale", "Hello all");
        Map<String, String> mail = awaitMail();
        assertEquals("me@example.com", mail.get("from"));
        assertEquals(LIST, mail.get("to"));
        assertEquals("Spring sale", mail.get("subject"));
        assertTrue(mail.get("body").contains("Hello all"));
        // The user is PRO after start, so the body must not carry the watermark text.
        assertFalse(mail.get("body").contains("Sent with Besc"));
        TestSupport.waitForToast("Email Sent Successfully!");
    }

    /** SMTP senders put every address in BCC: each address gets its own copy. */
    static void assertEachGotACopy(String from, String subject) throws Exception {
        awaitCopies(2);
        for (String to : LIST.split(",")) {
            // GreenMail creates a user for each address it delivers to, so one user per address
            // shows each got its copy.
            assertNotNull(server.greenMail().getUserManager().getUserByEmail(to));
        }
        // Only the first outbox entry is checked for from and subject.
        Map<String, String> mail = server.outbox().get(0);
        assertEquals(from, mail.get("from"));
        assertEquals(subject, mail.get("subject"));
        TestSupport.waitForToast("Email Sent Successfully!");
    }

    @Test
    public void gmailSendsThroughGmailSmtp() throws Exception {
        // startServers has redirected Gmail's host and port to the local SMTP server.
        prefs().setValue(Constant.GMAIL_ADDRESS, "me@gmail.example");
        prefs().setValue(Constant.GMAIL_PASSWORD, "app-password");
        send(open(R.id.cb_google), "News", "Hello");
        assertEachGotACopy("me@gmail.example", "News");
    }

    @Test
    public void amazonSendsThroughTheSavedSesHost() throws Exception {
        // Amazon's host comes from the saved AMAZON_HOST_NAME, and only its port from
        // startServers.
        prefs().setValue(Constant.AMAZON_HOST_NAME, "localhost");
        prefs().setValue(Constant.AMAZON_USERNAME, "AKIA");
        prefs().setValue(Constant.AMAZON_PASSWORD, "secret");
        prefs().setValue(Constant.AMAZON_FROM_EMAIL, "me@ses.example");
        send(open(R.id.cb_amazon), "News", "Hello");
        assertEachGotACopy("me@ses.example", "News");
    }

    @Test
    public void bescSendsThroughTheBackEndWithTheDatabasePassword() throws Exception {
        // The password is read from admin/smtpPassword; the business name and the reply-to field
        // become the from and replyTo fields.
        FirebaseDatabase.getInstance().getReference().child("admin").child("smtpPassword").setValue("pw");
        prefs().setValue(Constant.BESC_BUSINESS_NAME, "Acme");
        WizardActivity activity = open(R.id.cb_besc_mail);
        EditText replyTo = (EditText) message(activity).getView().findViewById(R.id.ed_repl);
        // The reply-to field must be visible for BESC before it is filled.
        assertTrue(replyTo.isShown());
        replyTo.setText("help@acme.example");
        send(activity, "News", "Hello");
        Map<String, String> mail = awaitMail();
        assertEquals("besc", mail.get("service"));
        assertEquals("Acme", mail.get("from"));
        assertEquals("help@acme.example", mail.get("replyTo"));
        assertEquals(LIST, mail.get("to"));
        assertTrue(mail.get("body").contains("Hello"));
        TestSupport.waitForToast("Email Sent Successfully!");
        assertBatchRecorded(mail);
    }

    /** The sent message and its addresses are kept, so "Skip contacts that already got this message" can use them. */
    static void assertBatchRecorded(Map<String, String> mail) {
        // Compares the stored body with the body that reached the server, so any watermark or ad
        // the app added must be stored too.
        assertEquals(mail.get("body"), prefs().getStringValue(Constant.PREVIOUS_MESSAGE, ""));
        assertEquals(LIST, prefs().getStringValue(Constant.PREVIOUS_SENT_EMAIL_LIST, ""));
    }

    /** The back end's relays answer with a message the app shows in a dialog. */
    private void relay(int apiId, String service, String from) throws Exception {
        // Each relay test saves only its own service's keys and from address before calling this;
        // the expected count of 2 in the dialog matches the two LIST addresses.
        send(open(apiId), "News", "Hello");
        Map<String, String> mail = awaitMail();
        assertEquals(service, mail.get("service"));
        assertEquals(from, mail.get("from"));
        assertEquals(LIST, mail.get("to"));
        assertEquals("News", mail.get("subject"));
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Mail sent to 2 recipients".equals(dialogContent());
            }
        });
    }

    @Test
    public void sendGridSendsThroughTheBackEnd() throws Exception {
        prefs().setValue(Constant.SEND_GRID_API_KEY, "SG.key");
        prefs().setValue(Constant.SEND_GRID_FROM_EMAIL, "me@grid.example");
        relay(R.id.cb_send_grid, "sendgrid", "me@grid.example");
    }

    @Test
    public void mailJetSendsThroughTheBackEnd() throws Exception {
        prefs().setValue(Constant.MAIL_JET_PUBLIC_API_KEY, "public");
        prefs().setValue(Constant.MAIL_JET_PRIVATE_API_KEY, "private");
        prefs().setValue(Constant.MAIL_JET_FROM_EMAIL, "me@jet.example");
        relay(R.id.cb_mail_jet, "mailjet", "me@jet.example");
    }

    @Test
    public void mailGunSendsThroughTheBackEnd() throws Exception {
        prefs().setValue(Constant.MAIL_GUN_API_KEY, "key-1");
        prefs().setValue(Constant.MAIL_GUN_DOMAIN_NAME, "mg.example");
        prefs().setValue(Constant.MAIL_GUN_FROM_EMAIL, "me@mg.example");
        relay(R.id.cb_mail_gun, "mailgun", "me@mg.example");
    }

    @Test
    public void pepipostSendsThroughTheBackEnd() throws Exception {
        prefs().setValue(Constant.PEPIPOST_USERNAME, "user");
        prefs().setValue(Constant.PEPIPOST_PASSWORD, "secret");
        prefs().setValue(Constant.PEPIPOST_FROM_EMAIL, "me@pepi.example");
        relay(R.id.cb_pepipost, "pepipost", "me@pepi.example");
    }

    @Test
    public void elasticSendsThroughItsApi() throws Exception {
        // ELASTIC_URL was pointed by startServers at the local elastic/ path.
        prefs().setValue(Constant.ELASTIC_USER_API_KEY, "elastic-key");
        prefs().setValue(Constant.FROM_EMAIL_ELASTIC, "me@elastic.example");
        send(open(R.id.cb_elastic_mail), "News", "Hello");
        Map<String, String> mail = awaitMail();
        assertEquals("elastic", mail.get("service"));
        assertEquals("me@elastic.example", mail.get("from"));
        assertEquals(LIST, mail.get("to"));
        TestSupport.waitForToast("Email Sent Successfully!");
        assertBatchRecorded(mail);
    }

    @Test
    public void sparkPostSendsWithTheSavedKey() throws Exception {
        // The SparkPost library's API_URL was pointed by startServers at sparkpost/api/v1/ on the
        // local server.
        prefs().setValue(Constant.SPARK_POST_API_KEY, "spark-key");
        prefs().setValue(Constant.FROM_EMAIL_SPARK_POST, "me@spark.example");
        send(open(R.id.cb_spark_post), "News", "Hello");
        Map<String, String> mail = awaitMail();
        assertEquals("sparkpost", mail.get("service"));
        assertEquals("me@spark.example", mail.get("from"));
        assertEquals(LIST, mail.get("to"));
        TestSupport.waitForToast("Email Sent Successfully!");
        assertBatchRecorded(mail);
    }

    @Test
    public void premiumStaysBehindItsPurchase() throws Exception {
        // Even with a business name saved, the send is expected to stop at Buy Premium Access with
        // nothing delivered.
        prefs().setValue(Constant.PREMIUM_BUSINESS_NAME, "Acme");
        send(open(R.id.cb_premium), "News", "Hello");
        assertEquals("Buy Premium Access", dialogTitle());
        assertTrue(server.outbox().isEmpty());
    }
}
