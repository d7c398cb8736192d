-- Devices: device types, tills of a store, device groups, device personalities, system status.
-- The tables and columns the STAR DAOs' own SQL reads and writes; seed rows with keys 3000-3099.
-- Loads after star-schema.sql and shared-schema.sql (DEVICE, DEVICE_TYPE, DEVICE_PERSONALITY exist).

ALTER TABLE DEVICE_TYPE
    ADD COLUMN IF NOT EXISTS DVTP_TOLERANCE_PCT DECIMAL(9,2) NULL,
    ADD COLUMN IF NOT EXISTS DVTP_NUM_HOT_KEYS INT NULL,
    ADD COLUMN IF NOT EXISTS DVTP_NUM_ROWS INT NULL,
    ADD COLUMN IF NOT EXISTS DVTP_NUM_COLS INT NULL,
    ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9,0) DEFAULT 1;

ALTER TABLE DEVICE_PERSONALITY
    ADD COLUMN IF NOT EXISTS DEVP_APP_VERSION VARCHAR(20) NULL,
    ADD COLUMN IF NOT EXISTS DEVP_PRINT_RECEIPT DECIMAL(1,0) NULL,
    ADD COLUMN IF NOT EXISTS DEVP_SINGLE_LINE DECIMAL(1,0) NULL,
    ADD COLUMN IF NOT EXISTS KGRP_ID DECIMAL(18,0) NULL,
    ADD COLUMN IF NOT EXISTS PNGR_ID_HOT_KEY DECIMAL(18,0) NULL,
    ADD COLUMN IF NOT EXISTS DEVP_RCPT_FROM_VAL DECIMAL(15,2) NULL,
    ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9,0) DEFAULT 1;

-- STAR's DAO writes no DEVC_CODE (STAR2's NOT NULL device code): the device's id stands in.
DROP TRIGGER IF EXISTS DEVICE_STAR_CODE;
CREATE TRIGGER DEVICE_STAR_CODE BEFORE INSERT ON DEVICE FOR EACH ROW
  SET NEW.DEVC_CODE = IFNULL(NEW.DEVC_CODE, CAST(NEW.DEVC_ID AS CHAR));

CREATE TABLE IF NOT EXISTS DEVICE_GROUP (
    DGRP_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    DGRP_CODE VARCHAR(20) NOT NULL,
    ORGU_ID DECIMAL(18,0) NULL,
    DGRP_DESCRIPTION VARCHAR(60) NULL,
    DGRP_CREATED VARCHAR(30) NULL,
    DGRP_TYPE_CONST INT NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS DEVC_DGRP_LINK (
    DEDL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    DGRP_ID DECIMAL(18,0) NOT NULL,
    DEVC_ID DECIMAL(18,0) NOT NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS DEVP_DEVC_LINK (
    DPCL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    DEVP_ID DECIMAL(18,0) NOT NULL,
    DEVC_ID DECIMAL(18,0) NOT NULL,
    DPCL_ACTIVE DECIMAL(1,0) DEFAULT 1,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS DEVP_DVTP_LINK (
    DPTL_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    DEVP_ID DECIMAL(18,0) NOT NULL,
    DVTP_ID DECIMAL(18,0) NOT NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('DEVICE_SEQ', 30000, 1),
  ('DEVICE_TYPE_SEQ', 30000, 1),
  ('DEVICE_GROUP_SEQ', 30000, 1),
  ('DEVC_DGRP_LINK_SEQ', 30000, 1),
  ('DEVICE_PERSONALITY_SEQ', 30000, 1),
  ('DEVP_DEVC_LINK_SEQ', 30000, 1),
  ('DEVP_DVTP_LINK_SEQ', 30000, 1);

-- Device classes: the device type screens look codes up under validation type constant 130;
-- the device screens treat constant 1301 as a till and 1304 as a scale.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION) VALUES (3000, 130, 'Device class');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST) VALUES
  (3001, 3000, 'TILL', 'Till', 1, 1301),
  (3004, 3000, 'SCALE', 'Scale', 2, 1304),
  (3002, 3000, 'SERVER', 'Back-office server', 3, 1302),
  (3009, 3000, 'OTHER', 'Other device', 4, 1300);

-- Menu: a Devices block on the central menu (2000), keys 3000-3099.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3001, 'main.viewDeviceTypeFind', 'Device types', '/viewDeviceTypeFind.do'),
  (3002, 'main.viewDeviceStore', 'Devices of a store', '/viewDeviceStore.do'),
  (3003, 'main.viewDeviceFind', 'Devices', '/viewDeviceFind.do'),
  (3004, 'main.viewDeviceGroupFind', 'Device groups', '/viewDeviceGroupFind.do'),
  (3005, 'main.viewSystemStatus', 'System status', '/viewSystemStatus.do?tillSelect=0');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (3000, 'menu.central.devices', 'menu.central.devices', NULL, NULL, 'Devices'),
  (3001, 'main.viewDeviceTypeFind', 'main.viewDeviceTypeFind', 3001, NULL, 'Device types'),
  (3002, 'main.viewDeviceStore', 'main.viewDeviceStore', 3002, NULL, 'Devices of a store'),
  (3003, 'main.viewDeviceFind', 'main.viewDeviceFind', 3003, NULL, 'Devices'),
  (3004, 'main.viewDeviceGroupFind', 'main.viewDeviceGroupFind', 3004, NULL, 'Device groups'),
  (3050, 'menu.store.devices', 'menu.store.devices', NULL, NULL, 'Devices'),
  (3051, 'main.viewDeviceTypeFind', 'main.viewDeviceTypeFind', 3001, NULL, 'Device types'),
  (3052, 'main.viewDeviceStore', 'main.viewDeviceStore', 3002, NULL, 'Devices of a store'),
  (3053, 'main.viewDeviceFind', 'main.viewDeviceFind', 3003, NULL, 'Devices'),
  (3054, 'main.viewDeviceGroupFind', 'main.viewDeviceGroupFind', 3004, NULL, 'Device groups'),
  (3005, 'main.viewSystemStatus', 'main.viewSystemStatus', 3005, NULL, 'System status'),
  (3055, 'main.viewSystemStatus', 'main.viewSystemStatus', 3005, NULL, 'System status');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2000, 3000, 45),
  (3000, 3001, 1),
  (3000, 3002, 2),
  (3000, 3003, 3),
  (3000, 3004, 4),
  (3000, 3005, 5),
  (3050, 3055, 5),
  (1000, 3050, 45),
  (3050, 3051, 1),
  (3050, 3052, 2),
  (3050, 3053, 3),
  (3050, 3054, 4);

-- STAR reads every device with its type (the DAOs join DEVICE_TYPE): the devices other areas seed
-- without a type get one (tills: Till; the stores' servers: Back-office server; others: Other device).
INSERT IGNORE INTO DEVICE_TYPE (DVTP_ID, DVTP_NAME, VALC_ID_DEVC_TYPE, LCOUNT) VALUES
  (3001, 'Till', 3001, 1),
  (3002, 'Other device', 3009, 1);
-- the DAOs join VALIDATION_CODE too: a type without a class gets OTHER.
UPDATE DEVICE_TYPE SET VALC_ID_DEVC_TYPE = 3009 WHERE VALC_ID_DEVC_TYPE IS NULL;
-- The group screens take the first type of class 1301 as "the" till type: the back-office server
-- (a terminal of class 1301 in star-schema.sql) becomes class SERVER (1302, still a terminal).
UPDATE DEVICE_TYPE SET VALC_ID_DEVC_TYPE = 3002 WHERE DVTP_ID = 1 AND VALC_ID_DEVC_TYPE = 1301;
UPDATE DEVICE SET DVTP_ID = 3001 WHERE DVTP_ID IS NULL AND DEVC_TYPE = 1301;
UPDATE DEVICE SET DVTP_ID = 1 WHERE DVTP_ID IS NULL AND DEVC_CODE LIKE 'SERVER%';
UPDATE DEVICE SET DVTP_ID = 3002 WHERE DVTP_ID IS NULL;

-- The tills' personalities belong to the device type Till (the DAOs read a personality with its type).
INSERT IGNORE INTO DEVP_DVTP_LINK (DPTL_ID, DEVP_ID, DVTP_ID, LCOUNT) VALUES
  (3001, 1, 3001, 1),
  (3002, 2, 3001, 1);

-- System status counts the tills' transactions not yet sent (status N) from the till queue.
CREATE TABLE IF NOT EXISTS TXN_QUEUE (
    TXNQ_ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ORGU_CODE_CMPY VARCHAR(20) NULL,
    ORGU_CODE VARCHAR(20) NULL,
    TILL_SHORT_DESC VARCHAR(30) NULL,
    TXHD_TXN_NR DECIMAL(18,0) NULL,
    CSSN_SESSION_ID DECIMAL(18,0) NULL,
    TXNQ_STATUS CHAR(1) NULL,
    LCOUNT DECIMAL(9,0) DEFAULT 1
);

-- Forecourt: a device's ability over another (DEVC_DEVC_LINK, NewDevice.xml), e.g. a till that may
-- authorise a fuel pump (ability 9002). Fuel pumps are devices of class PUMP (1309); store 0001 has two.
CREATE TABLE IF NOT EXISTS DEVC_DEVC_LINK (
    DDLK_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
    DEVC_ID_PARENT DECIMAL(18,0) NOT NULL,
    DEVC_ID_CHILD DECIMAL(18,0) NOT NULL,
    DDLK_TYPE INT NOT NULL
);
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('DEVC_DEVC_LINK_SEQ', 30000, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST) VALUES
  (3005, 3000, 'PUMP', 'Fuel pump', 5, 1309);
INSERT IGNORE INTO DEVICE_TYPE (DVTP_ID, DVTP_NAME, VALC_ID_DEVC_TYPE, LCOUNT) VALUES (3003, 'Fuel pump', 3005, 1);
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DVTP_ID) VALUES
  (3001, 1, 'P1', 'Pump 1', 'PUMP0001', 'P1', 3003),
  (3002, 1, 'P2', 'Pump 2', 'PUMP0002', 'P2', 3003);

-- Weigh scales (refresh) on the central and store Devices menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3006, 'main.viewWeighScales', 'Weigh scales', '/viewWeighScales.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (3006, 'main.viewWeighScales', 'main.viewWeighScales', 3006, NULL, 'Weigh scales'),
  (3056, 'main.viewWeighScales', 'main.viewWeighScales', 3006, NULL, 'Weigh scales');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (3000, 3006, 6),
  (3050, 3056, 6);

-- Device personalities on the central and store Devices menus.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3007, 'main.viewDevicePersonalityFind', 'Device personalities', '/viewDevicePersonalityFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (3007, 'main.viewDevicePersonalityFind', 'main.viewDevicePersonalityFind', 3007, NULL, 'Device personalities'),
  (3057, 'main.viewDevicePersonalityFind', 'main.viewDevicePersonalityFind', 3007, NULL, 'Device personalities');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (3000, 3007, 7),
  (3050, 3057, 7);

-- Hospitality menus (menu set wizard, Utils of hospitalitymenu): a menu set is a PANEL_GROUP of a
-- sales location (its tabs are PANELs and PANEL_ITEMs of the group), each menu's buttons a PANEL of
-- the template group QSRSalesButtons; tills of the location take a menu set as DEVICE.PNGR_ID_SOFT_KEY.
CREATE TABLE IF NOT EXISTS PANEL_GROUP (
  PNGR_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  PNGR_NAME VARCHAR(60) NOT NULL,
  PNGR_ROWS DECIMAL(9,0),
  PNGR_COLS DECIMAL(9,0),
  PNGR_BG_COLOUR VARCHAR(30),
  PNGR_BG_IMAGE VARCHAR(255),
  PNGR_LAYOUT_MGR VARCHAR(255),
  PNGR_RENDERER VARCHAR(255),
  LOCN_ID DECIMAL(18,0),
  PNGR_TYPE_CONST INT,
  LCOUNT DECIMAL(9,0) DEFAULT 1,
  UNIQUE KEY PNGR_NAME_UK (PNGR_NAME)
);
-- the templates: the sales tabs every new menu set copies, the group of the menus' button panels
INSERT IGNORE INTO PANEL_GROUP (PNGR_ID, PNGR_NAME, PNGR_ROWS, PNGR_COLS) VALUES
  (3101, 'QSRSalesTabs', 1, 7),
  (3102, 'QSRSalesButtons', 8, 5);
INSERT IGNORE INTO PANEL (PANE_ID, PNGR_ID, PANE_NAME, PANE_ROWS, PANE_COLS) VALUES
  (3101, 3101, 'Sales', 1, 7);
-- the panel item action types Utils looks up (type 602): a menu's tab changes the panel, a button's
-- action is a state event
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (3120, 22940, 'PANECHANGE', 'Change the panel', 60220, 900, 1),
  (3121, 22940, 'STATEEVENT', 'State event', 60221, 900, 1);
-- a sales location of store 0001 (the wizard offers locations of type constant 33001) and its till
INSERT IGNORE INTO LOCATION (LOCN_ID, LOCN_REFERENCE, LOCN_DESC, ORGU_ID, VALC_ID_TYPE) VALUES
  (3110, 'BAR', 'Bar', 1, 2216);
INSERT IGNORE INTO DEVICE (DEVC_ID, DEVC_NAME, DEVC_SHORT_DESC, DEVC_HARDWARE_ID, DEVC_USABLE, ORGU_ID, DVTP_ID, LOCN_ID) VALUES
  (3010, 'Bar till', '10', 'HWBAR10', 1, 1, 3001, 3110);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3008, 'main.hospitalityMenu', 'Hospitality menus', '/hospitalityMenuStart.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (3008, 'main.hospitalityMenu', 'main.hospitalityMenu', 3008, NULL, 'Hospitality menus'),
  (3058, 'main.hospitalityMenu', 'main.hospitalityMenu', 3008, NULL, 'Hospitality menus');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (3000, 3008, 8),
  (3050, 3058, 8);

-- Tank gauging: the forecourt's stock positions (STOCK_POSITION, one row per tank and period; type and
-- status are validation codes of types 784 and 785, the constants StockPositions/tank gauging ask for)
-- and their movements (STOCK_PSTN_MVMT); the columns the fuel inventory reports' SQL names.
CREATE TABLE IF NOT EXISTS STOCK_POSITION (
  STPO_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  PROD_ID DECIMAL(18,0),
  ORGU_ID_LOCATION DECIMAL(18,0),
  LOCN_ID DECIMAL(18,0),
  UNOM_ID DECIMAL(18,0),
  VALC_ID_TYPE DECIMAL(18,0),
  VALC_ID_STATUS DECIMAL(18,0),
  STPO_DATE VARCHAR(30),
  STPO_QTY DECIMAL(15,3),
  STPO_QTY_REPORTED DECIMAL(15,3),
  STPO_VALUE DECIMAL(15,3),
  STPO_CREATED VARCHAR(30),
  STPO_AMENDED VARCHAR(30),
  STPO_DATE_CLOSED VARCHAR(30),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS STOCK_PSTN_MVMT (
  STPM_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  STPO_ID DECIMAL(18,0),
  SMTY_ID DECIMAL(18,0),
  STPM_QTY DECIMAL(15,3),
  STPM_VALUE DECIMAL(15,3),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION) VALUES
  (3130, 784, 'Stock position type'),
  (3135, 785, 'Stock position status');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (3131, 3130, 'EODFORECOURT', 'End of day forecourt', 78401, 900, 1),
  (3136, 3135, 'OPEN', 'Open', 78501, 900, 1),
  (3137, 3135, 'CLOSED', 'Closed', 78502, 900, 1);
-- tank 1 of store 0001 holds unleaded (product 2302): the fuel grade ULP as the product's and the
-- tank's property 211; an open period of 14/12/2026 with 15000 litres expected
INSERT IGNORE INTO LOCATION (LOCN_ID, LOCN_REFERENCE, LOCN_DESC, ORGU_ID, VALC_ID_TYPE, LOCN_MAX_VOLUME) VALUES
  (3141, 'TANK1', 'Tank 1 unleaded', 1, 2216, 20000);
INSERT IGNORE INTO LOCN_PROD_PROPERTY (LPPR_ID, LOCN_ID, PRVC_ID, LPPR_VALUE) VALUES (3142, 3141, 2218, 'ULP');
INSERT IGNORE INTO PROD_PROPERTY (PRPR_ID, PROD_ID, PRVC_ID, PRPR_VALUE) VALUES (3143, 2302, 2218, 'ULP');
-- the fuel is kept and sold by the litre (UNIT_OF_MEASURE 2252): submitting the tank variances posts a stock
-- correction in the product's stock recording unit, converted from its preferred unit of sale
UPDATE PRODUCT SET UNOM_ID_STK_RECORD = 2252, UNOM_ID_STK_REPORT = 2252 WHERE PROD_ID = 2302 AND UNOM_ID_STK_RECORD IS NULL;
UPDATE PROD_UNIT_OF_SALE SET UNOM_ID = 2252 WHERE PUOS_ID = 2302 AND PROD_ID = 2302 AND UNOM_ID = 2250;
INSERT IGNORE INTO STOCK_POSITION (STPO_ID, PROD_ID, ORGU_ID_LOCATION, LOCN_ID, VALC_ID_TYPE, VALC_ID_STATUS, STPO_DATE,
    STPO_QTY, STPO_CREATED, STPO_AMENDED) VALUES
  (3150, 2302, 1, 3141, 3131, 3136, '2026121400000000', 15000, '2026121423000000', '2026121423000000');
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (3009, 'main.viewTankGaugeFind', 'Tank gauging', '/viewTankGaugeFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (3009, 'main.viewTankGaugeFind', 'main.viewTankGaugeFind', 3009, NULL, 'Tank gauging'),
  (3059, 'main.viewTankGaugeFind', 'main.viewTankGaugeFind', 3009, NULL, 'Tank gauging');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (3000, 3009, 9),
  (3050, 3059, 9);
