/*
 * Room entity for an area with English and Arabic names, keyed by key plus name_en.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"key", "name_en"})
public class DBArea {
    @NonNull
    public String name_en = "";

    @NonNull
    public String key = "";

    public String name_ar;
}
