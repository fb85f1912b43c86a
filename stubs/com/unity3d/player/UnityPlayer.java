/*
 * Stand-in for the Unity engine's receiving end; the engine itself is not part of this build.
 * UnitySendMessage only logs what the game would receive, under the tag "UnityPlayer", as
 * "gameObject.method message".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d("UnityPlayer", gameObject + "." + methodName + " " + message);
    }
}
