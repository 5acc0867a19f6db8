/*
 * Covers the buying-guide screens: the channel pager, a topic's article list, the article page
 * with its content blocks, booking an advisor from an article, and the two kinds of topic page.
 * Each test opens a screen with ScreenTestBase's open() and the intent built by the screen's
 * create(). It then compares the rendered text and checks the intent each tap starts. Orders are
 * read back through orders(), and SMS codes come from codeFor(). Topic pages are checked by the
 * URL their WebView loaded and by whether the bottom bar and share button show.
 */
package com.dalvodor.m.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.StrategyFragment;
import com.dalvodor.m.fragment.StrategyListFragment;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videoplayer.player.VideoView;

/** Buying guides by channel, topic lists, articles, booking an advisor, topic pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h2400dp")
public class StrategyTest extends ScreenTestBase {

    // ------------------------------------------------------------------ guides by channel

    /**
     * The article list on the page of the pager's current item (Robolectric draws no frames, so
     * the pager does not scroll there).
     */
    private static RecyclerView shownList(ViewPager pager) {
        // Pager pages sit side by side one pager width apart, so the shown page is the child whose
        // left edge equals currentItem × width; with a 1000 px width, item 2 starts at 2000.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i).findViewById(R.id.strategy_recycler_view);
            }
        }
        // Reached when no child lines up with the current item, for example when that page is not
        // attached.
        throw new AssertionError("no page shown");
    }

    private static View tab(StrategyFragment a, String label) {
        // The tab layout's first child is the strip holding one view per tab; the first tab whose
        // text contains the label wins, so a label that is a prefix of another matches whichever
        // comes first.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (text(strip.getChildAt(i)).contains(label)) {
                return strip.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + label);
    }

    @Test
    public void channelTabsShowTheirChannelsArticles() {
        // Channel "3" given as af.data makes tab index 2 the pager's current item.
        StrategyFragment a = open(StrategyFragment.class, StrategyFragment.create(ctx).putExtra("af.data", "3"));
        ViewPager pager = a.findViewById(R.id.view_pager);

        assertTrue(text(a).contains("南京买房攻略"));
        assertTrue(text(a.findViewById(R.id.tablayout)).startsWith("新房攻略\n政策解读\n市场行情"));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("南京5月新房成交盘点\n阅读 1500\n", text(shownList(pager)));

        tap(tab(a, "政策解读"));
        // A tap on a tab changes the current item at once, and shownList finds the matching page
        // by its position.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("公积金贷款新政解读\n阅读 2100\n", text(shownList(pager)));

        // A card opens its article.
        tap(shownList(pager).getChildAt(0).findViewById(R.id.ll_strategy));
        // The first card on the policy tab is article 502.
        assertEquals("502", started(a, StrategyDetailActivity.class).getStringExtra("af.id"));
    }

    // ------------------------------------------------------------------ topic lists

    private static String topic(String ids) {
        // As the home page's topic shortcut writes it.
        return new Gson().toJson(new HomeInfoNewResponse.DataDTO(ids, "购房必读"));
    }

    @Test
    public void topicListShowsItsArticlesAndAdRows() {
        StrategyListFragment a = open(StrategyListFragment.class,
                StrategyListFragment.create(ctx).putExtra("af.data", topic("501,504,590")));
        String shown = text(a);

        assertTrue(shown, shown.contains("购房必读"));
        // Articles appear in the order of the ids given, and article 502, which was not listed, is
        // absent.
        assertTrue(shown, shown.indexOf("首次购房全流程") < shown.indexOf("江宁刚需盘怎么选"));
        assertFalse(shown, shown.contains("公积金贷款新政解读"));
        // The ad row: its title, then its houses with prices.
        assertTrue(shown, shown.contains("热门楼盘推荐\n热门楼盘推荐\n示例·滨江府\n38000元/㎡\n鼓楼\n示例·河西府\n31000元/㎡\n建邺"));

        RecyclerView list = a.findViewById(R.id.strategy_recycler_view);
        // Child 1 is the second row, article 504, the second id given.
        tap(list.getChildAt(1));
        assertEquals("504", started(a, StrategyDetailActivity.class).getStringExtra("af.id"));
    }

    @Test
    public void topicListNextPageIsAppended() {
        // The city is switched before the screen opens; of the 12 ids, the first page shows 10 and
        // loading more appends the last 2, giving 12.
        DalvodorConfig.setCurrentCity("沭阳");
        StrategyListFragment a = open(StrategyListFragment.class, StrategyListFragment.create(ctx).putExtra("af.data",
                topic("506,511,512,513,514,515,516,517,518,519,520,501")));
        RecyclerView list = a.findViewById(R.id.strategy_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) a.findViewById(R.id.strategy_refresh_layout)).autoLoadMore();
        // settle() lets the load-more request finish and the appended rows bind before the count
        // is read.
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(text(a).contains("沭阳楼市半年报"));
    }

    // ------------------------------------------------------------------ articles

    @Test
    public void articleShowsItsBlocksInOrderWithRecommendations() {
        StrategyDetailActivity a = open(StrategyDetailActivity.class, StrategyDetailActivity.create(ctx, "501", "0"));
        ViewGroup blocks = a.findViewById(R.id.fl_content);

        assertEquals("首次购房全流程", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Each entry is the start of one block's text in display order; index 4 is empty because
        // that block carries no text, and startsWith("") accepts any text.
        String[] starts = {"一、先算清首付和月供", "买房前先确定总预算", "月供计算示意", "示例·滨江府", "", "购房大事记",
                "鼓楼江景盘专题", "鼓楼热销榜", "单盘专题：示例·滨江府", "本周特价房", "顾问带你看滨江府"};
        // Comparing the counts first makes an extra or a missing block fail even when every listed
        // start matches.
        assertEquals(starts.length, blocks.getChildCount());
        for (int i = 0; i < starts.length; i++) {
            assertTrue(i + ": " + text(blocks.getChildAt(i)), text(blocks.getChildAt(i)).startsWith(starts[i]));
        }
        // Other articles, then the bottom bar's recommended houses.
        assertEquals("相关攻略\n公积金贷款新政解读\n额度提高，首付比例下调\n阅读 2100\n南京5月新房成交盘点\n鼓楼、建邺成交领先\n阅读 1500\n"
                + "江宁刚需盘怎么选\n低总价也能选好房\n阅读 900\n", text(a.findViewById(R.id.other_strategy)));
        // The bottom bar shows only its label, and its houses appear in a popup after ll_recommend
        // is tapped.
        assertEquals("推荐楼盘\n", text(a.findViewById(R.id.bottomBar)));
        tap(a.findViewById(R.id.ll_recommend));
        String houses = text(latestPopup());
        assertTrue(houses, houses.contains("示例·滨江府") && houses.contains("示例·河西府"));

        // Share asks where to.
        tap(ReflectionHelpers.getField(a, "mShare"));
        assertTrue(text(shownDialog()).contains("分享到\n微信好友\n微信朋友圈"));
    }

    @Test
    public void articleBlocksLeadOn() {
        StrategyDetailActivity a = open(StrategyDetailActivity.class, StrategyDetailActivity.create(ctx, "501", "0"));
        ViewGroup blocks = a.findViewById(R.id.fl_content);

        // The block indices follow the starts list in the test above: 2 image, 3 house 101, 4
        // house matching, 6 multi-project topic, 7 collection, 8 single-project topic, 9 special,
        // 10 video.
        tap(blocks.getChildAt(2).findViewById(R.id.iv_img));
        started(a, ImageBrowserActivity.class);
        tap(blocks.getChildAt(3).findViewById(R.id.rl_product));
        assertEquals("101", started(a, HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));
        tap(blocks.getChildAt(4).findViewById(R.id.iv_help));
        Intent find = started(a, FragmentActivity.class);
        assertEquals(HouseMatch3Fragment.class.getName(), find.getStringExtra(FragmentActivity.EXTRA_FRAGMENT));
        // The matching screen gets the value 5 under EXTRA_ASSIST_UID.
        assertEquals("5", find.getStringExtra(Intent.EXTRA_ASSIST_UID));
        tap(blocks.getChildAt(6).findViewById(R.id.rl_more));
        Intent topic = started(a, SpecialDetailH5Activity.class);
        assertEquals("702", topic.getStringExtra("af.id"));
        assertEquals("1", topic.getStringExtra("af.type"));
        tap(blocks.getChildAt(7).findViewById(R.id.rl_more));
        assertEquals("801", started(a, SpaceCollectionActivity.class).getStringExtra("af.id"));
        tap(blocks.getChildAt(8).findViewById(R.id.rl_more));
        assertEquals("2", started(a, SpecialDetailH5Activity.class).getStringExtra("af.type"));
        tap(blocks.getChildAt(9).findViewById(R.id.rl_more));
        assertEquals("701", started(a, SpecialRecommendDetailActivity.class).getStringExtra("af.id"));
        // Robolectric's player plays only media it is told of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "video/9101.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(blocks.getChildAt(10).findViewById(R.id.cl_view));
        assertTrue(((VideoView) latestPopup().findViewById(R.id.player)).isPlaying());
    }

    @Test
    public void unknownArticleSaysDeletedAndCloses() {
        // No article 599 exists, so the screen shows the deleted-article toast and finishes.
        StrategyDetailActivity a = open(StrategyDetailActivity.class, StrategyDetailActivity.create(ctx, "599", "0"));
        assertEquals("该篇买房攻略已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------------ booking an advisor

    @Test
    public void bookAnAdvisorFromAnArticle() {
        // The home screen stays beneath, as in the app: its account page loads the user after a login.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(ctx, HomeActivity.class)).setup();
        settle();
        // The try/finally destroys the home screen even when an assertion fails, so it cannot
        // carry over into later tests.
        try {
            bookAnAdvisor();
        } finally {
            home.pause().stop().destroy();
        }
    }

    private void bookAnAdvisor() {
        StrategyDetailActivity a = open(StrategyDetailActivity.class, StrategyDetailActivity.create(ctx, "501", "0"));
        // Counting orders first lets the test look only at the orders this test adds, starting at
        // index before.
        int before = orders().size();

        // Not logged in: phone and SMS code.
        tap(a.findViewById(R.id.btn_order));
        Dialog d = shownDialog();
        assertTrue(text(d).contains("买房顾问王顾问，熟悉南京新房市场，选择TA，帮您买对房"));
        ((EditText) d.findViewById(R.id.et_phone)).setText("13800000029");
        // The code is requested for the number typed, and the agreement box must be ticked before
        // submitting.
        tap(d.findViewById(R.id.btn_code));
        ((EditText) d.findViewById(R.id.et_code)).setText(codeFor("13800000029"));
        ((android.widget.CheckBox) d.findViewById(R.id.ck_agree)).setChecked(true);
        tap(d.findViewById(R.id.btn_submit));

        // The form dialog closes and a success dialog takes its place.
        assertFalse(d.isShowing());
        assertTrue(text(shownDialog()).contains("预约成功\n买房顾问将在24小时内与您联系"));
        assertEquals(before + 1, orders().size());
        JsonObject order = orders().get(before);
        assertEquals("strategy_assistant", order.get("type").getAsString());
        // The new order must carry the strategy_assistant type and type_id 31.
        assertEquals("31", order.get("type_id").getAsString());
        // Submitting the SMS code also logs the user in, which sends the second tap down the
        // logged-in path.
        assertTrue(DalvodorConfig.isLogin());

        // Logged in: a confirmation only, the order goes out under the account.
        tap(a.findViewById(R.id.btn_order));
        Dialog confirm = shownDialog();
        // The confirmation has no phone field, only a submit button.
        assertNull(confirm.findViewById(R.id.et_phone));
        tap(confirm.findViewById(R.id.btn_submit));
        assertTrue(text(shownDialog()).contains("预约成功"));
        assertEquals(before + 2, orders().size());
        // The second order's uid must equal the first's, so both bookings are tied to the same
        // account.
        assertEquals(order.get("uid"), orders().get(before + 1).get("uid"));
        assertEquals("strategy_assistant", orders().get(before + 1).get("type").getAsString());
    }

    // ------------------------------------------------------------------ topic pages

    @Test
    public void singleProjectTopicPage() {
        SpecialDetailH5Activity a = open(SpecialDetailH5Activity.class, SpecialDetailH5Activity.create(ctx, "702", "2"));

        assertTrue(text(a).contains("鼓楼江景盘专题"));
        // Type "2" loads the single-project page for 702 with the current city id in the query.
        assertTrue(shadowOf(a.mWebView).getLastLoadedUrl().contains("single-project/702?cityid=2"));
        // Type 2 gets the house's bottom bar and sharing.
        assertTrue(text(a.findViewById(R.id.bottomBar)).contains("预约看房"));
        tap(a.mShareIv);
        assertTrue(text(shownDialog()).contains("分享到"));
    }

    @Test
    public void topicListTypeHasNoBottomBar() {
        SpecialDetailH5Activity a = open(SpecialDetailH5Activity.class, SpecialDetailH5Activity.create(ctx, "702", "1"));

        // Type "1" loads the multi-project page instead.
        assertTrue(shadowOf(a.mWebView).getLastLoadedUrl().contains("much-project/702"));
        // Empty text means the bottom bar shows nothing for this type.
        assertEquals("", text(a.findViewById(R.id.bottomBar)));
        assertEquals(View.GONE, a.mShareIv.getVisibility());
    }

    @Test
    public void recommendationSpecialListsItsHouses() {
        SpecialRecommendDetailActivity a = open(SpecialRecommendDetailActivity.class,
                SpecialRecommendDetailActivity.create(ctx, "701"));
        String shown = text(a);

        assertTrue(shown, shown.contains("本周特价房"));
        // Houses must appear in order: 滨江府 before 河西府, and 河西府 before 公园里.
        assertTrue(shown, shown.indexOf("示例·滨江府") < shown.indexOf("示例·河西府"));
        assertTrue(shown, shown.indexOf("示例·河西府") < shown.indexOf("示例·公园里"));
        assertTrue(shown, shown.contains("2#-1201 118㎡\n430万\n原价 448万\n立减18万"));

        ViewGroup houses = a.findViewById(R.id.fl_recommend_product);
        // The second house row opens house 102.
        tap(houses.getChildAt(1).findViewById(R.id.ll_product));
        assertEquals("102", started(a, HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));

        // The share icon is read from the mShareIv field by reflection.
        tap((View) ReflectionHelpers.getField(a, "mShareIv"));
        assertTrue(text(shownDialog()).contains("分享到"));
    }
}
