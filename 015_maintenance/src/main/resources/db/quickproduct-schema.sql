-- STAR quick product add and fuel products (struts-config-quickproduct.xml), and the stock adjustment
-- category / condition change. Needs product-, pricing-, stock- and fueldelivery-schema.sql before it. Keys 5470-5479.

-- menu: Quick product and Fuel products under both Products blocks
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (5470, 'menu.quickProduct.title', 'Quick product', '/viewQuickProductFind.do'),
  (5471, 'menu.fuelProduct.title', 'Fuel products', '/viewFuelProductFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (5470, 'menu.store.product.quick', 'menu.quickProduct.title', 5470, 'Quick product'),
  (5471, 'menu.store.product.fuel', 'menu.fuelProduct.title', 5471, 'Fuel products'),
  (5472, 'menu.central.product.quick', 'menu.quickProduct.title', 5470, 'Quick product'),
  (5473, 'menu.central.product.fuel', 'menu.fuelProduct.title', 5471, 'Fuel products');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2220, 5470, 10), (2220, 5471, 11), (2240, 5472, 10), (2240, 5473, 11);

-- A stock adjustment reason (type 10) that moves stock to another category and condition: its reason action
-- of action type constant 55007 (the one the stock adjustment and the stock update read) takes stock from
-- Saleable / Good to Return / Damaged, the category / condition change page's starting values (the quantity is
-- printed as moved in, sign 1).
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_DESC, VALT_IS_SYSTEM, LCOUNT) VALUES
  (5470, 550, 'Reason action type', 'Reason action type', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (5470, 5470, 'STOCK', 'Stock movement', 'Stock movement', 55007, 900, 1);
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION, RESN_SYSTEM, RESN_LCOUNT, ORGU_ID_COMPANY, RESN_DESC,
  RESN_IS_SYSTEM, RESN_SIGN, LCOUNT) VALUES
  (5470, 2601, 100, 'SA3', 'Damaged for return', 0, 0, 100, 'Damaged for return', 0, '1', 0);
INSERT IGNORE INTO REASON_ACTION (RACT_ID, RESN_ID, ORGU_ID, RACT_LCOUNT, VALC_ID_ACTION_TYPE, VALC_ID_STK_CAT_FR, VALC_ID_STK_CAT_TO,
  VALC_ID_STK_COND_FR, VALC_ID_STK_COND_TO) VALUES
  (5470, 5470, NULL, 0, 5470, 2603, 2607, 2801, 2804);

-- The seed's unleaded petrol (2302) is sold per litre: its metric names the litre as its per-unit measure too, which
-- the fuel product page shows as the product's measure.
UPDATE PRODUCT_METRIC SET PRDM_PER_UNIT = '1', UNOM_ID_PER_UNIT = 2252 WHERE PROD_ID = 2302 AND UNOM_ID_PER_UNIT IS NULL;

-- A merchandising department for fuel (the fuel product page's group): FORECOURT under NONFOOD in the company's
-- structure 2230, with its link below NONFOOD and the bottom group's own link, as product-schema.sql links NEWS.
INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE, ORGU_ID, LCOUNT,
  PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES
  (5475, 'FORECOURT', 'Forecourt', 'Forecourt fuels', 3103, 3, 1, 100, 1, 2234, 1, '2000010100000000+0000');
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PGSL_CAN_BE_RANGED, PRGP_ID, PSTR_ID, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, LCOUNT)
  SELECT * FROM (SELECT 5475 A, 0 B, 3103 C, 2230 D, 3101 E, 5475 F, 2 G, 2233 H, 1 I
    UNION ALL SELECT 5476, 0, 5475, 2230, 3103, NULL, 1, NULL, 1) T
   WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 5475);

-- The fuel structure's group FUEL is its top group: its link has no parent group (as the merchandising
-- structure's ALL), else the fuel product save walked from FUEL to FUEL for ever looking for the top.
UPDATE PRODGP_STR_LINK SET PRGP_ID = NULL WHERE PGSL_ID = 2302 AND PRGP_ID = PRGP_CHILD_ID;

-- The supplier cost price (price code constant 16) a fuel product's supplier price is kept as (Product.setSupplier),
-- and the selling code type of a fuel product's controller code (type 110, constant 110002).
INSERT IGNORE INTO PRICE_CODE (PRCC_ID, PRCC_CONST, PRCC_NAME) VALUES (5477, 16, 'Supplier cost');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_DESC, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (5478, 4110, 'CTRL', 'Controller code', 'Controller code', 110002, 900, 1);
