/*
 * Home tab: a list of hot articles under a header that holds a two-slide banner and shortcut
 * tiles. initData creates the list and calls bindone_List, which sets up the adapter, starts the
 * article request, inflates the header, wires its tiles to onClick and fills the banner. Articles
 * arrive asynchronously and are appended to the list the adapter already holds. Tapping an article
 * or a gated tile first reads the cached login flag. Without "1" it opens LoginActivity for a
 * result; with it, it fetches article details or opens FongShuiActivity with a category id and
 * title.
 */
package com.calnovex.jydycs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.manager.GlideRoundTransform;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.activitys.ArtInfoActivity;
import com.calnovex.jydycs.activitys.BaziActivity;
import com.calnovex.jydycs.activitys.BloodtypeActivity;
import com.calnovex.jydycs.activitys.EightusActivity;
import com.calnovex.jydycs.activitys.FongShuiActivity;
import com.calnovex.jydycs.activitys.LoginActivity;
import com.calnovex.jydycs.activitys.NameActivity;
import com.calnovex.jydycs.activitys.PhoneActivity;
import com.calnovex.jydycs.activitys.ShengXiaoActivity;
import com.calnovex.jydycs.activitys.ShengrimimaActivity;
import com.calnovex.jydycs.activitys.ZhiwenActivity;
import com.calnovex.jydycs.activitys.ZhougongActivity;
import com.calnovex.jydycs.bean.ArtInfo_bean;
import com.calnovex.jydycs.bean.CustomViewsInfo;
import com.calnovex.jydycs.bean.hotArtList_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseFragment {

    /**
     * This class never assigns pull_recyclerview; BaseFragment.autoInitAllWidgets fills it by name
     * before initData runs, and bindone_List needs it to be set.
     */
    private PullRecyclerView pull_recyclerview;
    /**
     * The adapter holds this same list, so new rows appear by appending to it and then notifying
     * the adapter.
     */
    private List<hotArtList_result.Data> list;
    private BaseRecyclerAdapter adapter;
    private View headerView;
    /**
     * Holds the last value read through TheUtils.getHuanCun; each click path reads it again before
     * deciding.
     */
    private String is_login = "0";
    private List<String> img_list;
    private ArrayList<Integer> localImages;
    XBanner banner2;

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initData() {
        img_list = new ArrayList<>();
        localImages = new ArrayList<>();

        //本地图片数据
        localImages.add(R.mipmap.banner);
        localImages.add(R.mipmap.banner1);

        img_list.add("aaaa");
        img_list.add("aaaa");

        // The list must exist before bindone_List, because the adapter takes it there.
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
        // This fragment reports no scrollable view for the ScrollableContainer contract.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Most header tiles map one to one onto activities started through
        // BaseFragment.startActivity(Class); only the two image tiles are gated on login.
        switch (v.getId()) {
            case R.id.ll_xzpd:
                startActivity(ShengXiaoActivity.class);
                break;
            case R.id.ll_bzhh:
                startActivity(EightusActivity.class);
                break;
            case R.id.ll_xxpd:
                startActivity(BloodtypeActivity.class);
                break;
            case R.id.ll_zwsm:
                startActivity(ZhiwenActivity.class);
                break;
            case R.id.ll_srmm:
                startActivity(ShengrimimaActivity.class);
                break;
            case R.id.ll_bzsm:
                startActivity(BaziActivity.class);
                break;
            case R.id.ll_sm:
                startActivity(NameActivity.class);
                break;
            case R.id.ll_jm:
                startActivity(ZhougongActivity.class);
                break;
            case R.id.ll_hm:
                startActivity(PhoneActivity.class);
                break;
            case R.id.iv_xzfx:
                // Only the exact string "1" counts as logged in. That path opens FongShuiActivity
                // with category id "6"; any other value opens LoginActivity with request code 0.
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")){
                    Intent intent = new Intent(getContext(),FongShuiActivity.class);
                    intent.putExtra("id","6");
                    intent.putExtra("title","八字百科");
                    startActivity(intent);
                }else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            case R.id.iv_xlwz:
                // Same gate as the previous case, with category id "2".
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (is_login.equals("1")){
                    Intent intent = new Intent(getContext(),FongShuiActivity.class);
                    intent.putExtra("id","2");
                    intent.putExtra("title","心理文章");
                    startActivity(intent);
                }else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
                break;
            default:
                break;
        }
    }

    private void Http_hotArtList() {
        // onError is empty, so after a failed request the list simply stays empty.
        OkHttpUtils.post().url(TheNote.hotArtList).build().execute(new GenericsCallback<hotArtList_result>() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(hotArtList_result list_result, int id) {
                // Rows are appended only when the response code is 2000. The list is never
                // cleared, so a second call would add its rows after the first batch.
                if (list_result.getCode() == 2000) {
                    list.addAll(list_result.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void bindone_List() {
        // A one-column grid with vertical scrolling forced on, so it lays rows out as a plain
        // vertical list.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Each row shows the title, the read count with a suffix, and the first thumbnail, loaded
        // rounded and center-cropped; each item needs at least one thumbnail entry.
        adapter = new BaseRecyclerAdapter<hotArtList_result.Data>(getContext(), R.layout.item_homepage, list) {
            @Override
            protected void convert_item(BaseViewHolder viewHolder, final hotArtList_result.Data bean, int position) {
                //圆角CenterCrop的图片
                viewHolder.setText(R.id.tv_title, bean.title);
                viewHolder.setText(R.id.tv_readNum, bean.readNum + "人浏览");
                ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_img);
                TheUtils.loadRound_CenterCrop_Image(HomePageFragment.this.getContext(), bean.thumbnail[0], imageView, 0);

                // Login is checked when the row is tapped, not when it is bound, so logging in
                // later takes effect without rebinding. A logged-in tap requests details for
                // bean.id as a string.
                viewHolder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_login = TheUtils.getHuanCun(HomePageFragment.this.getContext(), "is_login");
                        if (!is_login.equals("1")) {
                            Intent intent = new Intent(HomePageFragment.this.getContext(), LoginActivity.class);
                            startActivityForResult(intent, 0);
                        } else if (is_login.equals("1")) {
                            Http_ArtInfo(bean.id + "");
                        }
                    }
                });
            }
        };
        pull_recyclerview.setAdapter(adapter);

        pull_recyclerview.setColorSchemeResources(R.color.blue);
        // Pull refresh is switched off. If it still fires, the listener only stops the spinner,
        // and load-more does nothing.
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
        // The request is started only after the adapter is set, because its callback calls
        // adapter.notifyDataSetChanged.
        Http_hotArtList();

        // The header is inflated separately from the content layout, so autoInitAllWidgets never
        // reaches its views; they are looked up through headerView instead.
        headerView = View.inflate(getContext(), R.layout.fragment_header, null);

        pull_recyclerview.addHeaderView(headerView);

        // initView and the banner lookup both read headerView, so they must come after it is
        // inflated and added.
        initView();
        banner2 = headerView.findViewById(R.id.banner2);
        initLocalBanner();
    }

    /**
     * The two color-string models make a two-page banner. loadBanner ignores the model and chooses
     * the image by position: 0 loads R.mipmap.banner and 1 loads R.mipmap.banner2. Each is
     * center-cropped, then rounded with radius 10, with default_img as both placeholder and error
     * image.
     */
    private void initLocalBanner() {
        final List<CustomViewsInfo> customViewsInfoList = new ArrayList<>();
        customViewsInfoList.add(new CustomViewsInfo("#FFA54F"));
        customViewsInfoList.add(new CustomViewsInfo("#CD8162"));
        //setBannerData(R.layout, modelList)方法初始化轮播图的数据和自定义item布局
        banner2.setBannerData(R.layout.layout_custom_view, customViewsInfoList);
        banner2.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView iv_img = view.findViewById(R.id.iv_img);
                if (position == 0) {
                    Glide.with(getContext()).load(R.mipmap.banner).crossFade().
                            error(R.mipmap.default_img).placeholder(R.mipmap.default_img).dontAnimate()
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 10)).into(iv_img);
                } else if (position == 1) {
                    Glide.with(getContext()).load(R.mipmap.banner2).crossFade().
                            error(R.mipmap.default_img).placeholder(R.mipmap.default_img).dontAnimate()
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 10)).into(iv_img);
                }
            }
        });

        // Banner taps are received but do nothing.
        banner2.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
    }

    /**
     * Registers this fragment as the listener for all eleven header tiles. An id added here also
     * needs a case in onClick, or its tap falls through to default and does nothing.
     */
    private void initView() {
        headerView.findViewById(R.id.ll_sm).setOnClickListener(this);
        headerView.findViewById(R.id.ll_jm).setOnClickListener(this);
        headerView.findViewById(R.id.ll_bzsm).setOnClickListener(this);
        headerView.findViewById(R.id.ll_xzpd).setOnClickListener(this);
        headerView.findViewById(R.id.iv_xzfx).setOnClickListener(this);
        headerView.findViewById(R.id.iv_xlwz).setOnClickListener(this);
        headerView.findViewById(R.id.ll_hm).setOnClickListener(this);
        headerView.findViewById(R.id.ll_bzhh).setOnClickListener(this);
        headerView.findViewById(R.id.ll_xxpd).setOnClickListener(this);
        headerView.findViewById(R.id.ll_zwsm).setOnClickListener(this);
        headerView.findViewById(R.id.ll_srmm).setOnClickListener(this);
    }

    /**
     * 获取文章详情
     */
    private void Http_ArtInfo(String artId) {
        // The request sends the cached token as a header, and the article id and cached user id as
        // parameters. Only a 2000 response opens ArtInfoActivity with the data extra, and failures
        // are dropped silently. Each logged-in tap sends its own request.
        OkHttpUtils.post()
                .url(TheNote.ArtInfo)
                .addHeader("token", TheUtils.getHuanCun(getContext(), "token"))
                .addParams("artId", artId)//文章id
                .addParams("uid", TheUtils.getHuanCun(getContext(), "userid"))//用户id
                .build().execute(new GenericsCallback<ArtInfo_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ArtInfo_bean info_bean, int id) {
                if (info_bean.getCode() == 2000) {

                    Intent intent = new Intent(getContext(), ArtInfoActivity.class);
                    intent.putExtra("data",info_bean.getData());
                    startActivity(intent);
                }
            }
        });
    }
}
