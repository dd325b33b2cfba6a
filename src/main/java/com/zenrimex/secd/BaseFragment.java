/*
 * Login helpers for fragments. A user counts as logged in when a stored user exists for the saved
 * uid. Login opens LoginActivity for a result, so this fragment's onActivityResult gets the
 * request code. The last three methods only delegate.
 */
package com.zenrimex.secd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.sqlite.DatabaseImp;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean isUserLoggedIn() {
        return getCurrentUser() != null;
    }

    protected User getCurrentUser() {
        // Passes the host activity as context, so call this only while attached.
        return DatabaseImp.getUser(getActivity(),
                LoginUtils.getUid(getActivity()));
    }

    protected void startLoginForResult(int requestCode) {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                requestCode);
    }

    protected boolean isLogin() { return isUserLoggedIn(); }

    protected void goLogin(int requestCode) { startLoginForResult(requestCode); }

    protected User getLoginUser() { return getCurrentUser(); }
}
