package com.gardavio.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's fake TabHost.TabSpec shadow so that the real framework code runs.
 */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
