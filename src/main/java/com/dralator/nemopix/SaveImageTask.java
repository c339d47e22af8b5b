/*
 * Saves the composed canvas in one of two ways chosen by the activity's storage mode: internally
 * it writes edit_temp to the app files directory and returns it as the activity result; otherwise
 * it writes a timestamped image to external storage, counts saves, hides the progress dialog and
 * sometimes offers a share prompt.
 */
package com.dralator.nemopix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.dralator.imagesdk.blend.BitmapUtils;

import java.io.File;

class SaveImageTask implements Runnable{

	final MainMenuClickListener owner;
	SaveImageTask(MainMenuClickListener owner){
			this.owner=owner;
	}

	public void run(){
		
		if(owner.activity.storageMode==StorageLocation.INTERNAL){
			
			File reslutFile;
			reslutFile = owner.activity.getFilesDir();
			BitmapUtils.saveBitmapToDirectory(owner.activity, reslutFile.getAbsolutePath(),"edit_temp",owner.activity.canvasView.composeObjects(),false);
			Intent res=new Intent();
			
			// The URI names edit_temp.png, so it relies on the save writing that file.
			res.setData(Uri.fromFile(new File(reslutFile,"edit_temp.png")));
			owner.activity.setResult(Activity.RESULT_OK, res);
			owner.activity.finish();

		}else{
			
			File res= Environment.getExternalStorageDirectory();
			String pathToOutput=res.getAbsolutePath()+"/nemopix";
			BitmapUtils.saveBitmap(owner.activity, pathToOutput, "img-"+System.currentTimeMillis(),owner.activity.canvasView.composeObjects());
			
			//Show shareDialog
			long count = owner.activity.prefs.getLong("SaveCount", 0);
			
			// The count cycles 0 to 4: from 0, the fourth save makes it 4 and shows the prompt,
			// then every fifth save after.
			count=(count+1)%5;
			
			SharedPreferences.Editor editor= owner.activity.prefs.edit();
			editor.putLong("SaveCount", count);
			editor.commit();
			
			
			owner.activity.runOnUiThread(new DismissProgressAfterSaveTask(this));
			// The composed bitmap is cleared after saving in this branch.
			owner.activity.canvasView.clearComposedBitmap();
		
		
			if(!KeyConfig.isEnabled){
				if(count==4){
				
					owner.activity.runOnUiThread(new ShowShareDialogTask(this));
			
				}	
			}
			
		}


	}

	
	
	
}
