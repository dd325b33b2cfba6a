/*
 * Logs in as a manager and checks that the customer list shows exactly two rows with their phone
 * numbers, the second row also showing the finance link. Tapping that link must open
 * FinanceListActivity for that customer's uid.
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
public class CustomerManagerActivityTest {

    @Test
    public void managerSeesTheirCustomersAndOpensOnesFinance() {
        // The list content depends on who is logged in, so the login must come before the screen
        // is built.
        login("13800000002", "123456");
        Activity activity = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.m_customer_list_lv);
        // The rows load asynchronously, so the test waits for exactly two before reading them.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(Screens.texts(Screens.row(list, "张三")).contains("13800000001"));
        assertTrue(Screens.texts(Screens.row(list, "赵四")).containsAll(List.of("13800000004", "财务信息")));

        click(Screens.row(list, "赵四").findViewById(R.id.m_adapter_customer_msg_tv));
        // The tap's started activity is recorded by Robolectric rather than launched, so its
        // intent can be inspected directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinanceListActivity.class.getName(), next.getComponent().getClassName());
        // The uid extra is what tells the finance list whose entries to load.
        assertEquals("u1004", next.getStringExtra("uid"));
    }
}
