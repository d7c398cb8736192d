-- STAR stock count variances, recount and print (struts-config-stockcount2.xml). Needs pdt-price-schema.sql,
-- pdt-wastage-schema.sql and stock-schema.sql before it. Keys 5070-5079.

-- A product of store 0001 with a stock count tolerance: ground coffee 507001, stock recorded (70101), sold each,
-- retail price 4.20; its store link allows a count 2 away from the expected quantity
-- (PROD_ORGU_LINK.PROU_STK_COUNT_TOL, which StockCountReportsUtils.getProductTolerance reads). A count further away
-- is outside the tolerance: the form offers its variances and recount. No stock row: expected starts at 0.
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING,
  VALC_ID_STOCK_TYPE, VALC_ID_STATUS, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, LCOUNT) VALUES
  (5071, '507001', 'Ground coffee 227g', 'Ground coffee 227g', 'GROUND COFFEE', 100, 70101, 2201, 2250, 2250, 1);
INSERT IGNORE INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, PROU_PRICE_CONST, PROU_PRICE_CONTROL,
  VALC_ID_STATUS, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, PROU_STK_COUNT_TOL, LCOUNT) VALUES
  (5071, 5071, 1, 0, 1, 99000, 2201, 2250, 2250, 2, 1);
INSERT IGNORE INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT) VALUES (5071, 5071, 1, 2250, 1);
INSERT IGNORE INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, PROU_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT) VALUES
  (5071, 5071, 5071, 2250, 1, 3, 1);
INSERT IGNORE INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_NAME, PUOS_ID, VALC_ID_STATUS, LCOUNT) VALUES
  (5071, 5071, '5000000507019', 'Ground coffee EAN', 5071, 2201, 1);
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,
  PRCE_TAX_INCLUDED, LCOUNT) VALUES
  (5071, 5071, 5071, 3, 100, 2301, 4.20, '2000010100000000+0000', '9999123123595900+0000', 1, 1);
