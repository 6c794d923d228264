package com.gardavio.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's fake TabActivity shadow so that the real framework code runs.
 */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
