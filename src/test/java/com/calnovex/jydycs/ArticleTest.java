/*
 * Robolectric tests that drive the article screens end to end against a StubServer kept in the
 * inherited `server` field. They check the home and discover lists, the category paging, the
 * article detail and the collection list. Assertions read list rows, intent extras, the WebView's
 * last URL, toasts and the resource id behind the collect icon. Most tests log in with their own
 * phone number first, so server-side state such as collections stays separate per test. Two tests
 * stop the server and start a new one into `server`, so the tests that follow still find it
 * running.
 */
package com.calnovex.jydycs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.jydycs.activitys.ArtInfoActivity;
import com.calnovex.jydycs.activitys.CollectActivity;
import com.calnovex.jydycs.activitys.FongShuiActivity;
import com.calnovex.jydycs.activitys.MainActivity;
import com.calnovex.jydycs.bean.ArtInfo_bean;
import com.calnovex.jydycs.fragment.MessageFragment;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.stub.StubServer;
import com.calnovex.jydycs.utils.TheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Call;

/** The article lists, category paging, article detail, my collection and OkHttpUtils' error path. */
public class ArticleTest extends AppTest {

    /**
     * Application context, used by collect to read the cached token.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeHotArticleOpensItsDetail() {
        MainActivity main = loggedIn("13712340301");
        // Row 1 is both the row whose title is read and the row tapped, so the detail screen must
        // carry that same title.
        View row = row(list(main, 2), 1);
        String title = title(row);
        tap(row.findViewById(R.id.ll_item));
        ArtInfoActivity art = next(main, ArtInfoActivity.class);
        ArtInfo_bean.Data data = data(art);
        assertEquals(title, data.title);
        // The WebView loads a page built from the article id in the "data" extra, so id 7 must end
        // in "/art/7.html".
        assertTrue(shadowOf((WebView) art.findViewById(R.id.wb_view)).getLastLoadedUrl()
                .endsWith("/art/" + data.id + ".html"));
    }

    @Test
    public void discoverListsHotArticlesAndOpensItsFourCategories() {
        MainActivity main = loggedIn("13712340401");
        RecyclerView list = discover(main);
        // Nine adapter items is what this discover tab yields for the stub's data; a change in
        // stub articles or header rows changes this count.
        assertEquals(9, list.getAdapter().getItemCount());
        assertFalse(title(row(list, 1)).isEmpty());
        // Each entry holds the shortcut view id, the "id" extra FongShuiActivity must receive, the
        // title bar text, and the first article title the stub returns for that category.
        Object[][] categories = {{R.id.ll_xzfx, "5", "星座分析", "白羊座的爱情观"},
                {R.id.ll_bzbk, "6", "八字百科", "什么是天干地支"},
                {R.id.ll_xlwz, "2", "心理文章", "如何面对焦虑"},
                {R.id.ll_sxsx, "3", "生肖属性", "属鼠人的性格"}};
        // Each pass goes back to main and taps again, because next(main, ...) takes the next
        // activity main started, not one started from the previous category screen.
        for (Object[] category : categories) {
            row(list, 0);
            tap(main, (int) category[0]);
            FongShuiActivity articles = next(main, FongShuiActivity.class);
            assertEquals(category[1], articles.getIntent().getStringExtra("id"));
            assertEquals(category[2], text(articles, R.id.tv_title_name));
            assertEquals(category[3], title(row(list(articles, 5), 0)));
        }
    }

    @Test
    public void categoryListPagesByFifteenAndStopsOnTheShortPage() {
        MainActivity main = loggedIn("13712340701");
        list(main, 1);
        tap(main, R.id.iv_xlwz);
        FongShuiActivity articles = next(main, FongShuiActivity.class);
        // The first page holds exactly 15 rows, the page size.
        RecyclerView list = list(articles, 15);
        assertEquals(15, list.getAdapter().getItemCount());
        // Reaching row 14, the last row of the first page, is what starts loading the second page.
        row(list, 14);
        idle(1500);
        // 22 = 15 first-page articles + 6 second-page articles + 1 footer row; the short second
        // page ends paging, so row 20 is the last article and row 21 is the footer.
        await(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("如何面对嫉妒", title(row(list, 20)));
        assertEquals("没有更多了", ((TextView) row(list, 21)).getText().toString());
        // Waiting another three seconds with the count unchanged shows that no third page is
        // requested after the short page.
        idle(3000);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryArticleOpensOnATapAfterAFailedDetailRequest() throws InterruptedException {
        MainActivity main = loggedIn("13712341001");
        list(main, 1);
        tap(main, R.id.iv_xlwz);
        FongShuiActivity articles = next(main, FongShuiActivity.class);
        View item = row(list(articles, 15), 0).findViewById(R.id.ll_item);
        // With the server stopped, the tap's detail request fails.
        server.stop();
        tap(item);
        // A real-time sleep, not a looper idle, gives the failed request time to come back before
        // the server is up again.
        Thread.sleep(500);
        // The new server goes back into the field so later tests and any cleanup use the running
        // instance.
        server = StubServer.start();
        // performClick returns true when a click listener ran; the click is retried until an
        // activity start is recorded, which proves a failed request does not leave the item unable
        // to open.
        await(() -> item.performClick() && shadowOf(articles).peekNextStartedActivity() != null);
    }

    @Test
    public void detailCollectIconFollowsTheServersAnswer() {
        MainActivity main = loggedIn("13712340801");
        tap(row(discover(main), 1).findViewById(R.id.ll_item));
        ArtInfoActivity art = next(main, ArtInfoActivity.class);
        assertEquals(data(art).id + "", art.getIntent().getStringExtra("artId"));
        // icon_ok marks an article not yet collected and item_star a collected one; each tap flips
        // the state only after the server's toast.
        assertEquals(R.mipmap.icon_ok, icon(art));
        tap(art, R.id.iv_right);
        await(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.item_star, icon(art));
        tap(art, R.id.iv_right);
        await(() -> "取消收藏".equals(toast()));
        assertEquals(R.mipmap.icon_ok, icon(art));
    }

    @Test
    public void collectionListsTheCollectedAndDropsOneUncollectedInItsDetail() {
        // Articles 3 and 5 are collected through the API before the UI opens, so the collection
        // list starts with exactly two rows.
        login("13712340901");
        collect("3");
        collect("5");
        MainActivity main = launch();
        tab(main, 2);
        tap(main, R.id.tv_collect);
        CollectActivity collection = next(main, CollectActivity.class);
        RecyclerView list = list(collection, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("读懂你的孤独", title(row(list, 0)));
        assertEquals("如何面对压力", title(row(list, 1)));
        tap(row(list, 0).findViewById(R.id.ll_item));
        ArtInfoActivity art = next(collection, ArtInfoActivity.class);
        assertEquals(data(art).id + "", art.getIntent().getStringExtra("artId"));
        assertEquals(R.mipmap.item_star, icon(art));
        tap(art, R.id.iv_right);
        await(() -> "取消收藏".equals(toast()));
        // The detail's own intent stands in as the request when the RESULT_CANCELED result is
        // handed back, and receiving that result makes the collection reload without the
        // uncollected article.
        shadowOf(collection).receiveResult(art.getIntent(), Activity.RESULT_CANCELED, null);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("如何面对压力", title(row(list, 0)));
    }

    @Test
    public void okHttpUtilsReportsAFailedCallOnTheMainThread() {
        // A one-element array lets the anonymous callback store a value that the await lambda can
        // read.
        Thread[] reported = {null};
        // Nothing listens on port 1 of the loopback address, so the call fails and only onError
        // should run.
        OkHttpUtils.post().url("http://127.0.0.1:1/none").build().execute(new GenericsCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reported[0] = Thread.currentThread();
            }

            @Override
            public void onResponse(String response, int id) {
                fail(response);
            }
        });
        await(() -> reported[0] != null);
        assertSame(Looper.getMainLooper().getThread(), reported[0]);
    }

    /**
     * login runs before launch, so MainActivity starts with that phone's session already cached.
     */
    private static MainActivity loggedIn(String phone) {
        login(phone);
        return launch();
    }

    /**
     * Switches to tab 1 and finds the list inside the MessageFragment; get() throws if no
     * MessageFragment is attached.
     */
    private static RecyclerView discover(MainActivity main) {
        tab(main, 1);
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        RecyclerView list = find(tab, RecyclerView.class);
        // Waits until the adapter holds more than one item, then idles 100 ms so the rows are laid
        // out before callers read them.
        await(() -> list.getAdapter().getItemCount() > 1);
        idle(100);
        return list;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static ArtInfo_bean.Data data(ArtInfoActivity art) {
        return (ArtInfo_bean.Data) art.getIntent().getSerializableExtra("data");
    }

    /**
     * Robolectric records the resource id each drawable was created from, so the icon can be
     * compared with R.mipmap ids.
     */
    private static int icon(ArtInfoActivity art) {
        return shadowOf(((ImageView) art.findViewById(R.id.iv_right)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Posts an article id to the collection endpoint with the cached token and blocks until the
     * server answers; an error fails the test. It needs login first so a token is cached.
     */
    private void collect(String artId) {
        boolean[] done = {false};
        OkHttpUtils.post().url(TheNote.articleCollection).addHeader("token", TheUtils.getHuanCun(context, "token"))
                .addParams("artId", artId).build().execute(new GenericsCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }
}
