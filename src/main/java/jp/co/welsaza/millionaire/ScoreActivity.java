/*
 * Shows the final standings after a game and records the player's finishing place. It reads four
 * scores and player ids from the intent extras and sorts them by score, highest first. It then
 * fills four rows, marking ties with icons and showing player id 0 in red. Finally
 * setRankFrequency adds one to the preference counter that matches that place and the round length
 * chosen in "OptionText"; ResultHistoryActivity displays those counters. The screen also loads a
 * banner ad and an interstitial ad, and it drives a SoundManager whose life is tied to onPause,
 * onResume and destroyObject.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScoreActivity extends Activity implements View.OnClickListener{
	SharedPreferences mPrefs;

	/**
	 * round is reset to 0 on every onCreate. rank is assigned only when an entry with player id 0
	 * is found, and otherwise keeps whatever value it already held; both are static.
	 */
	private static int round;
	private static int rank;
	private ImageButton mLinkButton;
	
	/**
	 * Holds the four player/score pairs, sorted by sortScore.
	 */
	private ArrayList<Score> mScoreList;
	
	private ArrayList<Integer> score;
	private ArrayList<Integer> player;
	
	/**
	 * This field becomes null after destroyObject, and the lifecycle methods check for that.
	 */
	protected SoundManager mSoundManager;
	private InterstitialAd interstitial;
	 AdView adView;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//フラグを設定
	
		setContentView(R.layout.score);
		
		mLinkButton = new ImageButton(this);
		mLinkButton = (ImageButton) findViewById(R.id.recommended_button);
		mLinkButton.setOnClickListener(this);
		
		 LinearLayout ad_container = (LinearLayout) findViewById(R.id.ad_container);

	      // AdView を作成します。
	      adView = new AdView(this);
	      adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	      adView.setAdSize(AdSize.SMART_BANNER);
	      
	      // LinearLayout にAdView を追加します。
	      ad_container.addView(adView);

	      // 広告リクエストを作成し、AdView に読み込ませます。
	      AdRequest adRequest = new AdRequest.Builder().build();
	      
	      adView.loadAd(adRequest);
	      
	      interstitial = new InterstitialAd(this);
	      interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	      AdRequest adRequest1 = new AdRequest.Builder().build();
	      interstitial.loadAd(adRequest1);
		
		mPrefs = getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
		// When sound is not muted, the manager's volume comes from "bgmVolume". Its default is
		// half the music stream's maximum, using integer division, so a maximum of 15 gives 7.
		if(!mPrefs.getBoolean("bgmMute", false)){
			 mSoundManager = new SoundManager(this, 2, 1);
	         AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	         mSoundManager.setMaxVolume(audioManager  
	                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	         mSoundManager.setBgmVolume(mPrefs.getInt("bgmVolume", (audioManager  
	                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2)));
		}else{
			mSoundManager = new SoundManager(this, 2, 0);
		}
		 
		
		 
		 Bundle extras = getIntent().getExtras();
		 // The intent must carry extras holding both lists with at least four entries each.
		 // Otherwise a NullPointerException or IndexOutOfBoundsException is thrown below.
		 score = extras.getIntegerArrayList("score");
		 player = extras.getIntegerArrayList("player");
		 
		 mScoreList = new ArrayList<Score>(4);
		 // Entry i of the player list is paired with entry i of the score list.
		 for(int i = 0; i < 4;i++){
			 Score s = new Score(player.get(i),score.get(i));
			 mScoreList.add(s);
		 }
		 
		 // Collections.sort is stable, so players with tied scores keep the order they had in the
		 // extras.
		 sortScore(); 

		 round = 0;
		 // The checks run in the order 3, 5, 10, so the first digit found decides. For the default
		 // "NoSetting", round stays 0 and setRankFrequency records nothing.
		 String op = mPrefs.getString("OptionText","NoSetting");
		 if(op.contains("3")){
			 round = 3;
		 }else if(op.contains("5")){
			 round = 5;
		 }else if(op.contains("10")){
			 round = 10;
		 }

		 TextView winner = (TextView) findViewById(R.id.winner);
		 TextView sec_end = (TextView) findViewById(R.id.secondend);
		 TextView ther_end = (TextView) findViewById(R.id.therdend);
		 TextView last = (TextView) findViewById(R.id.lastend);
		 

		 // Place i + 1 is filled from sorted entry i. For player id 0, the text is shown in red
		 // and rank is set to i + 1.
		 for(int i = 0; i < 4; i++){
			 int points = mScoreList.get(i).mScore;
			 int playerId = mScoreList.get(i).mPlayer;
			 
			 switch(i){
			 case 0:
				 TextView po = (TextView) findViewById(R.id.po1);
				 switch(playerId){
				 case 0:
					 winner.setText(getString(R.string.YOU));
					 winner.setTextColor(Color.RED);
					 po.setText("("+points+" pt"+")");
					 po.setTextColor(Color.RED);
					 rank = 1;
					 break;
				 case 1:
					 winner.setText(getString(R.string.CPU1));
					 po.setText("("+points+" pt"+")");
					 break;
				 case 2:
					 winner.setText(getString(R.string.CPU2));
					 po.setText("("+points+" pt"+")");
					 break;
				 case 3:
					 winner.setText(getString(R.string.CPU3));
					 po.setText("("+points+" pt"+")");
					 break;
				 }
				 break;
			 case 1:
				 TextView po2 = (TextView) findViewById(R.id.po2);
				 // A second place that ties with first place is marked with the win icon.
				 if(points == mScoreList.get(i-1).mScore){
						ImageView icon = (ImageView) findViewById(R.id.sec_icon);
						icon.setImageResource(R.drawable.win);
					}
				
				 
				 switch(playerId){
				 case 0:
					 sec_end.setText(getString(R.string.YOU));
					 sec_end.setTextColor(Color.RED);
					 po2.setText("("+points+" pt)");
					 po2.setTextColor(Color.RED);
					 rank = 2;
					 break;
				 case 1:
					 sec_end.setText(getString(R.string.CPU1));
					 po2.setText("("+points+" pt)");
					 break;
				 case 2:
					 sec_end.setText(getString(R.string.CPU2));
					 po2.setText("("+points+" pt)");
					 break;
				 case 3:
					 sec_end.setText(getString(R.string.CPU3));
					 po2.setText("("+points+" pt)");
					 break;
				 }
				 break;
			 case 2:
				 TextView po3 = (TextView) findViewById(R.id.po3);
				 ImageView icon3 = (ImageView) findViewById(R.id.therd_icon);
				 // The list is sorted highest first, so a score equal to first place is also equal
				 // to second. Checking first place before second gives the icon of the highest
				 // tied place. Example: 50, 40, 40 gives third place the win2 icon.
				 if(points == mScoreList.get(i-2).mScore){
					 icon3.setImageResource(R.drawable.win);
				 }else if(points == mScoreList.get(i-1).mScore){
					 icon3.setImageResource(R.drawable.win2);
				 }
				 
				 switch(playerId){
				 case 0:
					 ther_end.setText(getString(R.string.YOU));
					 ther_end.setTextColor(Color.RED);
					 po3.setText("("+points+" pt)");
					 po3.setTextColor(Color.RED);
					 rank = 3;
					 break;
				 case 1:
					 ther_end.setText(getString(R.string.CPU1));
					 po3.setText("("+points+" pt)");
					 break;
				 case 2:
					 ther_end.setText(getString(R.string.CPU2));
					 po3.setText("("+points+" pt)");
					 break;
				 case 3:
					 ther_end.setText(getString(R.string.CPU3));
					 po3.setText("("+points+" pt)");
					 break;
				 }
				 break;
			 case 3:
				 TextView po4 = (TextView) findViewById(R.id.po4);
				 ImageView icon4 = (ImageView) findViewById(R.id.last_icon);
				 // Uses the same tie rule extended to three earlier places. Example: 60, 30, 20,
				 // 20 gives last place win3, while 40, 40, 40, 40 gives win.
				 if(points == mScoreList.get(i-3).mScore){
					 icon4.setImageResource(R.drawable.win);
				 }else if(points == mScoreList.get(i-2).mScore){
					 icon4.setImageResource(R.drawable.win2);
				 }else if(points == mScoreList.get(i-1).mScore){
					 icon4.setImageResource(R.drawable.win3);
				 }
				 
				 switch(playerId){
				 case 0:
					 last.setText(getString(R.string.YOU));
					 last.setTextColor(Color.RED);
					 po4.setText("("+points+" pt)");
					 po4.setTextColor(Color.RED);
					 rank = 4;
					 break;
				 case 1:
					 last.setText(getString(R.string.CPU1));
					 po4.setText("("+points+" pt)");
					 break;
				 case 2:
					 last.setText(getString(R.string.CPU2));
					 po4.setText("("+points+" pt)");
					 break;
				 case 3:
					 last.setText(getString(R.string.CPU3));
					 po4.setText("("+points+" pt)");
					 break;
				 }
				 break;
			 }
		 }
		 //順位を記録
		 setRankFrequency(rank);
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		// Leaving by back opens OptionActivity and finishes this screen. The interstitial ad is
		// shown only if it has loaded and the current second in Tokyo time is under 20, which is
		// roughly one exit in three.
		if (event.getKeyCode( ) == KeyEvent.KEYCODE_BACK) {
			mSoundManager.setStopSound(18);
			Intent intent = new Intent(ScoreActivity.this, OptionActivity.class);
			startActivity(intent);
			finish();
			Time now = new Time("Asia/Tokyo");
			now.setToNow();
			if(now.second < 20){
				if(interstitial.isLoaded()){
					interstitial.show();  
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Reads the string counter for the given round length and place, adds one and writes it back.
	 * Example: round 5, rank 2 with "win2_5" = "3" stores "4". A round or rank outside 3/5/10 and
	 * 1 to 4 changes nothing.
	 */
	public void setRankFrequency(int rank){
		 SharedPreferences.Editor edit = mPrefs.edit();										
		
		 switch(round){
		 case 3:
			 switch(rank){
			 case 1:
				 int w1 = Integer.parseInt(mPrefs.getString("win1", "0"));
				 edit.putString("win1", String.valueOf(w1 + 1));
				 edit.commit();
				break;
			 case 2:
				 int w2 = Integer.parseInt(mPrefs.getString("win2", "0"));
				 edit.putString("win2", String.valueOf(w2 + 1));
				 edit.commit();
				break;
			 case 3:
				 int w3 = Integer.parseInt(mPrefs.getString("win3", "0"));
				 edit.putString("win3", String.valueOf(w3 + 1));
				 edit.commit();
				break;
			 case 4:
				 int w4 = Integer.parseInt(mPrefs.getString("win4", "0"));
				 edit.putString("win4", String.valueOf(w4 + 1));
				 edit.commit();
				break;
			 }
			break;
		 case 5:
			 switch(rank){
			 case 1:
				 int w1 = Integer.parseInt(mPrefs.getString("win1_5", "0"));
				 edit.putString("win1_5", String.valueOf(w1 + 1));
				 edit.commit();
				break;
			 case 2:
				 int w2 = Integer.parseInt(mPrefs.getString("win2_5", "0"));
				 edit.putString("win2_5", String.valueOf(w2 + 1));
				 edit.commit();
				break;
			 case 3:
				 int w3 = Integer.parseInt(mPrefs.getString("win3_5", "0"));
				 edit.putString("win3_5", String.valueOf(w3 + 1));
				 edit.commit();
				break;
			 case 4:
				 int w4 = Integer.parseInt(mPrefs.getString("win4_5", "0"));
				 edit.putString("win4_5", String.valueOf(w4 + 1));
				 edit.commit();
				break;
			 }
		 break;	 
		 case 10:
			 switch(rank){
			 case 1:
				 int w1 = Integer.parseInt(mPrefs.getString("win1_10", "0"));
				 edit.putString("win1_10", String.valueOf(w1 + 1));
				 edit.commit();
				break;
			 case 2:
				 int w2 = Integer.parseInt(mPrefs.getString("win2_10", "0"));
				 edit.putString("win2_10", String.valueOf(w2 + 1));
				 edit.commit();
				break;
			 case 3:
				 int w3 = Integer.parseInt(mPrefs.getString("win3_10", "0"));
				 edit.putString("win3_10", String.valueOf(w3 + 1));
				 edit.commit();
				break;
			 case 4:
				 int w4 = Integer.parseInt(mPrefs.getString("win4_10", "0"));
				 edit.putString("win4_10", String.valueOf(w4 + 1));
				 edit.commit();
				break;
			 }
			 break;
		 }
	}
	
	/**
	 * Sorts in descending order: a positive result puts o2 first when o1 has the lower score, and
	 * equal scores compare as 0.
	 */
	public void sortScore(){
		Collections.sort(mScoreList, new Comparator<Score>() {
			public int compare(Score o1, Score o2) {
				if( o1.mScore < o2.mScore ) {
					return 1;
					}else if( o1.mScore > o2.mScore ) {
					return -1;
					} else {
					return 0;
					}
					}
			});
	}
	
	/**
	 * Item id 6 replays by opening GameActivity; id 5 returns to TopActivity.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 6, 0, R.string.re).setIcon(R.drawable.backicon);
		menu.add(0, 5, 0, R.string.top).setIcon(R.drawable.topicon);
		return true;
	}
	

	public boolean onOptionsItemSelected(MenuItem item) {
		/*
		 * ここで機能を選択.
		 */
		switch (item.getItemId()) {
			case 5:
				// The sound manager is released before switching screens, so its sounds are freed
				// before the next activity starts.
				destroyObject();
	            Intent intent = new Intent(this, TopActivity.class);
	            startActivity(intent);
	            finish();
				break;
			case 6:
				destroyObject();
	            Intent intent2 = new Intent(this, GameActivity.class);
	            startActivity(intent2);
	            finish();
				break;
		}
		return true;
	}
	
	 
	 /**
	  * Setting the field to null after release makes onPause and onResume skip the manager from
	  * then on, and makes repeated calls harmless.
	  */
	 protected void destroyObject() {
	      if (mSoundManager != null) {
	         mSoundManager.releaseSound();
	         mSoundManager.release();
	         mSoundManager = null;
	      }
	   }
	 
	@Override
	protected void onPause() {
		// The ad view's pause and resume calls mirror the activity lifecycle, and destroy in
		// onDestroy ends it.
		if(mSoundManager != null){
			mSoundManager.setStopSound();
		}
		adView.pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		if(mSoundManager != null){
			// Sound 18 is the same id that the back-key handler stops.
			mSoundManager.setVolumeOn(18);
			mSoundManager.setRestartSound();
		}
		adView.resume();
		super.onResume();
	}
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onDestroy() {
		destroyObject();
		adView.destroy();
		super.onDestroy();
	}
	@Override
	protected void finalize() throws Throwable{
		super.finalize();
	}
	/**
	 * On API 10 and above, the share button sends a plain-text share intent containing the store
	 * link and a hashtag string. On older versions it opens the app_link resource instead, and any
	 * exception from startActivity is ignored.
	 */
	@Override
	public void onClick(View v) {
		if(v == mLinkButton){
			if ( Build.VERSION.SDK_INT >= 10) {// API 10以上は共有で送信
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
		        intent.setType("text/plain");
			        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=jp.co.welsaza.millionaire"+"\n"+getString(R.string.twitter_hash));
				startActivity(intent);
			} else {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.app_link)));
			        startActivity(intent);
			    } catch (Exception e) {
			    }
			}
		}
	}
	
	/**
	 * Pairs a player id with that player's points. Id 0 is shown as the user, and ids 1 to 3 as
	 * CPU1 to CPU3.
	 */
	class Score{
		int mPlayer;
		int mScore;
		
		public Score(int player,int score){
			mPlayer = player;
			mScore = score;
		}
	}
}
