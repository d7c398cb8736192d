-- Reports menu entries (STAR reports, stock group): stock movement and negative stock, under the "Reports" nodes
-- 2900 / 2950 of reports-schema.sql. Keys 3460-3464 (function, store menu node) / 3470-3474 (central menu node).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3460, 'main.report.stockMovement', 'Stock movement report', '/toModule.do?prefix=/reports&page=/viewStockMovementReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3460, 'main.report.stockMovement', 'main.report.stockMovement', 3460, 'Stock movement report'),
  (3470, 'main.report.stockMovement', 'main.report.stockMovement', 3460, 'Stock movement report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3460, 60), (2950, 3470, 60);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3461, 'main.report.negativeStock', 'Negative stock report', '/toModule.do?prefix=/reports&page=/viewNegativeStockReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3461, 'main.report.negativeStock', 'main.report.negativeStock', 3461, 'Negative stock report'),
  (3471, 'main.report.negativeStock', 'main.report.negativeStock', 3461, 'Negative stock report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3461, 61), (2950, 3471, 61);
-- Wastage "Out of date" takes stock away (RESN_SIGN 0, as stock-schema.sql signs "Stolen"): the stock adjustments re-print
-- (StockAdjustmentsPrintDbDAO) also lists the wastage documents of its dates and reads each reason's sign.
UPDATE REASON SET RESN_SIGN = '0' WHERE RESN_ID = 2603 AND RESN_SIGN IS NULL;
