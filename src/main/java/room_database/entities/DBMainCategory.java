/*
 * Room entity for a main category keyed by shortName, nameEn and nameAr together, with an icon, an
 * enabledCities string and its child categories.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.DBCategoryListTypeConverter;

@Entity(primaryKeys = {"shortName", "nameEn", "nameAr"})
public class DBMainCategory{
    @NonNull
    public String shortName = "";

    @NonNull
    public String nameAr = "";

    @NonNull
    public String nameEn = "";

    public String icon;
    public String enabledCities;

    // DBCategoryListTypeConverter stores the child categories, and through them their
    // subcategories, in this one column.
    @TypeConverters(DBCategoryListTypeConverter.class)
    public List<DBCategory> categories;
}
