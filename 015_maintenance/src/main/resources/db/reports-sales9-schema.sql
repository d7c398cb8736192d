-- Sales reports: branch profit margin (struts-config-reports-sales2.xml) and daily department margin
-- (struts-config-reports-sales9.xml, reports/salesDailyDeptMarginReport.xml). Loaded after reports-cash9-schema.sql;
-- idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29733-29734 / 29783-29784.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29733, 'main.report.branchProfitMargin', 'Branch profit margin report', '/toModule.do?prefix=/reports&page=/viewBranchProfitMarginReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29733, 'main.report.branchProfitMargin', 'main.report.branchProfitMargin', 29733, 'Branch profit margin report'),
  (29783, 'main.report.branchProfitMargin', 'main.report.branchProfitMargin', 29733, 'Branch profit margin report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29733, 93), (2950, 29783, 93);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29734, 'main.report.dailyDeptMargin', 'Daily department margin report', '/toModule.do?prefix=/reports&page=/viewSalesDailyDeptMarginReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29734, 'main.report.dailyDeptMargin', 'main.report.dailyDeptMargin', 29734, 'Daily department margin report'),
  (29784, 'main.report.dailyDeptMargin', 'main.report.dailyDeptMargin', 29734, 'Daily department margin report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29734, 94), (2950, 29784, 94);

-- The daily department margin report reads the departments of a department structure (type 2) under level 3 code
-- SALES; the seeded "Department Profitability" structure has TEA under FOOD. "Sales margin" structure rows put TEA
-- and DAIRY (the departments of the DW_GROUP_SALES seed) under SALES (the branch profit margin report reads only
-- "Department Profitability").
INSERT INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL3_CODE, LVL3_NAME, LVL4_CODE, LVL4_NAME,
  LVL5_CODE, LVL5_NAME)
SELECT 2, 'Sales margin', 'ALL', 'All products', 'SALES', 'Sales', 'HOT', 'Hot drinks', 'TEA', 'Tea' FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 2 AND LVL3_CODE = 'SALES' AND LVL5_CODE = 'TEA');
INSERT INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL3_CODE, LVL3_NAME, LVL5_CODE, LVL5_NAME)
SELECT 2, 'Sales margin', 'ALL', 'All products', 'SALES', 'Sales', 'DAIRY', 'Dairy' FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 2 AND LVL3_CODE = 'SALES' AND LVL5_CODE = 'DAIRY');

-- TO_DATE(str, format): the Oracle function the given SQL of the daily department margin report calls
-- (to_char(to_date(cal_date,'yyyymmdd'),'Dy')); MariaDB has TO_CHAR but no TO_DATE. Format elements yyyy, mm, dd,
-- hh24, mi, ss (any case). DECODE, which the same SQL calls, is MariaDB's in sql_mode=ORACLE: the report's DAO uses
-- the oracleModeDataSource of star-applicationContext.xml.
CREATE OR REPLACE FUNCTION TO_DATE(str VARCHAR(100), fmt VARCHAR(100)) RETURNS DATETIME
  DETERMINISTIC RETURN STR_TO_DATE(str,
    REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(fmt), 'yyyy', '%Y'), 'hh24', '%H'), 'mm', '%m'), 'dd', '%d'),
      'mi', '%i'), 'ss', '%s'));
