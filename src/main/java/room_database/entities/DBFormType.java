/*
 * Room entity for a form type keyed by key, which holds its fields and values as two lists, each
 * stored in one column.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.DBFieldListTypeConverter;
import room_database.type_converters.DBValueListTypeConverter;

@Entity
public class DBFormType {
    @PrimaryKey
    @NonNull
    public String key = "";

    /**
     * Each list has its own converter, so dbFields and dbValues are turned into column values
     * separately.
     */
    @TypeConverters(DBFieldListTypeConverter.class)
    public List<DBField> dbFields;

    @TypeConverters(DBValueListTypeConverter.class)
    public List<DBValue> dbValues;
}
