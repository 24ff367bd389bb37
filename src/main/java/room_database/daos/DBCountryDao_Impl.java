/*
 * Stores and reads twelve entity tables through Room's SQLite layer. For each entity the
 * constructor builds three things once, against the same RoomDatabase: an insert adapter, an
 * adapter that deletes by matching columns, and a parameterless delete-all statement. Suspending
 * insert and delete methods hand a Callable to CoroutinesRoom, which wraps each write in begin,
 * commit and end. Blocking finders either run a fixed SELECT * with strict column lookup, or map a
 * caller-built SimpleSQLiteQuery through a lenient per-entity cursor converter. Nested objects and
 * lists cross the database as strings, so each listToString or toString method must stay the
 * inverse of the stringTo method used on the way back.
 */
package room_database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import room_database.entities.CommercialCategories;
import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBCommercialAds;
import room_database.entities.DBCountry;
import room_database.entities.DBField;
import room_database.entities.DBForm;
import room_database.entities.DBFormType;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;
import room_database.type_converters.CommercialCategoriesListTypeConverter;
import room_database.type_converters.DBAreaListTypeConverter;
import room_database.type_converters.DBCategoryListTypeConverter;
import room_database.type_converters.DBCityTypeConverter;
import room_database.type_converters.DBCommercialAdsConverterType;
import room_database.type_converters.DBFieldListTypeConverter;
import room_database.type_converters.DBFormConverter;
import room_database.type_converters.DBFormTypeListTypeConverter;
import room_database.type_converters.DBMainCategoryListTypeConverter;
import room_database.type_converters.DBSubCategoryListTypeConverter;
import room_database.type_converters.DBValueListTypeConverter;
import room_database.type_converters.StringListTypeConverter;

/**
 * Room data access for the country tables. Every write is suspending and runs in its own
 * transaction through CoroutinesRoom; the reads run on the calling thread. List and object
 * columns are stored as the JSON text of their type converter, and a NULL column reads back as
 * null without reaching the converter.
 */
final public class DBCountryDao_Impl implements DBCountryDao {
  /**
   * Shared by every adapter, statement and query below. Each write passes it to CoroutinesRoom and
   * opens its transaction on it, and each read checks it with assertNotSuspendingTransaction
   * before querying.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapters come first, one per entity. EntityInsertionAdapter asks createQuery for its
   * SQL the first time it is acquired, then reuses the compiled statement, calling bind again for
   * each entity it inserts.
   */
  private final EntityInsertionAdapter<DBCountry> __insertionAdapterOfDBCountry;

  private final EntityInsertionAdapter<DBCity> __insertionAdapterOfDBCity;

  private final EntityInsertionAdapter<DBArea> __insertionAdapterOfDBArea;

  private final EntityInsertionAdapter<DBFormType> __insertionAdapterOfDBFormType;

  private final EntityInsertionAdapter<DBForm> __insertionAdapterOfDBForm;

  private final EntityInsertionAdapter<DBCommercialAds> __insertionAdapterOfDBCommercialAds;

  private final EntityInsertionAdapter<CommercialCategories> __insertionAdapterOfCommercialCategories;

  private final EntityInsertionAdapter<DBCategory> __insertionAdapterOfDBCategory;

  private final EntityInsertionAdapter<DBMainCategory> __insertionAdapterOfDBMainCategory;

  private final EntityInsertionAdapter<DBSubCategory> __insertionAdapterOfDBSubCategory;

  private final EntityInsertionAdapter<DBField> __insertionAdapterOfDBField;

  private final EntityInsertionAdapter<DBValue> __insertionAdapterOfDBValue;

  /**
   * Deletion adapters bind only the columns named in their WHERE clause. handle returns how many
   * rows went, and list or object columns are never read for a delete.
   */
  private final EntityDeletionOrUpdateAdapter<DBCountry> __deletionAdapterOfDBCountry;

  private final EntityDeletionOrUpdateAdapter<DBCity> __deletionAdapterOfDBCity;

  private final EntityDeletionOrUpdateAdapter<DBArea> __deletionAdapterOfDBArea;

  private final EntityDeletionOrUpdateAdapter<DBFormType> __deletionAdapterOfDBFormType;

  private final EntityDeletionOrUpdateAdapter<DBForm> __deletionAdapterOfDBForm;

  private final EntityDeletionOrUpdateAdapter<DBCommercialAds> __deletionAdapterOfDBCommercialAds;

  private final EntityDeletionOrUpdateAdapter<CommercialCategories> __deletionAdapterOfCommercialCategories;

  private final EntityDeletionOrUpdateAdapter<DBCategory> __deletionAdapterOfDBCategory;

  private final EntityDeletionOrUpdateAdapter<DBMainCategory> __deletionAdapterOfDBMainCategory;

  private final EntityDeletionOrUpdateAdapter<DBSubCategory> __deletionAdapterOfDBSubCategory;

  private final EntityDeletionOrUpdateAdapter<DBField> __deletionAdapterOfDBField;

  private final EntityDeletionOrUpdateAdapter<DBValue> __deletionAdapterOfDBValue;

  /**
   * One parameterless DELETE per table. acquire hands it out and release returns it, always in
   * pairs inside the deleteAll methods.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBCities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBAreas;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBFormTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBForms;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBCommercialAds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCommercialCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBMainCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBSubCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBFields;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDBValues;

  /**
   * Construction only stores the database in each adapter and statement and runs no SQL. Each SQL
   * string is built by createQuery on first acquire, so an error in one of them shows up on first
   * use, not here.
   */
  public DBCountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBCountry = new EntityInsertionAdapter<DBCountry>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip, without error, a row that would break a primary key or
        // unique constraint, so an existing country row stays as it is rather than being replaced.
        // The eleven placeholders follow the column list in order, and bind fills them by that
        // same position.
        return "INSERT OR IGNORE INTO `DBCountry` (`country_hash`,`new_waseet`,`type`,`key`,`name_ar`,`name_en`,`country_support`,`cities`,`mainCategories`,`form`,`commercialAds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCountry value) {
        // Every nullable string column binds NULL explicitly, because the platform's bindString
        // rejects a null value with an exception. Position 1 is country_hash.
        if (value.country_hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_hash);
        }
        // new_waseet is a primitive boolean, so it has no null case and is stored as integer 1 for
        // true and 0 for false. The readers treat any non-zero stored value as true.
        final int _tmpNewWaseet = value.new_waseet ? 1 : 0;
        stmt.bindLong(2, _tmpNewWaseet);
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name_en);
        }
        if (value.country_support == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.country_support);
        }
        // The cities value becomes one string through DBCityTypeConverter before binding, and a
        // null from the converter is stored as NULL. Changing how listToString writes text without
        // changing stringToList breaks every row already stored.
        final String _tmpCities = DBCityTypeConverter.listToString(value.cities);
        if (_tmpCities == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpCities);
        }
        // mainCategories goes through its own list converter. The text written here is later
        // parsed only by DBMainCategoryListTypeConverter.stringToList.
        final String _tmpMainCategories = DBMainCategoryListTypeConverter.listToString(value.mainCategories);
        if (_tmpMainCategories == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpMainCategories);
        }
        // form is a single object rather than a list, so it uses DBFormConverter's object methods.
        // The matching reader is stringToDBForm.
        final String _tmpForm = DBFormConverter.dbFormToString(value.form);
        if (_tmpForm == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpForm);
        }
        // commercialAds is converted by DBCommercialAdsConverterType, and its text is read back by
        // stringToDBCommercialAds. The two method names differ in case but must remain a pair.
        final String _tmpCommercialAds = DBCommercialAdsConverterType.dbcommercialAdsToString(value.commercialAds);
        if (_tmpCommercialAds == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpCommercialAds);
        }
      }
    };
    this.__insertionAdapterOfDBCity = new EntityInsertionAdapter<DBCity>(__db) {
      @Override
      public String createQuery() {
        // A city row has three plain string columns plus areas. areas is the only column that goes
        // through a converter.
        return "INSERT OR IGNORE INTO `DBCity` (`name_en`,`key`,`name_ar`,`areas`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCity value) {
        if (value.name_en == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name_en);
        }
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_ar);
        }
        // Only the text form of the areas value is written into this row. No DBArea rows are
        // inserted by this bind.
        final String _tmpAreas = DBAreaListTypeConverter.listToString(value.areas);
        if (_tmpAreas == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpAreas);
        }
      }
    };
    this.__insertionAdapterOfDBArea = new EntityInsertionAdapter<DBArea>(__db) {
      @Override
      public String createQuery() {
        // A plain three-column row with no converted fields. Its delete matches on key and name_en
        // only, so name_ar is never part of a match.
        return "INSERT OR IGNORE INTO `DBArea` (`name_en`,`key`,`name_ar`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBArea value) {
        if (value.name_en == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name_en);
        }
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_ar);
        }
      }
    };
    this.__insertionAdapterOfDBFormType = new EntityInsertionAdapter<DBFormType>(__db) {
      @Override
      public String createQuery() {
        // Both list columns pass through separate converters, DBFieldListTypeConverter and
        // DBValueListTypeConverter. A DBFormType row therefore carries its fields and values
        // inline as text in the same row.
        return "INSERT OR IGNORE INTO `DBFormType` (`key`,`dbFields`,`dbValues`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFormType value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        // If a converter throws here, the exception leaves bind while the caller's transaction is
        // open, and that transaction is rolled back.
        final String _tmpDbFields = DBFieldListTypeConverter.listToString(value.dbFields);
        if (_tmpDbFields == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpDbFields);
        }
        final String _tmpDbValues = DBValueListTypeConverter.listToString(value.dbValues);
        if (_tmpDbValues == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpDbValues);
        }
      }
    };
    this.__insertionAdapterOfDBForm = new EntityInsertionAdapter<DBForm>(__db) {
      @Override
      public String createQuery() {
        // A form row holds country_abb, type and the text of its formTypes list. Its delete
        // matches on country_abb and type together.
        return "INSERT OR IGNORE INTO `DBForm` (`country_abb`,`type`,`formTypes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBForm value) {
        if (value.country_abb == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_abb);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        // formTypes is converted by DBFormTypeListTypeConverter. findAllDBForms and
        // entityCursorConverterDBForm read it back with that class's stringToList.
        final String _tmpFormTypes = DBFormTypeListTypeConverter.listToString(value.formTypes);
        if (_tmpFormTypes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpFormTypes);
        }
      }
    };
    this.__insertionAdapterOfDBCommercialAds = new EntityInsertionAdapter<DBCommercialAds>(__db) {
      @Override
      public String createQuery() {
        // Uses the same column name, country_hash, as DBCountry, but in its own table. The delete
        // for this table matches country_hash alone.
        return "INSERT OR IGNORE INTO `DBCommercialAds` (`country_hash`,`type`,`name_ar`,`name_en`,`commercialCategories`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCommercialAds value) {
        if (value.country_hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_hash);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.name_ar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name_en);
        }
        // The commercialCategories value is written as text into this row only. Rows in the
        // CommercialCategories table are not touched by this bind.
        final String _tmpCommercialCategories = CommercialCategoriesListTypeConverter.listToString(value.commercialCategories);
        if (_tmpCommercialCategories == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpCommercialCategories);
        }
      }
    };
    this.__insertionAdapterOfCommercialCategories = new EntityInsertionAdapter<CommercialCategories>(__db) {
      @Override
      public String createQuery() {
        // The column order is name_en, name, name_ar, and bind follows it. The delete for this
        // table puts name before name_en, so the two binds are not interchangeable.
        return "INSERT OR IGNORE INTO `CommercialCategories` (`name_en`,`name`,`name_ar`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommercialCategories value) {
        if (value.name_en == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name_en);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.name_ar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_ar);
        }
      }
    };
    this.__insertionAdapterOfDBCategory = new EntityInsertionAdapter<DBCategory>(__db) {
      @Override
      public String createQuery() {
        // subCategories is the only converted column here. key, name_ar and name_en are bound
        // directly.
        return "INSERT OR IGNORE INTO `DBCategory` (`key`,`name_ar`,`name_en`,`subCategories`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCategory value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_en);
        }
        final String _tmpSubCategories = DBSubCategoryListTypeConverter.listToString(value.subCategories);
        if (_tmpSubCategories == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpSubCategories);
        }
      }
    };
    this.__insertionAdapterOfDBMainCategory = new EntityInsertionAdapter<DBMainCategory>(__db) {
      @Override
      public String createQuery() {
        // This table uses camelCase column names (nameAr, nameEn) where the other tables use
        // name_ar and name_en. Caller-built queries on DBMainCategory must use these spellings, or
        // the converter leaves those fields at their defaults.
        return "INSERT OR IGNORE INTO `DBMainCategory` (`shortName`,`nameAr`,`nameEn`,`icon`,`enabledCities`,`categories`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMainCategory value) {
        if (value.shortName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.shortName);
        }
        if (value.nameAr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameAr);
        }
        if (value.nameEn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nameEn);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icon);
        }
        // enabledCities is a plain string column written as given, with no converter, unlike
        // categories below.
        if (value.enabledCities == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.enabledCities);
        }
        // categories holds a list of DBCategory as text through DBCategoryListTypeConverter. Only
        // the text is stored; no DBCategory rows are inserted.
        final String _tmpCategories = DBCategoryListTypeConverter.listToString(value.categories);
        if (_tmpCategories == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCategories);
        }
      }
    };
    this.__insertionAdapterOfDBSubCategory = new EntityInsertionAdapter<DBSubCategory>(__db) {
      @Override
      public String createQuery() {
        // Three plain columns with no converter. The delete for this table matches all three, in
        // the order key, name_ar, name_en.
        return "INSERT OR IGNORE INTO `DBSubCategory` (`key`,`name_ar`,`name_en`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSubCategory value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_en);
        }
      }
    };
    this.__insertionAdapterOfDBField = new EntityInsertionAdapter<DBField>(__db) {
      @Override
      public String createQuery() {
        // Both columns are also the delete match, so deleting a field needs both its key and its
        // value exactly as stored.
        return "INSERT OR IGNORE INTO `DBField` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBField value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__insertionAdapterOfDBValue = new EntityInsertionAdapter<DBValue>(__db) {
      @Override
      public String createQuery() {
        // The first three columns are plain strings and also form the delete match. The three name
        // columns are each a list of strings stored through StringListTypeConverter.
        return "INSERT OR IGNORE INTO `DBValue` (`key`,`categoryKey`,`countryKey`,`name_ar`,`name_en`,`name_index`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBValue value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.categoryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryKey);
        }
        if (value.countryKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryKey);
        }
        // name_ar, name_en and name_index share one converter. The three texts are produced
        // independently, so a list can be null in one column and present in another.
        final String _tmpNameAr = StringListTypeConverter.listToString(value.name_ar);
        if (_tmpNameAr == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpNameAr);
        }
        final String _tmpNameEn = StringListTypeConverter.listToString(value.name_en);
        if (_tmpNameEn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpNameEn);
        }
        final String _tmpNameIndex = StringListTypeConverter.listToString(value.name_index);
        if (_tmpNameIndex == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpNameIndex);
        }
      }
    };
    this.__deletionAdapterOfDBCountry = new EntityDeletionOrUpdateAdapter<DBCountry>(__db) {
      @Override
      public String createQuery() {
        // Matches on country_hash alone, and handle returns the count of rows removed. In SQL `=
        // NULL` is never true, so an entity whose country_hash is null binds NULL, removes nothing
        // and yields 0.
        return "DELETE FROM `DBCountry` WHERE `country_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCountry value) {
        if (value.country_hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_hash);
        }
      }
    };
    this.__deletionAdapterOfDBCity = new EntityDeletionOrUpdateAdapter<DBCity>(__db) {
      @Override
      public String createQuery() {
        // Both key and name_en must equal the stored values. The binds below go key first, then
        // name_en, which is the placeholder order here, not the insert column order.
        return "DELETE FROM `DBCity` WHERE `key` = ? AND `name_en` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_en);
        }
      }
    };
    this.__deletionAdapterOfDBArea = new EntityDeletionOrUpdateAdapter<DBArea>(__db) {
      @Override
      public String createQuery() {
        // Same composite match as DBCity. An area whose key matches but whose name_en differs from
        // the stored row is not deleted.
        return "DELETE FROM `DBArea` WHERE `key` = ? AND `name_en` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBArea value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_en);
        }
      }
    };
    this.__deletionAdapterOfDBFormType = new EntityDeletionOrUpdateAdapter<DBFormType>(__db) {
      @Override
      public String createQuery() {
        // Matches on key only, so every row sharing that key is removed and the returned count can
        // be above 1 if the table allows duplicates.
        return "DELETE FROM `DBFormType` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFormType value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__deletionAdapterOfDBForm = new EntityDeletionOrUpdateAdapter<DBForm>(__db) {
      @Override
      public String createQuery() {
        // A form is identified by country_abb and type together. A null in either one makes the
        // condition false, so no row is removed.
        return "DELETE FROM `DBForm` WHERE `country_abb` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBForm value) {
        if (value.country_abb == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_abb);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
      }
    };
    this.__deletionAdapterOfDBCommercialAds = new EntityDeletionOrUpdateAdapter<DBCommercialAds>(__db) {
      @Override
      public String createQuery() {
        // Removes every ad row whose country_hash equals the entity's. The other fields of the
        // entity passed in play no part in the match.
        return "DELETE FROM `DBCommercialAds` WHERE `country_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCommercialAds value) {
        if (value.country_hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.country_hash);
        }
      }
    };
    this.__deletionAdapterOfCommercialCategories = new EntityDeletionOrUpdateAdapter<CommercialCategories>(__db) {
      @Override
      public String createQuery() {
        // name is placeholder 1 and name_en placeholder 2, and bind follows that order. name_ar is
        // ignored, so two categories that differ only in name_ar are matched alike.
        return "DELETE FROM `CommercialCategories` WHERE `name` = ? AND `name_en` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommercialCategories value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.name_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_en);
        }
      }
    };
    this.__deletionAdapterOfDBCategory = new EntityDeletionOrUpdateAdapter<DBCategory>(__db) {
      @Override
      public String createQuery() {
        // All three of key, name_en and name_ar must match a stored row. Placeholder order is key,
        // name_en, name_ar, and the binds below keep it.
        return "DELETE FROM `DBCategory` WHERE `key` = ? AND `name_en` = ? AND `name_ar` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCategory value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_en);
        }
        if (value.name_ar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_ar);
        }
      }
    };
    this.__deletionAdapterOfDBMainCategory = new EntityDeletionOrUpdateAdapter<DBMainCategory>(__db) {
      @Override
      public String createQuery() {
        // Matches shortName, then nameEn, then nameAr. Swapping two of the binds below would
        // compare a value against the wrong column and silently delete nothing.
        return "DELETE FROM `DBMainCategory` WHERE `shortName` = ? AND `nameEn` = ? AND `nameAr` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMainCategory value) {
        if (value.shortName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.shortName);
        }
        if (value.nameEn == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameEn);
        }
        if (value.nameAr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nameAr);
        }
      }
    };
    this.__deletionAdapterOfDBSubCategory = new EntityDeletionOrUpdateAdapter<DBSubCategory>(__db) {
      @Override
      public String createQuery() {
        // The order here is key, name_ar, name_en, the reverse of DBCategory's last two. Each bind
        // must follow the placeholder order of its own query.
        return "DELETE FROM `DBSubCategory` WHERE `key` = ? AND `name_ar` = ? AND `name_en` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSubCategory value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name_ar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_en);
        }
      }
    };
    this.__deletionAdapterOfDBField = new EntityDeletionOrUpdateAdapter<DBField>(__db) {
      @Override
      public String createQuery() {
        // key and value must both match. A field whose value changed since it was stored no longer
        // matches its row.
        return "DELETE FROM `DBField` WHERE `key` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBField value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfDBValue = new EntityDeletionOrUpdateAdapter<DBValue>(__db) {
      @Override
      public String createQuery() {
        // Matches on the three key columns only. The name list columns are not compared, so their
        // content has no effect on which rows go.
        return "DELETE FROM `DBValue` WHERE `key` = ? AND `categoryKey` = ? AND `countryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBValue value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.categoryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryKey);
        }
        if (value.countryKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryKey);
        }
      }
    };
    // With no WHERE clause, executeUpdateDelete removes every DBCountry row and returns how many
    // there were, 0 for an empty table. Nothing needs binding before it runs.
    this.__preparedStmtOfDeleteAllDBCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBCountry";
        return _query;
      }
    };
    // Clears DBCity only. The text copies of city data held inside DBCountry.cities are in another
    // table and stay.
    this.__preparedStmtOfDeleteAllDBCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBCity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBAreas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBArea";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBFormTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBFormType";
        return _query;
      }
    };
    // Clears DBForm only. Any form stored as text in DBCountry.form is left as it is.
    this.__preparedStmtOfDeleteAllDBForms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBForm";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBCommercialAds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBCommercialAds";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCommercialCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CommercialCategories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBMainCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBMainCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBSubCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBSubCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDBFields = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBField";
        return _query;
      }
    };
    // The last of the delete-all statements. Each clears only its own table, so clearing several
    // tables takes several calls, each committed in its own transaction, with no atomicity across
    // them.
    this.__preparedStmtOfDeleteAllDBValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBValue";
        return _query;
      }
    };
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBCountry entityCursorConverterDBCountry(final Cursor cursor) {
    // Each column index is looked up by name, so the mapping works whatever order the caller's
    // SELECT lists columns in. findAllDBCountriesUsingQuery calls this once per row, so the eleven
    // lookups repeat for every row.
    final int _cursorIndexOfCountryHash = cursor.getColumnIndex("country_hash");
    final int _cursorIndexOfNewWaseet = cursor.getColumnIndex("new_waseet");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfCountrySupport = cursor.getColumnIndex("country_support");
    final int _cursorIndexOfCities = cursor.getColumnIndex("cities");
    final int _cursorIndexOfMainCategories = cursor.getColumnIndex("mainCategories");
    final int _cursorIndexOfForm = cursor.getColumnIndex("form");
    final int _cursorIndexOfCommercialAds = cursor.getColumnIndex("commercialAds");
    final DBCountry _result = new DBCountry();
    // getColumnIndex returns -1 for a column absent from the result. It does not throw, unlike the
    // getColumnIndexOrThrow used by findAllDBCountries.
    if (_cursorIndexOfCountryHash != -1) {
      if (cursor.isNull(_cursorIndexOfCountryHash)) {
        _result.country_hash = null;
      } else {
        _result.country_hash = cursor.getString(_cursorIndexOfCountryHash);
      }
    }
    // On the platform's SQLite cursors getInt returns 0 for NULL, so a NULL new_waseet reads as
    // false. No isNull check is needed because the field is primitive.
    if (_cursorIndexOfNewWaseet != -1) {
      final int _tmpNewWaseet = cursor.getInt(_cursorIndexOfNewWaseet);
      _result.new_waseet = _tmpNewWaseet != 0;
    }
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _result.type = null;
      } else {
        _result.type = cursor.getString(_cursorIndexOfType);
      }
    }
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfCountrySupport != -1) {
      if (cursor.isNull(_cursorIndexOfCountrySupport)) {
        _result.country_support = null;
      } else {
        _result.country_support = cursor.getString(_cursorIndexOfCountrySupport);
      }
    }
    // The text is read into a temporary first so that the converter only ever receives a non-null
    // string. Any exception stringToList throws on text it cannot parse escapes to the finder,
    // whose finally still closes the cursor.
    if (_cursorIndexOfCities != -1) {
      final String _tmpCities;
      if (cursor.isNull(_cursorIndexOfCities)) {
        _tmpCities = null;
      } else {
        _tmpCities = cursor.getString(_cursorIndexOfCities);
      }
      if (_tmpCities == null) {
        _result.cities = null;
      } else {
        _result.cities = DBCityTypeConverter.stringToList(_tmpCities);
      }
    }
    if (_cursorIndexOfMainCategories != -1) {
      final String _tmpMainCategories;
      if (cursor.isNull(_cursorIndexOfMainCategories)) {
        _tmpMainCategories = null;
      } else {
        _tmpMainCategories = cursor.getString(_cursorIndexOfMainCategories);
      }
      if (_tmpMainCategories == null) {
        _result.mainCategories = null;
      } else {
        _result.mainCategories = DBMainCategoryListTypeConverter.stringToList(_tmpMainCategories);
      }
    }
    if (_cursorIndexOfForm != -1) {
      final String _tmpForm;
      if (cursor.isNull(_cursorIndexOfForm)) {
        _tmpForm = null;
      } else {
        _tmpForm = cursor.getString(_cursorIndexOfForm);
      }
      if (_tmpForm == null) {
        _result.form = null;
      } else {
        // A single object is rebuilt from text here, not a list, using the reading half of
        // DBFormConverter.
        _result.form = DBFormConverter.stringToDBForm(_tmpForm);
      }
    }
    if (_cursorIndexOfCommercialAds != -1) {
      final String _tmpCommercialAds;
      if (cursor.isNull(_cursorIndexOfCommercialAds)) {
        _tmpCommercialAds = null;
      } else {
        _tmpCommercialAds = cursor.getString(_cursorIndexOfCommercialAds);
      }
      if (_tmpCommercialAds == null) {
        _result.commercialAds = null;
      } else {
        _result.commercialAds = DBCommercialAdsConverterType.stringToDBCommercialAds(_tmpCommercialAds);
      }
    }
    // Every field not set above still holds whatever the DBCountry constructor put there.
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBCity entityCursorConverterDBCity(final Cursor cursor) {
    // Four lookups, one per DBCity column. A caller's query that selects only key and name_en
    // leaves name_ar and areas unset.
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfAreas = cursor.getColumnIndex("areas");
    final DBCity _result = new DBCity();
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    // areas is parsed only when the column is present and non-NULL. Otherwise the field is set to
    // null or left at its default.
    if (_cursorIndexOfAreas != -1) {
      final String _tmpAreas;
      if (cursor.isNull(_cursorIndexOfAreas)) {
        _tmpAreas = null;
      } else {
        _tmpAreas = cursor.getString(_cursorIndexOfAreas);
      }
      if (_tmpAreas == null) {
        _result.areas = null;
      } else {
        _result.areas = DBAreaListTypeConverter.stringToList(_tmpAreas);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBArea entityCursorConverterDBArea(final Cursor cursor) {
    // DBArea has no converted column, so this mapping does only plain reads and cannot fail inside
    // a converter.
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final DBArea _result = new DBArea();
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBFormType entityCursorConverterDBFormType(final Cursor cursor) {
    // Needs both dbFields and dbValues in the caller's result to rebuild the nested lists.
    // Selecting only key gives a DBFormType with both lists left at their defaults.
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfDbFields = cursor.getColumnIndex("dbFields");
    final int _cursorIndexOfDbValues = cursor.getColumnIndex("dbValues");
    final DBFormType _result = new DBFormType();
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    // Parsed through DBFieldListTypeConverter, the partner of the listToString used by the
    // DBFormType insert bind.
    if (_cursorIndexOfDbFields != -1) {
      final String _tmpDbFields;
      if (cursor.isNull(_cursorIndexOfDbFields)) {
        _tmpDbFields = null;
      } else {
        _tmpDbFields = cursor.getString(_cursorIndexOfDbFields);
      }
      if (_tmpDbFields == null) {
        _result.dbFields = null;
      } else {
        _result.dbFields = DBFieldListTypeConverter.stringToList(_tmpDbFields);
      }
    }
    if (_cursorIndexOfDbValues != -1) {
      final String _tmpDbValues;
      if (cursor.isNull(_cursorIndexOfDbValues)) {
        _tmpDbValues = null;
      } else {
        _tmpDbValues = cursor.getString(_cursorIndexOfDbValues);
      }
      if (_tmpDbValues == null) {
        _result.dbValues = null;
      } else {
        _result.dbValues = DBValueListTypeConverter.stringToList(_tmpDbValues);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBForm entityCursorConverterDBForm(final Cursor cursor) {
    // Column names must match the DBForm schema exactly, as country_abb, type and formTypes. An
    // alias in the caller's SELECT under another name is treated as absent.
    final int _cursorIndexOfCountryAbb = cursor.getColumnIndex("country_abb");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfFormTypes = cursor.getColumnIndex("formTypes");
    final DBForm _result = new DBForm();
    if (_cursorIndexOfCountryAbb != -1) {
      if (cursor.isNull(_cursorIndexOfCountryAbb)) {
        _result.country_abb = null;
      } else {
        _result.country_abb = cursor.getString(_cursorIndexOfCountryAbb);
      }
    }
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _result.type = null;
      } else {
        _result.type = cursor.getString(_cursorIndexOfType);
      }
    }
    // formTypes is rebuilt through DBFormTypeListTypeConverter only when the column exists and is
    // not NULL.
    if (_cursorIndexOfFormTypes != -1) {
      final String _tmpFormTypes;
      if (cursor.isNull(_cursorIndexOfFormTypes)) {
        _tmpFormTypes = null;
      } else {
        _tmpFormTypes = cursor.getString(_cursorIndexOfFormTypes);
      }
      if (_tmpFormTypes == null) {
        _result.formTypes = null;
      } else {
        _result.formTypes = DBFormTypeListTypeConverter.stringToList(_tmpFormTypes);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBCommercialAds entityCursorConverterDBCommercialAds(final Cursor cursor) {
    // Five lookups. commercialCategories is the only column whose text goes through a converter.
    final int _cursorIndexOfCountryHash = cursor.getColumnIndex("country_hash");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfCommercialCategories = cursor.getColumnIndex("commercialCategories");
    final DBCommercialAds _result = new DBCommercialAds();
    if (_cursorIndexOfCountryHash != -1) {
      if (cursor.isNull(_cursorIndexOfCountryHash)) {
        _result.country_hash = null;
      } else {
        _result.country_hash = cursor.getString(_cursorIndexOfCountryHash);
      }
    }
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _result.type = null;
      } else {
        _result.type = cursor.getString(_cursorIndexOfType);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    // Converted with CommercialCategoriesListTypeConverter.stringToList, the reading half of the
    // converter used at insert.
    if (_cursorIndexOfCommercialCategories != -1) {
      final String _tmpCommercialCategories;
      if (cursor.isNull(_cursorIndexOfCommercialCategories)) {
        _tmpCommercialCategories = null;
      } else {
        _tmpCommercialCategories = cursor.getString(_cursorIndexOfCommercialCategories);
      }
      if (_tmpCommercialCategories == null) {
        _result.commercialCategories = null;
      } else {
        _result.commercialCategories = CommercialCategoriesListTypeConverter.stringToList(_tmpCommercialCategories);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private CommercialCategories entityCursorConverterCommercialCategories(final Cursor cursor) {
    // Three plain string columns. Here name_en is looked up before name, matching the table's
    // column order, though lookup order does not affect the result.
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final CommercialCategories _result = new CommercialCategories();
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfName != -1) {
      if (cursor.isNull(_cursorIndexOfName)) {
        _result.name = null;
      } else {
        _result.name = cursor.getString(_cursorIndexOfName);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBCategory entityCursorConverterDBCategory(final Cursor cursor) {
    // subCategories is the only derived field. The others are copied from the cursor as strings.
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfSubCategories = cursor.getColumnIndex("subCategories");
    final DBCategory _result = new DBCategory();
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfSubCategories != -1) {
      final String _tmpSubCategories;
      if (cursor.isNull(_cursorIndexOfSubCategories)) {
        _tmpSubCategories = null;
      } else {
        _tmpSubCategories = cursor.getString(_cursorIndexOfSubCategories);
      }
      if (_tmpSubCategories == null) {
        _result.subCategories = null;
      } else {
        _result.subCategories = DBSubCategoryListTypeConverter.stringToList(_tmpSubCategories);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBMainCategory entityCursorConverterDBMainCategory(final Cursor cursor) {
    // Uses the camelCase names nameAr and nameEn. A query that selects name_ar from this table
    // leaves nameAr unset, because no column of that name is found.
    final int _cursorIndexOfShortName = cursor.getColumnIndex("shortName");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("nameAr");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("nameEn");
    final int _cursorIndexOfIcon = cursor.getColumnIndex("icon");
    final int _cursorIndexOfEnabledCities = cursor.getColumnIndex("enabledCities");
    final int _cursorIndexOfCategories = cursor.getColumnIndex("categories");
    final DBMainCategory _result = new DBMainCategory();
    if (_cursorIndexOfShortName != -1) {
      if (cursor.isNull(_cursorIndexOfShortName)) {
        _result.shortName = null;
      } else {
        _result.shortName = cursor.getString(_cursorIndexOfShortName);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.nameAr = null;
      } else {
        _result.nameAr = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.nameEn = null;
      } else {
        _result.nameEn = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    if (_cursorIndexOfIcon != -1) {
      if (cursor.isNull(_cursorIndexOfIcon)) {
        _result.icon = null;
      } else {
        _result.icon = cursor.getString(_cursorIndexOfIcon);
      }
    }
    // enabledCities comes back as the raw string that was stored, with no conversion.
    if (_cursorIndexOfEnabledCities != -1) {
      if (cursor.isNull(_cursorIndexOfEnabledCities)) {
        _result.enabledCities = null;
      } else {
        _result.enabledCities = cursor.getString(_cursorIndexOfEnabledCities);
      }
    }
    if (_cursorIndexOfCategories != -1) {
      final String _tmpCategories;
      if (cursor.isNull(_cursorIndexOfCategories)) {
        _tmpCategories = null;
      } else {
        _tmpCategories = cursor.getString(_cursorIndexOfCategories);
      }
      if (_tmpCategories == null) {
        _result.categories = null;
      } else {
        _result.categories = DBCategoryListTypeConverter.stringToList(_tmpCategories);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBSubCategory entityCursorConverterDBSubCategory(final Cursor cursor) {
    // Plain three-column mapping with no converter.
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final DBSubCategory _result = new DBSubCategory();
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfNameAr != -1) {
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _result.name_ar = null;
      } else {
        _result.name_ar = cursor.getString(_cursorIndexOfNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _result.name_en = null;
      } else {
        _result.name_en = cursor.getString(_cursorIndexOfNameEn);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBField entityCursorConverterDBField(final Cursor cursor) {
    // Maps key and value only. A query selecting neither still returns a DBField, with both left
    // at their defaults.
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final DBField _result = new DBField();
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfValue != -1) {
      if (cursor.isNull(_cursorIndexOfValue)) {
        _result.value = null;
      } else {
        _result.value = cursor.getString(_cursorIndexOfValue);
      }
    }
    return _result;
  }

  /**
   * Maps the current row of a caller's query; a column the query did not select leaves its
   * field at the default.
   */
  private DBValue entityCursorConverterDBValue(final Cursor cursor) {
    // The three key columns are plain strings, and the three name columns are lists parsed by
    // StringListTypeConverter.
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfCategoryKey = cursor.getColumnIndex("categoryKey");
    final int _cursorIndexOfCountryKey = cursor.getColumnIndex("countryKey");
    final int _cursorIndexOfNameAr = cursor.getColumnIndex("name_ar");
    final int _cursorIndexOfNameEn = cursor.getColumnIndex("name_en");
    final int _cursorIndexOfNameIndex = cursor.getColumnIndex("name_index");
    final DBValue _result = new DBValue();
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _result.key = null;
      } else {
        _result.key = cursor.getString(_cursorIndexOfKey);
      }
    }
    if (_cursorIndexOfCategoryKey != -1) {
      if (cursor.isNull(_cursorIndexOfCategoryKey)) {
        _result.categoryKey = null;
      } else {
        _result.categoryKey = cursor.getString(_cursorIndexOfCategoryKey);
      }
    }
    if (_cursorIndexOfCountryKey != -1) {
      if (cursor.isNull(_cursorIndexOfCountryKey)) {
        _result.countryKey = null;
      } else {
        _result.countryKey = cursor.getString(_cursorIndexOfCountryKey);
      }
    }
    // Each name list is parsed on its own. A NULL name_ar gives a null list even when name_en and
    // name_index hold text.
    if (_cursorIndexOfNameAr != -1) {
      final String _tmpNameAr;
      if (cursor.isNull(_cursorIndexOfNameAr)) {
        _tmpNameAr = null;
      } else {
        _tmpNameAr = cursor.getString(_cursorIndexOfNameAr);
      }
      if (_tmpNameAr == null) {
        _result.name_ar = null;
      } else {
        _result.name_ar = StringListTypeConverter.stringToList(_tmpNameAr);
      }
    }
    if (_cursorIndexOfNameEn != -1) {
      final String _tmpNameEn;
      if (cursor.isNull(_cursorIndexOfNameEn)) {
        _tmpNameEn = null;
      } else {
        _tmpNameEn = cursor.getString(_cursorIndexOfNameEn);
      }
      if (_tmpNameEn == null) {
        _result.name_en = null;
      } else {
        _result.name_en = StringListTypeConverter.stringToList(_tmpNameEn);
      }
    }
    // name_index is handled exactly like the two name lists above it.
    if (_cursorIndexOfNameIndex != -1) {
      final String _tmpNameIndex;
      if (cursor.isNull(_cursorIndexOfNameIndex)) {
        _tmpNameIndex = null;
      } else {
        _tmpNameIndex = cursor.getString(_cursorIndexOfNameIndex);
      }
      if (_tmpNameIndex == null) {
        _result.name_index = null;
      } else {
        _result.name_index = StringListTypeConverter.stringToList(_tmpNameIndex);
      }
    }
    return _result;
  }

  /**
   * Called from Kotlin as a suspend function. From Java it takes a Continuation and returns either
   * the Long id or the coroutine suspension marker, so callers here must not cast the Object
   * directly.
   */
  @Override
  public Object insertDBCountry(final DBCountry dBCountry, final Continuation<? super Long> $completion) {
    // The true flag asks CoroutinesRoom to run the Callable on Room's transaction executor, or
    // directly if the coroutine is already inside a Room transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBCountry.insertAndReturnId(dBCountry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All elements go in one transaction, so an exception on any element rolls back those inserted
   * before it. Conflicts are not exceptions under OR IGNORE. For an empty table and [A, B, A2],
   * where A2 repeats A's key, the result is [1, 2, -1] with two rows stored.
   */
  @Override
  public Object insertAllDBCountries(final List<? extends DBCountry> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBCountry.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Only country_hash is read from the entity passed in. _total starts at 0 and adds the adapter's
   * count, so the result is the number of rows this one delete removed.
   */
  @Override
  public Object deleteDBCountry(final DBCountry dBCountry, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the deletion adapter, executes the DELETE and returns
          // the row count.
          _total += __deletionAdapterOfDBCountry.handle(dBCountry);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties the whole DBCountry table in one transaction and returns how many rows were removed.
   */
  @Override
  public Object deleteAllDBCountry(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction opens, so if acquire throws there is nothing to release.
        // If the shared statement is already held elsewhere, acquire builds a separate one instead
        // of sharing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBCountry.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside the finally, so the shared statement is
          // returned for reuse even when the delete throws.
          __preparedStmtOfDeleteAllDBCountry.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs on the calling thread and blocks it. RoomDatabase's main-thread check inside the query
   * can throw before any row is read, unless the database allows main-thread queries.
   */
  @Override
  public List<DBCountry> findAllDBCountries() {
    final String _sql = "SELECT * FROM DBCountry";
    // Borrows a pooled query object with no bind arguments. The finally below returns it to the
    // pool with release, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called from a coroutine that inherited a suspending Room
    // transaction but is not on that transaction's thread, where the read would run outside it.
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as SQLite produced it, without copying it into memory first. The
    // null cancellation signal means this read cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow raises an exception if SELECT * lacks a column this entity maps, so
      // a table whose schema no longer matches these names fails here rather than returning
      // half-filled objects.
      final int _cursorIndexOfCountryHash = CursorUtil.getColumnIndexOrThrow(_cursor, "country_hash");
      final int _cursorIndexOfNewWaseet = CursorUtil.getColumnIndexOrThrow(_cursor, "new_waseet");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfCountrySupport = CursorUtil.getColumnIndexOrThrow(_cursor, "country_support");
      final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
      final int _cursorIndexOfMainCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategories");
      final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
      final int _cursorIndexOfCommercialAds = CursorUtil.getColumnIndexOrThrow(_cursor, "commercialAds");
      // getCount sizes the list up front. For an empty table the loop never runs and an empty
      // list, never null, is returned.
      final List<DBCountry> _result = new ArrayList<DBCountry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBCountry _item = new DBCountry();
        if (_cursor.isNull(_cursorIndexOfCountryHash)) {
          _item.country_hash = null;
        } else {
          _item.country_hash = _cursor.getString(_cursorIndexOfCountryHash);
        }
        // The same 0-or-1 rule as the insert bind. Any non-zero value becomes true, and a NULL
        // read through getInt becomes false.
        final int _tmpNewWaseet = _cursor.getInt(_cursorIndexOfNewWaseet);
        _item.new_waseet = _tmpNewWaseet != 0;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfCountrySupport)) {
          _item.country_support = null;
        } else {
          _item.country_support = _cursor.getString(_cursorIndexOfCountrySupport);
        }
        final String _tmpCities;
        if (_cursor.isNull(_cursorIndexOfCities)) {
          _tmpCities = null;
        } else {
          _tmpCities = _cursor.getString(_cursorIndexOfCities);
        }
        if (_tmpCities == null) {
          _item.cities = null;
        } else {
          // Each row's cities text is parsed separately, so one unreadable row throws and discards
          // the rows already collected for this call.
          _item.cities = DBCityTypeConverter.stringToList(_tmpCities);
        }
        final String _tmpMainCategories;
        if (_cursor.isNull(_cursorIndexOfMainCategories)) {
          _tmpMainCategories = null;
        } else {
          _tmpMainCategories = _cursor.getString(_cursorIndexOfMainCategories);
        }
        if (_tmpMainCategories == null) {
          _item.mainCategories = null;
        } else {
          _item.mainCategories = DBMainCategoryListTypeConverter.stringToList(_tmpMainCategories);
        }
        final String _tmpForm;
        if (_cursor.isNull(_cursorIndexOfForm)) {
          _tmpForm = null;
        } else {
          _tmpForm = _cursor.getString(_cursorIndexOfForm);
        }
        if (_tmpForm == null) {
          _item.form = null;
        } else {
          _item.form = DBFormConverter.stringToDBForm(_tmpForm);
        }
        final String _tmpCommercialAds;
        if (_cursor.isNull(_cursorIndexOfCommercialAds)) {
          _tmpCommercialAds = null;
        } else {
          _tmpCommercialAds = _cursor.getString(_cursorIndexOfCommercialAds);
        }
        if (_tmpCommercialAds == null) {
          _item.commercialAds = null;
        } else {
          _item.commercialAds = DBCommercialAdsConverterType.stringToDBCommercialAds(_tmpCommercialAds);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller builds the full SQL and arguments. The query object belongs to the caller, so this
   * method only closes the cursor and releases nothing.
   */
  @Override
  public DBCountry findDBCountry(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBCountry(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Unlike findAllDBCountries, columns missing from the caller's result are tolerated because
   * every row goes through entityCursorConverterDBCountry. SELECT country_hash, name_en FROM
   * DBCountry gives objects with only those two fields set.
   */
  @Override
  public List<DBCountry> findAllDBCountriesUsingQuery(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final List<DBCountry> _result = new ArrayList<DBCountry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(entityCursorConverterDBCountry(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Only the text form of areas goes into this city row. Rows of the DBArea table are written only
   * through insertDBArea and insertAllDBAreas.
   */
  @Override
  public Object insertDBCity(final DBCity dBCity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBCity.insertAndReturnId(dBCity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * For an empty list, nothing is inserted, the transaction still begins and commits, and an empty
   * id list comes back.
   */
  @Override
  public Object insertAllDBCities(final List<? extends DBCity> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBCity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes the row whose key and name_en both equal the entity's. A city with a null key or
   * name_en matches nothing, and the result is 0.
   */
  @Override
  public Object deleteDBCity(final DBCity dBCity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBCity.handle(dBCity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears only DBCity. Area text stored inside those rows goes with them, but rows in DBArea
   * stay.
   */
  @Override
  public Object deleteAllDBCities(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBCities.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBCities.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The SELECT has no ORDER BY, so rows come back in whatever order SQLite scans DBCity. Callers
   * that need an order must sort the returned list.
   */
  @Override
  public List<DBCity> findAllDBCities() {
    final String _sql = "SELECT * FROM DBCity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
      final List<DBCity> _result = new ArrayList<DBCity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBCity _item = new DBCity();
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        final String _tmpAreas;
        if (_cursor.isNull(_cursorIndexOfAreas)) {
          _tmpAreas = null;
        } else {
          _tmpAreas = _cursor.getString(_cursorIndexOfAreas);
        }
        if (_tmpAreas == null) {
          _item.areas = null;
        } else {
          // areas is parsed only for rows whose column is not NULL. Other rows get a null areas
          // field.
          _item.areas = DBAreaListTypeConverter.stringToList(_tmpAreas);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * When several rows match, which one is first depends on any ORDER BY in the caller's query.
   * Only that first one is mapped.
   */
  @Override
  public DBCity findDBCity(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBCity(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * DBArea has no converted column, so the only failures possible here come from SQLite itself.
   * Constraint conflicts are ignored.
   */
  @Override
  public Object insertDBArea(final DBArea dBArea, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBArea.insertAndReturnId(dBArea);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The same single-transaction batch as the other insertAll methods. A conflict on one area does
   * not stop the later ones from being inserted.
   */
  @Override
  public Object insertAllDBAreas(final List<? extends DBArea> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBArea.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches key and name_en. An area object rebuilt from a city's areas text can delete a DBArea
   * row only if both values match that row exactly.
   */
  @Override
  public Object deleteDBArea(final DBArea dBArea, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBArea.handle(dBArea);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every DBArea row and returns the count. Area lists stored as text inside DBCity rows
   * are unaffected.
   */
  @Override
  public Object deleteAllDBAreas(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBAreas.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBAreas.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Three plain columns per row with no converter, so a read fails only on a missing column or a
   * database error.
   */
  @Override
  public List<DBArea> findAllDBAreas() {
    final String _sql = "SELECT * FROM DBArea";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final List<DBArea> _result = new ArrayList<DBArea>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBArea _item = new DBArea();
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A caller's query that selects only key gives a DBArea whose name fields keep their defaults.
   */
  @Override
  public DBArea findDBArea(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBArea(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * bind runs both list converters inside the transaction. If either throws, the row is not stored
   * and the exception propagates through the suspend call.
   */
  @Override
  public Object insertDBFormType(final DBFormType dBFormType, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBFormType.insertAndReturnId(dBFormType);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each element's two lists are converted when that element is bound, so the batch's cost grows
   * with the size of the nested lists as well as the element count.
   */
  @Override
  public Object insertAllDBFormTypes(final List<? extends DBFormType> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBFormType.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches on key alone. The count exceeds 1 only if several rows share that key, and it is 0 for
   * a null key.
   */
  @Override
  public Object deleteDBFormType(final DBFormType dBFormType, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBFormType.handle(dBFormType);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties DBFormType. The same form types may also exist as text inside DBForm.formTypes, which
   * is left alone.
   */
  @Override
  public Object deleteAllDBFormTypes(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBFormTypes.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBFormTypes.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Both list columns are parsed for every row. A large table with long nested lists pays that
   * cost on every call.
   */
  @Override
  public List<DBFormType> findAllDBFormTypes() {
    final String _sql = "SELECT * FROM DBFormType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDbFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dbFields");
      final int _cursorIndexOfDbValues = CursorUtil.getColumnIndexOrThrow(_cursor, "dbValues");
      final List<DBFormType> _result = new ArrayList<DBFormType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBFormType _item = new DBFormType();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpDbFields;
        if (_cursor.isNull(_cursorIndexOfDbFields)) {
          _tmpDbFields = null;
        } else {
          _tmpDbFields = _cursor.getString(_cursorIndexOfDbFields);
        }
        if (_tmpDbFields == null) {
          _item.dbFields = null;
        } else {
          _item.dbFields = DBFieldListTypeConverter.stringToList(_tmpDbFields);
        }
        final String _tmpDbValues;
        if (_cursor.isNull(_cursorIndexOfDbValues)) {
          _tmpDbValues = null;
        } else {
          _tmpDbValues = _cursor.getString(_cursorIndexOfDbValues);
        }
        if (_tmpDbValues == null) {
          _item.dbValues = null;
        } else {
          _item.dbValues = DBValueListTypeConverter.stringToList(_tmpDbValues);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mapped through entityCursorConverterDBFormType, so a query without dbFields or dbValues still
   * succeeds and leaves those lists unset.
   */
  @Override
  public DBFormType findDBFormType(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBFormType(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The formTypes value is written as text into the form row only. It does not insert DBFormType
   * rows.
   */
  @Override
  public Object insertDBForm(final DBForm dBForm, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBForm.insertAndReturnId(dBForm);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Ids come back in input order. An element skipped as a conflict still has its place in the
   * list, so index i always describes list element i.
   */
  @Override
  public Object insertAllDBForms(final List<? extends DBForm> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBForm.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * country_abb and type together select the row. A form whose type is null deletes nothing,
   * because the comparison with NULL is never true.
   */
  @Override
  public Object deleteDBForm(final DBForm dBForm, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBForm.handle(dBForm);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears DBForm only. A DBCountry row keeps its own form column text.
   */
  @Override
  public Object deleteAllDBForms(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBForms.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBForms.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * formTypes is parsed per row with DBFormTypeListTypeConverter. A NULL column gives a null list
   * instead of an empty one.
   */
  @Override
  public List<DBForm> findAllDBForms() {
    final String _sql = "SELECT * FROM DBForm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryAbb = CursorUtil.getColumnIndexOrThrow(_cursor, "country_abb");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFormTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "formTypes");
      final List<DBForm> _result = new ArrayList<DBForm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBForm _item = new DBForm();
        if (_cursor.isNull(_cursorIndexOfCountryAbb)) {
          _item.country_abb = null;
        } else {
          _item.country_abb = _cursor.getString(_cursorIndexOfCountryAbb);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFormTypes;
        if (_cursor.isNull(_cursorIndexOfFormTypes)) {
          _tmpFormTypes = null;
        } else {
          _tmpFormTypes = _cursor.getString(_cursorIndexOfFormTypes);
        }
        if (_tmpFormTypes == null) {
          _item.formTypes = null;
        } else {
          _item.formTypes = DBFormTypeListTypeConverter.stringToList(_tmpFormTypes);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The result is null when the query finds nothing, and a DBForm with only the selected columns
   * set otherwise.
   */
  @Override
  public DBForm findDBForm(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBForm(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Stores commercialCategories as text in this row through CommercialCategoriesListTypeConverter.
   * The CommercialCategories table is written only by its own insert methods.
   */
  @Override
  public Object insertDBCommercialAds(final DBCommercialAds dBCommercialAds, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBCommercialAds.insertAndReturnId(dBCommercialAds);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The batch runs in one transaction. An exception while converting any element's
   * commercialCategories rolls back the elements inserted before it.
   */
  @Override
  public Object insertAllDBCommercialAds(final List<? extends DBCommercialAds> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBCommercialAds.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches country_hash only, so every ad row stored under that hash is removed by one call, and
   * the count reflects that.
   */
  @Override
  public Object deleteDBCommercialAds(final DBCommercialAds dBCommercialAds, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBCommercialAds.handle(dBCommercialAds);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears DBCommercialAds. Ad text stored inside DBCountry.commercialAds is kept.
   */
  @Override
  public Object deleteAllDBCommercialAds(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBCommercialAds.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBCommercialAds.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Five columns per row. Only commercialCategories goes through a converter, and a NULL there
   * gives a null list.
   */
  @Override
  public List<DBCommercialAds> findAllDBCommercialAds() {
    final String _sql = "SELECT * FROM DBCommercialAds";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryHash = CursorUtil.getColumnIndexOrThrow(_cursor, "country_hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfCommercialCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "commercialCategories");
      final List<DBCommercialAds> _result = new ArrayList<DBCommercialAds>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBCommercialAds _item = new DBCommercialAds();
        if (_cursor.isNull(_cursorIndexOfCountryHash)) {
          _item.country_hash = null;
        } else {
          _item.country_hash = _cursor.getString(_cursorIndexOfCountryHash);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        final String _tmpCommercialCategories;
        if (_cursor.isNull(_cursorIndexOfCommercialCategories)) {
          _tmpCommercialCategories = null;
        } else {
          _tmpCommercialCategories = _cursor.getString(_cursorIndexOfCommercialCategories);
        }
        if (_tmpCommercialCategories == null) {
          _item.commercialCategories = null;
        } else {
          _item.commercialCategories = CommercialCategoriesListTypeConverter.stringToList(_tmpCommercialCategories);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps through entityCursorConverterDBCommercialAds. A query selecting only country_hash returns
   * an object with the other four fields unset.
   */
  @Override
  public DBCommercialAds findDBCommercialAds(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBCommercialAds(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Three plain columns and no converter. A conflicting row is skipped and the existing one keeps
   * its values, name_ar included.
   */
  @Override
  public Object insertCommercialCategories(final CommercialCategories commercialCategories, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfCommercialCategories.insertAndReturnId(commercialCategories);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Elements are inserted one after another in list order. When two in the same list conflict, the
   * first is stored and the second gets -1.
   */
  @Override
  public Object insertAllCommercialCategories(final List<? extends CommercialCategories> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfCommercialCategories.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches on name and name_en. name_ar is not compared, so it may differ from the stored row and
   * the delete still succeeds.
   */
  @Override
  public Object deleteCommercialCategories(final CommercialCategories commercialCategories, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfCommercialCategories.handle(commercialCategories);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears the CommercialCategories table only. Category text stored inside DBCommercialAds rows
   * is untouched.
   */
  @Override
  public Object deleteAllCommercialCategories(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCommercialCategories.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCommercialCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads the three string columns by name, so the table's physical column order does not matter
   * here.
   */
  @Override
  public List<CommercialCategories> findAllCommercialCategories() {
    final String _sql = "SELECT * FROM CommercialCategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final List<CommercialCategories> _result = new ArrayList<CommercialCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommercialCategories _item = new CommercialCategories();
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mapped by entityCursorConverterCommercialCategories. A NULL column and an absent column both
   * end as null only if the class's default is null.
   */
  @Override
  public CommercialCategories findCommercialCategories(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterCommercialCategories(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * subCategories is stored as text through DBSubCategoryListTypeConverter. No rows are added to
   * DBSubCategory.
   */
  @Override
  public Object insertDBCategory(final DBCategory dBCategory, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBCategory.insertAndReturnId(dBCategory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * One transaction for the whole list. An element that throws in its converter undoes every
   * category inserted before it in this call.
   */
  @Override
  public Object insertAllDBCategories(final List<? extends DBCategory> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBCategory.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All of key, name_en and name_ar must match, so an entity whose name_ar differs from the stored
   * row removes nothing and yields 0.
   */
  @Override
  public Object deleteDBCategory(final DBCategory dBCategory, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBCategory.handle(dBCategory);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties DBCategory. Category lists stored as text in DBMainCategory.categories remain.
   */
  @Override
  public Object deleteAllDBCategories(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBCategories.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * subCategories is parsed for each row. A row with NULL there gives a category with a null list.
   */
  @Override
  public List<DBCategory> findAllDBCategories() {
    final String _sql = "SELECT * FROM DBCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategories");
      final List<DBCategory> _result = new ArrayList<DBCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBCategory _item = new DBCategory();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        final String _tmpSubCategories;
        if (_cursor.isNull(_cursorIndexOfSubCategories)) {
          _tmpSubCategories = null;
        } else {
          _tmpSubCategories = _cursor.getString(_cursorIndexOfSubCategories);
        }
        if (_tmpSubCategories == null) {
          _item.subCategories = null;
        } else {
          _item.subCategories = DBSubCategoryListTypeConverter.stringToList(_tmpSubCategories);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A query such as SELECT key FROM DBCategory WHERE key = ? gives a DBCategory with only key set.
   */
  @Override
  public DBCategory findDBCategory(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBCategory(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * enabledCities is written as the string given. categories goes through
   * DBCategoryListTypeConverter, and only its text is stored.
   */
  @Override
  public Object insertDBMainCategory(final DBMainCategory dBMainCategory, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBMainCategory.insertAndReturnId(dBMainCategory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Ids match input positions. With two main categories that conflict with stored rows, those two
   * positions hold -1 and the others hold new rowids.
   */
  @Override
  public Object insertAllDBMainCategories(final List<? extends DBMainCategory> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBMainCategory.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Binds shortName, nameEn and nameAr in that order. A null in any of them makes the match fail,
   * and the result is 0.
   */
  @Override
  public Object deleteDBMainCategory(final DBMainCategory dBMainCategory, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBMainCategory.handle(dBMainCategory);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes all main-category rows and returns the count. Categories inside
   * DBCountry.mainCategories text stay in that column.
   */
  @Override
  public Object deleteAllDBMainCategories(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBMainCategories.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBMainCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The column names here are camelCase. A schema that renamed them to snake_case would make
   * getColumnIndexOrThrow fail on the first lookup.
   */
  @Override
  public List<DBMainCategory> findAllDBMainCategories() {
    final String _sql = "SELECT * FROM DBMainCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAr");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEnabledCities = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledCities");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final List<DBMainCategory> _result = new ArrayList<DBMainCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBMainCategory _item = new DBMainCategory();
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.nameAr = null;
        } else {
          _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.nameEn = null;
        } else {
          _item.nameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfEnabledCities)) {
          _item.enabledCities = null;
        } else {
          // enabledCities is copied as raw text, with no list conversion on the way out, just as
          // on the way in.
          _item.enabledCities = _cursor.getString(_cursorIndexOfEnabledCities);
        }
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        if (_tmpCategories == null) {
          _item.categories = null;
        } else {
          _item.categories = DBCategoryListTypeConverter.stringToList(_tmpCategories);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lenient mapping: a caller's query selecting only shortName and icon leaves both name fields
   * and both list-related fields unset.
   */
  @Override
  public DBMainCategory findDBMainCategory(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBMainCategory(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Three plain string columns. A conflict keeps the stored sub-category unchanged, including its
   * name_ar and name_en.
   */
  @Override
  public Object insertDBSubCategory(final DBSubCategory dBSubCategory, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBSubCategory.insertAndReturnId(dBSubCategory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The same batch semantics as the other insertAll methods: one transaction, ids in input order.
   */
  @Override
  public Object insertAllDBSubCategories(final List<? extends DBSubCategory> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBSubCategory.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Binds key, name_ar and name_en in the order of its WHERE clause. All three must be non-null to
   * match a stored row.
   */
  @Override
  public Object deleteDBSubCategory(final DBSubCategory dBSubCategory, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBSubCategory.handle(dBSubCategory);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears DBSubCategory. Sub-category text stored in DBCategory.subCategories is untouched.
   */
  @Override
  public Object deleteAllDBSubCategories(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBSubCategories.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBSubCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Plain three-column read with no converter. An empty table gives an empty list.
   */
  @Override
  public List<DBSubCategory> findAllDBSubCategories() {
    final String _sql = "SELECT * FROM DBSubCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final List<DBSubCategory> _result = new ArrayList<DBSubCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBSubCategory _item = new DBSubCategory();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _item.name_ar = null;
        } else {
          _item.name_ar = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.name_en = null;
        } else {
          _item.name_en = _cursor.getString(_cursorIndexOfNameEn);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller's query may read any table. The converter only looks for key, name_ar and name_en
   * in the result by name.
   */
  @Override
  public DBSubCategory findDBSubCategory(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBSubCategory(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Both columns are plain strings. Whether two fields conflict depends on the table's
   * constraints, since OR IGNORE only skips rows that break one.
   */
  @Override
  public Object insertDBField(final DBField dBField, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBField.insertAndReturnId(dBField);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs all inserts in one transaction. A failure other than a constraint conflict rolls back
   * every field already inserted in this call.
   */
  @Override
  public Object insertAllDBFields(final List<? extends DBField> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBField.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Needs key and value both to match. A field with a null value can never be deleted through this
   * method.
   */
  @Override
  public Object deleteDBField(final DBField dBField, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBField.handle(dBField);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties DBField and returns the count. Fields stored as text inside DBFormType.dbFields are
   * separate and remain.
   */
  @Override
  public Object deleteAllDBFields(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBFields.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBFields.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Two string columns per row. A NULL value column gives a null value field.
   */
  @Override
  public List<DBField> findAllDBFields() {
    final String _sql = "SELECT * FROM DBField";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<DBField> _result = new ArrayList<DBField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBField _item = new DBField();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mapping goes through entityCursorConverterDBField, so SELECT key FROM DBField returns a field
   * whose value keeps its default.
   */
  @Override
  public DBField findDBField(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBField(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The three name lists are each converted by StringListTypeConverter during bind, inside the
   * transaction. An exception there stores nothing.
   */
  @Override
  public Object insertDBValue(final DBValue dBValue, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when a row with the same key is already stored and was left as it is.
          final Long _result = __insertionAdapterOfDBValue.insertAndReturnId(dBValue);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * For an empty table and two values with distinct keys, the result is [1, 2]. If the second
   * repeated a constrained key of the first, it would be [1, -1].
   */
  @Override
  public Object insertAllDBValues(final List<? extends DBValue> list, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each one skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDBValue.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches key, categoryKey and countryKey. The name lists are ignored, so a value whose names
   * changed since it was stored still matches its row.
   */
  @Override
  public Object deleteDBValue(final DBValue dBValue, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfDBValue.handle(dBValue);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears DBValue only. Values stored as text inside DBFormType.dbValues remain there.
   */
  @Override
  public Object deleteAllDBValues(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDBValues.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDBValues.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Six columns per row, three of them lists parsed by the same converter. A NULL in any of them
   * gives a null list for that field only.
   */
  @Override
  public List<DBValue> findAllDBValues() {
    final String _sql = "SELECT * FROM DBValue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final List<DBValue> _result = new ArrayList<DBValue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBValue _item = new DBValue();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _item.categoryKey = null;
        } else {
          _item.categoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        if (_cursor.isNull(_cursorIndexOfCountryKey)) {
          _item.countryKey = null;
        } else {
          _item.countryKey = _cursor.getString(_cursorIndexOfCountryKey);
        }
        // Parsed separately from name_en and name_index, so a bad name_ar text throws even when
        // the other two lists are readable.
        final String _tmpNameAr;
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _tmpNameAr = null;
        } else {
          _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        }
        if (_tmpNameAr == null) {
          _item.name_ar = null;
        } else {
          _item.name_ar = StringListTypeConverter.stringToList(_tmpNameAr);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        if (_tmpNameEn == null) {
          _item.name_en = null;
        } else {
          _item.name_en = StringListTypeConverter.stringToList(_tmpNameEn);
        }
        final String _tmpNameIndex;
        if (_cursor.isNull(_cursorIndexOfNameIndex)) {
          _tmpNameIndex = null;
        } else {
          _tmpNameIndex = _cursor.getString(_cursorIndexOfNameIndex);
        }
        if (_tmpNameIndex == null) {
          _item.name_index = null;
        } else {
          _item.name_index = StringListTypeConverter.stringToList(_tmpNameIndex);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A query selecting only the key columns gives a DBValue whose three name lists keep their
   * defaults.
   */
  @Override
  public DBValue findDBValue(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        return entityCursorConverterDBValue(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }
}
