-- STAR2 cash office (S4 reconcile, S5): columns, tables and seed rows of the cash office screens.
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
