/*
 * Shows how often the player finished first to fourth in 3-, 5- and 10-round games, together with
 * each place's share of all recorded games and two question-history counters. All values come from
 * the "Millionaire_Options" preferences, which ScoreActivity updates after each game. onCreate
 * binds every view into the static fields and then calls setScoreBord; the reset dialog also calls
 * setScoreBord after it zeroes the counters. onPause stops the background music service and
 * onResume restarts it, but only while sound is enabled and only when the pause did not come from
 * leaving through back or the menu.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import java.math.BigDecimal;

public class ResultHistoryActivity extends Activity{
	/**
	 * The preferences file shared with ScoreActivity; it is set in onCreate before setScoreBord
	 * first reads it.
	 */
	SharedPreferences mPrefs;

	/**
	 * A cell named mrN_M holds the count of finishing in place N in M-round games. Because these
	 * fields are static, they refer to the views of the most recently created instance.
	 */
	private static TextView mr1_3;
    private static TextView mr1_5;
    private static TextView mr1_10;
    private static TextView mr2_3;
    private static TextView mr2_5;
    private static TextView mr2_10;
    private static TextView mr3_3;
    private static TextView mr3_5;
    private static TextView mr3_10;
    private static TextView mr4_3;
    private static TextView mr4_5;
    private static TextView mr4_10;

    /**
     * mpa1 to mpa4 show each place's percentage of all games; mpa6 and mpa7 show the normal and
     * hard question-history counters.
     */
    private static TextView mpa1;
    private static TextView mpa2;
    private static TextView mpa3;
    private static TextView mpa4;
    
    private static TextView mpa6;
    private static TextView mpa7;
    
    /**
     * mBackFlg is set when the user leaves by the back key or the menu, so onPause leaves the
     * music running. mPauseFlg records that onPause stopped the service, so that onResume restarts
     * it. mSoundFlg is false when "bgmMute" is true.
     */
    private boolean mBackFlg;
    private boolean mPauseFlg;
    private boolean mSoundFlg;
    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // Android requires window features to be requested before setContentView, which is why
	    // this call comes first.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);//フラグを設定

	    mPrefs = getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
	    
	    if(mPrefs.getBoolean("bgmMute", false)){
	    	mSoundFlg = false;
	    }else{
	    	mSoundFlg = true;	    	
	    }
	    
	    setContentView(R.layout.histori);
	    
	    //スコア表のID
        mr1_3 = (TextView) findViewById(R.id.r1_3);
        mr1_5 = (TextView) findViewById(R.id.r1_5);
        mr1_10 = (TextView) findViewById(R.id.r1_10);
        mr2_3 = (TextView) findViewById(R.id.r2_3);
        mr2_5 = (TextView) findViewById(R.id.r2_5);
        mr2_10 = (TextView) findViewById(R.id.r2_10);
        mr3_3 = (TextView) findViewById(R.id.r3_3);
        mr3_5 = (TextView) findViewById(R.id.r3_5);
        mr3_10 = (TextView) findViewById(R.id.r3_10);
        mr4_3 = (TextView) findViewById(R.id.r4_3);
        mr4_5 = (TextView) findViewById(R.id.r4_5);
        mr4_10 = (TextView) findViewById(R.id.r4_10);
        mpa1 = (TextView) findViewById(R.id.par1);
        mpa2 = (TextView) findViewById(R.id.par2);
        mpa3 = (TextView) findViewById(R.id.par3);
        mpa4 = (TextView) findViewById(R.id.par4);
        
        mpa6 = (TextView) findViewById(R.id.par6);
        mpa7 = (TextView) findViewById(R.id.par7);
        // Runs last because setScoreBord writes into every view bound above.
        setScoreBord();
	}
	
	/**
	 * The counters are stored as decimal strings, so each one is read twice: parsed for the
	 * arithmetic and shown raw as text. A value that is not numeric makes parseInt throw a
	 * NumberFormatException.
	 */
	public void setScoreBord(){
        float par;
        BigDecimal bd;
        int rank1_3 = Integer.parseInt(mPrefs.getString("win1", "0"));
        mr1_3.setText(mPrefs.getString("win1", "0"));
        int rank2_3 = Integer.parseInt(mPrefs.getString("win2", "0"));
        mr2_3.setText(mPrefs.getString("win2", "0"));
        int rank3_3 = Integer.parseInt(mPrefs.getString("win3", "0"));
        mr3_3.setText(mPrefs.getString("win3", "0"));
        int rank4_3 = Integer.parseInt(mPrefs.getString("win4", "0"));
        mr4_3.setText(mPrefs.getString("win4", "0"));
        
        int rank1_5 = Integer.parseInt(mPrefs.getString("win1_5", "0"));
        mr1_5.setText(mPrefs.getString("win1_5", "0"));
        int rank2_5 = Integer.parseInt(mPrefs.getString("win2_5", "0"));
        mr2_5.setText(mPrefs.getString("win2_5", "0"));
        int rank3_5 = Integer.parseInt(mPrefs.getString("win3_5", "0"));
        mr3_5.setText(mPrefs.getString("win3_5", "0"));
        int rank4_5 = Integer.parseInt(mPrefs.getString("win4_5", "0"));
        mr4_5.setText(mPrefs.getString("win4_5", "0"));
       
        int rank1_10 = Integer.parseInt(mPrefs.getString("win1_10", "0"));
        mr1_10.setText(mPrefs.getString("win1_10", "0"));
        int rank2_10 = Integer.parseInt(mPrefs.getString("win2_10", "0"));
        mr2_10.setText(mPrefs.getString("win2_10", "0"));
        int rank3_10 = Integer.parseInt(mPrefs.getString("win3_10", "0"));
        mr3_10.setText(mPrefs.getString("win3_10", "0"));
        int rank4_10 = Integer.parseInt(mPrefs.getString("win4_10", "0"));
        mr4_10.setText(mPrefs.getString("win4_10", "0"));
        
        // Each place's total adds its 3-, 5- and 10-round counts; the sum is done in int and then
        // widened to float for the division.
        float rank1 = rank1_3 + rank1_5 + rank1_10;
        float rank2 = rank2_3 + rank2_5 + rank2_10;
        float rank3 = rank3_3 + rank3_5 + rank3_10;
        float rank4 = rank4_3 + rank4_5 + rank4_10;
      
        float sum = rank1 + rank2 + rank3 + rank4;
        
        // This guard avoids dividing by zero. With no games recorded, the percentage views keep
        // their existing text. Example: rank1 = 4 and sum = 12 gives 33.333332 as a float;
        // BigDecimal keeps that exact binary value, and setScale(1, HALF_UP) turns it into 33.3,
        // shown as " = 33.3%".
        if(sum > 0){
            par = rank1/sum * 100;
            bd = new BigDecimal(par);
            mpa1.setText(" = "+bd.setScale(1, BigDecimal.ROUND_HALF_UP)+"%");
            
            par = rank2/sum * 100;
            bd = new BigDecimal(par);
            mpa2.setText(" = "+bd.setScale(1, BigDecimal.ROUND_HALF_UP)+"%");
            
            par = rank3/sum * 100;
            bd = new BigDecimal(par);
            mpa3.setText(" = "+bd.setScale(1, BigDecimal.ROUND_HALF_UP)+"%");

            par = rank4/sum * 100;
            bd = new BigDecimal(par);
            mpa4.setText(" = "+bd.setScale(1, BigDecimal.ROUND_HALF_UP)+"%");
        }
        /**1位の記録が0なら問題履歴をリセット*/
        if(mPrefs.getString("win1", "0").equals("0") && mPrefs.getString("win1_5", "0").equals("0") && mPrefs.getString("win1_10", "0").equals("0")){
			// Runs only when all three first-place counters are exactly the string "0", as after
			// the reset. It clears both question-history counters before they are displayed below.
			SharedPreferences.Editor edit = mPrefs.edit();
	        edit.putInt("Qhistory_normal_data", 0);
	        edit.commit();
	        edit.putInt("Qhistory_hard_data", 0);
	        edit.commit();
		}
		/**Normal*/
        int question_normal = mPrefs.getInt("Qhistory_normal_data", 0);
        // Shows the stored count followed by " = WIN", for example "3 = WIN".
        mpa6.setText(question_normal+ " = WIN"); 
        
        /**Hard*/
        int question_hard = mPrefs.getInt("Qhistory_hard_data", 0);
        // The hard counter is formatted the same way as the normal one.
        mpa7.setText(question_hard+ " = WIN"); 
	}

	/**
	 * Item id 0 goes back and id 1 resets. onOptionsItemSelected treats any id other than 0 as
	 * reset.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	
		menu.add(0, 0, 0, R.string.back).setIcon(R.drawable.backicon);
		menu.add(0,1,0,R.string.reset).setIcon(R.drawable.opicon);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		/*
		 * ここで機能を選択.
		 */
		if(item.getItemId() == 0){
			// mBackFlg is set before finish so that the onPause that follows keeps the music
			// service running.
			mBackFlg = true;
			finish();

		}else{
			// The empty string gives the confirmation dialog no title text.
			showDialog(this,"",getString(R.string.resetstring));				
		}
		
		return true;
	}
	/**
	 * Builds a yes/no confirmation. OK zeroes all twelve place counters and refreshes the table;
	 * No only sets RESULT_CANCELED on the activity.
	 */
	private void showDialog(final Activity activity, String title, String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);                     
	    builder.setTitle(title);
	    builder.setMessage(message);
	    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton) {
				activity.setResult(Activity.RESULT_OK);
		         // Each put is followed by commit, so every counter is written to storage
		         // synchronously before the next one.
		         SharedPreferences.Editor edit = mPrefs.edit();
				 	edit.putString("win1", "0");
				 	edit.commit();
				 	edit.putString("win2", "0");
				 	edit.commit();
				 	edit.putString("win3", "0");
				 	edit.commit();
				 	edit.putString("win4", "0");
				 	edit.commit();
				 	
					edit.putString("win1_5", "0");
				 	edit.commit();
				 	edit.putString("win2_5", "0");
				 	edit.commit();
				 	edit.putString("win3_5", "0");
				 	edit.commit();
				 	edit.putString("win4_5", "0");
				 	edit.commit();
				 	
					edit.putString("win1_10", "0");
				 	edit.commit();
				 	edit.putString("win2_10", "0");
				 	edit.commit();
				 	edit.putString("win3_10", "0");
				 	edit.commit();
				 	edit.putString("win4_10", "0");
				 	edit.commit();
				 	// These texts are interim values. Afterwards sum is 0, so setScoreBord leaves
				 	// " = 0.0%" in place. Because every first-place counter is now "0", it also
				 	// zeroes the question history and replaces mpa6 and mpa7 with "0 = WIN".
				 	mpa1.setText(" = 0.0%");
				 	mpa2.setText(" = 0.0%");
				 	mpa3.setText(" = 0.0%");
				 	mpa4.setText(" = 0.0%");
				 	mpa6.setText(" = 0 WIN");
				 	mpa7.setText(" = 0 WIN");
				 	setScoreBord();
			}
	    });
	    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton) {
				activity.setResult(Activity.RESULT_CANCELED);
			}
	    });
	    builder.create();
	    builder.show();
	}
	//バックキーを上書き
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
	    // Only the ACTION_DOWN of the back key is intercepted and consumed. Every other event,
	    // including back's ACTION_UP, goes through the default dispatch.
	    boolean ret = true;
	    if (event.getAction()==KeyEvent.ACTION_DOWN) {
	        switch (event.getKeyCode()) {
	            case KeyEvent.KEYCODE_BACK:
	            	mBackFlg = true;
	            	finish();
	                return ret;       
	            default:
	                break;
	        }
	    }
	    ret = super.dispatchKeyEvent(event);
	    return ret;
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		// The music is stopped only if it is enabled and the activity is being paused for a reason
		// other than leaving through back or the menu, for example when another app comes to the
		// front.
		if(mSoundFlg){
			if(!mBackFlg){
				Intent intent = new Intent(ResultHistoryActivity.this,TopSoundService.class);
				stopService(intent);
				mPauseFlg = true;
			}
		}
	
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Restarts the music only if the matching onPause stopped it, then clears the flag so a
		// later resume does not start it again.
		if(mPauseFlg){
			Intent intent = new Intent(ResultHistoryActivity.this,TopSoundService.class);
			startService(intent);
			mPauseFlg = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onRestart() {
		super.onRestart();
	}
}
