/*
 * Stores CategoryModelNew rows in a Room database and reads them back with, for each row, the rows
 * whose parentId equals its id. Writes go through three statement objects made once in the
 * constructor: an INSERT OR IGNORE adapter over all nineteen columns, a DELETE adapter matched on
 * idAndCountryKey plus id, and a DELETE with no WHERE clause. Each write runs inside a database
 * transaction. Each read walks its cursor once to gather parent ids into a map of empty child
 * lists, fills those lists with one more query through __fetchRelationshipCategoryModelNew, then
 * rewinds and walks the cursor again to build CategoryModelNewWithSubCategories objects. All seven
 * DAO methods hand their work to CoroutinesRoom.execute, so their Java form takes a Continuation
 * and returns Object.
 */
package room_database.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import room_database.entities.CategoryModelNew;
import room_database.entities.CategoryModelNewWithSubCategories;
import room_database.type_converters.StringListTypeConverter;

/**
 * Implements CategoryModelNewDao on the one database passed to the constructor. All statements and
 * adapters are built there and reused by every later call.
 */
@SuppressWarnings("unchecked")
public final class CategoryModelNewDao_Impl implements CategoryModelNewDao {
    /**
     * Database that every statement, adapter and query here runs against; the write methods also
     * call its transaction methods directly.
     */
    private final RoomDatabase __db;

    /**
     * Inserts whole entities with INSERT OR IGNORE, so a row that clashes with an existing key or
     * constraint is skipped, not replaced. Both the single and the list insert use it.
     */
    private final EntityInsertionAdapter<CategoryModelNew> __insertionAdapterOfCategoryModelNew;

    /**
     * Deletes one entity matched on idAndCountryKey and id together; no other field of the passed
     * object is read.
     */
    private final EntityDeletionOrUpdateAdapter<CategoryModelNew> __deletionAdapterOfCategoryModelNew;

    /**
     * Reusable statement that empties the table; deleteAllCategoryModelsNew acquires it and
     * releases it on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategoryModelsNew;

    /**
     * Only stores the database and creates the three statement objects; no SQL runs here.
     */
    public CategoryModelNewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryModelNew = new EntityInsertionAdapter<CategoryModelNew>(__db) {
            @Override
            public String createQuery() {
                // The column order in this list fixes the placeholder numbers used in bind below:
                // idAndCountryKey is 1, id is 2, and so on up to subCategoriesIds at 19. A column
                // that is added or moved must change in both places, or values land in the wrong
                // columns.
                return "INSERT OR IGNORE INTO `CategoryModelNew` (`idAndCountryKey`,`id`,`countryId`,`deepLink`,`description`,`descriptionAr`,`formType`,`layout`,`parentId`,`taxonomyImage`,`taxonomyName`,`title`,`titleAr`,`price`,`period`,`desabled`,`taxonomy_order`,`order`,`subCategoriesIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryModelNew value) {
                if (value.getIdAndCountryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdAndCountryKey());
                }
                // id is the value that child rows point to through parentId, and the read methods
                // group children by it.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getCountryId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCountryId());
                }
                if (value.getDeepLink() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeepLink());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getDescriptionAr() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescriptionAr());
                }
                if (value.getFormType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFormType());
                }
                if (value.getLayout() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLayout());
                }
                // parentId links a child row to its parent's id;
                // __fetchRelationshipCategoryModelNew selects children by this column.
                if (value.getParentId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParentId());
                }
                if (value.getTaxonomyImage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTaxonomyImage());
                }
                if (value.getTaxonomyName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTaxonomyName());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTitle());
                }
                if (value.getTitleAr() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTitleAr());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPrice());
                }
                if (value.getPeriod() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPeriod());
                }
                if (value.getDesabled() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDesabled());
                }
                if (value.getTaxonomy_order() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getTaxonomy_order());
                }
                // order is an Integer, so the null test must come before bindLong: unboxing a null
                // would throw a NullPointerException. A value such as 5 is stored as the integer
                // 5, and every other field is stored as text.
                if (value.getOrder() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getOrder());
                }
                // The list of sub-category ids is kept in a single text column; the converter
                // turns the list into that string, and a null result from it is stored as NULL.
                final String _tmp = StringListTypeConverter.listToString(value.getSubCategoriesIds());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
            }
        };
        this.__deletionAdapterOfCategoryModelNew = new EntityDeletionOrUpdateAdapter<CategoryModelNew>(__db) {
            @Override
            public String createQuery() {
                // Both key parts must match. If either getter returns null, that part binds NULL,
                // and a comparison with NULL is never true, so no row is deleted and the count is
                // 0.
                return "DELETE FROM `CategoryModelNew` WHERE `idAndCountryKey` = ? AND `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryModelNew value) {
                if (value.getIdAndCountryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdAndCountryKey());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllCategoryModelsNew = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause every row goes, child rows included, since children live in
                // the same table as their parents.
                final String _query = "DELETE FROM CategoryModelNew";
                return _query;
            }
        };
    }

    /**
     * Fills the lists held in _map with the rows whose parentId equals each key. Keys are parent
     * ids; values are lists the caller already holds. Results are returned by adding to those
     * lists, not through a return value. A key with no matching rows keeps its list as it came,
     * which the callers pass in empty.
     */
    private void __fetchRelationshipCategoryModelNew(ArrayMap<String, ArrayList<CategoryModelNew>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // No keys means no query at all, so an IN clause with zero placeholders is never built.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Split large key sets into batches that fit SQLite's bind parameter limit
        if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each batch map holds references to the caller's own lists, so children added during
            // a recursive call land in _map's lists. Taking the cap as 999, 2,500 keys are sent as
            // three queries of 999, 999 and 502 keys.
            ArrayMap<String, ArrayList<CategoryModelNew>> _tmpInnerMap = new ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // _tmpIndex counts the keys in the current batch, while _mapIndex walks the whole map;
            // only _tmpIndex is reset.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Walks by index so that keyAt and valueAt pair each key with its own list.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch holds exactly the cap, which is not more than the cap, so the
                // recursive call skips this branch and goes straight to the single query. A fresh
                // map then starts the next batch.
                if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipCategoryModelNew(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partly filled batch. When the key count is an exact multiple of the
            // cap, _tmpIndex is 0 here and nothing more is sent.
            if (_tmpIndex > 0) {
                __fetchRelationshipCategoryModelNew(_tmpInnerMap);
            }
            // The batches have already covered the whole map, so the single-query path below must
            // not run as well.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT names every column so the reading loop below can find each one; only the
        // length of the IN list changes with the number of keys.
        _stringBuilder.append("SELECT `idAndCountryKey`,`id`,`countryId`,`deepLink`,`description`,`descriptionAr`,`formType`,`layout`,`parentId`,`taxonomyImage`,`taxonomyName`,`title`,`titleAr`,`price`,`period`,`desabled`,`taxonomy_order`,`order`,`subCategoriesIds` FROM `CategoryModelNew` WHERE `parentId` IN (");
        final int _inputSize = _mapKeySet.size();
        // One placeholder per key: three keys give ...WHERE `parentId` IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count and sets how many bind slots the pooled query
        // holds.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order from index 1, filling the placeholders left to right. A
        // null key binds NULL, which IN never matches, so such a key gets no children.
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // This cursor is read once, forward only, and the finally block closes it even when
        // reading throws.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
            // Without a parentId column no row can be matched to a parent, so every list stays as
            // it was; the finally block still closes the cursor.
            if (_cursorIndexOfParentId == -1) {
                return;
            }
            final int _cursorIndexOfIdAndCountryKey = CursorUtil.getColumnIndex(_cursor, "idAndCountryKey");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
            final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndex(_cursor, "deepLink");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndex(_cursor, "descriptionAr");
            final int _cursorIndexOfFormType = CursorUtil.getColumnIndex(_cursor, "formType");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndex(_cursor, "layout");
            // Looks up parentId again for filling the child's own parentId field; it points at the
            // same column as the index used for matching.
            final int _cursorIndexOfParentId_1 = CursorUtil.getColumnIndex(_cursor, "parentId");
            final int _cursorIndexOfTaxonomyImage = CursorUtil.getColumnIndex(_cursor, "taxonomyImage");
            final int _cursorIndexOfTaxonomyName = CursorUtil.getColumnIndex(_cursor, "taxonomyName");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndex(_cursor, "titleAr");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndex(_cursor, "period");
            final int _cursorIndexOfDesabled = CursorUtil.getColumnIndex(_cursor, "desabled");
            final int _cursorIndexOfTaxonomyOrder = CursorUtil.getColumnIndex(_cursor, "taxonomy_order");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
            final int _cursorIndexOfSubCategoriesIds = CursorUtil.getColumnIndex(_cursor, "subCategoriesIds");
            // Rows with a NULL parentId are skipped. A child whose parentId is "7" is added to the
            // list under key "7". The query has no ORDER BY, so children appear in the order the
            // cursor returns them.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfParentId)) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfParentId);
                    // The lookup uses String equality, so a parentId must match the parent's id
                    // text exactly, including case. A row whose parentId is not a key in this map
                    // is dropped.
                    ArrayList<CategoryModelNew> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CategoryModelNew _item_1;
                        _item_1 = new CategoryModelNew();
                        // Each field is copied only when the cursor has its column; reading an
                        // index of -1 would fail, and the check leaves the field as the new object
                        // set it.
                        if (_cursorIndexOfIdAndCountryKey != -1) {
                            _item_1.setIdAndCountryKey(_cursor.getString(_cursorIndexOfIdAndCountryKey));
                        }
                        if (_cursorIndexOfId != -1) {
                            _item_1.setId(_cursor.getString(_cursorIndexOfId));
                        }
                        if (_cursorIndexOfCountryId != -1) {
                            _item_1.setCountryId(_cursor.getString(_cursorIndexOfCountryId));
                        }
                        if (_cursorIndexOfDeepLink != -1) {
                            _item_1.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
                        }
                        if (_cursorIndexOfDescription != -1) {
                            _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
                        }
                        if (_cursorIndexOfDescriptionAr != -1) {
                            _item_1.setDescriptionAr(_cursor.getString(_cursorIndexOfDescriptionAr));
                        }
                        if (_cursorIndexOfFormType != -1) {
                            _item_1.setFormType(_cursor.getString(_cursorIndexOfFormType));
                        }
                        if (_cursorIndexOfLayout != -1) {
                            _item_1.setLayout(_cursor.getString(_cursorIndexOfLayout));
                        }
                        if (_cursorIndexOfParentId_1 != -1) {
                            _item_1.setParentId(_cursor.getString(_cursorIndexOfParentId_1));
                        }
                        if (_cursorIndexOfTaxonomyImage != -1) {
                            _item_1.setTaxonomyImage(_cursor.getString(_cursorIndexOfTaxonomyImage));
                        }
                        if (_cursorIndexOfTaxonomyName != -1) {
                            _item_1.setTaxonomyName(_cursor.getString(_cursorIndexOfTaxonomyName));
                        }
                        if (_cursorIndexOfTitle != -1) {
                            _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        }
                        if (_cursorIndexOfTitleAr != -1) {
                            _item_1.setTitleAr(_cursor.getString(_cursorIndexOfTitleAr));
                        }
                        if (_cursorIndexOfPrice != -1) {
                            _item_1.setPrice(_cursor.getString(_cursorIndexOfPrice));
                        }
                        if (_cursorIndexOfPeriod != -1) {
                            _item_1.setPeriod(_cursor.getString(_cursorIndexOfPeriod));
                        }
                        if (_cursorIndexOfDesabled != -1) {
                            _item_1.setDesabled(_cursor.getString(_cursorIndexOfDesabled));
                        }
                        if (_cursorIndexOfTaxonomyOrder != -1) {
                            _item_1.setTaxonomy_order(_cursor.getString(_cursorIndexOfTaxonomyOrder));
                        }
                        // isNull is tested before getInt so that a NULL cell stays null instead of
                        // being read as a number.
                        if (_cursorIndexOfOrder != -1) {
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            _item_1.setOrder(_tmpOrder);
                        }
                        // The stored text goes back through the same converter that wrote it in
                        // bind, turning it into the id list again.
                        if (_cursorIndexOfSubCategoriesIds != -1) {
                            _item_1.setSubCategoriesIds(StringListTypeConverter.stringToList(_cursor.getString(_cursorIndexOfSubCategoriesIds)));
                        }
                        // Adding to _tmpRelation changes the list the caller already holds, which
                        // is how children reach the result objects.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Empties the table and resumes with the number of rows removed. The true argument tells
     * CoroutinesRoom that the block is a write that runs in a transaction.
     */
    @Override
    public Object deleteAllCategoryModelsNew(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is acquired before the transaction begins. In the finally
                // block it is released only after the transaction ends, so it goes back even when
                // the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategoryModelsNew.acquire();
                __db.beginTransaction();
                try {
                    // The result is the count of rows removed; an empty table gives 0.
                    final Integer _result = _stmt.executeUpdateDelete();
                    // Without this mark, endTransaction would roll the delete back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllCategoryModelsNew.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows matching the entity's idAndCountryKey and id, and resumes with how many
     * went; 0 when nothing matches.
     */
    @Override
    public Object deleteCategoryModelNew(final CategoryModelNew categoryModelNew,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    int _total = 0;
                    // handle binds this one entity into the DELETE and returns the affected-row
                    // count, which _total passes on.
                    _total += __deletionAdapterOfCategoryModelNew.handle(categoryModelNew);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs a query built by the caller and returns one item per result row, each with its child
     * categories. Because the query's columns are up to the caller, any column index may be -1,
     * and the category fields are read only when their column is present.
     */
    @Override
    public Object findAllCategoryModelsNew(SimpleSQLiteQuery query,
            Continuation<? super List<CategoryModelNewWithSubCategories>> continuation) {
        // The caller's query is used as is; any arguments travel inside the query object and
        // nothing is bound here.
        final SupportSQLiteQuery _internalQuery = query;
        // false: the read runs outside a transaction, so the parent query and the child query
        // below are separate reads of the database.
        return CoroutinesRoom.execute(__db, false, new Callable<List<CategoryModelNewWithSubCategories>>() {
            @Override
            public List<CategoryModelNewWithSubCategories> call() throws Exception {
                // This cursor is walked twice below: first to collect ids, then to build the
                // results.
                final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
                try {
                    final int _cursorIndexOfIdAndCountryKey = CursorUtil.getColumnIndex(_cursor, "idAndCountryKey");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
                    final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndex(_cursor, "deepLink");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndex(_cursor, "descriptionAr");
                    final int _cursorIndexOfFormType = CursorUtil.getColumnIndex(_cursor, "formType");
                    final int _cursorIndexOfLayout = CursorUtil.getColumnIndex(_cursor, "layout");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
                    final int _cursorIndexOfTaxonomyImage = CursorUtil.getColumnIndex(_cursor, "taxonomyImage");
                    final int _cursorIndexOfTaxonomyName = CursorUtil.getColumnIndex(_cursor, "taxonomyName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                    final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndex(_cursor, "titleAr");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndex(_cursor, "period");
                    final int _cursorIndexOfDesabled = CursorUtil.getColumnIndex(_cursor, "desabled");
                    final int _cursorIndexOfTaxonomyOrder = CursorUtil.getColumnIndex(_cursor, "taxonomy_order");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
                    final int _cursorIndexOfSubCategoriesIds = CursorUtil.getColumnIndex(_cursor, "subCategoriesIds");
                    // Maps each distinct non-null parent id to the child list shared by every
                    // result row with that id.
                    final androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>> _collectionCategoryModelNew = new androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>>();
                    // First pass: one map entry per distinct non-null id. Two rows with id "7",
                    // for example in different countries, create one entry and later receive the
                    // same list object, holding every child whose parentId is "7".
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            ArrayList<CategoryModelNew> _tmpMRelation = _collectionCategoryModelNew.get(_tmpKey);
                            if (_tmpMRelation == null) {
                                _tmpMRelation = new ArrayList<CategoryModelNew>();
                                _collectionCategoryModelNew.put(_tmpKey, _tmpMRelation);
                            }
                        }
                    }
                    // Rewinds to before the first row so that the second pass starts at row 0;
                    // without it moveToNext would return false at once and the result would be
                    // empty.
                    _cursor.moveToPosition(-1);
                    // Children are loaded before any result is built, so each list is complete
                    // when it is attached.
                    __fetchRelationshipCategoryModelNew(_collectionCategoryModelNew);
                    // Sized to the row count, since every row, even an all-NULL one, adds exactly
                    // one item.
                    final List<CategoryModelNewWithSubCategories> _result = new ArrayList<CategoryModelNewWithSubCategories>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryModelNewWithSubCategories _item;
                        final CategoryModelNew _tmpCategory;
                        // A row whose columns are all missing or null yields no category
                        if (!((_cursorIndexOfIdAndCountryKey == -1 || _cursor.isNull(_cursorIndexOfIdAndCountryKey))
                                && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
                                && (_cursorIndexOfCountryId == -1 || _cursor.isNull(_cursorIndexOfCountryId))
                                && (_cursorIndexOfDeepLink == -1 || _cursor.isNull(_cursorIndexOfDeepLink))
                                && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription))
                                && (_cursorIndexOfDescriptionAr == -1 || _cursor.isNull(_cursorIndexOfDescriptionAr))
                                && (_cursorIndexOfFormType == -1 || _cursor.isNull(_cursorIndexOfFormType))
                                && (_cursorIndexOfLayout == -1 || _cursor.isNull(_cursorIndexOfLayout))
                                && (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId))
                                && (_cursorIndexOfTaxonomyImage == -1 || _cursor.isNull(_cursorIndexOfTaxonomyImage))
                                && (_cursorIndexOfTaxonomyName == -1 || _cursor.isNull(_cursorIndexOfTaxonomyName))
                                && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle))
                                && (_cursorIndexOfTitleAr == -1 || _cursor.isNull(_cursorIndexOfTitleAr))
                                && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
                                && (_cursorIndexOfPeriod == -1 || _cursor.isNull(_cursorIndexOfPeriod))
                                && (_cursorIndexOfDesabled == -1 || _cursor.isNull(_cursorIndexOfDesabled))
                                && (_cursorIndexOfTaxonomyOrder == -1 || _cursor.isNull(_cursorIndexOfTaxonomyOrder))
                                && (_cursorIndexOfOrder == -1 || _cursor.isNull(_cursorIndexOfOrder))
                                && (_cursorIndexOfSubCategoriesIds == -1 || _cursor.isNull(_cursorIndexOfSubCategoriesIds)))) {
                            // Reached when at least one present column holds a value; a field
                            // whose column is absent keeps whatever the new object gave it.
                            _tmpCategory = new CategoryModelNew();
                            if (_cursorIndexOfIdAndCountryKey != -1) {
                                _tmpCategory.setIdAndCountryKey(_cursor.getString(_cursorIndexOfIdAndCountryKey));
                            }
                            if (_cursorIndexOfId != -1) {
                                _tmpCategory.setId(_cursor.getString(_cursorIndexOfId));
                            }
                            if (_cursorIndexOfCountryId != -1) {
                                _tmpCategory.setCountryId(_cursor.getString(_cursorIndexOfCountryId));
                            }
                            if (_cursorIndexOfDeepLink != -1) {
                                _tmpCategory.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
                            }
                            if (_cursorIndexOfDescription != -1) {
                                _tmpCategory.setDescription(_cursor.getString(_cursorIndexOfDescription));
                            }
                            if (_cursorIndexOfDescriptionAr != -1) {
                                _tmpCategory.setDescriptionAr(_cursor.getString(_cursorIndexOfDescriptionAr));
                            }
                            if (_cursorIndexOfFormType != -1) {
                                _tmpCategory.setFormType(_cursor.getString(_cursorIndexOfFormType));
                            }
                            if (_cursorIndexOfLayout != -1) {
                                _tmpCategory.setLayout(_cursor.getString(_cursorIndexOfLayout));
                            }
                            if (_cursorIndexOfParentId != -1) {
                                _tmpCategory.setParentId(_cursor.getString(_cursorIndexOfParentId));
                            }
                            if (_cursorIndexOfTaxonomyImage != -1) {
                                _tmpCategory.setTaxonomyImage(_cursor.getString(_cursorIndexOfTaxonomyImage));
                            }
                            if (_cursorIndexOfTaxonomyName != -1) {
                                _tmpCategory.setTaxonomyName(_cursor.getString(_cursorIndexOfTaxonomyName));
                            }
                            if (_cursorIndexOfTitle != -1) {
                                _tmpCategory.setTitle(_cursor.getString(_cursorIndexOfTitle));
                            }
                            if (_cursorIndexOfTitleAr != -1) {
                                _tmpCategory.setTitleAr(_cursor.getString(_cursorIndexOfTitleAr));
                            }
                            if (_cursorIndexOfPrice != -1) {
                                _tmpCategory.setPrice(_cursor.getString(_cursorIndexOfPrice));
                            }
                            if (_cursorIndexOfPeriod != -1) {
                                _tmpCategory.setPeriod(_cursor.getString(_cursorIndexOfPeriod));
                            }
                            if (_cursorIndexOfDesabled != -1) {
                                _tmpCategory.setDesabled(_cursor.getString(_cursorIndexOfDesabled));
                            }
                            if (_cursorIndexOfTaxonomyOrder != -1) {
                                _tmpCategory.setTaxonomy_order(_cursor.getString(_cursorIndexOfTaxonomyOrder));
                            }
                            // As in the child lookup, order is checked for NULL before getInt so
                            // that a missing order stays null.
                            if (_cursorIndexOfOrder != -1) {
                                final Integer _tmpOrder;
                                if (_cursor.isNull(_cursorIndexOfOrder)) {
                                    _tmpOrder = null;
                                } else {
                                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                                }
                                _tmpCategory.setOrder(_tmpOrder);
                            }
                            if (_cursorIndexOfSubCategoriesIds != -1) {
                                _tmpCategory.setSubCategoriesIds(StringListTypeConverter.stringToList(_cursor.getString(_cursorIndexOfSubCategoriesIds)));
                            }
                        } else {
                            // An all-NULL row still adds an item, carrying a null category and the
                            // list found below.
                            _tmpCategory = null;
                        }

                        // Children are found by this row's id, the same key the first pass used.
                        ArrayList<CategoryModelNew> _tmpSubCategories = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            _tmpSubCategories = _collectionCategoryModelNew.get(_tmpKey_1);
                        }
                        // A NULL id leaves no list here, since each non-null id got a list in the
                        // first pass; such a row gets a fresh empty list, so no item has a null
                        // list.
                        if(_tmpSubCategories == null) {
                            _tmpSubCategories = new ArrayList<CategoryModelNew>();
                        }
                        // Items from rows with the same id share one list object, so a change to
                        // one item's list shows in the other's.
                        _item = new CategoryModelNewWithSubCategories(_tmpCategory, _tmpSubCategories);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, continuation);
    }

    /**
     * Loads the categories whose id is in ids, sorted by the order column, each with its children.
     * Every column is selected, so the indexes come from getColumnIndexOrThrow and the reads need
     * no -1 checks.
     */
    @Override
    public Object findAllCategoryModelsNewInRange(List<String> ids,
            Continuation<? super List<CategoryModelNewWithSubCategories>> continuation) {
        // The SQL is built and bound on the calling thread before execute is called; only the
        // reading happens inside call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM CategoryModelNew WHERE id IN (");
        final int _inputSize = ids.size();
        // Example: ids ["a", "b", "c"] give SELECT * FROM CategoryModelNew WHERE id IN (?,?,?)
        // ORDER BY `order`, with "a" bound at 1, "b" at 2 and "c" at 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY `order`");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each entry is bound, repeats included, but IN matches a row only once, so a repeated id
        // adds no extra rows. A null entry binds NULL and matches nothing.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        return CoroutinesRoom.execute(__db, false, new Callable<List<CategoryModelNewWithSubCategories>>() {
            @Override
            public List<CategoryModelNewWithSubCategories> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                try {
                    // A missing column would end the call with an exception; SELECT * over this
                    // table returns every column these lookups name.
                    final int _cursorIndexOfIdAndCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idAndCountryKey");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAr");
                    final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
                    final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfTaxonomyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomyImage");
                    final int _cursorIndexOfTaxonomyName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomyName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "titleAr");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    final int _cursorIndexOfDesabled = CursorUtil.getColumnIndexOrThrow(_cursor, "desabled");
                    final int _cursorIndexOfTaxonomyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy_order");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfSubCategoriesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoriesIds");
                    final androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>> _collectionCategoryModelNew = new androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>>();
                    // Same two-pass scheme as findAllCategoryModelsNew: collect distinct ids, fill
                    // their child lists, rewind, then build one item per row in `order` sequence.
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            ArrayList<CategoryModelNew> _tmpMRelation = _collectionCategoryModelNew.get(_tmpKey);
                            if (_tmpMRelation == null) {
                                _tmpMRelation = new ArrayList<CategoryModelNew>();
                                _collectionCategoryModelNew.put(_tmpKey, _tmpMRelation);
                            }
                        }
                    }
                    _cursor.moveToPosition(-1);
                    __fetchRelationshipCategoryModelNew(_collectionCategoryModelNew);
                    final List<CategoryModelNewWithSubCategories> _result = new ArrayList<CategoryModelNewWithSubCategories>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryModelNewWithSubCategories _item_1;
                        final CategoryModelNew _tmpCategory;
                        // Each returned row matched id IN (...), and NULL never matches IN, so id
                        // is non-null on every row here; the all-NULL test is never true and each
                        // item carries a category.
                        if (!(_cursor.isNull(_cursorIndexOfIdAndCountryKey) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDescriptionAr) && _cursor.isNull(_cursorIndexOfFormType) && _cursor.isNull(_cursorIndexOfLayout) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfTaxonomyImage) && _cursor.isNull(_cursorIndexOfTaxonomyName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTitleAr) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfDesabled) && _cursor.isNull(_cursorIndexOfTaxonomyOrder) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfSubCategoriesIds))) {
                            _tmpCategory = new CategoryModelNew();
                            _tmpCategory.setIdAndCountryKey(_cursor.getString(_cursorIndexOfIdAndCountryKey));
                            _tmpCategory.setId(_cursor.getString(_cursorIndexOfId));
                            _tmpCategory.setCountryId(_cursor.getString(_cursorIndexOfCountryId));
                            _tmpCategory.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
                            _tmpCategory.setDescription(_cursor.getString(_cursorIndexOfDescription));
                            _tmpCategory.setDescriptionAr(_cursor.getString(_cursorIndexOfDescriptionAr));
                            _tmpCategory.setFormType(_cursor.getString(_cursorIndexOfFormType));
                            _tmpCategory.setLayout(_cursor.getString(_cursorIndexOfLayout));
                            _tmpCategory.setParentId(_cursor.getString(_cursorIndexOfParentId));
                            _tmpCategory.setTaxonomyImage(_cursor.getString(_cursorIndexOfTaxonomyImage));
                            _tmpCategory.setTaxonomyName(_cursor.getString(_cursorIndexOfTaxonomyName));
                            _tmpCategory.setTitle(_cursor.getString(_cursorIndexOfTitle));
                            _tmpCategory.setTitleAr(_cursor.getString(_cursorIndexOfTitleAr));
                            _tmpCategory.setPrice(_cursor.getString(_cursorIndexOfPrice));
                            _tmpCategory.setPeriod(_cursor.getString(_cursorIndexOfPeriod));
                            _tmpCategory.setDesabled(_cursor.getString(_cursorIndexOfDesabled));
                            _tmpCategory.setTaxonomy_order(_cursor.getString(_cursorIndexOfTaxonomyOrder));
                            // NULL-preserving read of order, as in the other read methods.
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            _tmpCategory.setOrder(_tmpOrder);
                            // The converter turns the stored text back into the list of
                            // sub-category ids.
                            _tmpCategory.setSubCategoriesIds(StringListTypeConverter.stringToList(_cursor.getString(_cursorIndexOfSubCategoriesIds)));
                        } else {
                            _tmpCategory = null;
                        }

                        ArrayList<CategoryModelNew> _tmpSubCategories = null;
                        // id is non-null on every row here, so the lookup always runs and finds
                        // the list made in the first pass.
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            _tmpSubCategories = _collectionCategoryModelNew.get(_tmpKey_1);
                        }
                        if(_tmpSubCategories == null) {
                            _tmpSubCategories = new ArrayList<CategoryModelNew>();
                        }
                        _item_1 = new CategoryModelNewWithSubCategories(_tmpCategory, _tmpSubCategories);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor closes first, then the pooled statement is returned; both happen
                    // even when reading throws.
                    _cursor.close();
                    _stmt.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs a query built by the caller and returns only its first row with that row's children, or
     * null when the query gives no rows. Children are still fetched for the ids of every returned
     * row, not only the first.
     */
    @Override
    public Object findCategoryModelNew(SimpleSQLiteQuery query,
            Continuation<? super CategoryModelNewWithSubCategories> continuation) {
        final SupportSQLiteQuery _internalQuery = query;
        return CoroutinesRoom.execute(__db, false, new Callable<CategoryModelNewWithSubCategories>() {
            @Override
            public CategoryModelNewWithSubCategories call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
                try {
                    final int _cursorIndexOfIdAndCountryKey = CursorUtil.getColumnIndex(_cursor, "idAndCountryKey");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
                    final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndex(_cursor, "deepLink");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndex(_cursor, "descriptionAr");
                    final int _cursorIndexOfFormType = CursorUtil.getColumnIndex(_cursor, "formType");
                    final int _cursorIndexOfLayout = CursorUtil.getColumnIndex(_cursor, "layout");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
                    final int _cursorIndexOfTaxonomyImage = CursorUtil.getColumnIndex(_cursor, "taxonomyImage");
                    final int _cursorIndexOfTaxonomyName = CursorUtil.getColumnIndex(_cursor, "taxonomyName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                    final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndex(_cursor, "titleAr");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndex(_cursor, "period");
                    final int _cursorIndexOfDesabled = CursorUtil.getColumnIndex(_cursor, "desabled");
                    final int _cursorIndexOfTaxonomyOrder = CursorUtil.getColumnIndex(_cursor, "taxonomy_order");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
                    final int _cursorIndexOfSubCategoriesIds = CursorUtil.getColumnIndex(_cursor, "subCategoriesIds");
                    // Ids from every row go into this map, so a query returning many rows still
                    // triggers one child lookup covering all of them.
                    final androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>> _collectionCategoryModelNew = new androidx.collection.ArrayMap<String, ArrayList<CategoryModelNew>>();
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            ArrayList<CategoryModelNew> _tmpMRelation = _collectionCategoryModelNew.get(_tmpKey);
                            if (_tmpMRelation == null) {
                                _tmpMRelation = new ArrayList<CategoryModelNew>();
                                _collectionCategoryModelNew.put(_tmpKey, _tmpMRelation);
                            }
                        }
                    }
                    // The rewind is needed because the key pass left the cursor past the last row.
                    _cursor.moveToPosition(-1);
                    __fetchRelationshipCategoryModelNew(_collectionCategoryModelNew);
                    final CategoryModelNewWithSubCategories _result;
                    // moveToFirst goes to row 0 whatever the current position and returns false
                    // only for an empty result.
                    if(_cursor.moveToFirst()) {
                        final CategoryModelNew _tmpCategory;
                        if (!((_cursorIndexOfIdAndCountryKey == -1 || _cursor.isNull(_cursorIndexOfIdAndCountryKey))
                                && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
                                && (_cursorIndexOfCountryId == -1 || _cursor.isNull(_cursorIndexOfCountryId))
                                && (_cursorIndexOfDeepLink == -1 || _cursor.isNull(_cursorIndexOfDeepLink))
                                && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription))
                                && (_cursorIndexOfDescriptionAr == -1 || _cursor.isNull(_cursorIndexOfDescriptionAr))
                                && (_cursorIndexOfFormType == -1 || _cursor.isNull(_cursorIndexOfFormType))
                                && (_cursorIndexOfLayout == -1 || _cursor.isNull(_cursorIndexOfLayout))
                                && (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId))
                                && (_cursorIndexOfTaxonomyImage == -1 || _cursor.isNull(_cursorIndexOfTaxonomyImage))
                                && (_cursorIndexOfTaxonomyName == -1 || _cursor.isNull(_cursorIndexOfTaxonomyName))
                                && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle))
                                && (_cursorIndexOfTitleAr == -1 || _cursor.isNull(_cursorIndexOfTitleAr))
                                && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
                                && (_cursorIndexOfPeriod == -1 || _cursor.isNull(_cursorIndexOfPeriod))
                                && (_cursorIndexOfDesabled == -1 || _cursor.isNull(_cursorIndexOfDesabled))
                                && (_cursorIndexOfTaxonomyOrder == -1 || _cursor.isNull(_cursorIndexOfTaxonomyOrder))
                                && (_cursorIndexOfOrder == -1 || _cursor.isNull(_cursorIndexOfOrder))
                                && (_cursorIndexOfSubCategoriesIds == -1 || _cursor.isNull(_cursorIndexOfSubCategoriesIds)))) {
                            // Built only when some present column in the first row holds a value;
                            // fields whose column is absent keep the new object's values.
                            _tmpCategory = new CategoryModelNew();
                            if (_cursorIndexOfIdAndCountryKey != -1) {
                                _tmpCategory.setIdAndCountryKey(_cursor.getString(_cursorIndexOfIdAndCountryKey));
                            }
                            if (_cursorIndexOfId != -1) {
                                _tmpCategory.setId(_cursor.getString(_cursorIndexOfId));
                            }
                            if (_cursorIndexOfCountryId != -1) {
                                _tmpCategory.setCountryId(_cursor.getString(_cursorIndexOfCountryId));
                            }
                            if (_cursorIndexOfDeepLink != -1) {
                                _tmpCategory.setDeepLink(_cursor.getString(_cursorIndexOfDeepLink));
                            }
                            if (_cursorIndexOfDescription != -1) {
                                _tmpCategory.setDescription(_cursor.getString(_cursorIndexOfDescription));
                            }
                            if (_cursorIndexOfDescriptionAr != -1) {
                                _tmpCategory.setDescriptionAr(_cursor.getString(_cursorIndexOfDescriptionAr));
                            }
                            if (_cursorIndexOfFormType != -1) {
                                _tmpCategory.setFormType(_cursor.getString(_cursorIndexOfFormType));
                            }
                            if (_cursorIndexOfLayout != -1) {
                                _tmpCategory.setLayout(_cursor.getString(_cursorIndexOfLayout));
                            }
                            if (_cursorIndexOfParentId != -1) {
                                _tmpCategory.setParentId(_cursor.getString(_cursorIndexOfParentId));
                            }
                            if (_cursorIndexOfTaxonomyImage != -1) {
                                _tmpCategory.setTaxonomyImage(_cursor.getString(_cursorIndexOfTaxonomyImage));
                            }
                            if (_cursorIndexOfTaxonomyName != -1) {
                                _tmpCategory.setTaxonomyName(_cursor.getString(_cursorIndexOfTaxonomyName));
                            }
                            if (_cursorIndexOfTitle != -1) {
                                _tmpCategory.setTitle(_cursor.getString(_cursorIndexOfTitle));
                            }
                            if (_cursorIndexOfTitleAr != -1) {
                                _tmpCategory.setTitleAr(_cursor.getString(_cursorIndexOfTitleAr));
                            }
                            if (_cursorIndexOfPrice != -1) {
                                _tmpCategory.setPrice(_cursor.getString(_cursorIndexOfPrice));
                            }
                            if (_cursorIndexOfPeriod != -1) {
                                _tmpCategory.setPeriod(_cursor.getString(_cursorIndexOfPeriod));
                            }
                            if (_cursorIndexOfDesabled != -1) {
                                _tmpCategory.setDesabled(_cursor.getString(_cursorIndexOfDesabled));
                            }
                            if (_cursorIndexOfTaxonomyOrder != -1) {
                                _tmpCategory.setTaxonomy_order(_cursor.getString(_cursorIndexOfTaxonomyOrder));
                            }
                            // NULL-preserving read of order, as in the other read methods.
                            if (_cursorIndexOfOrder != -1) {
                                final Integer _tmpOrder;
                                if (_cursor.isNull(_cursorIndexOfOrder)) {
                                    _tmpOrder = null;
                                } else {
                                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                                }
                                _tmpCategory.setOrder(_tmpOrder);
                            }
                            if (_cursorIndexOfSubCategoriesIds != -1) {
                                _tmpCategory.setSubCategoriesIds(StringListTypeConverter.stringToList(_cursor.getString(_cursorIndexOfSubCategoriesIds)));
                            }
                        } else {
                            _tmpCategory = null;
                        }

                        // Children are taken from the map by the first row's id; a NULL id gets a
                        // fresh empty list below.
                        ArrayList<CategoryModelNew> _tmpSubCategories = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            _tmpSubCategories = _collectionCategoryModelNew.get(_tmpKey_1);
                        }
                        if(_tmpSubCategories == null) {
                            _tmpSubCategories = new ArrayList<CategoryModelNew>();
                        }
                        // The item can carry a null category when the first row's present columns
                        // are all NULL, but its list is never null.
                        _result = new CategoryModelNewWithSubCategories(_tmpCategory, _tmpSubCategories);
                    } else {
                        // An empty cursor resumes the caller with null rather than an item.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list in one transaction and resumes with one row id per entity, in list
     * order. A row skipped by INSERT OR IGNORE reports -1, so the list can contain -1 entries.
     */
    @Override
    public Object insertAllCategoryModelsNew(final List<CategoryModelNew> categoryModelNewList,
            Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // If any insert throws, setTransactionSuccessful is never reached and
                    // endTransaction rolls back the rows already inserted in this call.
                    final List<Long> _result = __insertionAdapterOfCategoryModelNew.insertAndReturnIdsList(categoryModelNewList);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one entity and resumes with its new row id, or -1 when a clash caused INSERT OR
     * IGNORE to skip it.
     */
    @Override
    public Object insertCategoryModelNew(final CategoryModelNew categoryModelNew,
            Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // An ignored insert is not an error: the call still commits and returns -1
                    // instead of throwing.
                    final Long _result = __insertionAdapterOfCategoryModelNew.insertAndReturnId(categoryModelNew);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
