/*
 * Checks that a submitted invoice request opens from the customer's record list. The test applies
 * through InvoiceRequestActivityTest.apply and waits for that company's row on the type "2" record
 * screen. It then taps the row's content area and builds InvoiceInfoActivity from the started
 * intent. The detail screen's visible texts must include its title and the values apply typed.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenrimex.secd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvoiceInfoActivityTest {

    @Test
    public void aRecordOpensItsDetail() {
        login("13800000001", "123456");
        String company = "详情公司" + System.nanoTime();
        InvoiceRequestActivityTest.apply(company);
        ListView list = InvoiceRecordActivityTest.records("2");
        idleUntil(() -> Screens.row(list, company) != null);
        // The row comes from the adapter's getView, so the click reaches whatever listener the
        // adapter bound to that content layout.
        click(Screens.row(list, company).findViewById(R.id.m_adapter_invoice_content_ll));

        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(InvoiceInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InvoiceInfoActivity.class, next).setup().get();
        List<String> shown = Screens.texts(info.getWindow().getDecorView());
        // shown.toString() is the failure message, so a failed check lists every text that was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("发票详情", company, "91110000000000009X", "tax@company.example",
                "6200000000000009", "王五", "13900000009", "北京市朝阳区收件路9号")));
    }
}
