/*
 * Tests the nickname screen, opened the way the personal screen opens it, with the current name in
 * the name extra. One test saves a new name and checks it in the screen's result, the local user
 * and the backend. The other clears the field and tries empty, blank and too-long names; each is
 * refused by a toast and never reaches the backend.
 */
package com.zenrimex.secd.setting.personal;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalNameActivityTest {

    /** The name screen of a fresh account, opened as the personal screen opens it. */
    private PersonalNameActivity open(String phone) {
        SettingSupport.register(phone);
        // The name extra only prefills the edit field; the fresh account itself has an empty name,
        // as the last check below relies on.
        return Robolectric.buildActivity(PersonalNameActivity.class, new Intent().putExtra("name", "旧名字")).setup().get();
    }

    @Test
    public void savesTheNewNickname() {
        PersonalNameActivity activity = open("13655500091");
        assertEquals("旧名字", ((TextView) activity.findViewById(R.id.m_personal_name_et)).getText().toString());
        type(activity, R.id.m_personal_name_et, "小明");
        // The save action is the title bar's right-hand text.
        click(activity, R.id.m_normal_title_msg_tv);
        awaitToast("更改昵称成功!");
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小明", TestSupport.currentUser().getName());
        assertEquals("小明", Backend.user("13655500091").optString("name"));
    }

    @Test
    public void emptyOrLongNicknameIsRefused() {
        PersonalNameActivity activity = open("13655500092");
        // The clear icon empties the field.
        click(activity, R.id.m_personal_name_reenter_iv);
        assertEquals("", ((TextView) activity.findViewById(R.id.m_personal_name_et)).getText().toString());
        // Three cases: empty, spaces only (so blanks are trimmed before the check), and twelve
        // characters against the eleven-character limit.
        String[][] cases = {{"", "请输入昵称"}, {"   ", "请输入昵称"}, {"一二三四五六七八九十十一", "昵称长度不能超过11个字"}};
        for (String[] c : cases) {
            type(activity, R.id.m_personal_name_et, c[0]);
            click(activity, R.id.m_normal_title_msg_tv);
            // Each toast is read right after its click, so these checks must run during the click.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // The backend name is still empty, so none of the refused values was sent.
        assertEquals("", Backend.user("13655500092").optString("name"));
    }
}
