/*
 * Runs a stack of child activities in one tab through the LocalActivityManager and shows the
 * window of the child on top. stackActivity holds the child ids in start order: push adds one, pop
 * destroys the top and shows the one below again, and startChildActivity restarts an id and moves
 * it to the top. SearchActivity, keyed by its class name, is the root.
 */
package com.gardavio.tab.manager;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.gardavio.tab.activity.SearchActivity;

import java.util.Stack;

public class SearchManager extends ActivityGroup {

    private Stack<String> stackActivity;
    LocalActivityManager activityManager;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (stackActivity == null)
            stackActivity = new Stack<String>();
        push(SearchActivity.class.getName(), new Intent(SearchManager.this,SearchActivity.class));
        activityManager = getLocalActivityManager();
    }

    public void push(String key, Intent intent) {
        Window window = getLocalActivityManager().startActivity(key, intent);
        if (window != null) {
            stackActivity.push(key);
            setContentView(window.getDecorView());
        }
    }

    public void pop() {
        // Stack.pop throws EmptyStackException on an empty stack. With one entry, finish() is
        // called and that entry is still destroyed, so the restore below is skipped.
        if (stackActivity.size() == 1) {
            finish();
        }

        LocalActivityManager mgr = getLocalActivityManager();
        mgr.destroyActivity(stackActivity.pop(), true);
        if (stackActivity.size() > 0) {
            // The new top restarts under its own id with the intent it was first given, so its
            // window becomes the content again.
            Intent lastIntent = mgr.getActivity(stackActivity.peek()).getIntent();
            Window newWindow = mgr.startActivity(stackActivity.peek(), lastIntent);
            setContentView(newWindow.getDecorView());
        }
    }

    public void startChildActivity(String id, Intent intent) {
        Window window = getLocalActivityManager().startActivity(id,
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            // A restarted id moves to the top, so the stack never holds it twice.
            stackActivity.remove(id);
            stackActivity.add(id);
            setContentView(window.getDecorView());
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
        }
        return true;
    }
}
