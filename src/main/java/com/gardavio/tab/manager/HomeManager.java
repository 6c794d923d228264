/*
 * Shows a full-screen, title-less tab screen whose three tabs each run an activity group
 * (MovieManager, LiveManager, SearchManager) as their content. onCreate prepares the window, keeps
 * the TabHost in a public static field and builds the tabs. The order of the addTab calls fixes
 * the indexes used by setCurrentTab here and in onKeyUp.
 */
package com.gardavio.tab.manager;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.veldenia.media.R;

import java.util.Locale;

public class HomeManager extends TabActivity {

    private TabHost.TabSpec mTabMovie, mTabLive, mTabSearch;
    /**
     * Reassigned in every onCreate, so it refers to the host of the most recently created
     * instance.
     */
    public static TabHost tabHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hometabs);
        tabHost = getTabHost();
        tabHost.setup();
        createTabs();
    }

    private View createTabView(Context context, int strRes) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_tab_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        // Locale.US keeps the uppercased label the same whatever the device locale is.
        tv.setText(getString(strRes).toUpperCase(Locale.US));
        return v;
    }

    private void createTabs() {
        // Clearing first lets a repeat call rebuild the three tabs instead of adding copies.
        tabHost.clearAllTabs();

        mTabMovie = tabHost.newTabSpec(getString(R.string.tab_movie))
                .setIndicator(createTabView(tabHost.getContext(), R.string.tab_movie))
                .setContent(new Intent(this, MovieManager.class));
        mTabLive = tabHost.newTabSpec(getString(R.string.tab_live))
                .setIndicator(createTabView(tabHost.getContext(), R.string.tab_live))
                .setContent(new Intent(this, LiveManager.class));
        mTabSearch = tabHost.newTabSpec(getString(R.string.tab_search))
                .setIndicator(createTabView(tabHost.getContext(), R.string.tab_search))
                .setContent(new Intent(this, SearchManager.class));
        tabHost.addTab(mTabMovie);
        tabHost.addTab(mTabLive);
        tabHost.addTab(mTabSearch);
        // Index 1 is the second tab added, so the live tab is the one shown first.
        tabHost.setCurrentTab(1);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Switch to the search tab (third tab added above)
            tabHost.setCurrentTab(2);
        }
        return super.onKeyUp(keyCode, event);
    }

}
