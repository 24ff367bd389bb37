/*
 * Reads a raw resource as UTF-8 text in the constructor and offers it either as a string or as a
 * parsed JSONObject. Read errors are logged, not thrown, so any text read before the failure is
 * kept.
 */
package com.selnerix.waseet.classified.utilities;

import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

public class JSONResourceReader {

    private String jsonString;
    private final static String TAG = JSONResourceReader.class.getSimpleName();

    public JSONResourceReader(Resources resources, int id) {
        InputStream jsonStream = resources.openRawResource(id);
        Writer jsonWriter = new StringWriter();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(jsonStream, "UTF-8"));

            // readLine drops line terminators, so lines are joined with nothing between them. This
            // is harmless for JSON whitespace, but it merges lines in other text.
            for (String line; (line = reader.readLine()) != null; ) {
                jsonWriter.write(line);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
        } finally {
            try {
                jsonStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
            }
        }

        jsonString = jsonWriter.toString();
    }

    /**
     * Returns null instead of throwing when the text does not parse, including empty text after a
     * failed read.
     */
    @Nullable
    public JSONObject constructJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + jsonString + "\"");
        }
        return jsonObject;
    }

    @Nullable
    public String constructString() {
        return jsonString;
    }

}
