/*
 * Displays the installed versionName, read from the package manager, under a titled header whose
 * back control finishes the screen.
 */
package com.zenrimex.secd.setting.version;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;

/**
 * 版本信息: shows the installed version. SettingActivity opens it.
 */
public class VersionInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info_layout);
        ((TextView) findViewById(R.id.m_normal_title_title_tv)).setText("版本信息");
        findViewById(R.id.m_normal_title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label reads "当前版本 V" with nothing after it.
            version = "";
        }
        ((TextView) findViewById(R.id.m_version_info_tv)).setText("当前版本 V" + version);
    }
}
