/*
 * Shows the current user's messages in a list under a title bar with a back button. onCreate binds
 * the views, builds the adapter over the messages field, and creates the presenter with this
 * activity as its IMessageList view. If a user is present, it asks the presenter to load messages
 * with the user's token. onMessageListResult parses the returned JSON array into MessageEntity
 * objects and hands them to showMessages. showMessages refills messages in place, refreshes the
 * adapter and stores the new count in the "messages" preferences.
 */
package com.zenrimex.secd.invoice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.MessageList;
import com.zenrimex.secd.api.view.IMessageList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.MessageEntity;
import com.zenrimex.secd.invoice.adapter.MessageAdapter;
import com.zenrimex.secd.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 消息列表。
 */
public class MessageListActivity extends BaseActivity implements IMessageList {
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_message_content_lv)
    ListView mMessageContentLv;

    MessageAdapter adapter;
    User user;
    MessageList presenter;
    /**
     * This field is never reassigned. showMessages refills this same instance, which is the one
     * handed to the adapter in onCreate.
     */
    List<MessageEntity> messages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);

        // Binds the @Bind fields. It must run after setContentView and before showTitle or any use
        // of the title views, or those fields are still null.
        ButterKnife.bind(this);
        user = getCurrentUser();
        showTitle("消息列表");
        adapter = new MessageAdapter(user, messages);
        mMessageContentLv.setAdapter(adapter);
        presenter = new MessageList(getApplicationContext(), this);
        // With no current user nothing is requested and the list stays empty. The token goes in as
        // a "?token=..." query-string fragment.
        if (user != null) {
            presenter.loadMessages("?token=" + user.getToken());
        }
    }

    @Override
    public void onMessageListResult(int code, String result) {
        // Only a RESULT_OK code with a non-empty body changes the list. An empty body is ignored,
        // and a JSON error is only logged, so the previous messages stay shown. For any other code
        // the body is toasted; "" + result turns a null body into the text "null".
        if (code == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONArray array = new JSONArray(result);
                    ArrayList<MessageEntity> msgs = new ArrayList<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            MessageEntity msg = JsonParser.fromJsonObject(array.getJSONObject(i), MessageEntity.class);
                            // Null results from the parser are dropped, so 3 array entries with
                            // one null result yield 2 messages.
                            if (msg != null) {
                                msgs.add(msg);
                            }
                        }
                    }
                    // An empty array still reaches showMessages, which clears the list and stores
                    // a count of 0.
                    showMessages(msgs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast("" + result);
        }
    }

    protected void showMessages(List<MessageEntity> msgs) {
        // A null argument just clears the list.
        messages.clear();
        if (msgs != null) {
            messages.addAll(msgs);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //        保存当前消息数量
        SharedPreferences msgPreferences = getSharedPreferences("messages", Context.MODE_PRIVATE);
        if (msgPreferences != null) {
            // commit writes synchronously. The stored value is the count after null entries were
            // dropped, not the raw array length.
            msgPreferences.edit().putInt("count", messages.size()).commit();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    private void showTitle(String title) {
        // A null or empty title leaves the title bar as the layout defines it.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    @OnClick({R.id.m_normal_title_back_rl})
    public void onClick(View view) {
        // Only the back area is wired to this handler, so the single case closes the activity.
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
        }
    }
}
