-- Reports over the data warehouse summary tables (cash and sales groups).
-- The tables in their plainest form, with the columns the reports' given SQL reads (RefundsAndVoidsReportTillDbDAO,
-- RefundsAndVoidsReportOperatorDbDAO, StaffDiscountDbDAO, ProductSalesDbDAO, ItemSalesReportDbDAO, SalesCompDbDAO, ...)
-- and the columns DWProductGroupListener writes (statements in sqlmap/star/DWProductGroup.xml).
-- Calendar columns are text as DW_CALENDAR holds them: CAL_DATE yyyyMMdd, CAL_WEEK / CAL_MONTH yyyyWW / yyyyMM.
-- Only DW_PRODUCT_GROUP is written by the code (the server activity listener for "dwProductGroup" messages); no code
-- of the project writes the other four, so they hold the seed below (store 0001, December 2026).

CREATE TABLE IF NOT EXISTS DW_PRODUCT_GROUP (
  STRUCTURE_TYPE INT NOT NULL,
  STRUCTURE_NAME VARCHAR(60),
  LVL1_CODE VARCHAR(20), LVL1_NAME VARCHAR(60),
  LVL2_CODE VARCHAR(20), LVL2_NAME VARCHAR(60),
  LVL3_CODE VARCHAR(20), LVL3_NAME VARCHAR(60),
  LVL4_CODE VARCHAR(20), LVL4_NAME VARCHAR(60),
  LVL5_CODE VARCHAR(20), LVL5_NAME VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS DW_PRODUCT_SALES (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  SELC_CODE VARCHAR(30),
  PROD_SKU VARCHAR(30),
  PROD_NAME VARCHAR(60),
  UOM_VALUE DECIMAL(18,4),
  UOM_CODE VARCHAR(10),
  PRGP_DEPT_CODE VARCHAR(20),
  PRGP_DEPTGRP_NAME VARCHAR(60),
  SUPP_CODE VARCHAR(20),
  SUPP_NAME VARCHAR(60),
  SALES_TAX_CODE VARCHAR(10),
  SALES_TAX_RATE DECIMAL(8,4),
  IS_HIGH_RISK DECIMAL(1,0) DEFAULT 0,
  CAL_DATE VARCHAR(8) NOT NULL, CAL_WEEK VARCHAR(6), CAL_MONTH VARCHAR(6), CAL_YEAR VARCHAR(4),
  TRAD_DATE VARCHAR(8), TRAD_WEEK VARCHAR(6), TRAD_MONTH VARCHAR(6), TRAD_YEAR VARCHAR(4),
  FIN_WEEK VARCHAR(6), FIN_PERIOD VARCHAR(6), FIN_QUARTER VARCHAR(6), FIN_YEAR VARCHAR(4),
  QUANTITY_SOLD DECIMAL(18,4) DEFAULT 0,
  QUANTITY_VOIDED DECIMAL(18,4) DEFAULT 0,
  QUANTITY_REFUNDED DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_SALES DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_REFUND DECIMAL(18,4) DEFAULT 0,
  TOT_NETT_SALES DECIMAL(18,4) DEFAULT 0,
  TOT_NETT_REFUND DECIMAL(18,4) DEFAULT 0,
  TOT_SALES_TAX DECIMAL(18,4) DEFAULT 0,
  TOT_REFUND_TAX DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_SCOS DECIMAL(18,4) DEFAULT 0,
  TOT_NETT_SCOS DECIMAL(18,4) DEFAULT 0,
  TOT_GROSS_RCOS DECIMAL(18,4) DEFAULT 0,
  TOT_NETT_RCOS DECIMAL(18,4) DEFAULT 0,
  KEY DW_PRODUCT_SALES_DATE (COMPANY_CODE, ORGU_CODE, CAL_DATE)
);

CREATE TABLE IF NOT EXISTS DW_TILL_SUMMARY (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  TILL_CODE VARCHAR(20) NOT NULL,
  CAL_DATE VARCHAR(8) NOT NULL,
  TOT_REFUND_QTY INT DEFAULT 0, TOT_REFUND_VALUE DECIMAL(18,2) DEFAULT 0,
  TOT_VOID_QTY INT DEFAULT 0, TOT_VOID_VALUE DECIMAL(18,2) DEFAULT 0,
  TOT_VOID_ITEM_QTY INT DEFAULT 0, TOT_VOID_ITEM_VAL DECIMAL(18,2) DEFAULT 0,
  TOT_POST_VOID_QTY INT DEFAULT 0, TOT_POST_VOID_VAL DECIMAL(18,2) DEFAULT 0,
  TOT_RETN_ITEM_QTY INT DEFAULT 0, TOT_RETN_ITEM_VAL DECIMAL(18,2) DEFAULT 0,
  PRIMARY KEY (COMPANY_CODE, ORGU_CODE, TILL_CODE, CAL_DATE)
);

CREATE TABLE IF NOT EXISTS DW_OPER_SUMMARY (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  AUSR_LOGIN_NAME VARCHAR(30) NOT NULL,
  PERS_KNOWN_AS VARCHAR(60),
  CAL_DATE VARCHAR(8) NOT NULL,
  TOT_REFUND_QTY INT DEFAULT 0, TOT_REFUND_VALUE DECIMAL(18,2) DEFAULT 0,
  TOT_VOID_QTY INT DEFAULT 0, TOT_VOID_VALUE DECIMAL(18,2) DEFAULT 0,
  TOT_VOID_ITEM_QTY INT DEFAULT 0, TOT_VOID_ITEM_VAL DECIMAL(18,2) DEFAULT 0,
  TOT_POST_VOID_QTY INT DEFAULT 0, TOT_POST_VOID_VAL DECIMAL(18,2) DEFAULT 0,
  TOT_RETN_ITEM_QTY INT DEFAULT 0, TOT_RETN_ITEM_VAL DECIMAL(18,2) DEFAULT 0,
  PRIMARY KEY (COMPANY_CODE, ORGU_CODE, AUSR_LOGIN_NAME, CAL_DATE)
);

CREATE TABLE IF NOT EXISTS DW_STAFF_DISCOUNT (
  COMPANY_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  SCHEME_CODE VARCHAR(20) NOT NULL,
  CARD_NUMBER VARCHAR(30) NOT NULL,
  CAL_DATE VARCHAR(8) NOT NULL, CAL_WEEK VARCHAR(6), CAL_MONTH VARCHAR(6), CAL_YEAR VARCHAR(4),
  TRAD_DATE VARCHAR(8), TRAD_WEEK VARCHAR(6), TRAD_MONTH VARCHAR(6), TRAD_YEAR VARCHAR(4),
  FIN_WEEK VARCHAR(6), FIN_PERIOD VARCHAR(6), FIN_QUARTER VARCHAR(6), FIN_YEAR VARCHAR(4),
  TOT_TXN_VALUE DECIMAL(18,2) DEFAULT 0,
  TOT_DISCOUNTABLE DECIMAL(18,2) DEFAULT 0,
  TOT_DISCOUNT DECIMAL(18,2) DEFAULT 0,
  PRIMARY KEY (COMPANY_CODE, ORGU_CODE, SCHEME_CODE, CARD_NUMBER, CAL_DATE)
);

-- Seed: store 0001 (company code 0001, as the logon's company org unit answers for the store) on 14/12/2026.
-- The merchandise tree as the DW product group rows hold it (structure 1: the product's own group at LVL1, its
-- ancestors above; the departments TEA, HOTDRINK and DAIRY), till T01's and MANAGER's refunds and voids, the sales of
-- 480003 (department TEA).
INSERT IGNORE INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL2_CODE, LVL2_NAME, LVL3_CODE, LVL3_NAME)
SELECT 1, 'Merchandise', 'TEA', 'Tea', 'FOOD', 'Food', 'ALL', 'All products' FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 1 AND LVL1_CODE = 'TEA');
INSERT IGNORE INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL2_CODE, LVL2_NAME, LVL3_CODE, LVL3_NAME)
SELECT 1, 'Merchandise', 'HOTDRINK', 'Hot drinks', 'FOOD', 'Food', 'ALL', 'All products' FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 1 AND LVL1_CODE = 'HOTDRINK');
INSERT IGNORE INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL2_CODE, LVL2_NAME, LVL3_CODE, LVL3_NAME)
SELECT 1, 'Merchandise', 'DAIRY', 'Dairy', 'FOOD', 'Food', 'ALL', 'All products' FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP WHERE STRUCTURE_TYPE = 1 AND LVL1_CODE = 'DAIRY');
INSERT IGNORE INTO DW_TILL_SUMMARY (COMPANY_CODE, ORGU_CODE, TILL_CODE, CAL_DATE, TOT_REFUND_QTY, TOT_REFUND_VALUE,
  TOT_VOID_QTY, TOT_VOID_VALUE, TOT_VOID_ITEM_QTY, TOT_VOID_ITEM_VAL, TOT_POST_VOID_QTY, TOT_POST_VOID_VAL,
  TOT_RETN_ITEM_QTY, TOT_RETN_ITEM_VAL) VALUES
  ('C01', '0001', 'T01', '20261214', 1, 1.20, 1, 7.35, 2, 2.40, 0, 0, 1, 1.20);
INSERT IGNORE INTO DW_OPER_SUMMARY (COMPANY_CODE, ORGU_CODE, AUSR_LOGIN_NAME, PERS_KNOWN_AS, CAL_DATE, TOT_REFUND_QTY,
  TOT_REFUND_VALUE, TOT_VOID_QTY, TOT_VOID_VALUE, TOT_VOID_ITEM_QTY, TOT_VOID_ITEM_VAL, TOT_POST_VOID_QTY,
  TOT_POST_VOID_VAL, TOT_RETN_ITEM_QTY, TOT_RETN_ITEM_VAL) VALUES
  ('C01', '0001', 'MANAGER', 'Manager', '20261214', 1, 1.20, 1, 7.35, 2, 2.40, 0, 0, 1, 1.20);
INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, UOM_VALUE, UOM_CODE,
  PRGP_DEPT_CODE, PRGP_DEPTGRP_NAME, SUPP_CODE, SUPP_NAME, SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, CAL_WEEK, CAL_MONTH,
  CAL_YEAR, TRAD_DATE, TRAD_WEEK, TRAD_MONTH, TRAD_YEAR, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES,
  TOT_GROSS_REFUND, TOT_NETT_SALES, TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX)
SELECT 'C01', '0001', '480003', '480003', 'Earl grey tea 50', 50, 'each', 'TEA', 'Tea', 'FRESH1', 'Fresh foods', 'Z', 0,
   '20261214', '202651', '202612', '2026', '20261214', '202651', '202612', '2026', 6, 1, 7.20, 1.20, 7.20, 1.20, 0, 0 FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_SALES WHERE ORGU_CODE = '0001' AND SELC_CODE = '480003' AND CAL_DATE = '20261214');

-- Menu: refunds and voids (cash) and item sales (sales) under the Reports nodes of the store and central menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2931, 'main.report.refundsVoids', 'Refunds and voids report', '/toModule.do?prefix=/reports&page=/viewRefundsVoidsReport.do'),
  (2932, 'main.report.salesItems', 'Item sales report', '/toModule.do?prefix=/reports&page=/viewSalesItemsReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2931, 'main.report.refundsVoids', 'main.report.refundsVoids', 2931, 'Refunds and voids report'),
  (2981, 'main.report.refundsVoids', 'main.report.refundsVoids', 2931, 'Refunds and voids report'),
  (2932, 'main.report.salesItems', 'main.report.salesItems', 2932, 'Item sales report'),
  (2982, 'main.report.salesItems', 'main.report.salesItems', 2932, 'Item sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2931, 31), (2950, 2981, 31), (2900, 2932, 32), (2950, 2982, 32);

-- Server activity (ServerActivityListenerJob, mode normal; DWProductGroupListener fills DW_PRODUCT_GROUP): the SA
-- settings of store 0001 (org unit of this server's device BOSERVER), read by ServerActivity.init: the JNDI context of
-- the back office's embedded broker "dds" (tcp://localhost:61630 from outside), its queue connection factory, the
-- request queue a till posts its messages to and the queue rejected messages go to.
INSERT IGNORE INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC, LCOUNT) VALUES (2931, 'SA', 'Server activity', 0);
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT) VALUES
  (29311, 2931, 'java.naming.factory.initial', 'JNDI context factory of the server activity queues', 0),
  (29312, 2931, 'java.naming.provider.url', 'JNDI provider of the server activity queues', 0),
  (29313, 2931, 'serverActivity.factory', 'Queue connection factory', 0),
  (29314, 2931, 'serverActivityRequest.messageQueue', 'Queue of the server activity messages', 0),
  (29315, 2931, 'serverActivityRejections.messageQueue', 'Queue of the rejected server activity messages', 0);
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES
  (29311, 29311, 1, 'org.apache.activemq.jndi.ActiveMQInitialContextFactory', 0),
  (29312, 29312, 1, 'vm://dds?broker.persistent=false&broker.useJmx=false&jms.trustAllPackages=true', 0),
  (29313, 29313, 1, 'QueueConnectionFactory', 0),
  (29314, 29314, 1, 'dynamicQueues/serverActivity.request', 0),
  (29315, 29315, 1, 'dynamicQueues/serverActivity.rejections', 0);
-- the sale line's stock location, which the server activity's sale line (PosSaleLineDbDAO) reads
ALTER TABLE TXN_DETAIL ADD COLUMN IF NOT EXISTS TXDE_STOCK_LOCN VARCHAR(20);
-- the transaction's reason, which the server activity's sale (PosSaleDbDAO) reads (as TXN_DETAIL holds a line's)
ALTER TABLE TXN_HEADER ADD COLUMN IF NOT EXISTS TXHD_RESN_CODE VARCHAR(60);
ALTER TABLE TXN_HEADER ADD COLUMN IF NOT EXISTS TXHD_RSTY_TYPE DECIMAL(18,0);

-- Staff discount (cash): the seed card 200101 of scheme CLUB on 14/12/2026, and the report on the menus.
INSERT IGNORE INTO DW_STAFF_DISCOUNT (COMPANY_CODE, ORGU_CODE, SCHEME_CODE, CARD_NUMBER, CAL_DATE, CAL_WEEK, CAL_MONTH,
  CAL_YEAR, TRAD_DATE, TRAD_WEEK, TRAD_MONTH, TRAD_YEAR, TOT_TXN_VALUE, TOT_DISCOUNTABLE, TOT_DISCOUNT) VALUES
  ('C01', '0001', 'CLUB', '200101', '20261214', '202651', '202612', '2026', '20261214', '202651', '202612', '2026',
   24.00, 20.00, 2.00);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2933, 'main.report.staffDiscount', 'Staff discount report', '/toModule.do?prefix=/reports&page=/viewStaffDiscountReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2933, 'main.report.staffDiscount', 'main.report.staffDiscount', 2933, 'Staff discount report'),
  (2983, 'main.report.staffDiscount', 'main.report.staffDiscount', 2933, 'Staff discount report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2933, 33), (2950, 2983, 33);
-- VAT summary (cash) on the menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2934, 'main.report.vatSummary', 'VAT summary report', '/toModule.do?prefix=/reports&page=/viewVatSummaryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2934, 'main.report.vatSummary', 'main.report.vatSummary', 2934, 'VAT summary report'),
  (2984, 'main.report.vatSummary', 'main.report.vatSummary', 2934, 'VAT summary report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2934, 34), (2950, 2984, 34);
-- VAT sales of keyed / unknown items (cash) on the menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2935, 'main.report.vatSalesKeyed', 'VAT sales of keyed items report', '/toModule.do?prefix=/reports&page=/viewVatSalesKeyedReport.do'),
  (2936, 'main.report.vatSalesUnknown', 'VAT sales of unknown items report', '/toModule.do?prefix=/reports&page=/viewVatSalesUnknownReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2935, 'main.report.vatSalesKeyed', 'main.report.vatSalesKeyed', 2935, 'VAT sales of keyed items report'),
  (2985, 'main.report.vatSalesKeyed', 'main.report.vatSalesKeyed', 2935, 'VAT sales of keyed items report'),
  (2936, 'main.report.vatSalesUnknown', 'main.report.vatSalesUnknown', 2936, 'VAT sales of unknown items report'),
  (2986, 'main.report.vatSalesUnknown', 'main.report.vatSalesUnknown', 2936, 'VAT sales of unknown items report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2935, 35), (2950, 2985, 35), (2900, 2936, 36), (2950, 2986, 36);
-- seed sales without a product on 14/12/2026: a selling code the till did not know (unknown item) and an open price
-- keyed in department TEA (keyed item)
INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_NAME, PRGP_DEPT_CODE, PRGP_DEPTGRP_NAME,
  SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, CAL_WEEK, CAL_MONTH, CAL_YEAR, QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES,
  TOT_SALES_TAX)
SELECT 'C01', '0001', '5000000999990', 'Unknown item', 'TEA', 'Tea', 'S', 20, '20261214', '202651', '202612', '2026',
  1, 2.40, 2.00, 0.40 FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_SALES WHERE ORGU_CODE = '0001' AND SELC_CODE = '5000000999990');
INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_NAME, PRGP_DEPT_CODE, PRGP_DEPTGRP_NAME,
  SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, CAL_WEEK, CAL_MONTH, CAL_YEAR, QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES,
  TOT_SALES_TAX)
SELECT 'C01', '0001', NULL, 'Open price', 'TEA', 'Tea', 'S', 20, '20261214', '202651', '202612', '2026',
  1, 3.60, 3.00, 0.60 FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM DW_PRODUCT_SALES WHERE ORGU_CODE = '0001' AND SELC_CODE IS NULL AND PROD_NAME = 'Open price'
   AND CAL_DATE = '20261214');
-- VAT sales (cash) on the menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2937, 'main.report.vatSales', 'VAT sales report', '/toModule.do?prefix=/reports&page=/viewVatSalesReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2937, 'main.report.vatSales', 'main.report.vatSales', 2937, 'VAT sales report'),
  (2987, 'main.report.vatSales', 'main.report.vatSales', 2937, 'VAT sales report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2937, 37), (2950, 2987, 37);
