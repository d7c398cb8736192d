-- Sales reports of k29m (issue 29): sales performance / best and worst sellers (struts-config-reports-sales4.xml,
-- reports/Branch_Performance.xml, sqlmap/star/ReportsSales4.xml). Loaded after reports-sales3-schema.sql; idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29413 / 29913.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29413, 'main.report.salesPerformance', 'Sales performance report', '/toModule.do?prefix=/reports&page=/viewSalesPerformanceReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29413, 'main.report.salesPerformance', 'main.report.salesPerformance', 29413, 'Sales performance report'),
  (29913, 'main.report.salesPerformance', 'main.report.salesPerformance', 29413, 'Sales performance report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29413, 43), (2950, 29913, 43);
