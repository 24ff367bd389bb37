-- The app's asset database, opened by classified.database.DataStore through SQLiteAssetHelper, which
-- copies assets/databases/waseet_datastore_2.2.sqlite3 into the app's databases directory on first open.
-- Only the tables and columns the DataStore queries use (LocationDbAction, AdFavoriteDbAction,
-- AdDetailDbAction, AdvSearchDbAction, FormsDAO), with a few rows.
-- Made once from this file, from the module directory:
--   rm -f src/main/assets/databases/waseet_datastore_2.2.sqlite3 && python3 -c "import sqlite3; db = sqlite3.connect('src/main/assets/databases/waseet_datastore_2.2.sqlite3'); db.executescript(open('src/main/assets-src/databases/waseet_datastore_2.2.sql', encoding='utf-8').read()); db.close()"
-- user_version is DataStore.DATABASE_VERSION, so the copied file needs no upgrade script.

PRAGMA user_version = 7;

-- LocationDbAction.getCountryWithCountryISO
CREATE TABLE country (id INTEGER PRIMARY KEY, name_en TEXT, name_ar TEXT, iso TEXT, country_hash TEXT, country_support TEXT);
INSERT INTO country VALUES
  (1, 'Jordan', 'الأردن', 'jo', 'jo-1', 'jo@example.com'),
  (2, 'Kuwait', 'الكويت', 'kw', 'kw-1', 'kw@example.com'),
  (3, 'UAE', 'الإمارات', 'ae', 'ae-1', 'ae@example.com'),
  (4, 'Egypt', 'مصر', 'eg', 'eg-1', 'eg@example.com'),
  (5, 'Lebanon', 'لبنان', 'lb', 'lb-1', 'lb@example.com'),
  (6, 'Saudi Arabia', 'السعودية', 'sa', 'sa-1', 'sa@example.com'),
  (7, 'Bahrain', 'البحرين', 'bh', 'bh-1', 'bh@example.com'),
  (8, 'Qatar', 'قطر', 'qa', 'qa-1', 'qa@example.com'),
  (9, 'Oman', 'عمان', 'om', 'om-1', 'om@example.com'),
  (10, 'Iraq', 'العراق', 'iq', 'iq-1', 'iq@example.com'),
  (11, 'Palestine', 'فلسطين', 'ps', 'ps-1', 'ps@example.com'),
  (12, 'Yemen', 'اليمن', 'ye', 'ye-1', 'ye@example.com'),
  (13, 'Syria', 'سوريا', 'sy', 'sy-1', 'sy@example.com');

-- LocationDbAction.getAllCountryPhoneDetails (IQ, SY and YE are rows the method leaves out)
CREATE TABLE country_phone_details (id INTEGER PRIMARY KEY, name_en TEXT, name_ar TEXT, country_code TEXT, iso TEXT);
INSERT INTO country_phone_details VALUES
  (1, 'Jordan', 'الأردن', '+962', 'JO'),
  (2, 'Kuwait', 'الكويت', '+965', 'KW'),
  (3, 'UAE', 'الإمارات', '+971', 'AE'),
  (4, 'Iraq', 'العراق', '+964', 'IQ'),
  (5, 'Egypt', 'مصر', '+20', 'EG'),
  (6, 'Lebanon', 'لبنان', '+961', 'LB'),
  (7, 'Saudi Arabia', 'السعودية', '+966', 'SA'),
  (8, 'Bahrain', 'البحرين', '+973', 'BH'),
  (9, 'Qatar', 'قطر', '+974', 'QA'),
  (10, 'Oman', 'عمان', '+968', 'OM'),
  (11, 'Palestine', 'فلسطين', '+970', 'PS'),
  (12, 'Yemen', 'اليمن', '+967', 'YE'),
  (13, 'Syria', 'سوريا', '+963', 'SY');

-- AdFavoriteDbAction
CREATE TABLE my_favorites (serial_number TEXT, note TEXT, country_iso TEXT);

-- AdDetailDbAction
CREATE TABLE ad_details_report_history (user_id TEXT, ad_serial_id TEXT);

-- AdvSearchDbAction.saveHistory / getSearchHistory / removeItemHistory
CREATE TABLE adv_search_history (section_local_id INTEGER PRIMARY KEY AUTOINCREMENT, section_key TEXT, search_term TEXT);

-- AdvSearchDbAction.getSearchHistory joins section_key on name_key
CREATE TABLE main_category (name_key TEXT PRIMARY KEY, name_en TEXT, name_ar TEXT);
INSERT INTO main_category VALUES
  ('cars', 'Cars', 'سيارات'),
  ('real_estate', 'Real estate', 'عقارات'),
  ('jobs', 'Jobs', 'وظائف'),
  ('classifieds', 'Classifieds', 'إعلانات مبوبة');

-- AdvSearchDbAction.getAdvSelections("form_car_distance"): name_key is the "from-to" value the
-- drawer splits, a single value has no upper bound
CREATE TABLE form_car_distance (id INTEGER PRIMARY KEY, name_en TEXT, name_ar TEXT, name_key TEXT);
INSERT INTO form_car_distance VALUES
  (1, '0 - 10,000 km', '0 - 10,000 كم', '0-10000'),
  (2, '10,000 - 50,000 km', '10,000 - 50,000 كم', '10000-50000'),
  (3, '50,000 - 100,000 km', '50,000 - 100,000 كم', '50000-100000'),
  (4, 'More than 100,000 km', 'أكثر من 100,000 كم', '100000');

-- FormsDAO.getReqFieldsMap: main_category_id is the FormType ordinal
-- (0 REAL_ESTATE, 1 JOB, 2 CAR, 3 CLASSIFIED)
CREATE TABLE form_fields (form_field_id INTEGER PRIMARY KEY, main_category_id INTEGER, field_key TEXT, field_request_key TEXT);
INSERT INTO form_fields VALUES
  (1, 0, 'title', 'title'), (2, 0, 'price', 'price'), (3, 0, 'city', 'city'), (4, 0, 'area', 'area'),
  (5, 0, 'bedrooms', 'number_of_bedrooms'), (6, 0, 'bathrooms', 'number_of_bathrooms'),
  (7, 1, 'title', 'title'), (8, 1, 'city', 'city'), (9, 1, 'experience', 'job_experience'), (10, 1, 'education', 'educational_level'),
  (11, 2, 'title', 'title'), (12, 2, 'price', 'price'), (13, 2, 'city', 'city'), (14, 2, 'year', 'year_of_make'), (15, 2, 'distance', 'car_distance'),
  (16, 3, 'title', 'title'), (17, 3, 'price', 'price'), (18, 3, 'city', 'city');

-- AdvSearchDbAction.getCategorySectionsForMainCategoryID: the advanced-search form of each
-- category_id (the FilterType id: 0 all, 1 cars, 2 real estate for sale, 3 for rent, 4 job
-- opportunities, 5 looking for job, 6 classifieds). Section 10 and 11 are the bedrooms and
-- bathrooms cards; a dependent dropdown names its parent's field_id in field_parent_id, and a
-- "from-to" field_key (and hint) feeds the two halves of a range.
CREATE TABLE adv_search_ui_component (ui_component_id INTEGER PRIMARY KEY, ui_component_name TEXT);
CREATE TABLE adv_search_section (section_id INTEGER PRIMARY KEY, section_name_en TEXT, section_name_ar TEXT);
CREATE TABLE adv_search_field (field_id INTEGER PRIMARY KEY, field_key TEXT, field_name_en TEXT, field_name_ar TEXT, field_request_type TEXT, ui_component_id INTEGER);
CREATE TABLE adv_search_category_section (category_section_id INTEGER PRIMARY KEY, section_id INTEGER, category_id INTEGER);
CREATE TABLE adv_search_category_section_property (category_section_property_id INTEGER PRIMARY KEY, category_section_id INTEGER, category_section_name_en TEXT, category_section_name_ar TEXT, category_section_order INTEGER, category_section_property_key TEXT);
CREATE TABLE adv_search_category_section_field (category_section_field_id INTEGER PRIMARY KEY, category_section_id INTEGER, field_id INTEGER);
CREATE TABLE adv_search_field_property (field_property_id INTEGER PRIMARY KEY, category_section_field_id INTEGER, field_datasource TEXT, field_default_value_en TEXT, field_default_value_ar TEXT, field_hint_value_en TEXT, field_hint_value_ar TEXT, field_title_value_en TEXT, field_title_value_ar TEXT, field_order INTEGER, field_parent_id INTEGER, field_property_key TEXT);

INSERT INTO adv_search_ui_component VALUES
  (1, 'dropdown'),
  (2, 'dropdownrange'),
  (3, 'searchfield'),
  (4, 'edittext'),
  (5, 'checkbox'),
  (6, 'range');

INSERT INTO adv_search_section VALUES
  (1, 'Keywords', 'كلمات البحث'),
  (2, 'Category', 'القسم'),
  (3, 'Location', 'الموقع'),
  (4, 'Price', 'السعر'),
  (5, 'Car details', 'تفاصيل السيارة'),
  (6, 'Job details', 'تفاصيل الوظيفة'),
  (10, 'Bedrooms', 'غرف النوم'),
  (11, 'Bathrooms', 'الحمامات'),
  (12, 'Options', 'خيارات');

INSERT INTO adv_search_field VALUES
  (1, 'q', 'Keyword', 'كلمة البحث', 'query', 3),
  (2, 'main_category', 'Main category', 'القسم الرئيسي', 'query', 1),
  (3, 'category', 'Category', 'الفئة', 'query', 1),
  (4, 'sub_category', 'Sub category', 'الفئة الفرعية', 'query', 1),
  (5, 'city', 'City', 'المدينة', 'query', 1),
  (6, 'area', 'Area', 'المنطقة', 'query', 1),
  (7, 'price_from-price_to', 'Price', 'السعر', 'query', 6),
  (8, 'distance_from-distance_to', 'Distance', 'المسافة المقطوعة', 'query', 1),
  (9, 'year_from-year_to', 'Year of make', 'سنة الصنع', 'query', 2),
  (10, 'bedrooms_from-bedrooms_to', 'Bedrooms', 'غرف النوم', 'query', 1),
  (11, 'bathrooms_from-bathrooms_to', 'Bathrooms', 'الحمامات', 'query', 1),
  (12, 'experience', 'Experience', 'الخبرة', 'query', 1),
  (13, 'education', 'Education', 'المستوى التعليمي', 'query', 1),
  (14, 'with_photos', 'With photos', 'مع صور', 'query', 5);

INSERT INTO adv_search_category_section VALUES
  (1, 1, 0),
  (2, 2, 0),
  (3, 3, 0),
  (4, 12, 0),
  (101, 1, 1),
  (102, 2, 1),
  (103, 3, 1),
  (104, 4, 1),
  (105, 5, 1),
  (106, 12, 1),
  (201, 1, 2),
  (202, 2, 2),
  (203, 3, 2),
  (204, 4, 2),
  (205, 10, 2),
  (206, 11, 2),
  (301, 1, 3),
  (302, 2, 3),
  (303, 3, 3),
  (304, 4, 3),
  (305, 10, 3),
  (306, 11, 3),
  (401, 1, 4),
  (402, 2, 4),
  (403, 3, 4),
  (404, 6, 4),
  (501, 1, 5),
  (502, 2, 5),
  (503, 3, 5),
  (504, 6, 5),
  (601, 1, 6),
  (602, 2, 6),
  (603, 3, 6),
  (604, 4, 6),
  (605, 12, 6);

INSERT INTO adv_search_category_section_property VALUES
  (1, 1, '', '', 1, 'adv_search_keywords_value'),
  (2, 2, 'Category', 'القسم', 2, 'adv_search_category'),
  (3, 3, 'Location', 'الموقع', 3, 'adv_search_location'),
  (4, 4, 'Options', 'خيارات', 4, 'adv_search_options'),
  (101, 101, '', '', 1, 'adv_search_keywords_value'),
  (102, 102, 'Category', 'القسم', 2, 'adv_search_category'),
  (103, 103, 'Location', 'الموقع', 3, 'adv_search_location'),
  (104, 104, 'Price', 'السعر', 4, 'adv_search_price'),
  (105, 105, 'Car details', 'تفاصيل السيارة', 5, 'adv_search_car_details'),
  (106, 106, 'Options', 'خيارات', 6, 'adv_search_options'),
  (201, 201, '', '', 1, 'adv_search_keywords_value'),
  (202, 202, 'Category', 'القسم', 2, 'adv_search_category'),
  (203, 203, 'Location', 'الموقع', 3, 'adv_search_location'),
  (204, 204, 'Price', 'السعر', 4, 'adv_search_price'),
  (205, 205, 'Bedrooms', 'غرف النوم', 5, 'adv_search_bedrooms'),
  (206, 206, 'Bathrooms', 'الحمامات', 6, 'adv_search_bathrooms'),
  (301, 301, '', '', 1, 'adv_search_keywords_value'),
  (302, 302, 'Category', 'القسم', 2, 'adv_search_category'),
  (303, 303, 'Location', 'الموقع', 3, 'adv_search_location'),
  (304, 304, 'Price', 'السعر', 4, 'adv_search_price'),
  (305, 305, 'Bedrooms', 'غرف النوم', 5, 'adv_search_bedrooms'),
  (306, 306, 'Bathrooms', 'الحمامات', 6, 'adv_search_bathrooms'),
  (401, 401, '', '', 1, 'adv_search_keywords_value'),
  (402, 402, 'Category', 'القسم', 2, 'adv_search_category'),
  (403, 403, 'Location', 'الموقع', 3, 'adv_search_location'),
  (404, 404, 'Job details', 'تفاصيل الوظيفة', 4, 'adv_search_job_details'),
  (501, 501, '', '', 1, 'adv_search_keywords_value'),
  (502, 502, 'Category', 'القسم', 2, 'adv_search_category'),
  (503, 503, 'Location', 'الموقع', 3, 'adv_search_location'),
  (504, 504, 'Job details', 'تفاصيل الوظيفة', 4, 'adv_search_job_details'),
  (601, 601, '', '', 1, 'adv_search_keywords_value'),
  (602, 602, 'Category', 'القسم', 2, 'adv_search_category'),
  (603, 603, 'Location', 'الموقع', 3, 'adv_search_location'),
  (604, 604, 'Price', 'السعر', 4, 'adv_search_price'),
  (605, 605, 'Options', 'خيارات', 5, 'adv_search_options');

INSERT INTO adv_search_category_section_field VALUES
  (11, 1, 1),
  (21, 2, 2),
  (31, 3, 5),
  (32, 3, 6),
  (41, 4, 14),
  (1011, 101, 1),
  (1021, 102, 2),
  (1022, 102, 3),
  (1023, 102, 4),
  (1031, 103, 5),
  (1032, 103, 6),
  (1041, 104, 7),
  (1051, 105, 8),
  (1052, 105, 9),
  (1061, 106, 14),
  (2011, 201, 1),
  (2021, 202, 2),
  (2022, 202, 3),
  (2031, 203, 5),
  (2032, 203, 6),
  (2041, 204, 7),
  (2051, 205, 10),
  (2061, 206, 11),
  (3011, 301, 1),
  (3021, 302, 2),
  (3022, 302, 3),
  (3031, 303, 5),
  (3032, 303, 6),
  (3041, 304, 7),
  (3051, 305, 10),
  (3061, 306, 11),
  (4011, 401, 1),
  (4021, 402, 2),
  (4022, 402, 3),
  (4031, 403, 5),
  (4032, 403, 6),
  (4041, 404, 12),
  (4042, 404, 13),
  (5011, 501, 1),
  (5021, 502, 2),
  (5022, 502, 3),
  (5031, 503, 5),
  (5032, 503, 6),
  (5041, 504, 12),
  (5042, 504, 13),
  (6011, 601, 1),
  (6021, 602, 2),
  (6022, 602, 3),
  (6023, 602, 4),
  (6031, 603, 5),
  (6032, 603, 6),
  (6041, 604, 7),
  (6051, 605, 14);

INSERT INTO adv_search_field_property VALUES
  (11, 11, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (21, 21, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (31, 31, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (32, 32, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (41, 41, '', '', '', '', '', 'With photos only', 'إعلانات مع صور فقط', 1, 0, 'with_photos'),
  (1011, 1011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (1021, 1021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (1022, 1022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (1023, 1023, 'subcategory', 'All sub categories', 'كل الفئات الفرعية', '', '', '', '', 3, 3, 'sub_category'),
  (1031, 1031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (1032, 1032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (1041, 1041, '', '', '', 'Min price-Max price', 'أدنى سعر-أعلى سعر', '', '', 1, 0, 'price_from-price_to'),
  (1051, 1051, 'form_car_distance', 'Any distance', 'أي مسافة', '', '', '', '', 1, 0, 'distance_from-distance_to'),
  (1052, 1052, 'form_car_year_of_make', '', '', 'From-To', 'من-إلى', '', '', 2, 0, 'year_from-year_to'),
  (1061, 1061, '', '', '', '', '', 'With photos only', 'إعلانات مع صور فقط', 1, 0, 'with_photos'),
  (2011, 2011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (2021, 2021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (2022, 2022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (2031, 2031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (2032, 2032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (2041, 2041, '', '', '', 'Min price-Max price', 'أدنى سعر-أعلى سعر', '', '', 1, 0, 'price_from-price_to'),
  (2051, 2051, 'form_realestate_number_of_bedrooms', 'Any', 'الكل', '', '', '', '', 1, 0, 'bedrooms_from-bedrooms_to'),
  (2061, 2061, 'form_realestate_number_of_bathrooms', 'Any', 'الكل', '', '', '', '', 1, 0, 'bathrooms_from-bathrooms_to'),
  (3011, 3011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (3021, 3021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (3022, 3022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (3031, 3031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (3032, 3032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (3041, 3041, '', '', '', 'Min price-Max price', 'أدنى سعر-أعلى سعر', '', '', 1, 0, 'price_from-price_to'),
  (3051, 3051, 'form_realestate_number_of_bedrooms', 'Any', 'الكل', '', '', '', '', 1, 0, 'bedrooms_from-bedrooms_to'),
  (3061, 3061, 'form_realestate_number_of_bathrooms', 'Any', 'الكل', '', '', '', '', 1, 0, 'bathrooms_from-bathrooms_to'),
  (4011, 4011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (4021, 4021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (4022, 4022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (4031, 4031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (4032, 4032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (4041, 4041, 'form_job_experience', 'Any experience', 'أي خبرة', '', '', '', '', 1, 0, 'experience'),
  (4042, 4042, 'form_job_education', 'Any level', 'أي مستوى', '', '', '', '', 2, 0, 'education'),
  (5011, 5011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (5021, 5021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (5022, 5022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (5031, 5031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (5032, 5032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (5041, 5041, 'form_job_experience', 'Any experience', 'أي خبرة', '', '', '', '', 1, 0, 'experience'),
  (5042, 5042, 'form_job_education', 'Any level', 'أي مستوى', '', '', '', '', 2, 0, 'education'),
  (6011, 6011, '', '', '', 'Search for...', 'ابحث عن...', '', '', 1, 0, 'q'),
  (6021, 6021, 'main_category', '', '', '', '', '', '', 1, 0, 'main_category'),
  (6022, 6022, 'category', 'All categories', 'كل الفئات', '', '', '', '', 2, 2, 'category'),
  (6023, 6023, 'subcategory', 'All sub categories', 'كل الفئات الفرعية', '', '', '', '', 3, 3, 'sub_category'),
  (6031, 6031, 'city', '', '', '', '', '', '', 1, 0, 'city'),
  (6032, 6032, 'area', 'All areas', 'كل المناطق', '', '', '', '', 2, 5, 'area'),
  (6041, 6041, '', '', '', 'Min price-Max price', 'أدنى سعر-أعلى سعر', '', '', 1, 0, 'price_from-price_to'),
  (6051, 6051, '', '', '', '', '', 'With photos only', 'إعلانات مع صور فقط', 1, 0, 'with_photos');
