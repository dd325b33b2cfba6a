/*
 * Tests RecordListActivity for the points, spending and asset records, chosen by the AssetsId
 * extra, which also sets the title. A logged-out user gets the title but an empty list. For a
 * logged-in user, each column is read as a set, so the row order does not matter.
 */
package com.zenrimex.secd.main.record;

import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    private static RecordListActivity open(String assetsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("AssetsId", assetsId);
        return Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
    }

    /**
     * Waits for exactly two rows, so it only suits lists that have two records; since rows are
     * folded into a set, equal values show once.
     */
    private static Set<String> column(RecordListActivity activity, int id) {
        ListView list = activity.findViewById(R.id.m_record_list_lv);
        idleUntil(() -> list.getChildCount() == 2);
        return new HashSet<>(texts(list, id));
    }

    private static String title(RecordListActivity activity) {
        return ((TextView) activity.findViewById(R.id.m_normal_title_title_tv)).getText().toString();
    }

    @Test
    public void assetPointsAndSpendingRecordsOfTheUser() {
        RecordListActivity loggedOut = open("INTEGRAL");
        assertEquals("积分清单", title(loggedOut));
        // getCount reads the adapter, so it is zero even before any row is laid out.
        assertEquals(0, ((ListView) loggedOut.findViewById(R.id.m_record_list_lv)).getCount());

        TestSupport.login("13800000006", "123456");
        RecordListActivity points = open("INTEGRAL");
        assertEquals(Set.of("20", "128"), column(points, R.id.m_record_price_tv));
        assertEquals("积分清单", title(points));
        RecordListActivity spent = open("BOUGHT");
        assertEquals(Set.of("19.90", "128.00"), column(spent, R.id.m_record_price_tv));
        assertEquals("消费清单", title(spent));
        RecordListActivity assets = open("RMB");
        assertEquals(Set.of("1.99", "3.50"), column(assets, R.id.m_record_price_tv));
        // The asset rows carry order ids as well as amounts.
        assertEquals(Set.of("o900003", "o900004"), column(assets, R.id.m_record_id_tv));
        // Both asset rows have the same remark, so the set holds a single entry.
        assertEquals(Set.of("分销所得"), column(assets, R.id.m_record_remark_tv));
        assertEquals("资产清单", title(assets));
    }
}
