/*
 * Shows a paged list of house questions with an optional header of rolling hot questions. The user
 * can share the list, mark an answer as helpful, or open a question's detail. initContentView sets
 * up the RecyclerView with two delegates and starts three separate requests: the first question
 * page, the hot list that fills or removes the header, and the share info. Taps on items record
 * the question id and row through setLastId before opening the detail screen, and onResume uses
 * that record to fetch the question again and copy back its praise state. The JSON passed in
 * through create is parsed in initIntent into bean, whose title heads the screen.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionHotResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.request.QuestionRequest;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.autoscroll.XCycleRollingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HouseQuestionActivity extends BaseActivity {

    @BindView(R.id.strategy_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.strategy_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;

    @BindView(R.id.empty_product)
    EmptyView empty_product;

    /**
     * Paging state shared by loadList and both refresh listeners; current is the page number,
     * reset to 1 for a fresh load.
     */
    StrategyRequest request = new StrategyRequest();
    AfRecyclerAdapter adapter;
    protected ImageView mShare;
    HeaderDelegate headerDelegate;
    ShareInfoResponse shareInfoResponse;
    /**
     * Kept from the last non-empty hot response so onResume can start or stop the header's rolling
     * by item count; stays null until such a response arrives.
     */
    List<QuestionHotResponse.QuestionHotItem> hotLists = null;

    /**
     * Id and list index of the question last opened from this screen, set by setLastId; a positive
     * id makes onResume refresh that row.
     */
    public int lastid;
    public int lastPosition;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle(bean.title);
        // Share icon on the right of the title bar; onClick compares the clicked view with it.
        // Padding is 10 dp on three sides and a fixed 20 px on the right.
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        int padding = AppUtils.dp2px(this, 10);
        mShare.setPadding(padding, padding, 20, padding);

    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        unbinder = ButterKnife.bind(this, view);
        if (bean != null && StringUtils.isBlank(bean.title)) {
            setTitle(bean.title);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AfRecyclerAdapter();
        headerDelegate = new HeaderDelegate(this);
        // The header uses view type -2 and claims index 0 through isForViewType; loadhot
        // unregisters it under the same key when there are no hot questions.
        adapter.registerDelegate(-2, headerDelegate);
        adapter.registerDelegate(new QuestionItemDelegate(HouseQuestionActivity.this));

        recyclerView.setAdapter(adapter);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom1);
        // The gap below each row comes from the index in the view tag, which only
        // QuestionItemDelegate sets, so the header row has no Integer tag and its offsets are left
        // as they were. Index 0 and the last index get no gap and every other index gets bottom
        // pixels: with five items, indices 1 to 3 get the gap and index 4 does not.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, bottom) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int height = parent.getHeight();
                // When the first view type is the header's -2, index 0 is also excluded; otherwise
                // only the last row is.
                if (adapter.getItemViewType(0) == -2) {
                    int margin = (height - bottom) / 2;
                    if (view.getTag() instanceof Integer) {
                        int position = (Integer) view.getTag();
                        if (position == 0) {
                            outRect.set(0, 0, 0, 0);
                        } else if (position == linearLayoutManager.getItemCount() - 1) {
                            outRect.set(0, 0, 0, 0);
                        } else {
                            outRect.set(0, 0, 0, bottom);
                        }
                    }
                } else {
                    if (view.getTag() instanceof Integer) {
                        int position = (Integer) view.getTag();
                        if (position == linearLayoutManager.getItemCount() - 1) {
                            outRect.set(0, 0, 0, 0);
                        } else {
                            outRect.set(0, 0, 0, bottom);
                        }
                    }
                }
            }
        });
        // Pull-to-refresh is off, so pages advance only through load-more; the refresh listener
        // would reset to page 1 if refresh were enabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (request != null) {
                    request.current = 1;
                }
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before loading; loadList rolls it back if the request
                // fails.
                request.current += 1;
                loadList();
            }
        });
        // The three requests run independently and may finish in any order; HeaderDelegate.setinfo
        // handles a hot list that arrives before the header row is bound.
        request.current = 1;
        loadList();
        loadhot();
        getShareInfo();
    }

    /**
     * On success the share info is cached for onClick; on failure it stays null and tapping share
     * does nothing.
     */
    public void getShareInfo() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("onlineType", ShareType.HOUSE_QUESTION_LIST.getValue());
        RequestUtils.getShareInfo(this, requestMap, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                shareInfoResponse = response;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });

    }

    public void loadhot() {
        HashMap<String, Object> map2 = new HashMap<>();
        RequestUtils.hotQuestionsList(this, map2, new ServerBaseObserver<QuestionHotResponse>() {
            @Override
            public void onSuccess(QuestionHotResponse response) {
                // A null, missing or empty hot list unregisters the header delegate so the list
                // starts with questions; a failed request leaves the header registered but empty.
                if (response != null && response.lists != null && response.lists.size() > 0) {
                    hotLists = response.lists;
                    headerDelegate.setinfo(response.lists);
                } else {
                    adapter.removeDelegate(-2);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * Page 1 replaces the adapter data and later pages are appended; then the whole list is
     * redrawn and the load-more spinner stopped.
     */
    public void loadList() {
        RequestUtils.questionsList(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse response) {
                if (request.current == 1) {
                    adapter.setDataList(response.records);
                } else {
                    adapter.addAll(response.records);
                }
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Undoes the increment made in onLoadMore so the next attempt asks for the same
                // page again; page 1 is never lowered to 0.
                if (request.current > 1) {
                    request.current -= 1;
                }
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mShare) {
            // Before the share info has loaded, tapping share does nothing.
            if (shareInfoResponse != null) {
                // The list snapshot is taken once and cached on the share info, so later shares
                // reuse the first capture even after scrolling.
                if (shareInfoResponse.getBitmap() == null) {
                    Bitmap bitmap = ShareUtils.view2Bitmap(recyclerView);
                    shareInfoResponse.setBitmap(bitmap);
                }
                String url = "/page/packB/pages/question-answer/index?city_id=%s";
                // The current city code fills the %s placeholder of the shared page path.
                url = String.format(url, DalvodorConfig.getCurrentCityCode());
                ShareUtils.showShareOne(this, shareInfoResponse.getPD(url));
            }
        }
    }

    @Override
    protected void initInitData() {
        super.initInitData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_questions;
    }

    /**
     * Opens this screen with the given JSON, using the Intent built by create.
     */
    public static void go(Context context, String s) {
        context.startActivity(create(context, s));
    }

    /**
     * Binds the header row at index 0 and forwards the hot list and rolling state to its HeaderVH
     * once that holder exists.
     */
    public class HeaderDelegate extends AdapterDelegate<QuestionResponse.QuestionItem> {
        public HeaderDelegate(HouseQuestionActivity activity) {
            this.activity = activity;
        }

        HouseQuestionActivity activity;

        HeaderVH vh;

        List<QuestionHotResponse.QuestionHotItem> pendingLists;

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HeaderVH.class;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, QuestionResponse.QuestionItem questionItem, int i) {
            // Keeping the bound holder lets later setinfo and setScroll calls reach the header
            // directly.
            vh = (HeaderVH) viewHolder;
            if (pendingLists != null) {
                vh.setInfo(pendingLists, activity);
                pendingLists = null;
            }
        }

        @Override
        public int getLayout() {
            return R.layout.house_question_header;
        }

        @Override
        public boolean isForViewType(QuestionResponse.QuestionItem item, int i) {
            // Only index 0 is claimed, whatever item sits there.
            return i == 0;
        }

        /**
         * If the header has not been bound yet, the lists are kept and applied in onUpdateView.
         */
        public void setinfo(List<QuestionHotResponse.QuestionHotItem> lists) {
            if (vh == null) {
                pendingLists = lists;
                return;
            }
            vh.setInfo(lists, activity);
        }

        /**
         * Does nothing until the header has been bound.
         */
        public void setScroll(int size) {
            if (vh != null) {
                vh.setScroll(size);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the raw JSON under the same key that create puts in the Intent.
        outState.putString("af.data", json);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if the activity is destroyed before initContentView has bound the
        // views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    HomeInfoNewResponse.DataDTO bean;
    String json;

    /**
     * The screen's data travels as a JSON string under the "af.data" extra, which initIntent reads
     * back.
     */
    public static Intent create(Context context, String json) {
        Intent intent = new Intent(context, HouseQuestionActivity.class);
        intent.putExtra("af.data", json);
        return intent;
    }

    @Override
    protected void initIntent(Bundle intent) {
        super.initIntent(intent);
        json = intent.getString("af.data");
        // Gson parses the extra into bean; initHeaderView and initContentView read its title.
        bean = new Gson().fromJson(json, HomeInfoNewResponse.DataDTO.class);
    }

    /**
     * Called by both row types before they open the detail screen.
     */
    public void setLastId(int lastid, int position) {
        this.lastid = lastid;
        lastPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with a recorded id fetches that question again, so praise changes made on
        // the detail screen show in the list.
        if (lastid > 0) {
            loadDetail();
        }
        // Starts or stops the header's rolling, which needs more than one hot item to run.
        if (hotLists != null && headerDelegate != null) {
            int size = hotLists.size();
            headerDelegate.setScroll(size);
        }
    }


    /**
     * Copies is_praise and praiseNumber from the fetched question onto every list item with the
     * same id, stores that item's index in lastPosition, and redraws the row one past it, because
     * the header row sits at index 0.
     */
    public void loadDetail() {
        // A separate QuestionRequest, so the paging request field is left unchanged.
        QuestionRequest request = new QuestionRequest();
        request.id = lastid + "";
        RequestUtils.questionDetail(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<QuestionResponse.QuestionItem>() {
            @Override
            public void onSuccess(QuestionResponse.QuestionItem item) {
                if (item != null) {
                    List<QuestionResponse.QuestionItem> dataList = adapter.getDataList();
                    if (dataList != null) {
                        for (QuestionResponse.QuestionItem bean : dataList) {
                            if (bean.id == item.id) {
                                lastPosition = dataList.indexOf(bean);
                                bean.is_praise = item.is_praise;
                                bean.praiseNumber = item.praiseNumber;
                            }
                        }
                        adapter.setDataList(dataList);
                        adapter.notifyItemChanged(lastPosition + 1);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    public static class QuestionItemDelegate extends AdapterDelegate<QuestionResponse.QuestionItem> {
        HouseQuestionActivity activity;

        public QuestionItemDelegate(HouseQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return QuestionVH.class;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, QuestionResponse.QuestionItem item, int i) {
            QuestionVH vh = (QuestionVH) viewHolder;
            // The index is stored on the row view for the spacing rule of the item decoration.
            viewHolder.itemView.setTag(i);
            vh.setInfo(item, activity, i);
        }

        @Override
        public int getLayout() {
            return R.layout.question_item;
        }
    }

    public static class QuestionVH extends AfViewHolder {
        public QuestionVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The like label sends its clicks to this holder's onClick.
            mTvLike.setOnClickListener(this);

        }

        @BindView(R.id.tv_question)
        TextView mTvQuestion;
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.iv_icon)
        RatioImageView mIvIcon;
        @BindView(R.id.iv_icon_max)
        RatioImageView mIvIconMax;
        @BindView(R.id.tv_times)
        TextView mTvTimes;
        @BindView(R.id.tv_like)
        TextView mTvLike;
        QuestionResponse.QuestionItem info;
        HouseQuestionActivity activity;
        int position;

        @Override
        public void onClick(View view) {
            super.onClick(view);
            if (view == mTvLike) {
                // A praise is sent only once; if the item is already praised, the tap does
                // nothing.
                if (info.is_praise == 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", info.id);
                    RequestUtils.answersPraise(activity, map, new ServerBaseObserver<QuestionResponse>() {
                        @Override
                        public void onSuccess(QuestionResponse response) {
                            // After the server accepts the praise, the local counter and flag are
                            // updated and the label redrawn without reloading the list.
                            info.praiseNumber = info.praiseNumber + 1;
                            info.is_praise = 1;
                            initLike();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                        }
                    });
                    // Analytics event for the helpful tap, tagged with where it was triggered.
                    V3Utils.onEvent(getContext(), "点击有帮助", "", new Pair<String, Object>("触发位置", "列表页"));
                }
            } else {
                // The id and index are recorded first so onResume can refresh this row after the
                // detail screen closes.
                activity.setLastId(info.id, position);
                HouseQuestionDetailActivity.go(getContext(), info.id + "");
                V3Utils.onEvent(getContext(), "点击问答", "", new Pair<String, Object>("触发位置", "列表页"));
            }
        }

        /**
         * The image layout has three cases: an image with an answer title goes into the small
         * mIvIcon, an image without a title goes into the large mIvIconMax, and no image hides
         * both.
         */
        public void setInfo(QuestionResponse.QuestionItem item, HouseQuestionActivity activity, int position) {
            this.position = position;
            this.activity = activity;
            info = item;
            mTvQuestion.setText(item.question);
            mTvTimes.setText(item.online_at);
            int radius = AppUtils.dp2px(getContext(), 5);
            if (StringUtils.isNotBlank(item.answerTitle)) {
                mTvAnswer.setText(item.answerTitle);
                mTvAnswer.setVisibility(View.VISIBLE);
            } else {
                mTvAnswer.setVisibility(View.GONE);
            }
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(radius))
                    .build();
            if (StringUtils.isNotBlank(item.answerImageUrl)) {
                if (StringUtils.isNotBlank(item.answerTitle)) {
                    mIvIconMax.setVisibility(View.GONE);
                    mIvIcon.setVisibility(View.VISIBLE);
                    mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().loadImage(item.answerImageUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(final String s, final View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                            // Holders are recycled, so a bitmap that arrives after the holder was
                            // bound to another item is dropped.
                            if (info != item) {
                                return;
                            }
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
                            roundedBitmapDrawable.setCornerRadius(5);
                            mIvIcon.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } else {
                    mIvIconMax.setVisibility(View.VISIBLE);
                    mIvIconMax.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().loadImage(item.answerImageUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (info != item) {
                                return;
                            }
                            mIvIconMax.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    mIvIcon.setVisibility(View.GONE);
                }

            } else {
                mIvIconMax.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.GONE);
            }

            initLike();
        }

        /**
         * Draws an anti-aliased rounded rectangle on a transparent ARGB_4444 bitmap of the
         * source's size, then draws the source with SRC_IN so only pixels inside the rounded shape
         * remain; round is the corner radius in pixels.
         */
        public Bitmap bimapRound(Bitmap source, float round) {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            RectF rectF = new RectF(rect);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, round, round, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
            return output;
        }

        public void initLike() {
            // A positive count shows the count text, otherwise a plain label; the right-hand icon
            // follows is_praise, with 1 meaning praised.
            if (info.praiseNumber > 0) {
                mTvLike.setText(String.format("%s人觉得有帮助", info.praiseNumber));
            } else {
                mTvLike.setText("有帮助");
            }
            if (info.is_praise == 1) {
                Drawable like = getContext().getResources().getDrawable(R.mipmap.icon_like);
                mTvLike.setCompoundDrawablesWithIntrinsicBounds(null, null, like, null);
            } else {
                Drawable like = getContext().getResources().getDrawable(R.mipmap.icon_like_normal);
                mTvLike.setCompoundDrawablesWithIntrinsicBounds(null, null, like, null);
            }
        }
    }

    public static class HeaderVH extends AfViewHolder {

        public HeaderVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.xc_auto)
        XCycleRollingView mXcAuto;

        @BindView(R.id.ll_auto)
        LinearLayout mLlAuto;

        HouseQuestionActivity activity;

        @Override
        public void onClick(View view) {
            super.onClick(view);
        }

        /**
         * One hot item or none stops the rolling; two or more start it.
         */
        public void setScroll(int size) {
            if (size <= 1) {
                mXcAuto.stop();
            } else {
                mXcAuto.start();
            }
        }

        public void setInfo(List<QuestionHotResponse.QuestionHotItem> lists, HouseQuestionActivity activity) {
            this.activity = activity;
            HashMap<String, String> map = new HashMap<>();
            mLlAuto.setVisibility(View.VISIBLE);
            // A single item keeps the view still; any other size starts rolling.
            if (lists != null && lists.size() == 1) {
                mXcAuto.stop();
            } else {
                mXcAuto.start();
            }
            for (QuestionHotResponse.QuestionHotItem item : lists) {
                // Each hot question becomes its own inflated TextView added to the rolling view;
                // the item is kept in the tag so the shared click handler can read it back.
                TextView textView = (TextView) View.inflate(getContext(), R.layout.house_question_header_item, null);
                textView.setText(item.question);
                textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuestionHotResponse.QuestionHotItem item = (QuestionHotResponse.QuestionHotItem) view.getTag();
                        // Position 0 is passed here; loadDetail works out the real index again
                        // from the matching list item, if there is one.
                        activity.setLastId(item.id, 0);
                        HouseQuestionDetailActivity.go(getContext(), item.id + "");

                        V3Utils.onEvent(getContext(), "点击问答", "", new Pair<String, Object>("触发位置", "热门问答"));
                    }
                }));
                textView.setTag(item);
                mXcAuto.addItemView(textView);
            }
        }
    }

}
