-- Returns (015 application/returns): a return to a supplier is a DISPATCH_NOTE numbered RTN-nnnnnn (sequence
-- DISPATCH_NOTE_NUM of DispatchNoteManager) with its DISPATCH_NOTE_LINE rows. Keys 2570001-2570003. Loaded after
-- suppliers-schema.sql (the "Suppliers and ordering" nodes 2520 / 2540) and goodsreturns-schema.sql.

-- the returns list (DispatchNoteReadOnlyDbDAO's given SQL) reads the created date and a line's value under these names
ALTER TABLE DISPATCH_NOTE ADD COLUMN IF NOT EXISTS DISN_DATE_CREATED VARCHAR(30) AS (DISN_CREATED) VIRTUAL;
ALTER TABLE DISPATCH_NOTE_LINE ADD COLUMN IF NOT EXISTS DINL_VAL_DISP DECIMAL(15,4) AS (DNLN_VALUE_DISPATCHED) VIRTUAL;

-- the return numbers
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('DISPATCH_NOTE_NUM_SEQ', 0, 1);

-- menu: Returns in the "Suppliers and ordering" block of both MANAGER menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2570001, 'menu.returns.title', 'Returns', '/viewReturnsFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2570002, 'menu.store.supplier.returns', 'menu.returns.title', 2570001, 'Returns'),
  (2570003, 'menu.central.supplier.returns', 'menu.returns.title', 2570001, 'Returns');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2520, 2570002, 10), (2540, 2570003, 10);
