/*
 * Room entity for a country's commercial-ads setup keyed by country_hash, which keeps its category
 * list in one converted column.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.CommercialCategoriesListTypeConverter;

@Entity
public class DBCommercialAds{
    @PrimaryKey
    @NonNull
    public String country_hash = "";

    public String type;
    public String name_ar;
    public String name_en;

    /**
     * CommercialCategoriesListTypeConverter turns the list into a single column value and back.
     */
    @TypeConverters(CommercialCategoriesListTypeConverter.class)
    public List<CommercialCategories> commercialCategories;
}
