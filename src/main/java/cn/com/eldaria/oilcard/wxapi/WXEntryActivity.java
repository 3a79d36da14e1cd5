/*
 * Receives callbacks from the WeChat SDK when WeChat hands control back to the app. onCreate
 * builds an API handle and passes it the launching intent, and the SDK then calls onReq or onResp
 * on this activity. Only share results get handled: each error code maps to a toast and the
 * activity then finishes. Auth responses take no action and leave the activity open.
 * afterGetOpenId stores an OpenId in the private "user" preferences file.
 */
package cn.com.eldaria.oilcard.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.util.OkHttpUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, OkHttpUtil.OnDataListener {
	private Gson gson = new GsonBuilder().create();
	private String getTokenUrl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
		// handleIntent reads the intent WeChat started this activity with and dispatches it to
		// onReq or onResp; without this call neither callback runs.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("loge", "values: onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.getType()) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			break;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			switch (resp.errCode) {

			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(WXEntryActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				Toast.makeText(WXEntryActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(WXEntryActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			}

			// This runs after every share result, including unknown codes, so the screen closes
			// once the toast is shown.
			finish();

			break;
		}
	}

	@Override
	public void onResponse(String url, String response) {
	}

	@Override
	public void onFailure(String url, String errorMsg) {
	}

	private void afterGetOpenId(String openId) {
		SharedPreferences sp = getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("OpenId", openId);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}
}
