-- Optician: designations, the person/designation link, the optician's licence, the
-- designation types and the address type/sub type of an optician's address, the menu entries.
-- Runs after star-schema.sql and security-schema.sql; keys 1870-1889 are this file's.
CREATE TABLE IF NOT EXISTS DESIGNATION (
  DESI_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  DESI_CODE VARCHAR(20),
  DESI_NAME VARCHAR(40),
  DESI_DESC VARCHAR(60),
  DESI_CREATED VARCHAR(20),
  DESI_MODIFIED VARCHAR(20),
  DESI_SCHE DECIMAL(1) DEFAULT 0,
  ORGU_ID DECIMAL(18),
  VALC_ID_DESI_TYPE DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1);
CREATE TABLE IF NOT EXISTS PERSON_DESG_LINK (
  PERS_ID DECIMAL(18) NOT NULL,
  DESI_ID DECIMAL(18) NOT NULL,
  PDLK_PRIMARY DECIMAL(1) DEFAULT 1,
  LCOUNT DECIMAL(9) DEFAULT 1,
  PRIMARY KEY (PERS_ID, DESI_ID));
ALTER TABLE PERSON ADD COLUMN IF NOT EXISTS PERS_EMP_LICENCE VARCHAR(40);

INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_TYPE_CODE) VALUES
  (1870, 817, 'Designation type', 'DESIGNATION');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST) VALUES
  (1870, 1870, 'OPTINT', 'Optician internal', 1, 81702),
  (1871, 1870, 'OPTEXT', 'Optician external', 2, 81703);
-- The designations of company C01 (ORGU_ID 100, found for the stores under it through the company
-- fallback) and of stores 0001 and 0002 (ORGU_ID 1, 2).
INSERT IGNORE INTO DESIGNATION (DESI_ID, DESI_CODE, DESI_NAME, DESI_DESC, ORGU_ID, VALC_ID_DESI_TYPE) VALUES
  (1870, 'OPTINT', 'Optician internal', 'Employed optician', 100, 1870),
  (1871, 'OPTEXT', 'Optician external', 'External optician', 100, 1871),
  (1872, 'OPTINT', 'Optician internal', 'Employed optician', 1, 1870),
  (1873, 'OPTEXT', 'Optician external', 'External optician', 1, 1871),
  (1874, 'OPTINT', 'Optician internal', 'Employed optician', 2, 1870),
  (1875, 'OPTEXT', 'Optician external', 'External optician', 2, 1871);
-- OpticianHelper reads the address type of constant 1 and the sub type of constant 3.
INSERT IGNORE INTO ADDRESS_TYPE (ADDT_ID, ADDT_NAME, ADDT_CONSTANT, LCOUNT) VALUES
  (1870, 'Employee', 1, 1);
INSERT IGNORE INTO ADDRESS_SUB_TYPE (ADDS_ID, ADDS_NAME, ADDS_CONSTANT, LCOUNT) VALUES
  (1870, 'Postal', 3, 1);

INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL, MENF_STATE_FILE) VALUES
  (1870, 'main.optician', 'Opticians', '/viewOpticianFind.do', '/viewOpticianFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1870, 'menu.store.optician', 'menu.store.optician', 1870, 'Opticians'),
  (1871, 'menu.central.optician', 'menu.central.optician', 1870, 'Opticians');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 1870, 80), (2000, 1871, 80);
