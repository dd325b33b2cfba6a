/*
 * Drives the goods page through the page's own JavaScript object, calling the same methods its
 * script would. Each test first signs a user in, then opens the page with OrderSteps.goodsPage,
 * which returns only once the goods have loaded. Collect state goes back to the page as
 * "javascript:" URLs, which the tests read as the WebView's last loaded URL. The distribution test
 * counts the signed-in user's backend goods rows before and after, so it works whatever rows
 * earlier tests left.
 */
package com.zenrimex.secd.order;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.order.OrderSteps.goodsIntent;
import static com.zenrimex.secd.order.OrderSteps.goodsPage;
import static com.zenrimex.secd.order.OrderSteps.page;
import static com.zenrimex.secd.order.OrderSteps.shownDialog;
import static com.zenrimex.secd.order.OrderSteps.specGroups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    /** J23: the page, the spec dialog's prices and tags, and the collect state handed to the page. */
    @Test
    public void goodsPageShowsPricesTagsAndCollectState() {
        SettingSupport.register("13655590101");
        GoodsInfoActivity activity = goodsPage(goodsIntent("g1"));
        ShadowWebView web = shadowOf(activity.webView);
        // The goods id from the intent and the platform name end up in the query string of the
        // page the WebView loads.
        assertEquals("http://shop.example:1080/goods/goodsh5.html?goods_id=g1&platform=android", web.getLastLoadedUrl());

        RecyclerView groups = specGroups(activity);
        // buyDiv is the page's buy button; it shows the spec dialog, which shownDialog returns
        // after idling the main looper.
        page(activity).buyDiv();
        Dialog dialog = shownDialog();
        assertTrue(dialog.isShowing());
        // The goods here have one spec group, so one child means the group has been bound.
        idleUntil(() -> groups.getChildCount() == 1);
        assertEquals("颜色", text(groups.getChildAt(0).findViewById(R.id.m_adapter_price_choose_title_tv)));
        ViewGroup tags = groups.getChildAt(0).findViewById(R.id.m_adapter_price_choose_content_tfl);
        assertEquals("黑色", text(tags.getChildAt(0)));
        assertEquals("红色", text(tags.getChildAt(1)));
        // Tapping the second tag selects that spec, and the dialog's two price fields switch to
        // its prices.
        click(tags.getChildAt(1));
        assertEquals("￥ 21.90", text(dialog.findViewById(R.id.m_dialog_current_price_tv)));
        assertEquals("￥ 31.90", text(dialog.findViewById(R.id.m_dialog_ori_price_tv)));

        // Robolectric never finishes loading a page, so onPageFinished is called by hand; the
        // activity then tells the page the collect state, here not collected for a fresh user.
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        idleUntil(() -> "javascript:collectCancelCallBack()".equals(web.getLastLoadedUrl()));
    }

    /** J24: the page's collect and cancel buttons; the page is told the new state each time. */
    @Test
    public void collectAndUncollect() {
        SettingSupport.register("13655590102");
        GoodsInfoActivity activity = goodsPage(goodsIntent("g3"));
        ShadowWebView web = shadowOf(activity.webView);
        // collect and collectCancel each reach the backend first, and the callback URL only
        // changes once the reply has come back.
        page(activity).collect();
        idleUntil(() -> "javascript:collectSuccessCallBack()".equals(web.getLastLoadedUrl()));
        page(activity).collectCancel();
        idleUntil(() -> "javascript:collectCancelCallBack()".equals(web.getLastLoadedUrl()));
    }

    /** J25: sharing to WeChat friends; the real SDK reports WeChat absent and the app says so. */
    @Test
    public void shareToWeChat() {
        TestSupport.login("13800000001", "123456");
        GoodsInfoActivity activity = goodsPage(goodsIntent("g1"));
        page(activity).share();
        Dialog share = shownDialog();
        click(share.findViewById(R.id.m_dialog_share_friend_rl));
        awaitToast("微信未安装");
        // The share dialog is dismissed after the tap even though the share could not go ahead.
        assertFalse(share.isShowing());
    }

    /** J26: a distributor copies the goods into the shop, then deletes the copy from its own page. */
    @Test
    public void distributeThenDeleteOwnCopy() throws Exception {
        TestSupport.login("13800000004", "123456");
        // The row count taken before the copy is also the index at which the new row appears.
        int before = Backend.rows("goods", "13800000004").length();
        page(goodsPage(goodsIntent("g3"))).apply();
        awaitToast("分销成功");
        JSONArray mine = Backend.rows("goods", "13800000004");
        assertEquals(before + 1, mine.length());
        assertEquals("g3", mine.getJSONObject(before).getString("originalId"));

        String copy = mine.getJSONObject(before).getString("goodsId");
        // The show_delete extra puts the delete icon in the title bar; without it the tap below
        // would find nothing to act on.
        GoodsInfoActivity activity = goodsPage(goodsIntent(copy).putExtra("show_delete", true));
        click(activity, R.id.m_normal_title_r_icon_iv);
        click(shownDialog().findViewById(R.id.m_dialog_delete_tv));
        idleUntil(activity::isFinishing);
        // The page finishes with RESULT_OK after the delete, which is how the caller's list knows
        // to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        awaitToast("删除成功");
        assertEquals(before, Backend.rows("goods", "13800000004").length());
    }

    /**
     * Casts to TextView, so it only works on views that are text views.
     */
    static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
