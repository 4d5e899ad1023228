// Stand-in for the GameFeat ad SDK's controller: no network and no ads; show opens nothing.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;

public class GameFeatAppController {
	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
	}

	public void show(Activity activity) {
	}
}
