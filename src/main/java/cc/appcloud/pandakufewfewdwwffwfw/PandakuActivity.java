/*
 * Hosts the game in the framework's Android activity. It starts on a loading screen and registers
 * itself for purchase results. It also turns the Back key into a pause-save-and-confirm exit.
 * Successful purchases are credited to the static gold count in Settings and saved at once.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import cc.appcloud.fee.FeeManager;
import cc.appcloud.fee.FeeResult;
import cc.appcloud.fee.FeeResultType;
import cc.appcloud.fee.IFeeCallback;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

public class PandakuActivity extends AndroidGame implements	IFeeCallback {
	private final String TAG = "PandakuActivity";
	private Dialog dialog;
	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}


	private void back(){
		if(dialog!=null){
			dialog.dismiss();
		}
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is passed as both arguments; as the IFeeCallback it receives purchase
		// outcomes through processResult.
		FeeManager fee = FeeManager.getSharedFeeManager();
		fee.init(this, this);
	}
	public void submitHightScore(long points,String level){
	}	
	/**
	 * Rendering stops and settings are saved before the dialog appears, so progress is stored
	 * whichever button is chosen. The positive button dismisses and finishes through back(). The
	 * negative button dismisses and calls onResume to restart.
	 */
	public void keyBackHandle(){
		this.stopRenderThread();
		Settings.save(getFileIO());
		//停止背景音乐
		Assets.soundBackground.stop();
		String message = getResources().getString(R.string.message_exit);
        String ok = getResources().getString(R.string.message_ok);
        String no = getResources().getString(R.string.message_no);
        dialog = new AlertDialog.Builder(PandakuActivity.this).setTitle(message).setPositiveButton(ok, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			PandakuActivity.this.dialog.dismiss();
               back();
    		}
    	}).setNegativeButton(no, new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, int whichButton){
    			dialog.dismiss();
    			PandakuActivity.this.onResume();
    		}
    	}).create();
    	dialog.show();	    
	}
	   /**
	    * Back always returns true, consuming the event so the framework never closes the activity
	    * directly; other keys keep the default handling.
	    */
	   public boolean onKeyDown( int keyCode, KeyEvent msg){
			boolean bKeyDown = true;
			//如果是back键
			if(keyCode==KeyEvent.KEYCODE_BACK){
				//修改了activity的状态为pause
				this.onPause();
				keyBackHandle();
			}else{
				bKeyDown = super.onKeyDown(keyCode, msg);
			}
			return bKeyDown;
		 }
	   /**
	    * Only successful results change state. A recognised pay code adds its amount to gold and
	    * saves; for example, PAY_3000 takes gold from 200 to 3200. Unknown codes are ignored.
	    */
	   public void processResult(FeeResult result) {
			if (result.type == FeeResultType.Successful) {
				if (result.payCode.equals("PAY_1000")) {
					Settings.gold += 1000;
					Settings.save(getFileIO());
				} else
				if (result.payCode.equals("PAY_3000")) {
					Settings.gold += 3000;
					Settings.save(getFileIO());
				} else if (result.payCode.equals("PAY_6000")) {
					Settings.gold += 6000;
					Settings.save(getFileIO());
				}
			}
		}
	   @Override
	protected void onDestroy() {
		super.onDestroy();
		super.cleanUp();
	}
}
