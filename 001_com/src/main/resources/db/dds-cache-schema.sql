-- Data distribution store caches, delivery and change notification. Idempotent.
-- The till view of a store: the till records (server classes .Sku, .Plu of the till database, row
-- classes uk.co.calvanex.beanstore.posbase.server) a store's cache is built from, one row per org
-- unit the corporate product is linked to (PROD_ORGU_LINK; a product with no link has one row without
-- org unit). A Sku carries the code of its product's level 5 group (TILL_LEVEL5) and whether it can be
-- sold there (not while the product is stopped at that org unit: PRODUCT_STOP).

CREATE OR REPLACE VIEW TILL_LEVEL5 AS
  SELECT DISTINCT G.PRGP_CODE AS LEVEL5_ID FROM PRODUCT_GROUP G LEFT JOIN PRODGP_STR_LINK L ON L.PRGP_CHILD_ID = G.PRGP_ID
  LEFT JOIN PROD_GROUP_TYPE T ON T.PGPT_ID = L.PGPT_ID WHERE 5 IN (G.PRGP_LEVEL, T.PGPT_LEVEL);

CREATE OR REPLACE VIEW TILL_SKU AS
  SELECT DISTINCT L.ORGU_ID AS ORG_UNIT_ID, P.PROD_SKU AS SKU_CODE,
         (SELECT MIN(G.PRGP_CODE) FROM PROD_PGRP_LINK K JOIN PRODUCT_GROUP G ON G.PRGP_ID = K.PRGP_ID
          LEFT JOIN PRODGP_STR_LINK S ON S.PRGP_CHILD_ID = G.PRGP_ID LEFT JOIN PROD_GROUP_TYPE T ON T.PGPT_ID = S.PGPT_ID
          WHERE K.PROD_ID = P.PROD_ID AND 5 IN (G.PRGP_LEVEL, T.PGPT_LEVEL)) AS LEVEL5,
         CASE WHEN EXISTS (SELECT 1 FROM PRODUCT_STOP S WHERE S.PROD_ID = P.PROD_ID AND S.ORGU_ID = L.ORGU_ID) THEN 0 ELSE 1 END AS CAN_SELL
  FROM PRODUCT P LEFT JOIN PROD_ORGU_LINK L ON L.PROD_ID = P.PROD_ID;

CREATE OR REPLACE VIEW TILL_PLU AS
  SELECT DISTINCT L.ORGU_ID AS ORG_UNIT_ID, S.SELC_CODE AS ITEM_NUMBER
  FROM PROD_ORGU_LINK L JOIN SELLING_CODE S ON S.PROD_ID = L.PROD_ID;

-- Ids of the cache and delivery records (DatabaseId: <TABLE>_SEQ).
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('CACHE_SEQ', 1, 1), ('DELIVERY_DELTA_SEQ', 1, 1), ('DELIVERY_CACHE_SEQ', 1, 1);

-- DATADIST settings (org unit 900) of the cache builder, the distributor and the HTTP delivery.
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (221, 1, 'cacheBuilder.numProcessors', 'Number of cache builder threads'),
  (222, 1, 'cache.useCSV', 'Write the caches as CSV (else XML)'),
  (223, 1, 'cache.orgUnitType', 'Org unit type constant a cache is built for'),
  (224, 1, 'http.delivery.directory', 'Directory of the delivery packages (FilePackager)'),
  (225, 1, 'http.delivery.url', 'URL the stores fetch the delivery packages from');

INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (221, 221, 900, '1'),
  (222, 222, 900, 'false'),
  (223, 223, 900, '2'),
  (224, 224, 900, 'target/dds/delivery'),
  (225, 225, 900, 'http://localhost:8080/data/FilePackager');

-- Devices the distributor delivers to (DEVC_DISTRIBUTE 1) and when their data last changed.
ALTER TABLE DEVICE ADD COLUMN IF NOT EXISTS DEVC_DISTRIBUTE DECIMAL(1,0) DEFAULT 0;
ALTER TABLE DEVICE ADD COLUMN IF NOT EXISTS DEVC_CACHE_UPDATED DATETIME;

-- A till of store S401 (40011) that takes its deliveries on this machine (hardware id = its address).
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DVTP_ID, DEVC_DISTRIBUTE)
  VALUES (4201, 40011, 'T42', 'Till 42', '127.0.0.1', 'T42', 3001, 1);

-- Outlets of the sample stores S401, S402 (the distributor records the data version a store gets).
INSERT IGNORE INTO OUTLET (OUTL_ID) VALUES (40011), (40012);
UPDATE ORG_UNIT SET OUTL_ID = ORGU_ID WHERE ORGU_ID IN (40011, 40012) AND OUTL_ID IS NULL;

-- Their price band (ORG_UNIT.PRIB_ID 40001, C40STD) as the delivery reads it (DataCache.getPriceBands).
INSERT IGNORE INTO PRIB_ORGU_LINK (PRIB_ID, ORGU_ID, PBOL_PRIORITY) VALUES (40001, 40011, 1), (40001, 40012, 1);
