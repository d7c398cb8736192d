-- Sales reports by time band and price override (struts-config-reports-sales7.xml, sqlmap/star/ReportsSales7.xml).
-- Loaded after reports-sales4-schema.sql (and etl-schema.sql, which creates DW_TIME_BAND); idempotent.

-- Branch performance by time (BranchPerformanceByTimeReportDbDAO) and weekly branch performance by time
-- (WeeklyBranchPerformanceByTimeDbDAO) read the time bands of a company and store and the data warehouse's sales per
-- time band start: the columns their given SQL reads (dates, weeks, months, years, periods as strings as in DW_CALENDAR).
ALTER TABLE DW_TIME_BAND ADD COLUMN IF NOT EXISTS COMPANY_CODE VARCHAR(20);
ALTER TABLE DW_TIME_BAND ADD COLUMN IF NOT EXISTS ORGU_CODE VARCHAR(20);

CREATE TABLE IF NOT EXISTS DW_TIMEBAND_SALES (
    COMPANY_CODE VARCHAR(20) NOT NULL,
    ORGU_CODE VARCHAR(20) NOT NULL,
    CAL_DATE VARCHAR(8) NOT NULL,
    START_TIME VARCHAR(4) NOT NULL,
    CAL_WEEK VARCHAR(6),
    CAL_MONTH VARCHAR(6),
    CAL_YEAR VARCHAR(4),
    TRAD_DATE VARCHAR(8),
    TRAD_WEEK VARCHAR(6),
    TRAD_MONTH VARCHAR(6),
    TRAD_YEAR VARCHAR(4),
    FIN_WEEK VARCHAR(6),
    FIN_PERIOD VARCHAR(6),
    FIN_QUARTER VARCHAR(6),
    FIN_YEAR VARCHAR(4),
    TXN_COUNT DECIMAL(18,0) DEFAULT 0,
    ITEM_COUNT DECIMAL(18,4) DEFAULT 0,
    TOT_NETT_SALES DECIMAL(18,4) DEFAULT 0,
    TOT_SALES_TAX DECIMAL(18,4) DEFAULT 0,
    PRIMARY KEY (COMPANY_CODE, ORGU_CODE, CAL_DATE, START_TIME)
);

-- Store 0001's time bands (hhmm, both ends included as the given SQL's BETWEEN reads them) and a few days of its sales
-- per band start (Monday 30/11 and Tuesday 01/12/2026, calendar week 202649).
INSERT IGNORE INTO DW_TIME_BAND (TIME_KEY, COMPANY_CODE, ORGU_CODE, START_TIME, END_TIME, REPORT_TEXT) VALUES
  (2996101, 'C01', '0001', '0000', '1159', 'Morning'),
  (2996102, 'C01', '0001', '1200', '1759', 'Afternoon'),
  (2996103, 'C01', '0001', '1800', '2359', 'Evening');
INSERT IGNORE INTO DW_TIMEBAND_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, START_TIME, CAL_WEEK, CAL_MONTH, CAL_YEAR,
  TRAD_DATE, TRAD_WEEK, TRAD_MONTH, TRAD_YEAR, FIN_WEEK, FIN_PERIOD, FIN_QUARTER, FIN_YEAR,
  TXN_COUNT, ITEM_COUNT, TOT_NETT_SALES, TOT_SALES_TAX) VALUES
  ('C01', '0001', '20261130', '0900', '202649', '202611', '2026', '20261130', '202649', '202611', '2026', '202649', '202611', '202604', '2026', 4, 9, 20.00, 4.00),
  ('C01', '0001', '20261130', '1230', '202649', '202611', '2026', '20261130', '202649', '202611', '2026', '202649', '202611', '202604', '2026', 2, 3, 10.00, 2.00),
  ('C01', '0001', '20261201', '1900', '202649', '202612', '2026', '20261201', '202649', '202612', '2026', '202649', '202612', '202604', '2026', 1, 1, 5.00, 1.00);

-- Price override: one till sale of store 0001 whose price the operator overrode (20/10/2026, till T01, transaction
-- 2996101: 2 x 480003 expected at 1.50, sold at 0.80, reason 20 "Damaged packaging" of the price override reason type).
-- Till sales come from the tills; no STAR screen enters them.
INSERT IGNORE INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE, TXHD_VALUE_DUE,
  TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_TRADING_DATE, TXHD_OPERATOR_CODE, TXHD_VOIDED, LCOUNT) VALUES
  ('0001', 'C01', 'T01', 2996101, 1, 1, 1.60, '2026102010150000+0000', '2026102010160000+0000', '20261020', 'MANAGER', 0, 1);
INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE, SELC_CODE,
  TXDE_DESCRIPTION, TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_SYSTEM_PRICE, TXDE_PRICE_OVRIDEN, TXDE_RESN_CODE, TXDE_RSTY_TYPE,
  TXDE_DETAIL_TYPE, TXDE_VALUE_LINE, TXDE_VALUE_NO_TAX, TXDE_SALE_DATE, TXDE_ITEM_VOID, LCOUNT)
  SELECT '0001', 'C01', 'T01', 2996101, 1, '480003', '480003', 'Earl grey tea 50', 2.0000, 0.8000, 1.5000, 1, '20', 2,
         1, 1.6000, 1.3333, '2026102010150000+0000', 0, 1
    FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM TXN_DETAIL WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'T01'
                                  AND TXHD_TXN_NR = 2996101 AND TXDE_DETAIL_NR = 1);

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29461-29463 / 29961-29963.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29461, 'main.report.branchSalesByTime', 'Branch performance by time', '/toModule.do?prefix=/reports&page=/viewBranchSalesByTimeReport.do'),
  (29462, 'main.report.weeklyBranchPerformanceByTime', 'Weekly branch performance by time', '/toModule.do?prefix=/reports&page=/viewWeeklyBranchPerformanceByTimeReport.do'),
  (29463, 'main.report.priceOverride', 'Price override report', '/toModule.do?prefix=/reports&page=/viewPriceOverrideReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29461, 'main.report.branchSalesByTime', 'main.report.branchSalesByTime', 29461, 'Branch performance by time'),
  (29961, 'main.report.branchSalesByTime', 'main.report.branchSalesByTime', 29461, 'Branch performance by time'),
  (29462, 'main.report.weeklyBranchPerformanceByTime', 'main.report.weeklyBranchPerformanceByTime', 29462, 'Weekly branch performance by time'),
  (29962, 'main.report.weeklyBranchPerformanceByTime', 'main.report.weeklyBranchPerformanceByTime', 29462, 'Weekly branch performance by time'),
  (29463, 'main.report.priceOverride', 'main.report.priceOverride', 29463, 'Price override report'),
  (29963, 'main.report.priceOverride', 'main.report.priceOverride', 29463, 'Price override report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 29461, 61), (2950, 29961, 61), (2900, 29462, 62), (2950, 29962, 62), (2900, 29463, 63), (2950, 29963, 63);
