-- Logon's rest (change password): a user flagged to change the password at the next logon,
-- NEWUSER / newuser, with the MANAGER role and menu and one store (0001). Runs after star-schema.sql.
INSERT IGNORE INTO PERSON (PERS_ID, PERS_CODE, PERS_KNOWN_AS, PERS_SURNAME, PERS_FORENAME, PERS_CREATED, PERS_LCOUNT)
  SELECT 1801, 'NEWUSER', 'New user', 'User', 'New', PERS_CREATED, 1 FROM PERSON WHERE PERS_ID = 1;
INSERT IGNORE INTO APPLICATION_USER (AUSR_ID, PERS_ID, AUSR_LOGIN_NAME, AUSR_PASSWORD, AUSR_FORCE_PWD_CHANGE,
    AUSR_SUSPEND, AUSR_AUTO_LOGON, AUSR_FAILED_LOGONS, LNGT_ID, AUSR_COUNTRY_CODE, MENU_ID, AUSR_LCOUNT,
    GEOR_ID_LOCALE, MENU_ID_STAR, MENU_ID_INITIAL, AUSR_FORCE_CHANGE, LCOUNT, ORGU_ID_HOME, AUSR_CREATED)
  SELECT 1801, 1801, 'NEWUSER', 'newuser', 1, AUSR_SUSPEND, AUSR_AUTO_LOGON, 0, LNGT_ID, AUSR_COUNTRY_CODE,
    MENU_ID, 1, GEOR_ID_LOCALE, MENU_ID_STAR, MENU_ID_INITIAL, 1, 1, ORGU_ID_HOME, AUSR_CREATED
  FROM APPLICATION_USER WHERE AUSR_ID = 1;
INSERT IGNORE INTO APP_USER_ORGU_LINK (AUSR_ID, ORGU_ID, AUOL_ALLOW_CREATE, AUOL_ALLOW_READ, AUOL_ALLOW_UPDATE,
    AUOL_ALLOW_DELETE, AUOL_ALLOW_BLOCK, AUOL_ALLOW_CASCADE, AUOL_PREF_ORGU, AUOL_CREATE, AUOL_DELETE, AUOL_READ,
    AUOL_UPDATE, AUOL_CASCADE, AUOL_BLOCK, LCOUNT)
  VALUES (1801, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0, 0, 1);
INSERT IGNORE INTO APP_USER_ROLE_LINK (AUSR_ID, ROLE_ID, AURL_IS_TRAINING, LCOUNT) VALUES (1801, 1, 0, 1);

-- Menu and program maintenance: sequences for the nodes and functions they add, their entries
-- under Admin (admin-schema.sql) in the store (1000) and central (2000) menus; keys 1880-1889.
-- MenuNodeDbDAO writes no MENU_NAME.
ALTER TABLE MENU_NODE MODIFY MENU_NAME VARCHAR(60) NULL;
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('MENU_NODE_SEQ', 50000, 1), ('MENU_FUNCTION_SEQ', 50000, 1);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL, MENF_STATE_FILE) VALUES
  (1880, 'main.menuMaint', 'Menu maintenance', '/viewMenuMaintFind.do', '/viewMenuMaintFind.do'),
  (1881, 'main.program', 'Programs', '/viewProgramFind.do', '/viewProgramFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1880, 'menu.store.admin.menuMaint', 'menu.store.admin.menuMaint', 1880, 'Menu maintenance'),
  (1881, 'menu.store.admin.program', 'menu.store.admin.program', 1881, 'Programs'),
  (1882, 'menu.central.admin.menuMaint', 'menu.central.admin.menuMaint', 1880, 'Menu maintenance'),
  (1883, 'menu.central.admin.program', 'menu.central.admin.program', 1881, 'Programs');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1850, 1880, 2), (1850, 1881, 3), (1860, 1882, 2), (1860, 1883, 3);
