package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a device under Robolectric: the media info a device's decoder would give for
 * every sound, and drawing a window into a PNG.
 */
public final class Host {
	private Host() {
	}

	/**
	 * Every sound opens as an hour-long track that is ready at once. Under Robolectric a looping
	 * player that reaches its end while the clock is idled forward restarts itself without end at
	 * the same instant, so no run here lets a track end.
	 */
	public static void giveMediaInfo() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	/** Draws the activity's window as the screen shows it and writes it as a PNG. */
	public static void savePng(Activity activity, File png) throws IOException {
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
