/*
 * Shows the "Me" tab: onResume reads the login flag, nickname and avatar URL cached through
 * TheUtils and fills the header from them. onClick re-reads the flag, then sends each tapped row
 * either to its screen or to LoginActivity. Collect and feedback require a login, while about and
 * share open without one. Because the cache is read on every resume and every click, a login
 * finished elsewhere shows up as soon as the fragment returns.
 */
package com.calnovex.jydycs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.activitys.AboutUsActivity;
import com.calnovex.jydycs.activitys.CollectActivity;
import com.calnovex.jydycs.activitys.FeedbackActivity;
import com.calnovex.jydycs.activitys.LoginActivity;
import com.calnovex.jydycs.activitys.ShareActivity;
import com.calnovex.jydycs.utils.TheUtils;

/**
 * "Me" tab: the logged-in user, or a login entry, above the collect, feedback, about and share
 * rows.
 */
public class PersonalFragment extends BaseFragment {

    private LinearLayout ll_login;
    private ImageView iv_head;
    private TextView tv_name, tv_collect, tv_feedback, tv_about, tv_share;
    /**
     * Only the exact string "1" counts as logged in; getHuanCun returns "" when nothing is stored,
     * so a fresh install reads as logged out.
     */
    private String is_login = "0";

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        ll_login.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * Re-reads the cache each time, so a login made in LoginActivity shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reading the cache here, rather than once in initData, lets the header change after
        // LoginActivity finishes and the fragment resumes.
        is_login = TheUtils.getHuanCun(getContext(), "is_login");
        if (is_login.equals("1")) {
            tv_name.setText(TheUtils.getHuanCun(getContext(), "nickName"));
            // The avatar is cropped to fill iv_head with corners rounded by 30 dp, and the default
            // image is shown while it loads or if it fails.
            TheUtils.loadRound_CenterCrop_Image(getContext(), TheUtils.getHuanCun(getContext(), "headimgurl"), iv_head, 30);
        } else {
            tv_name.setText("未登录，点击登录");
            iv_head.setImageResource(R.mipmap.default_img);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is read again at click time, so a login or logout since the last resume is
        // already taken into account.
        is_login = TheUtils.getHuanCun(getContext(), "is_login");
        switch (v.getId()) {
            case R.id.ll_login:
                // A logged-in user tapping the header gets no action at all.
                if (!is_login.equals("1")) {
                    login();
                }
                break;
            case R.id.tv_collect:
                if (is_login.equals("1")) {
                    startActivity(CollectActivity.class);
                } else {
                    login();
                }
                break;
            case R.id.tv_feedback:
                if (is_login.equals("1")) {
                    startActivity(FeedbackActivity.class);
                } else {
                    login();
                }
                break;
            // About and share skip the login check entirely.
            case R.id.tv_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_share:
                startActivity(ShareActivity.class);
                break;
            default:
                break;
        }
    }

    private void login() {
        // Request code 0 is passed, but the header is refreshed by onResume when the fragment
        // comes back, not by a result callback.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
    }
}
