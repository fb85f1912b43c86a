/*
 * Robolectric tests of the library's own parts. They check that the entry point stores the crop
 * size and listener and starts ApplyPermissionActivity, and how PermissionUtils routes a camera
 * permission answer. They also check that a PermissionFragment passes permission and activity
 * results on to ImagePickerV2, and when CropImage reports that the camera permission is needed.
 * Both test listeners record each call as a string in outcomes, so a test can compare the exact
 * order of calls.
 */
package com.elvator.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.elvator.imagepicker.act.ApplyPermissionActivity;
import com.elvator.imagepicker.crop.CropImage;
import com.elvator.imagepicker.interfaces.CheckRequestPermissionsListener;
import com.elvator.imagepicker.interfaces.OnPictureSelectCallbackListener;
import com.elvator.imagepicker.utils.ImagePickerV2;
import com.elvator.imagepicker.utils.PermissionFragment;
import com.elvator.imagepicker.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerLibraryTest {
    /**
     * Entries are "result", "failed <code>", "ok" or "denied". A fresh instance per test keeps one
     * test's entries out of another's.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final OnPictureSelectCallbackListener pictureListener = new OnPictureSelectCallbackListener() {
        @Override
        public void onResult(String base64) {
            outcomes.add("result");
        }

        @Override
        public void onFailed(int code, String msg) {
            outcomes.add("failed " + code);
        }
    };

    private final CheckRequestPermissionsListener permissionListener = new CheckRequestPermissionsListener() {
        @Override
        public void onAllPermissionOk(String[] permissions) {
            outcomes.add("ok");
        }

        @Override
        public void onPermissionDenied(String[] permissions) {
            outcomes.add("denied");
        }
    };

    @Test
    public void openPictureSelectStartsApplyPermissionActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 means the gallery. The test expects the type to travel as the "type" extra, and
        // the size and listener to stay in ImagePickerHelp's static fields.
        ImagePickerHelp.openPictureSelect(activity, 1, 64, 48, pictureListener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        assertEquals(64, ImagePickerHelp.cropOutputX);
        assertEquals(48, ImagePickerHelp.cropOutputY);
        assertSame(pictureListener, ImagePickerHelp.resultCallbackListener);
    }

    @Test
    public void cameraPermissionIsAskedAndAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        PermissionUtils.rqCameraPermission(activity, permissionListener);
        // Without the permission, rqCameraPermission only makes a request with code 6018. No
        // callback runs until an answer arrives.
        assertEquals(6018, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(outcomes.isEmpty());
        // An answer with a different code (6017) is ignored. Both answers with 6018 reach the
        // listener, so the listener is still in place after the first answer.
        PermissionUtils.onRequestPermissionsResultV1(6017, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        PermissionUtils.onRequestPermissionsResultV1(6018, camera, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionUtils.onRequestPermissionsResultV1(6018, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("denied", "ok"), outcomes);

        // Once the camera permission is granted, a new request calls onAllPermissionOk at once,
        // with no new request, which makes the third entry.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.rqCameraPermission(activity, permissionListener);
        assertEquals(List.of("denied", "ok", "ok"), outcomes);
    }

    @Test
    public void permissionFragmentHandsResultsToPicker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment right away, so requestPermission can use it on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        fragment.setImagePicker(new ImagePickerV2(activity, 64, 48, pictureListener));

        fragment.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ImagePickerV2.STORAGE_PERMISSION_REQUEST_CODE);
        // The test reads back the code the activity actually saw, because the fragment's request
        // goes through the activity, and the activity passes the answer back to the fragment and
        // from there to the picker.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied storage permission reaches the picture listener as code -1.
        assertEquals(List.of("failed -1"), outcomes);

        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK), ImagePickerV2.GALLERY_REQUEST_CODE);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel with null data gives a null Uri, so the picker reports CANCELLED (-3).
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("failed -1", "failed " + ImagePickerV2.CANCELLED), outcomes);
    }

    @Test
    public void cameraPermissionIsRequiredUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is true only because the test app's manifest lists CAMERA and the permission is not
        // yet granted. On an SDK before M the method returns false.
        assertTrue(CropImage.isExplicitCameraPermissionRequired(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(CropImage.isExplicitCameraPermissionRequired(activity));
    }
}
