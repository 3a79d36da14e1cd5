/*
 * Shows the user's invite code with a QR image of a registration link built from it, loads a
 * promotional text, and shares that link. init reads cached user info and, only when it exists,
 * shows the code, builds the link and renders the QR image. loadData posts a request and shows the
 * returned text when the reply code is 200. The share button makes sure a logo image exists in the
 * app's external cache folder, then passes the link and the image path to the share helper.
 */
package cn.com.eldaria.oilcard.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.model.GetRecommendedArticleEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.BitMapUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.google.gson.Gson;

import java.io.File;

/**
 * 邀请码页面
 */

public class InviteCodeVPFragment extends BaseFragment {
    private String encode;
    /**
     * Set only in init when cached user info exists; otherwise it is still null when the share
     * button is pressed.
     */
    private String inviteLink;

    @BindView(R.id.iv_inviteQRCode)
    ImageView ivQR;

    @BindView(R.id.tv_inviteQRString)
    TextView tvCode;
    @BindView(R.id.tv_text)
    TextView tv_text;


    public static InviteCodeVPFragment newInstance() {
        InviteCodeVPFragment fragment = new InviteCodeVPFragment();
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_invite_code;
    }

    @Override
    protected void init(View v) {
        UserInfoEntity.DataEntity info = PreferencesUtil.getUserInfo(getActivity());
        if (info != null) {
            encode = info.getEnCode();
            tvCode.setText(encode);
            inviteLink = "http://promo.example/WebUser/Registered/" + encode;
            // 130 dp is converted to pixels so the QR image has the same physical size on any
            // screen density.
            Bitmap bitmap = BitMapUtil.createQRImage(inviteLink, PhoneUtil.dp2px(getContext(), 130));
            ivQR.setImageBitmap(bitmap);
        }

    }

    @Override
    protected void loadData() {

        // The request body is the plain string "0", and the reply is decrypted before Gson parses
        // it.
        OkHttpUtil.postJson("http://service.example/Index.asmx/GetRecommendedArticle", "0", new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (!TextUtils.isEmpty(json)) {
                    String decrypt = DesUtil.decrypt(json);
                    Log.e("loge", "GetRecommendedArticle: " + decrypt);
                    GetRecommendedArticleEntity entity = new Gson().fromJson(decrypt, GetRecommendedArticleEntity.class);

                    if (entity.getCode() == 200) {
                        tv_text.setText(entity.getData());
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    @OnClick(R.id.tv_share)
    public void OnClick(View view) {
        // The logo is kept under the app's own folder on external storage, so the share helper can
        // read it from a file path.
        String filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getActivity().getPackageName() + "/cache/logo.jpg";
        // The file is written only on the first share; later shares reuse it.
        if (!new File(filePath).exists()) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_head_small);
            BitMapUtil.saveBitmap2File(image, filePath);
        }
        PreferencesUtil.showShare(getActivity(), "我发现了一个购物卡商城,里面的加油卡好便宜呀！", inviteLink, "加油卡、购物卡批发价5折起,快来购买吧！\n", filePath,null);
    }
}
