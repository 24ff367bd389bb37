/*
 * Downloads an image from a URL on a background thread, then on the UI thread saves it as a PNG in
 * a folder named after the app on external storage, registers it with the media scanner and shows
 * a toast for success or failure.
 */
package com.selnerix.waseet.classified.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.selnerix.waseet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class ImageDownloader extends AsyncTask<Object, Object, Object> {

    String FOLDER_NAME = "";

    Context context;
    private FileOutputStream fos;
    private Bitmap bitmap;
    private String requestUrl;

    public ImageDownloader(Context context, String url) {
        requestUrl = url;
        this.context = context;
        // The leading slash lets the name be appended directly to the storage root path.
        FOLDER_NAME = "/" + context.getString(R.string.app_name);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            InputStream in = new URL(requestUrl).openConnection().getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        saveToSdCard(bitmap);
    }

    public void saveToSdCard(Bitmap bitmap) {
        Date myDate = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", myDate);
        try {

            File sdDir = Environment.getExternalStorageDirectory();
            File outLocation = new File(sdDir.getAbsolutePath() + FOLDER_NAME);
            outLocation.mkdirs();
            // The file name is the Date's toString text plus ".png", so two saves within the same
            // second share one name.
            String path = Environment.getExternalStorageDirectory().toString() + FOLDER_NAME + "/" + myDate + ".png";
            File file = new File(path);
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = false;
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                saved = true;
            } finally {
                out.close();
                // A failed compress deletes the partial file, and the exception then reaches the
                // outer catch.
                if (!saved) {
                    file.delete();
                }
            }

            // Scanning makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(context,
                    new String[]{file.getPath()},
                    new String[]{"image/png"}, null);

            Toast.makeText(context, context.getString(R.string.label_download_finish), Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            Toast.makeText(context, context.getString(R.string.label_download_failed), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
