-- Supplier claims: the claims screen (/viewSupplierClaimsFind.do) and the "supplierclaims" report of the /reports
-- module. Keys 2556001-2556009 (claims screen, claim rows) and 2956001-2956003 (report menu rows). Loaded after
-- suppliers-schema.sql and reports-schema.sql (the "Suppliers and ordering" nodes 2520 / 2540, the "Reports" nodes
-- 2900 / 2950). Re-runnable.

-- A claim against a supplier (SupplierClaimsHeaderDbDAO): the store (ORGU_ID), the supplier, its status (the VALC_ID of
-- the 718 codes 71801 Open, 71802 Complete (claimed), 71803 Cancelled), dates in the database's text form. Its lines
-- (SupplierClaimsLineDbDAO) name a product and supplier; ReasonDbDAO's dependency check reads their three reasons.
CREATE TABLE IF NOT EXISTS SUPPLIER_CLAIMS_HDR (
  SCLH_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  ORGU_ID DECIMAL(18,0),
  SUPP_ID DECIMAL(18,0),
  SCLH_CREATED VARCHAR(30),
  SCLH_DOC_REF VARCHAR(30),
  SCLH_TOT_QTY DECIMAL(18,4),
  SCLH_TOT_LINES DECIMAL(9,0),
  SCLH_TOT_VALUE DECIMAL(18,4),
  SCLH_DATE_CLAIMED VARCHAR(30),
  SCLH_STATUS DECIMAL(18,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS SUPPLIER_CLAIMS_LINE (
  SCLL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  SCLH_ID DECIMAL(18,0),
  PROD_ID DECIMAL(18,0),
  SUPP_ID DECIMAL(18,0),
  SCLL_DOC_REF VARCHAR(30),
  SCLL_TOT_QTY DECIMAL(18,4),
  SCLL_TOT_VALUE DECIMAL(18,4),
  RESN_ID_CLAIM DECIMAL(18,0),
  RESN_ID_SETTLE DECIMAL(18,0),
  RESN_ID_DISPUTE DECIMAL(18,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);

-- No code of the project creates a claim (its screens list, open, claim, cancel and print claims, the report lists
-- their lines), so store 0001 has two open claims to work on: FRESH1 (480003, 480001) and WH25 (480002).
DELETE FROM SUPPLIER_CLAIMS_LINE WHERE SCLL_ID BETWEEN 2556001 AND 2556009;
DELETE FROM SUPPLIER_CLAIMS_HDR WHERE SCLH_ID BETWEEN 2556001 AND 2556009;
INSERT INTO SUPPLIER_CLAIMS_HDR (SCLH_ID, ORGU_ID, SUPP_ID, SCLH_CREATED, SCLH_DOC_REF, SCLH_TOT_QTY, SCLH_TOT_LINES,
       SCLH_TOT_VALUE, SCLH_DATE_CLAIMED, SCLH_STATUS, LCOUNT) VALUES
  (2556001, 1, 4601, '2026121009300000+0000', 'CLM-0001', 3, 2, 31.20, '2026121110000000+0000', 71801, 1),
  (2556002, 1, 25901, '2026121214150000+0000', 'CLM-0002', 1, 1, 2.00, '2026121409000000+0000', 71801, 1);
INSERT INTO SUPPLIER_CLAIMS_LINE (SCLL_ID, SCLH_ID, PROD_ID, SUPP_ID, SCLL_DOC_REF, SCLL_TOT_QTY, SCLL_TOT_VALUE,
       RESN_ID_CLAIM, RESN_ID_SETTLE, RESN_ID_DISPUTE, LCOUNT) VALUES
  (2556001, 2556001, 4803, 4601, 'CLM-0001', 2, 28.80, NULL, NULL, NULL, 1),
  (2556002, 2556001, 4801, 4601, 'CLM-0001', 1, 2.40, NULL, NULL, NULL, 1),
  (2556003, 2556002, 4802, 25901, 'CLM-0002', 1, 2.00, NULL, NULL, NULL, 1);

-- menu: Supplier claims in the "Suppliers and ordering" block, the report under "Reports", of both MANAGER menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2556001, 'menu.supplierClaims.title', 'Supplier claims', '/viewSupplierClaimsFind.do'),
  (2956001, 'main.report.supplierClaims', 'Supplier claims report', '/toModule.do?prefix=/reports&page=/viewSupplierClaimsReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2556002, 'menu.store.supplier.supplierClaims', 'menu.supplierClaims.title', 2556001, 'Supplier claims'),
  (2556003, 'menu.central.supplier.supplierClaims', 'menu.supplierClaims.title', 2556001, 'Supplier claims'),
  (2956002, 'main.report.supplierClaims', 'main.report.supplierClaims', 2956001, 'Supplier claims report'),
  (2956003, 'main.report.supplierClaims', 'main.report.supplierClaims', 2956001, 'Supplier claims report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 2556002, 8), (2540, 2556003, 8), (2900, 2956002, 96), (2950, 2956003, 96);
