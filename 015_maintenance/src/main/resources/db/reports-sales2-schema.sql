-- Sales reports over the data warehouse product sales (STAR reports): branch profit margin, trend
-- analysis. Loaded after reports-dw-schema.sql (its DW_PRODUCT_GROUP / DW_PRODUCT_SALES tables).

-- The department profitability structure (structure type 2) the branch profit margin report reads: department TEA
-- (LVL5) in the department level HOT "Hot drinks" (LVL4) of FOOD (LVL3).
INSERT INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL2_CODE, LVL2_NAME, LVL3_CODE,
    LVL3_NAME, LVL4_CODE, LVL4_NAME, LVL5_CODE, LVL5_NAME)
  SELECT 2, 'Department Profitability', 'ALL', 'All products', NULL, NULL, 'FOOD', 'Food', 'HOT', 'Hot drinks', 'TEA', 'Tea'
    FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 2 AND LVL5_CODE = 'TEA');

-- Day rows of store 0001 (company 0001) on 20/11/2026 and 27/11/2026 for 480002 (only CAL_DATE set: the day level the
-- branch profit margin report sums), with their cost of sales.
INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE, PRGP_DEPTGRP_NAME,
    SUPP_CODE, SUPP_NAME, SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES,
    TOT_GROSS_REFUND, TOT_NETT_SALES, TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX, TOT_GROSS_SCOS, TOT_NETT_SCOS,
    TOT_GROSS_RCOS, TOT_NETT_RCOS)
  SELECT 'C01', '0001', '480002', '480002', 'Green tea 40', 'TEA', 'Tea', 'FRESH1', 'Fresh foods', 'S', 20, '20261120',
         10, 1, 24.00, 2.40, 20.00, 2.00, 4.00, 0.40, 12.00, 12.00, 1.20, 1.20
    FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_SALES WHERE PROD_SKU = '480002' AND CAL_DATE = '20261120');
INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE, PRGP_DEPTGRP_NAME,
    SUPP_CODE, SUPP_NAME, SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES,
    TOT_GROSS_REFUND, TOT_NETT_SALES, TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX, TOT_GROSS_SCOS, TOT_NETT_SCOS,
    TOT_GROSS_RCOS, TOT_NETT_RCOS)
  SELECT 'C01', '0001', '480002', '480002', 'Green tea 40', 'TEA', 'Tea', 'FRESH1', 'Fresh foods', 'S', 20, '20261127',
         5, 0, 12.00, 0, 10.00, 0, 2.00, 0, 6.00, 6.00, 0, 0
    FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_SALES WHERE PROD_SKU = '480002' AND CAL_DATE = '20261127');

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 2941-2949 / 2991-2999.
-- (Branch profit margin is mapped but not on the menu: its given SQL does not run on this server, see the notes.)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2942, 'main.report.salesTrend', 'Trend analysis report', '/toModule.do?prefix=/reports&page=/viewSalesTrendReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2942, 'main.report.salesTrend', 'main.report.salesTrend', 2942, 'Trend analysis report'),
  (2992, 'main.report.salesTrend', 'main.report.salesTrend', 2942, 'Trend analysis report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2942, 42), (2950, 2992, 42);

-- Stock movement types of the server activity listeners (StockMovementRequestHome: POS sale 1, POS refund 2 for
-- ProductSaleListener; test sampling 18 for StockReclaimListener)
INSERT IGNORE INTO STOCK_MOVEMENT_TYPE (SMTY_ID, SMTY_CODE, SMTY_NAME, SMTY_PUBLISH, SMTY_RECORD, SMTY_CONST, LCOUNT) VALUES
  (2941, 'POSSALE', 'Till sale', 0, 1, 1, 1),
  (2942, 'POSREFUND', 'Till refund', 0, 1, 2, 1),
  (2943, 'TESTSAMPLE', 'Test sampling', 0, 1, 18, 1);

-- "Product activated by" (validation type 780) of a till's sale / refund (ProductActivationListener: 78001 / 78002)
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (29441, 4880, 'TILLSALE', 'Till sale', 78001, 900, 1),
  (29442, 4880, 'TILLREFUND', 'Till refund', 78002, 900, 1);

-- The store's next activity number (corporate data subsystem CD), which an e-top-up void's activity takes
-- (VoidedETopUPListener through ActivityManager.getNextActivityNumber)
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT) VALUES
  (29441, 3502, 'NEXT_ACTIVITY_NUMBER', 'Next activity number', 0);
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES (29441, 29441, 1, '1', 0);

-- sales comparison on the Reports menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2943, 'main.report.salesComp', 'Sales comparison report', '/toModule.do?prefix=/reports&page=/viewSalesCompReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2943, 'main.report.salesComp', 'main.report.salesComp', 2943, 'Sales comparison report'),
  (2993, 'main.report.salesComp', 'main.report.salesComp', 2943, 'Sales comparison report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2943, 43), (2950, 2993, 43);
