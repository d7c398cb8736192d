-- Pricing (M6): tax groups, price bands, local prices, price updates, future prices, fuel prices,
-- shelf-edge labels. Tables and columns the area's DAOs read and write that the files before this
-- one in db/setup.sh's list do not hold; seed rows a first try needs; menu rows (keys 2300-2399).

-- Menu: a Pricing block on the central menu (2000) and the store menu (1000).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2301, 'menu.pricing.taxGroup', 'Tax groups', '/viewTaxGroupFind.do'),
  (2302, 'menu.pricing.priceBand', 'Price bands', '/viewPriceBandFind.do'),
  (2303, 'menu.pricing.localPrice', 'Set local prices', '/cleanUpLocalPrice.do'),
  (2304, 'menu.pricing.localPriceUnset', 'Unset local prices', '/cleanUpLocalPriceUnset.do'),
  (2305, 'menu.pricing.localPriceList', 'Local prices', '/viewLocalPriceFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (2300, 'menu.central.pricing', 'menu.pricing', NULL, NULL, 'Pricing'),
  (2301, 'menu.central.pricing.taxGroup', 'menu.pricing.taxGroup', 2301, NULL, 'Tax groups'),
  (2302, 'menu.central.pricing.priceBand', 'menu.pricing.priceBand', 2302, NULL, 'Price bands'),
  (2303, 'menu.central.pricing.localPrice', 'menu.pricing.localPrice', 2303, NULL, 'Set local prices'),
  (2304, 'menu.central.pricing.localPriceUnset', 'menu.pricing.localPriceUnset', 2304, NULL, 'Unset local prices'),
  (2305, 'menu.central.pricing.localPriceList', 'menu.pricing.localPriceList', 2305, NULL, 'Local prices'),
  (2350, 'menu.store.pricing', 'menu.pricing', NULL, NULL, 'Pricing'),
  (2351, 'menu.store.pricing.taxGroup', 'menu.pricing.taxGroup', 2301, NULL, 'Tax groups'),
  (2352, 'menu.store.pricing.priceBand', 'menu.pricing.priceBand', 2302, NULL, 'Price bands'),
  (2353, 'menu.store.pricing.localPrice', 'menu.pricing.localPrice', 2303, NULL, 'Set local prices'),
  (2354, 'menu.store.pricing.localPriceUnset', 'menu.pricing.localPriceUnset', 2304, NULL, 'Unset local prices'),
  (2355, 'menu.store.pricing.localPriceList', 'menu.pricing.localPriceList', 2305, NULL, 'Local prices');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2000, 2300, 60), (2300, 2301, 1), (2300, 2302, 2), (2300, 2303, 3), (2300, 2304, 4), (2300, 2305, 5),
  (1000, 2350, 60), (2350, 2351, 1), (2350, 2352, 2), (2350, 2353, 3), (2350, 2354, 4), (2350, 2355, 5);

-- Company data of company C01: STAR finds a store's company by walking up to the first org unit
-- with ORG_UNIT.COMP_ID and reads COMPANY by that key. Stores 0001 and 0002 carry COMP_ID 100
-- (STAR2's pointer to C01), so STAR reads COMPANY 100; tax groups and company prices need it.
INSERT IGNORE INTO COMPANY (COMP_ID, COMP_IS_TRADING, COMP_OPEN_DATE, COMP_CHQ_PAYEE, COMP_TRADE_CUTOFF, LCOUNT)
  VALUES (100, 1, '2000010100000000+0000', 'Company 01', '230000', 1);

-- Keys of the rows the area's DAOs add (SequenceDAO reads SEQUENCES by name).
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('TAX_GROUP_SEQ', 23000, 1), ('PRICE_BAND_SEQ', 23000, 1);
