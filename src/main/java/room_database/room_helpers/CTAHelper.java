/*
 * Wraps the shared CTACountryDatabase instance and hands a CTAModel lookup to a coroutine helper,
 * which reports the result through a callback.
 */
package room_database.room_helpers;

import android.content.Context;

import room_database.CTACountryDatabase;
import room_database.entities.CTAModel;

public class CTAHelper {

    private final CTACountryDatabase ctaCountryDatabase;


    private final Context context;

    public CTAHelper(Context context) {
        this.context = context;
        this.ctaCountryDatabase = CTACountryDatabase.Companion.getInstance(context) ;
    }




    public interface OnFinishCTAModelQuery {
        public void onFinash(final CTAModel ctaModel);
    }

    // Only the first callback receives the result.
    public void getCTAModelByUserCountryAndUserCityAsync(OnFinishCTAModelQuery ctaModelQuery,OnFinishCTAModelQuery query) {
        // Only the database and callback are passed, with no country or city arguments; this
        // returns at once and the model arrives later through onFinash.
        DBCoroutinesHelperForJavaKt.getCTAModelByUserCountryAndUserCityAsync(ctaCountryDatabase, ctaModelQuery);
    }

}
