-- Pricing: tax groups, price bands, local prices, price updates, future prices, fuel prices,
-- shelf-edge labels. Tables and columns the area's DAOs read and write that the files before this
-- one in db/setup.sh's list do not hold; seed rows a first try needs; menu rows (keys 2300-2399).

-- Menu: a Pricing block on the central menu (2000) and the store menu (1000).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2301, 'menu.pricing.taxGroup', 'Tax groups', '/viewTaxGroupFind.do'),
  (2302, 'menu.pricing.priceBand', 'Price bands', '/viewPriceBandFind.do'),
  (2303, 'menu.pricing.localPrice', 'Set local prices', '/cleanUpLocalPrice.do'),
  (2304, 'menu.pricing.localPriceUnset', 'Unset local prices', '/cleanUpLocalPriceUnset.do'),
  (2305, 'menu.pricing.localPriceList', 'Local prices', '/viewLocalPriceFind.do'),
  (2306, 'menu.pricing.manualPriceUpdate', 'Manual price updates', '/viewManualPriceUpdateProductFind.do'),
  (2307, 'menu.pricing.autoPriceUpdate', 'Automatic price updates', '/viewAutoPriceUpdateProductFind.do'),
  (2308, 'menu.pricing.futurePriceUpdate', 'Future price updates', '/viewFuturePriceUpdateProductFind.do'),
  (2309, 'menu.pricing.futurePrices', 'Future prices', '/cleanUpFuturePrices.do'),
  (2310, 'menu.pricing.fuelPrices', 'Fuel prices', '/viewFuelPriceChangesFind.do'),
  (2311, 'menu.pricing.shelfEdgeLabels', 'Shelf-edge labels', '/viewShelfEdgeLabelsFind.do'),
  (2312, 'menu.pricing.pluExtract', 'PLU extract', '/viewPluExtract.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (2300, 'menu.central.pricing', 'menu.pricing', NULL, NULL, 'Pricing'),
  (2301, 'menu.central.pricing.taxGroup', 'menu.pricing.taxGroup', 2301, NULL, 'Tax groups'),
  (2302, 'menu.central.pricing.priceBand', 'menu.pricing.priceBand', 2302, NULL, 'Price bands'),
  (2303, 'menu.central.pricing.localPrice', 'menu.pricing.localPrice', 2303, NULL, 'Set local prices'),
  (2304, 'menu.central.pricing.localPriceUnset', 'menu.pricing.localPriceUnset', 2304, NULL, 'Unset local prices'),
  (2305, 'menu.central.pricing.localPriceList', 'menu.pricing.localPriceList', 2305, NULL, 'Local prices'),
  (2306, 'menu.central.pricing.manualPriceUpdate', 'menu.pricing.manualPriceUpdate', 2306, NULL, 'Manual price updates'),
  (2307, 'menu.central.pricing.autoPriceUpdate', 'menu.pricing.autoPriceUpdate', 2307, NULL, 'Automatic price updates'),
  (2308, 'menu.central.pricing.futurePriceUpdate', 'menu.pricing.futurePriceUpdate', 2308, NULL, 'Future price updates'),
  (2309, 'menu.central.pricing.futurePrices', 'menu.pricing.futurePrices', 2309, NULL, 'Future prices'),
  (2310, 'menu.central.pricing.fuelPrices', 'menu.pricing.fuelPrices', 2310, NULL, 'Fuel prices'),
  (2311, 'menu.central.pricing.shelfEdgeLabels', 'menu.pricing.shelfEdgeLabels', 2311, NULL, 'Shelf-edge labels'),
  (2312, 'menu.central.pricing.pluExtract', 'menu.pricing.pluExtract', 2312, NULL, 'PLU extract'),
  (2350, 'menu.store.pricing', 'menu.pricing', NULL, NULL, 'Pricing'),
  (2351, 'menu.store.pricing.taxGroup', 'menu.pricing.taxGroup', 2301, NULL, 'Tax groups'),
  (2352, 'menu.store.pricing.priceBand', 'menu.pricing.priceBand', 2302, NULL, 'Price bands'),
  (2353, 'menu.store.pricing.localPrice', 'menu.pricing.localPrice', 2303, NULL, 'Set local prices'),
  (2354, 'menu.store.pricing.localPriceUnset', 'menu.pricing.localPriceUnset', 2304, NULL, 'Unset local prices'),
  (2355, 'menu.store.pricing.localPriceList', 'menu.pricing.localPriceList', 2305, NULL, 'Local prices'),
  (2356, 'menu.store.pricing.manualPriceUpdate', 'menu.pricing.manualPriceUpdate', 2306, NULL, 'Manual price updates'),
  (2357, 'menu.store.pricing.autoPriceUpdate', 'menu.pricing.autoPriceUpdate', 2307, NULL, 'Automatic price updates'),
  (2358, 'menu.store.pricing.futurePriceUpdate', 'menu.pricing.futurePriceUpdate', 2308, NULL, 'Future price updates'),
  (2359, 'menu.store.pricing.futurePrices', 'menu.pricing.futurePrices', 2309, NULL, 'Future prices'),
  (2360, 'menu.store.pricing.fuelPrices', 'menu.pricing.fuelPrices', 2310, NULL, 'Fuel prices'),
  (2361, 'menu.store.pricing.shelfEdgeLabels', 'menu.pricing.shelfEdgeLabels', 2311, NULL, 'Shelf-edge labels'),
  (2362, 'menu.store.pricing.pluExtract', 'menu.pricing.pluExtract', 2312, NULL, 'PLU extract');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2000, 2300, 60), (2300, 2301, 1), (2300, 2302, 2), (2300, 2303, 3), (2300, 2304, 4), (2300, 2305, 5),
  (2300, 2306, 6), (2300, 2307, 7), (2300, 2308, 8), (2300, 2309, 9), (2300, 2310, 10), (2300, 2311, 11), (2300, 2312, 12),
  (1000, 2350, 60), (2350, 2351, 1), (2350, 2352, 2), (2350, 2353, 3), (2350, 2354, 4), (2350, 2355, 5),
  (2350, 2356, 6), (2350, 2357, 7), (2350, 2358, 8), (2350, 2359, 9), (2350, 2360, 10), (2350, 2361, 11), (2350, 2362, 12);

-- Company data of company C01: STAR finds a store's company by walking up to the first org unit
-- with ORG_UNIT.COMP_ID and reads COMPANY by that key. C01 (org unit 100) carries COMP_ID 100
-- (star2-seed.sql), so STAR reads COMPANY 100 for stores 0001 and 0002; tax groups and company prices need it.
INSERT IGNORE INTO COMPANY (COMP_ID, COMP_IS_TRADING, COMP_OPEN_DATE, COMP_CHQ_PAYEE, COMP_TRADE_CUTOFF, LCOUNT)
  VALUES (100, 1, '2000010100000000+0000', 'Company 01', '230000', 1);

-- Keys of the rows the area's DAOs add (SequenceDAO reads SEQUENCES by name).
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('TAX_GROUP_SEQ', 23000, 1), ('TAX_RULE_SEQ', 23000, 1), ('PRICE_BAND_SEQ', 23000, 1);

-- A product of store 0001 to price: orange juice, sold each, company retail price 1.50 (price
-- code 3), priced centrally (PROD_ORGU_LINK.PROU_PRICE_CONST 1; a local price sets 2); the store may
-- give it future prices (PROU_PRICE_CONTROL 99000).
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING,
  VALC_ID_STOCK_TYPE, VALC_ID_STATUS, LCOUNT) VALUES
  (2301, '230001', 'Orange juice 1l', 'Orange juice one litre', 'ORANGE 1L', 100, 70101, 2201, 1);
INSERT IGNORE INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, PROU_PRICE_CONST, PROU_PRICE_CONTROL, VALC_ID_STATUS, LCOUNT) VALUES
  (2301, 2301, 1, 0, 1, 99000, 2201, 1);
INSERT INTO PROD_PGRP_LINK (PROD_ID, PRGP_ID, PPGL_ID, LCOUNT)
  SELECT 2301, 2235036, 2301, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROD_PGRP_LINK WHERE PPGL_ID = 2301);
INSERT INTO PROU_TXGP_LINK (PROU_ID, TXGP_ID)
  SELECT 2301, 2220 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROU_TXGP_LINK WHERE PROU_ID = 2301);
INSERT IGNORE INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT) VALUES
  (2301, 2301, 2250, 1, 3, 1);
INSERT IGNORE INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_NAME, PUOS_ID, LCOUNT) VALUES
  (2301, 2301, '5000000230019', 'Orange juice 1l EAN', 2301, 1);
-- Company C01's standard price band, the priority 1 band of stores 0001 and 0002.
INSERT IGNORE INTO PRICE_BAND (PRIB_ID, PRIB_CODE, PRIB_NAME, PRIB_ACTIVE, PRIB_TAX_INCLUDED, ORGU_ID, LCOUNT) VALUES
  (2301, 'C01STD', 'Company 01 standard', 1, 1, 100, 1);
INSERT INTO PRIB_ORGU_LINK (PRIB_ID, ORGU_ID, PBOL_PRIORITY)
  SELECT 2301, o.ORGU_ID, 1 FROM ORG_UNIT o WHERE o.ORGU_ID IN (1, 2)
     AND NOT EXISTS (SELECT 1 FROM PRIB_ORGU_LINK l WHERE l.ORGU_ID = o.ORGU_ID);
UPDATE ORG_UNIT SET PRIB_ID = 2301 WHERE ORGU_ID IN (1, 2) AND PRIB_ID IS NULL;
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,
  PRCE_TAX_INCLUDED, LCOUNT) VALUES
  (2301, 2301, 2301, 3, 100, 2301, 1.50, '2000010100000000+0000', '9999123123595900+0000', 1, 1);

-- Price updates of store 0001's price band: a head office batch of corporate prices (price code
-- 99001) waiting to be accepted by hand (PRICE_CONTROL status 2) and a batch of retail prices
-- (price code 3) applied automatically on their date (status 1).
-- STAR names a price control batch in PCON_BATCH_NO (PriceControlDTO.batchNo is text).
ALTER TABLE PRICE_CONTROL MODIFY PCON_BATCH_NO VARCHAR(60);
INSERT IGNORE INTO PRICE_CONTROL (PCON_ID, PCON_CREATE_DATE, PCON_STATUS, PCON_SOURCE_TYPE, PCON_BATCH_NO, PCON_FROM_DATE, LCOUNT) VALUES
  (2301, '2026120100000000+0000', '2', '1', 'Head office prices January', '2027010100000000+0000', 1),
  (2302, '2026120100000000+0000', '1', '1', 'Head office prices February', '2027020100000000+0000', 1);
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,
  PRCE_TAX_INCLUDED, PCON_ID, LCOUNT) VALUES
  (2302, 2301, 2301, 2262, 100, 2301, 1.65, '2027010100000000+0000', '9999123123595900+0000', 1, 2301, 1),
  (2303, 2301, 2301, 3, 100, 2301, 1.55, '2027020100000000+0000', '9999123123595900+0000', 1, 2302, 1);

-- Future prices are saved with price code 6.
INSERT IGNORE INTO PRICE_CODE (PRCC_ID, PRCC_CONST, PRCC_NAME) VALUES (2306, 6, 'Future price');

-- Shelf-edge label batch reason "future price" (validation type 764), the reason of the label
-- batch a committed future price batch makes.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT)
  SELECT 2390, t.VALT_ID, 'FUTURE', 'Future price', 76408, 900, 1 FROM VALIDATION_TYPE t WHERE t.VALT_CONST = 764
     AND NOT EXISTS (SELECT 1 FROM VALIDATION_CODE c WHERE c.VALT_ID = t.VALT_ID AND c.VALC_CONST = 76408) LIMIT 1;

-- Fuel: the fuel structure of company C01 (product group structure type 22) with group FUEL and
-- the product unleaded petrol of store 0001 (retail price 1.45 a litre in band C01STD).
INSERT IGNORE INTO PRODGP_STRUCTURE (PSTR_ID, PSTR_NAME, PSTR_DESC, PSTR_IS_LIVE, ORGU_ID, PSTR_MAX_LEVELS, PSTR_CONSTANT, PSTR_DATE_FROM, PSTR_DATE_TO, LCOUNT) VALUES
  (2302, 'Fuel', 'Forecourt fuel grades', 1, 100, 1, 22, '2000010100000000+0000', '9999123000000000+0000', 1);
INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, ORGU_ID) VALUES (2302, 'FUEL', 'Fuel', 100);
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PRGP_ID, PSTR_ID, PRGP_CHILD_ID, LCOUNT)
  SELECT 2302, 2302, 2302, 2302, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 2302);
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING,
  VALC_ID_STOCK_TYPE, VALC_ID_STATUS, LCOUNT) VALUES
  (2302, '230002', 'Unleaded petrol', 'Unleaded petrol per litre', 'UNLEADED', 100, 70101, 2201, 1);
INSERT IGNORE INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, PROU_PRICE_CONST, VALC_ID_STATUS, LCOUNT) VALUES
  (2302, 2302, 1, 0, 1, 2201, 1);
INSERT IGNORE INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT) VALUES
  (2302, 2302, 2250, 1, 3, 1);
INSERT INTO PROD_PGRP_LINK (PROD_ID, PRGP_ID, PPGL_ID, LCOUNT)
  SELECT 2302, 2302, 2302, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROD_PGRP_LINK WHERE PPGL_ID = 2302);
INSERT IGNORE INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,
  PRCE_TAX_INCLUDED, LCOUNT) VALUES
  (2304, 2302, 2302, 3, 100, 2301, 1.45, '2000010100000000+0000', '9999123123595900+0000', 1, 1);

-- Shelf-edge label printing: the STANDARD stationery (SEL_MEDIA) of template "Standard label" (template
-- type 61801, labels; 61806 would be shelf talkers) printed on store 0001's label printer (printer
-- property 61902 of the template). The print command gets the printer's hardware id: here a file
-- standing in for the printer.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM, LCOUNT) VALUES
  (2391, 618, 'Label template type', 1, 1), (2392, 619, 'Printer property', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2391, 2391, 'SEL', 'Shelf-edge labels', 61801, 900, 1), (2392, 2391, 'TALKER', 'Shelf talkers', 61806, 900, 1),
  (2393, 2392, 'PRINTER', 'Label printer', 61902, 900, 1);
INSERT IGNORE INTO TEMPLATE_TYPE (TMTY_ID, VALC_ID_TYPE) VALUES (2391, 2391);
INSERT IGNORE INTO SEL_TEMPLATE (SELT_ID, TMTY_ID, SELT_NAME, SELT_DESC, ORGU_ID, SELT_FILE_REF, LCOUNT) VALUES
  (2391, 2391, 'Standard label', 'Price label 38 x 21 mm', 100, 'standard-label', 1);
INSERT IGNORE INTO SEL_MEDIA (SELM_ID, SELM_NAME, SELM_DESCRIPTION, SELT_ID, SELM_CAN_PRINT, SELM_MUST_ORDER, LCOUNT) VALUES
  (2391, 'STANDARD', 'Standard shelf-edge labels', 2391, '1', '0', 1);
INSERT IGNORE INTO DEVICE_TYPE (DVTP_ID, DVTP_NAME) VALUES (2391, 'Label printer');
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DVTP_ID, LCOUNT) VALUES
  (2391, 1, 'SELPRN01', 'Label printer', '/tmp/selprinter.txt', 'Label printer', 2391, 1);
INSERT IGNORE INTO PRINT_PROPERTY (PPRP_ID, VALC_ID_PROPERTY) VALUES (2391, 2393);
INSERT IGNORE INTO PRINT_PROP_VALUE (PRPV_ID, PPRP_ID, PRPV_VALUE, DEVC_ID, SELT_ID, LCOUNT) VALUES
  (2391, 2391, '/tmp/selprinter.txt', 2391, 2391, 1);
