-- Sales reports: sales performance / best and worst sellers, price and margin, fuel sales (struts-config-reports-sales4.xml,
-- reports/Branch_Performance.xml, sqlmap/star/ReportsSales4.xml). Loaded after reports-sales3-schema.sql; idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29413-29415 / 29913-29915.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29413, 'main.report.salesPerformance', 'Sales performance report', '/toModule.do?prefix=/reports&page=/viewSalesPerformanceReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29413, 'main.report.salesPerformance', 'main.report.salesPerformance', 29413, 'Sales performance report'),
  (29913, 'main.report.salesPerformance', 'main.report.salesPerformance', 29413, 'Sales performance report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29413, 43), (2950, 29913, 43);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29414, 'main.report.priceMargin', 'Price and margin report', '/toModule.do?prefix=/reports&page=/viewPriceMarginReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29414, 'main.report.priceMargin', 'main.report.priceMargin', 29414, 'Price and margin report'),
  (29914, 'main.report.priceMargin', 'main.report.priceMargin', 29414, 'Price and margin report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29414, 44), (2950, 29914, 44);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29415, 'main.report.fuelSales', 'Fuel sales report', '/toModule.do?prefix=/reports&page=/viewFuelSalesReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29415, 'main.report.fuelSales', 'main.report.fuelSales', 29415, 'Fuel sales report'),
  (29915, 'main.report.fuelSales', 'main.report.fuelSales', 29415, 'Fuel sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29415, 45), (2950, 29915, 45);

-- The product properties the price and margin report's KVI / own brand items read (SundryAttributes: constants 212 / 213,
-- value '1' when set); only the location property 211 was seeded.
INSERT IGNORE INTO PROD_VAL_CODE (PRVC_ID, PRVC_CODE, PRVC_DESC, PRVC_CONST, LCOUNT) VALUES
  (29412, 'KVI', 'Key value item', 212, 1),
  (29413, 'OWNBRAND', 'Own brand', 213, 1);

-- Fuel sales: the seeded unleaded petrol (230002) as a fuel product of store 0001 (product handling 240, as
-- ProductManager.createFuelProduct sets it; the seed had 0), and one till sale of it on pump 3 (05/10/2026, 20 litres
-- at 1.50; till F1, transaction 2990801).
UPDATE PROD_ORGU_LINK SET PROU_PROD_HANDLING = 240 WHERE PROD_ID = 2302 AND ORGU_ID = 1 AND COALESCE(PROU_PROD_HANDLING, 0) = 0;
INSERT IGNORE INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE, TXHD_VALUE_DUE,
  TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_TRADING_DATE, TXHD_VOIDED, LCOUNT) VALUES
  ('0001', 'C01', 'F1', 2990801, 1, 1, 30.00, '2026100512000000+0000', '2026100512010000+0000', '20261005', 0, 1);
INSERT IGNORE INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,
  SELC_CODE, TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_DETAIL_TYPE, TXDE_VALUE_LINE, TXDE_SALE_DATE, TXDE_PUMP_NR, LCOUNT) VALUES
  ('0001', 'C01', 'F1', 2990801, 1, '230002', '230002', 20.0000, 1.5000, 1, 30.0000, '2026100512000000+0000', 3, 1);
