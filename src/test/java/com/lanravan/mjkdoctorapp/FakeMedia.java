/*
 * Stands in for the device's image MediaStore so the GalleryFinal picker lists exactly one photo.
 * onDevice writes a black PNG into the app's files, registers this provider under the authority
 * "media" and grants camera and storage permissions. query then answers every request with one row
 * holding that file's path. pickIt then drives the PhotoPickActivity the app started, tapping the
 * first grid item and the confirm button.
 */
package com.lanravan.mjkdoctorapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.PhotoPickActivity;

/** The device's pictures as MediaStore lists them to the GalleryFinal picker: one photo. */
public class FakeMedia extends ContentProvider {
    /**
     * Shared between onDevice and query, and set again on every onDevice call; a query before
     * onDevice gets a row holding null.
     */
    static String path;

    /** Puts a photo of the given size on the device, readable by the app. */
    static void onDevice(int width, int height) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "photo.png");
        // TYPE_INT_RGB pixels start at zero, so the photo is all black at the requested size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** In the picker the app just opened: tap the photo, then 确定. */
    static void pickIt() {
        // Consumes the next started intent, so it must come right after the app opens the picker
        // and before anything else starts an activity.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        // Grid position 0 with id 0 is the only photo query offers.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /**
     * Returns the first match in pre-order, or null. A non-null text casts the match to TextView,
     * so text is only valid when cls is TextView or a subclass.
     */
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
