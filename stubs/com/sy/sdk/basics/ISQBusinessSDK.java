/* Stand-in for the game SDK's business SDK interface. */
package com.sy.sdk.basics;

public interface ISQBusinessSDK {
}
