/*
 * Robolectric tests of the game's MainActivity: its startup and lifecycle logging, messages to the
 * game, permission requests and answers, opening the browser, Facebook or the app store, event
 * tracking, Base64 encoding, and the ad id and token calls. Each test gets a new, fully set-up
 * activity from start. Messages to the game are read back from the "UnityPlayer" log. The static
 * helpers are shared with SelectHeadTest.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** What the game received through UnitySendMessage("Game", "StarNativeBack", json). */
    static List<JSONObject> unityMessages() throws Exception {
        // The helper fails on any log line without the "Game.StarNativeBack " prefix, and parses
        // the rest of the line as JSON. It returns an empty list when nothing was sent.
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            assertTrue(item.msg, item.msg.startsWith("Game.StarNativeBack "));
            messages.add(new JSONObject(item.msg.substring("Game.StarNativeBack ".length())));
        }
        return messages;
    }

    /**
     * The helper joins every message logged under the tag, one per line, so a test can search the
     * text with contains or split.
     */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Before
    public void start() {
        // setup runs create, start and resume, so the onStart and onResume log lines already exist
        // before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startsWithChinaSdkAndLogsLifecycle() {
        assertTrue(logs("SQUnityPlayerActivity").contains("sdkType=1 sdk=SQChinaSDKImpl"));
        // The test drives the rest of the lifecycle. Each step is expected as its name wrapped in
        // dashes under GameTag.
        controller.pause().stop().restart().destroy();
        String lifecycle = logs(MainActivity.GameTag);
        for (String step : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy"}) {
            assertTrue(step, lifecycle.contains("----------" + step + "-------------"));
        }
    }

    @Test
    public void newCallUnityAddsEventName() throws Exception {
        // The test expects the given keys to be kept and event_name to be added as the second
        // argument.
        activity.newCallUnity(new JSONObject().put("a", 1), "x");
        JSONObject sent = unityMessages().get(0);
        assertEquals("x", sent.getString("event_name"));
        assertEquals(1, sent.getInt("a"));
    }

    @Test
    public void requestPermissionAsksOrConfirms() throws Exception {
        // Without the camera permission, one request with code 2011 asks for camera, read storage
        // and write storage, and nothing is sent to the game yet.
        activity.RequestPermission();
        assertEquals(2011, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(unityMessages().isEmpty());

        // Only CAMERA is granted here, and that alone is expected to make the next call confirm at
        // once with requestCode 2011, with no new request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.RequestPermission();
        assertEquals("onPermissionConfirm", unityMessages().get(0).getString("event_name"));
        assertEquals(2011, unityMessages().get(0).getInt("requestCode"));
    }

    @Test
    public void permissionResultsReachUnity() throws Exception {
        String[] camera = {Manifest.permission.CAMERA};
        // The expected pattern is that codes 2011 and 201 are each reported as confirm or denied,
        // an empty grant array counts as denied, and code 7 sends nothing. That makes four
        // messages in this order.
        activity.onRequestPermissionsResult(2011, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(201, camera, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(2011, new String[0], new int[0]);
        activity.onRequestPermissionsResult(201, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        List<JSONObject> sent = unityMessages();
        assertEquals(4, sent.size());
        String[][] expected = {{"2011", "onPermissionConfirm"}, {"201", "onPermissionDenied"},
                {"2011", "onPermissionDenied"}, {"201", "onPermissionConfirm"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(Integer.parseInt(expected[i][0]), sent.get(i).getInt("requestCode"));
            assertEquals(expected[i][1], sent.get(i).getString("event_name"));
        }
    }

    @Test
    public void openBrowserViewsUrlOrToasts() {
        // The URL is expected to open as an ACTION_VIEW intent. With checkActivities(true), no
        // activity handles it, so a toast appears instead.
        activity.OpenBrowser("https://example.com/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a"), view.getData());

        shadowOf(activity.getApplication()).checkActivities(true);
        activity.OpenBrowser("https://example.com/a");
        assertEquals("NOT DETECTED BROWSER", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFbChoosesUrlByInstalledApp() {
        // The default_url is used while the Facebook package is missing, and fb_url is used once
        // it is installed. Input that is not JSON starts nothing.
        String json = "{\"fb_url\":\"fb://page/1\",\"default_url\":\"https://example.com/page\"}";
        activity.OpenFB(json);
        assertEquals(Uri.parse("https://example.com/page"), shadowOf(activity).getNextStartedActivity().getData());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.OpenFB(json);
        assertEquals(Uri.parse("fb://page/1"), shadowOf(activity).getNextStartedActivity().getData());

        activity.OpenFB("not json");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openAppStoreFallsBackToWebThenToast() {
        // When nothing handles either link, only a toast appears. When only the web store link
        // resolves, it is opened. When the market link also resolves, the market scheme is chosen.
        activity.openAppStore();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("NOT DETECTED BROWSER", ShadowToast.getTextOfLatestToast());

        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        handle(web);
        activity.openAppStore();
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());

        handle("market://details?id=" + activity.getPackageName());
        activity.openAppStore();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    /**
     * The helper registers a fake store activity for ACTION_VIEW on the Uri, so the package
     * manager reports a handler for it.
     */
    private void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void trackEventHandsOnTopLevelKeys() {
        Map<?, ?>[] handed = new Map<?, ?>[1];
        // The subclass catches the three-argument trackEvent to inspect the map that the
        // two-argument version builds from the JSON.
        MainActivity tracking = new MainActivity() {
            @Override
            public void trackEvent(Context context, String event, Map values) {
                assertEquals("level_up", event);
                handed[0] = values;
            }
        };
        // Only the top-level keys are passed on, so the map has 2 entries, and the nested object
        // stays a JSONObject instead of being flattened.
        tracking.trackEvent("level_up", "{\"level\":3,\"hero\":{\"id\":7}}");
        assertEquals(3, handed[0].get("level"));
        assertTrue(handed[0].get("hero") instanceof JSONObject);
        assertEquals(2, handed[0].size());
    }

    @Test
    public void imageToBase64EncodesStream() throws Exception {
        File file = File.createTempFile("image", ".bin");
        // The bytes include 250, which is negative as a Java byte, and 0. Comparing the decoded
        // bytes shows the Base64 round trip keeps every byte.
        byte[] bytes = {1, 2, 3, (byte) 250, 0, 42};
        Files.write(file.toPath(), bytes);
        String encoded = MainActivity.imageToBase64(new FileInputStream(file));
        assertTrue(java.util.Arrays.equals(bytes, Base64.decode(encoded, Base64.DEFAULT)));
    }

    @Test
    public void adIdAndFirebaseTokenAreEmpty() throws Exception {
        // Under Robolectric the test expects an empty ad id, and expects the token request to send
        // no message to the game.
        assertEquals("", activity.getAdId());
        activity.getFireBaseToken();
        assertTrue(unityMessages().isEmpty());
    }
}
