/*
 * Robolectric tests of the ad SDK that App builds at start: its slot table, and each adapter's
 * load, show and destroy cycle, checked through the SDK ad classes' last, shown and destroyed
 * fields. One Recorder collects every callback. answer runs the main looper and checks that
 * exactly one callback arrived. Each adapter test ends by loading an empty position id to check
 * the error path.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTAdSdk;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.lanlatra.basic.app.App;
import com.lanlatra.repository.bean.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.common.util.AdHandle;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Taken from the App that Robolectric created, so init has already run.
     */
    final CsjAdSdk sdk = App.getInstance().adSdk;
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Recorder recorder = new Recorder();

    /** Records each callback: the loaded ad, the error, "rewarded" or "banner". */
    static class Recorder implements RewardListener, InterstitialListener, BannerListener {
        /**
         * This one list holds every callback. The single onAdLoadFailed serves both
         * FullScreenListener and BannerListener, so every adapter can report to this class.
         */
        final List<Object> calls = new ArrayList<>();

        public void onAdLoaded(FullScreenAd ad) {
            calls.add(ad);
        }

        public void onAdLoadFailed(AdLoadError error) {
            calls.add(error);
        }

        public void onRewarded() {
            calls.add("rewarded");
        }

        public void onAdLoaded() {
            calls.add("banner");
        }

        /** Runs the main looper and gives the one callback it brought. */
        Object answer() {
            // The list must be empty before the looper runs, so a callback that ran during loadAd
            // itself, or one left over from an earlier step, fails the test.
            assertTrue(calls.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, calls.size());
            return calls.remove(0);
        }

        void assertEmptyIdFails() {
            AdLoadError error = (AdLoadError) answer();
            // An empty position id must produce this SDK error code and message, copied unchanged
            // into the AdLoadError.
            assertEquals(TTAdSdk.ERROR_EMPTY_POSITION_ID, error.getCode());
            assertEquals("empty position id", error.getMessage());
        }
    }

    @Test
    public void startRegistersEachSlotWithItsOwnField() {
        assertEquals("5001121", TTAdSdk.getAppId());
        String[] keys = {"index_bookshelf", "read_bottom", "read_page", "read_page2", "splash_page",
                "back_to_front_splash_page", "book_detail", "unlock_read_reward_video",
                "readingPageWatchingVideoUnlockSection", "download_reward_video", "read_end_top",
                "read_end_saw", "listen_reward_video", "watch_video_free_time", "home_page_interstitial_ad"};
        // app_config.json numbers the fields from 947000101 in CsjAdSdk's order.
        for (int i = 0; i < keys.length; i++) {
            // Key i must map to 947000101 + i, so read_page, at index 2, expects 947000103.
            assertEquals(keys[i], String.valueOf(947000101 + i), sdk.getPosId(keys[i]));
        }
        AppConfig.AndroidAdConfig config = sdk.getConfig().getAdConfigs();
        AppConfig.AdInfo readPage = config.getReadPageAd();
        // With readPageAd nulled, a fresh CsjAdSdk's loadAdSlots leaves read_page unregistered,
        // while the other slots still register.
        config.setReadPageAd(null);
        CsjAdSdk other = new CsjAdSdk();
        other.loadAdSlots();
        // The field is put back before the asserts, so a failing assert cannot leave the config
        // changed for later reads.
        config.setReadPageAd(readPage);
        assertNull(other.getPosId("read_page"));
        assertEquals("947000101", other.getPosId("index_bookshelf"));
    }

    /**
     * land-xhdpi gives a landscape screen at density 2. The expected accepted width is 0.7 × 320 =
     * 224.
     */
    @Test
    @Config(qualifiers = "land-xhdpi")
    public void fullScreenAdLoadsShowsAndIsDestroyedByItsHandle() {
        AdHandle handle = sdk.getFullScreenAdapter().loadAd(activity, sdk.getPosId("splash_page"), recorder);
        // last is read right after loadAd and before the looper runs, so it is the ad this load
        // created.
        TTInterstitialAd ad = TTInterstitialAd.last;
        ((FullScreenAd) recorder.answer()).show();
        assertTrue(ad.shown);
        // 70% of the shorter side, 320dp in landscape at any density.
        assertEquals(224, ad.adSlot.getImgAcceptedWidth());
        handle.run();
        assertTrue(ad.destroyed);

        sdk.getFullScreenAdapter().loadAd(activity, "", recorder);
        recorder.assertEmptyIdFails();
    }

    @Test
    public void rewardAdLoadsAndRewardsWhenShown() {
        // The lazy adapter is built once, so repeated calls return the same instance.
        assertSame(sdk.getRewardAdapter(), sdk.getRewardAdapter());
        AdHandle handle = sdk.getRewardAdapter().createAd(sdk.getPosId("unlock_read_reward_video"), 0, activity, recorder);
        ((FullScreenAd) recorder.answer()).show();
        // The reward is read straight from calls without running the looper, so onRewarded arrives
        // during show itself.
        assertEquals("rewarded", recorder.calls.remove(0));
        handle.run();
        assertTrue(TTRewardAd.last.destroyed);

        // A null context takes the App fallback and still reports the empty-id error.
        sdk.getRewardAdapter().loadAd("", 0, null, recorder);
        recorder.assertEmptyIdFails();
    }

    @Test
    public void interstitialAdLoadsThroughItsSlot() {
        AdHandle handle = sdk.getInterstitialAdapter().loadAd(activity, sdk.getPosId("home_page_interstitial_ad"), false, recorder);
        ((FullScreenAd) recorder.answer()).show();
        assertTrue(TTInterstitialAd.last.shown);
        handle.run();
        assertTrue(TTInterstitialAd.last.destroyed);

        sdk.getInterstitialAdapter().loadAd(activity, "", true, recorder);
        recorder.assertEmptyIdFails();
    }

    @Test
    public void bannerViewLandsInTheContainer() {
        FrameLayout container = new FrameLayout(activity);
        AdHandle handle = sdk.getBannerAdapter().loadAd(sdk.getPosId("book_detail"), container, recorder);
        assertEquals("banner", recorder.answer());
        // Once success is reported, the banner view must be the container's first child.
        assertSame(TTBannerViewAd.last.getBannerView(), container.getChildAt(0));
        handle.run();
        assertTrue(TTBannerViewAd.last.destroyed);

        sdk.getBannerAdapter().loadAd("", container, recorder);
        recorder.assertEmptyIdFails();
    }

    @Test
    public void defaultAdaptersGiveNullAndNeverCallBack() {
        // Only the abstract methods are overridden, so the reward, interstitial and banner
        // adapters are the defaults. The null full-screen factory is never reached, because
        // fullScreenAdapter is never read.
        BaseSdk noAds = new BaseSdk() {
            public void loadAdSlots() {
            }

            public void initSdk() {
            }

            public BaseFullScreenAdapter createFullScreenAdapter() {
                return null;
            }
        };
        FrameLayout container = new FrameLayout(activity);
        assertNull(noAds.getRewardAdapter().createAd("1", 0, activity, recorder));
        noAds.getRewardAdapter().loadAd("1", 0, activity, recorder);
        assertNull(noAds.getInterstitialAdapter().loadAd(activity, "1", false, recorder));
        assertNull(noAds.getBannerAdapter().loadAd("1", container, recorder));
        // Running the looper shows that the defaults post no later callback either.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.isEmpty());
        assertEquals(0, container.getChildCount());
    }
}
