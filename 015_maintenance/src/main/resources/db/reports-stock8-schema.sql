-- STAR reports, stock group: stock audit and stock card. Loaded after stockcount-schema.sql (STOCK_MOVEMENT_TYPE) and
-- reports-schema.sql (the "Reports" nodes 2900 / 2950). Keys 29680-29684 (function, store menu node) / 29690-29694 (central menu node).

-- The stock movement types are one table, STOCK_MOVEMENT_TYPE (SMTY_*), which the stock screens, the fuel end of day and
-- the DW copy read; the stock audit report's given SQL (and StockMovementTypeDbDAO, the fuel inventory SQL) name it
-- STOCK_MVMT_TYPE with STMT_* columns.
CREATE OR REPLACE VIEW STOCK_MVMT_TYPE AS
  SELECT SMTY_ID AS STMT_ID, SMTY_CODE AS STMT_CODE, SMTY_NAME AS STMT_NAME, SMTY_PUBLISH AS STMT_PUBLISH,
         SMTY_RECORD AS STMT_RECORD, SMTY_CONST AS STMT_CONST, LCOUNT
    FROM STOCK_MOVEMENT_TYPE;

INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29680, 'main.report.stockAudit', 'Stock audit report', '/toModule.do?prefix=/reports&page=/viewStockAuditReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29680, 'main.report.stockAudit', 'main.report.stockAudit', 29680, 'Stock audit report'),
  (29690, 'main.report.stockAudit', 'main.report.stockAudit', 29680, 'Stock audit report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29680, 90), (2950, 29690, 90);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29681, 'main.report.stockCard', 'Stock card', '/toModule.do?prefix=/reports&page=/viewStockCardReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29681, 'main.report.stockCard', 'main.report.stockCard', 29681, 'Stock card'),
  (29691, 'main.report.stockCard', 'main.report.stockCard', 29681, 'Stock card');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29681, 91), (2950, 29691, 91);
