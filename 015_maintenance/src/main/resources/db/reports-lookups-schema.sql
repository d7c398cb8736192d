-- Reports (lookups, discount sales): discount sales analysis (DiscountSalesInitCtrl / DiscountSalesCtrl) and its menu rows.
-- DiscountTypeDbDAO reads DISCOUNT_TYPE.DSTY_REASON_REQD and RSTY_ID, which the table lacked; the report's page lists the
-- discount types of constants 1..4 (fetchForDiscountSalesReport), and the till's discount lines carry the constant in
-- TXN_DETAIL_DISCNT.TXDD_DISCOUNT_TYPE.
ALTER TABLE DISCOUNT_TYPE
  ADD COLUMN IF NOT EXISTS DSTY_REASON_REQD DECIMAL(1,0) DEFAULT 0,
  ADD COLUMN IF NOT EXISTS RSTY_ID DECIMAL(18,0);
-- the four discount types of the report (reasons of the item and transaction discounts: reason type 2, price override)
INSERT IGNORE INTO DISCOUNT_TYPE (DSTY_DISCOUNT_TYPE, DSTY_DISCOUNT_DESC, DSTY_CONST, DSTY_REASON_REQD, RSTY_ID, LCOUNT) VALUES
  ('1', 'Item discount', 1, 1, 2, 1),
  ('2', 'Transaction discount', 2, 1, 2, 1),
  ('3', 'Promotion', 3, 0, NULL, 1),
  ('4', 'Staff discount', 4, 0, NULL, 1);

INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2948, 'main.report.discountSales', 'Discount sales analysis', '/toModule.do?prefix=/reports&page=/processDiscountSalesReportInput.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2948, 'main.report.discountSales', 'main.report.discountSales', 2948, 'Discount sales analysis'),
  (2998, 'main.report.discountSales', 'main.report.discountSales', 2948, 'Discount sales analysis');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2948, 48), (2950, 2998, 48);
