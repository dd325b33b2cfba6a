/*
 * Shows the current user's finance records in an expandable list with sticky headers and opens a
 * record's detail screen when it is tapped. Loading is a chain: loadFinanceList asks the finance
 * presenter for records, and onFinanceListResult parses the JSON array and hands it to
 * showFinanceList. showFinanceList refreshes the list and calls loadUserInfo to request the users
 * named by each record's mToUid. onUserInfoResult then parses those users, and showUsers passes
 * them to the adapter. A successful return from the detail screen restarts the chain.
 */
package com.zenrimex.secd.invoice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.FinanceList;
import com.zenrimex.secd.api.presenter.UserInfo;
import com.zenrimex.secd.api.view.IFinanceList;
import com.zenrimex.secd.api.view.IUserInfo;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.FinanceEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.invoice.adapter.FinanceManagerAdapter;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FinanceManagerActivity extends BaseActivity implements IFinanceList,IUserInfo{

    public static final String TAG = "FinanceManagerActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.pull_icon)
    ImageView pullIcon;
    @Bind(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.state_iv)
    ImageView stateIv;
    @Bind(R.id.head_view)
    RelativeLayout headView;
    @Bind(R.id.m_manager_list_lv)
    ExpandableStickyListHeadersListView mManagerListLv;
    @Bind(R.id.pullup_icon)
    ImageView pullupIcon;
    @Bind(R.id.loading_icon)
    ImageView loadingIcon;
    @Bind(R.id.loadstate_tv)
    TextView loadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView loadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @Bind(R.id.m_manager_refresh_view_pl)
    PullToRefreshLayout mManagerRefreshViewPl;


    /**
     * Caches each animated view's full height the first time it is animated, because a collapsed
     * view ends up gone and no longer shows its real height. Weak keys let an entry disappear once
     * nothing else references the view.
     */
    WeakHashMap<View, Integer> viewHeights = new WeakHashMap<>();

    FinanceList financeListPresenter;

    UserInfo userInfoPresenter;

    User user;
    /**
     * Filled in place and never reassigned, because the adapter is constructed over this same
     * instance.
     */
    List<FinanceEntity> financeEntities = new ArrayList<>();

    FinanceManagerAdapter adapter;

    List<User> users = new ArrayList<>();

    /**
     * Reused for every user request and cleared before each use, so only the latest uid list is
     * sent.
     */
    Map<String,Object> requestParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_manager_layout);
        ButterKnife.bind(this);
        user = getCurrentUser();
        setTitleBar("财务信息",null);
        mManagerListLv.setAnimExecutor(new AnimationExecutor());
        adapter = new FinanceManagerAdapter(this,financeEntities);
        mManagerListLv.setAdapter(adapter);
        mManagerListLv.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Only collapsed groups react; clicking the header of an already expanded group
                // does nothing here.
                if(mManagerListLv.isHeaderCollapsed(headerId)){
                    mManagerListLv.expand(headerId);
                }
            }
        });

        mManagerListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FinanceManagerActivity.this,FinanceInfoActivity.class);
                // The detail screen receives only the record id. Request code 102 is matched in
                // onActivityResult to reload the list when the screen returns RESULT_OK.
                intent.putExtra("finance",financeEntities.get(position).mFinanceId);
                startActivityForResult(intent,102);
            }
        });

        // Pull-down refresh is disabled, so the list reloads only after the detail screen returns
        // OK.
        mManagerRefreshViewPl.setPullToRefreshable(false);

        financeListPresenter = new FinanceList(getApplicationContext(),this);
        userInfoPresenter = new UserInfo(getApplicationContext(),this);
        loadFinanceList();
    }



    /**
     * An empty or null string hides the matching text view, so passing null for subTitle, as
     * onCreate does, leaves only the title visible.
     */
    private void setTitleBar(String title,String subTitle) {
        if(TextUtils.isEmpty(title)){
            mNormalTitleTitleTv.setVisibility(View.GONE);
        }else{
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(subTitle)){
            mNormalTitleMsgTv.setVisibility(View.GONE);
        }else{
            mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        }
        mNormalTitleTitleTv.setText(title);
        mNormalTitleMsgTv.setText(subTitle);
    }



    @OnClick(R.id.m_normal_title_back_rl)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
        }
    }

    /**
     * Without a current user nothing is requested and the list stays as it is. Otherwise the query
     * carries the token and a fixed type=1, e.g. token abc gives ?token=abc&type=1.
     */
    protected void loadFinanceList(){
        if(user == null){
            return;
        }

        String query = "?token="+user.getToken()+"&type=1";
        financeListPresenter.loadList(query);

    }

    /**
     * With no records, only the adapter is refreshed and no user request is sent, so users from an
     * earlier load stay in place. Otherwise each mToUid is followed by a comma, e.g. ids 7 and 9
     * give "7,9,", which is sent as the uid parameter.
     */
    public void loadUserInfo(List<FinanceEntity> entities){
        if(entities == null || entities.size() == 0){
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            return;
        }

        StringBuilder sb = new StringBuilder();
        for(FinanceEntity entity : entities){
            sb.append(entity.mToUid).append(",");
        }
        requestParams.clear();
        requestParams.put("uid",sb.toString());
        userInfoPresenter.loadUserList(requestParams);
    }


    /**
     * A null list counts as empty. The adapter always receives the activity's own list, not the
     * caller's.
     */
    public void showUsers(List<User> users){
        this.users.clear();
        if(users != null){
            this.users.addAll(users);
        }
        if(adapter != null){
            adapter.setUsers(this.users);
        }
    }

    /**
     * The records are shown before the user request starts, so they appear first and user details
     * follow once onUserInfoResult arrives.
     */
    protected void showFinanceList(List<FinanceEntity> entities){
        financeEntities.clear();
        if(entities != null){
            financeEntities.addAll(entities);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        loadUserInfo(entities);
    }


    @Override
    public void onFinanceListResult(int resultCode, String result) {
        // Starts empty so that every failure path still reaches showFinanceList, which then clears
        // what was on screen.
        List<FinanceEntity> entities = new ArrayList<>();
        if(resultCode==HttpJsonResult.RESULT_OK){
            if(!TextUtils.isEmpty(result)){
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            FinanceEntity entity = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), FinanceEntity.class);
                            if (entity != null) {
                                entities.add(entity);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If an element fails to parse, the records read before it are kept, since
                    // entities is filled one element at a time.
                    e.printStackTrace();
                }
            }
        }else{
            // For a non-OK code the result text is shown as a toast, and the list is still emptied
            // below.
            showToast("" + result);
        }
        showFinanceList(entities);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onUserInfoResult(int resultCode, String result) {
        // A non-OK result is ignored, which keeps the users already shown.
        if (resultCode == HttpJsonResult.RESULT_OK) {
            List<User> users = new ArrayList<>();
            try {
                if(!TextUtils.isEmpty(result)){
                    JSONArray jsonArray = new JSONArray(result);
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            User user = JsonParser.fromJsonObject(jsonArray.getJSONObject(i), User.class);
                            if(user != null){
                                users.add(user) ;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showUsers(users);
        }
    }

    class AnimationExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {

        @Override
        public void executeAnim(final View view, final int type) {
            // Expanding a visible view or collapsing a hidden one is a no-op, so repeated calls do
            // not restart the animation.
            if(type==ExpandableStickyListHeadersListView.ANIMATION_EXPAND&&view.getVisibility()==View.VISIBLE){
                return;
            }
            if(ExpandableStickyListHeadersListView.ANIMATION_COLLAPSE==type&&view.getVisibility()!=View.VISIBLE){
                return;
            }
            // The height is recorded on first use only and reused afterwards. For example, a 120
            // px row collapses from 120 to 0 and later expands from 0 to 120, even though it was
            // gone in between.
            if(viewHeights.get(view)==null){
                viewHeights.put(view,view.getHeight());
            }
            final int height = viewHeights.get(view);
            float start=type==ExpandableStickyListHeadersListView.ANIMATION_EXPAND?0f:height;
            float end=type==ExpandableStickyListHeadersListView.ANIMATION_EXPAND?height:0f;
            final ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
            ValueAnimator animator=ValueAnimator.ofFloat(start,end);
            animator.setDuration(200);
            // Made visible before the animation starts, so a collapsing view stays drawn while it
            // shrinks and an expanding view is shown growing from 0.
            view.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if(type==ExpandableStickyListHeadersListView.ANIMATION_EXPAND){
                        view.setVisibility(View.VISIBLE);
                    }else{
                        view.setVisibility(View.GONE);
                    }
                    // Restores the full layout height at the end, so a view left gone still has
                    // its real size the next time it is shown.
                    view.getLayoutParams().height=height;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame truncates the animated float to whole pixels and applies it as
                    // the layout height.
                    int h=((Float)valueAnimator.getAnimatedValue()).intValue();
                    layoutParams.height=h;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();
                }
            });
            animator.start();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen, opened from an item click, returns RESULT_OK.
        if(requestCode == 102 && resultCode == RESULT_OK){
            loadFinanceList();
        }
    }

    @Override
    protected void onDestroy() {
        mManagerRefreshViewPl.onActivityDestroy();
        super.onDestroy();
    }
}
