/*
 * Drives one manager workflow from start to finish. A logged-in manager adds three finance entries
 * through FinanceListActivity for two customers. The manager then opens FinanceManagerActivity
 * from the invoice manager menu and checks that the list draws one sticky header per customer.
 * Tapping the entry with the unique title starts FinanceInfoActivity for a result, and its WebView
 * must load the page for that entry's financeId with the current token. The info screen's title
 * action deletes the entry, and handing its result back must remove the row from the list and from
 * Backend.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.currentUser;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenrimex.secd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FinanceManagerActivityTest {

    @Test
    public void managerFindsAnEntryUnderItsCustomerViewsAndDeletesIt() throws Exception {
        login("13800000002", "123456");
        // System.nanoTime() makes the title unique per run, so lookups by title find only this
        // test's entry even if Backend still holds rows from earlier tests.
        String title = "待删账目" + System.nanoTime();
        Activity customerList = Robolectric.buildActivity(FinanceListActivity.class, new Intent().putExtra("uid", "u1001")).setup().get();
        Activity otherList = Robolectric.buildActivity(FinanceListActivity.class, new Intent().putExtra("uid", "u1004")).setup().get();
        // entries for two customers in turn
        FinanceAddActivityTest.addEntry(customerList, "一月账目" + System.nanoTime(), new byte[]{1});
        // Adding for u1004 between the two u1001 entries means exactly two header runs appear only
        // if the manager list keeps both u1001 entries next to each other rather than in insertion
        // order.
        FinanceAddActivityTest.addEntry(otherList, "二月账目" + System.nanoTime(), new byte[]{2});
        FinanceAddActivityTest.addEntry(customerList, title, new byte[]{3});
        // The financeId is read back from Backend's stored rows, so the page URL and the deletion
        // are checked against the id the server assigned.
        String financeId = Screens.stored(Backend.rows("finances", "13800000001"), "title", title).optString("financeId");

        Activity menu = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        click(menu, R.id.m_manager_finance_rl);
        // The menu click only records the intent, so the manager screen is built from that
        // recorded intent.
        Activity manager = Robolectric.buildActivity(FinanceManagerActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ExpandableStickyListHeadersListView list = manager.findViewById(R.id.m_manager_list_lv);
        ListView rows = list.getWrappedList();
        idleUntil(() -> Screens.texts(list).containsAll(List.of("张三", title)));
        // a header is drawn wherever the header id changes: one per customer
        StickyListHeadersAdapter adapter = list.getAdapter();
        Set<Long> customers = new HashSet<>();
        int headers = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A header is counted at index 0 and at each change of id. For ids [A, A, B] this
            // gives 2, matching the set. For [A, B, A] it gives 3 while the set holds 2, so the
            // second assertion fails.
            headers += i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1) ? 1 : 0;
            customers.add(adapter.getHeaderId(i));
        }
        assertEquals(2, customers.size());
        assertEquals(customers.size(), headers);

        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Screens.texts(row).contains(title)) {
                // Only the visible child views are scanned, so the child index is offset by
                // getFirstVisiblePosition() to give the adapter position.
                rows.performItemClick(row, rows.getFirstVisiblePosition() + i, 0);
            }
        }
        // The info screen is started for a result, so its result code can later be handed back to
        // the manager screen.
        Intent open = shadowOf(manager).getNextStartedActivityForResult().intent;
        Activity info = Robolectric.buildActivity(FinanceInfoActivity.class, open).setup().get();
        // The WebView is the first child of the content container and is fetched by position.
        WebView page = (WebView) ((ViewGroup) info.findViewById(R.id.m_finance_content_rl)).getChildAt(0);
        assertEquals("http://app.finance.example:1080/mp/finance/h5.html?token=" + currentUser().getToken()
                + "&type=1&financeId=" + financeId, shadowOf(page).getLastLoadedUrl());

        click(info, R.id.m_normal_title_msg_tv);
        idleUntil(info::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The two activities are built separately, so the info screen's result code is delivered
        // to the manager by hand. The list is then expected to drop the row.
        shadowOf(manager).receiveResult(open, shadowOf(info).getResultCode(), null);
        idleUntil(() -> !Screens.texts(list).contains(title));
        // stored returns null when no row matches, so this asserts the financeId is absent from
        // the finances rows Backend returns for a null second argument.
        assertNull(Screens.stored(Backend.rows("finances", null), "financeId", financeId));
    }
}
