/*
 * End-to-end tests of the agent application form against a local ApiServer that Backend starts
 * before each test. open reaches the form through the login screen's apply button and fills in the
 * contact fields. pick answers the form's photo picker for one slot with a generated PNG. The
 * first test submits a complete form and checks the stored application and its images. The second
 * checks that each invalid state shows its toast and that nothing was uploaded or stored.
 * Backend.await waits for work that finishes off the test thread.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valriro.business.WebViewActivity;
import com.valriro.sjzxapp_company.apply.AgentApplyActivity;
import com.valriro.sjzxapp_company.apply.ApplySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AgentApplyTest {

    /**
     * Kept so tests can read server.store for uploaded files and stored applications.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** Opens the form from the login screen's apply button and fills name and mobile. */
    private AgentApplyActivity open(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_apply_submit).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The intent the login screen started is reused, so the form gets the same extras as in
        // the app.
        AgentApplyActivity apply = Robolectric.buildActivity(AgentApplyActivity.class, intent).setup().get();
        apply.mTvContactsName.setText("张三");
        apply.mTvContactsPhone.setText(mobile);
        return apply;
    }

    /** Taps a slot and answers the picker with one photo, slot + 10 pixels wide. */
    private void pick(AgentApplyActivity apply, int slot) throws Exception {
        // Each slot's photo gets its own width, 10 + slot, so slot 0 is 10 px and slot 3 is 13 px;
        // this tells the images apart after upload.
        File file = new File(apply.getCacheDir(), "photo" + slot + ".png");
        ImageIO.write(new BufferedImage(10 + slot, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        apply.mGridLayout.getChildAt(slot).performClick();
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(file.getPath())));
        // The picker is answered with RESULT_OK and the file's path in the "data" string list.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @Test
    public void aCompleteApplicationIsStoredAndOpensTheSuccessScreen() throws Exception {
        AgentApplyActivity apply = open("13912345678");
        apply.mAgreement.performClick();
        // The agreement link must open WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // Slots are picked in reverse (3 down to 0), so the stored order must follow the slot, not
        // the order of picking.
        for (int slot = 3; slot >= 0; slot--) {
            pick(apply, slot);
        }
        apply.mCheckBox.setChecked(true);
        apply.mBtnSubmit.performClick();
        // The activity finishing marks that the submission completed.
        Backend.await(apply::isFinishing);

        Store.AgentApplication stored = server.store.agentApplications.get(0);
        assertEquals("张三", stored.contact_man);
        assertEquals("13912345678", stored.contact_phone);
        // Field order matches slots 0 to 3.
        String[] urls = {stored.id_card_front_image, stored.id_card_back_image, stored.business_license_image, stored.opening_permit_image};
        // Each URL minus the server's base URL is the key under which the server stored the file.
        for (int slot = 0; slot < 4; slot++) {
            // each URL serves the compressed (JPEG) photo of its slot
            byte[] jpeg = server.store.files.get(urls[slot].substring(server.baseUrl().length()));
            assertEquals(10 + slot, ImageIO.read(new ByteArrayInputStream(jpeg)).getWidth());
            // For example, slot 2's 12 px photo must come back 12 px wide, and every file must
            // begin with 0xFF, the first byte of a JPEG, not of a PNG.
            assertEquals((byte) 0xFF, jpeg[0]);
        }
        Intent success = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen must start with the intent it was given.
        Robolectric.buildActivity(ApplySuccessActivity.class, success).setup();
    }

    @Test
    public void anInvalidMobileAMissingPhotoOrNoAgreementIsRefusedBeforeAnyUpload() throws Exception {
        // A seven-digit mobile must fail the format check before any other check.
        AgentApplyActivity apply = open("1391234");
        apply.mBtnSubmit.performClick();
        assertEquals(apply.getString(R.string.error_mobile_format), ShadowToast.getTextOfLatestToast());

        apply.mTvContactsPhone.setText("13912345678");
        apply.mCheckBox.setChecked(true);
        // Only slots 0 to 2 get a photo, so submitting must show the missing-photo toast.
        for (int slot = 0; slot < 3; slot++) {
            pick(apply, slot);
        }
        apply.mBtnSubmit.performClick();
        assertEquals("请上传相关资料", ShadowToast.getTextOfLatestToast());

        pick(apply, 3);
        // All four photos are now set, but the unchecked agreement must block submitting.
        apply.mCheckBox.setChecked(false);
        apply.mBtnSubmit.performClick();
        assertEquals("请阅读并勾选《示例平台服务协议》", ShadowToast.getTextOfLatestToast());

        // The short sleep and await give any upload that did start time to reach the server before
        // the checks that nothing arrived.
        Thread.sleep(200);
        Backend.await(() -> true);
        // No file under "uploads/" and no stored application may exist after the three refused
        // submits.
        assertTrue(server.store.files.keySet().stream().noneMatch(path -> path.startsWith("uploads/")));
        assertTrue(server.store.agentApplications.isEmpty());
    }
}
