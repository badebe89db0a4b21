/*
 * Lets the game pick a photo from the device gallery and get it back on the script side as a
 * base64 JPEG data URL. openSysAlbum either starts the picker or asks for camera and storage
 * permissions. The host activity must forward its onActivityResult and onRequestPermissionsResult
 * calls here. A granted request reopens the picker. A picked image is then read from its file
 * path, turned upright from its EXIF orientation, compressed and handed to
 * window.xo.albumUtils.choosedImage.
 */
package com.xo.libs;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.cocos.test.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AlbumUtils {
    /**
     * hasPermissions is true only when all three are granted, so one missing permission leads to a
     * request for the whole set.
     */
    private static final String[] albumPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * EasyPermissions calls this once every permission asked for under request code 10002 is
     * granted. It calls it on the instance given in onRequestPermissionsResult, so the picker
     * opens again without another tap.
     */
    @AfterPermissionGranted(10002)
    private void afterPermissionGranted() {
        openSysAlbum();
    }

    public static void openSysAlbum() {
        if (EasyPermissions.hasPermissions(XO.getInstance().getActivity(), albumPermissions)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The request code 10001 is the one onActivityResult checks for; a result under any
            // other code is dropped there.
            XO.getInstance().getActivity().startActivityForResult(intent, 10001);
        } else {
            //Do not have permissions, request them now
            EasyPermissions.requestPermissions(XO.getInstance().getActivity()
                    , XO.getInstance().getActivity().getString(R.string.album_permission_message), 10002, albumPermissions);
        }
    }


    /**
     * Ignores every request code other than 10001, a null result intent, and a picked image that
     * can't be found or read.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (10001 == requestCode) {
            if (data != null) {
                Uri originalUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = XO.getInstance().getActivity().getContentResolver().query(originalUri, proj, null, null, null);
                if (cursor == null) {
                    return;
                }
                // Takes the file path from the DATA column, because the decoding below reads a
                // file path rather than the content URI. An empty cursor gives no path.
                String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(proj[0])) : null;
                cursor.close();
                Bitmap originalImage = BitmapFactory.decodeFile(path);
                // A missing path or an unreadable file decodes to null.
                if (originalImage == null) {
                    return;
                }
                // The angle comes from the file's EXIF data, because BitmapFactory decodes pixels
                // without applying that orientation.
                int photoDegree = readPictureDegree(path);//获取相片拍摄角度
                // The original bitmap may be recycled inside rotateBitmap, so only the returned
                // bitmap is used after this point.
                Bitmap bitmap = rotateBitmap(photoDegree, originalImage);
                // The prefix makes the text a complete data URL that the script can use directly
                // as an image source.
                final String base64 = "data:image/jpeg;base64," + bitmapToBase64(bitmap);
                // The whole data URL goes inside single quotes as the only argument of the script
                // call, sent as script text through XO.
                XO.getInstance().callNativeFunction("window.xo.albumUtils.choosedImage('" + base64 + "')");
            }
        }
    }

    //读取照片旋转角度
    private static int readPictureDegree(String path) {
        // Starts at 0, so a normal, flipped or missing orientation tag, or an unreadable file,
        // gives no rotation.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; for example ORIENTATION_ROTATE_270
            // gives 270.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            Log.e("exception msg", Log.getStackTraceString(e));
        }
        return degree;
    }

    //旋转图片
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // postRotate turns about the origin, and createBitmap then moves the result back into
        // positive coordinates. A 4000x3000 photo turned 90 degrees therefore comes out 3000x4000.
        matrix.postRotate(angle);
        // create a new bitmap from the original using the matrix to transform the result
        Bitmap rotatedBitmap = null;
        try {
            // Filtering is on so the rotated pixels are smoothed. If memory runs out, the
            // OutOfMemoryError is swallowed and the original bitmap is kept.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError oom) {}
        if (null == rotatedBitmap) {
            rotatedBitmap = bitmap;
        }
        // The source is recycled only when a new bitmap was made. createBitmap can return the
        // source itself, for example for a 0 degree angle, and that bitmap must stay usable.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A fresh AlbumUtils instance is the object EasyPermissions searches for the annotated
        // method, since that method is not static.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, XO.getInstance().getActivity(), new AlbumUtils());
    }

    private static String bitmapToBase64(Bitmap bitmap) {
        // Stays null for a null bitmap or when writing the stream throws.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 50 out of 100 keeps the string that crosses to the script smaller.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP leaves out line breaks, so the text stays on one line inside the quoted
                // script argument.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
