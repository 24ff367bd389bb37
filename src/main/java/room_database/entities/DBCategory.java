/*
 * Room entity for a category keyed by key, name_ar and name_en together, which holds its
 * subcategories in one converted column.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.DBSubCategoryListTypeConverter;

@Entity(primaryKeys = {"key", "name_en", "name_ar"})
public class DBCategory {
    @NonNull
    public String key = "";

    @NonNull
    public String name_ar = "";

    @NonNull
    public String name_en = "";

    // DBSubCategoryListTypeConverter turns the list into one column value and back.
    @TypeConverters(DBSubCategoryListTypeConverter.class)
    public List<DBSubCategory> subCategories;
}
