/*
 * Covers the invoice request form. FIELDS lists the form's inputs in the order apply fills them.
 * The other invoice tests reuse apply to create a request for the logged-in customer and wait for
 * the submit toast. One test reads the stored invoice back from Backend to check its status, the
 * two uids it links and the value stored in remarks. The other submits a blank form and then a
 * nearly full one, and checks that nothing is stored.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.login;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrimex.secd.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestActivityTest {

    /**
     * Index i here pairs with values[i] in apply, and everyFieldIsRequired leaves the last entry
     * empty, so the order matters to both.
     */
    static final int[] FIELDS = {R.id.m_invoice_name_et, R.id.m_invoice_tax_et, R.id.m_invoice_phone_et,
            R.id.m_invoice_email_et, R.id.m_invoice_bank_name_et, R.id.m_invoice_bank_code_et, R.id.m_invoice_address_et,
            R.id.m_invoice_to_name_et, R.id.m_invoice_to_phone_et, R.id.m_invoice_remarks_et};

    /** The logged-in customer fills the whole form for that company and submits it. */
    static void apply(String company) {
        InvoiceRequestActivity activity = Robolectric.buildActivity(InvoiceRequestActivity.class).setup().get();
        String[] values = {company, "91110000000000009X", "010-00000009", "tax@company.example", "示例银行",
                "6200000000000009", "北京市海淀区示例路9号", "王五", "13900000009", "北京市朝阳区收件路9号"};
        // values must hold as many entries as FIELDS (ten), or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FIELDS.length; i++) {
            type(activity, FIELDS[i], values[i]);
        }
        click(activity, R.id.m_invoice_action_bn);
        awaitToast("提交成功!");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customerAppliesAndTheInvoiceGoesToTheirManager() {
        login("13800000001", "123456");
        String company = "申请公司" + System.nanoTime();
        apply(company);
        JSONObject invoice = Screens.stored(Backend.rows("invoices", "13800000001"), "companyName", company);
        assertEquals(0, invoice.optInt("status"));
        // toUid is the applicant's own uid (13800000001 logs in as u1001 in LoginActivityTest),
        // and fromUid is another account's uid that the form never asked for.
        assertEquals("u1001", invoice.optString("toUid"));
        assertEquals("u1002", invoice.optString("fromUid"));
        // This value is the one apply typed into m_invoice_remarks_et, the last of FIELDS.
        assertEquals("北京市朝阳区收件路9号", invoice.optString("remarks"));
    }

    @Test
    public void everyFieldIsRequired() {
        login("13800000001", "123456");
        int before = Backend.rows("invoices", null).length();
        InvoiceRequestActivity activity = Robolectric.buildActivity(InvoiceRequestActivity.class).setup().get();
        click(activity, R.id.m_invoice_action_bn);
        awaitToast("请输入公司全名");
        // Every field but the last gets "x", so the only check left to fail is the one on
        // m_invoice_remarks_et.
        for (int i = 0; i < FIELDS.length - 1; i++) {
            type(activity, FIELDS[i], "x");
        }
        click(activity, R.id.m_invoice_action_bn);
        awaitToast("请输入收货地址");
        assertFalse(activity.isFinishing());
        // The row count, taken over Backend.rows with null, is unchanged, so no request was
        // stored.
        assertEquals(before, Backend.rows("invoices", null).length());
    }
}
