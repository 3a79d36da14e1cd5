/*
 * Shows a static VIP introduction screen whose only behavior is a back control that closes it;
 * other screens open it through intentMe.
 */
package cn.com.eldaria.oilcard.zy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.eldaria.oilcard.R;

public class IntroVIPActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro_vip);
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * The intent carries no extras because the screen reads no input.
	 */
	public static void intentMe(Context ctx) {
		Intent intent = new Intent(ctx, IntroVIPActivity.class);
		ctx.startActivity(intent);
	}
}
