/*
 * Checks the address list screen against the test backend. A fresh account starts empty; two
 * addresses are then added through the list's own add button and the add form. Each add is a full
 * round trip: open the form the list started, save it, then giveBack so the list handles the
 * form's result and reloads. Finally the second row's text is checked, along with the edit intent
 * a click on that row sends.
 */
package com.zenrimex.secd.setting.address;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.setting.SettingSupport.giveBack;
import static com.zenrimex.secd.setting.SettingSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.setting.SettingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAddedAddressesAndOpensOneToEdit() {
        SettingSupport.register("13655500121");
        // The new account has no addresses, so the list first reports its empty toast.
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        awaitToast("暂无数据");
        ListView list = activity.findViewById(R.id.m_address_list_lv);
        String[][] added = {{"张三", "13912345678", "天河路1号", "广东省", "广州市", "天河区"},
                {"李四", "13787654321", "文三路3号", "浙江省", "杭州市", "西湖区"}};
        for (String[] a : added) {
            click(activity, R.id.m_normal_title_msg_tv);
            AddAddressActivity form = open(activity, AddAddressActivity.class);
            AddAddressActivityTest.save(form, a[0], a[1], a[2], a[3], a[4], a[5]);
            giveBack(form, activity);
        }
        // The list reloads asynchronously; waiting for two rows makes sure both saves have been
        // fetched.
        idleUntil(() -> list.getAdapter().getCount() == 2);

        // getView with a null convertView builds a fresh row view for position 1, independent of
        // what is on screen.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("李四", text(second, R.id.m_adapter_address_name_tv));
        // The phone is masked: of the eleven digits, the first three and last four are kept and
        // the middle four become asterisks.
        assertEquals("137****4321", text(second, R.id.m_adapter_address_phone_tv));
        // Province, city, district and street are joined with single spaces.
        assertEquals("浙江省 杭州市 西湖区 文三路3号", text(second, R.id.m_adapter_address_tv));

        // Clicking a row starts the add form in edit mode with the row's Address attached; the
        // test inspects that intent without opening the form.
        list.performItemClick(second, 1, 1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals("李四", ((Address) edit.getSerializableExtra("address_id")).getName());
    }
}
