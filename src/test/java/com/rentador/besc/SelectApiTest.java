/*
 * Launches the wizard before each test with a started StandInServer, cleared preferences and a new
 * static MyApplication.myUser, so every service dialog opens with nothing saved. The open helper
 * checks a service radio and presses Proceed to get that service's DialogFragment. Tests then type
 * into its fields, press Save, Back or Test, and read toasts, preferences and whether the dialog
 * is still shown. sendTest answers the test-address prompt and waits on the server outbox, whose
 * entries are maps with service, from, to and subject keys. The outbox grows within a test, so the
 * mail count passed to sendTest goes up from 1. tearDown stops the server and resets the static
 * user.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.fragment.AmazonFragment;
import com.rentador.besc.fragment.BescApiFragment;
import com.rentador.besc.fragment.ElasticApiFragment;
import com.rentador.besc.fragment.GeneralSMTPFragment;
import com.rentador.besc.fragment.MailGunFragment;
import com.rentador.besc.fragment.MailJetFragment;
import com.rentador.besc.fragment.PremiumFragment;
import com.rentador.besc.model.User;
import com.rentador.besc.util.Constant;

import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The Select API slide: choosing a service, its settings dialog, its Next arrow and its test mail. */
@RunWith(RobolectricTestRunner.class)
public class SelectApiTest {
    /**
     * The toast shown once a test mail has been accepted.
     */
    private static final String SENT = "Test mail sent successfully!";
    private StandInServer server;
    /**
     * Replaced in setUp and again by tests that relaunch, so helpers always act on the newest
     * activity.
     */
    private WizardActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServers();
        // The preferences singleton outlives a test: start each one from empty settings.
        TestSupport.prefs().clear();
        // The user is a static shared by every test, so it is replaced before launch and the
        // screens never see one left behind.
        MyApplication.myUser = new User();
        activity = TestSupport.launch(true);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.myUser = new User();
    }

    @Test
    public void launchClearsTheChoiceAndOnlyTheDialogsNextArrowLeavesTheSlide() {
        // A choice stored by an earlier run is reset at every start.
        TestSupport.prefs().setValue(Constant.SELECTED_API_ID, R.id.cb_mail_gun);
        // Relaunched after storing a choice, to show that launching resets it.
        activity = TestSupport.launch(true);
        // The default passed here is 0, not -1, so a -1 result proves the launch wrote -1.
        assertEquals(-1, TestSupport.prefs().getIntValue(Constant.SELECTED_API_ID, 0));
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.radio_group)).getCheckedRadioButtonId());

        TestSupport.click(activity, R.id.btn_proceed);
        assertTrue(ShadowToast.showedToast("Please select an API"));
        // Proceed with no service checked only shows the toast; no settings dialog opens.
        assertNull(TestSupport.shownDialog(activity, DialogFragment.class));

        TestSupport.click(activity, R.id.mi_button_next);
        // With this launch the Select API slide is position 0. Next leaves the position unchanged.
        assertEquals(0, activity.getCurrentSlidePosition());

        ElasticApiFragment dialog = open(R.id.cb_elastic_mail, ElasticApiFragment.class);
        // Checking a radio stores its id at once, before any Save.
        assertEquals(R.id.cb_elastic_mail, TestSupport.prefs().getIntValue(Constant.SELECTED_API_ID, -1));
        // The arrow inside the dialog both dismisses it and moves the wizard on to position 1.
        TestSupport.click(dialog.getView(), R.id.iv_next);
        assertNull(TestSupport.shownDialog(activity, ElasticApiFragment.class));
        assertEquals(1, activity.getCurrentSlidePosition());
    }

    @Test
    public void generalSmtpSettingsAreSavedShownAgainAndTestedThroughSmtp() throws Exception {
        GeneralSMTPFragment dialog = open(R.id.cb_general, GeneralSMTPFragment.class);
        View root = dialog.getView();
        // With nothing saved a secured connection is offered; the plain stand-in SMTP needs it off.
        assertTrue(((CheckBox) root.findViewById(R.id.cb_secured)).isChecked());
        type(root, R.id.ed_from, "me@example.com");
        type(root, R.id.ed_host, "localhost");
        type(root, R.id.ed_port, String.valueOf(server.smtpPort()));
        ((CheckBox) root.findViewById(R.id.cb_secured)).setChecked(false);
        type(root, R.id.ed_username, "me");
        type(root, R.id.ed_password, "secret");
        // Save stores the fields. Back then closes the dialog, so the reopen below must read the
        // values back from storage.
        TestSupport.click(root, R.id.btn_save);
        assertTrue(ShadowToast.showedToast("Saved Successfully!"));
        TestSupport.click(root, R.id.iv_back);
        assertNull(TestSupport.shownDialog(activity, GeneralSMTPFragment.class));

        root = open(R.id.cb_general, GeneralSMTPFragment.class).getView();
        assertEquals("me@example.com", text(root, R.id.ed_from));
        assertEquals("localhost", text(root, R.id.ed_host));
        assertEquals(String.valueOf(server.smtpPort()), text(root, R.id.ed_port));
        assertEquals("me", text(root, R.id.ed_username));
        assertEquals("secret", text(root, R.id.ed_password));
        // The secured box comes back unchecked as saved, while the authenticate box is checked
        // without being touched.
        assertFalse(((CheckBox) root.findViewById(R.id.cb_secured)).isChecked());
        assertTrue(((CheckBox) root.findViewById(R.id.cb_authenticate)).isChecked());

        // This is the first mail in the outbox, so the count is 1.
        Map<String, String> mail = sendTest(root, "friend@example.com", 1);
        assertEquals("smtp", mail.get("service"));
        assertEquals("me@example.com", mail.get("from"));
        assertEquals("friend@example.com", mail.get("to"));
        assertEquals("Test Mail", mail.get("subject"));
        // The settings dialog closes once the test send starts; the result arrives later as a
        // toast.
        assertNull(TestSupport.shownDialog(activity, GeneralSMTPFragment.class));
        TestSupport.waitForToast(SENT);
        // The address is kept only after a successful send.
        // dialogsRefuseBadFieldsAndBadTestAddresses shows that a refused address is not kept.
        assertEquals("friend@example.com", TestSupport.prefs().getStringValue(Constant.USER_TEST_MAIL_NEW, ""));

        // The next test prompt offers the address used last.
        root = open(R.id.cb_general, GeneralSMTPFragment.class).getView();
        TestSupport.click(root, R.id.btn_test_it);
        // The prompt's input is prefilled from USER_TEST_MAIL_NEW.
        assertEquals("friend@example.com", TestSupport.latestMaterialDialog().getInputEditText().getText().toString());
    }

    @Test
    public void httpServicesSendTheTestMailWithTheirSavedSettings() throws Exception {
        View root = open(R.id.cb_mail_gun, MailGunFragment.class).getView();
        type(root, R.id.ed_api_key, "key-123");
        type(root, R.id.ed_domain, "mg.example.com");
        type(root, R.id.ed_from, "news@mg.example.com");
        TestSupport.click(root, R.id.btn_save);
        Map<String, String> mail = sendTest(root, "friend@example.com", 1);
        assertEquals("mailgun", mail.get("service"));
        assertEquals("news@mg.example.com", mail.get("from"));
        assertEquals("friend@example.com", mail.get("to"));
        assertEquals("Test Mail", mail.get("subject"));
        // The reply dialog's content view may be missing, so it is null-checked. The wait ends
        // when the content reports one recipient, matching the single test address.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialDialog answer = TestSupport.latestMaterialDialog();
                return answer != null && answer.getContentView() != null
                        && "Mail sent to 1 recipients".equals(answer.getContentView().getText().toString());
            }
        });
        // Dismissed so that the next latestMaterialDialog call finds the Besc prompt and not this
        // answer.
        TestSupport.press(DialogAction.POSITIVE);

        // Besc Mail: the back end takes the saved business name as the sender, as on the Message slide.
        FirebaseDatabase.getInstance().getReference().child("admin").child("smtpPassword").setValue("smtp-secret");
        root = open(R.id.cb_besc_mail, BescApiFragment.class).getView();
        type(root, R.id.ed_email, "shop");
        TestSupport.click(root, R.id.btn_save);
        // The Mailgun mail is still in the outbox, so this send is number 2 and sendTest returns
        // the second entry.
        mail = sendTest(root, "friend@example.com", 2);
        assertEquals("besc", mail.get("service"));
        assertEquals("shop", mail.get("from"));
        assertEquals("friend@example.com", mail.get("to"));
        TestSupport.waitForToast(SENT);
    }

    @Test
    public void theTestMailUsesTheFieldsJustEnteredWithoutSave() throws Exception {
        // Nothing is saved in this test, so each mail can only take its sender from the fields as
        // typed.
        View root = open(R.id.cb_elastic_mail, ElasticApiFragment.class).getView();
        type(root, R.id.ed_elastic_key, "elastic-key");
        type(root, R.id.ed_from, "me@elastic.example");
        Map<String, String> mail = sendTest(root, "friend@example.com", 1);
        assertEquals("elastic", mail.get("service"));
        assertEquals("me@elastic.example", mail.get("from"));

        root = open(R.id.cb_amazon, AmazonFragment.class).getView();
        type(root, R.id.ed_username, "AKIA");
        type(root, R.id.ed_password, "secret");
        type(root, R.id.ed_from_email, "me@ses.example");
        // The Amazon host field points at the local server, so this mail also lands in the outbox.
        type(root, R.id.ed_host, "localhost");
        assertEquals("me@ses.example", sendTest(root, "friend@example.com", 2).get("from"));

        // General SMTP: a wrong port is saved, the right one is typed and tested without Save.
        root = open(R.id.cb_general, GeneralSMTPFragment.class).getView();
        type(root, R.id.ed_from, "me@example.com");
        type(root, R.id.ed_host, "localhost");
        // Port 1 is the value saved. The correct port is typed after Save, so a mail that arrives
        // proves the typed value was used over the saved one.
        type(root, R.id.ed_port, "1");
        ((CheckBox) root.findViewById(R.id.cb_secured)).setChecked(false);
        type(root, R.id.ed_username, "me");
        type(root, R.id.ed_password, "secret");
        TestSupport.click(root, R.id.btn_save);
        type(root, R.id.ed_port, String.valueOf(server.smtpPort()));
        assertEquals("me@example.com", sendTest(root, "friend@example.com", 3).get("from"));
    }

    @Test
    public void dialogsRefuseBadFieldsAndBadTestAddresses() throws Exception {
        View root = open(R.id.cb_mail_gun, MailGunFragment.class).getView();
        type(root, R.id.ed_domain, "mg.example.com");
        type(root, R.id.ed_from, "news@mg.example.com");
        TestSupport.click(root, R.id.btn_save);
        // A missing key refuses the whole save: the domain typed beside it is not stored either.
        assertEquals("Api Key can't be empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("", TestSupport.prefs().getStringValue(Constant.MAIL_GUN_DOMAIN_NAME, ""));

        type(root, R.id.ed_api_key, "key-123");
        type(root, R.id.ed_from, "news-at-example");
        TestSupport.click(root, R.id.btn_save);
        assertEquals("From email is not valid!", ShadowToast.getTextOfLatestToast());
        // An invalid sender refuses the save, so the key that is now filled in is still not
        // stored.
        assertEquals("", TestSupport.prefs().getStringValue(Constant.MAIL_GUN_API_KEY, ""));
        TestSupport.click(root, R.id.btn_test_it);
        // Test checks the fields first and opens no address prompt while a field is refused.
        assertNull("no test prompt while a field is refused", TestSupport.latestMaterialDialog());

        // A bad test address keeps the dialog open with a toast; nothing is sent or kept.
        type(root, R.id.ed_from, "news@mg.example.com");
        TestSupport.click(root, R.id.btn_save);
        // A known earlier address, used to show that a refused test address does not replace it.
        TestSupport.prefs().setValue(Constant.USER_TEST_MAIL_NEW, "old@example.com");
        TestSupport.click(root, R.id.btn_test_it);
        TestSupport.latestMaterialDialog().getInputEditText().setText("not-an-address");
        TestSupport.press(DialogAction.POSITIVE);
        assertEquals("Please enter a valid Email!", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestSupport.shownDialog(activity, MailGunFragment.class));
        assertEquals("old@example.com", TestSupport.prefs().getStringValue(Constant.USER_TEST_MAIL_NEW, ""));
        assertTrue(server.outbox().isEmpty());

        // Fields are filled but never saved here. A bad test address still keeps the dialog open,
        // as it does for Mailgun.
        root = open(R.id.cb_mail_jet, MailJetFragment.class).getView();
        type(root, R.id.ed_public_api_key, "public");
        type(root, R.id.ed_private_api_key, "private");
        type(root, R.id.ed_from, "news@jet.example.com");
        TestSupport.click(root, R.id.btn_test_it);
        TestSupport.latestMaterialDialog().getInputEditText().setText("not-an-address");
        TestSupport.press(DialogAction.POSITIVE);
        assertNotNull(TestSupport.shownDialog(activity, MailJetFragment.class));

        root = open(R.id.cb_general, GeneralSMTPFragment.class).getView();
        // A sender with no domain suffix is refused. getSMTPObject then returns null because no
        // settings object was ever saved.
        type(root, R.id.ed_from, "me@example");
        type(root, R.id.ed_host, "localhost");
        type(root, R.id.ed_port, "25");
        TestSupport.click(root, R.id.btn_save);
        assertEquals("From email is not valid!", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.prefs().getSMTPObject(Constant.GENERAL_SMTP));
    }

    @Test
    public void premiumTestWithoutAPremiumUserAnswersBuyPremiumAccess() {
        View root = open(R.id.cb_premium, PremiumFragment.class).getView();
        // With no business name saved, Test is refused before anything else.
        TestSupport.click(root, R.id.btn_test_it);
        assertEquals("Business name can't be empty!", ShadowToast.getTextOfLatestToast());
        type(root, R.id.ed_email, "shop.com");
        TestSupport.click(root, R.id.btn_save);
        // The name is checked on Save for '@' and '.com'; the plain name in the next step passes
        // and is shown again on reopen.
        assertEquals("Business name can't have '@' or '.com' in it", ShadowToast.getTextOfLatestToast());
        type(root, R.id.ed_email, "shop");
        TestSupport.click(root, R.id.btn_save);
        TestSupport.click(root, R.id.iv_back);
        root = open(R.id.cb_premium, PremiumFragment.class).getView();
        assertEquals("shop", text(root, R.id.ed_email));

        // Test asks for no address (it uses the one given last, in any service's prompt): the
        // dialog closes and the listener answers at once.
        TestSupport.prefs().setValue(Constant.USER_TEST_MAIL_NEW, "friend@example.com");
        TestSupport.click(root, R.id.btn_test_it);
        assertNull(TestSupport.shownDialog(activity, PremiumFragment.class));
        MaterialDialog answer = TestSupport.latestMaterialDialog();
        assertNotNull(answer);
        assertEquals("Buy Premium Access", answer.getTitleView().getText().toString());
        // The premium path sends nothing for a user without premium access; it only answers with
        // the purchase dialog.
        assertTrue(server.outbox().isEmpty());
    }

    /** Checks the service's radio and presses "Save API Details"; returns the dialog it opens. */
    private <T extends DialogFragment> T open(int radioId, Class<T> cls) {
        TestSupport.click(activity, radioId);
        TestSupport.click(activity, R.id.btn_proceed);
        // shownDialog returns null when no dialog of that class is showing. The assertion then
        // names the class, and the next one also requires its window to be open.
        T dialog = TestSupport.shownDialog(activity, cls);
        assertNotNull(cls.getSimpleName() + " not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** Presses the dialog's Test, gives the address and waits for the outbox to hold {@code count} mails. */
    private Map<String, String> sendTest(View root, String to, final int count) throws Exception {
        TestSupport.click(root, R.id.btn_test_it);
        TestSupport.latestMaterialDialog().getInputEditText().setText(to);
        TestSupport.press(DialogAction.POSITIVE);
        // The wait checks for at least count mails, and the equality after it then fails on any
        // extra mail. The newest mail is at index count - 1; for example, count 2 returns entry 1.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.outbox().size() >= count;
            }
        });
        assertEquals(count, server.outbox().size());
        return server.outbox().get(count - 1);
    }

    /**
     * Sets the text of the EditText with the given id, found under root.
     */
    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /**
     * Reads any TextView, EditText included, under root as a plain String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
