/*
 * Loops one raw track as background music for as long as the service runs. Each start command
 * rereads the mute flag and the volume from the option preferences. When muted, it releases any
 * player. Otherwise it makes the player once and keeps it, sets its volume as a fraction of the
 * music stream's maximum, and starts it if it is stopped. onDestroy releases the player.
 */
package jp.co.welsaza.millionaire;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * タイトル画面のBGMを再生するサービスです。
 * 明示的なIntentで開始・停止されます。開始のたびに音量とミュートの設定を読み直します。
 */
public class TopSoundService extends Service {
	/** BGM */
	private MediaPlayer mPlayer;

	/**
	 * 再生する曲を返します。
	 *
	 * @return rawリソースのID
	 */
	protected int getTrack() {
		return R.raw.background2;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
		// ミュート中は鳴らさない
		if (prefs.getBoolean("bgmMute", false)) {
			releasePlayer();
			return START_NOT_STICKY;
		}
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxvol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// With no saved volume, the default is half the maximum by integer division. For example,
		// a maximum of 15 gives 7, so the player volume is 7/15, about 0.47.
		float bgmvol = prefs.getInt("bgmVolume", maxvol / 2);

		// 二度目の開始では新しいプレイヤーを作らない
		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(this, getTrack());
			// MediaPlayer.create gives null when the track cannot be prepared, and then nothing
			// plays.
			if (mPlayer == null) {
				return START_NOT_STICKY;
			}
			mPlayer.setLooping(true);
		}
		// 音量 = 設定値 / 最大音量 (SoundManagerと同じ)
		if (bgmvol > 0.0f) {
			mPlayer.setVolume(bgmvol / maxvol, bgmvol / maxvol);
		} else {
			mPlayer.setVolume(0, 0);
		}
		if (!mPlayer.isPlaying()) {
			mPlayer.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	/**
	 * BGMを停止して解放します。
	 */
	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
}
