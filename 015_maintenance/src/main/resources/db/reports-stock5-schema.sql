-- Reports menu entries (STAR reports, stock group): fuel inventory and product delivery, under the "Reports" nodes 2900 / 2950 of
-- reports-schema.sql. Keys 3480-3484 (function, store menu node) / 3490-3494 (central menu node).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3480, 'main.report.fuelInventory', 'Fuel inventory report', '/toModule.do?prefix=/reports&page=/viewFuelInventoryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3480, 'main.report.fuelInventory', 'main.report.fuelInventory', 3480, 'Fuel inventory report'),
  (3490, 'main.report.fuelInventory', 'main.report.fuelInventory', 3480, 'Fuel inventory report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3480, 80), (2950, 3490, 80);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3481, 'main.report.productDelivery', 'Product delivery report', '/toModule.do?prefix=/reports&page=/viewProductDeliveryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (3481, 'main.report.productDelivery', 'main.report.productDelivery', 3481, 'Product delivery report'),
  (3491, 'main.report.productDelivery', 'main.report.productDelivery', 3481, 'Product delivery report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 3481, 81), (2950, 3491, 81);
