/*
 * Checks shared screens against the backend at server.url(). The web page screen must load its
 * URL, show its title and close from its back view. The image viewer must open at a given index
 * and page, the city picker must set the current city and post one CityEvent, and a refused
 * connection must end in a toast. Private fields are read through ReflectionHelpers. The picture
 * helpers fetch the same image from the backend and poll the pager until the image loader shows
 * it. The last test points the API URL at a closed port and restores it in finally.
 */
package com.dalvodor.m.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.fragment.CityListFragment;
import com.dalvodor.m.general.ServerAPI;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Server.RetrofitManager;
import com.dalvodor.m.view.ImagePagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The web page, the image viewer, picking a city and how a failed request reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest extends AppTestBase {

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        Activity host = host();
        String url = server.url() + "h5/service";
        H5Activity.go(host, url, "服务承诺");
        H5Activity page = next(host);

        // The title view is private and is read by field name, so renaming mTitleTextView breaks
        // this line at run time, not at compile time.
        TextView title = ReflectionHelpers.getField(page, "mTitleTextView");
        assertEquals("服务承诺", title.getText().toString());
        assertTrue(title.isShown());
        assertEquals(url, shadowOf(page.mWebView).getLastLoadedUrl());

        ((View) ReflectionHelpers.getField(page, "mTitleLeftView")).performClick();
        // The left title view acts as back: clicking it finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageViewerOpensAtItsPositionAndPages() throws Exception {
        Activity host = host();
        List<ImagePagerAdapter.IImage> images = new ArrayList<>();
        // Both images get an empty PicType; only their URLs matter to the viewer here.
        images.add(new HouseDetailResponse.Image(server.url() + "img/viewer-first.png", new HouseDetailResponse.PicType()));
        images.add(new HouseDetailResponse.Image(server.url() + "img/viewer-second.png", new HouseDetailResponse.PicType()));
        // Index 1 is the second image, so the counter reads 2/2, counting from one.
        ImageBrowserActivity.go(host, images, 1);
        ImageBrowserActivity viewer = next(host);
        ViewPager pager = viewer.findViewById(R.id.view_pager);

        assertTrue(text(viewer).contains("2/2"));
        // The image view holds a decoded bitmap, not the URL, so the pixels are compared with the
        // same file decoded from the backend.
        assertTrue(showing(pager, picture("img/viewer-second.png")));

        // Passing false skips the scroll animation, so the page changes at once.
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(text(viewer).contains("1/2"));
        assertTrue(showing(pager, picture("img/viewer-first.png")));
    }

    /** Takes what EventBus delivers. */
    public static class CityEvents {
        /**
         * Counts deliveries so the test can require exactly one CityEvent per pick.
         */
        int count;

        @Subscribe
        public void on(CityEvent event) {
            count++;
        }
    }

    @Test
    public void cityViewOpensThePickerAndAPickedCityBecomesCurrent() {
        CityEvents events = new CityEvents();
        // Registered before the picker opens, so the event posted on the pick is counted.
        EventBus.getDefault().register(events);

        HomeActivity home = start(HomeActivity.class, new Intent());
        TextView cityView = home.findViewById(R.id.city_view).findViewById(R.id.tv_city);
        assertEquals("南京", cityView.getText().toString());
        home.findViewById(R.id.city_view).performClick();
        FragmentActivity picker = next(home);
        assertTrue(picker.getFragment() instanceof CityListFragment);
        RecyclerView list = picker.findViewById(R.id.match_recycler_view);
        // The list shows three cities and then a note row; position 1 is the second city, 盐城市.
        assertEquals("南京市\n盐城市\n沭阳\n更多城市敬请期待\n", text(list));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("盐城", DalvodorConfig.getCurrentCity());
        // The saved locate.city keeps the full name with its suffix, while the current city is the
        // short name.
        assertEquals("盐城市", SharedPrefsUtils.getString("locate.city"));
        assertEquals(1, events.count);
        assertTrue(picker.isFinishing());
        assertEquals("盐城", cityView.getText().toString());
    }

    @Test
    public void refusedConnectionReachesTheScreenWithServerExceptionsText() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket frees it again, so connections
        // to that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // RetrofitManager keeps its API in mApiUrl; clearing it lets the next request pick up the
        // URL property set below, and finally puts both back for later tests.
        ServerAPI saved = RetrofitManager.mApiUrl;
        RetrofitManager.mApiUrl = null;
        System.setProperty("dalvodor.mapi.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            Activity host = host();
            HouseDetailActivity.go(host, "101");
            next(host);
            // The refused connection reaches the detail screen as this network-failure toast.
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            RetrofitManager.mApiUrl = saved;
            System.setProperty("dalvodor.mapi.url", server.url());
        }
    }

    /** The stand-in's picture at {@code path}, decoded. */
    private static Bitmap picture(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Whether the page in view comes to show {@code expected} once the image loader is done (5 s at most). */
    private static boolean showing(ViewPager pager, Bitmap expected) throws InterruptedException {
        // Up to 50 rounds of 100 ms, about five seconds, because idle alone may not be enough for
        // the image loader to finish.
        for (int round = 0; round < 50; round++) {
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                Drawable d = ((ImageView) page).getDrawable();
                // A page counts only when its left edge equals the pager's scroll offset, which is
                // the page in view, not a neighbour kept loaded beside it.
                if (page.getLeft() == pager.getScrollX() && d instanceof BitmapDrawable
                        && ((BitmapDrawable) d).getBitmap().sameAs(expected)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
