-- Suppliers, orders, order schedules, suggested orders, goods received and returns, supplier claims
-- (M8). Keys 2500-2599. Idempotent: loaded after the product and pricing files.

-- supplier statuses (620), supply types (601), supplier type 23001 (230), payment methods (768)
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_TYPE_CODE, VALT_DESC, LCOUNT) VALUES
  (2500, 768, 'Payment method', 'PAY_METHOD', 'Payment method', 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2501, 2500, 'CASH', 'Cash', 76801, 900, 1), (2502, 2500, 'BACS', 'BACS', 76802, 900, 1),
  (2503, 2500, 'CHEQ', 'Cheque', 76803, 900, 1), (2504, 2500, 'OTHR', 'Other', 76804, 900, 1),
  (2505, 620, 'INAC', 'Inactive', 62002, 900, 1), (2506, 620, 'DEL', 'Deleted', 62003, 900, 1),
  (2507, 601, 'CENT', 'Central', 60102, 900, 1), (2508, 4230, 'SUPP', 'Supplier', 23001, 900, 1);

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
