/*
 * Exercises the Q&A list and answer screens, using ScreenTestBase's delayed answers and settle().
 * The list is opened the way the home shortcut opens it. Rows are found by the leading text of
 * their question rather than by position, since the header row shifts positions. The tests cover
 * paging with load-more, and the helpful counter together with its hits on the praise endpoint.
 * They also cover a row refreshing after returning from its answer, and the answer screen's links,
 * house and article tabs, consult button, and the toast shown for a missing question.
 */
package com.dalvodor.m.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseQuestionActivity;
import com.dalvodor.m.activity.HouseQuestionDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.strategy.ScreenTestBase;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Browsing and reading Q&A. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h4000dp")
public class QuestionTest extends ScreenTestBase {

    /**
     * Path of the praise request. server.hits counts the calls to it, so a test can tell whether a
     * tap reached the server.
     */
    private static final String PRAISE = "/api/v6.1/questions-and-answers-house/praise";

    /** The list as the home page's Q&A shortcut opens it. */
    private Intent list() {
        return HouseQuestionActivity.create(ctx, new Gson().toJson(new HomeInfoNewResponse.DataDTO(null, "买房问答")));
    }

    private ActivityController<HouseQuestionActivity> openList() {
        // The controller is returned rather than just the activity, so a test can pause and resume
        // the list around a visit to an answer.
        ActivityController<HouseQuestionActivity> c = Robolectric.buildActivity(HouseQuestionActivity.class, list()).setup();
        settle();
        return c;
    }

    /** The shown row of the list that holds {@code question}. */
    private static View row(HouseQuestionActivity a, String question) {
        RecyclerView rv = a.findViewById(R.id.strategy_recycler_view);
        // Only laid-out children are searched, so a row scrolled off screen is not found. The
        // 4000dp height qualifier keeps the rows in view.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Children without tv_question, such as the hot-questions header, are skipped.
            if (child.findViewById(R.id.tv_question) != null && text(child).startsWith(question)) {
                return child;
            }
        }
        throw new AssertionError("no row " + question);
    }

    private static String like(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.tv_like)).getText().toString();
    }

    @Test
    public void browseQuestionsPageByPage() {
        HouseQuestionActivity a = openList().get();
        RecyclerView rv = a.findViewById(R.id.strategy_recycler_view);

        assertTrue(text(a).contains("买房问答"));
        // The rolling header of hot questions, then the first page in the stand-in's order.
        assertTrue(text(rv.getChildAt(0)).startsWith("大家都在问\n"));
        assertTrue(text(rv.getChildAt(1)).startsWith("首付不够可以先买吗？\n可以考虑低总价项目\n2024-06-01\n"));
        assertTrue(text(rv.getChildAt(2)).startsWith("鼓楼江景房值得买吗？"));
        // One header plus the ten questions of the first page.
        assertEquals(1 + 10, rv.getAdapter().getItemCount());

        ((SmartRefreshLayout) a.findViewById(R.id.strategy_refresh_layout)).autoLoadMore();
        settle();
        assertEquals(1 + 12, rv.getAdapter().getItemCount());
        assertTrue(text(rv.getChildAt(1)).startsWith("首付不够可以先买吗？"));
        // Child 12 is the last of the 13 items, which is the second question of the new page.
        assertTrue(text(rv.getChildAt(12)).startsWith("交房要验哪些项目？"));

        // A row opens its answer.
        tap(row(a, "公积金能贷多少？"));
        // The answer screen receives the question id under af.data.
        assertEquals("603", started(a, HouseQuestionDetailActivity.class).getStringExtra("af.data"));
    }

    @Test
    public void helpfulCountFollowsTheStandIn() {
        HouseQuestionActivity a = openList().get();
        // The second list is opened before any tap, so it keeps the old count and still offers the
        // like.
        HouseQuestionActivity stale = openList().get();
        assertEquals("2人觉得有帮助", like(row(a, "首套房认定标准是什么？")));

        tap(row(a, "首套房认定标准是什么？").findViewById(R.id.tv_like));
        // A tap raises the shown count by one, from 2 to 3.
        assertEquals("3人觉得有帮助", like(row(a, "首套房认定标准是什么？")));

        // Marked already: a second tap sends nothing.
        int praises = server.hits(PRAISE);
        tap(row(a, "首套房认定标准是什么？").findViewById(R.id.tv_like));
        // Comparing hit counts before and after proves that no request was sent, not just that the
        // label stayed the same.
        assertEquals(praises, server.hits(PRAISE));
        assertEquals("3人觉得有帮助", like(row(a, "首套房认定标准是什么？")));

        // A screen opened before still offers it; the stand-in refuses and the count stays.
        tap(row(stale, "首套房认定标准是什么？").findViewById(R.id.tv_like));
        // The older screen does send a request, exactly one hit, but the server's refusal leaves
        // its label at 2.
        assertEquals(praises + 1, server.hits(PRAISE));
        assertEquals("2人觉得有帮助", like(row(stale, "首套房认定标准是什么？")));

        // A new list shows the stand-in's count.
        assertEquals("3人觉得有帮助", like(row(openList().get(), "首套房认定标准是什么？")));
    }

    @Test
    public void returningFromAnAnswerRefreshesItsRow() {
        ActivityController<HouseQuestionActivity> c = openList();
        HouseQuestionActivity a = c.get();
        // With no helpful marks, the label shows 有帮助 without a count.
        assertEquals("有帮助", like(row(a, "期房有哪些风险？")));

        tap(row(a, "期房有哪些风险？"));
        // The list is paused, as it would be behind the answer screen, so the resume below runs
        // its return path.
        c.pause();
        HouseQuestionDetailActivity detail = next(a);
        settle();
        // Tapping the plain helpful button swaps it for the liked one, which shows the new count
        // of 1.
        tap(detail.findViewById(R.id.ll_help_normal));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_help_like).getVisibility());
        assertEquals("1人觉得有帮助\n", text(detail.findViewById(R.id.btn_help_like)));

        // Resuming must refresh that row from 有帮助 to the count set on the answer screen.
        c.resume();
        settle();
        assertEquals("1人觉得有帮助", like(row(a, "期房有哪些风险？")));
    }

    @Test
    public void readAnAnswerWithItsLinksHousesAndArticles() {
        HouseQuestionDetailActivity a = open(HouseQuestionDetailActivity.class, HouseQuestionDetailActivity.create(ctx, "601"));
        ViewGroup answer = a.findViewById(R.id.fl_content);

        // The header holds the question, then the answer, then the titles of the linked article
        // and house, in that order.
        assertTrue(text(a.findViewById(R.id.home_header)).startsWith("首付不够可以先买吗？\n首付比例最低可到总价的20%，建议先看低总价项目。\n"
                + "首次购房全流程\n示例·公园里\n"));
        // Links in the answer: its image, an article, a house.
        tap(answer.getChildAt(1).findViewById(R.id.iv_img));
        // Only the class is checked. started() consumes the intent, so later calls see only the
        // screens started after it.
        started(a, ImageBrowserActivity.class);
        tap(answer.getChildAt(2).findViewById(R.id.rl_strategy));
        assertEquals("501", started(a, StrategyDetailActivity.class).getStringExtra("af.id"));
        tap(answer.getChildAt(3).findViewById(R.id.rl_product));
        assertEquals("104", started(a, HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));

        // The houses tab comes first; a house opens its page.
        View houses = a.findViewById(R.id.product_refresh_layout);
        assertEquals(View.VISIBLE, houses.getVisibility());
        assertTrue(text(houses).startsWith("示例·山语苑"));
        assertTrue(text(houses).contains("示例·公园里"));
        RecyclerView houseList = a.findViewById(R.id.product_recycler_view);
        tap(houseList.getChildAt(0));
        // The tab's first house opens 103, separately from the answer's linked house 104.
        assertEquals("103", started(a, HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));

        // The articles tab.
        tap(a.findViewById(R.id.rb2));
        View articles = a.findViewById(R.id.strategy_refresh_layout);
        // Choosing rb2 hides the houses tab.
        assertEquals(View.GONE, houses.getVisibility());
        assertTrue(text(articles).startsWith("首次购房全流程"));
        assertTrue(text(articles).contains("江宁刚需盘怎么选"));

        // Consult opens the find-house form.
        tap(a.findViewById(R.id.ll_chat));
        Intent find = started(a, FragmentActivity.class);
        // The form is named by fragment class in EXTRA_FRAGMENT, and the assistant id 6 is passed
        // in EXTRA_ASSIST_UID.
        assertEquals(HouseMatch3Fragment.class.getName(), find.getStringExtra(FragmentActivity.EXTRA_FRAGMENT));
        assertEquals("6", find.getStringExtra(Intent.EXTRA_ASSIST_UID));
        // Consult starts the form and nothing after it.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A question that is gone says so.
        open(HouseQuestionDetailActivity.class, HouseQuestionDetailActivity.create(ctx, "699"));
        // The unknown id 699 shows a toast instead of content.
        assertEquals("该问答已不存在", ShadowToast.getTextOfLatestToast());
    }
}
