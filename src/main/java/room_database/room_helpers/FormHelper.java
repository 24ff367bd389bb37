/*
 * Looks up form data stored inside a DBCountry row and forwards the asynchronous form queries to a
 * coroutine helper. The two synchronous value lookups load one country by key, find the form type
 * whose key equals the main category key, then the value inside it with a matching key, and return
 * a copy whose name lists are new ArrayLists. A value keyed bedrooms_field_name_values has each
 * "100" entry rewritten to a studio label in both languages while copying. The async methods pass
 * the shared database and the caller's callback through unchanged.
 */
package room_database.room_helpers;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;

import room_database.DBCountryDatabase;
import room_database.entities.DBCountry;
import room_database.entities.DBFormType;
import room_database.entities.DBValue;

public class FormHelper {

    private DBCountryDatabase dbCountryDatabase;


    public FormHelper(Context context) {

        this.dbCountryDatabase = DBCountryDatabase.Companion.getInstance(context);

    }

    /**
     * Returns immediately; the form arrives later through the callback's onFinash, which may
     * receive null.
     */
    public void getFormByUserCountryAsync(CountryHelper.OnFinishFormQuery query) {
        DBCoroutinesHelperForJavaKt.getFormByUserCountryAsync(dbCountryDatabase, query);
    }

    public void getJobFormByUserCountryAsync(CountryHelper.OnFinishJobFormQuery query) {
        DBCoroutinesHelperForJavaKt.getJobFormByUserCountryAsync(dbCountryDatabase, query);
    }


    /**
     * Always returns a non-null DBValue: if the country, form type or value is missing, the result
     * is a DBValue with fields as its no-argument constructor leaves them. valueHash is compared
     * with the value's key field, the same field the key-based variant below uses.
     */
    public DBValue getValueByCountryAndMainCategoryAndValueHash(String countryKey, String mainCategoryKey, String valueHash) {
        DBValue copyValue = new DBValue();
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?" , new Object[]{countryKey}));
        DBValue value = null;
        if (country != null) {
                DBFormType formType = null;
                // The first form type whose key equals mainCategoryKey wins; later duplicates are
                // ignored.
                for (DBFormType type : country.form.formTypes) {
                    if (type.key.equals(mainCategoryKey)) {
                        formType = type;
                        break;
                    }
                }
                if(formType != null) {
                    for (DBValue dbValue : formType.dbValues) {
                        if (dbValue.key.equals(valueHash)) {
                            value = dbValue;
                            break;
                        }
                    }
                }
            }

        // Copying into new lists means callers may edit names without changing the country's
        // stored form.
        if(value!=null){
            copyValue.key=value.key;
            // Bedroom values use "100" to mean a studio
            if (copyValue.key.equals("bedrooms_field_name_values")) {
                // Example: name_en ["1","2","100"] becomes ["1","2","studio"]; name_index is
                // copied as is, so indexes keep lining up with the names.
                copyValue.name_en = new ArrayList<>();
                for (String str : value.name_en) {
                    if (str.equals("100")) {
                        copyValue.name_en.add("studio");
                    }else {
                        copyValue.name_en.add(str);
                    }
                }

                copyValue.name_ar = new ArrayList<>();
                for (String str : value.name_ar) {
                    if (str.equals("100")) {
                        copyValue.name_ar.add("ستوديو");
                    }else {
                        copyValue.name_ar.add(str);
                    }
                }

                copyValue.name_index=new ArrayList<>();
                copyValue.name_index.addAll(value.name_index);
            }else {
                // Other values are copied entry for entry with no label substitution.
                copyValue.name_ar = new ArrayList<>();
                copyValue.name_ar.addAll(value.name_ar);
                copyValue.name_en = new ArrayList<>();
                copyValue.name_en.addAll(value.name_en);
                copyValue.name_index=new ArrayList<>();
                copyValue.name_index.addAll(value.name_index);
            }

            }
        return copyValue;
    }

    /**
     * Same search and copy as getValueByCountryAndMainCategoryAndValueHash, taking the value's key
     * directly.
     */
    public DBValue getValueByCountryAndMainCategoryAndValueKey(String countryKey, String mainCategoryKey, String valueKey) {
        DBValue copyValue = new DBValue();
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?" , new Object[]{countryKey}));
        DBValue value = null;
        if (country != null) {
                DBFormType formType = null;
                for (DBFormType type : country.form.formTypes) {
                    if (type.key.equals(mainCategoryKey)) {
                        formType = type;
                        break;
                    }
                }
                if(formType != null) {
                    for (DBValue dbValue : formType.dbValues) {
                        if (dbValue.key.equals(valueKey)) {
                            value = dbValue;
                            break;
                        }
                    }
                }
            }

        if(value!=null){
            copyValue.key=value.key;
            // Bedroom values use "100" to mean a studio
            if (copyValue.key.equals("bedrooms_field_name_values")) {
                copyValue.name_en = new ArrayList<>();
                for (String str : value.name_en) {
                    if (str.equals("100")) {
                        copyValue.name_en.add("studio");
                    }else {
                        copyValue.name_en.add(str);
                    }
                }

                copyValue.name_ar = new ArrayList<>();
                copyValue.name_ar = new ArrayList<>();
                for (String str : value.name_ar) {
                    if (str.equals("100")) {
                        copyValue.name_ar.add("ستوديو");
                    }else {
                        copyValue.name_ar.add(str);
                    }
                }

                copyValue.name_index=new ArrayList<>();
                copyValue.name_index.addAll(value.name_index);
            }else {
                copyValue.name_ar = new ArrayList<>();
                copyValue.name_ar.addAll(value.name_ar);
                copyValue.name_en = new ArrayList<>();
                copyValue.name_en.addAll(value.name_en);
                copyValue.name_index=new ArrayList<>();
                copyValue.name_index.addAll(value.name_index);
            }

            }
        return copyValue;
    }

    /**
     * Async form of the key lookup; the coroutine helper receives all three keys and reports the
     * DBValue, possibly null, through onFinash.
     */
    public void getValueByCountryAndMainCategoryAndValueKeyAsync(String countryKey, String mainCategoryKey, String valueKey, CountryHelper.OnFinishJobFormValueQuery query) {
        DBCoroutinesHelperForJavaKt.getValueByCountryAndMainCategoryAndValueKeyAsync(dbCountryDatabase, countryKey, mainCategoryKey, valueKey, query);
    }



}
