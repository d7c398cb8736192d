-- General and product reports: central items update, supplier performance, customer account balance
-- (struts-config-reports-general6.xml, reports/centralItemsUpdateReport.xml, reports/supplierperformance.xml,
-- reports/CustomerAccountBalance.xml). Loaded after reports-general2-schema.sql;
-- idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29650-29652 (functions, store
-- nodes) and 29670-29672 (central nodes).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29650, 'main.report.centralItemsUpdate', 'Central items update report', '/toModule.do?prefix=/reports&page=/viewCentralItemsUpdateReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29650, 'main.report.centralItemsUpdate', 'main.report.centralItemsUpdate', 29650, 'Central items update report'),
  (29670, 'main.report.centralItemsUpdate', 'main.report.centralItemsUpdate', 29650, 'Central items update report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29650, 65), (2950, 29670, 65);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29651, 'main.report.supplierPerformance', 'Supplier performance report', '/toModule.do?prefix=/reports&page=/viewSupplierPerformanceReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29651, 'main.report.supplierPerformance', 'main.report.supplierPerformance', 29651, 'Supplier performance report'),
  (29671, 'main.report.supplierPerformance', 'main.report.supplierPerformance', 29651, 'Supplier performance report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29651, 66), (2950, 29671, 66);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29652, 'main.report.customerBalance', 'Customer account balance report', '/toModule.do?prefix=/reports&page=/viewCustomerBalanceReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29652, 'main.report.customerBalance', 'main.report.customerBalance', 29652, 'Customer account balance report'),
  (29672, 'main.report.customerBalance', 'main.report.customerBalance', 29652, 'Customer account balance report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29652, 67), (2950, 29672, 67);

-- Central items update: the given SQL (CentralItemsUpdateReport01DbDAO.findAll01) binds the logon's company key to the
-- product's store link, its product group and the group's structure, and the store key to the org unit whose price band
-- holds the prices; STAR's logon at store 0001 answers company C01 (org unit 100) and the store (org unit 1). So a product
-- of store 0001 and of its company placed in a merchandise structure (constant 1, live) of org unit 100, with a retail price (code constant 3) of band 2301 created in
-- December 2026 that replaces an older one, and the product metric / unit of sale rows the statement joins. Its store link
-- leaves the price to the store (PROU_PRICE_CONTROL 99000), so Pricing > Future prices takes it.
-- A live structure carries its live-from and live-to dates, which the structure's screens read.
INSERT IGNORE INTO PRODGP_STRUCTURE (PSTR_ID, PSTR_CONSTANT, PSTR_IS_LIVE, ORGU_ID, PSTR_NAME, PSTR_DESC, PSTR_DATE_FROM, PSTR_DATE_TO, PSTR_MAX_LEVELS, LCOUNT) VALUES
  (29650, 1, 1, 100, 'Store merchandising', 'Store 0001 merchandising structure', '2000010100000000+0000', '9999123000000000+0000', 1, 1);
INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_LEVEL, ORGU_ID, LCOUNT) VALUES
  (29650, 'BISCUIT', 'Biscuits', 'Store biscuits', 1, 100, 1);
-- (PRODGP_STR_LINK, PROD_PGRP_LINK and PROU_TXGP_LINK have no primary key: inserted once through NOT EXISTS)
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PSTR_ID, PRGP_ID, LCOUNT)
  SELECT 29650, 29650, 29650, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 29650);
-- and its link as the structure's top group (the report pages' group popup lists the logon company's top groups), of
-- level type 2231
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PSTR_ID, PRGP_CHILD_ID, PGPT_ID, LCOUNT)
  SELECT 29651, 29650, 29650, 2231, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 29651);
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING, VALC_ID_STATUS, VALC_ID_STOCK_TYPE,
  UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, LCOUNT) VALUES
  (29650, '296501', 'Shortbread fingers 200g', 'Shortbread fingers 200g', 'SHORTBREAD 200G', 1, 2201, 70101, 2250, 2250, 1);
INSERT IGNORE INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, VALC_ID_STATUS, PROU_PRICE_CONST, PROU_PRICE_CONTROL, LCOUNT) VALUES
  (29650, 29650, 1, 0, 2201, 1, 99000, 1), (29653, 29650, 100, 0, 2201, 1, 99000, 1);
INSERT INTO PROD_PGRP_LINK (PPGL_ID, PROD_ID, PRGP_ID, LCOUNT)
  SELECT 29650, 29650, 29650, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROD_PGRP_LINK WHERE PPGL_ID = 29650);
INSERT IGNORE INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT) VALUES (29650, 29650, 2250, 1, 3, 1);
INSERT IGNORE INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_NAME, PUOS_ID, LCOUNT) VALUES
  (29650, 29650, '5000002965011', 'Shortbread fingers EAN', 29650, 1);
INSERT IGNORE INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, PRDM_PER_UNIT, UNOM_ID_PER_UNIT, UNOM_ID_UNIT, LCOUNT) VALUES
  (29650, 29650, 1, 1, 2250, 2250, 1);
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PRIB_ID, PRCC_ID, PUOS_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_CREATED, LCOUNT) VALUES
  (29650, 29650, 2301, 3, 29650, 1.10, '2026010100000000+0000', '2025123009000000+0000', 1),
  (29651, 29650, 2301, 3, 29650, 1.25, '2026120700000000+0000', '2026120109300000+0000', 1);
-- its tax group (the store link's, as the product screens and Pricing > Future prices read the VAT rate)
INSERT INTO PROU_TXGP_LINK (PROU_ID, TXGP_ID)
  SELECT 29650, 2220 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROU_TXGP_LINK WHERE PROU_ID = 29650);
