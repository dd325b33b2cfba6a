/*
 * Checks that a message sent for a business reaches its owner's message list. The message is
 * posted straight to the send endpoint with OKHttpClient, using the sender's login token, and the
 * reply must carry code 1. After logging in as the owner, MessageListActivity must show the
 * message row with today's date, the business name and the sender line. The count kept in the
 * "messages" preferences must equal the number of rows.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.net.OKHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void businessOwnerReadsAVisitorsMessage() throws Exception {
        // the visitor's message as the business page sends it (business b1 belongs to u1003)
        String text = "想预订周六午餐" + System.nanoTime();
        // nanoTime makes the text unique, so Screens.row finds this message rather than one left
        // by an earlier run.
        Map<String, Object> form = Map.of("businessId", "b1", "textContent", text, "name", "张三", "contact", "13800000001",
                "token", login("13800000001", "123456").getToken());
        // try-with-resources closes the Response and its body once the code has been read.
        try (Response response = OKHttpClient.getClient().newCall(
                OKHttpClient.createPostRequest("http://api.example:8080/secd/message/send", form)).execute()) {
            assertEquals(1, new JSONObject(response.body().string()).getInt("code"));
        }

        login("13800000003", "123456");
        Activity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.m_message_content_lv);
        idleUntil(() -> Screens.row(list, text) != null);
        // The pattern uses the default locale and time zone, so it matches the day the row shows
        // for a message sent moments earlier.
        String today = new SimpleDateFormat("MM月dd日").format(System.currentTimeMillis());
        assertTrue(Screens.texts(Screens.row(list, text)).containsAll(List.of(today, "老王小馆", "发送者:", "张三 13800000001")));
        int count = activity.getSharedPreferences("messages", Context.MODE_PRIVATE).getInt("count", 0);
        // The stored count must match the adapter's row count after loading.
        assertEquals(list.getAdapter().getCount(), count);
    }
}
