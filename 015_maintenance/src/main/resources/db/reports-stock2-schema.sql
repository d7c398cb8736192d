-- Reports menu entries (STAR reports): over stock, under stock (stock group) and the hospitality
-- group's cash office audit, under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 2911-2920 / 2961-2970.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2911, 'main.report.overStock', 'Over stock report', '/toModule.do?prefix=/reports&page=/viewOverStockReport.do'),
  (2912, 'main.report.underStock', 'Under stock report', '/toModule.do?prefix=/reports&page=/viewUnderStockReport.do'),
  (2913, 'main.report.auditCos', 'Cash office audit report', '/toModule.do?prefix=/reports&page=/processAuditCosReportInput.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2911, 'main.report.overStock', 'main.report.overStock', 2911, 'Over stock report'),
  (2961, 'main.report.overStock', 'main.report.overStock', 2911, 'Over stock report'),
  (2912, 'main.report.underStock', 'main.report.underStock', 2912, 'Under stock report'),
  (2962, 'main.report.underStock', 'main.report.underStock', 2912, 'Under stock report'),
  (2913, 'main.report.auditCos', 'main.report.auditCos', 2913, 'Cash office audit report'),
  (2963, 'main.report.auditCos', 'main.report.auditCos', 2913, 'Cash office audit report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2911, 11), (2950, 2961, 11), (2900, 2912, 12), (2950, 2962, 12), (2900, 2913, 13), (2950, 2963, 13);
-- stock adjustments re-print (stock group)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2915, 'main.report.stockAdjustmentsForm', 'Stock adjustments re-print', '/toModule.do?prefix=/reports&page=/viewStockAdjustmentsFormReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2915, 'main.report.stockAdjustmentsForm', 'main.report.stockAdjustmentsForm', 2915, 'Stock adjustments re-print'),
  (2965, 'main.report.stockAdjustmentsForm', 'main.report.stockAdjustmentsForm', 2915, 'Stock adjustments re-print');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2915, 15), (2950, 2965, 15);
