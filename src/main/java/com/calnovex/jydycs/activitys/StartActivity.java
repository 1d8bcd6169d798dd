/*
 * Runs the splash screen and a silent re-login. initData reads the cached token and starts a
 * three-second fade-in on rl_splash. When the fade ends, the app either goes straight to
 * MainActivity when there is no token, or first posts the token to TheNote.USERTokenLogin. Every
 * outcome of that request ends by starting MainActivity and finishing this screen, so the splash
 * is never returned to; the request only decides what is cached for the user.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Login_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import okhttp3.Call;

public class StartActivity extends BaseActivity {
	
	private LinearLayout rl_splash;

	private String is_login = "0",token;

	@Override
	protected int getContentView() {
		 return R.layout.activity_start;
	}

	@Override
	protected void initData() {
		// TheUtils.getHuanCun takes the cache key as its second argument, while huanCun below
		// takes the value before the key.
		is_login=TheUtils.getHuanCun(this, "is_login");
		token=TheUtils.getHuanCun(this, "token");
		start_Animation();
	}


	private void start_Animation() {
		// Alpha goes from 0, invisible, to 1 over 3000 ms; the next step waits for onAnimationEnd
		// rather than for a separate timer.
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Both null and the empty string count as no token; the empty string is what the
				// 4010 branch stores when it clears the cache.
				if(token==null||token.equals("")){
					startActivity(MainActivity.class);
					finish();
				}else{
					Http_userTokenLogin();
				}

			}
		});
		aa.setDuration(3000);
		rl_splash.startAnimation(aa);
	}

	@Override
	public void onClick(View view) {

	}
	private void Http_userTokenLogin() {
		OkHttpUtils.post().url(TheNote.USERTokenLogin)
				.addParams("token",token)
				.build().execute(new GenericsCallback<Login_result>(){
			// On a network error, and on any code other than 2000 or 4010, the cached user is kept
			// and MainActivity starts.
			@Override
			public void onError(Call call, Exception error, int id) {
				LogUtils.e("ggg", "=======" + error.getMessage());
				startActivity(MainActivity.class);
				finish();
			}

			@Override
			public void onResponse(Login_result response, int id) {
				LogUtils.e("ggg", "Token登录====" + response);
				if (response.getCode()==2000){
					// Code 2000 refreshes the cached login: is_login becomes "1", and the uid, the
					// returned token, nickName and headimgurl replace the stored values.
					TheUtils.huanCun(StartActivity.this,"1","is_login");
					TheUtils.huanCun(StartActivity.this,response.getData().userInfo.uid,"userid");
					TheUtils.huanCun(StartActivity.this,response.getData().token,"token");
					TheUtils.huanCun(StartActivity.this,response.getData().userInfo.nickName,"nickName");
					TheUtils.huanCun(StartActivity.this,response.getData().userInfo.headimgurl,"headimgurl");
					startActivity(MainActivity.class);
					finish();
				} else if (response.getCode()==4010){
					// Code 4010 resets is_login to "0", empties the other four keys so the next
					// start skips the request, and shows the server's msg.
					TheUtils.huanCun(StartActivity.this,"0","is_login");
					TheUtils.huanCun(StartActivity.this,"","userid");
					TheUtils.huanCun(StartActivity.this,"","token");
					TheUtils.huanCun(StartActivity.this,"","nickName");
					TheUtils.huanCun(StartActivity.this,"","headimgurl");
					Toast.makeText(StartActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
					startActivity(MainActivity.class);
					finish();
				} else {
					startActivity(MainActivity.class);
					finish();
				}
			}
		});

	}

	@Override
	protected void setData() {

	}
}
