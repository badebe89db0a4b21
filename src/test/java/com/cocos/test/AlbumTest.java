/*
 * Drives the album helper through AppActivity under Robolectric and checks three things. Opening
 * the album asks for three permissions, and granting them launches a pick intent. A picked,
 * EXIF-rotated JPEG reaches script upright as a base64 data URL. Other results send nothing.
 * Script output is read back from the log through AppActivityTest.script().
 */
package com.cocos.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.xo.libs.AlbumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void pickedPictureReachesScriptUpright() throws Exception {
        // start() runs onCreate, which registers the activity with XO before the album is opened.
        Activity activity = AppActivityTest.start();
        ShadowActivity shadow = shadowOf(activity);
        AlbumUtils.openSysAlbum();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(10002, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // Granting the permissions on the shadow application lets the platform answer them as
        // granted. The result is then delivered through the activity, which forwards it to
        // AlbumUtils. A value of 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(10002, PERMISSIONS, new int[]{0, 0, 0});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File file = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x2 JPEG tagged ROTATE_90 should come out 2 wide and 4 high once it is turned
            // upright.
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri uri = Uri.parse("content://gallery/images/1");
        // A query on this URI returns a cursor whose DATA column holds the file's path.
        shadowOf(activity.getContentResolver()).setCursor(uri, dataCursor(file.getPath()));
        // receiveResult matches the pick intent to its request code and calls onActivityResult
        // with the URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        List<String> lines = AppActivityTest.script();
        String prefix = "window.xo.albumUtils.choosedImage('data:image/jpeg;base64,";
        String last = lines.get(lines.size() - 1);
        assertTrue(last.startsWith(prefix) && last.endsWith("')"));
        // Cut the prefix and the trailing two characters "')" to leave only the base64 text.
        byte[] jpeg = Base64.decode(last.substring(prefix.length(), last.length() - 2), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The swapped size, 4x2 in and 2x4 out, shows the EXIF rotation was applied.
        assertEquals(2, sent.getWidth());
        assertEquals(4, sent.getHeight());
    }

    @Test
    public void reasonShownIsTheAlbumMessage() {
        Activity activity = AppActivityTest.start();
        // Only the camera permission is marked as needing a reason, and that is enough to show the
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        AlbumUtils.openSysAlbum();
        // Idling runs pending main-thread work, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.album_permission_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void otherResultsSendNothing() {
        Activity activity = AppActivityTest.start();
        // The count taken here includes the ad-id line sent on startup. The final check needs this
        // count to stay the same.
        int before = AppActivityTest.script().size();
        // There are three cases: request code 10002 with an empty intent, code 10001 with null
        // data, and code 10001 with a URI whose file cannot be decoded.
        AlbumUtils.onActivityResult(10002, Activity.RESULT_OK, new Intent());
        AlbumUtils.onActivityResult(10001, Activity.RESULT_OK, null);
        // Robolectric's decoder then gives null for unreadable data instead of a fake bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Uri unreadable = Uri.parse("content://gallery/images/2");
        shadowOf(activity.getContentResolver()).setCursor(unreadable, dataCursor(null));
        AlbumUtils.onActivityResult(10001, Activity.RESULT_OK, new Intent().setData(unreadable));
        assertEquals(before, AppActivityTest.script().size());
    }

    /**
     * The fake cursor has one row. Its DATA column is index 0 and any other name gives -1.
     * getString returns the path for every column, and moveToFirst succeeds even when the path is
     * null.
     */
    private static BaseCursor dataCursor(String path) {
        return new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String name) { return name.equals(MediaStore.Images.Media.DATA) ? 0 : -1; }
            @Override public String getString(int column) { return path; }
            @Override public void close() {}
        };
    }
}
