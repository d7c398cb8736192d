-- STAR2 shared screens: dropdowns, popup searches, entry bar, report criteria.
-- Loaded after star2-schema.sql and star2-seed.sql; can be run again.

-- Org units: a store is an ORG_UNIT with a company (COMP_ID); the others are companies.

-- Dropdowns -----------------------------------------------------------------------------------
-- Devices: their type (1301 till) and whether they may still be used; tills' personalities.
ALTER TABLE DEVICE
    ADD COLUMN IF NOT EXISTS DEVC_TYPE INT NULL,
    ADD COLUMN IF NOT EXISTS DEVC_USABLE DECIMAL(1,0) DEFAULT 1;

CREATE TABLE IF NOT EXISTS DEVICE_PERSONALITY (
    DEVP_ID INT NOT NULL PRIMARY KEY,
    DEVP_CODE VARCHAR(20) NOT NULL,
    DEVP_NAME VARCHAR(60) NULL
);

-- Locations (the STAR back office shares the table): a store's locations of a type (33001 till location).
CREATE TABLE IF NOT EXISTS LOCATION (
    LOCN_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    LOCN_REFERENCE VARCHAR(20),
    LOCN_DESC VARCHAR(60)
);
ALTER TABLE LOCATION
    ADD COLUMN IF NOT EXISTS ORGU_ID DECIMAL(18,0) NULL,
    ADD COLUMN IF NOT EXISTS LOCN_TYPE INT NULL;

-- Reason types and the reasons of a company.
CREATE TABLE IF NOT EXISTS REASON_TYPE (
    RSTY_ID INT NOT NULL PRIMARY KEY,
    RSTY_TYPE INT NOT NULL,
    RSTY_DESCRIPTION VARCHAR(60) NULL,
    RSTY_SYSTEM BOOLEAN NOT NULL DEFAULT FALSE,
    RSTY_LCOUNT INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS REASON (
    RESN_ID INT NOT NULL PRIMARY KEY,
    RSTY_ID INT NOT NULL,
    ORGU_ID DECIMAL(18) NULL,
    RESN_CODE VARCHAR(10) NOT NULL,
    RESN_DESCRIPTION VARCHAR(60) NULL,
    RESN_SYSTEM BOOLEAN NOT NULL DEFAULT FALSE,
    RESN_LCOUNT INT NOT NULL DEFAULT 0
);

-- Cash session event types (SESSION_EVENT.SEVT_EVENT_TYPE).
CREATE TABLE IF NOT EXISTS SESSION_EVENT_TYPE (
    SETY_TYPE VARCHAR(2) NOT NULL PRIMARY KEY,
    SETY_NAME VARCHAR(60) NOT NULL
);

-- Tax groups and tax rules of an org unit, valid from/to.
CREATE TABLE IF NOT EXISTS TAX (
    TAX_ID INT NOT NULL PRIMARY KEY,
    TAX_KIND CHAR(1) NOT NULL,
    ORGU_ID DECIMAL(18) NOT NULL,
    TAX_CODE VARCHAR(10) NOT NULL,
    TAX_DESCRIPTION VARCHAR(60) NULL,
    TAX_VALID_FROM DATE NULL,
    TAX_VALID_TO DATE NULL
);

-- Till transaction types (the ETL's dimension table too); TTYP_USED marks those the tills use (the POS audit's activities).
CREATE TABLE IF NOT EXISTS TRANSACTION_TYPE (
    TTYP_TRANS_TYPE INT NOT NULL PRIMARY KEY,
    TTYP_DESCRIPTION VARCHAR(60),
    TTYP_MULTIPLIER INT DEFAULT 1,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);
ALTER TABLE TRANSACTION_TYPE ADD COLUMN IF NOT EXISTS TTYP_USED BOOLEAN NOT NULL DEFAULT TRUE;

-- Seed: what a first try of each dropdown needs for store 0001 (company C01).
UPDATE DEVICE SET DEVC_TYPE = 1301 WHERE DEVC_ID = 2 AND DEVC_TYPE IS NULL;
INSERT IGNORE INTO DEVICE_PERSONALITY (DEVP_ID, DEVP_CODE, DEVP_NAME) VALUES (1, 'STD', 'Standard till'), (2, 'EXP', 'Express till');
INSERT IGNORE INTO LOCATION (LOCN_ID, LOCN_REFERENCE, LOCN_DESC) VALUES (3101, 'FRONT', 'Front of store'), (3102, 'KIOSK', 'Kiosk');
UPDATE LOCATION SET ORGU_ID = 1, LOCN_TYPE = 33001 WHERE LOCN_ID IN (3101, 3102);
INSERT IGNORE INTO REASON_TYPE (RSTY_ID, RSTY_TYPE, RSTY_DESCRIPTION, RSTY_SYSTEM) VALUES
    (1, 1, 'Refund', FALSE), (2, 2, 'Price override', FALSE), (3, 3, 'Cash office discrepancy', TRUE);
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION) VALUES
    (1, 1, 100, '10', 'Faulty goods'), (2, 1, 100, '11', 'Changed mind'), (3, 2, 100, '20', 'Damaged packaging');
INSERT IGNORE INTO SESSION_EVENT_TYPE (SETY_TYPE, SETY_NAME) VALUES
    ('O', 'Open'), ('E', 'End'), ('R', 'Reconcile'), ('P', 'Pickup'), ('F', 'Float'), ('I', 'Pay in/out'), ('U', 'Collected'),
    ('A', 'Auto reconciled'), ('B', 'Banked'), ('C', 'Cancelled declaration'), ('D', 'Declaration'), ('S', 'Sundry'),
    ('T', 'Transactions'), ('W', 'Waiting for collection'), ('X', 'Excluded float');
INSERT IGNORE INTO TAX (TAX_ID, TAX_KIND, ORGU_ID, TAX_CODE, TAX_DESCRIPTION, TAX_VALID_FROM, TAX_VALID_TO) VALUES
    (1, 'G', 100, 'STD', 'Standard rated goods', '2000-01-01', NULL), (2, 'G', 100, 'ZERO', 'Zero rated goods', '2000-01-01', NULL),
    (3, 'R', 100, 'V20', 'VAT 20%', '2000-01-01', NULL), (4, 'R', 100, 'V0', 'VAT 0%', '2000-01-01', NULL);
INSERT IGNORE INTO TRANSACTION_TYPE (TTYP_TRANS_TYPE, TTYP_DESCRIPTION) VALUES (1, 'Sale'), (2, 'Logoff'), (3, 'Sale'), (4, 'Refund'), (7, 'No sale'),
    (27, 'Calibration'), (42, 'Stock adjustment');
-- Audit actions of the POS audit (validation type 714).
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION) VALUES (714, 714, 'POS audit action');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST) VALUES
    (714001, 714, 'VOID', 'Line void', 1, 714001), (714002, 714, 'DRAWER', 'Drawer opened', 2, 714002);

-- Acquirers popup (Acquirer.getById): acquirers linked to an organisational unit (same definitions as the
-- payments schema, which loads later).
CREATE TABLE IF NOT EXISTS ACQUIRER (
  ACQU_ID DECIMAL(18,0),
  ACQU_NAME VARCHAR(100),
  ACQU_PHONE1 VARCHAR(100),
  ACQU_PHONE2 VARCHAR(100),
  ACQU_CODE_LENGTH DECIMAL(10,0),
  ACQU_NUI VARCHAR(100),
  ACQU_NUA VARCHAR(100),
  LCOUNT DECIMAL(9,0) DEFAULT 0,
  PRIMARY KEY (ACQU_ID)
);
CREATE TABLE IF NOT EXISTS ORGU_ACQUIRER_LINK (
  ORGU_ID DECIMAL(18,0),
  ACQU_ID DECIMAL(18,0),
  OUAL_MERCHANT_NO DECIMAL(18,0),
  OUAL_MAN_AUTH_TEL VARCHAR(100),
  LCOUNT DECIMAL(9,0) DEFAULT 0,
  PRIMARY KEY (ORGU_ID, ACQU_ID)
);
INSERT IGNORE INTO ACQUIRER (ACQU_ID, ACQU_NAME, ACQU_PHONE1, ACQU_CODE_LENGTH) VALUES
    (3101, 'Card acquirer A', '0100 000001', 6), (3102, 'Card acquirer B', '0100 000002', 8);
-- each seeded store (org units 1 and 2) has its acquirer link: STAR's store terminals page reads the first one
INSERT IGNORE INTO ORGU_ACQUIRER_LINK (ORGU_ID, ACQU_ID, OUAL_MERCHANT_NO) VALUES (1, 3101, 4711), (1, 3102, 4712), (2, 3101, 4721);
