/*
 * Robolectric test, run with the app's Init application, that saves settings through Utils and
 * reads them back: language, country, city, the selected flag, and a user profile parsed from a
 * login-style JSON response, then removed. Several getters take no Context yet return what was
 * saved through one. A second test checks that decrypt reverses encrypt.
 */
package com.selnerix.waseet.classified.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.UserData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Init.class)
public class UtilsTest {

    @Test
    public void settingsAreReadBackAsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // On a fresh application nothing has been saved yet, so the check is false.
        assertFalse(Utils.isCountryAndCityExist(context));

        Utils.setCurrentLanguage(context, LanguageEnum.ENGLISH_LANG.getLanguage());
        Utils.saveCountry(context, "Kuwait", "الكويت", "kw", "hash1", "support@example.com");
        Utils.saveCity(context, "Hawalli", "حولي", "hawalli");
        Utils.setCountryAndCitySelected(context, true);

        assertEquals(LanguageEnum.ENGLISH_LANG, Utils.getCurrentLanguage(context));
        assertEquals("kw", Utils.getCountryKey());
        assertEquals("Kuwait", Utils.getCountryNameEN());
        assertEquals("hawalli", Utils.getCityKey());
        assertEquals("حولي", Utils.getCityNameAR());
        // True only after the country, the city and the selected flag have all been saved.
        assertTrue(Utils.isCountryAndCityExist(context));

        assertFalse(Utils.isLoggedIn());
        // getUserData reads a response with a status and a nested user object.
        UserData user = Utils.getUserData(new JSONObject("{\"status\":200,\"user\":{\"username\":\"sami\","
                + "\"first_name\":\"Sami\",\"last_name\":\"Adel\",\"email\":\"sami@example.com\",\"phone\":\"96550000000\",\"verified\":true}}"));
        Utils.saveUserProfile(context, user);
        assertTrue(Utils.isLoggedIn());
        assertEquals("sami", Utils.getUserName());
        // getName joins the first and last names with one space.
        assertEquals("Sami Adel", Utils.getName(context));
        assertEquals("96550000000", Utils.getUserMobileNumber(context));

        // Removing the profile turns isLoggedIn back to false.
        Utils.removeUserProfile(context);
        assertFalse(Utils.isLoggedIn());
    }

    @Test
    public void decryptInvertsEncrypt() {
        String body = "{\"username\":\"sami\",\"title\":\"سيارة للبيع\"}";
        String sent = Utils.encrypt(body);
        // The encrypted text must not show the plain username.
        assertFalse(sent.contains("sami"));
        // The body holds Arabic text, so the round trip also covers non-ASCII characters.
        assertEquals(body, Utils.decrypt(sent));
    }
}
