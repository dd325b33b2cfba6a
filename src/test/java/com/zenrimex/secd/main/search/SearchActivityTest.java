/*
 * Tests the search screen. An empty keyword is refused with a toast, and a keyword that matches
 * lists the goods, whose rows open GoodsInfoActivity. A keyword with no match hides the list and
 * shows an empty notice. The clear icon shows only while the field has text, and clicking it
 * empties the field.
 */
package com.zenrimex.secd.main.search;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.order.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchFindsGoodsByKeywordAndRefusesAnEmptyOne() {
        TestSupport.startBackend();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.m_search_list_rv);
        View clear = activity.findViewById(R.id.m_search_reenter_iv);
        View none = activity.findViewById(R.id.m_search_list_gone_tv);
        // Searching with nothing typed shows the keyword toast and queries nothing.
        click(activity, R.id.m_search_action_tv);
        awaitToast("请输入关键字");
        // The clear icon is INVISIBLE, not GONE, while the field is empty.
        assertEquals(View.INVISIBLE, clear.getVisibility());

        type(activity, R.id.m_search_content_et, "笔");
        // Typing makes the clear icon visible at once, before any search is run.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(activity, R.id.m_search_action_tv);
        // The keyword 笔 matches two goods, and the results arrive asynchronously.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("签字笔", "笔记本"), texts(list, R.id.m_adapter_goods_title_tv));
        // The second row is g2, so the intent must carry goodsId g2.
        click(list.getChildAt(1).findViewById(R.id.m_adapter_goods_root));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g2", intent.getStringExtra("goodsId"));

        type(activity, R.id.m_search_content_et, "不存在的商品");
        click(activity, R.id.m_search_action_tv);
        // No match swaps the list for the empty notice; both visibilities change together.
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Clearing empties the field and hides the icon again, without running a search.
        click(clear);
        assertEquals("", ((TextView) activity.findViewById(R.id.m_search_content_et)).getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }
}
