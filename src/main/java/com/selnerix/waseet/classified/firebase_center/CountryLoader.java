/*
 * Turns a Firebase snapshot of countries into Room entities and stores them. The constructor does
 * all the work: for each child snapshot it builds a fresh DBCountry in the shared countryObj
 * field, fills the plain country data and cities, then the main categories with their categories
 * and subcategories, then the forms. It then writes the country through the DAO, deleting before
 * inserting and blocking on each coroutine call. Both deserializeCategory overloads append to
 * countryObj.mainCategories, so deserializeMainCategory must reset that list first. Once every
 * child has been handled, the optional listener is notified on the same thread that built the
 * loader.
 */
package com.selnerix.waseet.classified.firebase_center;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerix.waseet.Init;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import room_database.DBCountryDatabase;
import room_database.daos.DBCountryDao;
import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBCountry;
import room_database.entities.DBField;
import room_database.entities.DBForm;
import room_database.entities.DBFormType;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;

/*******************************************
 *      Class for loading a new country    *
 ******************************************/
class CountryLoader {


    //======[ Attributes ]========//
    private DBCountry countryObj;
    /**
     * The root snapshot; each of its children is deserialized as one country.
     */
    private DataSnapshot dataSnapshot;
    /**
     * When null, the load still runs but its end is reported to no one.
     */
    @Nullable
    private OnCountryDeserializingFinishListener onCountryDeserializingFinishListener;



    /*****************************
     *         New Instance      *
     ****************************/
    CountryLoader ( DataSnapshot dataSnapshot , @Nullable OnCountryDeserializingFinishListener onCountryDeserializingFinishListener ){
        this.dataSnapshot = dataSnapshot;
        this.onCountryDeserializingFinishListener = onCountryDeserializingFinishListener;
        // All loading runs inside the constructor, so creating a CountryLoader blocks its thread
        // until every country has been written.
        deserializeCountries();
    }



    /**************************
     *    Loading The country  *
     *************************/
    private void deserializeCategory ( DBMainCategory mainCategory , DataSnapshot _dataSnapshot , String type ) {
        // This filtering overload serves real estate and jobs, where one source node holds the
        // categories of both halves. For example, with type "sale" the realestate node's
        // categories named rent and sale yield only sale. Unlike the other overload, it adds no
        // "all" entries.
        ArrayList<DBCategory> dbCategoryList = new ArrayList<>();
        // The list is assigned before the null check, so a missing node still leaves a non-null,
        // empty categories list.
        mainCategory.categories = dbCategoryList;


        if (_dataSnapshot != null && _dataSnapshot.hasChild("categories")) {
            DataSnapshot categories = _dataSnapshot.child("categories");
            for (DataSnapshot category : categories.getChildren()) {
                // Only the category matching the requested type is kept
                if ( category.child("name").getValue(String.class).equals(type) ) {
                    //--------[ Category Plain Value ]--------//
                    DBCategory dbCategory = new DBCategory();
                    // The key is the matched name, so it always equals type here.
                    dbCategory.key = category.child("name").getValue(String.class);
                    dbCategory.name_ar = category.child("name_ar").getValue(String.class);
                    dbCategory.name_en = category.child("name_en").getValue(String.class);
                    dbCategory.subCategories = new ArrayList<>();


                    //-------[ Sub Category Objects Key ]-------//
                    if (category.hasChild("sub_categories")) {
                        DataSnapshot subCategories = category.child("sub_categories");
                        // Subcategories are kept in snapshot order, with no "all" entry in front.
                        for (DataSnapshot subCategory : subCategories.getChildren()) {
                            DBSubCategory dbSubCategory = new DBSubCategory();
                            dbSubCategory.key = subCategory.child("name").getValue(String.class);
                            dbSubCategory.name_ar = subCategory.child("name_ar").getValue(String.class);
                            dbSubCategory.name_en = subCategory.child("name_en").getValue(String.class);
                            //--------[ Add to Category]--------//
                            dbCategory.subCategories.add(dbSubCategory);
                        }
                    }

                    //--------[ Add To Main Category ]-------//
                    mainCategory.categories.add( dbCategory );
                }
            }
        }

        // The main category is added even when no category matched, so it still appears in the
        // country with an empty list.
        countryObj.mainCategories.add( mainCategory );

    }

    /**
     * Walks the root's children in snapshot order. The DAO comes from the Room database instance
     * built on the context held in Init.mContext.
     */
    private void deserializeCountries ( ) {
        DBCountryDao dao = DBCountryDatabase.Companion.getInstance(Init.mContext).dbCountryDao();
        //-------[ Loading Countries ]--------//
        for ( DataSnapshot newDataSnapshot : dataSnapshot.getChildren() ) {
            if ( newDataSnapshot != null ) {
                // A new DBCountry for each child keeps the helpers, which all write into
                // countryObj, from mixing the data of two countries.
                countryObj = new DBCountry();
                // Each of the three steps fills its own fields of countryObj; a missing country or
                // forms node leaves those fields unset instead of failing.
                deserializeCountry(newDataSnapshot);
                deserializeMainCategory(newDataSnapshot);
                deserializeForms(newDataSnapshot);
                // The country replaces the stored row with the same hash; each call waits for Room.
                try {
                    // Each lambda passes its continuation into the suspend DAO method, the form
                    // Java needs to call a Kotlin suspend function, and the delete completes
                    // before the insert starts.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.deleteDBCountry(countryObj, continuation));
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.insertDBCountry(countryObj, continuation));
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again so later code can still see it; the loop then
                    // goes on to the next country.
                    Thread.currentThread().interrupt();
                }
                // Only a hint to the JVM to collect garbage after each country.
                System.gc();
            }
        }

        // Runs once, after the loop, even when the snapshot has no children.
        if ( onCountryDeserializingFinishListener != null)
        {
            onCountryDeserializingFinishListener.onFinish();
        }
    }

    /**
     * Copies the country node's plain fields and its cities; without a country node nothing is set
     * here, including new_waseet.
     */
    private void deserializeCountry ( DataSnapshot _dataSnapshot ) {
        if ( _dataSnapshot.hasChild("country")) {
            DataSnapshot country = _dataSnapshot.child("country");
            /*----[ Plain Country data ]----*/
            countryObj.key = country.child("short_name").getValue(String.class);
            countryObj.country_hash = country.child("country_hash").getValue(String.class);
            countryObj.country_support = country.child("country_support").getValue(String.class);
            countryObj.name_ar = country.child("name_ar").getValue(String.class);
            countryObj.name_en = country.child("name_en").getValue(String.class);
            countryObj.type = country.child("type").getValue(String.class);
            // new_waseet is read from the country's root snapshot, not from the country node, and
            // becomes true only when it equals 1; when it is absent the field keeps the value
            // DBCountry starts with.
            if (_dataSnapshot.child("new_waseet").getValue(Integer.class) != null)
                countryObj.new_waseet = _dataSnapshot.child("new_waseet").getValue(Integer.class) == 1;


                /*----[ Cities ]----*/
            if (country.hasChild("cities")) {
                DataSnapshot citiesData = country.child("cities");
                // cities stays unset when there is no cities child, rather than becoming an empty
                // list.
                countryObj.cities = new ArrayList<>();
                ArrayList<DBCity> cities = new ArrayList<>();

                // Cities keep their snapshot order and use short_name as key, while areas use
                // name.
                for (DataSnapshot city : citiesData.getChildren()) {
                    DBCity newCity = new DBCity();
                    newCity.key = city.child("short_name").getValue(String.class);
                    newCity.name_ar = city.child("name_ar").getValue(String.class);
                    newCity.name_en = city.child("name_en").getValue(String.class);
                    newCity.areas = new ArrayList<>();
                    // Areas are gathered in a local list and then copied in, so a city without
                    // areas keeps an empty, non-null list.
                    ArrayList<DBArea> areas = new ArrayList<>();

                    /*-----[ Areas ]-----*/
                    if (city.hasChild("areas")) {
                        DataSnapshot areasData = city.child("areas");
                        for (DataSnapshot area : areasData.getChildren()) {
                            DBArea newArea = new DBArea();
                            newArea.key = area.child("name").getValue(String.class);
                            newArea.name_ar = area.child("name_ar").getValue(String.class);
                            newArea.name_en = area.child("name_en").getValue(String.class);
                            areas.add(newArea);
                        }

                        newCity.areas.addAll(areas);
                    }
                    cities.add(newCity);
                }
                countryObj.cities.addAll(cities);
            }
        }
    }

    /**
     * Builds one DBForm from the forms node: country_abb and type are plain fields, and every
     * other child is a form type holding fields and values.
     */
    private void deserializeForms ( DataSnapshot _dataSnapshot ) {
        if (_dataSnapshot.hasChild("forms")) {
            final DBForm dbForm = new DBForm();
            DataSnapshot forms = _dataSnapshot.child("forms");
            dbForm.country_abb = forms.child("country_abb").getValue(String.class);
            dbForm.type = forms.child("type").getValue(String.class);
            dbForm.formTypes = new ArrayList<>();
            for (DataSnapshot typeForm : forms.getChildren()) {
                // Skips the two plain fields so that only form-type children are read, ignoring
                // case. For example, a forms node with country_abb, type and cars yields one
                // DBFormType keyed cars.
                if (!typeForm.getKey().equalsIgnoreCase("country_abb") &&
                        !typeForm.getKey().equalsIgnoreCase("type")) {
                    DBFormType formType = new DBFormType();
                    formType.key = typeForm.getKey();
                    formType.dbFields = new ArrayList<>();
                    formType.dbValues = new ArrayList<>();
                    // A missing fields or values child gives a snapshot with no children, so the
                    // matching list stays empty.
                    DataSnapshot fieldList = typeForm.child("fields");
                    DataSnapshot values = typeForm.child("values");
                    for (DataSnapshot field : fieldList.getChildren()) {
                        DBField dbField = new DBField();
                        dbField.key = field.getKey();
                        // Each field maps its key to a single string value.
                        dbField.value = field.getValue(String.class);
                        formType.dbFields.add(dbField);
                    }

                    // Each value fills three string lists from name_ar, name_en and name_index in
                    // snapshot order; positions match across the lists only as far as the source
                    // lists line up.
                    for (DataSnapshot value : values.getChildren()) {
                        DBValue dbValue = new DBValue();
                        dbValue.key = value.getKey();
                        dbValue.name_ar = new ArrayList<>();
                        dbValue.name_en = new ArrayList<>();
                        dbValue.name_index = new ArrayList<>();
                        DataSnapshot name_ar = value.child("name_ar");
                        DataSnapshot name_en = value.child("name_en");
                        DataSnapshot name_index = value.child("name_index");
                        for ( DataSnapshot snapshot : name_ar.getChildren()){
                            String data  = snapshot.getValue(String.class);
                            dbValue.name_ar.add(data);
                        }
                        for ( DataSnapshot snapshot : name_en.getChildren()){
                            String data  = snapshot.getValue(String.class);
                            dbValue.name_en.add(data);
                        }
                        for ( DataSnapshot snapshot : name_index.getChildren()){
                            String data  = snapshot.getValue(String.class);
                            dbValue.name_index.add(data);
                        }
                        formType.dbValues.add(dbValue);
                    }
                    dbForm.formTypes.add(formType);
                }
            }


            /*-----[ Add Form To Country ]------*/
            countryObj.form = dbForm;
        }
    }

    /**
     * Rebuilds countryObj.mainCategories from main_category/main_categories. For each entry it
     * reads the labels, shortName and icon, then dispatches on shortName to the source node that
     * holds its categories.
     */
    private void deserializeMainCategory(DataSnapshot _dataSnapshot) {
        // Reset first, because both deserializeCategory overloads append to this list.
        countryObj.mainCategories = new ArrayList<>();
        DataSnapshot mainCategories = _dataSnapshot.child("main_category");

        // Without main_categories the country keeps an empty main category list.
        if (mainCategories != null && mainCategories.hasChild("main_categories"))
        {
            DataSnapshot categories = mainCategories.child("main_categories");
            for ( DataSnapshot category : categories.getChildren() )
            {
                // mainCategory is added to the country only by a deserializeCategory call in the
                // switch below.
                DBMainCategory mainCategory = new DBMainCategory();
                mainCategory.nameAr = category.child("displayName").getValue(String.class);
                mainCategory.nameEn = category.child("displayNameEn").getValue(String.class);
                mainCategory.shortName = category.child("shortName").getValue(String.class);
                mainCategory.icon = category.child("icon").getValue(String.class);
                // Only the offers category collects enabledCities; for all other categories the
                // field is left unset.
                if ( mainCategory.shortName.equalsIgnoreCase("offers") && category.hasChild("enabledCities") )
                {
                    List<String> enabledCities = new ArrayList<>();
                    for ( DataSnapshot enabledCity : category.child("enabledCities").getChildren() )
                    {
                        String name = enabledCity.getValue( String.class );
                        // Each city name is turned into a slug: spaces become hyphens and letters
                        // become lower case, so "New Town" becomes "new-town".
                        name = name.replace(" ", "-").toLowerCase();
                        enabledCities.add( name );
                    }
                    // The names are stored as one comma-joined string, such as
                    // "new-town,old-port".
                    String citiesWithSeparator = TextUtils.join(",", enabledCities);
                    mainCategory.enabledCities = citiesWithSeparator;
                }

                // A shortName outside these seven cases matches nothing, so that main category is
                // left out of the country, and a null shortName would fail here or at the
                // equalsIgnoreCase check above. Cars, classifieds and offers use the overload that
                // adds "all" entries, while real estate and jobs use the filtering overload.
                switch ( mainCategory.shortName )
                {
                    case "cars": deserializeCategory(mainCategory, _dataSnapshot.child("cars"));
                        break;

                    // Rent and sale both read the realestate node and differ only in the category
                    // name they keep.
                    case "real_estate/rent": deserializeCategory(mainCategory, _dataSnapshot.child("realestate"), "rent");
                        break;

                    case "real_estate/sale": deserializeCategory(mainCategory, _dataSnapshot.child("realestate"), "sale");
                        break;

                    // Job main categories keep the category named jobs_available or jobs_wanted
                    // from the shared jobs node.
                    case "jobs/available": deserializeCategory(mainCategory, _dataSnapshot.child("jobs"), "jobs_available");
                        break;

                    case "jobs/wanted": deserializeCategory(mainCategory, _dataSnapshot.child("jobs"), "jobs_wanted");
                        break;

                    case "classifieds": deserializeCategory(mainCategory, _dataSnapshot.child("classified"));
                        break;

                    case "offers": deserializeCategory(mainCategory, _dataSnapshot.child("offers"));
                        break;
                }
            }
        }
    }

   /**
    * This overload keeps every category of the node. Except for offers, it puts an "all" category
    * first, and any category with sub_categories gets an "all" subcategory first. For example,
    * categories A and B, where B has subs x and y, give all, A, B, and under B: all, x, y.
    */
   private void deserializeCategory ( DBMainCategory mainCategory , DataSnapshot _dataSnapshot ) {

       ArrayList<DBCategory> dbCategoryList = new ArrayList<>();
       mainCategory.categories = dbCategoryList;


       if (_dataSnapshot != null && _dataSnapshot.hasChild("categories")) {
           DataSnapshot categories = _dataSnapshot.child("categories");
           //-------[ Add all Category In All Main Categories ]------//
           if ( !mainCategory.shortName.equalsIgnoreCase("offers") )
           {
               DBCategory dbCategory = new DBCategory();
               dbCategory.key = "all";
               dbCategory.name_ar = "الكل";
               dbCategory.name_en = "All";
               // Left null rather than empty, unlike real categories, so readers of subCategories
               // must handle null on this entry.
               dbCategory.subCategories = null;
               mainCategory.categories.add( dbCategory );
           }

           // Categories are added after the "all" entry in snapshot order.
           for (DataSnapshot category : categories.getChildren())
           {
               //--------[ Category Plain Value ]--------//
               DBCategory dbCategory = new DBCategory();
               dbCategory.key = category.child("name").getValue(String.class);
               dbCategory.name_ar = category.child("name_ar").getValue(String.class);
               dbCategory.name_en = category.child("name_en").getValue(String.class);
               // A category without sub_categories keeps this empty list and gets no "all"
               // subcategory.
               dbCategory.subCategories = new ArrayList<>();


               //-------[ Sub Category Objects Key ]-------//
               if ( category.hasChild("sub_categories"))
               {
                   DataSnapshot subCategories = category.child("sub_categories");
                   //-------[ Add all SubCategory In All Sub categories ]--------//
                   DBSubCategory allSubCategory = new DBSubCategory();
                   allSubCategory.key = "all";
                   allSubCategory.name_ar = "الكل";
                   allSubCategory.name_en = "All";
                   dbCategory.subCategories.add( allSubCategory );
                   // The real subcategories follow the "all" entry in snapshot order.
                   for ( DataSnapshot subCategory : subCategories.getChildren() )
                   {
                       DBSubCategory dbSubCategory = new DBSubCategory();
                       dbSubCategory.key = subCategory.child("name").getValue(String.class);
                       dbSubCategory.name_ar = subCategory.child("name_ar").getValue(String.class);
                       dbSubCategory.name_en = subCategory.child("name_en").getValue(String.class);
                       //--------[ Add to Category ]--------//
                       dbCategory.subCategories.add( dbSubCategory );
                   }
               }

               //--------[ Add To Main Category ]-------//
               mainCategory.categories.add( dbCategory );
           }
       }

       // Added even when the node is missing or has no categories; categories is then empty, with
       // no "all" entry.
       countryObj.mainCategories.add( mainCategory );

    }


    /******************************
     *          Getters            *
     *****************************/
    public static CountryLoader getInstance ( DataSnapshot dataSnapshot , @Nullable OnCountryDeserializingFinishListener onCountryDeserializingFinishListener ) {
        // Same as the constructor: the whole load and the listener call finish before this
        // returns.
        return new CountryLoader( dataSnapshot , onCountryDeserializingFinishListener);
    }



    /**********************************
     *      On Country Loading Listener *
     ******************************/
    abstract static class OnCountryDeserializingFinishListener {
        /**
         * Private, so only the enclosing CountryLoader can trigger it; subclasses supply
         * doneDeserializing instead.
         */
        private void onFinish ( ) {
            doneDeserializing();
        }

        public abstract void doneDeserializing ( );
    }
}
