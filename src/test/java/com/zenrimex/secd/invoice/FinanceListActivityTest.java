/*
 * Tests the finance list from both sides: a manager adds two entries for a customer, then the
 * customer sees them and switches between them. The screen shows the selected entry in a WebView
 * whose url carries the login token, a type for the viewer's role and the entry's financeId. page
 * reads that url, and financeId looks the id up in the Backend's stored rows by title. The checks
 * cover the first title chosen by default, the customer's missing "新增" action, and a tap that
 * loads the other entry and turns its title blue.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.currentUser;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.widget.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FinanceListActivityTest {

    static final String PAGE = "http://app.finance-portal.example:1080/mp/finance/h5.html?token=";

    static String page(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.m_finance_list_content_rl);
        // The first child of the content holder is taken to be the WebView; its last loaded url
        // shows which entry is displayed.
        return shadowOf((android.webkit.WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    static String financeId(String title) {
        // Rows are keyed by the customer's phone, and titles are unique per run, so one row
        // matches.
        return Screens.stored(Backend.rows("finances", "13800000004"), "title", title).optString("financeId");
    }

    @Test
    public void managerAddsTwoEntriesAndTheCustomerListsThem() throws Exception {
        login("13800000002", "123456");
        Activity manager = Robolectric.buildActivity(FinanceListActivity.class, new Intent().putExtra("uid", "u1004")).setup().get();
        String first = "一月账目" + System.nanoTime(), second = "二月账目" + System.nanoTime();
        FinanceAddActivityTest.addEntry(manager, first, new byte[]{1});
        FinanceAddActivityTest.addEntry(manager, second, new byte[]{2});
        HorizontalListView managerTitles = manager.findViewById(R.id.m_finance_list_title_list);
        idleUntil(() -> Screens.texts(managerTitles).containsAll(List.of(first, second)));
        // The first title is shown by default, and a manager's view carries type=1.
        assertEquals(PAGE + currentUser().getToken() + "&type=1&financeId=" + financeId(Screens.texts(managerTitles).get(0)),
                page(manager));

        login("13800000004", "123456");
        // Without a uid extra, the screen shows the logged-in customer's own entries.
        Activity customer = Robolectric.buildActivity(FinanceListActivity.class).setup().get();
        // The add action is offered only to the manager, so its text is missing anywhere in the
        // customer's window.
        assertFalse(Screens.texts(customer.getWindow().getDecorView()).contains("新增"));
        HorizontalListView titles = customer.findViewById(R.id.m_finance_list_title_list);
        // The first title must also have a width, which shows the row has been laid out and can
        // take the tap below.
        idleUntil(() -> Screens.texts(titles).containsAll(List.of(first, second)) && titles.getChildAt(0).getWidth() > 0);
        String token = currentUser().getToken();
        // The customer's view carries type=2 together with the customer's own token.
        assertEquals(PAGE + token + "&type=2&financeId=" + financeId(Screens.texts(titles).get(0)), page(customer));

        // The index is read from the displayed order, since the two new titles need not appear in
        // the order they were added.
        int index = Screens.texts(titles).indexOf(second);
        Screens.tap(titles, titles.getChildAt(index));
        assertEquals(PAGE + token + "&type=2&financeId=" + financeId(second), page(customer));
        // The color change may arrive on a later pass of the main looper, so it is waited for
        // rather than asserted at once.
        idleUntil(() -> ((TextView) titles.getChildAt(index)).getCurrentTextColor() == customer.getResources().getColor(R.color.blue));
    }
}
