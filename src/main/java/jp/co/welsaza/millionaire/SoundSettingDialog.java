/*
 * Shows a dialog that lets the user edit the BGM and sound-effect volume and mute settings held by
 * TopActivity. The constructor sizes both seek bars to the activity's maximum volume and points
 * both buttons at this listener. show() reloads every widget from the activity before each
 * display. OK writes the new values back, and the activity persists them. It then refreshes the
 * status text and restarts the BGM if it is audible. Cancel only restarts the BGM under the same
 * rule.
 */
package jp.co.welsaza.millionaire;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ToggleButton;

public class SoundSettingDialog extends android.app.Dialog implements View.OnClickListener {

	/**
	 * Owning activity; every read and write of volume or mute state goes through its getters and
	 * setters.
	 */
	private TopActivity mTopActivity;
	/**
	 * Set to true only by OK and reset only by setOnDialogFlag(); Cancel leaves it as it was.
	 */
	public boolean mOnDialogFlag;
	
	public SoundSettingDialog(TopActivity context) {
		super(context);
		mTopActivity = context;
		
		setTitle(R.string.music_setting1);
		setContentView(R.layout.setsoundvolume);
		
        SeekBar musicSeekBar = (SeekBar)findViewById(R.id.Music_SeekBar);
        SeekBar seSeekBar = (SeekBar)findViewById(R.id.Se_SeekBar);
        // Both bars share the music stream maximum, so a progress value is a volume step; for
        // example, a maximum of 15 gives a range of 0 to 15.
        musicSeekBar.setMax(mTopActivity.getMaxVolume());
        seSeekBar.setMax(mTopActivity.getMaxVolume());
        // These starting positions are overwritten again in show() before every display.
        musicSeekBar.setProgress(mTopActivity.getBGMVolume());
        seSeekBar.setProgress(mTopActivity.getSEVolume());
        
        Button okButton = (Button)findViewById(R.id.OK_Button);
        Button cancelButton = (Button)findViewById(R.id.Cancel_Button);
        // ボタンにリスナを設定し、二回目以降にダイアログが出てきたときもイベントが処理できるようにする
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.OK_Button:
            // ダイアログが消されていることを示す
            mOnDialogFlag = true;

            // ミュートの設定を更新
        	mTopActivity.setBGMMute(((ToggleButton)findViewById(R.id.Music_ToggleButton)).isChecked());
        	mTopActivity.setSEMute(((ToggleButton)findViewById(R.id.Se_ToggleButton)).isChecked());
            // 音量を更新
        	mTopActivity.setBGMVolume(((ProgressBar)findViewById(R.id.Music_SeekBar)).getProgress());
        	mTopActivity.setSEVolume(((ProgressBar)findViewById(R.id.Se_SeekBar)).getProgress());
            // Option画面用文字列を設定
        	mTopActivity.setMusicOptionString();
            // 音量が１以上でミュートが解除されていれば音楽を再生
        	if (mTopActivity.getBGMVolume() > 0 && !mTopActivity.getBGMMute())
            {
                mTopActivity.startMusic();
            }
            dismiss();
            break;

        case R.id.Cancel_Button:
            // 音量が１以上でミュートが解除されていれば音楽を再生
            if (mTopActivity.getBGMVolume() > 0 && !mTopActivity.getBGMMute())
            {
                mTopActivity.startMusic();
            }
            dismiss();
            break;

        default:
            break;
        }
		
	}

	@Override
	public void show() {
        // Seekbarに音量の状態を設定
        ((SeekBar)findViewById(R.id.Music_SeekBar)).setProgress(mTopActivity.getBGMVolume());
        ((SeekBar)findViewById(R.id.Se_SeekBar)).setProgress(mTopActivity.getSEVolume());

        // ミュートの状態を設定する
        ((android.widget.ToggleButton)findViewById(R.id.Music_ToggleButton)).setChecked(mTopActivity.getBGMMute());
        ((android.widget.ToggleButton)findViewById(R.id.Se_ToggleButton)).setChecked(mTopActivity.getSEMute());

        // ダイアログを表示する
        super.show();

	}
	public boolean getOnDialogFlag()
    {
        return mOnDialogFlag;
    }
    /**
     * Takes no value and always clears the flag to false.
     */
    public void setOnDialogFlag()
    {
        mOnDialogFlag = false;
    }
}
