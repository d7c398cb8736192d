-- Sales reports: the order book (struts-config-reports-sales3.xml, reports/orderBook.xml,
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

-- DW_GROUP_SALES: the data warehouse's day totals per product group, which the department sales report
-- (DepartmentSalesReportDbDAO), daily department sales (SalesDailyDepartmentReportDbDAO) and daily department margin
-- (SalesDailyDeptMarginReportDbDAO) read; columns as they read them (CAL_* text as DW_CALENDAR: yyyyMMdd, yyyyWW,
-- yyyyMM; PRGP_LEVEL 1 = department). Nothing in the project fills it (as the other DW summaries); the seed holds two
-- days of store 0001.
CREATE TABLE IF NOT EXISTS DW_GROUP_SALES (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  CAL_DATE VARCHAR(8) NOT NULL,
  PRGP_GROUP_CODE VARCHAR(30) NOT NULL,
  PRGP_LEVEL DECIMAL(2) NOT NULL,
  PRGP_GROUP_NAME VARCHAR(100),
  CAL_WEEK VARCHAR(6), CAL_MONTH VARCHAR(6), CAL_YEAR VARCHAR(4),
  TRAD_DATE VARCHAR(8), TRAD_WEEK VARCHAR(6), TRAD_MONTH VARCHAR(6), TRAD_YEAR VARCHAR(4),
  FIN_WEEK VARCHAR(6), FIN_PERIOD VARCHAR(6), FIN_QUARTER VARCHAR(6), FIN_YEAR VARCHAR(4),
  QUANTITY_SOLD DECIMAL(18,4) DEFAULT 0, QUANTITY_REFUNDED DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_SALES DECIMAL(18,4) DEFAULT 0, TOT_NETT_SALES DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_REFUND DECIMAL(18,4) DEFAULT 0, TOT_NETT_REFUND DECIMAL(18,4) DEFAULT 0,
  TOT_SALES_TAX DECIMAL(18,4) DEFAULT 0, TOT_REFUND_TAX DECIMAL(18,4) DEFAULT 0,
  TOT_NETT_SCOS DECIMAL(18,4) DEFAULT 0, TOT_NETT_RCOS DECIMAL(18,4) DEFAULT 0,
  TOTAL_SCANNED DECIMAL(18,4) DEFAULT 0, TOTAL_KEYED DECIMAL(18,4) DEFAULT 0,
  TOTAL_ITEMS DECIMAL(18,4) DEFAULT 0, TOT_DEPT DECIMAL(18,4) DEFAULT 0,
  PRIMARY KEY (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL)
);
INSERT IGNORE INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME, CAL_WEEK,
  CAL_MONTH, CAL_YEAR, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES, TOT_NETT_SALES, TOT_GROSS_REFUND, TOT_NETT_REFUND,
  TOT_SALES_TAX, TOT_REFUND_TAX, TOT_NETT_SCOS, TOT_NETT_RCOS, TOTAL_SCANNED, TOTAL_KEYED, TOTAL_ITEMS, TOT_DEPT) VALUES
  ('C01', '0001', '20261214', 'TEA', 1, 'Tea', '202651', '202612', '2026', 6, 1, 7.20, 6.00, 1.20, 1.00, 1.20, 0.20, 4.00, 0.70, 5, 1, 6, 1),
  ('C01', '0001', '20261214', 'DAIRY', 1, 'Dairy', '202651', '202612', '2026', 2, 0, 3.00, 2.50, 0, 0, 0.50, 0, 1.60, 0, 2, 0, 2, 0),
  ('C01', '0001', '20261215', 'TEA', 1, 'Tea', '202651', '202612', '2026', 3, 0, 3.60, 3.00, 0, 0, 0.60, 0, 2.10, 0, 3, 0, 3, 0);

-- Department sales report on the Reports menus (keys 2939 / 2989).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2939, 'main.report.departmentSales', 'Department sales report', '/toModule.do?prefix=/reports&page=/viewDepartmentSalesReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2939, 'main.report.departmentSales', 'main.report.departmentSales', 2939, 'Department sales report'),
  (2989, 'main.report.departmentSales', 'main.report.departmentSales', 2939, 'Department sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2939, 39), (2950, 2989, 39);

-- Daily department sales report on the Reports menus (keys 2940 / 2990).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2940, 'main.report.dailyDepartment', 'Daily department sales report', '/toModule.do?prefix=/reports&page=/viewSalesDailyDepartmentReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2940, 'main.report.dailyDepartment', 'main.report.dailyDepartment', 2940, 'Daily department sales report'),
  (2990, 'main.report.dailyDepartment', 'main.report.dailyDepartment', 2940, 'Daily department sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2940, 40), (2950, 2990, 40);

-- DW_PROM_SUMMARY: the data warehouse's day totals of the rewards each promotion gave, which the promotion sales report
-- reads (PromotionSalesReportDbDAO; columns as it reads them, CAL_* text as DW_CALENDAR). Nothing in the project fills
-- it; the seed holds the store's promotion EXP2401 (campaign AUTUMN26) on two days.
CREATE TABLE IF NOT EXISTS DW_PROM_SUMMARY (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  CAMPAIGN_CODE VARCHAR(30) NOT NULL,
  PROM_CODE VARCHAR(30) NOT NULL,
  CAL_DATE VARCHAR(8) NOT NULL,
  PROM_NAME VARCHAR(100),
  TOT_REWARD_VALUE DECIMAL(18,4) DEFAULT 0,
  CAL_WEEK VARCHAR(6), CAL_MONTH VARCHAR(6), CAL_YEAR VARCHAR(4),
  TRAD_DATE VARCHAR(8), TRAD_WEEK VARCHAR(6), TRAD_MONTH VARCHAR(6), TRAD_YEAR VARCHAR(4),
  FIN_WEEK VARCHAR(6), FIN_PERIOD VARCHAR(6), FIN_QUARTER VARCHAR(6), FIN_YEAR VARCHAR(4),
  PRIMARY KEY (COMPANY_CODE, ORGU_CODE, CAMPAIGN_CODE, PROM_CODE, CAL_DATE)
);
INSERT IGNORE INTO DW_PROM_SUMMARY (COMPANY_CODE, ORGU_CODE, CAMPAIGN_CODE, PROM_CODE, CAL_DATE, PROM_NAME, TOT_REWARD_VALUE,
  CAL_WEEK, CAL_MONTH, CAL_YEAR) VALUES
  ('C01', '0001', 'AUTUMN26', 'EXP2401', '20261110', 'Orange juice offer', 1.50, '202646', '202611', '2026'),
  ('C01', '0001', 'AUTUMN26', 'EXP2401', '20261111', 'Orange juice offer', 0.75, '202646', '202611', '2026');

-- Promotion sales report on the Reports menus (keys 29381 / 29881: the 2938-2940 range is taken).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29381, 'main.report.promotionSales', 'Promotion sales report', '/toModule.do?prefix=/reports&page=/viewSalesPromotionReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29381, 'main.report.promotionSales', 'main.report.promotionSales', 29381, 'Promotion sales report'),
  (29881, 'main.report.promotionSales', 'main.report.promotionSales', 29381, 'Promotion sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29381, 41), (2950, 29881, 41);
