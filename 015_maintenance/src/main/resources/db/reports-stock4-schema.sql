-- Reports menu entries (k29i part of the STAR reports, stock group): stock movement and negative stock, under the "Reports" nodes
-- 2900 / 2950 of reports-schema.sql. Keys 3160-3164 (function, store menu node) / 3170-3174 (central menu node).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3160, 'main.report.stockMovement', 'Stock movement report', '/toModule.do?prefix=/reports&page=/viewStockMovementReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3160, 'main.report.stockMovement', 'main.report.stockMovement', 3160, 'Stock movement report'),
  (3170, 'main.report.stockMovement', 'main.report.stockMovement', 3160, 'Stock movement report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3160, 60), (2950, 3170, 60);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3161, 'main.report.negativeStock', 'Negative stock report', '/toModule.do?prefix=/reports&page=/viewNegativeStockReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3161, 'main.report.negativeStock', 'main.report.negativeStock', 3161, 'Negative stock report'),
  (3171, 'main.report.negativeStock', 'main.report.negativeStock', 3161, 'Negative stock report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3161, 61), (2950, 3171, 61);
