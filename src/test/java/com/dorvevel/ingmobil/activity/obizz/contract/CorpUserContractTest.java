package com.dorvevel.ingmobil.activity.obizz.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import support.DashboardLogin;

/**
 * A corporate user whose login names contracts still to approve: the dashboard opens them, the user
 * approves them one by one, and the approval goes to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpUserContractTest {
    private DashboardLogin login;

    @Before
    public void corporateLoginWithTwoContracts() throws Exception {
        login = new DashboardLogin();
        String user = new String(Files.readAllBytes(new File(login.data, "login/user.json").toPath()), StandardCharsets.UTF_8);
        login.answer("login/user", user.replace("\"XID\": \"\"", "\"XID\": \"\", \"OBizzDocumentIdList\": [\"5101\", \"5102\"]"));
        INGApplication.getInstance().isCorp = true;
    }

    @After
    public void stop() {
        INGApplication.getInstance().isCorp = false;
        login.stop();
    }

    /** The contracts the screen asked for, by their document ids. */
    private List<String> asked() {
        return login.backend.getLog().stream().filter(r -> r.method.equals("GET") && r.path.equals("/corporateloan/apply/contract"))
                .map(r -> r.query).collect(Collectors.toList());
    }

    @Test
    public void theContractsAreApprovedOneByOne() throws Exception {
        CorpUserContractFrameAgreementActivity frame = open(login.toDashboard(), CorpUserContractFrameAgreementActivity.class);
        View content = frame.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Corporate internet banking agreement"));
        assertTrue(asked().toString(), asked().containsAll(List.of("DocumentTypeId=5101&FormContentTypeEnum=2", "DocumentTypeId=5102&FormContentTypeEnum=2")));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("I have read and signed", "Business activity information")));

        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        idle();
        assertNull(login.backend.getLog().stream().filter(r -> r.method.equals("POST") && r.path.equals("/corporateloan/apply/contract")).findFirst().orElse(null));
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        waitFor(frame::isFinishing);
        String approval = login.backend.lastRequest("/corporateloan/apply/contract").body;
        assertTrue(approval, approval.contains("\"DocumentId\":\"5101\"") && approval.contains("\"OBizzDocumentIdList\":[\"5101\",\"5102\"]"));
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
        assertNull(INGApplication.getInstance().appSession.pendingSuggestions);
    }

    @Test
    public void aContractTheServerRefusesShowsItsMessage() throws Exception {
        login.answer("corporateloan/apply/contract", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50001\","
                + "\"ResponseMessage\":\"Sozlesme getirilemedi\"}}");
        CorpUserContractFrameAgreementActivity frame = open(login.toDashboard(), CorpUserContractFrameAgreementActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Sozlesme getirilemedi", message.getText().toString());
        assertTrue(texts(frame.findViewById(android.R.id.content)).toString(),
                !texts(frame.findViewById(android.R.id.content)).contains("Corporate internet banking agreement"));
    }
}
