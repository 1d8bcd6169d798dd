/*
 * Shows the signed-in user's collected articles in a list and opens an article's detail screen
 * when one is tapped. initData reads the cached token and creates the empty backing list before
 * setData calls bind_List. bind_List builds the adapter over that list and then fetches the
 * collection, sending the token in a header. Tapping an item first fetches the article detail and
 * only then starts ArtInfoActivity with it. When that screen returns, the list is rebuilt and
 * fetched again.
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
import com.calnovex.jydycs.bean.hotArtList_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectActivity extends BaseActivity {

    private RelativeLayout iv_finish;  //返回
    private TextView tv_title_name;//标题
    private ImageView iv_right;
    private BaseRecyclerAdapter right_adapter;
    private PullRecyclerView pull_recyclerview2;
    /**
     * Backing list handed to the adapter; it has to exist before bind_List runs, which is why
     * initData creates it.
     */
    private List<hotArtList_result.Data> arr_list;
    private String token;
    private String collectionId="";
    /**
     * Lets only one detail request run at a time: a tap clears it, and both the success and the
     * error callback set it again, so further taps while waiting send nothing.
     */
    private boolean is_click=true;

    @Override
    protected int getContentView() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("我的收藏");
        iv_finish.setOnClickListener(this);
        // The token comes from the app's cache and is sent as the token header of the collection
        // request.
        token=TheUtils.getHuanCun(this,"token");
        arr_list=new ArrayList<>();
    }

    @Override
    protected void setData() {
        bind_List();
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
        XLinearLayoutManager layoutmanager = new XLinearLayoutManager(this);
        pull_recyclerview2.setLayoutManager(layoutmanager);
        // A new adapter is made on every call, including the rebuild after returning from the
        // detail screen.
        right_adapter = new BaseRecyclerAdapter(this, R.layout.item_collect, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final Object item, int position) {
                final hotArtList_result.Data bean = (hotArtList_result.Data) item;
                holder.setText(R.id.tv_title, bean.title);
                holder.setText(R.id.tv_readNum,bean.readNum+"人浏览");
                ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
                // Only the first entry of the thumbnail array is shown.
                TheUtils.loadRound_CenterCrop_Image(CollectActivity.this,bean.thumbnail[0],iv_img,0);

                View ll_item = holder.getView().findViewById(R.id.ll_item);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (is_click){
                            is_click=false;
                            Http_ArtInfo(bean.id+"");
                        }
                    }
                });
            }
        };
        pull_recyclerview2.setAdapter(right_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.colorAccent);
        // Pulling to refresh is turned off, and the refresh callback below only stops the
        // indicator.
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        // The fetch starts after the adapter is attached, so the response has an adapter to
        // notify.
        Http_CollectionList();
    }

    private void Http_CollectionList() {
        OkHttpUtils.post().url(TheNote.CollectionList).addHeader("token",token).build().execute(new GenericsCallback<hotArtList_result>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("ggg","======="+e.getMessage());
            }

            @Override
            public void onResponse(hotArtList_result list_result, int i) {
                // The list is only replaced when the server reports code 2000 with data. On any
                // other code the current items stay as they are, and on a network error the
                // failure is only logged.
                if (list_result.getCode() == 2000&& list_result.getData()!=null) {
                    // Both the backing list and the adapter are emptied first, so a refetch
                    // replaces the items instead of appending to them.
                    arr_list.clear();
                    right_adapter.clear();
                    arr_list.addAll(list_result.getData());
                    right_adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void Http_ArtInfo(String artId) {
        // The token and user id are read from the cache at request time rather than taken from the
        // token field.
        OkHttpUtils.post().url(TheNote.ArtInfo).addHeader("token", TheUtils.getHuanCun(this, "token"))
                .addParams("artId", artId)
                .addParams("uid", TheUtils.getHuanCun(this, "userid"))
                .build().execute(new GenericsCallback<ArtInfo_bean>() {
            @Override
            public void onResponse(ArtInfo_bean data, int i) {
                is_click=true;
                if (data.getCode() == 2000) {
                    Intent intent = new Intent(CollectActivity.this, ArtInfoActivity.class);
                    intent.putExtra("artId", artId);
                    intent.putExtra("data", data.getData());
                    // Request code 1 is what onActivityResult matches to rebuild and refetch the
                    // list.
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                is_click=true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1 triggers the reload, whatever the result code or data.
        switch (requestCode) {
            case 1:
                bind_List();
                break;
        }
    }
}
