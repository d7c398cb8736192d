-- STAR2 shared screens: report criteria (calendar periods, product group levels) and the
-- product group sales report. Loaded after etl-dims-schema.sql and etl-schema.sql; can be run again.

-- Product group levels (types) of a company's product group structure (1 merchandising);
-- PGTY_TYPE_CONST is the level's kind (1 company, 3 department).
CREATE TABLE IF NOT EXISTS PROD_GROUP_TYPE (
    PGTY_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    ORGU_ID DECIMAL(18,0) NOT NULL,
    PGST_CONST INT NOT NULL DEFAULT 1,
    PGTY_LEVEL INT NOT NULL,
    PGTY_NAME VARCHAR(30) NOT NULL,
    PGTY_DESC VARCHAR(60) NULL,
    PGTY_TYPE_CONST INT NULL,
    PGTY_MANDATORY DECIMAL(1,0) DEFAULT 1,
    PGTY_PARENT_ID DECIMAL(18,0) NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

-- Company C01: three levels, and a few groups on them.
INSERT IGNORE INTO PROD_GROUP_TYPE (PGTY_ID, ORGU_ID, PGST_CONST, PGTY_LEVEL, PGTY_NAME, PGTY_DESC, PGTY_TYPE_CONST, PGTY_PARENT_ID) VALUES
    (3101, 100, 1, 1, 'Company', 'All products', 1, NULL),
    (3102, 100, 1, 2, 'Division', 'Food and non-food', NULL, 3101),
    (3103, 100, 1, 3, 'Department', 'Departments', 3, 3102);

INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE, ORGU_ID) VALUES
    (3101, 'ALL', 'All products', 'All products', NULL, 1, 1, 100),
    (3102, 'FOOD', 'Food', 'Food', 3101, 2, 1, 100),
    (3103, 'NONFOOD', 'Non-food', 'Non-food', 3101, 2, 1, 100),
    (3104, 'BAKERY', 'Bakery', 'Bread and cakes', 3102, 3, 1, 100),
    (3105, 'DAIRY', 'Dairy', 'Milk, cheese and eggs', 3102, 3, 1, 100),
    (3106, 'NEWS', 'Newspapers', 'Newspapers and magazines', 3103, 3, 1, 100);

-- Trading calendar (type 2) of company C01 in the region of its stores: years 2025 to 2027 with
-- their months (band 2), 4-week periods (12), quarters (9) and Monday-to-Sunday weeks (3).
INSERT IGNORE INTO GEOG_REGION (GEOR_ID, GEOR_CODE, GEOR_NAME, GRT_ID, GEOR_PARENT_ID) VALUES
    (3100, 'S2-GB', 'United Kingdom', 2, NULL),
    (3101, 'S2-GB-S', 'South', 3, 3100);
INSERT IGNORE INTO GR_ORGU_LINK (GEOR_ID, ORGU_ID) VALUES (3101, 1), (3101, 2);

INSERT IGNORE INTO CALENDAR_GROUP (CALG_ID, CALG_NAME, CALG_DESC) VALUES
    (3125, '2025', 'Year 2025'), (3126, '2026', 'Year 2026'), (3127, '2027', 'Year 2027');

INSERT IGNORE INTO CALENDAR (CALE_ID, CALG_ID, CALT_CONST, DTBD_CONST, ORGU_ID, GEOR_ID, CALE_NAME, CALE_INTERVAL, CALE_START, CALE_END)
WITH RECURSIVE Y (YR) AS (SELECT 2025 UNION ALL SELECT YR + 1 FROM Y WHERE YR < 2027),
     N (I) AS (SELECT 1 UNION ALL SELECT I + 1 FROM N WHERE I < 53)
SELECT 3100000 + (YR - 2000) * 1000 + 100 + I, 3100 + YR - 2000, 2, 3, 100, 3101, CONCAT('Week ', I), I,
       DATE_ADD(DATE_SUB(MAKEDATE(YR, 4), INTERVAL WEEKDAY(MAKEDATE(YR, 4)) DAY), INTERVAL (I - 1) * 7 DAY),
       DATE_ADD(DATE_SUB(MAKEDATE(YR, 4), INTERVAL WEEKDAY(MAKEDATE(YR, 4)) DAY), INTERVAL I * 7 - 1 DAY)
  FROM Y JOIN N ON I <= 52
UNION ALL
SELECT 3100000 + (YR - 2000) * 1000 + 200 + I, 3100 + YR - 2000, 2, 2, 100, 3101, MONTHNAME(MAKEDATE(YR, 1) + INTERVAL (I - 1) MONTH), I,
       MAKEDATE(YR, 1) + INTERVAL (I - 1) MONTH, LAST_DAY(MAKEDATE(YR, 1) + INTERVAL (I - 1) MONTH)
  FROM Y JOIN N ON I <= 12
UNION ALL
SELECT 3100000 + (YR - 2000) * 1000 + 300 + I, 3100 + YR - 2000, 2, 12, 100, 3101, CONCAT('Period ', I), I,
       MAKEDATE(YR, 1) + INTERVAL (I - 1) * 28 DAY,
       CASE WHEN I = 13 THEN MAKEDATE(YR + 1, 1) - INTERVAL 1 DAY ELSE MAKEDATE(YR, 1) + INTERVAL I * 28 - 1 DAY END
  FROM Y JOIN N ON I <= 13
UNION ALL
SELECT 3100000 + (YR - 2000) * 1000 + 400 + I, 3100 + YR - 2000, 2, 9, 100, 3101, CONCAT('Quarter ', I), I,
       MAKEDATE(YR, 1) + INTERVAL (I - 1) * 3 MONTH, LAST_DAY(MAKEDATE(YR, 1) + INTERVAL I * 3 - 1 MONTH)
  FROM Y JOIN N ON I <= 4
UNION ALL
SELECT 3100000 + (YR - 2000) * 1000 + 500, 3100 + YR - 2000, 2, 1, 100, 3101, CAST(YR AS CHAR), YR,
       MAKEDATE(YR, 1), MAKEDATE(YR + 1, 1) - INTERVAL 1 DAY
  FROM Y;

-- Menu (MANAGER): Reports > Product group sales.
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3100, 1, 'menu.shared.reports', NULL, 31),
    (3101, 3100, 'menu.shared.reports.productGroupSales', '/productGroupSalesReport.action', 1);

-- Reports name the operator by initials and surname: the seeded MANAGER needs initials.
UPDATE PERSON SET PERS_INITIALS = 'SM' WHERE PERS_CODE = 'MANAGER' AND PERS_INITIALS IS NULL;

-- Entry bar ------------------------------------------------------------------------------
-- Selling codes (bar codes) and supplier product codes of products; store groups of a company.
CREATE TABLE IF NOT EXISTS SELLING_CODE (
    SELC_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    PROD_ID DECIMAL(18,0) NOT NULL,
    SELC_CODE VARCHAR(30) NOT NULL,
    SELC_NAME VARCHAR(60) NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);
-- A unit of purchase (stockcount-schema.sql's table) carries the supplier's code of the product.
ALTER TABLE PROD_UNIT_OF_PURCHASE ADD COLUMN IF NOT EXISTS PUOP_CODE VARCHAR(30) NULL;
CREATE TABLE IF NOT EXISTS STORE_GROUP (
    STGR_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    STGR_CODE VARCHAR(20) NOT NULL,
    STGR_NAME VARCHAR(60) NULL,
    STGR_TYPE INT NOT NULL DEFAULT 0,
    STGR_PARENT_ID DECIMAL(18,0) NULL,
    COMP_ID DECIMAL(18,0) NOT NULL,
    ORGU_ID DECIMAL(18,0) NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

-- Company C01: three products with their bar codes and supplier codes; two store groups.
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, VALC_ID_PROD_TYPE) VALUES
    (3101, 'S2MILK', 'Semi-skimmed milk', 'Semi-skimmed milk 1 litre', 100, 3791),
    (3102, 'S2BREAD', 'White bread', 'White sliced bread 800g', 100, 3791),
    (3103, 'S2NEWS', 'Daily newspaper', 'Daily newspaper', 100, 3791);
INSERT IGNORE INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_NAME) VALUES
    (3101, 3101, '5000000031019', 'EAN-13'), (3102, 3102, '5000000031026', 'EAN-13'), (3103, 3103, '9770000031033', 'EAN-13');
INSERT IGNORE INTO PROD_UNIT_OF_PURCHASE (PUOP_ID, PROD_ID, PUOP_CODE, PUOP_CONTENTS_QTY, PUOP_PREFERRED) VALUES
    (3101, 3101, 'DAIRY-0042', 1, 1), (3102, 3102, 'BAKE-0007', 1, 1), (3103, 3103, 'NEWS-0001', 1, 1);
INSERT IGNORE INTO STORE_GROUP (STGR_ID, STGR_CODE, STGR_NAME, STGR_TYPE, COMP_ID) VALUES
    (3101, 'NORTH', 'Northern stores', 0, 100), (3102, 'CITY', 'City centre stores', 0, 100);
