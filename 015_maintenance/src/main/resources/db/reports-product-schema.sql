-- Reports menu entries of the product group's promotion reports (ProductPromotionCtrl: products on promotion,
-- promotion summary, promotion rules, promotion detail), under the "Reports" nodes 2900 / 2950 of reports-schema.sql.
-- Keys 2921-2925 / 2971-2975.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2921, 'main.report.productPromotion', 'Promotion reports', '/toModule.do?prefix=/reports&page=/viewProductPromotionReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2921, 'main.report.productPromotion', 'main.report.productPromotion', 2921, 'Promotion reports'),
  (2971, 'main.report.productPromotion', 'main.report.productPromotion', 2921, 'Promotion reports');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2921, 21), (2950, 2971, 21);
-- price report (ProductPriceCtrl)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2922, 'main.report.productPrice', 'Price report', '/toModule.do?prefix=/reports&page=/viewProductPriceReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2922, 'main.report.productPrice', 'main.report.productPrice', 2922, 'Price report'),
  (2972, 'main.report.productPrice', 'main.report.productPrice', 2922, 'Price report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 2922, 22), (2950, 2972, 22);
