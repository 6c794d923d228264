/*
 * Finds the launcher activity through the package manager instead of naming it, and starts it
 * through Robolectric's full lifecycle. It then prints the text of the first content view and the
 * alert that follows, and whether pressing the alert's positive button finishes the activity.
 */
package com.gardavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Start example, not a test: with the stand-in server running, launches the app from its
 * launcher intent under Robolectric, waits for the splash's device check and prints what the
 * screen shows. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends ServerTest {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails at once if the launcher entry is not an Activity.
		Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The cast expects the content's first child to be a TextView.
		System.out.println(launched.getSimpleName() + " shows: " + ((TextView) content.getChildAt(0)).getText());

		// Advancing the looper clock by a second runs any delayed startup messages before the
		// polling for the dialog begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Alert \"" + shadowOf(alert).getTitle() + "\": " + shadowOf(alert).getMessage() + " ["
				+ alert.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
		// Clicking the real button runs the dialog's listener. Idling the looper afterwards
		// handles whatever it posted before isFinishing is read.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("After OK, the app is closing: " + activity.isFinishing());
	}
}
