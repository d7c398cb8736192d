-- STAR2 maintenance (S13, issue 38): stores and store groups, users, airports and flights, payment media,
-- reason codes and zones, branch margin. Columns and seed the maintenance screens need, and MANAGER's menu
-- (MENU_ID 3800-3899). Load after star2-schema.sql, etl-dims-schema.sql and shared-reports-schema.sql.

-- Airports: region (a country, GEOG_REGION) and price code of an airport; a store's airport.
ALTER TABLE AIRPORT ADD COLUMN IF NOT EXISTS GEOR_ID DECIMAL(18) NULL;
ALTER TABLE AIRPORT ADD COLUMN IF NOT EXISTS PRCC_ID DECIMAL(18) NULL;
ALTER TABLE ORG_UNIT ADD COLUMN IF NOT EXISTS AIRP_ID DECIMAL(18) NULL;
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('AIRPORT_SEQ', 3850, 1), ('FLIGHT_SEQ', 3850, 1);
UPDATE SEQUENCES SET SEQ_VALUE = 3850 WHERE SEQ_NAME IN ('AIRPORT_SEQ', 'FLIGHT_SEQ') AND SEQ_VALUE < 3850;
INSERT IGNORE INTO GEOG_REGION (GEOR_ID, GEOR_CODE, GEOR_NAME, GRT_ID) VALUES
    (3800, 'S13-US', 'United States', 2), (3801, 'S13-FR', 'France', 2);
INSERT IGNORE INTO AIRPORT (AIRP_ID, AIRP_CODE, AIRP_NAME, GEOR_ID, PRCC_ID, AIRP_LCOUNT) VALUES
    (3802, 'CDG', 'Paris Charles de Gaulle', 3801, 3, 1);
-- The airports of star2-seed.sql get their country (the service reads every airport's region).
UPDATE AIRPORT SET GEOR_ID = 3100 WHERE GEOR_ID IS NULL AND AIRP_CODE = 'LHR';
UPDATE AIRPORT SET GEOR_ID = 3800 WHERE GEOR_ID IS NULL AND AIRP_CODE = 'JFK';

ALTER TABLE MEDIA_TYPE ADD COLUMN IF NOT EXISTS MEDT_ALLOW_PAY_IN BOOLEAN NOT NULL DEFAULT FALSE;
ALTER TABLE MEDIA_TYPE ADD COLUMN IF NOT EXISTS MEDT_ALLOW_PAY_OUT BOOLEAN NOT NULL DEFAULT FALSE;
-- A second media type, Cheque (declared by value), beside the seed's Cash.
INSERT IGNORE INTO MEDIA_TYPE (MEDT_ID, MEDT_NAME, MEDT_TYPE_CONST, MEDT_DECLARATION_VALC_ID, MEDT_DESC, MEDT_CONST,
                               MEDT_OPEN_DRAWER, MEDT_ALLOW_EXCH_IN, MEDT_ALLOW_EXCHOUT, MEDT_REFUNDABLE, MEDT_SHOW_EX_RATE,
                               VALC_ID_DECL_TYPE)
    VALUES (27002, 'Cheque', 2, 52001, 'Cheques', 2, 1, 0, 0, 0, 0, 2711);

-- Payment media settings of a company (its media's defaults) or of a store (its own, saved from the store):
-- the STAR table PAYM_ORGU_LINK (payments-schema.sql), with the settings it lacked.
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_CHANGE_PRIORITY VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_REFUND_PRIORITY VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_ACCOUNT_PAYMENT VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_CAPTURE_ADDRESS VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_REVERSABLE VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_STAFF_WASTE VARCHAR(100) NULL;
ALTER TABLE PAYM_ORGU_LINK ADD COLUMN IF NOT EXISTS PMOU_SHOW_RECON_DIFF VARCHAR(100) NULL;
INSERT IGNORE INTO PAYM_ORGU_LINK (PAYM_ID, ORGU_ID, PMOU_CAN_BE_USED, PMOU_ALLOW_CHANGE, PMOU_MAX_CHANGE, PMOU_MAX_TENDER, LCOUNT)
    SELECT PAYM_ID, ORGU_ID, '1', '1', '0', '0', 1 FROM PAYMENT_MEDIA WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE COMP_ID IS NULL);

-- Reason codes: a reason's parent; a reason's status at a zone (an org unit of type 10); zone Z38.
ALTER TABLE REASON ADD COLUMN IF NOT EXISTS RESN_PARENT_ID INT NULL;
CREATE TABLE IF NOT EXISTS RESN_ORGU_LINK (
    RESN_ID        INT          NOT NULL,
    ORGU_ID        DECIMAL(18)  NOT NULL,
    RNOU_IS_ACTIVE BOOLEAN      NOT NULL DEFAULT TRUE,
    LCOUNT         DECIMAL(9)   DEFAULT 1,
    PRIMARY KEY (RESN_ID, ORGU_ID)
);
INSERT IGNORE INTO ORG_UNIT (ORGU_ID, ORGU_CODE, ORGU_NAME, ORGT_TYPE_ID) VALUES (3810, 'Z38', 'South zone', 10);

-- Users: the next person number (subsystem CD) at store 0001 and company C01; the top-level menu "Maintenance"
-- (a maintained user's initial menu when "initial menu" is set).
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT)
    SELECT 3801, APSS_ID, 'NEXT_PERSON_NUMBER', 'Next person number', 0 FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES
    (3801, 3801, 1, '3800', 0), (3802, 3801, 100, '3800', 0);
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3890, NULL, 'Maintenance', NULL, 1),
    (3891, 3890, 'menu.system.storeSelection', '/storeSelectionList.action', 1),
    (3892, 3890, 'menu.system.logoff', '/logoff.action', 2);
-- A second role beside the seed's MANAGER, to give a maintained user.
INSERT IGNORE INTO ROLE (ROLE_ID, ROLE_CODE, ROLE_NAME, ROLE_AUD_LEVEL, ROLE_POS_ACC_LEVEL, ROLE_DISC_PERCENT, ROLE_REFUND_LIMIT,
                         ROLE_BON_PTS_LIMIT, ROLE_CREATED, ROLE_AMENDED)
    VALUES (3801, 'CLERK', 'Store clerk', 0, 0, 0, 0, 0, DATE_FORMAT(NOW(), '%Y%m%d%H%i%s00+0000'), DATE_FORMAT(NOW(), '%Y%m%d%H%i%s00+0000'));

-- Store 0002 gets an outlet (its store settings; the cash office settings copied from store 0001's outlet).
INSERT IGNORE INTO OUTLET (OUTL_ID, OUTL_STATUS_CONST, OUTL_DEFAULT_FLOAT, OUTL_TILL_TOLERANCE, OUTL_OPERATOR_ACCOUNTABLE,
                           OUTL_DO_AUTO_RECONCILE, OUTL_FLOAT_ENTRY_CONST, OUTL_SESSION_CREATION_CONST, OUTL_CASH_CYCLE_CONST,
                           OUTL_FLOAT_LIMIT, OUTL_DRAWER_LIMIT, OUTL_DEFAULT_PICKUP, OUTL_PICKUP_EVENT_TYPE_CONST,
                           OUTL_PICKUP_TYPE_CONST, OUTL_LCOUNT)
    SELECT 3802, OUTL_STATUS_CONST, OUTL_DEFAULT_FLOAT, OUTL_TILL_TOLERANCE, OUTL_OPERATOR_ACCOUNTABLE, OUTL_DO_AUTO_RECONCILE,
           OUTL_FLOAT_ENTRY_CONST, OUTL_SESSION_CREATION_CONST, OUTL_CASH_CYCLE_CONST, OUTL_FLOAT_LIMIT, OUTL_DRAWER_LIMIT,
           OUTL_DEFAULT_PICKUP, OUTL_PICKUP_EVENT_TYPE_CONST, OUTL_PICKUP_TYPE_CONST, 0 FROM OUTLET WHERE OUTL_ID = 1;
UPDATE ORG_UNIT SET OUTL_ID = 3802 WHERE ORGU_CODE = '0002' AND OUTL_ID IS NULL;

-- MANAGER's "Maintenance" menu.
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3800, 1, 'menu.maintenance', NULL, 38),
    (3801, 3800, 'menu.maintenance.airports', '/findAirport.action', 1),
    (3802, 3800, 'menu.maintenance.flights', '/findFlight.action', 2),
    (3803, 3800, 'menu.maintenance.paymentMedia', '/findPaymentMedia.action', 3),
    (3804, 3800, 'menu.maintenance.stores', '/findStore.action?initialise=true', 4),
    (3805, 3800, 'menu.maintenance.reasons', '/findReasonType.action', 5),
    (3806, 3800, 'menu.maintenance.users', '/findUser.action', 6),
    (3807, 3800, 'menu.maintenance.storeGroup', '/getStoreGroup.action?initialise=true', 7),
    (3808, 3800, 'menu.maintenance.storeGroupTree', '/storeGroupTree.action', 8),
    (3809, 3800, 'menu.maintenance.paymentMediaTypes', '/findPaymentMediaType.action', 9);
