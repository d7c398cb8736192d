-- Store messaging: messages, their texts, targets, parameters, org units, recipients and
-- product suppliers; message types and statuses; the subsystem parameters the message screens read;
-- MANAGER's "Store messaging" menu (3700-3799). Loaded after star2-schema.sql, star2-seed.sql and shared-schema.sql.

CREATE TABLE IF NOT EXISTS MESSAGE (
    MESG_ID            DECIMAL(18,0) NOT NULL PRIMARY KEY,
    ORGU_ID            DECIMAL(18,0),
    MESG_NUMBER        VARCHAR(20),
    MESG_TITLE         VARCHAR(100),
    VALC_ID_TYPE       DECIMAL(18,0),
    VALC_ID_STATUS     DECIMAL(18,0),
    MESG_DATE_RAISED   DATETIME,
    MESG_DATE_CREATED  DATETIME,
    MESG_DATE_AMENDED  DATETIME,
    MESG_DATE_APPROVED DATETIME,
    AUSR_ID_CREATED    DECIMAL(18,0),
    AUSR_ID_AMENDED    DECIMAL(18,0),
    AUSR_ID_APPROVED   DECIMAL(18,0),
    MESG_RAISED_BY     VARCHAR(60),
    MESG_APPROVED_BY   VARCHAR(60),
    MESG_DATE_FROM     DATETIME,
    MESG_DATE_TO       DATETIME,
    PRGP_ID            DECIMAL(18,0),
    MESG_CONTACT       VARCHAR(60),
    MESG_CONTACT_TELE  VARCHAR(30),
    RESN_ID_MAIN       DECIMAL(18,0),
    RESN_ID_MAJOR      DECIMAL(18,0),
    RESN_ID_MINOR      DECIMAL(18,0),
    MESG_PICKING_LOCK  DECIMAL(1,0),
    MESG_BIN_STOCK     DECIMAL(1,0),
    LCOUNT             DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESG_DESTINATION (
    MSGD_ID      DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MSGD_TYPE    INT NOT NULL,
    MSGD_NAME    VARCHAR(60),
    MSGD_CAN_ACK DECIMAL(1,0),
    LCOUNT       DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESSAGE_TEXT (
    MSTX_ID           DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MESG_ID           DECIMAL(18,0) NOT NULL,
    MSGD_ID           DECIMAL(18,0),
    MSTX_ACK_REQUIRED DECIMAL(1,0),
    MSTX_TEXT_TYPE    INT,
    MSTX_TEXT         VARCHAR(2000),
    MSTX_BAR_CODE     VARCHAR(40),
    LCOUNT            DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESSAGE_TARGET (
    MSGT_ID            DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MESG_ID            DECIMAL(18,0) NOT NULL,
    MSGT_KEY_TYPE      INT NOT NULL,
    MSGT_KEY           DECIMAL(18,0) NOT NULL,
    MSGT_TRIGGER_TYPE  INT,
    MSGT_TRIGGER_VALUE DECIMAL(18,2),
    MSGT_BENEFIT_TYPE  INT,
    MSGT_DISPLAY_UNTIL DATETIME,
    MSGT_BEST_BEFORE   DATETIME,
    MSGT_COLOUR        VARCHAR(40),
    MSGT_PRI_SIZE      VARCHAR(40),
    MSGT_SEC_SIZE      VARCHAR(40),
    LCOUNT             DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESSAGE_PARAMETER (
    MSPA_ID    DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MESG_ID    DECIMAL(18,0) NOT NULL,
    MSPA_NAME  VARCHAR(60) NOT NULL,
    MSPA_VALUE VARCHAR(400),
    LCOUNT     DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESG_ORGU_LINK (
    MESG_ID            DECIMAL(18,0) NOT NULL,
    ORGU_ID            DECIMAL(18,0) NOT NULL,
    MSOL_DATE_ACTIONED DATETIME,
    AUSR_ID_ACTIONED   DECIMAL(18,0),
    LCOUNT             DECIMAL(9,0) DEFAULT 1,
    PRIMARY KEY (MESG_ID, ORGU_ID)
);

CREATE TABLE IF NOT EXISTS MESG_RECIPIENT (
    MSGR_ID         DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MESG_ID         DECIMAL(18,0) NOT NULL,
    MSGD_ID         DECIMAL(18,0),
    MSGR_TELE_EMAIL VARCHAR(200),
    MSGR_DATE_ACK   DATETIME,
    LCOUNT          DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS MESG_PROD_SUPPLIER (
    MSPS_ID       DECIMAL(18,0) NOT NULL PRIMARY KEY,
    MSGT_ID       DECIMAL(18,0) NOT NULL,
    SUPP_ID       DECIMAL(18,0) NOT NULL,
    MSPS_RECHARGE DECIMAL(1,0),
    LCOUNT        DECIMAL(9,0) DEFAULT 1
);

-- A product's type and status (validation codes), read with the products a message targets.
ALTER TABLE PRODUCT ADD COLUMN IF NOT EXISTS VALC_ID_PROD_TYPE DECIMAL(18,0);
ALTER TABLE PRODUCT ADD COLUMN IF NOT EXISTS VALC_ID_STATUS DECIMAL(18,0);

INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
    ('MESSAGE_SEQ', 1000, 1), ('MESSAGE_TEXT_SEQ', 1000, 1), ('MESSAGE_TARGET_SEQ', 1000, 1),
    ('MESSAGE_PARAMETER_SEQ', 1000, 1), ('MESG_RECIPIENT_SEQ', 1000, 1), ('MESG_PROD_SUPPLIER_SEQ', 1000, 1);

-- Where a message text is shown (MessageText.destination, found by its type).
INSERT IGNORE INTO MESG_DESTINATION (MSGD_ID, MSGD_TYPE, MSGD_NAME, MSGD_CAN_ACK) VALUES
    (3701, 1, 'Till operator', 1), (3702, 2, 'Customer display', 0), (3703, 3, 'Customer receipt', 0),
    (3706, 6, 'Store', 1);

-- Message types (validation type 829) and statuses (830), by the constants the code tests.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION) VALUES
    (829, 829, 'Message type'), (830, 830, 'Message status'), (3790, 36, 'Product type');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST) VALUES
    (82901, 829, 'REDALERT', 'Red alert', 1, 82901),
    (82902, 829, 'BULKRTM', 'Bulk return to manufacturer', 2, 82902),
    (82903, 829, 'RESTRICT', 'Product restriction', 3, 82903),
    (82904, 829, 'SALE', 'Till sale message', 4, 82904),
    (82905, 829, 'REFUND', 'Till refund message', 5, 82905),
    (82906, 829, 'PAYMENT', 'Payment message', 6, 82906),
    (82907, 829, 'TENDER', 'Tender message', 7, 82907),
    (82908, 829, 'CROSSSELL', 'Promotion cross selling', 8, 82908),
    (82909, 829, 'UPSELL', 'Promotion up selling', 9, 82909),
    (83001, 830, 'SAVED', 'Saved', 1, 83001),
    (83002, 830, 'LIVE', 'Live', 2, 83002),
    (3791, 3790, 'STOCK', 'Stock item', 1, 1),
    (3792, 3790, 'COUPON', 'Coupon', 2, 38);

-- Subsystem parameters of company C01: the next message number (CD) and whether the associated
-- products screen links to their suppliers (POS).
INSERT IGNORE INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC, LCOUNT) VALUES
    (3701, 'CD', 'Central data', 0), (3702, 'POS', 'Point of sale', 0);
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT)
    SELECT 3701, APSS_ID, 'NEXT_MESSAGE_NUMBER', 'Number of the next store message', 0 FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD';
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT)
    SELECT 3702, APSS_ID, 'checkSupplierForMessages', 'Associated products link to their suppliers', 0 FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'POS';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES
    (3701, 3701, 100, '1000', 0), (3702, 3702, 100, 'false', 0);

-- A stock product of company C01 that a message can name.
INSERT IGNORE INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING, VALC_ID_PROD_TYPE)
    VALUES (3701, 'MSG3701', 'Tomato soup 400g', 'Tomato soup, 400g tin', 'TOMATO SOUP', 100, 3791);

-- Its product group, TINVEG (tinned vegetables, level 5 of the merchandising structure; the same table as the data
-- distribution schema's, made here when that isn't loaded yet).
CREATE TABLE IF NOT EXISTS PROD_PGRP_LINK (
  PPGL_ID DECIMAL(18,0),
  PROD_ID DECIMAL(18,0),
  PRGP_ID DECIMAL(18,0),
  LCOUNT DECIMAL(6) DEFAULT 1
);
INSERT INTO PROD_PGRP_LINK (PPGL_ID, PROD_ID, PRGP_ID) SELECT 3701, 3701, 3513 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PROD_PGRP_LINK WHERE PPGL_ID = 3701);

-- MANAGER may also log on at head office (company C01), where messages are written and set live.
INSERT IGNORE INTO APP_USER_ORGU_LINK (AUSR_ID, ORGU_ID, AUOL_ALLOW_CREATE, AUOL_ALLOW_READ, AUOL_ALLOW_UPDATE,
                                       AUOL_ALLOW_DELETE, AUOL_ALLOW_BLOCK, AUOL_ALLOW_CASCADE, AUOL_PREF_ORGU)
    VALUES (1, 100, 1, 1, 1, 1, 0, 0, 0);

-- MANAGER's menu: Store messaging.
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_PARENT_ID, MENU_NAME, MENU_URL, MENU_SEQ_NO) VALUES
    (3700, 1, 'menu.messaging', NULL, 37),
    (3701, 3700, 'menu.messaging.find', '/findMessage.action?initialise=true', 1),
    (3702, 3700, 'menu.messaging.add', '/getMessage.action?action=add&initialise=true', 2);
