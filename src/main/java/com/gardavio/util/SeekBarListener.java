/*
 * Seeks a BetterVideoView to the point that matches a dragged seek bar, and records whether the
 * user is touching the bar.
 */
package com.gardavio.util;

import android.widget.SeekBar;

import com.gardavio.widget.BetterVideoView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

	BetterVideoView player = null;
	boolean tracking = false;

	public SeekBarListener(BetterVideoView player, boolean tracking) {
		this.player = player;
		this.tracking = tracking;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser && player.isInPlaybackState()){
			// The float cast avoids integer division: progress 50 of max 100 with a duration of
			// 200000 gives 0.5 × 200000 = 100000.
			int newcurrentpos = (int) ((float)seekBar.getProgress()/seekBar.getMax() * player.getDuration());
			player.seekTo(newcurrentpos);
		}
	}

	public boolean isTracking() {
		return tracking;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		tracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		tracking = false;
	}

}
