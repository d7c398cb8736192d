-- Sales reports of k29f (issue 29): the order book (struts-config-reports-sales3.xml, reports/orderBook.xml,
-- sqlmap/star/ReportsSales3.xml). Loaded after reports-sales2-schema.sql; idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 2938-2940 / 2988-2990.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2938, 'main.report.orderBook', 'Order book', '/toModule.do?prefix=/reports&page=/viewOrderBookReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2938, 'main.report.orderBook', 'main.report.orderBook', 2938, 'Order book'),
  (2988, 'main.report.orderBook', 'main.report.orderBook', 2938, 'Order book');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2938, 38), (2950, 2988, 38);

-- The department level of the company's merchandise structure (ProductGroupTypeService.getDepartmentLevelNumber reads
-- subsystem CD's MERCH_HIERARCHY_DEPARTMENT_LEVEL of the store's company, org unit 100): departments (TEA) are level 3
-- groups, as the product group types name them ("3 - Department"). Key 29381.
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE)
  SELECT 29381, ASSP_ID, 100, '3' FROM APP_SUBSYS_PARAM WHERE ASSP_NAME = 'MERCH_HIERARCHY_DEPARTMENT_LEVEL';
