/*
 * Shows a paged list of articles for one category and opens an article's detail screen on tap.
 * initData reads the token, title and category id and creates both lists. setData then calls
 * bind_List, which needs those values, so initData has to run first. bind_List attaches an adapter
 * over arr_list and requests page 1, and each load-more waits 1.5 seconds, requests the next page
 * and appends it. Tapping an item requests its details and starts ArtInfoActivity with the
 * returned data, while is_click blocks further taps until that request ends.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.ArtInfo_bean;
import com.calnovex.jydycs.bean.cateArtList_bean;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 类的描述 --风水列表
 */

public class FongShuiActivity extends BaseActivity {


    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private ImageView iv_right;
    private String token;
    private String title;
    private String collectionId = "";
    private PullRecyclerView pull_recyclerview2;
    /**
     * Every item shown so far, across all loaded pages. The adapter holds this same list, so pages
     * are appended to it and it is never replaced.
     */
    private List<cateArtList_bean.DataBean.ListBean> arr_list;
    private BaseRecyclerAdapter right_adapter;
    /**
     * Holds only the most recent page's items; its size decides whether page is advanced and
     * whether load-more stays enabled.
     */
    private List<cateArtList_bean.DataBean.ListBean> list_data;
    /**
     * Set to false while an article request is in flight and reset in both callbacks, so rapid
     * repeat taps send a single request.
     */
    private boolean is_click = true;
    /**
     * Requested page number; it starts at 1 and is only ever increased.
     */
    private int page = 1;
    private String cateId;

    @Override
    protected int getContentView() {
        return R.layout.activity_fong_shui;
    }

    @Override
    protected void setData() {
        bind_List();

    }


    @Override
    protected void initData() {
        token = TheUtils.getHuanCun(this, "token");

        title = getIntent().getStringExtra("title");
        cateId = getIntent().getStringExtra("id");

        tv_title_name.setText(title);
        arr_list = new ArrayList<>();
        list_data = new ArrayList<>();

        iv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void bind_List() {
        //设置布局管理器
        XLinearLayoutManager layout_left = new XLinearLayoutManager(this);
        pull_recyclerview2.setLayoutManager(layout_left);
        right_adapter = new BaseRecyclerAdapter(this, R.layout.item_collect, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, Object item, int position) {
                final cateArtList_bean.DataBean.ListBean bean = (cateArtList_bean.DataBean.ListBean) item;
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_readNum, bean.getReadNum() + "人浏览");

                ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);

                // Uses the first thumbnail, so every item must carry at least one; an empty
                // thumbnail list throws here.
                TheUtils.loadRound_CenterCrop_Image(FongShuiActivity.this, bean.getThumbnail().get(0), iv_img, 0);

                holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (is_click) {
                            is_click = false;
                            Http_ArtInfo(bean.getId() + "");
                        }


                    }
                });
            }
        };
        pull_recyclerview2.setAdapter(right_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.colorAccent);//设置圈圈的颜色

        // Pull-to-refresh is turned off, and the refresh callback below only stops the spinner.
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page advances only if the last response held items; after an empty page the
                // same page number is requested again.
                if (list_data.size() > 0) {
                    page = page + 1;
                }
                // The request starts after a 1.5 s delay. It is asynchronous, so the three calls
                // after it run before its reply arrives, and the reply's enableLoadMore decision
                // then overrides the true set here.
                pull_recyclerview2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Http_cateArtList();

                        pull_recyclerview2.stopRefresh();
                        pull_recyclerview2.stopLoadMore();
                        pull_recyclerview2.enableLoadMore(true);
                    }
                }, 1500);
            }
        });
        pull_recyclerview2.enableLoadDoneTip(true, R.string.list_footer_end);
        // Initial request, for page 1.
        Http_cateArtList();

    }


    private void Http_cateArtList() {
        OkHttpUtils.post().url(TheNote.cateArtList)
                .addHeader("token", token)
                .addParams("cateId", cateId)
                .addParams("page", page + "")
                .addParams("pageSize", "15")
                .build()
                .execute(new GenericsCallback<cateArtList_bean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());

                    }

                    @Override
                    public void onResponse(cateArtList_bean list_bean, int id) {
                        if (list_bean.getCode() == 2000) {
                            if (list_bean.getData() != null) {
                                list_data = list_bean.getData().getList();
                                arr_list.addAll(list_data);
                                // Matches the pageSize of 15 sent above: a full page keeps
                                // load-more on and a shorter page turns it off. Example: pages of
                                // 15 and then 7 items give 22 rows and no further load-more.
                                if (list_data.size() > 0 && list_data.size() >= 15) {
                                    pull_recyclerview2.enableLoadMore(true);
                                } else {
                                    pull_recyclerview2.enableLoadMore(false);
                                }

                                right_adapter.notifyDataSetChanged();
                            }

                        }
                    }

                });
    }

    /**
     * The callback captures artId so it can pass it to the detail screen along with the returned
     * data.
     */
    private void Http_ArtInfo(String artId) {
        OkHttpUtils.post().url(TheNote.ArtInfo)
                .addHeader("token", token)
                .addParams("artId", artId)
                .addParams("uid", TheUtils.getHuanCun(this, "userid"))
                .build()
                .execute(new GenericsCallback<ArtInfo_bean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Resetting the flag here as well as in onResponse means a failed request
                        // does not lock out further taps.
                        is_click = true;
                    }

                    @Override
                    public void onResponse(ArtInfo_bean info_bean, int id) {
                        is_click = true;
                        if (info_bean.getCode() == 2000) {
                            Intent intent = new Intent(FongShuiActivity.this, ArtInfoActivity.class);
                            intent.putExtra("artId", artId);
                            intent.putExtra("data", info_bean.getData());
                            startActivity(intent);
                        }
                    }

                });
    }


}
