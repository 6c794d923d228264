/*
 * Subclasses still implement onInitializationSuccess and supply the provider. Recovery initialises
 * that provider again with the developer key from Config and this activity as listener, so a new
 * failure shows the dialog again and retries continue as long as the user presses OK.
 */
package com.gardavio.tab.activity;

import android.content.DialogInterface;

import com.gardavio.util.Config;
import com.gardavio.util.DialogUtility;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base for activities that play through the YouTube player: a failed initialisation is told to
 * the user, and OK recovers by initialising the player again.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		DialogUtility.alert(this, "Không thể khởi tạo trình phát YouTube: " + errorReason,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getYouTubePlayerProvider().initialize(Config.getDeveloperKey(),
								YouTubeFailureRecoveryActivity.this);
					}
				});
	}

	/**
	 * The provider returned here is the one the retry initialises, so its success or failure comes
	 * back to this activity.
	 */
	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
