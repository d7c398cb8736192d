-- STAR2 banking, cash office reports, accounts extract. Loaded after cashoffice-schema.sql and
-- payments-schema.sql (the reason columns STAR reads: RSTY_DESC, RESN_DESC, ...).

-- Sage codes of an organisational unit (AccountsExtract map): the export directory the CSV is written to.
CREATE TABLE IF NOT EXISTS SAGE_ORGU_CODES (
  ORGU_ID            DECIMAL(18,0) NOT NULL PRIMARY KEY,
  SAGE_COST_CENTRE   VARCHAR(20),
  SAGE_SITE_PREFIX   VARCHAR(30),
  SAGE_BANK_CODE     VARCHAR(20),
  SAGE_SALES_CTRL    VARCHAR(20),
  SAGE_TILL_CTRL     VARCHAR(20),
  SAGE_FLOAT_CTRL    VARCHAR(20),
  SAGE_NOMINAL_CODE  VARCHAR(20),
  SAGE_TAX_CODE      VARCHAR(10),
  SAGE_EXPORT_DIR    VARCHAR(255)
);

-- Sage tender code of a payment media; Sage nominal code of a pay-in/pay-out reason.
CREATE TABLE IF NOT EXISTS SAGE_PAYM_CODE (
  PAYM_ID            INT NOT NULL PRIMARY KEY,
  SAGE_TENDER_CODE   VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS SAGE_RESN_CODE (
  RESN_ID            INT NOT NULL PRIMARY KEY,
  SAGE_NOMINAL_CODE  VARCHAR(20)
);

INSERT IGNORE INTO SAGE_ORGU_CODES VALUES (1, 'CC0001', 'ST0001', '1200', '1100', '1230', '1231', '4000', 'T1', '/tmp');
-- Cash and cheques have a tender code; the euro cash media (3201) has none, so an extract over it asks to confirm.
INSERT IGNORE INTO SAGE_PAYM_CODE VALUES (1, 'CASH'), (3211, 'CHEQUE');
INSERT IGNORE INTO SAGE_RESN_CODE VALUES (3201, '4900'), (3202, '7500');

-- Menu for MANAGER (3300-3399).
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3300, 1, 'menu.banking', NULL, 33),
  (3301, 3300, 'menu.banking.accountsExtract', '/invokeAccountsExtract.action', 1);

-- How a payment media is banked (PaymentMediaDAO getBankingTypeMedia; validation type 540): 54001 banked by the
-- store itself (the deposit is banked at once, event "B"), 54002 head-office banking, 54003 prepared and collected
-- from the store (the deposit waits for collection, event "W"; SessionEventFactory); NULL is not banked.
ALTER TABLE PAYMENT_MEDIA ADD COLUMN IF NOT EXISTS PAYM_BANK_METH_CONST INT NULL;
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST, ORGU_ID) VALUES
    (3303, 2705, 'COLLECT', 'Collected for banking', 3, 54003, 900);
-- cash and cheques (the cash office's media 3211) are collected: a deposit holds both
UPDATE PAYMENT_MEDIA SET PAYM_BANK_METH_CONST = 54003 WHERE PAYM_ID IN (1, 3211) AND (PAYM_BANK_METH_CONST IS NULL OR PAYM_BANK_METH_CONST = 54001);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3302, 3300, 'menu.banking.prepare', '/prepareBankingSelectSafe.action?initialise=true', 2);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3303, 3300, 'menu.banking.collect', '/retrieveBankableMedias.action', 3);

-- A difference between the value banked and the safe's needs a reason (CD parameter of store 0001); banking
-- difference reasons are of type 60.
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC)
    SELECT 3301, APSS_ID, 'BANKING_DIFFERENCES_REASON_REQUIRED', 'A banking difference needs a reason (true/false)'
      FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES (3301, 3301, 1, 'true');
INSERT IGNORE INTO REASON_TYPE (RSTY_ID, RSTY_TYPE, RSTY_DESCRIPTION, RSTY_SYSTEM, RSTY_DESC, RSTY_IS_SYSTEM)
    VALUES (3301, 60, 'Banking difference', FALSE, 'Banking difference', 0);
-- the reason's code is also taken as its key (MonetaryManager.prepareForBanking), so it is numeric
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION, ORGU_ID_COMPANY, RESN_DESC, RESN_IS_SYSTEM)
    VALUES (3301, 3301, 100, '3301', 'Till float kept back', 100, 'Till float kept back', 0);

-- Head-office banking: petty cash vouchers are sent to head office (54002), not banked at the store.
INSERT IGNORE INTO PAYMENT_MEDIA (PAYM_ID, ORGU_ID, PAYM_BS_MEDIA_NUMBER, PAYM_NAME, PAYM_DISPLAY_TEXT, PAYM_AUTO_RECONCILE_CONST,
        MEDT_ID, LEGT_ID, PAYM_BANK_METH_CONST)
    VALUES (3301, 100, 33, 'Petty cash vouchers', 'PCV', 53002, 1, 1, 54002);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3304, 3300, 'menu.banking.headOffice', '/retrieveHOPaymentMedias.action', 4);

-- Banking summary (BranchStatement map): one branch statement per store and week (Sunday to Saturday, dates
-- yyyyMMdd); its status is a validation code: 61101 open, 61102 final.
CREATE TABLE IF NOT EXISTS BRNCH_STMNT (
  BRST_ID            DECIMAL(18,0) NOT NULL PRIMARY KEY,
  ORGU_ID            DECIMAL(18,0) NOT NULL,
  ORGU_CODE          VARCHAR(10) NOT NULL,
  BRST_FROM_DATE     VARCHAR(8) NOT NULL,
  BRST_TO_DATE       VARCHAR(8) NOT NULL,
  BRST_WEEK_NO       DECIMAL(2,0),
  BRST_FIN_YEAR      DECIMAL(4,0),
  BRST_BROUGHT_FWD   DECIMAL(15,2),
  BRST_CARRIED_FWD   DECIMAL(15,2),
  LEGT_ID            INT,
  VALC_ID_STATUS     DECIMAL(18,0) NOT NULL,
  BRST_AMENDED_DATE  DATETIME,
  BRST_AMENDED_BY    VARCHAR(30),
  BRST_LCOUNT        INT NOT NULL DEFAULT 1,
  UNIQUE KEY BRST_ORGU_TO (ORGU_CODE, BRST_TO_DATE)
);
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('BRNCH_STMNT_SEQ', 3300, 1);
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM) VALUES (3301, 611, 'Branch statement status', 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID) VALUES
  (3301, 3301, 'OPEN', 'Open', 61101, 100),
  (3302, 3301, 'FINAL', 'Final', 61102, 100);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3305, 3300, 'menu.banking.summary', '/bankingSummaryReport.action', 5),
  (3306, 3300, 'menu.banking.summaryFiles', '/displayBankingSummaryReport.action', 6);
-- Cash office reports
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3310, 1, 'menu.cashOfficeReports', NULL, 34),
  (3311, 3310, 'menu.cashOfficeReports.pickUps', '/pickUpsReportForm.action', 1),
  (3312, 3310, 'menu.cashOfficeReports.reconciliationDifferences', '/reconciliationDifferencesForm.action', 2),
  (3313, 3310, 'menu.cashOfficeReports.valueOfSafe', '/valueOfSafeReportForm.action', 3);

-- Audit views: the information lines of a till transaction (rewards number 43084, phone number 43085, ...), which the
-- transaction view reads; no table held them.
CREATE TABLE IF NOT EXISTS TXN_INFO_LINE (
  ORGU_CODE          VARCHAR(20) NOT NULL,
  TILL_SHORT_DESC    VARCHAR(30) NOT NULL,
  TXHD_TXN_NR        DECIMAL(18,0) NOT NULL,
  TXIL_SEQ_NR        INT NOT NULL,
  VALC_CONST         INT NOT NULL,
  TXIL_VALUE         VARCHAR(255),
  PRIMARY KEY (ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXIL_SEQ_NR)
);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3314, 3310, 'menu.cashOfficeReports.transactionAudit', '/viewTransactionCriteria.action', 4);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3315, 3310, 'menu.cashOfficeReports.float', '/floatReportForm.action', 5);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3316, 3310, 'menu.cashOfficeReports.spotCheck', '/safeSpotCheckReportForm.action', 6);

-- Special sales report (the pay-ins of a date range)
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3317, 3310, 'menu.cashOfficeReports.specialSales', '/specialSalesForm.action', 7);
-- Cash office audit (the cash office events of the dates)
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3318, 3310, 'menu.cashOfficeReports.cashOfficeAudit', '/viewCashOfficeAudit.action', 8);
-- Location trial balance (a session's events and balance)
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3319, 3310, 'menu.cashOfficeReports.trialBalance', '/retrieveTrialBalanceSessions.action', 9);
-- Session reconciliation (the ticked sessions' events by tender)
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3320, 3310, 'menu.cashOfficeReports.sessionReconciliation', '/sessionReconciliationFindDisplay.action', 10);

-- EFT summary (cash office): card tenders are payment media of a media type with MEDT_CONST 4 (as the till transactions'
-- TXN_MEDIA lines name them by PAYM_ID); PaymentMedia.getCardTypes lists them for the report's card type choice.
INSERT IGNORE INTO MEDIA_TYPE (MEDT_ID, MEDT_NAME, MEDT_TYPE_CONST, MEDT_DECLARATION_VALC_ID, MEDT_DESC, MEDT_CONST)
    VALUES (3310, 'Card', 1, 52001, 'Card', 4);
INSERT IGNORE INTO PAYMENT_MEDIA (PAYM_ID, ORGU_ID, PAYM_BS_MEDIA_NUMBER, PAYM_NAME, PAYM_DISPLAY_TEXT, PAYM_AUTO_RECONCILE_CONST,
        MEDT_ID, LEGT_ID)
    VALUES (3310, 100, 34, 'Visa', 'Visa card', 53002, 3310, 1),
           (3311, 100, 35, 'Mastercard', 'Mastercard', 53002, 3310, 1);
-- Visa's settings at its company, as maintenance-schema.sql links the media there before (the DDS sends a saved
-- medium to the org units it is linked to)
INSERT IGNORE INTO PAYM_ORGU_LINK (PAYM_ID, ORGU_ID, PMOU_CAN_BE_USED, PMOU_ALLOW_CHANGE, PMOU_MAX_CHANGE, PMOU_MAX_TENDER, LCOUNT)
    VALUES (3310, 100, '1', '1', '0', '0', 1);
-- reason types the till transactions carry (schema constants): 15 goodwill, 20 keyed card (PAN key entered)
INSERT IGNORE INTO REASON_TYPE (RSTY_ID, RSTY_TYPE, RSTY_DESCRIPTION, RSTY_SYSTEM, RSTY_DESC, RSTY_IS_SYSTEM) VALUES
  (3315, 15, 'Goodwill', FALSE, 'Goodwill', 0), (3320, 20, 'Keyed card', FALSE, 'Keyed card', 0);
INSERT IGNORE INTO REASON (RESN_ID, RSTY_ID, ORGU_ID, RESN_CODE, RESN_DESCRIPTION, ORGU_ID_COMPANY, RESN_DESC, RESN_IS_SYSTEM) VALUES
  (3315, 3315, 100, 'GW1', 'Goodwill gesture', 100, 'Goodwill gesture', 0),
  (3320, 3320, 100, 'KC1', 'Card would not swipe', 100, 'Card would not swipe', 0);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3321, 3310, 'menu.cashOfficeReports.eftSummary', '/eftSummaryForm.action', 11),
  (3322, 3310, 'menu.cashOfficeReports.returnsByUser', '/returnsByUserForm.action', 12),
  (3323, 3310, 'menu.cashOfficeReports.goodwillByUser', '/goodwillByUserForm.action', 13),
  (3324, 3310, 'menu.cashOfficeReports.panKeyEntered', '/panKeyEnteredForm.action', 14);
-- Product audit (cash office): the audited product fields (validation type 623, the schema constants VALC_PROD_AUDIT_*),
-- each naming a pair of old/new columns of PRODUCT_HISTORY, which the STAR product maintenance writes on a change.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM) VALUES (3323, 623, 'Product audit', 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST, ORGU_ID) VALUES
  (3331, 3323, 'SEL', 'Selling code description', 1, 62301, 100),
  (3332, 3323, 'PRICE', 'Selling price', 2, 62302, 100),
  (3333, 3323, 'PRGP', 'Product group', 3, 62303, 100),
  (3334, 3323, 'STATUS', 'Product status', 4, 62304, 100),
  (3335, 3323, 'RCPTDESC', 'Receipt description', 5, 62305, 100),
  (3336, 3323, 'WEIGHT', 'Weight', 6, 62306, 100),
  (3337, 3323, 'UNOMFCTR', 'Unit of measure factor', 7, 62307, 100),
  (3338, 3323, 'PRODDESC', 'Product description', 8, 62308, 100),
  (3339, 3323, 'PUOSQTY', 'Pack quantity', 9, 62309, 100);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
  (3325, 3310, 'menu.cashOfficeReports.productAudit', '/productAuditForm.action', 15);
