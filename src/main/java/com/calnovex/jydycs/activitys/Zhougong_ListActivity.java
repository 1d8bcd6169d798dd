/*
 * Searches dreams by the keyword passed in the starting intent's "title" extra and lists the
 * matches. initData wires the back button and binds arr_list to a row adapter, and setData sends
 * one POST to the searchDream endpoint. The reply's rows are appended to that same list before the
 * adapter is notified. A tapped row starts JiemengActivity and passes along the row's title and
 * id.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Jiemeng_result;
import com.calnovex.jydycs.bean.Zhougong_result;
import com.calnovex.jydycs.httputils.TheNote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The dreams matching the "title" extra. Tapping one opens its reading in JiemengActivity.
 */
public class Zhougong_ListActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private PullRecyclerView pull_recyclerview2;
    private BaseRecyclerAdapter adapter;
    /**
     * The adapter is built over this same list object, so rows must be added to it in place and
     * followed by a notify call; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<Jiemeng_result.Data> arr_list = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_zhougong_list;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("周公解梦");
        iv_finish.setOnClickListener(this);
        pull_recyclerview2.setLayoutManager(new XLinearLayoutManager(this));
        // convert_item binds one row at a time: it sets the title text and attaches a click
        // listener that captures that row's bean.
        adapter = new BaseRecyclerAdapter<Jiemeng_result.Data>(this, R.layout.item_zhougong, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final Jiemeng_result.Data bean, int position) {
                holder.setText(R.id.tv_title, bean.title);
                holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Zhougong_ListActivity.this, JiemengActivity.class);
                        intent.putExtra("title", bean.title);
                        // The int id is turned into a String extra, so 12 is sent as "12"; the
                        // receiving screen has to read it as a string, not an int.
                        intent.putExtra("id", bean.id + "");
                        startActivity(intent);
                    }
                });
            }
        };
        pull_recyclerview2.setAdapter(adapter);
        // Pull-to-refresh is turned off, and the list is filled only by the single request made
        // from setData.
        pull_recyclerview2.enablePullRefresh(false);
    }

    @Override
    protected void setData() {
        Http_searchDream();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void Http_searchDream() {
        OkHttpUtils.post().url(TheNote.searchDream)
                .addParams("title", getIntent().getStringExtra("title"))
                .build().execute(new GenericsCallback<Zhougong_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged, so the list stays empty and no message is
                // shown to the user.
                LogUtils.e("ggg", "解梦搜索====" + e.getMessage());
            }

            @Override
            public void onResponse(Zhougong_result result, int id) {
                // Rows are appended rather than replacing what is there, so running the search a
                // second time would show each match twice.
                if (result.getCode() == 2000 && result.getData() != null) {
                    arr_list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
                // This check runs after any parsed reply, so a non-2000 code and a search with no
                // matches both end in the same toast.
                if (arr_list.isEmpty()) {
                    Toast.makeText(Zhougong_ListActivity.this, "没有找到相关的梦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
