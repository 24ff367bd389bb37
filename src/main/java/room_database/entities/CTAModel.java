/*
 * Room entity for a call-to-action with Arabic and English text, links and an image, keyed by the
 * pair cta_en and title_en.
 */
package room_database.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;

@Keep
@Entity(primaryKeys = {"cta_en", "title_en"})
public class CTAModel {
    // Both key parts default to an empty string, so the composite key is never null.
    @NonNull
    public String cta_en = "";

    public String cta_ar;
    public String url_ar;

    @NonNull
    public String title_en = "";

    public String title_ar;
    public String url_en;
    public String image;
}
