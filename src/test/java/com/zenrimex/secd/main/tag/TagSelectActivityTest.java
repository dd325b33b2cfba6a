/*
 * Checks that the home tag strip and the tag-select screen stay in step. The test taps the strip's
 * trailing "+" cell on the main screen and takes the intent it starts for a result. It builds the
 * select screen from that intent and swaps one category out and another in between its two grids.
 * It then checks the stored tag ids, hands the result back to the main screen by hand and waits
 * for the strip to redraw.
 */
package com.zenrimex.secd.main.tag;

import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.main.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.main.utils.HomeTagUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagSelectActivityTest {

    @Test
    public void editHomeTagsMovesCategoriesBetweenGridsAndTheHomeStripFollows() {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> tags = main.findViewById(R.id.m_home_title_list);
        // The strip shows three chosen categories plus the "+" cell, so four children means the
        // tags have loaded.
        idleUntil(() -> tags.getChildCount() == 4);
        tags.performItemClick(null, 3, 3); // the trailing "+" cell
        // Robolectric only records the start; the select screen is built from this same intent so
        // it sees the extras the main screen put on it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TagSelectActivity.class.getName(), intent.getComponent().getClassName());

        TagSelectActivity select = Robolectric.buildActivity(TagSelectActivity.class, intent).setup().get();
        RecyclerView chosen = select.findViewById(R.id.m_tag_select_rv);
        RecyclerView others = select.findViewById(R.id.m_tag_all_rv);
        idleUntil(() -> chosen.getChildCount() == 3 && others.getChildCount() == 1);
        assertEquals(List.of("餐饮美食", "财税服务", "教育培训"), texts(chosen, R.id.m_adapter_tag_tv));
        assertEquals(List.of("家政服务"), texts(others, R.id.m_adapter_tag_tv));
        // Tapping the icon of the chosen grid's second cell moves that category into the other
        // grid, which then holds two cells.
        click(chosen.getChildAt(1).findViewById(R.id.m_adapter_tag_img_rl));
        idleUntil(() -> others.getChildCount() == 2);
        // The removed category is appended after the one already there, so index 0 is still the
        // original other category; tapping it appends it to the chosen grid.
        click(others.getChildAt(0).findViewById(R.id.m_adapter_tag_img_rl));
        idleUntil(() -> chosen.getChildCount() == 3 && others.getChildCount() == 1);
        assertEquals(List.of("餐饮美食", "教育培训", "家政服务"), texts(chosen, R.id.m_adapter_tag_tv));
        assertEquals(List.of("财税服务"), texts(others, R.id.m_adapter_tag_tv));
        // The select screen sets RESULT_OK while still open, and the stored ids follow the chosen
        // grid's new order.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        idleUntil(() -> "[\"c1\",\"c3\",\"c4\"]".equals(HomeTagUtils.getTags(main)));

        select.finish();
        // A finished activity's result is not routed back under Robolectric, so it is handed to
        // the main screen here, which then reloads the strip.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idleUntil(() -> texts(tags, R.id.m_adapter_tag_title_tv).equals(List.of("餐饮美食", "教育培训", "家政服务", "+")));
    }
}
