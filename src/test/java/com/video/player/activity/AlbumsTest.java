/*
 * Robolectric tests of the album screens over MediaProvider, seeded with two Camera videos and one
 * Movies video at datetaken 1 to 3. They check that MainActivity lists each bucket once, newest
 * first, and opens the tapped one; that a refused permission leaves no adapter; that
 * SubAlbumActivity lists, times and opens its videos and routes its toolbar menu; and that an
 * empty bucket shows nothing.
 */
package com.video.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.customcontrol.CustomTypefaceSpan;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import stubs.MediaProvider;
import stubs.Start;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Before
    public void media() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.add("/v/Camera/old.mp4", "Camera", 1);
        MediaProvider.add("/v/Movies/b.mp4", "Movies", 2);
        MediaProvider.add("/v/Camera/new.mp4", "Camera", 3);
        // With Runnable::run as executor, AsyncTask background work runs on the calling thread, so
        // only its posted results wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SubAlbumActivity album(String bucket) {
        SubAlbumActivity activity = Robolectric.buildActivity(SubAlbumActivity.class,
                new Intent().putExtra("bucketname", bucket)).setup().get();
        // Idling the main looper runs results posted back from loading, such as the adapter being
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String row(RecyclerView list, int index, int id) {
        // getChildAt counts laid-out rows, which match adapter positions here because these short
        // lists fit without scrolling.
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void theStartListsAlbumsNewestFirstAndOpensOne() {
        MainActivity activity = Start.launch(PackageManager.PERMISSION_GRANTED);
        RecyclerView albums = activity.findViewById(R.id.recycler_view_list);
        // Three videos make two albums: both Camera videos collapse into one, placed first because
        // its newest video (datetaken 3) is the newest overall.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Camera", row(albums, 0, R.id.name));
        assertEquals("Movies", row(albums, 1, R.id.name));
        albums.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Robolectric records rather than launches the intent, so its bucket name is fed into a
        // new SubAlbumActivity; Movies holds only b.mp4.
        assertEquals("b.mp4", row(album(open.getStringExtra("bucketname")).recyclerViewVideoList, 0, R.id.name));
    }

    @Test
    public void refusedLeavesTheStartEmpty() {
        // When denied, no adapter is set at all, so getAdapter is null rather than an empty list.
        assertNull(((RecyclerView) Start.launch(PackageManager.PERMISSION_DENIED).findViewById(R.id.recycler_view_list)).getAdapter());
    }

    @Test
    public void anAlbumListsItsVideosRefreshesAndOpensThem() {
        // new.mp4 lasts 65000 ms, shown below as 01:05, while reading old.mp4 throws, shown as
        // ?:??.
        ShadowMediaMetadataRetriever.addMetadata("/v/Camera/new.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/v/Camera/old.mp4"), new IllegalArgumentException());
        SubAlbumActivity activity = album("Camera");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("EXO Player", toolbar.getTitle().toString());
        assertEquals(1, ((Spanned) toolbar.getTitle()).getSpans(0, 1, CustomTypefaceSpan.class).length);
        // The loading dialog is already closed, so loading finished within album().
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Refresh reloads the list; the counts below show it adds no duplicate rows.
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.recyclerViewVideoList;
        assertEquals(2, list.getAdapter().getItemCount());
        // new.mp4 (datetaken 3) comes before old.mp4 (datetaken 1).
        assertEquals("new.mp4", row(list, 0, R.id.name));
        assertEquals("01:05", row(list, 0, R.id.duration));
        assertEquals("old.mp4", row(list, 1, R.id.name));
        assertEquals("?:??", row(list, 1, R.id.duration));

        list.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets every path of the album in list order, plus the tapped index.
        assertEquals(Arrays.asList("/v/Camera/new.mp4", "/v/Camera/old.mp4"), play.getSerializableExtra("files"));
        assertEquals(1, play.getIntExtra("position", 0));

        toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAlbumShowsNothingAndUnbindsOnce() {
        SubAlbumActivity activity = album("None");
        assertNull(activity.recyclerViewVideoList.getAdapter());
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        // ButterKnife's Unbinder throws IllegalStateException when unbound a second time.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
