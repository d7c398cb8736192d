-- STAR2 cash office: columns, tables and seed rows of the cash office screens.
-- Load after star2-schema.sql, star2-seed.sql and shared-schema.sql.

-- What each payment media may be used for in the cash office.
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_PAY_IN BOOLEAN NOT NULL DEFAULT FALSE;
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_PAY_OUT BOOLEAN NOT NULL DEFAULT FALSE;
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_EXCHANGE_IN BOOLEAN NOT NULL DEFAULT FALSE;
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_EXCHANGE_OUT BOOLEAN NOT NULL DEFAULT FALSE;
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_TENDER_TRANSFER BOOLEAN NOT NULL DEFAULT FALSE;

-- The actions a reason sets off at an org unit.
CREATE TABLE IF NOT EXISTS REASON_ACTION (
    RACT_ID INT NOT NULL PRIMARY KEY,
    RESN_ID INT NOT NULL,
    ORGU_ID DECIMAL(18) NULL,
    RACT_LCOUNT INT NOT NULL DEFAULT 0
);

-- Seed: cash may be paid in, paid out, exchanged and transferred; euro cash is exchanged in.
UPDATE PAYMENT_MEDIA SET PAYM_PAY_IN = TRUE, PAYM_PAY_OUT = TRUE, PAYM_EXCHANGE_IN = TRUE, PAYM_EXCHANGE_OUT = TRUE,
       PAYM_TENDER_TRANSFER = TRUE WHERE PAYM_ID = 1;
INSERT IGNORE INTO LEGAL_TENDER (LEGT_ID, LEGT_CODE, LEGT_NAME) VALUES (3201, 'EUR', 'Euro');
INSERT IGNORE INTO PAYMENT_MEDIA (PAYM_ID, ORGU_ID, PAYM_BS_MEDIA_NUMBER, PAYM_NAME, PAYM_DISPLAY_TEXT, PAYM_AUTO_RECONCILE_CONST,
                                  MEDT_ID, LEGT_ID, PAYM_EXCHANGE_IN)
    VALUES (3201, 100, 2, 'Euro cash', 'Euro', 53002, 1, 3201, TRUE);

-- Reasons of company C01: pay in (type 5), pay out (6), exchange (23), tender transfer (62).
INSERT IGNORE INTO REASON_TYPE (RSTY_ID, RSTY_TYPE, RSTY_DESCRIPTION, RSTY_SYSTEM) VALUES
    (3201, 5, 'Pay in', FALSE), (3202, 6, 'Pay out', FALSE), (3203, 23, 'Exchange', FALSE), (3204, 62, 'Tender transfer', FALSE);
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION) VALUES
    (3201, 3201, 100, 'PI1', 'Float top-up'), (3202, 3202, 100, 'PO1', 'Window cleaner'),
    (3203, 3203, 100, 'EX1', 'Customer exchange'), (3204, 3204, 100, 'TT1', 'Safe to safe');

-- MANAGER's cash office menu.
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3200, 1, 'menu.cashoffice', NULL, 2),
    (3201, 3200, 'menu.cashoffice.openSession', '/retrieveInactiveMR.action', 1),
    (3205, 3200, 'menu.cashoffice.payIn', '/payInForm.action', 5),
    (3206, 3200, 'menu.cashoffice.payOut', '/payOutForm.action', 6),
    (3207, 3200, 'menu.cashoffice.exchange', '/exchangeForm.action', 7),
    (3208, 3200, 'menu.cashoffice.tenderTransfer', '/tenderTransferForm.action', 8);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3209, 3200, 'menu.cashoffice.endSession', '/retrieveSessionsToEnd.action', 2);
-- reconcile sessions from the menu.
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3210, 3200, 'menu.cashoffice.reconcile', '/retrieveEndedSessions.action?initialise=true', 3),
    (3211, 3200, 'menu.cashoffice.pickup', '/retrieveSessionsForPickup.action?initialise=true', 4),
    (3212, 3200, 'menu.cashoffice.spotCheck', '/retrieveSpotCheckPaymentMedias.action?initialise=true', 9),
    (3213, 3200, 'menu.cashoffice.additionalFloat', '/viewAdditionalFloat.action?initialise=true', 10);
-- declaration by denomination and by cheque. Declaration types 52003 (by denomination) and 52005
-- (cheque by cheque); a cash media counted by denomination and an itemised cheque media for company C01;
-- sterling notes and coins. DENO_DEVICE_LINK lists the denominations a safe counts by device.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST, VALC_LCOUNT) VALUES
    (52003, 52, 'DENOM', 'By denomination', 3, 52003, 1),
    (52005, 52, 'DETAIL', 'Each item', 5, 52005, 1);
INSERT IGNORE INTO MEDIA_TYPE (MEDT_ID, MEDT_NAME, MEDT_TYPE_CONST, MEDT_DECLARATION_VALC_ID) VALUES
    (3210, 'Counted cash', 1, 52003),
    (3211, 'Itemised cheque', 2, 52005);
INSERT IGNORE INTO PAYMENT_MEDIA (PAYM_ID, ORGU_ID, PAYM_BS_MEDIA_NUMBER, PAYM_NAME, PAYM_DISPLAY_TEXT, PAYM_AUTO_RECONCILE_CONST, MEDT_ID, LEGT_ID) VALUES
    (3210, 100, 10, 'Notes and coin', 'Notes and coin', 53002, 3210, 1),
    (3211, 100, 11, 'Cheques', 'Cheque', 53002, 3211, 1);
INSERT IGNORE INTO DENOMINATION (DENO_ID, LEGT_ID, DENO_NAME, DENO_VALUE, DENO_COIN) VALUES
    (3210, 1, '20 pounds', 20.00, 0),
    (3211, 1, '10 pounds', 10.00, 0),
    (3212, 1, '5 pounds', 5.00, 0),
    (3213, 1, '1 pound', 1.00, 1),
    (3214, 1, '50 pence', 0.50, 1);
CREATE TABLE IF NOT EXISTS DENO_DEVICE_LINK (
    DENO_ID INT NOT NULL,
    MREP_ID INT NOT NULL,
    PRIMARY KEY (DENO_ID, MREP_ID)
);
-- store 0001 accepts a till declaration within 5.00 of the expected figures without authorisation.
UPDATE OUTLET SET OUTL_TILL_TOLERANCE = 5.00 WHERE OUTL_ID = 1 AND OUTL_TILL_TOLERANCE IS NULL;
-- a safe may be split into sections (safes whose MREP_ID_PARENT is the safe); a spot check counts each.
ALTER TABLE MONETARY_REPOSITORY ADD COLUMN IF NOT EXISTS MREP_ID_PARENT INT NULL;
-- store 0001 accepts a safe spot check within 5.00 of the expected figures.
UPDATE OUTLET SET OUTL_SAFE_TOL = 5.00 WHERE OUTL_ID = 1 AND OUTL_SAFE_TOL IS NULL;
