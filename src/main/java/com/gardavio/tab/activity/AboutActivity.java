/*
 * Declares an activity that adds no behaviour to the platform Activity.
 */
package com.gardavio.tab.activity;

import android.app.Activity;

public class AboutActivity extends Activity {
}
