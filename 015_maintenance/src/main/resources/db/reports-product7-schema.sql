-- Product margin report (struts-config-reports-product7.xml, reports/branchMarginReport.xml, sqlmap/star/ReportsProduct7.xml).
-- Loaded after reports-product6-schema.sql; idempotent.

-- Reports menu entry under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29675 / 29676.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29675, 'main.report.productMargin', 'Product margin report', '/toModule.do?prefix=/reports&page=/viewProductMarginReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29675, 'main.report.productMargin', 'main.report.productMargin', 29675, 'Product margin report'),
  (29676, 'main.report.productMargin', 'main.report.productMargin', 29675, 'Product margin report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29675, 105), (2950, 29676, 105);
