/*
 * Tests the collection list. A logged-in user collects goods g1 and g3 through the backend, then
 * the list screen is opened. The test checks each row's title and current price in order, and that
 * tapping a row opens GoodsInfoActivity for that row's goods id.
 */
package com.zenrimex.secd.main.collection;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.main.Screens;
import com.zenrimex.secd.order.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    @Test
    public void myCollectionListsTheCollectedGoods() {
        User user = TestSupport.login("13800000006", "123456");
        for (String goodsId : new String[]{"g1", "g3"}) {
            // collect "1" adds the goods to the user's collection before the screen asks for it.
            Screens.post("goods/collectGoods", "token", user.getToken(), "goodsId", goodsId, "collect", "1");
        }
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.m_collection_list_rv);
        // Rows arrive asynchronously, so the test waits for both before reading them.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("签字笔", "茶叶礼盒"), texts(list, R.id.m_adapter_goods_title_tv));
        assertEquals(List.of("19.90", "128.00"), texts(list, R.id.m_adapter_goods_current_price_tv));
        // The second row is g3, so the started intent must carry goodsId g3.
        click(list.getChildAt(1).findViewById(R.id.m_adapter_goods_root));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g3", intent.getStringExtra("goodsId"));
    }
}
