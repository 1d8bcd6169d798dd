/*
 * Discover tab: the same hot-article list as the home tab, under a header of four category tiles.
 * initData sets the title text, then bindone_List sets up the adapter, starts the list request,
 * inflates the header and registers the tiles. Tiles and article rows are gated on the cached
 * login flag. The is_click flag allows one article-detail request at a time: a row tap clears it
 * and either request callback sets it again.
 */
package com.calnovex.jydycs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.activitys.ArtInfoActivity;
import com.calnovex.jydycs.activitys.FongShuiActivity;
import com.calnovex.jydycs.activitys.LoginActivity;
import com.calnovex.jydycs.bean.ArtInfo_bean;
import com.calnovex.jydycs.bean.hotArtList_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageFragment extends BaseFragment {

    private PullRecyclerView pull_recyclerview;
    private List<hotArtList_result.Data> list;
    private View headerView;
    private BaseRecyclerAdapter adapter;
    /**
     * BaseFragment.autoInitAllWidgets binds this field before initData uses it; if no R.id entry
     * has the same name, it stays null.
     */
    private TextView tv_title_name;
    private String is_login = "0";
    /**
     * Blocks further detail requests while one is in flight. Example: tapping row A sets it false
     * and sends a request; a tap on row B before the reply is ignored; the reply or an error then
     * sets it true again.
     */
    private boolean is_click = true;//是否允许点击

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        // The title is set before bindone_List, and the list must be created before the adapter
        // takes it.
        tv_title_name.setText("发现");
        list = new ArrayList<>();
        bindone_List();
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

    @Override
    public void onClick(View v) {
        // Every tile here is login-gated. When logged in, each opens FongShuiActivity with its own
        // category id and title (5, 6, 2 and 3 in case order); otherwise it opens LoginActivity
        // with request code 0.
        switch (v.getId()) {
            case R.id.ll_xzfx:
                //星座分析
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")) {
                    Intent intent = new Intent(getContext(), FongShuiActivity.class);
                    intent.putExtra("id", "5");
                    intent.putExtra("title", "星座分析");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            case R.id.ll_bzbk:
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")) {
                    Intent intent = new Intent(getContext(), FongShuiActivity.class);
                    intent.putExtra("id", "6");
                    intent.putExtra("title", "八字百科");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            case R.id.ll_xlwz:
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")) {
                    Intent intent = new Intent(getContext(), FongShuiActivity.class);
                    intent.putExtra("id", "2");
                    intent.putExtra("title", "心理文章");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            case R.id.ll_sxsx:
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")) {
                    Intent intent = new Intent(getContext(), FongShuiActivity.class);
                    intent.putExtra("id", "3");
                    intent.putExtra("title", "生肖属性");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            default:
                break;
        }
    }

    private void bindone_List() {
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter = new BaseRecyclerAdapter<hotArtList_result.Data>(getContext(), R.layout.item_homepage, list) {
            @Override
            protected void convert_item(BaseViewHolder viewHolder, final hotArtList_result.Data bean, int position) {
                //圆角CenterCrop的图片
                viewHolder.setText(R.id.tv_title, bean.title);
                viewHolder.setText(R.id.tv_readNum, bean.readNum + "人浏览");
                ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_img);
                // Each item needs at least one thumbnail entry.
                TheUtils.loadRound_CenterCrop_Image(MessageFragment.this.getContext(), bean.thumbnail[0], imageView, 0);

                viewHolder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is read again on every tap. Only a logged-in tap made while
                        // is_click is true clears the flag and fetches details.
                        is_login = TheUtils.getHuanCun(MessageFragment.this.getContext(), "is_login");
                        if (!is_login.equals("1")) {
                            Intent intent = new Intent(MessageFragment.this.getContext(), LoginActivity.class);
                            startActivityForResult(intent, 0);
                        } else if (is_login.equals("1") && is_click) {
                            is_click = false;
                            Http_ArtInfo(bean.id + "");
                        }
                    }
                });
            }
        };
        pull_recyclerview.setAdapter(adapter);

        pull_recyclerview.setColorSchemeResources(R.color.blue);
        // Refresh is off and load-more does nothing, so the first request is the only load of
        // data.
        pull_recyclerview.enablePullRefresh(false);
        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                pull_recyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });

        pull_recyclerview.enableLoadDoneTip(false, R.string.list_footer_end);
        // The request is sent only after the adapter exists, because its callback notifies it.
        Http_hotArtList();
        headerView = View.inflate(getContext(), R.layout.message_header, null);
        pull_recyclerview.addHeaderView(headerView);
        // Tile listeners go on children of headerView, which autoInitAllWidgets does not reach
        // because the header is inflated separately.
        initView();
    }

    private void initView() {
        headerView.findViewById(R.id.ll_xzfx).setOnClickListener(this);
        headerView.findViewById(R.id.ll_bzbk).setOnClickListener(this);
        headerView.findViewById(R.id.ll_xlwz).setOnClickListener(this);
        headerView.findViewById(R.id.ll_sxsx).setOnClickListener(this);
    }

    private void Http_hotArtList() {
        OkHttpUtils.post().url(TheNote.hotArtList).build().execute(new GenericsCallback<hotArtList_result>() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(hotArtList_result list_result, int id) {
                // Rows are added only for response code 2000; other codes and errors leave the
                // list as it was.
                if (list_result.getCode() == 2000) {
                    list.addAll(list_result.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取文章详情
     */
    private void Http_ArtInfo(String artId) {
        OkHttpUtils.post()
                .url(TheNote.ArtInfo)
                .addHeader("token", TheUtils.getHuanCun(getContext(), "token"))
                .addParams("artId", artId)//文章id
                .addParams("uid", TheUtils.getHuanCun(getContext(), "userid"))//用户id
                .build().execute(new GenericsCallback<ArtInfo_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Resetting the flag on error lets the user tap again after a failed request.
                is_click = true;
            }

            @Override
            public void onResponse(ArtInfo_bean info_bean, int id) {
                // The flag is reset before the code check, so a reply other than 2000 also
                // re-enables taps without opening anything.
                is_click = true;
                if (info_bean.getCode() == 2000) {
                    Intent intent = new Intent(getContext(), ArtInfoActivity.class);
                    // Unlike the home tab, the article id is passed as an extra alongside the
                    // data.
                    intent.putExtra("artId", artId);
                    intent.putExtra("data", info_bean.getData());
                    startActivity(intent);
                }
            }
        });
    }

}
