-- Order groups of suggested ordering (STAR web app): the menu entry "Order groups" in the "Suppliers and ordering"
-- block of both MANAGER menus. Keys 2557001-2557009. Loaded after suppliers-schema.sql (the block nodes 2520 / 2540).
-- Re-runnable.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2557001, 'menu.orderGroup.title', 'Order groups', '/cleanUpOrderGroup.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2557002, 'menu.store.supplier.orderGroup', 'menu.orderGroup.title', 2557001, 'Order groups'),
  (2557003, 'menu.central.supplier.orderGroup', 'menu.orderGroup.title', 2557001, 'Order groups');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 2557002, 7), (2540, 2557003, 7);

-- a new order group's save: the key of its parameters row (SBO_PSTR_PARAM) and the product group level type of
-- constant 5 its level 1 (PROD_GROUP_TYPE "OrderGroupLevel1") is given
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('SBO_PSTR_PARAM_SEQ', 22000, 1);
INSERT IGNORE INTO PRGP_TYPE (PRGT_ID, PRGT_CODE, PRGT_NAME, PRGT_TYPE_CONST, LCOUNT) VALUES
  (2557004, 'ORDGRP', 'Order group level', 5, 1);
