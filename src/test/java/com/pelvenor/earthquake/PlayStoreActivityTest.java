/*
 * Robolectric tests open PlayStoreActivity through MainActivity's about action, using the very
 * intent MainActivity started. They check the two-column catalogue of 36 products and the first
 * card's name, comment and image. They also check where a tap sends the user: to the link pinned
 * to the Play Store app, or, when only a browser can open it, to the bare link.
 */
package com.pelvenor.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreActivityTest {
    /**
     * This is the store link of the first product, and both tap cases must open exactly this URI.
     */
    private static final String FIRST_LINK = "https://play.google.com/store/apps/details?id=com.pelvenor.taxipicker";

    private PlayStoreActivity openFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.clickAboutMe(null);
        // clickAboutMe must start PlayStoreActivity. Its intent then builds the activity, as
        // Android would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayStoreActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayStoreActivity.class, intent).setup().get();
    }

    @Test
    public void catalogueGridShowsProductsAndOpensTheTappedOneInTheStore() {
        PlayStoreActivity activity = openFromMainScreen();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(36, grid.getAdapter().getItemCount());

        // Position 0 is laid out after setup, so its holder exists, whereas a position off screen
        // would give null.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("카카오택시 고속화", ((TextView) first.itemView.findViewById(R.id.productName)).getText().toString());
        assertEquals("카카오 택시의 알림을 핸드폰에 빠르게 수신하도록 도와주는 앱니다.",
                ((TextView) first.itemView.findViewById(R.id.productComment)).getText().toString());
        ImageView image = first.itemView.findViewById(R.id.productImage);
        // getCreatedFromResId reports which drawable resource the image was loaded from.
        assertEquals(R.drawable.p1, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The tap shows a toast naming the app and opens the link pinned to the package
        // com.android.vending.
        first.itemView.performClick();
        assertEquals("선택된 앱 : 카카오택시 고속화", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(FIRST_LINK), store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void withoutTheStoreAppTheLinkOpensInAnyViewer() {
        PlayStoreActivity activity = openFromMainScreen();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(FIRST_LINK)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws. Only the bare
        // view link is resolvable, so the pinned store intent cannot start and the activity must
        // fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(FIRST_LINK), viewer.getData());
        // No package is set, so any app that views the link may open it.
        assertNull(viewer.getPackage());
    }
}
