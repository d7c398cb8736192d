-- Reports menu entries (STAR reports, general group): price change, customer account transactions
-- and customer account daily transactions, under the "Reports" nodes 2900 / 2950 of reports-schema.sql.
-- Keys 3161-3169 (functions, store menu nodes) / 3191-3199 (central menu nodes).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3161, 'main.report.priceChange', 'Price change report', '/toModule.do?prefix=/reports&page=/viewPriceChangeReport.do'),
  (3162, 'main.report.customerTransactions', 'Customer account transactions report', '/toModule.do?prefix=/reports&page=/viewCustomerTransactionsReport.do'),
  (3163, 'main.report.customerDailyTransactions', 'Customer account daily transactions report', '/toModule.do?prefix=/reports&page=/viewCustomerDailyTransactionsReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3161, 'main.report.priceChange', 'main.report.priceChange', 3161, 'Price change report'),
  (3191, 'main.report.priceChange', 'main.report.priceChange', 3161, 'Price change report'),
  (3162, 'main.report.customerTransactions', 'main.report.customerTransactions', 3162, 'Customer account transactions report'),
  (3192, 'main.report.customerTransactions', 'main.report.customerTransactions', 3162, 'Customer account transactions report'),
  (3163, 'main.report.customerDailyTransactions', 'main.report.customerDailyTransactions', 3163, 'Customer account daily transactions report'),
  (3193, 'main.report.customerDailyTransactions', 'main.report.customerDailyTransactions', 3163, 'Customer account daily transactions report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 3161, 61), (2950, 3191, 61), (2900, 3162, 62), (2950, 3192, 62), (2900, 3163, 63), (2950, 3193, 63);

-- Customer account transaction types (validation type 760: the customer account transactions report lists them for its
-- type choice and hands the chosen code's constant as the line type of DW_CUST_ACCOUNT; constants 76001..76004 as the
-- customer account transaction screen maps its choice), system client codes like the other system validation codes.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_TYPE_CODE, VALT_IS_SYSTEM, LCOUNT) VALUES
  (760, 760, 'Customer account transaction type', 'CUST_TXN_TYPE', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_SEQ_NO, VALC_CONST, VALC_LCOUNT, ORGU_ID, LCOUNT) VALUES
  (76001, 760, 'CHARGE', 'Charge sale', 'Charge sale', 1, 76001, 1, 900, 1),
  (76002, 760, 'PAYMENT', 'Payment', 'Payment', 2, 76002, 1, 900, 1),
  (76003, 760, 'REFUND', 'Refund', 'Refund', 3, 76003, 1, 900, 1),
  (76004, 760, 'ADJUST', 'Adjustment', 'Adjustment', 4, 76004, 1, 900, 1);

-- Pump test report: the columns its given SQL (PumpTestDbDAO) reads that the till transaction tables lack: the pump
-- and unit of measure of a transaction line, and the constant of an information line's validation code.
ALTER TABLE TXN_DETAIL ADD COLUMN IF NOT EXISTS TXDE_PUMP_NR DECIMAL(18,0), ADD COLUMN IF NOT EXISTS TXDE_UNOM_CODE VARCHAR(60);
ALTER TABLE INFORMATION_LINE ADD COLUMN IF NOT EXISTS VALC_CONST DECIMAL(18,0);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3164, 'main.report.pumpTest', 'Pump test report', '/toModule.do?prefix=/reports&page=/viewPumpTestReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3164, 'main.report.pumpTest', 'main.report.pumpTest', 3164, 'Pump test report'),
  (3194, 'main.report.pumpTest', 'main.report.pumpTest', 3164, 'Pump test report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3164, 64), (2950, 3194, 64);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3165, 'main.report.driveOff', 'Drive-off report', '/toModule.do?prefix=/reports&page=/viewDriveOffReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3165, 'main.report.driveOff', 'main.report.driveOff', 3165, 'Drive-off report'),
  (3195, 'main.report.driveOff', 'main.report.driveOff', 3165, 'Drive-off report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3165, 65), (2950, 3195, 65);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3166, 'main.report.notOnFile', 'Items not on file report', '/toModule.do?prefix=/reports&page=/processNotOnFileReportInput.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3166, 'main.report.notOnFile', 'main.report.notOnFile', 3166, 'Items not on file report'),
  (3196, 'main.report.notOnFile', 'main.report.notOnFile', 3166, 'Items not on file report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3166, 66), (2950, 3196, 66);
