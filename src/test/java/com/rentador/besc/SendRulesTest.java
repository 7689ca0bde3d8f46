/*
 * JUnit tests run under Robolectric that check what stops, limits and records a send from the
 * wizard's Message slide, using the helpers of SendTest and TestSupport. Each test starts from
 * SendTest.start, which starts the local servers, clears preferences and sets up a PRO user with
 * two addresses. Each test also stops the server afterwards, so tests share only static fields
 * such as Constant.HOST_URL and those of MyApplication. Preferences and database values are set
 * before the slide opens, because some are read when the slide is made. Outcomes are read from the
 * latest toast, the latest showing dialog, the server's outbox and the saved preferences.
 */
package com.rentador.besc;

import static com.rentador.besc.SendTest.LIST;
import static com.rentador.besc.SendTest.awaitMail;
import static com.rentador.besc.SendTest.dialogTitle;
import static com.rentador.besc.SendTest.next;
import static com.rentador.besc.SendTest.open;
import static com.rentador.besc.SendTest.prefs;
import static com.rentador.besc.SendTest.send;
import static com.rentador.besc.SendTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.DialogAction;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the send rests on: its checks, limits, duplicates, saved messages, errors, quota, watermark. */
@RunWith(RobolectricTestRunner.class)
public class SendRulesTest {
    @Before
    public void setUp() {
        // Uses SendTest's setup, so both classes start from the same preferences and a fresh
        // server whose URLs are written into Constant.
        SendTest.start();
    }

    @After
    public void tearDown() {
        // The next setUp starts a new server and rewrites every URL, which also undoes the
        // HOST_URL change one test makes.
        server.stop();
    }

    /**
     * Only the most recent toast is compared, so each check must come right after the step that
     * shows its message.
     */
    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String addresses(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(i == 0 ? "" : ",").append("user").append(i).append("@example.com");
        return b.toString();
    }

    /**
     * Reads SAVED_MESSAGES as a Gson list; an unset preference gives "", for which Gson returns
     * null rather than an empty list.
     */
    private static List<SavedMessage> saved() {
        return new Gson().fromJson(prefs().getStringValue(Constant.SAVED_MESSAGES, ""),
                new TypeToken<List<SavedMessage>>() {
                }.getType());
    }

    @Test
    public void eachFailedCheckStopsTheSendWithItsMessage() {
        prefs().setValue(Constant.EMAIL_LIST, "");
        // -1 makes open skip the click, so no service is chosen and the API check fails first.
        WizardActivity activity = open(-1);
        next(activity, "", "");
        assertToast("Please select an API in first screen & try again.");

        // Goes back to the Select API slide to tick Gmail, then forward again, with subject and
        // body still empty.
        activity.goToSlide(0);
        TestSupport.click(activity, R.id.cb_google);
        activity.goToSlide(2);
        TestSupport.idle();
        next(activity, "", "");
        assertToast("Gmail SMTP details can't be empty!");

        // The expected toast shows the Gmail details are checked when NEXT is pressed, so saving
        // them now moves the failure on to the emptied list.
        prefs().setValue(Constant.GMAIL_ADDRESS, "me@gmail.example");
        prefs().setValue(Constant.GMAIL_PASSWORD, "app-password");
        next(activity, "", "");
        assertToast("Email list can't be empty!");

        // With the list restored, the empty subject fails next; a subject alone then reaches the
        // From check.
        prefs().setValue(Constant.EMAIL_LIST, LIST);
        next(activity, "", "");
        assertToast("Subject can't be empty!");
        // The From address was read when the slide came up, before the Gmail settings were saved
        next(activity, "News", "");
        assertToast("From email can't be empty, please add it in from 'Save API Details' screen");

        // Leaving and re-entering the Message slide makes it read the From address again, now the
        // saved Gmail address, so only the body check is left.
        activity.goToSlide(0);
        TestSupport.idle();
        activity.goToSlide(2);
        TestSupport.idle();
        next(activity, "News", "");
        assertToast("Body can't be empty!");
        // No failed check may open the confirmation dialog or deliver anything.
        assertNull(TestSupport.latestMaterialDialog());
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void bescNeedsABusinessNameTakesAtMost500AddressesAndAFailedSendIsNotReportedAsSent() throws Exception {
        // With the password stored under admin/smtpPassword, the only missing piece is the
        // business name.
        FirebaseDatabase.getInstance().getReference().child("admin").child("smtpPassword").setValue("pw");
        WizardActivity activity = open(R.id.cb_besc_mail);
        // The confirmation is accepted first; only then is the missing business name reported, in
        // a Required dialog whose positive button returns the wizard to slide 0.
        send(activity, "News", "Hello");
        assertEquals("Required", dialogTitle());
        TestSupport.press(DialogAction.POSITIVE);
        assertEquals(0, activity.getCurrentSlidePosition());

        prefs().setValue(Constant.BESC_BUSINESS_NAME, "Acme");
        // 501 addresses is one over the limit, so the toast is expected before anything reaches
        // the server.
        prefs().setValue(Constant.EMAIL_LIST, addresses(501));
        activity.goToSlide(2);
        TestSupport.idle();
        send(activity, "News", "Hello");
        assertToast("You can't send more than 500 mails at a time!");
        assertTrue(server.outbox().isEmpty());

        // The back end cannot be reached: the user is told, and nothing counts as sent.
        Constant.HOST_URL = "http://localhost:1/";
        // The list goes back to two addresses, so the 500 check passes and the request is made to
        // port 1, where the server does not listen.
        prefs().setValue(Constant.EMAIL_LIST, LIST);
        send(activity, "News", "Hello");
        // The error toast comes from a background request, so the main looper is run until it
        // shows; String.valueOf turns a null toast text into "null", so startsWith cannot throw.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not send mails");
            }
        });
        // One more idle lets any late success toast or dialog appear before the negative checks;
        // an empty PREVIOUS_SENT_EMAIL_LIST shows the batch was not recorded.
        TestSupport.idle();
        assertFalse(ShadowToast.showedToast("Email Sent Successfully!"));
        assertNull(TestSupport.latestMaterialDialog());
        assertEquals("", prefs().getStringValue(Constant.PREVIOUS_SENT_EMAIL_LIST, ""));
    }

    @Test
    public void proceedOnTheFreePlanLimitSendsAnyway() throws Exception {
        prefs().setValue(Constant.GMAIL_ADDRESS, "me@gmail.example");
        prefs().setValue(Constant.GMAIL_PASSWORD, "app-password");
        // 151 addresses is one past the 150 that the expected Limit Exceed! dialog names, and
        // below the 500 cap.
        prefs().setValue(Constant.EMAIL_LIST, addresses(151));
        send(open(R.id.cb_google), "News", "Hello");
        assertEquals("Limit Exceed!", dialogTitle());
        assertTrue(SendTest.dialogContent().contains("150"));
        // The positive button goes on with the send, and the test waits for 151 copies in
        // GreenMail, one per address.
        TestSupport.press(DialogAction.POSITIVE);
        SendTest.awaitCopies(151);
    }

    @Test
    public void addressesOfTheSameMessagesLastBatchAreLeftOutWhateverTextAdItCarried() throws Exception {
        // The watermark is written to the database and the static MyApplication.waterMark cleared
        // before the slide opens, the same steps the watermark test below takes.
        FirebaseDatabase.getInstance().getReference().child("watermark").setValue("Sent with Besc");
        MyApplication.waterMark = null;
        prefs().setValue(Constant.IS_PRO_USER, false);
        // Duplicate prevention is on, so the second send is expected to leave out addresses
        // already in the last batch.
        prefs().setValue(Constant.IS_DUPLICATE_PREVENT, true);
        SendTest.generalSmtp();
        WizardActivity activity = open(R.id.cb_general);
        // The ads are loaded in the background into a static list; the wait ends once two are
        // there, before the list is changed below.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.textAdsList.size() == 2;
            }
        });
        // PRO bought while the slide is open: the quota lets the sends through, and the bodies
        // still carry the watermark and a text ad, as read when the slide was made.
        prefs().setValue(Constant.IS_PRO_USER, true);
        // Each send picks its text ad at random: here the two sends get different ones.
        MyApplication.textAdsList.remove(1);
        send(activity, "News", "Hello");
        awaitMail();
        TestSupport.waitForToast("Email Sent Successfully!");

        MyApplication.textAdsList.set(0, "Another ad");
        prefs().setValue(Constant.EMAIL_LIST, LIST + ",cid@example.com");
        send(activity, "News", "Hello");
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.outbox().size() == 2;
            }
        });
        assertEquals("cid@example.com", server.outbox().get(1).get("to"));
    }

    @Test
    public void aSentMessageIsSavedOnTopOfTenAndCounted() throws Exception {
        // Ten saved messages old0 to old9 fill the list before the send.
        List<SavedMessage> old = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SavedMessage m = new SavedMessage();
            m.setTitle("old" + i);
            old.add(m);
        }
        prefs().setValue(Constant.SAVED_MESSAGES, new Gson().toJson(old));
        // 100 free emails left and two addresses sent, so 98 is expected afterwards.
        MyApplication.leftFreeEmails = 100;
        SendTest.generalSmtp();
        send(open(R.id.cb_general), "Spring sale", "Hello all");
        TestSupport.waitForToast("Email Sent Successfully!");
        assertEquals(98, MyApplication.leftFreeEmails);
        // After the success toast the app is expected to ask Save Message?; Yes stores the subject
        // as title and the body inside the description.
        assertEquals("Save Message?", dialogTitle());
        TestSupport.press(DialogAction.POSITIVE);

        List<SavedMessage> list = saved();
        assertEquals(10, list.size());
        assertEquals("Spring sale", list.get(0).getTitle());
        assertTrue(list.get(0).getDescription().contains("Hello all"));
        // The new message goes to index 0, old0 to old8 move to indexes 1 to 9, and old9 is
        // dropped, so the list stays at 10.
        assertEquals("old8", list.get(9).getTitle());
    }

    @Test
    public void aServerErrorReachesTheUserAsTheAppWordsIt() throws Exception {
        // No SendGrid key saved: the back end answers 400 "apiKey is required"
        prefs().setValue(Constant.SEND_GRID_FROM_EMAIL, "me@grid.example");
        send(open(R.id.cb_send_grid), "News", "Hello");
        // The error arrives from a background request, so the test waits for the Error dialog; its
        // content is the app's own text, not the server's message.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Error".equals(dialogTitle());
            }
        });
        assertEquals("Can't send mail please select any other html template or shorter message",
                SendTest.dialogContent());
        // Nothing is delivered and the batch is not recorded.
        assertTrue(server.outbox().isEmpty());
        assertEquals("", prefs().getStringValue(Constant.PREVIOUS_SENT_EMAIL_LIST, ""));
    }

    @Test
    public void onlyFreeUsersBodiesCarryTheWatermarkAndATextAd() throws Exception {
        FirebaseDatabase.getInstance().getReference().child("watermark").setValue("Sent with Besc");
        MyApplication.waterMark = null;
        prefs().setValue(Constant.IS_PRO_USER, false);
        // open(-1) chooses no service; only the slide's watermark is read here and nothing is
        // sent.
        WizardActivity free = open(-1);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.textAdsList.size() == 2;
            }
        });
        // The mark is expected to hold line breaks, the database watermark, more breaks and then
        // the text ad; it is also the assertion message, so a failure prints it.
        String mark = SendTest.message(free).getWaterMark();
        assertTrue(mark, mark.startsWith("<br><br>Sent with Besc<br><br>Stand-in ad: "));

        // PRO is set before a new activity opens, so its slide has an empty watermark; the value
        // is fixed when the slide is made, as the duplicate test relies on.
        prefs().setValue(Constant.IS_PRO_USER, true);
        assertEquals("", SendTest.message(open(-1)).getWaterMark());
    }
}
