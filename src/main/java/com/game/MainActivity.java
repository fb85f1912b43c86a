/*
 * Bridges a Unity game to Android features. It passes lifecycle callbacks to SQUnityPlayerActivity
 * with debug logging, and it exposes public methods for opening links, the store page, the image
 * picker and permission requests. Results go back to Unity through newCallUnity, which adds an
 * event_name to a JSON object and hands it to callUnityFunc, which calls "StarNativeBack" on the
 * GameObject named GameName. Permission outcomes and cropped-picture data both take this path, so
 * the Unity side has to dispatch on event_name. The base activity gets its SDK type and business
 * SDK instance from getSDKType and createSQCommonSdk.
 */
package com.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.elvator.imagepicker.ImagePickerHelp;
import com.elvator.imagepicker.crop.CropImage;
import com.elvator.imagepicker.interfaces.OnPictureSelectCallbackListener;
import com.sy.sdk.basics.ISQBusinessSDK;
import com.sy.sdk.basics.common.model.SQSDKType;
import com.sy.sdk.chinese.SQChinaSDKImpl;
import com.sy.sdk.unity.SQUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SQUnityPlayerActivity {
    /**
     * Log tag for the lifecycle logs and for callUnityFunc.
     */
    static final String GameTag = "cf3";
    /**
     * Name of the Unity GameObject that receives every UnitySendMessage call from callUnityFunc.
     */
    static final String GameName = "Game";

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
    }
    /* 覆写UnityPlayerActivity生命周期回调 start*/
    @Override
    protected void onStart() {
        Log.d(GameTag,"----------onStart-------------");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.d(GameTag,"----------onResume-------------");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(GameTag,"----------onPause-------------");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(GameTag,"----------onStop-------------");
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        Log.d(GameTag,"----------onDestroy-------------");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        Log.d(GameTag,"----------onRestart-------------");
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        //执行super.onNewIntent(intent)后再进行后续业务处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(GameTag,"----------onActivityResult-------------");
        super.onActivityResult(requestCode,resultCode,data);
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base activity handles the result first. requestCode is then stored in the JSON so
        // Unity can match the answer to its request.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", requestCode);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // Codes 2011 and 201 are handled the same way, and only grantResults[0] decides the
        // outcome. For 2011 that entry is CAMERA, so the storage entries are not checked. An empty
        // array, as from a cancelled dialog, gives onPermissionDenied. Any other code sends
        // nothing to Unity.
        switch (requestCode){
            case 2011:{
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    newCallUnity(jsonObject, "onPermissionConfirm");
                }else {
                    newCallUnity(jsonObject, "onPermissionDenied");
                }
            }
            break;
            case 201:{
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    newCallUnity(jsonObject, "onPermissionConfirm");
                }else {
                    newCallUnity(jsonObject, "onPermissionDenied");
                }
            }
            break;
        }
    }
    /**
     * Returns def when the key is absent, so callers get a usable value without handling
     * JSONException themselves.
     */
    private String GetJsonStr(JSONObject jsonObject,String key,String def){
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return def;
        }
    }

    //打开浏览器
    public void OpenBrowser(final String m) {
        // ACTION_VIEW lets the system choose a handler for the URI. If no activity can handle it,
        // startActivity throws and the toast is shown instead.
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse(m));
        try {
            startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(this, "NOT DETECTED BROWSER", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param jsonObjectStr
     * 打开FB
     */
    public void OpenFB(String jsonObjectStr){
        try {
            // Malformed JSON is caught by the outer catch, and then nothing is opened.
            JSONObject jo = new JSONObject(jsonObjectStr);
            String fb_url = GetJsonStr(jo, "fb_url", "");
            String default_url = GetJsonStr(jo, "default_url", "");
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // That means the inner catch, rather than the null check, is what normally sends
                // the user to default_url.
                PackageInfo pacInfo = this.getPackageManager().getPackageInfo("com.facebook.katana",0);
                if (pacInfo != null) {
                    OpenBrowser(fb_url);

                } else {
                    OpenBrowser(default_url);
                }
            } catch (Exception e) {
                OpenBrowser(default_url);
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param eventName
     * @param jsonObjectStr
     * 上报打点信息
     */
    public void trackEvent(String eventName,String jsonObjectStr){
        try {
            // Copies every top-level key into the map as is, so nested objects and arrays stay
            // JSONObject or JSONArray values. For example, {"level":3} becomes level → 3.
            Map<String,Object> map = new HashMap<>();
            JSONObject jo = new JSONObject(jsonObjectStr);
            for (Iterator<String> it = jo.keys(); it.hasNext();) {
                String key = it.next();
                map.put(key,jo.get(key));
            }
            trackEvent(MainActivity.this,eventName,map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackEvent(Context context,String event, Map values) {
        /**
         * 此处添加SDK API调用
         */
    }

    //打开应用商店,失败时改用网页
    public void openAppStore(){
        Intent storeIntent = new Intent("android.intent.action.VIEW");
        // The market scheme is tried first so an installed store app can open the page.
        // resolveActivity returns null when no app claims the URI.
        storeIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (storeIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(storeIntent);
        } else {
            // The same intent is reused with a web page address as the fallback, and it is checked
            // with resolveActivity again before launching.
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (storeIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(storeIntent);
            } else {
                Toast.makeText(this, "NOT DETECTED BROWSER", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //附加事件名后回调Unity
    public void newCallUnity(JSONObject jsonObject, String eventName){
        try {
            // This changes the caller's object, and put overwrites any earlier event_name. A
            // reused JSONObject therefore carries only the latest event name.
            jsonObject.put("event_name", eventName);
            callUnityFunc("StarNativeBack", jsonObject.toString());
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * UnitySendMessage carries only a single string, so callers must serialize structured data,
     * which newCallUnity does with toString.
     */
    public void callUnityFunc(String funcName, String paramStr){
        Log.d(GameTag,"callUnityFunc: " + funcName);
        if (TextUtils.isEmpty(GameName)) {
            Log.d(GameTag,"callUnityFunc: gameObject is null,no listener is Ready!!!");
            return;
        }
        UnityPlayer.UnitySendMessage(GameName, funcName, paramStr);
    }

    /**
     * The SDK type and the object returned by createSQCommonSdk must agree. Both select the China
     * variant here.
     */
    @Override
    public int getSDKType() {
        return SQSDKType.CHINA.getValue();
    }

    @Override
    public ISQBusinessSDK createSQCommonSdk() {
        return new SQChinaSDKImpl(this);
    }

    private void printLogin(Map<String,String> map){}

    /**
     * One listener is shared by selectHead for both picker types. On success, Unity receives
     * customHead with code 20000 and the returned data. On failure, the code and message are only
     * logged, so Unity receives no event.
     */
    private OnPictureSelectCallbackListener listener = new OnPictureSelectCallbackListener() {
        @Override
        public void onResult(String data) {
            Log.d("","裁剪后的图片ok");
            try {
                Log.d("CROP_PICTURE:",data);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 20000);
                jsonObject.put("data", data);
                jsonObject.put("message", "ok");
                MainActivity.this.newCallUnity(jsonObject, "customHead");
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            Log.d("","图片选取失败code："+code+">>msg:"+msg);
        }
    };

    /**
     * Reads the stream into one buffer sized by available(), closes the stream, and encodes the
     * bytes with Base64.DEFAULT, which inserts line breaks into the output.
     */
    public static String imageToBase64(FileInputStream fileInputStream) {
        byte[] data = null;
        try {
            data = new byte[fileInputStream.available()];
            fileInputStream.read(data);
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //编码为Base64字符串
        return Base64.encodeToString(data,Base64.DEFAULT);
    }

    /**
     * 发起权限申请
     */
    public void RequestPermission(){
        // If CropImage reports that camera permission needs an explicit request, camera and both
        // storage permissions are requested under code 2011, and the answer arrives in
        // onRequestPermissionsResult. Otherwise Unity gets onPermissionConfirm immediately, with
        // the same JSON shape.
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2011);
        }else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", 2011);
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
            newCallUnity(jsonObject, "onPermissionConfirm");
        }
    }

    /**
     * 打开图片选取器,并裁剪
     * @param type
     * @param width
     * @param height
     */
    public void selectHead(int type,int width,int height){
        // Only types 0 and 1 open the picker, and both pass identical arguments. Any other type
        // does nothing and produces no callback.
        if(type == 0)
            ImagePickerHelp.openPictureSelect(MainActivity.this,type, width, height, listener);
        else if (type == 1)
            ImagePickerHelp.openPictureSelect(MainActivity.this,type, width, height, listener);
    }

    public String getAdId(){
        return "";
    }

    public void getFireBaseToken(){
    }
}
