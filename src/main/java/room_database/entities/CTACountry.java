/*
 * Room entity for a country keyed by countryName, which keeps its cities in one column rather than
 * in a separate table.
 */
package room_database.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.CTACityListTypeConverter;

@Keep
@Entity
public class CTACountry {
    @NonNull
    @PrimaryKey
    public String countryName = "";

    /**
     * CTACityListTypeConverter turns the whole list into a single column value and back.
     */
    @TypeConverters(CTACityListTypeConverter.class)
    public List<CTACity> list;
}
