/*
 * Tests the video folder grid, the per-folder video grid and the time formatter against rows
 * served by `MediaStoreRows`. `row` adds one provider row per file under a temporary folder, and
 * can leave the file unwritten to check that missing files are dropped. Clicks are then checked
 * through the activities they start and the static `CurrentVideo.position` they set.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CurrentVideo;

@RunWith(RobolectricTestRunner.class)
public class VideosBrowseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Adds a row for dir/bucket/file, writing the file unless it is to be missing. */
    static String row(TemporaryFolder tmp, String bucket, String file, boolean write) throws Exception {
        File f = new File(tmp.getRoot(), bucket + "/" + file);
        f.getParentFile().mkdirs();
        if (write) f.createNewFile();
        // Ids count up from 1 as rows are added; bucket_id is "id" plus the bucket name.
        MediaStoreRows.rows.add(new Object[]{MediaStoreRows.rows.size() + 1, "id" + bucket, bucket, f.getPath()});
        return f.getPath();
    }

    @Before
    public void setUp() {
        // Provider rows and the current video position are static, so both are reset before each
        // test.
        MediaStoreRows.rows.clear();
        CurrentVideo.position = 0;
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersGroupBucketsAndOpen() throws Exception {
        // Three Camera rows and one Movies row should produce two cells: Camera with 3 and Movies
        // with 1, Camera first.
        row(tmp, "Camera", "a.mp4", true);
        row(tmp, "Movies", "m.mp4", true);
        row(tmp, "Camera", "b.mp4", true);
        row(tmp, "Camera", "c.mp4", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Video_Folder_Activity a = Robolectric.buildActivity(Video_Folder_Activity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvAlbum);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Camera", text(cell, R.id.txtVideoFolderName));
        assertEquals("3", text(cell, R.id.txtVideoFolderCount));
        cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Movies", text(cell, R.id.txtVideoFolderName));
        assertEquals("1", text(cell, R.id.txtVideoFolderCount));
        assertEquals(2, grid.getCount());

        ShadowActivity sa = shadowOf(a);
        // Position 1 is Movies, so the folder name passed in "name" must be "Movies".
        grid.performItemClick(null, 1, 1);
        Intent next = sa.getNextStartedActivity();
        assertEquals(Video_list_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", next.getStringExtra("name"));
        a.findViewById(R.id.lin_screen).performClick();
        assertEquals(Mirroring_Activity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        // Back goes to MainActivity and finishes this activity.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void foldersAskForStorageWithoutPermissionAndFillOnGrant() throws Exception {
        row(tmp, "Camera", "a.mp4", true);
        ActivityController<Video_Folder_Activity> c = Robolectric.buildActivity(Video_Folder_Activity.class).setup();
        ShadowActivity.PermissionsRequest req = shadowOf(c.get()).getLastRequestedPermission();
        // Without the storage permission, the request uses code 1 and no adapter is set until it
        // is granted.
        assertEquals(1, req.requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", req.requestedPermissions[0]);
        assertEquals(null, ((GridView) c.get().findViewById(R.id.gvAlbum)).getAdapter());
        ImagesTest.grant(c.get());
        assertEquals(1, ((GridView) c.get().findViewById(R.id.gvAlbum)).getCount());
    }

    @Test
    public void gridShowsExistingVideosAndOpensPlayer() throws Exception {
        row(tmp, "Camera", "a.mp4", true);
        // This file is never written, so its row is left out. Movies falls outside the "Camera"
        // filter, which leaves a.mp4 and b.mp4.
        row(tmp, "Camera", "gone.mp4", false);
        row(tmp, "Movies", "m.mp4", true);
        String b = row(tmp, "Camera", "b.mp4", true);
        Intent in = new Intent().putExtra("name", "Camera");
        Video_list_Activity a = Robolectric.buildActivity(Video_list_Activity.class, in).setup().get();
        GridView grid = a.findViewById(R.id.gvFolderVideos);
        assertEquals(2, grid.getCount());
        assertEquals("b.mp4", text(grid.getAdapter().getView(1, null, grid), R.id.txtVideoName));
        assertEquals(b, Video_list_Activity.videoFolders.get(1).path);

        grid.performItemClick(null, 1, 1);
        // Clicking position 1 stores it in `CurrentVideo.position` and passes it as the String
        // "1", not as an int.
        assertEquals(1, CurrentVideo.position);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("position"));
    }

    @Test
    public void formatTimePadsMinutesOnlyWithPrefixAndDoesNotCapThem() {
        // 125000 ms gives 2 min 5 s, and 125999 truncates to the same. 3725000 ms gives 62:05,
        // with no hour part. Minutes are zero-padded only when the flag is true.
        assertEquals("02:05", PlayVideoActivity.formatTime(125000, true));
        assertEquals("2:05", PlayVideoActivity.formatTime(125999, false));
        assertEquals("62:05", PlayVideoActivity.formatTime(3725000, true));
        assertEquals("00:00", PlayVideoActivity.formatTime(0, true));
    }
}
