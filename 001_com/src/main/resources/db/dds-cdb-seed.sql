-- Reference rows of the DDS data import: validation codes the adapters look up, the org units
-- company C40 / stores S401, S402 in the live home structure, product group DAIRY, price band C40STD, the
-- central data setting of the selling code adapter, unit EA and country GB. Idempotent; loaded by
-- db/setup.sh last (after the organisation, product and pricing schemas whose tables and columns it uses).
ALTER TABLE SUPPLIER ADD COLUMN IF NOT EXISTS SUPP_SHORT_NAME VARCHAR(40);
ALTER TABLE SUPPLIER ADD COLUMN IF NOT EXISTS VALC_ID_TYPE DECIMAL(12);

-- the product adapter's stock types are STAR's (type 70: stock recording 701, not 702; stockcount-schema.sql seeds
-- them without an org unit), kept by the system client (900) as every system type, where the import looks them up
UPDATE VALIDATION_CODE SET ORGU_ID = 900, VALC_DESC = IFNULL(VALC_DESC, VALC_DESCRIPTION)
 WHERE VALT_ID = 70 AND ORGU_ID IS NULL;
-- the other validation types / codes the product and supplier adapters look up (constant 1 of each)
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM, LCOUNT) VALUES
  (4020, 20, 'Product type', 1, 1),
  (4150, 150, 'Product status', 1, 1), (4230, 230, 'Supplier type', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (402001, 4020, 'STD', 'Standard product', 'Standard product', 1, 900, 1),
  (415001, 4150, 'ACT', 'Active', 'Active', 1, 900, 1), (423001, 4230, 'STD', 'Standard supplier', 'Standard supplier', 1, 900, 1);

-- the org units the import names: company C40 (its own COMP_ID, its COMPANY row) with stores S401, S402, linked
-- under the system client (900) in the live home structure (ORST_ID 1) that the org unit cache reads, each store
-- with its own row naming its parent (as MappingDataCache walks up)
CREATE TABLE IF NOT EXISTS ORGU_OSTRUCT_LINK (
  ORGU_ID DECIMAL(12) NOT NULL,
  ORGU_CHILD_ID DECIMAL(18),
  ORST_ID DECIMAL(12) NOT NULL,
  OROL_ID DECIMAL(18),
  ORGU_PARENT_ID DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1,
  UNIQUE KEY OROL_ID (OROL_ID)
);
INSERT IGNORE INTO ORG_UNIT (ORGU_ID, ORGU_CODE, ORGU_NAME, ORGU_DESC, ORGT_TYPE_ID, COMP_ID) VALUES
  (40010, 'C40', 'Company 40', 'Company 40', 2, 40010),
  (40011, 'S401', 'Store 401', 'Store 401', 3, NULL),
  (40012, 'S402', 'Store 402', 'Store 402', 3, NULL);
INSERT IGNORE INTO COMPANY (COMP_ID, COMP_IS_TRADING, COMP_OPEN_DATE, COMP_CHQ_PAYEE, COMP_TRADE_CUTOFF, LCOUNT)
  VALUES (40010, 1, '2000010100000000+0000', 'Company 40', '230000', 1);
INSERT IGNORE INTO ORGU_OSTRUCT_LINK (OROL_ID, ORGU_ID, ORGU_CHILD_ID, ORST_ID, ORGU_PARENT_ID, LCOUNT) VALUES
  (40010, 900, 40010, 1, NULL, 1), (40011, 40010, 40011, 1, 900, 1), (40012, 40010, 40012, 1, 900, 1),
  (40013, 40011, NULL, 1, 40010, 1), (40014, 40012, NULL, 1, 40010, 1);

-- a bottom-level product group of the company C40 for a first product import
INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE, ORGU_ID, LCOUNT)
  VALUES (40001, 'DAIRY', 'Dairy', NULL, 5, 1, 40010, 1)
  ON DUPLICATE KEY UPDATE ORGU_ID = VALUES(ORGU_ID);

INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM, LCOUNT) VALUES
  (4110, 110, 'Selling code type', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (411001, 4110, 'EAN', 'EAN-13 bar code', 1, 900, 1);
-- central data (CD) setting the selling code adapter reads for org unit 900: codes need not be unique
-- across products
INSERT INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC)
  SELECT 3701, 'CD', 'Central data' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD');
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC)
  SELECT 401, APSS_ID, 'Selling_Code_Unique', 'A selling code belongs to one product only (true/false)'
  FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES (401, 401, 900, 'false');

-- the price band the company C40's prices are imported into
INSERT IGNORE INTO PRICE_BAND (PRIB_ID, PRIB_CODE, PRIB_NAME, PRIB_ACTIVE, PRIB_TAX_INCLUDED, LEGT_ID, ORGU_ID, LCOUNT)
  VALUES (40001, 'C40STD', 'Company 40 standard', 1, 1, 1, 40010, 1);
INSERT IGNORE INTO PRIB_ORGU_LINK (PRIB_ID, ORGU_ID, PBOL_PRIORITY) VALUES (40001, 40010, 1);

-- the unit of measure and country the sample import names (EA, GB), where no other schema has made them
INSERT INTO UNIT_OF_MEASURE (UNOM_ID, UNOM_CODE)
  SELECT 40001, 'EA' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM UNIT_OF_MEASURE WHERE UNOM_CODE = 'EA');
INSERT INTO GEOG_REGION (GEOR_ID, GEOR_CODE, GEOR_NAME)
  SELECT 40001, 'GB', 'United Kingdom' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM GEOG_REGION WHERE GEOR_CODE = 'GB');
