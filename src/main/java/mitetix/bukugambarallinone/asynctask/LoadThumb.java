/*
 * Decodes the image at a Uri in the background with Util.decodeUri, passing 200 as its size
 * argument, and sets it on the ImageView; unlike the text tasks it shows no dialog.
 */
package mitetix.bukugambarallinone.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import mitetix.bukugambarallinone.util.Util;

public class LoadThumb extends AsyncTask<Void, Void, Void> {
    private Bitmap bg;
    private ImageView iv;
    private Uri uri;
    private Context context;

    public LoadThumb(Context context, ImageView iv, Uri uri) {
        this.iv = iv;
        this.uri = uri;
        this.context = context;
    }

    @Override
    protected void onPreExecute(){
    }




    @Override
    protected Void doInBackground(Void... params) {
        try {
            bg = Util.decodeUri(context, uri, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // On a decode failure bg stays null and the view is cleared.
        iv.setImageBitmap(bg);
    }
}
