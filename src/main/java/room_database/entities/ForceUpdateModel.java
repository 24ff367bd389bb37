/*
 * Room entity holding the latest and minimum versions and a list of excluded versions.
 */
package room_database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.StringListTypeConverter;

@Entity
public class ForceUpdateModel {
    @PrimaryKey
    public int id = 0;

    public String latest_version;
    public String min_version;

    /**
     * StringListTypeConverter stores the whole list in one column.
     */
    @TypeConverters(StringListTypeConverter.class)
    public List<String> excluded_versions;
}
