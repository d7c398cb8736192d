-- Organisation: org units and structures, company, outlet, department, geography, time bands,
-- calendar types, languages, address sub types. Tables and columns the area's DAOs read and write,
-- the sequences of their new keys, the org unit types and validation codes a first try needs, and
-- the Organisation entries of MANAGER's menus. Runs after star-schema.sql; keys 2100-2199 of the
-- menu tables are this file's.

CREATE TABLE IF NOT EXISTS DEPARTMENT (
  DEPT_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  DEPT_CODE VARCHAR(20) NOT NULL,
  ORGU_ID DECIMAL(18),
  DEPT_NAME VARCHAR(60),
  VALC_ID_STATUS DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1,
  UNIQUE KEY DEPT_CODE_ORGU (DEPT_CODE, ORGU_ID)
);
CREATE TABLE IF NOT EXISTS CALENDAR_TYPE (
  CALT_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  CALT_CODE VARCHAR(20) NOT NULL UNIQUE,
  CALT_DESC VARCHAR(60),
  CALT_CONST INT,
  LCOUNT DECIMAL(9) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS GR_PRODUCT_LINK (
  GRPL_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  GEOR_ID DECIMAL(18),
  PROD_ID DECIMAL(18),
  GRPL_LIMIT_FACTOR DECIMAL(15,4),
  GRPL_LIMIT_ID DECIMAL(18),
  VALC_ID DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS GR_PRODGP_LINK (
  GRPG_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  GEOR_ID DECIMAL(18),
  PRGP_ID DECIMAL(18),
  GRPG_LIMIT_FACTOR DECIMAL(15),
  GRPG_LIMIT_ID DECIMAL(18),
  VALC_ID DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1
);

-- shared tables: the columns this area's SQL uses
ALTER TABLE ORG_UNIT ADD COLUMN IF NOT EXISTS PRIB_ID DECIMAL(18);
ALTER TABLE ORG_TYPE ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE ORG_STRUCT_TYPE ADD COLUMN IF NOT EXISTS ORST_NAME VARCHAR(60),
  ADD COLUMN IF NOT EXISTS ORST_DESC VARCHAR(200),
  ADD COLUMN IF NOT EXISTS ORST_FROM_DATE DATETIME,
  ADD COLUMN IF NOT EXISTS ORST_TO_DATE DATETIME,
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE ORG_STRUCT_TYPE MODIFY ORST_CONSTANT DECIMAL(6) NULL, MODIFY ORST_LIVE DECIMAL(1) NULL DEFAULT 1;
-- a structure link has its own key; the root link of a structure has no child yet
ALTER TABLE ORGU_OSTRUCT_LINK ADD COLUMN IF NOT EXISTS OROL_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS ORGU_PARENT_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE ORGU_OSTRUCT_LINK DROP INDEX IF EXISTS `PRIMARY`;
ALTER TABLE ORGU_OSTRUCT_LINK MODIFY ORGU_CHILD_ID DECIMAL(18) NULL;
ALTER TABLE ORGU_OSTRUCT_LINK ADD UNIQUE INDEX IF NOT EXISTS OROL_ID (OROL_ID);
ALTER TABLE GEOG_REGION ADD COLUMN IF NOT EXISTS GEOR_DESC VARCHAR(200),
  ADD COLUMN IF NOT EXISTS GEOR_FLG_URL_THUMB VARCHAR(200),
  ADD COLUMN IF NOT EXISTS GEOR_FLG_URL_FULL VARCHAR(200),
  ADD COLUMN IF NOT EXISTS GEOR_DEF_LNGT_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS GEOR_PCODE_FORMAT VARCHAR(40),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE GEOG_REGION ADD UNIQUE INDEX IF NOT EXISTS GEOR_CODE (GEOR_CODE);
ALTER TABLE GEOG_REGION_TYPE ADD COLUMN IF NOT EXISTS GRT_DESC VARCHAR(200),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE GR_ORGU_LINK ADD COLUMN IF NOT EXISTS GROU_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS GROU_CONST INT,
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE LANGUAGES ADD COLUMN IF NOT EXISTS LNGT_URL VARCHAR(200),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE LANGUAGES ADD UNIQUE INDEX IF NOT EXISTS LNGT_CODE (LNGT_CODE);
ALTER TABLE ADDRESS_SUB_TYPE ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
ALTER TABLE ADDRESS_TYPE ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
-- company dates and times are held as database date strings (PersistenceDates)
ALTER TABLE COMPANY MODIFY COMP_OPEN_DATE VARCHAR(30), MODIFY COMP_CLOSE_DATE VARCHAR(30), MODIFY COMP_TRADE_CUTOFF VARCHAR(30);
ALTER TABLE OUTLET MODIFY OUTL_OPEN_DATE VARCHAR(30), MODIFY OUTL_CLOSE_DATE VARCHAR(30), MODIFY OUTL_TRADE_DATE VARCHAR(30);
ALTER TABLE ORG_UNIT MODIFY ORGU_CREATED VARCHAR(30), MODIFY ORGU_MODIFIED VARCHAR(30);
ALTER TABLE ADDRESS MODIFY ADDR_DATE_CREATED VARCHAR(30);
-- the price bands the org unit screens list (PriceBandDbDAO)
ALTER TABLE PRICE_BAND ADD COLUMN IF NOT EXISTS PRIB_ACTIVE DECIMAL(1) DEFAULT 1,
  ADD COLUMN IF NOT EXISTS PRIB_TAX_INCLUDED DECIMAL(1) DEFAULT 1,
  ADD COLUMN IF NOT EXISTS LEGT_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS ORGU_ID DECIMAL(18),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;
-- the default currency of a new org unit (CurrencyDbDAO reads the legal tender by code)
ALTER TABLE LEGAL_TENDER ADD COLUMN IF NOT EXISTS LEGT_URL_IMAGE VARCHAR(200),
  ADD COLUMN IF NOT EXISTS LEGT_URL_THUMB VARCHAR(200),
  ADD COLUMN IF NOT EXISTS LEGT_FROM_DATE DATETIME,
  ADD COLUMN IF NOT EXISTS LEGT_TO_DATE DATETIME,
  ADD COLUMN IF NOT EXISTS LEGT_MASK VARCHAR(40),
  ADD COLUMN IF NOT EXISTS LEGT_IS_EURO DECIMAL(1) DEFAULT 0,
  ADD COLUMN IF NOT EXISTS LEGT_EURO_MEMBER DECIMAL(1) DEFAULT 0,
  ADD COLUMN IF NOT EXISTS LEGT_SYMBOL VARCHAR(10),
  ADD COLUMN IF NOT EXISTS LEGT_NO_DECS INT DEFAULT 2,
  ADD COLUMN IF NOT EXISTS LEGT_NUMERIC_CODE VARCHAR(10),
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9) DEFAULT 1;

-- the sequences of the area's new keys (GET_NEXT_SEQUENCE_NUMBER)
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('ORG_UNIT_SEQ', 20000, 1), ('COMPANY_SEQ', 20000, 1), ('OUTLET_SEQ', 20000, 1),
  ('ADDRESS_SEQ', 20000, 1), ('ADDRESS_TYPE_SEQ', 20000, 1), ('ADDRESS_SUB_TYPE_SEQ', 20000, 1),
  ('CALENDAR_TYPE_SEQ', 20000, 1), ('DATE_BAND_SEQ', 20000, 1), ('DEPARTMENT_SEQ', 20000, 1),
  ('GEOG_REGION_SEQ', 20000, 1), ('GEOG_REGION_TYPE_SEQ', 20000, 1), ('GR_ORGU_LINK_SEQ', 20000, 1),
  ('GR_PRODUCT_LINK_SEQ', 20000, 1), ('LANGUAGES_SEQ', 20000, 1), ('ORGU_OSTRUCT_LINK_SEQ', 20000, 1),
  ('ORG_STRUCT_TYPE_SEQ', 20000, 1), ('ORG_TYPE_SEQ', 20000, 1), ('TIME_BAND_SEQ', 20000, 1);

-- org unit types (the type constant is a bit set: 1 company, 2 outlet, 4 warehouse, 1024 system client)
INSERT IGNORE INTO ORG_TYPE (ORGT_TYPE_ID, ORGT_TYPE_CONST, ORGT_TYPE_NAME, LCOUNT) VALUES
  (2, 1, 'Company', 1), (3, 2, 'Store', 1), (4, 4, 'Warehouse', 1);
-- the seeded company C01 and its stores 0001 and 0002 (dds-seed.sql) take their types
UPDATE ORG_UNIT SET ORGT_TYPE_ID = 2 WHERE ORGU_ID = 100 AND ORGT_TYPE_ID IS NULL;
UPDATE ORG_UNIT SET ORGT_TYPE_ID = 3 WHERE ORGU_ID IN (1, 2) AND ORGT_TYPE_ID IS NULL;

-- the address of an org unit is written with address type and sub type constant 3
INSERT IGNORE INTO ADDRESS_TYPE (ADDT_ID, ADDT_NAME, ADDT_CONSTANT, LCOUNT) VALUES (2150, 'Organisational unit', 3, 1);
INSERT IGNORE INTO ADDRESS_SUB_TYPE (ADDS_ID, ADDS_NAME, ADDS_CONSTANT, LCOUNT) VALUES (2150, 'Business', 3, 1);

-- validation codes (system types, owned by the system client 900) the org unit and department
-- screens default or check: outlet status (190),
-- department status (200), float entry (490), session creation (500), cash cycle (510)
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM, LCOUNT) VALUES
  (190, 190, 'Outlet status', 1, 1), (200, 200, 'Department status', 1, 1), (490, 490, 'Float entry', 1, 1),
  (500, 500, 'Session creation', 1, 1), (510, 510, 'Cash cycle', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_SEQ_NO, VALC_CONST, LCOUNT, ORGU_ID) VALUES
  (19001, 190, 'OPEN', 'Open', 'Open', 1, 19001, 1, 900), (19002, 190, 'CLOSED', 'Closed', 'Closed', 2, 19002, 1, 900),
  (19003, 190, 'NEW', 'New', 'New', 3, 19003, 1, 900),
  (20001, 200, 'ACTIVE', 'Active', 'Active', 1, 20001, 1, 900), (20002, 200, 'INACTIVE', 'Inactive', 'Inactive', 2, 20002, 1, 900),
  (49001, 490, 'NONE', 'No float', 'No float', 1, 49001, 1, 900), (49002, 490, 'MANUAL', 'Manual', 'Manual', 2, 49002, 1, 900),
  (49003, 490, 'DEFAULT', 'Default float', 'Default float', 3, 49003, 1, 900),
  (50001, 500, 'AUTO', 'Automatic', 'Automatic', 1, 50001, 1, 900), (50002, 500, 'MANUAL', 'Manual', 'Manual', 2, 50002, 1, 900),
  (51001, 510, 'SHIFT', 'Shift', 'Shift', 1, 51001, 1, 900), (51002, 510, 'DAY', 'Day', 'Day', 2, 51002, 1, 900);

-- the live structure (constant 2) of dds-seed.sql: system client 900 above company C01 above stores
-- 0001 and 0002 (system client and company of a unit are found by walking up it)
UPDATE ORG_STRUCT_TYPE SET ORST_NAME = 'Estate', ORST_DESC = 'System client, companies and stores' WHERE ORST_ID = 1 AND ORST_NAME IS NULL;
INSERT IGNORE INTO ORGU_OSTRUCT_LINK (OROL_ID, ORST_ID, ORGU_ID, ORGU_PARENT_ID, ORGU_CHILD_ID, LCOUNT) VALUES
  (2150, 1, 900, NULL, 100, 1), (2151, 1, 100, 900, 1, 1), (2152, 1, 100, 900, 2, 1);
-- each store's own row in the structure (the row the structure screens write for a unit placed below another; the
-- stock profile and report SQL find a store's links through it)
INSERT IGNORE INTO ORGU_OSTRUCT_LINK (OROL_ID, ORST_ID, ORGU_ID, ORGU_PARENT_ID, ORGU_CHILD_ID, LCOUNT) VALUES
  (2153, 1, 1, 100, NULL, 1), (2154, 1, 2, 100, NULL, 1);

-- menu: Organisation under the store (1000) and central (2000) menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2100, 'main.organisationalUnit', 'Organisational units', '/viewOrganisationalUnitFind.do'),
  (2101, 'main.orgStructType', 'Organisation structures', '/viewOrgStructTypeFind.do'),
  (2102, 'main.department', 'Departments', '/viewDepartmentFind.do'),
  (2103, 'main.geogRegion', 'Geographic regions', '/viewGeogRegionFind.do'),
  (2104, 'main.geogRegionType', 'Geographic region types', '/viewGeogRegionTypeFind.do'),
  (2105, 'main.timeBand', 'Time bands', '/viewTimeBandFind.do'),
  (2106, 'main.calendarType', 'Calendar types', '/viewCalendarTypeFind.do'),
  (2107, 'main.language', 'Languages', '/viewLanguageFind.do'),
  (2108, 'main.addressSubType', 'Address sub types', '/viewAddressSubTypeFind.do'),
  (2109, 'main.orgUnitType', 'Org unit types', '/viewOrgUnitTypeFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2110, 'menu.store.organisation', 'menu.store.organisation', NULL, 'Organisation'),
  (2111, 'menu.store.organisation.orgu', 'main.organisationalUnit', 2100, 'Organisational units'),
  (2112, 'menu.store.organisation.orst', 'main.orgStructType', 2101, 'Organisation structures'),
  (2113, 'menu.store.organisation.dept', 'main.department', 2102, 'Departments'),
  (2114, 'menu.store.organisation.geor', 'main.geogRegion', 2103, 'Geographic regions'),
  (2115, 'menu.store.organisation.grt', 'main.geogRegionType', 2104, 'Geographic region types'),
  (2116, 'menu.store.organisation.tiba', 'main.timeBand', 2105, 'Time bands'),
  (2117, 'menu.store.organisation.calt', 'main.calendarType', 2106, 'Calendar types'),
  (2118, 'menu.store.organisation.lngt', 'main.language', 2107, 'Languages'),
  (2119, 'menu.store.organisation.adds', 'main.addressSubType', 2108, 'Address sub types'),
  (2120, 'menu.store.organisation.orgt', 'main.orgUnitType', 2109, 'Org unit types'),
  (2130, 'menu.central.organisation', 'menu.central.organisation', NULL, 'Organisation'),
  (2131, 'menu.central.organisation.orgu', 'main.organisationalUnit', 2100, 'Organisational units'),
  (2132, 'menu.central.organisation.orst', 'main.orgStructType', 2101, 'Organisation structures'),
  (2133, 'menu.central.organisation.dept', 'main.department', 2102, 'Departments'),
  (2134, 'menu.central.organisation.geor', 'main.geogRegion', 2103, 'Geographic regions'),
  (2135, 'menu.central.organisation.grt', 'main.geogRegionType', 2104, 'Geographic region types'),
  (2136, 'menu.central.organisation.tiba', 'main.timeBand', 2105, 'Time bands'),
  (2137, 'menu.central.organisation.calt', 'main.calendarType', 2106, 'Calendar types'),
  (2138, 'menu.central.organisation.lngt', 'main.language', 2107, 'Languages'),
  (2139, 'menu.central.organisation.adds', 'main.addressSubType', 2108, 'Address sub types'),
  (2140, 'menu.central.organisation.orgt', 'main.orgUnitType', 2109, 'Org unit types');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2110, 30), (2110, 2111, 1), (2110, 2112, 2), (2110, 2113, 3), (2110, 2114, 4), (2110, 2115, 5),
  (2110, 2116, 6), (2110, 2117, 7), (2110, 2118, 8), (2110, 2119, 9), (2110, 2120, 10),
  (2000, 2130, 30), (2130, 2131, 1), (2130, 2132, 2), (2130, 2133, 3), (2130, 2134, 4), (2130, 2135, 5),
  (2130, 2136, 6), (2130, 2137, 7), (2130, 2138, 8), (2130, 2139, 9), (2130, 2140, 10);
