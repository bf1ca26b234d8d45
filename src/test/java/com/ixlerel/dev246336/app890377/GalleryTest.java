/*
 * Robolectric tests of the photo gallery and the parts it uses: thumbnails decoded in the
 * background and cached, with a guard for recycled views. They also cover the tap that opens the
 * detail screen and its Glide-loaded photo, the four InterstitialHelperBase states, and
 * AspectRatioImageView's measuring modes. Thumbnail tests wait by sleeping and idling the main
 * looper, because decodes finish on another thread and post their results to the main looper.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The asset path of the first photo, which is also the key ImageLoaderHelper caches it under.
     */
    private static final String PHOTO_1 = "Photogallery_1598428263_d4fef451e4/gallery_0/photo1.jpg";

    /**
     * Idles the main looper until the view has a drawable, while other threads decode.
     */
    static void waitForDrawable(ImageView view) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; on timeout it returns quietly and the
        // caller's assert reports the failure.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            // Runs the onLoaded calls that the decode thread posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ImageView thumbnailAt(RecyclerView recycler, int position) {
        // Each gallery item holds its ImageView under R.id.thumbnail.
        return (ImageView) recycler.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void showsThumbnailsDecodedInTheBackgroundAndCached() throws Exception {
        // The loader is an app-wide singleton: start this test with an empty cache.
        Field instance = ImageLoaderHelper.class.getDeclaredField("instance");
        // Reflection clears the private static field, so a cache filled by an earlier test cannot
        // answer.
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        ImageView rebound = new ImageView(context);
        // 80 px wide params make the request decode for a size of 80.
        rebound.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        rebound.setTag(PHOTO_1);
        // Nothing is cached yet, so the call returns null and queues the first decode of PHOTO_1.
        assertNull(ImageLoaderHelper.getInstance(context).loadBitmap(PHOTO_1, new ThumbnailRequest(rebound, PHOTO_1)));
        // Bound to another photo before the first one is decoded: it must not get the first.
        rebound.setTag("another");

        Photogallery_1598428263_d4fef451e4 gallery =
                Robolectric.buildActivity(Photogallery_1598428263_d4fef451e4.class).setup().get();
        RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
        // The gallery uses DetachingRecyclerView for its list.
        assertTrue(recycler instanceof DetachingRecyclerView);
        // The gallery grid uses the spacing decoration.
        assertTrue(recycler.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // As on the dashboard, the content-ad container is gone.
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
        // 320x470 px: a third of the shorter side is 106, 3 columns would leave a gap, so 4 of 80.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Three photos, all of them on screen.
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = thumbnailAt(recycler, i);
            // The gallery puts the 80 px column width into the thumbnail's params, and that width
            // sets the decode size.
            assertEquals(80, thumbnail.getLayoutParams().width);
            waitForDrawable(thumbnail);
            // 480x800 sampled by 4 is the smallest that keeps both sides at least 80.
            assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
        // The decode for the rebound view was queued first and has been delivered, but its tag no
        // longer matches, so onLoaded left it empty.
        assertNull(rebound.getDrawable());
        // A second bind of the same path gets the cached drawable at once.
        ImageView first = thumbnailAt(recycler, 0);
        // assertSame: the exact cached drawable object, not the result of a new decode.
        assertSame(first.getDrawable(), ImageLoaderHelper.getInstance(context)
                .loadBitmap(PHOTO_1, new ThumbnailRequest(new ImageView(context), PHOTO_1)));
    }

    /**
     * Native graphics mode decodes real pixels, which the colour check below reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOpensTheDetailScreenWithThatPhoto() throws Exception {
        Photogallery_1598428263_d4fef451e4 gallery =
                Robolectric.buildActivity(Photogallery_1598428263_d4fef451e4.class).setup().get();
        RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
        // Taps the second item, position 1.
        recycler.getChildAt(1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1598428263_d4fef451e4_Content.class.getName(), intent.getComponent().getClassName());
        // The position travels as the index_position extra that IndexHelper reads.
        assertEquals(1, intent.getIntExtra("index_position", -1));

        Photogallery_1598428263_d4fef451e4_Content detail =
                Robolectric.buildActivity(Photogallery_1598428263_d4fef451e4_Content.class, intent).setup().get();
        ImageView photo = (ImageView) detail.findViewById(R.id.photo);
        assertTrue(photo instanceof AspectRatioImageView);
        // The photo's parent is the layout that TextureLimits describes as reading the texture
        // limits.
        assertTrue(photo.getParent() instanceof MaxTextureSizeLinearLayout);
        waitForDrawable(photo);
        // Glide delivers the loaded bitmap in its own drawable type.
        Bitmap bitmap = ((GlideBitmapDrawable) photo.getDrawable()).getBitmap();
        // GlideConfiguration asks for ARGB_8888, where Glide would decode a JPEG as RGB_565.
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        // The second photo is the green one.
        int pixel = bitmap.getPixel(0, 0);
        // Green must clearly dominate: more than twice the red and twice the blue.
        assertTrue(Color.green(pixel) > 2 * Color.red(pixel) && Color.green(pixel) > 2 * Color.blue(pixel));
        // Detail screens show Up.
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(detail.isFinishing());
    }

    /**
     * Counts the runs of the action; the ad is available unless said otherwise.
     */
    private static class Helper extends InterstitialHelperBase {
        /**
         * The InterstitialStates value that getState returns.
         */
        final int state;
        /**
         * Setting this to false makes canShow, isLoaded and isAvailable all return false.
         */
        boolean available = true;

        Helper(int state) {
            this.state = state;
        }

        @Override
        protected boolean canShow(android.app.Activity activity) {
            return available;
        }

        @Override
        protected boolean isLoaded() {
            return available;
        }

        @Override
        protected int getState() {
            return state;
        }

        @Override
        protected boolean isBlocked() {
            return false;
        }

        @Override
        protected boolean isAvailable() {
            return available;
        }

        @Override
        protected void load() {
        }
    }

    @Test
    public void showRunsTheActionOnceWhenItsStateSays() {
        // An array, so the anonymous Runnable can change the count.
        final int[] runs = {0};
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        Helper before = new Helper(InterstitialStates.RUN_BEFORE_SHOW);
        // true means the ad showed; the action ran as it showed, and the later pause and dismissal
        // do not run it again.
        assertTrue(before.show(action));
        before.onPaused();
        before.onDismissed();
        assertEquals(1, runs[0]);

        // Runs within show, once the ad has shown.
        new Helper(InterstitialStates.RUN_AFTER_SHOW).show(action);
        assertEquals(2, runs[0]);

        Helper onPause = new Helper(InterstitialStates.RUN_ON_PAUSE);
        onPause.show(action);
        // In this state a dismissal alone does not run the action.
        onPause.onDismissed();
        assertEquals(2, runs[0]);
        onPause.onPaused();
        // Only the first pause runs it; the second adds nothing.
        onPause.onPaused();
        assertEquals(3, runs[0]);

        Helper onDismiss = new Helper(InterstitialStates.RUN_ON_PAUSE_OR_DISMISS);
        onDismiss.show(action);
        assertEquals(3, runs[0]);
        // The dismissal runs it, and the pause after does not run it again.
        onDismiss.onDismissed();
        onDismiss.onPaused();
        assertEquals(4, runs[0]);

        // With no ad the action runs at once, whatever the state.
        Helper noAd = new Helper(InterstitialStates.RUN_ON_PAUSE);
        noAd.available = false;
        // false: no ad was shown, and the action ran inside show.
        assertFalse(noAd.show(action));
        assertEquals(5, runs[0]);
    }

    private static AspectRatioImageView measured(String mode, String widthRatio, int drawableWidth, int drawableHeight,
                                                 int widthSpec, int heightSpec) {
        Context context = RuntimeEnvironment.getApplication();
        // Built from attributes: the mode, the widthRatio, and ratioTarget, which names the
        // ancestor whose size caps the view.
        AspectRatioImageView view = new AspectRatioImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatioMode, mode)
                .addAttribute(R.attr.widthRatio, widthRatio)
                .addAttribute(R.attr.ratioTarget, "@id/share")
                .build());
        // A ShapeDrawable gives a chosen intrinsic size without any bitmap.
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(drawableWidth);
        drawable.setIntrinsicHeight(drawableHeight);
        view.setImageDrawable(drawable);
        FrameLayout ancestor = new FrameLayout(context);
        ancestor.setId(R.id.share);
        // widthRatio is taken of these 1000 px params.
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(1000, 1000));
        ancestor.addView(view);
        // Measured without any layout pass, so only these specs, the drawable and the ancestor's
        // params count.
        view.measure(widthSpec, heightSpec);
        return view;
    }

    @Test
    public void aspectRatioModesAndAncestorCap() {
        // UNSPECIFIED is what a vertical list gives its children for height.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        // Both: a 200x100 drawable fits a 400x400 box as 400x200.
        AspectRatioImageView fit = measured("3", "1.0", 200, 100, exactly400, exactly400);
        assertEquals(400, fit.getMeasuredWidth());
        assertEquals(200, fit.getMeasuredHeight());
        // Both, as in a vertical list: the unspecified height sets no limit, so the width fits it.
        AspectRatioImageView inList = measured("3", "1.0", 200, 100, exactly400, unspecified);
        assertEquals(400, inList.getMeasuredWidth());
        assertEquals(200, inList.getMeasuredHeight());
        // Height from width: 300 wide with a 400x300 drawable is 225 high.
        assertEquals(225, measured("1", "1.0", 400, 300, exactly300, unspecified).getMeasuredHeight());
        // Width from height: 300 high with a 400x300 drawable is 400 wide.
        assertEquals(400, measured("2", "1.0", 400, 300, unspecified, exactly300).getMeasuredWidth());
        // Half of the 1000 px ancestor caps the width the height follows: 500 wide gives 375.
        int exactly1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // 0.5 × 1000 = 500 caps the 1000 px spec, and 500 × 300 / 400 = 375.
        assertEquals(375, measured("1", "0.5", 400, 300, exactly1000, unspecified).getMeasuredHeight());
        // No mode: measured as a plain ImageView.
        assertEquals(300, measured("0", "1.0", 400, 300, exactly300, exactly300).getMeasuredHeight());
    }
}
