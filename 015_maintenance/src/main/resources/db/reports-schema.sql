-- STAR reports (M13): the /reports module's report pages on the store (1000) and central (2000)
-- menus. Keys 2900-2999 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2900, 'main.report.stockAdjustments', 'Stock adjustments report', '/toModule.do?prefix=/reports&page=/viewStockAdjustmentsReport.do'),
  (2901, 'main.report.stockValue', 'Stock value report', '/toModule.do?prefix=/reports&page=/viewStockValueReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2900, 'menu.store.reports', 'menu.store.reports', NULL, 'Reports'),
  (2950, 'menu.central.reports', 'menu.central.reports', NULL, 'Reports'),
  (2901, 'main.report.stockAdjustments', 'main.report.stockAdjustments', 2900, 'Stock adjustments report'),
  (2951, 'main.report.stockAdjustments', 'main.report.stockAdjustments', 2900, 'Stock adjustments report'),
  (2902, 'main.report.stockValue', 'main.report.stockValue', 2901, 'Stock value report'),
  (2952, 'main.report.stockValue', 'main.report.stockValue', 2901, 'Stock value report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2900, 95), (2900, 2901, 1), (2900, 2902, 2),
  (2000, 2950, 95), (2950, 2951, 1), (2950, 2952, 2);
-- Department TEA "Tea" under FOOD (the structure and group type of FOOD's departments) holding the stock
-- recording tea 480003, so that the stock reports, which go through the product group tree, list it.
INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE,
  ORGU_ID, LCOUNT, PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES
  (2900, 'TEA', 'Tea', 'Tea bags', 3102, 3, 1, 100, 1, 2234, 1, '2026010100000000+0000');
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PRGP_ID, PSTR_ID, PRGP_CHILD_ID, PRGP_PARENT_ID, PGPT_ID, PGSL_CAN_BE_RANGED,
  PGSL_DISPLAY_SEQ, LCOUNT)
  SELECT 2900, 3102, 2230, 2900, 3101, 2233, 1, 10, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 2900);
INSERT INTO PROD_PGRP_LINK (PROD_ID, PRGP_ID, PPGL_ID, LCOUNT)
  SELECT 4803, 2900, 2900, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROD_PGRP_LINK WHERE PPGL_ID = 2900);
-- 480003's metric (a pack of 50): the stock reports print each line's pack size.
INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT)
  SELECT 2900, 4803, 50, 2250, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODUCT_METRIC WHERE PROD_ID = 4803);
-- general reports
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2903, 'main.report.userDetails', 'User details report', '/toModule.do?prefix=/reports&page=/viewUserDetailsReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2903, 'main.report.userDetails', 'main.report.userDetails', 2903, 'User details report'),
  (2953, 'main.report.userDetails', 'main.report.userDetails', 2903, 'User details report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2903, 3), (2950, 2953, 3);
-- cash reports: the card columns of the till's transaction tables that the EFT report SQL reads (the tables are made by
-- the ETL/till areas).
ALTER TABLE TXN_HEADER ADD COLUMN IF NOT EXISTS TXHD_VOIDED DECIMAL(1,0) DEFAULT 0,
  ADD COLUMN IF NOT EXISTS TXHD_TRAINING_MODE DECIMAL(1,0) DEFAULT 0;
ALTER TABLE TXN_MEDIA ADD COLUMN IF NOT EXISTS PAYM_ID DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS PAYM_CONST DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS TXMD_TYPE_CONST DECIMAL(9,0) NULL,
  ADD COLUMN IF NOT EXISTS TXMD_VOIDED DECIMAL(1,0) DEFAULT 0,
  ADD COLUMN IF NOT EXISTS TXMD_TENDER_DATE VARCHAR(30) NULL,
  ADD COLUMN IF NOT EXISTS TXMD_EXPIRY_DATE VARCHAR(10) NULL,
  ADD COLUMN IF NOT EXISTS TXMD_AUTH_CODE VARCHAR(20) NULL,
  ADD COLUMN IF NOT EXISTS TXMD_SOURCE VARCHAR(20) NULL;
-- purchase orders report (PurchaseOrdersDbDAO's given SQL): the ordering store and a line's description and expected
-- arrival under the names it reads (the line's expected arrival is the order's requested delivery date).
ALTER TABLE PURCHASE_HEADER ADD COLUMN IF NOT EXISTS ORGU_ID_ORDERING DECIMAL(18,0) AS (ORGU_ID_ORDERED_BY) VIRTUAL;
ALTER TABLE PURCHASE_LINE ADD COLUMN IF NOT EXISTS POL_PROD_DESC VARCHAR(60) AS (POL_PROD_NAME) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_EST_ARR_DATE DATE NULL;
-- wastage report on the store and central "Reports" menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2904, 'main.report.wastage', 'Wastage report', '/toModule.do?prefix=/reports&page=/viewWastageReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2904, 'main.report.wastage', 'main.report.wastage', 2904, 'Wastage report'),
  (2954, 'main.report.wastage', 'main.report.wastage', 2904, 'Wastage report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2904, 4), (2950, 2954, 4);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2905, 'main.report.goodsReceived', 'Goods received report', '/toModule.do?prefix=/reports&page=/viewGoodsReceivedReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2905, 'main.report.goodsReceived', 'main.report.goodsReceived', 2905, 'Goods received report'),
  (2955, 'main.report.goodsReceived', 'main.report.goodsReceived', 2905, 'Goods received report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2905, 5), (2950, 2955, 5);
-- purchase orders report: its given SQL and the order print's read the order number and the date raised as text
-- (rs.getString, bound as String, joined to DELIVERY_NOTE_LINE.DENL_PO_NUMBER through to_char, and the date range
-- compared as 'yyyyMMdd'..'yyyyMMdd9'), in the database's character date form yyyyMMddHHmmssSS+0000 that
-- PersistenceDates reads; the order screens write the number and the DATE under the PORD_ names.
ALTER TABLE PURCHASE_HEADER
  MODIFY COLUMN POH_ORDER_NUMBER VARCHAR(20) AS (CAST(PORD_NUMBER AS CHAR)) VIRTUAL,
  MODIFY COLUMN POH_DATE_RAISED VARCHAR(21) AS (DATE_FORMAT(PORD_DATE_RAISED, '%Y%m%d%H%i%s00+0000')) VIRTUAL;
-- the report and its page print a status's and a supply type's text from VALC_DESC (rows seeded with VALC_DESCRIPTION only)
UPDATE VALIDATION_CODE SET VALC_DESC = VALC_DESCRIPTION WHERE VALT_ID IN (601, 621, 622) AND VALC_DESC IS NULL;
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2906, 'main.report.purchaseOrders', 'Purchase orders report', '/toModule.do?prefix=/reports&page=/viewPurchaseOrdersReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2906, 'main.report.purchaseOrders', 'main.report.purchaseOrders', 2906, 'Purchase orders report'),
  (2956, 'main.report.purchaseOrders', 'main.report.purchaseOrders', 2906, 'Purchase orders report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2906, 6), (2950, 2956, 6);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2907, 'main.report.centralPromotionsUpdate', 'Central promotions update report', '/toModule.do?prefix=/reports&page=/viewCentralPromotionsUpdateReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2907, 'main.report.centralPromotionsUpdate', 'main.report.centralPromotionsUpdate', 2907, 'Central promotions update report'),
  (2957, 'main.report.centralPromotionsUpdate', 'main.report.centralPromotionsUpdate', 2907, 'Central promotions update report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2907, 7), (2950, 2957, 7);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2908, 'main.report.missedSales', 'Missed sales report', '/toModule.do?prefix=/reports&page=/viewMissedSalesReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2908, 'main.report.missedSales', 'main.report.missedSales', 2908, 'Missed sales report'),
  (2958, 'main.report.missedSales', 'main.report.missedSales', 2908, 'Missed sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2908, 8), (2950, 2958, 8);
