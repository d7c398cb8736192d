-- Suppliers, orders, order schedules, suggested orders, goods received and returns, supplier claims.
-- Keys 2500-2599. Idempotent: loaded after the product and pricing files.

-- supplier statuses (620), supply types (601), supplier type 23001 (230), payment methods (768)
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_TYPE_CODE, VALT_DESC, LCOUNT) VALUES
  (2500, 768, 'Payment method', 'PAY_METHOD', 'Payment method', 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2501, 2500, 'CASH', 'Cash', 76801, 900, 1), (2502, 2500, 'BACS', 'BACS', 76802, 900, 1),
  (2503, 2500, 'CHEQ', 'Cheque', 76803, 900, 1), (2504, 2500, 'OTHR', 'Other', 76804, 900, 1),
  (2505, 620, 'INAC', 'Inactive', 62002, 900, 1), (2506, 620, 'DEL', 'Deleted', 62003, 900, 1),
  (2507, 601, 'WAREHOUSE', 'Central', 60102, 900, 1), (2508, 4230, 'SUPP', 'Supplier', 23001, 900, 1);

-- menu: Suppliers and ordering under the store (1000) and central (2000) menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2500, 'menu.supplier.title', 'Suppliers', '/viewSupplierFind.do'),
  (2501, 'menu.order.title', 'Orders', '/viewOrderFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2520, 'menu.store.supplier', 'menu.supplierBlock.title', NULL, 'Suppliers and ordering'),
  (2521, 'menu.store.supplier.supp', 'menu.supplier.title', 2500, 'Suppliers'),
  (2522, 'menu.store.supplier.order', 'menu.order.title', 2501, 'Orders'),
  (2540, 'menu.central.supplier', 'menu.supplierBlock.title', NULL, 'Suppliers and ordering'),
  (2541, 'menu.central.supplier.supp', 'menu.supplier.title', 2500, 'Suppliers'),
  (2542, 'menu.central.supplier.order', 'menu.order.title', 2501, 'Orders');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2520, 60), (2520, 2521, 1), (2520, 2522, 2),
  (2000, 2540, 60), (2540, 2541, 1), (2540, 2542, 2);

-- settlement (payment) terms of the supplier screens
CREATE TABLE IF NOT EXISTS SETTLEMENT_TERM (
  SETT_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  SETT_DESC VARCHAR(60),
  SETT_DAYS DECIMAL(9,0),
  SETT_MONTHS DECIMAL(9,0),
  SETT_D_IN_MNTH DECIMAL(9,0),
  SETT_M_IN_YEAR DECIMAL(9,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
INSERT IGNORE INTO SETTLEMENT_TERM (SETT_ID, SETT_DESC, SETT_DAYS, SETT_MONTHS, SETT_D_IN_MNTH, SETT_M_IN_YEAR, LCOUNT) VALUES
  (2501, '30 days', 30, 0, 0, 0, 1), (2502, 'End of month', 0, 1, 0, 0, 1);

-- address type of a supplier's own address (constant 4; the contact's address is type 1)
INSERT IGNORE INTO ADDRESS_TYPE (ADDT_ID, ADDT_NAME, ADDT_CONSTANT, LCOUNT) VALUES (2509, 'Supplier', 4, 1);

-- the supplier DAOs write their dates as 21-character strings
ALTER TABLE SUPPLIER MODIFY SUPP_CREATED VARCHAR(30), MODIFY SUPP_MODIFIED VARCHAR(30);
ALTER TABLE SUPP_ORGU_LINK MODIFY SOL_CREATED VARCHAR(30), MODIFY SOL_AMENDED VARCHAR(30);

-- order type "special" (constant 2) of company C01 beside the standard one
INSERT IGNORE INTO PURCHASE_SUBTYPE (PSUB_ID, ORGU_ID, PSUB_CODE, PSUB_DESCRIPTION, PSUB_TITLE, PSUB_APPROVED, PSUB_CONSTANT, LCOUNT) VALUES
  (2510, 100, 'SPECIAL', 'Special purchase order', 'Special order', 1, 2, 1);

-- store links seeded without the order and invoice currencies the order lines read (the supplier
-- screen sets both to the company's currency on a new link): GBP
UPDATE SUPP_ORGU_LINK SET SOL_DEF_ORD_LEGT = 1 WHERE SOL_DEF_ORD_LEGT IS NULL;
UPDATE SUPP_ORGU_LINK SET SOL_DEF_INV_LEGT = 1 WHERE SOL_DEF_INV_LEGT IS NULL;

-- purchase order line statuses (622): a new line is 62201
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2511, 622, 'OPEN', 'Open', 62201, 900, 1);

-- a saved order's line taken off the order keeps its row with the deleted status (62207); an order
-- saved as complete where editing after the save is switched off gets 62101
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2512, 622, 'DELETED', 'Deleted', 62207, 900, 1),
  (2513, 621, 'COMPLETE', 'Complete', 62101, 900, 1);

-- order print (OrderPrintReportDbDAO's given SQL): it reads the order tables under the POH_/POL_ names and
-- the order type as PURCHASE_TYPE. The names stand over the PORD_/PORL_ columns the order screens write;
-- product code, name, size and tax leg of a line are stored with the line (insert/update of StarPurchaseOrder.xml).
ALTER TABLE PURCHASE_HEADER
  ADD COLUMN IF NOT EXISTS POH_ID DECIMAL(18,0) AS (PORD_ID) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_ORDER_NUMBER DECIMAL(18,0) AS (PORD_NUMBER) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_VALUE_NETT DECIMAL(18,4) AS (PORD_VALUE_NETT) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_VALUE_GROSS DECIMAL(18,4) AS (PORD_VALUE_GROSS) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_TOTAL_QTY DECIMAL(18,4) AS (PORD_TOTAL_QTY) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_DATE_RAISED DATE AS (PORD_DATE_RAISED) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POH_DELV_DATE DATE AS (PORD_DELIVERY_REQ) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POTP_ID DECIMAL(18,0) AS (PSUB_ID) VIRTUAL;
ALTER TABLE PURCHASE_LINE
  ADD COLUMN IF NOT EXISTS POL_PROD_SKU VARCHAR(20),
  ADD COLUMN IF NOT EXISTS POL_PROD_NAME VARCHAR(60),
  ADD COLUMN IF NOT EXISTS POL_PROD_SIZE VARCHAR(30),
  ADD COLUMN IF NOT EXISTS TXLV_ID DECIMAL(18,0),
  ADD COLUMN IF NOT EXISTS POH_ID DECIMAL(18,0) AS (PORD_ID) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_LINE_NUMBER DECIMAL(9,0) AS (PORL_LINE_NUMBER) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_QTY_ORDERED DECIMAL(18,4) AS (PORL_ORDER_QTY) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_SUPP_PCODE VARCHAR(40) AS (PORL_SUPP_PROD_CODE) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_VALUE DECIMAL(18,4) AS (PORL_LINE_VALUE) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_PRICE DECIMAL(18,4) AS (PORL_PRICE_PER_UOM) VIRTUAL,
  ADD COLUMN IF NOT EXISTS POL_CONTENTS DECIMAL(18,4) AS (PORL_CONTENTS_QTY) VIRTUAL;
CREATE OR REPLACE VIEW PURCHASE_TYPE AS
  SELECT PSUB_ID AS POTP_ID, PSUB_CODE AS POTP_CODE, PSUB_DESCRIPTION AS POTP_DESC FROM PURCHASE_SUBTYPE;
-- the order print reads a status's text from VALC_DESC
UPDATE VALIDATION_CODE SET VALC_DESC = VALC_DESCRIPTION WHERE VALT_ID IN (621, 622) AND VALC_DESC IS NULL;

-- order schedules of the STAR screens: a schedule belongs to a supplier's store link; order group
-- structures are PRODGP_STRUCTURE rows of constant 18
ALTER TABLE ORDER_SCHEDULE
  ADD COLUMN IF NOT EXISTS SOL_ID DECIMAL(18,0),
  ADD COLUMN IF NOT EXISTS ORSH_CREATED DATETIME,
  ADD COLUMN IF NOT EXISTS ORSH_MODIFIED DATETIME;
INSERT IGNORE INTO PRODGP_STRUCTURE (PSTR_ID, PSTR_CONSTANT, PSTR_IS_LIVE, ORGU_ID, PSTR_NAME, PSTR_DESC, PSTR_MAX_LEVELS, PSTR_DATE_FROM, PSTR_DATE_TO, LCOUNT)
VALUES (2501, 18, 1, 100, 'TEA', 'Tea and drinks order group', 1, '2000010100000000+0000', '9999123000000000+0000', 1);

-- menu: Order schedules under "Suppliers and ordering" (store and central menus)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2502, 'menu.orderSchedule.title', 'Order schedules', '/viewOrderScheduleFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2523, 'menu.store.supplier.orderSchedule', 'menu.orderSchedule.title', 2502, 'Order schedules'),
  (2543, 'menu.central.supplier.orderSchedule', 'menu.orderSchedule.title', 2502, 'Order schedules');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 2523, 3), (2540, 2543, 3);
-- the schedule and event keys come from SEQUENCES: past the rows seeded there already
UPDATE SEQUENCES SET SEQ_VALUE = (SELECT COALESCE(MAX(ORSH_ID), 0) FROM ORDER_SCHEDULE)
 WHERE SEQ_NAME = 'ORDER_SCHEDULE_SEQ' AND SEQ_VALUE < (SELECT COALESCE(MAX(ORSH_ID), 0) FROM ORDER_SCHEDULE);
UPDATE SEQUENCES SET SEQ_VALUE = (SELECT COALESCE(MAX(ORSE_ID), 0) FROM ORSH_EVENT)
 WHERE SEQ_NAME = 'ORSH_EVENT_SEQ' AND SEQ_VALUE < (SELECT COALESCE(MAX(ORSE_ID), 0) FROM ORSH_EVENT);

-- menu: Goods received under "Suppliers and ordering" (store and central menus)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2503, 'menu.goodsReceived.title', 'Goods received', '/viewGoodsReceivedFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2524, 'menu.store.supplier.goodsReceived', 'menu.goodsReceived.title', 2503, 'Goods received'),
  (2544, 'menu.central.supplier.goodsReceived', 'menu.goodsReceived.title', 2503, 'Goods received');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 2524, 4), (2540, 2544, 4);
-- delivery note statuses of the goods received screen (709): on hold, and goods in (a note saved complete or
-- part complete, 70902/70903 of the hand-held goods in's seed); a note raised in the back office (708)
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_SEQ_NO, VALC_SEQUENCE_NO, VALC_CONST, ORGU_ID) VALUES
  (70901, 709, 'VALC70901', 'On hold', 'On hold', 1, 1, 70901, 900),
  (70904, 709, 'VALC70904', 'Goods in', 'Goods in', 4, 4, 70904, 900),
  (70805, 708, 'VALC70805', 'Back office', 'Back office', 5, 5, 70805, 900);

-- goods received against an order: a delivery note line and a goods-in line each keep the order line they
-- deliver (DeliveryNoteLinePurchaseOrderLineLink, GoodsInPoLineLink; keys from SEQUENCES)
CREATE TABLE IF NOT EXISTS DENL_POL_LINK (
  DNPL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  DENL_ID DECIMAL(18,0),
  PORL_ID DECIMAL(18,0),
  DNPL_QTY_RECEIVED DECIMAL(18,4),
  UNOM_ID DECIMAL(18,0),
  DNPL_CONTENTS DECIMAL(18,4),
  UNOM_ID_CONTENTS DECIMAL(18,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS GINL_POL_LINK (
  GIPL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  GINL_ID DECIMAL(18,0),
  PORL_ID DECIMAL(18,0),
  GIPL_OUTER_QTY DECIMAL(18,4),
  UNOM_ID_INNER DECIMAL(18,0),
  GIPL_INNER_QTY DECIMAL(18,4),
  UNOM_ID_CONTENTS DECIMAL(18,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('DENL_POL_LINK_SEQ', 2500, 1), ('GINL_POL_LINK_SEQ', 2500, 1);

-- stock movement types of goods received (delivery note, 4) and goods returned to the supplier (17)
INSERT IGNORE INTO STOCK_MOVEMENT_TYPE (SMTY_ID, SMTY_CODE, SMTY_NAME, SMTY_PUBLISH, SMTY_RECORD, SMTY_CONST, LCOUNT) VALUES
  (2504, 'DELIVERY', 'Goods received (delivery note)', 0, 1, 4, 1),
  (2517, 'SUPPRETURN', 'Goods returned to supplier', 0, 1, 17, 1);
-- the price code of a product's last landed cost (15), written when goods received update the stock
INSERT IGNORE INTO PRICE_CODE (PRCC_ID, PRCC_CONST, PRCC_NAME) VALUES (2515, 15, 'Last landed cost');
-- the stock-recording tea 480003 (store link 4803) is ordered and received from FRESH1: its tax group (standard)
INSERT INTO PROU_TXGP_LINK (PROU_ID, TXGP_ID)
SELECT 4803, 2220 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROU_TXGP_LINK WHERE PROU_ID = 4803);
-- a delivery note's orders (DeliveryNoteOrderLinkDbDAO's given SQL: DELN_POH_LINK, POH_ID = the order's key)
CREATE TABLE IF NOT EXISTS DELN_POH_LINK (
  DPHL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  DELN_ID DECIMAL(18,0),
  POH_ID DECIMAL(18,0),
  DPHL_QTY_RECEIVED DECIMAL(18,4),
  DPHL_GROSS_VALUE DECIMAL(18,4),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('DELN_POH_LINK_SEQ', 2500, 1);
-- delivery note statuses 70902/70903 are received / part received (the schema constants
-- VALC_DELN_STATUS_RECEIVED / _PARTIAL_RECEIVED); the goods received screen offers them by description
UPDATE VALIDATION_CODE SET VALC_DESCRIPTION = 'Received', VALC_DESC = 'Received' WHERE VALC_ID = 70902 AND VALT_ID = 709;
UPDATE VALIDATION_CODE SET VALC_DESCRIPTION = 'Part received', VALC_DESC = 'Part received' WHERE VALC_ID = 70903 AND VALT_ID = 709;
