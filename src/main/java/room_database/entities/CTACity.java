/*
 * Room entity for a city keyed by cityName, with a CTAModel's fields flattened into the same row.
 */
package room_database.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity
public class CTACity {
    @Embedded
    public CTAModel ctaModel;

    /**
     * Defaults to an empty string, so the non-null key holds even before assignment.
     */
    @PrimaryKey
    @NonNull
    public String cityName = "";
}
