/*
 * Tests the image folder grid, the image list grid and the pager viewer against rows served by
 * MediaStoreRows, a provider registered under the media authority whose static row list each test
 * fills. row writes a real PNG into the cache directory and adds a row holding its index, the
 * bucket name's hash, the name and the file path, so the screens read both the query and the
 * files. AppState's static folder click count and current position carry state between screens and
 * are reset before each test. The viewer reads Image_List_Activity's static image list, so a list
 * screen is opened before it.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    File dir;

    @Before
    public void setUp() {
        MediaStoreRows.rows.clear();
        AppState.folderClickCount = 0;
        AppState.currentPosition = 0;
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The provider is registered after the rows are cleared, so queries see only this test's
        // rows.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    // Adds a row of the bucket; a picture of w x h is written unless w is 0 (the file is gone).
    void row(String bucket, String name, int w, int h) throws Exception {
        File f = new File(dir, bucket + "/" + name);
        f.getParentFile().mkdirs();
        // A zero width writes no file, leaving a row whose path points at nothing.
        if (w > 0) try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The id is the row count, so ids run 0, 1, 2; the bucket id is the name's hash, so rows
        // of one bucket share an id.
        MediaStoreRows.rows.add(new Object[]{MediaStoreRows.rows.size(), bucket.hashCode(), bucket, f.getPath()});
    }

    static Bitmap picture(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void folderGridOpensFolderAndMirroring() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row("Camera", "a.png", 400, 300);
        row("Screens", "s.png", 120, 160);
        row("Camera", "b.png", 40, 40);
        row("Camera", "c.png", 40, 40);
        Image_Folder_Activity a = Robolectric.buildActivity(Image_Folder_Activity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvAlbum);
        // Four rows in two buckets give two cells, Camera first because its first row comes first.
        assertEquals(2, grid.getChildCount());
        View camera = grid.getChildAt(0), screens = grid.getChildAt(1);
        assertEquals("Camera 3", text(camera, R.id.txtFolderName) + " " + text(camera, R.id.txtFolderCount));
        assertEquals("Screens 1", text(screens, R.id.txtFolderName) + " " + text(screens, R.id.txtFolderCount));
        // Covers are the first pictures, halved while both sides stay at least 100 px.
        assertEquals(200, picture(camera.findViewById(R.id.imgFolderCover)).getWidth());
        assertEquals(120, picture(screens.findViewById(R.id.imgFolderCover)).getWidth());

        grid.performItemClick(screens, 1, 1);
        // Each folder tap adds one to the shared folder click count.
        assertEquals(1, AppState.folderClickCount);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Image_List_Activity.class.getName(), next.getComponent().getClassName());
        // The folder's name travels to the list screen in the name extra.
        assertEquals("Screens", next.getStringExtra("name"));

        a.findViewById(R.id.lin_screen).performClick();
        assertEquals(Mirroring_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void folderGridWithoutPermissionAsksForItAndFillsOnGrant() throws Exception {
        row("Camera", "a.png", 40, 40);
        ActivityController<Image_Folder_Activity> c = Robolectric.buildActivity(Image_Folder_Activity.class).setup();
        Image_Folder_Activity a = c.get();
        // Request code 1 is the code grant() answers with below.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, ((GridView) a.findViewById(R.id.gvAlbum)).getChildCount());
        grant(a);
        // The same activity fills its grid once the grant arrives, without being rebuilt.
        assertEquals(1, ((GridView) c.get().findViewById(R.id.gvAlbum)).getChildCount());
    }

    // The user allows reading storage in the dialog that activity a asked for.
    static void grant(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED, and request code 1 matches the request.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        // Idling runs any reload the screen posted after the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Image_List_Activity openList(String name) {
        return Robolectric.buildActivity(Image_List_Activity.class, new Intent().putExtra("name", name)).setup().get();
    }

    @Test
    public void imageGridShowsExistingFilesAndOpensViewer() throws Exception {
        row("Camera", "a.png", 40, 40);
        row("Camera", "gone.png", 0, 0);
        row("Screens", "s.png", 40, 40);
        row("Camera", "c.png", 30, 50);
        Image_List_Activity a = openList("Camera");
        GridView grid = a.findViewById(R.id.gvFolderImages);
        // Camera has three rows, but gone.png has no file, so only two cells are shown and the
        // second is c.png, 30 px wide.
        assertEquals(2, grid.getChildCount());
        assertEquals(30, picture(grid.getChildAt(1)).getWidth());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The tapped position is stored as the viewer's starting page.
        assertEquals(1, AppState.currentPosition);
        assertEquals(Image_View_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewerOpensOnCurrentPositionAndTracksPages() throws Exception {
        row("Camera", "a.png", 40, 40);
        row("Camera", "c.png", 30, 50);
        // Opening the list fills the static image list that the viewer reads.
        openList("Camera");
        AppState.currentPosition = 1;
        Activity a = Robolectric.buildActivity(Image_View_Activity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        // The pager keeps neighbouring pages as children too; the one on screen is the child whose
        // left edge equals the scroll position.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        assertEquals(30, picture(shown).getWidth());

        pager.setCurrentItem(0);
        // Changing page writes the new position back to AppState.
        assertEquals(0, AppState.currentPosition);
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Rebuilt by the system in a new process, where the list screen's list is gone.
        Image_List_Activity.images = null;
        a = Robolectric.buildActivity(Image_View_Activity.class).setup().get();
        // With the list gone, the viewer shows an empty pager.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
