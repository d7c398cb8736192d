-- Reports menu entries (STAR reports, stock group): stock query and retail price change, under the
-- "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 2926-2930 / 2976-2980.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2926, 'main.report.stockQuery', 'Stock query report', '/toModule.do?prefix=/reports&page=/viewStockQueryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2926, 'main.report.stockQuery', 'main.report.stockQuery', 2926, 'Stock query report'),
  (2976, 'main.report.stockQuery', 'main.report.stockQuery', 2926, 'Stock query report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2926, 26), (2950, 2976, 26);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2927, 'main.report.retailPriceChange', 'Retail price change report', '/toModule.do?prefix=/reports&page=/viewRetailPriceChangeReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2927, 'main.report.retailPriceChange', 'main.report.retailPriceChange', 2927, 'Retail price change report'),
  (2977, 'main.report.retailPriceChange', 'main.report.retailPriceChange', 2927, 'Retail price change report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2927, 27), (2950, 2977, 27);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2928, 'main.report.dailyDemand', 'Daily demand report', '/toModule.do?prefix=/reports&page=/viewDailyDemandReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2928, 'main.report.dailyDemand', 'main.report.dailyDemand', 2928, 'Daily demand report'),
  (2978, 'main.report.dailyDemand', 'main.report.dailyDemand', 2928, 'Daily demand report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2928, 28), (2950, 2978, 28);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2929, 'main.report.productActivation', 'Product activation report', '/toModule.do?prefix=/reports&page=/viewProductActivationReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2929, 'main.report.productActivation', 'main.report.productActivation', 2929, 'Product activation report'),
  (2979, 'main.report.productActivation', 'main.report.productActivation', 2929, 'Product activation report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2929, 29), (2950, 2979, 29);
