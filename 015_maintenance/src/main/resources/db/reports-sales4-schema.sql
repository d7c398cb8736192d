-- Sales reports of k29m (issue 29): sales performance / best and worst sellers, price and margin (struts-config-reports-sales4.xml,
-- reports/Branch_Performance.xml, sqlmap/star/ReportsSales4.xml). Loaded after reports-sales3-schema.sql; idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29413-29414 / 29913-29914.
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

-- The product properties the price and margin report's KVI / own brand items read (SundryAttributes: constants 212 / 213,
-- value '1' when set); only the location property 211 was seeded.
INSERT IGNORE INTO PROD_VAL_CODE (PRVC_ID, PRVC_CODE, PRVC_DESC, PRVC_CONST, LCOUNT) VALUES
  (29412, 'KVI', 'Key value item', 212, 1),
  (29413, 'OWNBRAND', 'Own brand', 213, 1);
