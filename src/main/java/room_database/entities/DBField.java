/*
 * Room entity for a key and value pair whose two fields together form the primary key.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"key", "value"})
public class DBField {
    @NonNull
    public String key = "";
    @NonNull
    public String value = "";
}
