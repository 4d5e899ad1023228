/*
 * Plays the option and help music; only the track TopSoundService loads differs.
 */
package jp.co.welsaza.millionaire;

/**
 * オプション・ヘルプ画面のBGMを再生するサービスです。
 * 曲以外はTopSoundServiceと同じです。
 */
public class OptionSoundService extends TopSoundService {

	@Override
	protected int getTrack() {
		return R.raw.gamesound1;
	}
}
