/*
 * Starts the camera app for the album picker and has it write the shot to a fixed camera.jpg under
 * the app's external files folder, whose path is stored on the album view. If external storage is
 * not mounted, it shows an error dialog that includes the storage state. Once the photo limit is
 * reached, it only replays the hint animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements View.OnClickListener {
    private AlbumPickerHolder owner;

    CameraCaptureListener(AlbumPickerHolder holder) {
        owner = holder;
    }

    @Override
    public final void onClick(View v) {
        // The photo list holds one entry that SelectedPhotoAdapter leaves out of its count, so a
        // size under 10 means fewer than 9 shown photos, which matches the "/9" counter.
        if(WeShopAlbumView.getPhotos(this.owner.albumView).size()< 10){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){    
        	WeShopAlbumView.setCameraPath(this.owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + 
       	    		File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.owner.albumView).getPackageName() + "/files/" + "camera.jpg");             
       	    File origSavePath = new File(WeShopAlbumView.getCameraPath(this.owner.albumView) );
           	try
           	{
           		// The camera writes into the EXTRA_OUTPUT file, so its folder and an empty file
           		// are made first; a failure here is only logged and the capture still starts.
           		if (!origSavePath.exists())
           		{
           			origSavePath.getParentFile().mkdirs();
           			origSavePath.createNewFile();
           		}
           	}
           	catch (IOException e)
           	{
           		ApiClient.logError("ZhuiDebug", "Could not create file.", e);
           	}
           	ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(owner.albumView) );        	
       	    Uri saveUri = Uri.fromFile(origSavePath);
       	    
       	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
                // The capture result comes back to this activity under request code 50001.
                WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent, 50001);
        }else{
        	String errorStr = WeShopAlbumView.getActivity(this.owner.albumView).getString(R.string.weshop_ui_error_nosdcard);
            String message = errorStr + state;

            new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView)).setMessage(message).setCancelable(true).create().show();
        }
        }else{
        	WeShopAlbumView.getHintView(this.owner.albumView).startAnimation(WeShopAlbumView.getHintAnimation(this.owner.albumView));
        }
    }
}
