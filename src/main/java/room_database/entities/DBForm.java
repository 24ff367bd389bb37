/*
 * Room entity for a form keyed by country_abb plus type, which holds its form types in one
 * converted column.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.util.List;

import room_database.type_converters.DBFormTypeListTypeConverter;

@Entity(primaryKeys = {"country_abb", "type"})
public class DBForm {
    @NonNull
    public String country_abb = "";
    @NonNull
    public String type = "";

    // DBFormTypeListTypeConverter turns the list into one column value and back.
    @TypeConverters(DBFormTypeListTypeConverter.class)
    public List<DBFormType> formTypes;
}
