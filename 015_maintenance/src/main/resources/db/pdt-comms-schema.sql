-- Hand-held communications: the PDT file screen (files the hand-helds sent with Comms,
-- pdtFile.filePath of jack-config.xml) in the Stock menus of MANAGER (store 1000 / central 2000).
-- Runs after star-schema.sql and stock-schema.sql; keys 5100-5119 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (5100, 'main.pdtFiles', 'PDT files', '/viewPdt.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (5101, 'menu.store.stock.pdtFiles', 'menu.store.stock.pdtFiles', 5100, 'PDT files'),
  (5102, 'menu.central.stock.pdtFiles', 'menu.central.stock.pdtFiles', 5100, 'PDT files');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2600, 5101, 10), (2610, 5102, 10);
