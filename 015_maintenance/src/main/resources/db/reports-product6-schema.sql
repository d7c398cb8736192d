-- Products below RSP report (struts-config-reports-product6.xml, reports/productsBelowRSP.xml, sqlmap/star/ReportsProduct6.xml)
-- and the hand-held order seed's lines for the purchase orders report. Loaded after pdt-order-schema.sql and
-- reports-sales4-schema.sql; idempotent.

-- Reports menu entry under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29521 / 29971.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29521, 'main.report.productsBelowRSP', 'Products below RSP report', '/toModule.do?prefix=/reports&page=/viewProductsBelowRSPReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29521, 'main.report.productsBelowRSP', 'main.report.productsBelowRSP', 29521, 'Products below RSP report'),
  (29971, 'main.report.productsBelowRSP', 'main.report.productsBelowRSP', 29521, 'Products below RSP report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29521, 96), (2950, 29971, 96);

-- Recommended selling prices: the corporate price (price code 2262, constant 99001) of company C01's standard price band
-- 2301 (store 0001's band), as the centrally hosted RSP changes read it. Tea bags 80 (480001, retail 2.40) RSP 2.50,
-- green tea 40 (480002, retail 1.10) RSP 1.00.
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,
  PRCE_TAX_INCLUDED, LCOUNT) VALUES
  (29521, 4801, 4801, 2262, 100, 2301, 2.50, '2000010100000000+0000', '9999123123595900+0000', 1, 1),
  (29522, 4802, 4802, 2262, 100, 2301, 1.00, '2000010100000000+0000', '9999123123595900+0000', 1, 1);
-- Tea bags 80 is a key value item (product property of constant 212, value '1'; PROD_VAL_CODE 29412 of
-- reports-sales4-schema.sql).
INSERT IGNORE INTO PROD_PROPERTY (PRPR_ID, PROD_ID, PRVC_ID, PRPR_VALUE, LCOUNT) VALUES (29521, 4801, 29412, '1', 1);

-- The lines of the hand-held ordering seed's order 49001 (pdt-order-schema.sql) were inserted without the product code,
-- name and size that an order line written by the program carries (PurchaseOrder.createPurchaseOrderLine), so the
-- purchase orders report printed them blank.
UPDATE PURCHASE_LINE pl INNER JOIN PRODUCT p ON p.PROD_ID = pl.PROD_ID
   SET pl.POL_PROD_SKU = p.PROD_SKU, pl.POL_PROD_NAME = p.PROD_NAME
 WHERE pl.PORL_ID IN (4901, 4902) AND pl.POL_PROD_SKU IS NULL;
