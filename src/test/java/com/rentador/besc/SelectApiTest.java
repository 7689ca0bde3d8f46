package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.fragment.GeneralSMTPFragment;
import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.util.Constant;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectApiTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServers();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void generalSmtpIsChosenSavedAndTested() throws Exception {
        WizardActivity activity = TestSupport.launch(true);
        TestSupport.click(activity, R.id.cb_general);
        assertEquals(R.id.cb_general, TestSupport.prefs().getIntValue(Constant.SELECTED_API_ID, -1));
        TestSupport.click(activity, R.id.btn_proceed);
        GeneralSMTPFragment dialog = TestSupport.shownDialog(activity, GeneralSMTPFragment.class);
        assertNotNull(dialog);
        android.view.View root = dialog.getView();
        ((EditText) root.findViewById(R.id.ed_from)).setText("me@example.com");
        ((EditText) root.findViewById(R.id.ed_host)).setText("localhost");
        ((EditText) root.findViewById(R.id.ed_port)).setText(String.valueOf(server.smtpPort()));
        ((EditText) root.findViewById(R.id.ed_username)).setText("me");
        ((EditText) root.findViewById(R.id.ed_password)).setText("secret");
        TestSupport.click(root, R.id.btn_save);
        GeneralSMTP saved = TestSupport.prefs().getSMTPObject(Constant.GENERAL_SMTP);
        assertEquals("localhost", saved.getHost());

        TestSupport.click(root, R.id.btn_test_it);
        TestSupport.latestMaterialDialog().getInputEditText().setText("friend@example.com");
        TestSupport.press(DialogAction.POSITIVE);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.outbox().size() == 1;
            }
        });
        assertEquals("friend@example.com", server.outbox().get(0).get("to"));
        assertTrue(server.outbox().get(0).get("subject").contains("Test"));
    }
}
