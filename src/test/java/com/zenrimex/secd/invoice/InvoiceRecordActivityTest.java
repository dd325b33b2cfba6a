/*
 * Follows one invoice through its status changes across two accounts that share Backend. A
 * customer applies, and the manager then accepts it on the type "1" record list and fills the
 * courier dialog. Finally the customer confirms receipt on the type "2" list. records builds a
 * fresh screen after each login, because the rows shown depend on who is logged in. action waits
 * until a row shows the expected step label before returning its button. The final status, courier
 * and tracking number are read back from Backend.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.clickForSpinner;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordActivityTest {

    /** The invoice record screen as the mine tab ("2", customer) or the manager menu ("1") opens it. */
    static ListView records(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(InvoiceRecordActivity.class, intent).setup().get().findViewById(R.id.m_invoice_list_lv);
    }

    /** The action button of the row showing that company, once it reads the label. */
    static TextView action(ListView list, String company, String label) {
        // The wait is for the label, not just the row, because the row shows the next step's label
        // only once the previous reply has landed. Clicking earlier would press the old step's
        // button.
        idleUntil(() -> Screens.row(list, company) != null && Screens.texts(Screens.row(list, company)).contains(label));
        // Screens.row returns a freshly built row view, so the button is looked up on that view at
        // call time.
        return Screens.row(list, company).findViewById(R.id.m_adapter_invoice_action_tv);
    }

    @Test
    public void customerAppliesManagerAcceptsAndShipsCustomerConfirms() {
        login("13800000004", "123456");
        String company = "流转公司" + System.nanoTime();
        InvoiceRequestActivityTest.apply(company);

        login("13800000002", "123456");
        ListView manager = records("1");
        click(action(manager, company, "接受用户申请"));
        click(action(manager, company, "填写快递信息"));
        // The courier action opens a dialog, which is the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.m_dialog_send_msg_et)).setText("顺丰速运");
        click(dialog.findViewById(R.id.m_dialog_send_sure_tv));
        // With only the courier company filled, the dialog refuses to send and stays open.
        awaitToast("请输入快递单号");
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.m_dialog_send_id_et)).setText("SF1234567890");
        ((TextView) dialog.findViewById(R.id.m_dialog_send_msg_et)).setText("");
        click(dialog.findViewById(R.id.m_dialog_send_sure_tv));
        // In the reverse case the tracking number is kept and the company is cleared, which is
        // refused the same way.
        awaitToast("请输入快递公司");
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.m_dialog_send_msg_et)).setText("顺丰速运");
        // The spinner stays up while the request runs and goes once the reply is shown.
        Dialog spinner = clickForSpinner(dialog.findViewById(R.id.m_dialog_send_sure_tv));
        idleUntil(() -> Screens.texts(Screens.row(manager, company)).contains("已邮寄发票"));
        // The spinner must be gone once the row shows the mailed state.
        assertFalse(spinner.isShowing());

        login("13800000004", "123456");
        ListView customer = records("2");
        click(action(customer, company, "确认收到发票"));
        idleUntil(() -> Screens.texts(Screens.row(customer, company)).contains("已收到发票"));
        JSONObject invoice = Screens.stored(Backend.rows("invoices", "13800000004"), "companyName", company);
        // Status is 3 after the customer confirms, against 0 right after applying in
        // InvoiceRequestActivityTest.
        assertEquals(3, invoice.optInt("status"));
        assertEquals("顺丰速运", invoice.optString("logistics"));
        assertEquals("SF1234567890", invoice.optString("logisticsId"));
    }
}
