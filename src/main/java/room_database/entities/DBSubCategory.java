/*
 * Room entity for a subcategory whose key, name_ar and name_en together form the primary key.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"key", "name_ar", "name_en"})
public class DBSubCategory {
    @NonNull
    public String key = "";

    @NonNull
    public String name_ar = "";
    @NonNull
    public String name_en = "";
}
