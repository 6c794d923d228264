/*
 * Takes effect only where a test's configuration lists it as a shadow. isInAndroidSdk is false
 * because the class is not in the public SDK, and the method returns false for every intent.
 */
package com.gardavio.shadows;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LocalActivityManager asks whether an intent is for the SDK sandbox; Robolectric has no system
 * context to answer it, and no intent of this app is.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowNoSdkSandbox {
	@Implementation
	public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
