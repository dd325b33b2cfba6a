/*
 * Shows finance entries in a sticky-header list, grouped under headers named after the person each
 * entry's mToUid refers to. On every data change, notifyDataSetChanged rebuilds uids (the distinct
 * non-empty mToUid values in first-appearance order) and the matching sections array. It then
 * rebuilds sectionPositions from uids. getHeaderId and the SectionIndexer methods read these
 * tables. Header titles come from the users list given to setUsers, which also triggers the
 * rebuild, so names and tables follow the current entities and users.
 */
package com.zenrimex.secd.invoice.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.FinanceEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FinanceManagerAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    public static final String TAG = "FinanceManagerAdapter";
    private final Context context;

    private List<String> uids = new ArrayList<>();
    private List<FinanceEntity> entities;
    private LayoutInflater inflater;
    /**
     * Only notifyDataSetChanged builds this array, so it stays null until that first call.
     */
    private int[] sectionPositions;
    private String[] sections;

    protected List<User> users = new ArrayList<>();

    /**
     * entities is kept by reference, so changes the caller makes show up after the next
     * notifyDataSetChanged.
     */
    public FinanceManagerAdapter(Context context, List<FinanceEntity> entities) {
        this.uids.clear();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    public void setUsers(List<User> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        notifyDataSetChanged();
    }

    /**
     * Order matters: collectUids must refresh uids before computeSectionPositions reads it.
     * collectUids returns this.uids itself, so the assignment keeps the same list.
     */
    @Override public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        uids = collectUids();
        sectionPositions = computeSectionPositions();
    }

    /**
     * The result always starts with 0, then adds each index whose uid differs from the last one
     * seen. Because uids already holds each non-empty uid once, every later index is new. For
     * example, uids [a, b, c] gives [0, 1, 2], and an empty uids gives [0].
     */
    private int[] computeSectionPositions() {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(0);
        if (uids == null) {
            uids = collectUids();
        }
        String current = "";
        if (uids.size() > 0) {
            current = uids.get(0);
        }
        for (int i = 1, length = uids.size(); i < length; i++) {
            String uid = uids.get(i);
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            if (!current.equals(uid)) {
                positions.add(i);
                current = uid;
            }
        }
        int[] sectionPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            sectionPositions[i] = positions.get(i);
        }
        return sectionPositions;
    }

    private List<String> collectUids() {
        if (uids == null) {
            uids = new ArrayList<>();
        }
        this.uids.clear();
        // Entities are walked in list order, so a uid's index is where it first appears. For
        // example, mToUid values a, a, b, null, b give uids [a, b].
        for (FinanceEntity entity : entities) {
            if (entity == null) {
                continue;
            }
            if (!containsUid(entity.mToUid)) {
                this.uids.add(entity.mToUid);
            }
        }
        int size = this.uids.size();
        // sections mirrors uids as an array because getSections must return Object[].
        this.sections = new String[size];
        for (int i = 0; i < size; i++) {
            sections[i] = this.uids.get(i);
        }
        return this.uids;
    }

    // 空的uid也视为已包含，不加入列表
    private boolean containsUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return true;
        }
        if (uids == null) {
            return true;
        }
        for (String existing : uids) {
            if (uid.equals(existing)) {
                return true;
            }
        }
        return false;
    }

    @Override public int getCount() {
        if (entities == null) {
            return 0;
        }
        return entities.size();
    }

    @Override public Object getItem(int i) {
        return entities.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        FinanceEntity entity = entities.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_manager_item_layout, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        vh.mAdapterManagerTitleTv.setText(entity.mTitle);
        return view;
    }

    @Override public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.adapter_manager_header, viewGroup, false);
            holder.titleTv = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        FinanceEntity entity = entities.get(i);
        // The header shows the matching user's name, falls back to the contact, and shows an empty
        // string when no user in users has this uid.
        String title = getDisplayName(entity.mToUid);
        holder.titleTv.setText(title);
        return view;
    }

    protected String getDisplayName(String uid) {
        // The first matching user wins. TextUtils.equals also matches a null uid to a user whose
        // getUid is null.
        for (User user : users) {
            if (TextUtils.equals(uid, user.getUid())) {
                String name = user.getName();
                String contact = user.getContact();
                return TextUtils.isEmpty(name) ? contact : name;
            }
        }
        return "";
    }

    @Override public long getHeaderId(int i) {
        // Rows that share a uid get the same id, the uid's index in uids, so they sit under one
        // header. A row with an empty uid falls back to its own position. With mToUid values a, a,
        // b, null, b the ids are 0, 0, 1, 3, 1.
        int index = indexOfUid(entities.get(i).mToUid);
        if (index != -1) {
            return index;
        }
        return i;
    }

    private int indexOfUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        if (uids == null) {
            return -1;
        }
        int size = uids.size();
        for (int i = 0; i < size; i++) {
            String existing = uids.get(i);
            if (uid.equals(existing)) {
                return i;
            }
        }
        return -1;
    }

    @Override public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes are clamped: with three sections, 7 maps to the last one and -1 to
        // the first.
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    @Override public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or before position. With starts [0, 1, 2],
        // position 1 gives 1 and position 5 gives 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override public Object[] getSections() {
        return sections;
    }

    /**
     * Caches the header's text1 view so reused header rows skip findViewById.
     */
    class HeaderViewHolder {
        TextView titleTv;
    }

    static class ViewHolder {
        @Bind(R.id.m_adapter_manager_title_tv)
        TextView mAdapterManagerTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
