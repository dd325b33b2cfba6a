/*
 * Receives the WeChat SDK callback for this app and turns a login authorization response into a
 * broadcast to the app's own receivers. The SDK is created in onCreate and handed the launching
 * intent, and onNewIntent hands over any later intent. onResp broadcasts the result code and
 * authorization code, and the screen closes after every request or response.
 */
package com.zenrimex.secd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调：把授权结果以广播交给 LoginActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK data from the intent and calls onReq or onResp on this
        // handler.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when this already running instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login authorization responses are forwarded; any other response type just closes
        // the screen.
        if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent("com.zenrimex.secd.action.AUTH_LOGIN");
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(getPackageName());
            intent.putExtra("result_code", resp.errCode);
            intent.putExtra("result_extra", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        finish();
    }
}
