/*
 * Drives the add-address form end to end. save types the name and phone, does a full round trip
 * through the region picker via pickRegion, types the street and submits. The main test checks the
 * saved row in the test backend, reopens that row in edit mode to change it, and then deletes it.
 * Edit mode is reached by passing the backend row, parsed into an Address, to the same form with
 * an edit flag. The second test feeds invalid inputs one at a time and expects a refusal toast for
 * each while the form stays open.
 */
package com.zenrimex.secd.setting.address;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static com.zenrimex.secd.setting.SettingSupport.giveBack;
import static com.zenrimex.secd.setting.SettingSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.setting.SettingSupport;
import com.zenrimex.secd.setting.city.ChooseCityActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    /** Picks province, city and district in the region picker, as a user taps them. */
    static void pickRegion(AddAddressActivity form, String... names) {
        // Tapping the region row starts the picker; open then builds the picker from the intent
        // the form sent.
        click(form, R.id.m_add_address_addr_pl);
        ChooseCityActivity picker = open(form, ChooseCityActivity.class);
        ListView list = picker.findViewById(R.id.m_choose_city_list_lv);
        for (String name : names) {
            // Linear search for the exact name among the adapter's current items. Each click is
            // expected to refill the same list with the next level, so province, city and district
            // are each found at their own level.
            int position = 0;
            while (!name.equals(list.getAdapter().getItem(position))) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
        // After the last level the picker is expected to finish on its own. This is checked before
        // giveBack so that the result handed back is the one the picker set when it finished.
        assertTrue(picker.isFinishing());
        giveBack(picker, form);
    }

    /** Fills the form and saves it. */
    static void save(AddAddressActivity form, String name, String phone, String detail, String... region) {
        type(form, R.id.m_add_address_name_et, name);
        type(form, R.id.m_add_address_phone_et, phone);
        // pickRegion completes a whole picker round trip, so by the next line the form shows the
        // chosen region.
        pickRegion(form, region);
        type(form, R.id.m_add_address_info_et, detail);
        click(form, R.id.m_add_address_action_bn);
        // The form finishing itself is the signal that the save request came back.
        idleUntil(form::isFinishing);
    }

    private static String text(AddAddressActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static AddAddressActivity edit(JSONObject row) throws Exception {
        // The backend row becomes an Address under the address_id key, sent together with isEdit
        // set to true. These are the same extras the address list test expects a row click to
        // send.
        Intent intent = new Intent().putExtra("address_id", JsonParser.fromJsonObject(row, Address.class)).putExtra("isEdit", true);
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    @Test
    public void addsEditsAndDeletesAnAddress() throws Exception {
        // A fresh account has no addresses, so the saved row is at index 0.
        SettingSupport.register("13655500131");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        save(form, "张三", "13912345678", "天河路1号", "广东省", "广州市", "天河区");
        assertEquals("广东省 广州市 天河区", text(form, R.id.m_add_address_addr_tv));
        // The postal code is never typed; the form fills it from the picked district.
        assertEquals("510630", text(form, R.id.m_add_address_postal_et));
        assertEquals("添加地址成功!", ShadowToast.getTextOfLatestToast());
        JSONArray rows = Backend.rows("addresses", "13655500131");
        // line joins the saved fields in a fixed order, so one assert covers the region, street,
        // postal code, name and phone.
        assertEquals("广东省|广州市|天河区|天河路1号|510630|张三|13912345678", line(rows.getJSONObject(0)));

        // The same row is edited again. The delete at the end leaves zero rows, which shows the
        // update replaced the row instead of adding one.
        form = edit(rows.getJSONObject(0));
        assertEquals("张三", text(form, R.id.m_add_address_name_et));
        save(form, "李四", "13912345678", "建国路2号", "北京市", "北京市", "朝阳区");
        assertEquals("更新地址成功!", ShadowToast.getTextOfLatestToast());
        rows = Backend.rows("addresses", "13655500131");
        assertEquals("北京市|北京市|朝阳区|建国路2号|100020|李四|13912345678", line(rows.getJSONObject(0)));

        form = edit(rows.getJSONObject(0));
        // In edit mode the title bar's right-hand text becomes the delete action.
        assertEquals("删除", text(form, R.id.m_normal_title_msg_tv));
        click(form, R.id.m_normal_title_msg_tv);
        // The delete reply arrives asynchronously, so its toast is awaited rather than read at
        // once.
        awaitToast("删除地址成功!");
        assertEquals(0, Backend.rows("addresses", "13655500131").length());
    }

    private static String line(JSONObject row) {
        // Field order matches the expected strings above. optString returns an empty string for a
        // missing key, so a missing field shows as an empty slot between bars and does not throw.
        return String.join("|", row.optString("country"), row.optString("province"), row.optString("city"),
                row.optString("other"), row.optString("zipCodeId"), row.optString("name"), row.optString("phone"));
    }

    @Test
    public void emptyNameBadPhoneAndMissingRegionAreRefused() {
        // No account is set up, because every case is expected to be refused by the form's own
        // checks.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The cases run in order on the same form, each fixing the previous problem: an empty
        // name, an empty phone, a ten-digit phone, an eleven-digit phone starting with 12, and
        // finally a valid name and phone with no region picked.
        String[][] cases = {{"", "13912345678", "请输入收货人"}, {"张三", "", "请输入手机号"},
                {"张三", "1391234567", "请输入正确手机号"}, {"张三", "12912345678", "请输入正确手机号"},
                {"张三", "13912345678", "请输入所在地区"}};
        for (String[] c : cases) {
            type(form, R.id.m_add_address_name_et, c[0]);
            type(form, R.id.m_add_address_phone_et, c[1]);
            click(form, R.id.m_add_address_action_bn);
            // The toast is read without waiting, so each refusal has to be shown during the click
            // itself.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
    }
}
