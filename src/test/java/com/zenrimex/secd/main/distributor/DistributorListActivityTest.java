/*
 * Walks a WeChat user from first login to the distributor list. Login is completed by handing an
 * auth response straight to WXEntryActivity. From the mine tab, the first apply sends the user
 * through a dialog to PersonalActivity and SmsPhoneActivity to bind a phone with an SMS code.
 * Results travel back through SettingSupport.giveBack, and a second apply then succeeds. After two
 * goods are distributed through the backend, the tab's team entry opens the distributor list. A
 * tap on a list row opens the user's own copy of those goods.
 */
package com.zenrimex.secd.main.distributor;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.Screens;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.setting.SettingSupport;
import com.zenrimex.secd.setting.personal.PersonalActivity;
import com.zenrimex.secd.setting.personal.SmsPhoneActivity;
import com.zenrimex.secd.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DistributorListActivityTest {

    /** J41: a WeChat user binds a phone from the mine tab's dialog, applies, then lists the distributed goods. */
    @Test
    public void becomeADistributorThenListTheDistributedGoods() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.m_login_fast_login_tv);
        SendAuth.Resp resp = new SendAuth.Resp();
        // nanoTime makes the auth code differ on every run.
        resp.code = "wx-code-" + System.nanoTime();
        // onResp is called directly, taking the place of the reply WeChat would deliver.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(resp);
        idleUntil(login::isFinishing);
        String phone = "13655594101";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.m_main_foot_mine_ll);
        TextView team = main.findViewById(R.id.m_mine_status_team_tv);
        // A user who is not yet a distributor sees the apply label on the team entry.
        idleUntil(() -> "申请分销者".equals(team.getText().toString()));
        click(main, R.id.m_mine_status_team_ll);
        // Confirming the dialog leads to PersonalActivity, where the phone is bound before the
        // application can go through.
        SettingSupport.clickInDialog(R.id.m_sec_sure_tv);
        PersonalActivity personal = SettingSupport.open(main, PersonalActivity.class);
        click(personal, R.id.m_personal_phone_pl);
        SmsPhoneActivity sms = SettingSupport.open(personal, SmsPhoneActivity.class);
        TestSupport.type(sms, R.id.m_sms_phone_et, phone);
        click(sms, R.id.m_sms_time_tv);
        // The SMS code is created by the backend after the request, so the test waits until it can
        // read it back.
        idleUntil(() -> Backend.smsCode(phone) != null);
        TestSupport.type(sms, R.id.m_sms_sms_et, Backend.smsCode(phone));
        click(sms, R.id.m_sms_action_bn);
        idleUntil(sms::isFinishing);
        // giveBack hands each finished screen's result to the screen that opened it, sms first and
        // then personal, so main learns about the new phone.
        SettingSupport.giveBack(sms, personal);
        SettingSupport.giveBack(personal, main);
        click(main, R.id.m_mine_status_team_ll);
        awaitToast("请求成功!");
        // The backend now flags the user with distributor 1.
        assertEquals(1, Backend.user(phone).optInt("distributor"));
        User user = TestSupport.currentUser();

        for (String goodsId : new String[]{"g1", "g2"}) {
            // Each goods/distributor call gives this user a distributed copy of the goods.
            Screens.post("goods/distributor", "token", user.getToken(), "goodsId", goodsId);
        }
        click(main, R.id.m_main_foot_home_ll);
        click(main, R.id.m_main_foot_mine_ll); // shown again: the user is read anew
        // Once the user is a distributor, the team entry switches to its my-distribution label and
        // opens the list instead of applying.
        idleUntil(() -> "我的分销".equals(team.getText().toString()));
        click(main, R.id.m_mine_status_team_ll);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DistributorListActivity.class.getName(), intent.getComponent().getClassName());

        DistributorListActivity list = Robolectric.buildActivity(DistributorListActivity.class, intent).setup().get();
        RecyclerView goods = list.findViewById(R.id.m_distributor_list_rv);
        idleUntil(() -> goods.getChildCount() == 2);
        assertEquals(List.of("签字笔", "笔记本"), texts(goods, R.id.m_adapter_goods_title_tv));
        click(goods.getChildAt(0).findViewById(R.id.m_adapter_goods_root));
        intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        // show_delete is set only when goods are opened from this list.
        assertTrue(intent.getBooleanExtra("show_delete", false));
        // the user's own copy of g1, not g1 itself
        assertEquals(intent.getStringExtra("goodsId"), Backend.rows("goods", phone).getJSONObject(0).getString("goodsId"));
    }
}
