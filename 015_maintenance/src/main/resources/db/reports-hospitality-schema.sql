-- Reports menu entries (STAR reports, hospitality group): daily sales, store performance by time,
-- till overs and unders, point of sale audit, under the "Reports" nodes 2900 / 2950 of reports-schema.sql.
-- Keys 2916-2919 / 2966-2969 (the rest of the 2911-2920 range of reports-stock2-schema.sql).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2916, 'main.report.dailySalesHospitality', 'Daily sales report (hospitality)', '/toModule.do?prefix=/reports&page=/processDailySalesInputDoc.do'),
  (2917, 'main.report.storePerformance', 'Store performance by time', '/toModule.do?prefix=/reports&page=/processStorePerformanceReportInput.do'),
  (2918, 'main.report.tillOversUnders', 'Till overs and unders', '/toModule.do?prefix=/reports&page=/processTillOversUndersReportInput.do'),
  (2919, 'main.report.auditPos', 'Point of sale audit report', '/toModule.do?prefix=/reports&page=/processAuditPosReportInput.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2916, 'main.report.dailySalesHospitality', 'main.report.dailySalesHospitality', 2916, 'Daily sales report (hospitality)'),
  (2966, 'main.report.dailySalesHospitality', 'main.report.dailySalesHospitality', 2916, 'Daily sales report (hospitality)'),
  (2917, 'main.report.storePerformance', 'main.report.storePerformance', 2917, 'Store performance by time'),
  (2967, 'main.report.storePerformance', 'main.report.storePerformance', 2917, 'Store performance by time'),
  (2918, 'main.report.tillOversUnders', 'main.report.tillOversUnders', 2918, 'Till overs and unders'),
  (2968, 'main.report.tillOversUnders', 'main.report.tillOversUnders', 2918, 'Till overs and unders'),
  (2919, 'main.report.auditPos', 'main.report.auditPos', 2919, 'Point of sale audit report'),
  (2969, 'main.report.auditPos', 'main.report.auditPos', 2919, 'Point of sale audit report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2916, 16), (2950, 2966, 16), (2900, 2917, 17), (2950, 2967, 17),
  (2900, 2918, 18), (2950, 2968, 18), (2900, 2919, 19), (2950, 2969, 19);
