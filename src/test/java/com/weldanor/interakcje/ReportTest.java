/*
 * Checks the missing-drug report form reached from the search screen's toolbar item: an empty name
 * and an invalid email each stop the send with a toast, and a valid form is posted to a
 * ReportServer started for the class. The server's address reaches the app through the
 * interakcje.report.url system property, which SendNoItemFragment.SEND_URL_PROD is expected to
 * hold. Reports are read back from the server to check the sent fields.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.fragments.AddDrugFragment;
import com.weldanor.libsendnoitem.SendNoItemFragment;
import com.weldanor.libsendnoitem.server.ReportServer;
import com.weldanor.utils.user_interface.NavigateActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The missing-drug report from the search screen, its checks and its arrival at the report server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static ReportServer server;

    /** The report address is read once, when SendNoItemFragment loads, so it is set before. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ReportServer.start(0);
        // The URL is built from server.port(), so the property points at the server just started.
        System.setProperty("interakcje.report.url", "http://localhost:" + server.port() + "/report");
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps it from reaching test classes run later in the same JVM.
        server.stop();
        System.clearProperty("interakcje.report.url");
    }

    @Test
    public void missingDrugReportIsCheckedAndReachesTheServer() throws Exception {
        MainActivity main = TestApp.startMain();
        main.findViewById(R.id.bAddDrug).performClick();
        TestApp.idle();
        Toolbar toolbar = main.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals("Brak leku?", toolbar.getMenu().findItem(R.id.noDrugButt).getTitle().toString());
        // performIdentifierAction runs the toolbar item as a tap would, which is expected to open
        // AddDrugFragment as content.
        toolbar.getMenu().performIdentifierAction(R.id.noDrugButt, 0);
        TestApp.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(NavigateActivity.CONTENT_ID) instanceof AddDrugFragment);
        EditText name = main.findViewById(R.id.drugName);
        EditText email = main.findViewById(R.id.email);

        // With both fields empty, the name check fails first and its toast shows.
        main.findViewById(R.id.add_button).performClick();
        assertEquals(main.getString(R.string.youHaveToSetName), ShadowToast.getTextOfLatestToast());

        name.setText("Lek testowy 5 mg");
        // This address is rejected while the one below, which differs only by ".pl" at the end of
        // the domain, passes; the rejected send leaves the server without reports.
        email.setText("jan.kowalski@poczta");
        main.findViewById(R.id.add_button).performClick();
        assertEquals(main.getString(R.string.email_not_valid), ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports().isEmpty());

        email.setText("jan.kowalski@poczta.pl");
        main.findViewById(R.id.add_button).performClick();
        // The send is awaited through its success toast, and only then is the server's list read
        // for one report with name, email and type DRUG.
        TestApp.waitUntil(() -> "Zgłoszenie zostało wysłane. Dziękujemy!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://localhost:" + server.port() + "/report", SendNoItemFragment.SEND_URL_PROD);
        List<Map<String, String>> reports = server.reports();
        assertEquals(1, reports.size());
        assertEquals("Lek testowy 5 mg", reports.get(0).get("name"));
        assertEquals("jan.kowalski@poczta.pl", reports.get(0).get("email"));
        assertEquals("DRUG", reports.get(0).get("type"));
    }
}
