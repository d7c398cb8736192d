-- Fuel deliveries (goods received of fuel, struts-config-fueldelivery.xml) and the fuel delivery report
-- ("fuelDelivery", struts-config-reports-stock11.xml). Keys 5400-5409. Loads after pdt-goodsin-schema.sql,
-- suppliers-schema.sql and devices-schema.sql (tank TANK1, location 3141, holding the fuel grade ULP of 230002).
-- A fuel delivery note is of type 9999991 (AdviceNoteHelper, GoodsReceivedFindCtrl): wider than DECIMAL(4,0).
ALTER TABLE DELIVERY_NOTE MODIFY COLUMN DELN_TYPE DECIMAL(9,0) DEFAULT 0;
-- a fuel note line's tank (DeliveryNoteLine locationFrom / locationTo, set from the line's tank location)
ALTER TABLE DELIVERY_NOTE_LINE ADD COLUMN IF NOT EXISTS LOCN_ID_FROM DECIMAL(18,0);
ALTER TABLE DELIVERY_NOTE_LINE ADD COLUMN IF NOT EXISTS LOCN_ID_TO DECIMAL(18,0);
-- a fuel supplier of store 0001 supplying unleaded petrol (2302, in the fuel structure 22) by the litre
INSERT IGNORE INTO SUPPLIER (SUPP_ID, SUPP_CODE, SUPP_NAME, LCOUNT, ORGU_ID_LOC_CREATE)
VALUES (5400, 'FUEL54', 'Forecourt Fuels Ltd', 1, 1);
INSERT IGNORE INTO SUPP_ORGU_LINK (SOL_ID, SUPP_ID, ORGU_ID, VALC_ID_SOL_STATUS, VALC_ID_SUPPLY, SOL_LEAD_TIME,
       SOL_DEF_ORD_LEGT, SOL_DEF_INV_LEGT, LCOUNT)
VALUES (5400, 5400, 1, 62001, 60101, 1, 1, 1, 1);
INSERT IGNORE INTO SOL_PROD_LINK (SOPL_ID, SOL_ID, PROD_ID, SOPL_PROD_CODE, SOPL_CONTENTS, UNOM_ID_CONTENTS,
       UNOM_ID_PURCHASE, SOPL_PREFER_BUY, SOPL_CURRENT_SELL, VALC_ID_STATUS, LCOUNT)
VALUES (5400, 5400, 2302, 'FF-ULP', 1, 2252, 2252, 1, 1, 4883, 1);
INSERT IGNORE INTO SOL_PROD_PRICE (SOPP_ID, SOPL_ID, SOPP_PRICE, SOPP_TAX_INCLUDED, SOPP_EFF_FROM_DATE, SOPP_EFF_TO_DATE, LCOUNT)
VALUES (5400, 5400, 1.1000, 0, '2000010100000000+0000', '9999123123595900+0000', 1);
-- the unleaded's tax rate (standard), which a fuel note line's unit costs and margin are worked out with
INSERT INTO PROU_TXGP_LINK (PROU_ID, TXGP_ID)
  SELECT 2302, 2220 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROU_TXGP_LINK WHERE PROU_ID = 2302);
-- and its size (a litre by volume), which a fuel note line shows as its pack size
DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = 5407;
INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_VOLUME, UNOM_ID_VOLUME, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT)
VALUES (5407, 2302, 1, 2252, 1, 2252, 1);
-- menu: Fuel deliveries under "Suppliers and ordering" (store and central menus), the fuel delivery report under
-- the "Reports" nodes 2900 / 2950 of reports-schema.sql
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (5401, 'menu.fuelDelivery.title', 'Fuel deliveries', '/viewFuelDeliveryFind.do'),
  (5404, 'main.report.fuelDelivery', 'Fuel delivery report', '/toModule.do?prefix=/reports&page=/viewFuelDeliveryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (5402, 'menu.store.supplier.fuelDelivery', 'menu.fuelDelivery.title', 5401, 'Fuel deliveries'),
  (5403, 'menu.central.supplier.fuelDelivery', 'menu.fuelDelivery.title', 5401, 'Fuel deliveries'),
  (5405, 'main.report.fuelDelivery', 'main.report.fuelDelivery', 5404, 'Fuel delivery report'),
  (5406, 'main.report.fuelDelivery', 'main.report.fuelDelivery', 5404, 'Fuel delivery report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 5402, 9), (2540, 5403, 9), (2900, 5405, 82), (2950, 5406, 82);
