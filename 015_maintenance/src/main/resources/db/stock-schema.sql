-- STAR stock (M9): stock adjustment menu entry, stock adjustment reasons (reason type 10, as the
-- adjustment screen lists them) and wastage reasons (type 29). Keys 2600-2699 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2600, 'main.stockAdjustment', 'Stock adjustment', '/viewStockAdjustment.do'),
  (2602, 'main.wastage', 'Wastage', '/viewWastage.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2600, 'menu.store.stock', 'menu.store.stock', NULL, 'Stock'),
  (2601, 'main.stockAdjustment', 'main.stockAdjustment', 2600, 'Stock adjustment'),
  (2610, 'menu.central.stock', 'menu.central.stock', NULL, 'Stock'),
  (2611, 'main.stockAdjustment', 'main.stockAdjustment', 2600, 'Stock adjustment'),
  (2602, 'main.wastage', 'main.wastage', 2602, 'Wastage'),
  (2612, 'main.wastage', 'main.wastage', 2602, 'Wastage');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2600, 60), (2600, 2601, 1),
  (2000, 2610, 60), (2610, 2611, 1),
  (2600, 2602, 2), (2610, 2612, 2);
INSERT IGNORE INTO REASON_TYPE (RSTY_ID, RSTY_TYPE, RSTY_DESCRIPTION, RSTY_SYSTEM, RSTY_LCOUNT, RSTY_DESC, RSTY_IS_SYSTEM, LCOUNT) VALUES
  (2601, 10, 'Stock adjustment', 0, 0, 'Stock adjustment', 0, 0),
  (2602, 29, 'Wastage', 0, 0, 'Wastage', 0, 0);
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION, RESN_SYSTEM, RESN_LCOUNT, ORGU_ID_COMPANY, RESN_DESC, RESN_IS_SYSTEM, LCOUNT) VALUES
  (2601, 2601, 100, 'SA1', 'Found in store', 0, 0, 100, 'Found in store', 0, 0),
  (2602, 2601, 100, 'SA2', 'Stolen', 0, 0, 100, 'Stolen', 0, 0),
  (2603, 2602, 100, 'WA1', 'Out of date', 0, 0, 100, 'Out of date', 0, 0);
-- Stock movement types of the STAR stock update (StockMovementRequestHome's constants) and the
-- document reference sequence of a stock adjustment.
INSERT IGNORE INTO STOCK_MOVEMENT_TYPE (SMTY_ID, SMTY_CODE, SMTY_NAME, SMTY_PUBLISH, SMTY_RECORD, SMTY_CONST, LCOUNT) VALUES
  (2601, 'ADJUST', 'Stock adjustment', 0, 1, 13, 1),
  (2602, 'WASTAGE', 'Wastage', 0, 1, 14, 1),
  (2603, 'CATEGORY', 'Stock category change', 0, 1, 12, 1),
  (2604, 'CONDITION', 'Stock condition change', 0, 1, 11, 1),
  (2605, 'DISPATCH', 'Dispatch note (transfer out)', 0, 1, 10, 1);
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('STOCK_MOVEMENT_DOC_SEQ', 2600, 1);
-- Reason actions (ReasonActionDAO): what a reason does to the stock (movement type, category,
-- condition, locations). The stock adjustment reasons above have none (movement type 13).
ALTER TABLE REASON_ACTION ADD COLUMN IF NOT EXISTS VALC_ID_ACTION_TYPE DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS RACT_EXTRA_PCT DECIMAL(9,4) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_COND_FR DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_COND_TO DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_CAT_FR DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_CAT_TO DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS LOCN_ID_FROM DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS LOCN_ID_TO DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS RESN_ID_MAPPED DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS SMTY_ID DECIMAL(18,0) NULL;
