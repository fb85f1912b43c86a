/*
 * End-to-end tests of MainActivity.selectHead. They play the user, the camera, the gallery and the
 * crop screen by answering each activity that is started for a result. A successful pick must
 * reach the game as a customHead message with code 20000, message "ok" and a 40 x 30 PNG in
 * Base64. Cancels and denials must only log a failure line with their code, and must send nothing
 * to the game. Each path must finish ApplyPermissionActivity.
 */
package com.game;

import static com.game.MainActivityTest.logs;
import static com.game.MainActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.elvator.imagepicker.R;
import com.elvator.imagepicker.act.ApplyPermissionActivity;
import com.elvator.imagepicker.crop.CropImageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Plays the user, the camera and the gallery for MainActivity.selectHead. */
@RunWith(RobolectricTestRunner.class)
public class SelectHeadTest {
    private MainActivity main;
    private ApplyPermissionActivity picker;

    @Before
    public void start() throws Exception {
        // FileProvider keeps its roots in a static map, while each test gets a new data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes the next getUriForFile build its roots from this test's data
        // folder instead of a folder from an earlier test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Every test asks for a 40 x 30 head. Building ApplyPermissionActivity from the intent that
     * was started runs its onCreate, which opens the camera or gallery or asks for a permission.
     */
    private void select(int type) {
        main.selectHead(type, 40, 30);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyPermissionActivity.class.getName(), started.getComponent().getClassName());
        picker = Robolectric.buildActivity(ApplyPermissionActivity.class, started).setup().get();
    }

    /** A 120 x 60 picture, red on its left half and blue on its right. */
    private static void writePicture(OutputStream out) throws Exception {
        // Worked crop for 40 : 30: width = min(120, 60 * 40 / 30 = 80) = 80 and height = min(60,
        // 120 * 30 / 40 = 90) = 60. The part starts at x = 20, so its red columns are 0..39, and
        // scaling by one half makes head columns 0..19 red and 20..39 blue.
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 60; y++) {
                bitmap.setPixel(x, y, x < 60 ? Color.RED : Color.BLUE);
            }
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private void answer(Intent data, int resultCode) {
        // The helper takes the next request started for a result and answers it with the given
        // code and data, as the other app would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** Plays the gallery: answers its pick with a picture file. */
    private void pickPicture() throws Exception {
        // The file lives in the picker's cache and is returned as a file Uri, the way a gallery
        // returns the Uri of the picked item.
        File file = new File(picker.getCacheDir(), "gallery.png");
        writePicture(new FileOutputStream(file));
        answer(new Intent().setData(Uri.fromFile(file)), Activity.RESULT_OK);
    }

    /** Presses the crop screen's buttons in turn and hands its answer back to the picker. */
    private void crop(int... buttons) {
        // The test builds the crop screen from the request intent itself, so it gets the picture
        // Uri and the size extras. Each button list ends with img_sure or img_back, which finishes
        // the screen, and its result goes back to the picker.
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        for (int button : buttons) {
            crop.findViewById(button).performClick();
        }
        assertTrue(crop.isFinishing());
        shadowOf(picker).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * The helper checks only the first message. The decoded size must equal the size passed to
     * selectHead.
     */
    private Bitmap customHead() throws Exception {
        JSONObject sent = unityMessages().get(0);
        assertEquals("customHead", sent.getString("event_name"));
        assertEquals(20000, sent.getInt("code"));
        assertEquals("ok", sent.getString("message"));
        byte[] png = Base64.decode(sent.getString("data"), Base64.DEFAULT);
        Bitmap head = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, head.getWidth());
        assertEquals(30, head.getHeight());
        assertTrue(picker.isFinishing());
        return head;
    }

    @Test
    public void cameraPictureIsCroppedForUnity() throws Exception {
        // With the permission already granted, the picker starts the camera at once. The test
        // writes the picture into the EXTRA_OUTPUT Uri and answers with null data, as a camera
        // does.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        select(0);
        Intent capture = shadowOf(picker).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(picker.getContentResolver().openOutputStream(output));
        answer(null, Activity.RESULT_OK);
        crop(R.id.img_sure);
        Bitmap head = customHead();
        // The centred 80 x 60 part of the picture: red on the left, blue on the right.
        assertEquals(Color.RED, head.getPixel(5, 15));
        // Column 34 is far from the red-blue edge at column 20, so blending at the edge cannot
        // touch it.
        assertEquals(Color.BLUE, head.getPixel(34, 15));
    }

    @Test
    public void cameraPictureSurvivesRotation() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.selectHead(0, 40, 30);
        ActivityController<ApplyPermissionActivity> controller =
                Robolectric.buildActivity(ApplyPermissionActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        writePicture(controller.get().getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // recreate destroys the picker and builds a new one, as a rotation does. The picture was
        // already written before this step.
        picker = controller.recreate().get();
        // The camera is still open, so the recreated screen opens no second one and takes its picture.
        assertNull(shadowOf(picker).peekNextStartedActivityForResult());
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        crop(R.id.img_sure);
        customHead();
    }

    @Test
    public void galleryPictureIsCroppedAfterTurning() throws Exception {
        select(1);
        // The gallery path asks for the read storage permission first, and the chooser opens only
        // after it is granted.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(picker).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The title must be the string chooser title, and the wrapped intent must be ACTION_PICK.
        assertEquals("选择图片", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        pickPicture();
        // Worked crop after the turn: the 60 x 120 picture has red rows 0..59. Height = min(120,
        // 60 * 30 / 40 = 45) = 45, starting at row 37, so part rows 0..22 are red. Scaling 45 to
        // 30 maps head row 2 to part row 3 (red) and head row 27 to part row 40 (blue).
        crop(R.id.img_rate, R.id.img_sure);
        Bitmap head = customHead();
        // Turned clockwise the picture is 60 x 120, red on top and blue below.
        assertEquals(Color.RED, head.getPixel(5, 2));
        assertEquals(Color.BLUE, head.getPixel(5, 27));
    }

    @Test
    public void cancelOnCameraGalleryOrCropFails() throws Exception {
        // Both permissions are granted so each pick opens without a request. The three cancels
        // come from the camera, the gallery, and the crop screen's back button.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        select(0);
        answer(null, Activity.RESULT_CANCELED);
        assertTrue(picker.isFinishing());
        select(1);
        answer(null, Activity.RESULT_CANCELED);
        assertTrue(picker.isFinishing());
        select(1);
        pickPicture();
        crop(R.id.img_back);
        assertTrue(picker.isFinishing());
        // Splitting the text on the failure line gives one more piece than the number of matches,
        // so three -3 lines give four pieces.
        assertEquals(3, logs("").split("图片选取失败code：-3").length - 1);
        assertTrue(unityMessages().isEmpty());
    }

    /**
     * The helper answers the picker's permission request with a denial, and expects the dialog
     * with the missing-permission title.
     */
    private AlertDialog deny(int type) {
        select(type);
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("缺少权限", shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void deniedPermissionOpensDialog() {
        AlertDialog dialog = deny(0);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("相机"));
        // The positive button must open this package's app details settings, log code -2 and
        // finish the picker. Idling the main looper runs the work that the click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + picker.getPackageName(), settings.getDataString());
        assertTrue(logs("").contains("图片选取失败code：-2"));
        assertTrue(picker.isFinishing());

        dialog = deny(1);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("存储"));
        // The negative button on the storage dialog logs code -1 and finishes the picker.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("").contains("图片选取失败code：-1"));
        assertTrue(picker.isFinishing());

        // Cancelling the dialog counts like the negative button, so a second -1 line is logged.
        deny(1).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logs("").split("图片选取失败code：-1").length - 1);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void otherTypeDoesNothing() {
        // Type 2 is neither the camera (0) nor the gallery (1), and selectHead starts nothing for
        // it.
        main.selectHead(2, 40, 30);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
