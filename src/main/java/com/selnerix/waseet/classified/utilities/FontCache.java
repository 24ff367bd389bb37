/*
 * Process-wide cache of typefaces loaded from app assets and keyed by asset path; the first
 * request loads and stores the font, and later requests return the stored instance.
 */
package com.selnerix.waseet.classified.utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String,Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String fontname, Context context){
        Typeface typeface = fontCache.get(fontname);

        if(typeface == null){
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),fontname);
            }catch (Exception e){
                return null;
            }
            fontCache.put(fontname,typeface);
        }
        return typeface;
    }
}
