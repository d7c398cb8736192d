-- Trading-day control and the scheduled jobs (M12, M16): the cycle scripts, steps and tasks that
-- start of day, end of day and the scheduler run (CycleScriptDbDAO, CycleStepDbDAO, CycleTaskDbDAO,
-- EndOfDayStatusDbDAO), the store's outlet row they open, close and date, and the menu entries.
-- Keys 2800-2899; the script keys 2, 3, 4 and 6 are the ones the code names (EndOfDayCtrl 4,
-- StartOfDayCtrl 6, the end-of-day status screen 4, 2 and 3). Loads again without change.

CREATE TABLE IF NOT EXISTS CYCLE_SCRIPT (
  CYSC_SCRIPT_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  CYSC_SCRIPT_CODE VARCHAR(30) NOT NULL,
  ORGU_ID DECIMAL(18,0) NOT NULL,
  CYSC_SCRIPT_DESC VARCHAR(100),
  CYSC_SCRIPT_STATUS DECIMAL(9,0),
  CYSC_NEXT_RUN_DATE VARCHAR(30),
  VALC_ID_OP_STATUS DECIMAL(18,0),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS CYCLE_TASK (
  CYTA_TASK_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  CYTA_TASK_CODE VARCHAR(30),
  ORGU_ID DECIMAL(18,0),
  CYTA_TASK_DESC VARCHAR(100),
  CYTA_TASK_FUNCTION VARCHAR(255) NOT NULL,
  CYTA_TASK_EXTERNAL DECIMAL(1,0) DEFAULT 0,
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS CYCLE_STEP (
  CYST_STEP_ID DECIMAL(18,0) NOT NULL PRIMARY KEY,
  CYSC_SCRIPT_ID DECIMAL(18,0) NOT NULL,
  CYST_STEP_SEQ_RUN DECIMAL(9,0),
  CYST_STEP_DESC VARCHAR(100),
  DATB_ID_FREQUENCY DECIMAL(18,0),
  CYST_EARLIEST_TIME VARCHAR(30),
  CYST_LATEST_TIME VARCHAR(30),
  CYST_STEP_TYPE DECIMAL(1,0) NOT NULL,
  CYSC_SCRIPT_ID_RUN DECIMAL(18,0),
  CYTA_TASK_ID_RUN DECIMAL(18,0),
  CYTA_TASK_REPEAT DECIMAL(18,0),
  CYTA_TASK_ID_FAIL DECIMAL(18,0),
  CYST_SPAWN DECIMAL(1,0) DEFAULT 0,
  CYST_STEP_ID_DEPND DECIMAL(18,0),
  CYST_IS_EXCLUSIVE DECIMAL(1,0) DEFAULT 0,
  CYST_STEP_PARAMS VARCHAR(255),
  CYST_STEP_STATUS DECIMAL(9,0) DEFAULT 0,
  LCOUNT DECIMAL(9,0) DEFAULT 1
);

-- the scripts of store 0001 (ORG_UNIT 1): 6 start of day and 4 end of day run interactively (a task
-- "java <IJavaTask> <params>" runs in the web app, a "/x.do" task shows a page); 2 (code EOD) and its
-- sub-script 3 (code EODSTOCK) run in the background through the scheduler (ExecuteScript jobs); 2801 (code SOD)
-- opens a closed store from the scheduler (job control, script code SOD)
INSERT IGNORE INTO CYCLE_SCRIPT (CYSC_SCRIPT_ID, CYSC_SCRIPT_CODE, ORGU_ID, CYSC_SCRIPT_DESC, CYSC_SCRIPT_STATUS, LCOUNT) VALUES
  (2, 'EOD', 1, 'End of day background', 1, 1),
  (3, 'EODSTOCK', 1, 'End of day stock', 1, 1),
  (4, 'EODUI', 1, 'End of day', 1, 1),
  (6, 'SODUI', 1, 'Start of day', 1, 1),
  (2801, 'SOD', 1, 'Start of day background', 1, 1);
INSERT IGNORE INTO CYCLE_TASK (CYTA_TASK_ID, CYTA_TASK_CODE, ORGU_ID, CYTA_TASK_DESC, CYTA_TASK_FUNCTION, CYTA_TASK_EXTERNAL, LCOUNT) VALUES
  (2801, 'SODOPEN', 1, 'Open the store', 'java com.cytelin.v21.star.domain.workflow.StoreStatusUpdate', 0, 1),
  (2802, 'SODMSG', 1, 'Start of day message', 'startOfDayMessage.do', 0, 1),
  (2811, 'EODCHECK', 1, 'Check the store is open', 'java com.cytelin.v21.star.domain.workflow.StoreStatusQuery', 0, 1),
  (2812, 'EODFAIL', 1, 'End of day already run', 'endOfDayFail.do', 0, 1),
  (2813, 'EODCONF', 1, 'Confirm end of day', 'confirmEndOfDay.do', 0, 1),
  (2814, 'EODCLOSE', 1, 'Close the store', 'java com.cytelin.v21.star.domain.workflow.StoreStatusUpdate', 0, 1),
  (2815, 'EODBACK', 1, 'Start the background end of day', 'java com.cytelin.v21.star.domain.workflow.ExecuteBackgroundList', 0, 1),
  (2816, 'EODMSG', 1, 'Background end of day started', 'setTradingDate.do', 0, 1),
  (2821, 'EODDATE', 1, 'Move the trading date on', 'com.cytelin.v21.star.domain.jobs.StoreTradingDateUpdate', 0, 1),
  (2822, 'EODSCHED', 1, 'Log the schedule', 'com.cytelin.v21.star.domain.jobs.LogCurrentSchedule', 0, 1),
  (2841, 'SODCHECK', 1, 'Check the store is closed', 'com.cytelin.v21.star.domain.jobs.StoreStatusQuery', 0, 1),
  (2842, 'SODOPENJ', 1, 'Open the store', 'com.cytelin.v21.star.domain.jobs.StoreStatusUpdate', 0, 1);
INSERT IGNORE INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN, CYST_STEP_DESC, CYST_STEP_TYPE, CYSC_SCRIPT_ID_RUN, CYTA_TASK_ID_RUN, CYTA_TASK_ID_FAIL, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT) VALUES
  (2801, 6, 1, 'Open the store', 2, NULL, 2801, NULL, 'open', 0, 1),
  (2802, 6, 2, 'Store open for trading', 2, NULL, 2802, NULL, NULL, 0, 1),
  (2811, 4, 1, 'Check the store is open', 2, NULL, 2811, 2812, 'open', 0, 1),
  (2812, 4, 2, 'Confirm end of day', 2, NULL, 2813, NULL, NULL, 0, 1),
  (2813, 4, 3, 'Close the store', 2, NULL, 2814, NULL, 'closed', 0, 1),
  (2814, 4, 4, 'Start the background end of day', 2, NULL, 2815, NULL, 'EOD', 0, 1),
  (2815, 4, 5, 'Background end of day started', 2, NULL, 2816, NULL, NULL, 0, 1),
  (2821, 2, 1, 'Move the trading date on', 2, NULL, 2821, NULL, NULL, 0, 1),
  (2822, 2, 2, 'End of day stock', 1, 3, NULL, NULL, NULL, 0, 1),
  (2831, 3, 1, 'Log the schedule', 2, NULL, 2822, NULL, NULL, 0, 1),
  (2841, 2801, 1, 'Check the store is closed', 2, NULL, 2841, NULL, 'closed', 0, 1),
  (2842, 2801, 2, 'Open the store', 2, NULL, 2842, NULL, 'open', 0, 1);

-- store 0001's outlet (star-schema.sql's row 1) gets the status codes its DAO joins (organisation-schema.sql)
-- and opens for trading
UPDATE OUTLET SET VALC_ID_STATUS = 19001, VALC_ID_FLOAT_ENT = 49003, VALC_ID_SES_CREATE = 50001,
  VALC_ID_CASH_CYCLE = 51002, OUTL_IS_OPEN = COALESCE(OUTL_IS_OPEN, 1)
  WHERE OUTL_ID = 1 AND VALC_ID_STATUS IS NULL;

-- Menu: a Trading day block on the store menu (1000) and the central menu (2000)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2801, 'main.startOfDay', 'Start of day', '/startOfDay.do'),
  (2802, 'main.endOfDay', 'End of day', '/endOfDay.do'),
  (2803, 'main.endOfDayStatus', 'End of day status', '/viewEndOfDayStatus.do'),
  (2804, 'main.jobControl', 'Job control', '/viewJobControl.do'),
  (2805, 'main.transactionSearch', 'Transaction search', '/viewTransactionSearchFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (2800, 'menu.store.tradingDay', 'menu.store.tradingDay', NULL, NULL, 'Trading day'),
  (2801, 'menu.store.tradingDay.startOfDay', 'menu.store.tradingDay.startOfDay', 2801, NULL, 'Start of day'),
  (2802, 'menu.store.tradingDay.endOfDay', 'menu.store.tradingDay.endOfDay', 2802, NULL, 'End of day'),
  (2803, 'menu.store.tradingDay.endOfDayStatus', 'menu.store.tradingDay.endOfDayStatus', 2803, NULL, 'End of day status'),
  (2804, 'menu.store.tradingDay.jobControl', 'menu.store.tradingDay.jobControl', 2804, NULL, 'Job control'),
  (2805, 'menu.store.tradingDay.transactionSearch', 'menu.store.tradingDay.transactionSearch', 2805, NULL, 'Transaction search'),
  (2850, 'menu.central.tradingDay', 'menu.central.tradingDay', NULL, NULL, 'Trading day'),
  (2851, 'menu.central.tradingDay.startOfDay', 'menu.central.tradingDay.startOfDay', 2801, NULL, 'Start of day'),
  (2852, 'menu.central.tradingDay.endOfDay', 'menu.central.tradingDay.endOfDay', 2802, NULL, 'End of day'),
  (2853, 'menu.central.tradingDay.endOfDayStatus', 'menu.central.tradingDay.endOfDayStatus', 2803, NULL, 'End of day status'),
  (2854, 'menu.central.tradingDay.jobControl', 'menu.central.tradingDay.jobControl', 2804, NULL, 'Job control'),
  (2855, 'menu.central.tradingDay.transactionSearch', 'menu.central.tradingDay.transactionSearch', 2805, NULL, 'Transaction search');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2800, 45), (2800, 2801, 1), (2800, 2802, 2), (2800, 2803, 3), (2800, 2804, 4), (2800, 2805, 5),
  (2000, 2850, 45), (2850, 2851, 1), (2850, 2852, 2), (2850, 2853, 3), (2850, 2854, 4), (2850, 2855, 5);

-- Transaction search (TransactionDbDAO.fetchBySearchCriteria[AndMediaType], TransactionTypeDbDAO,
-- TransactionMediaDbDAO): the till transaction headers and their media, the destinations, and STAR's
-- columns on the transaction types. The given SQL names txn_media, media_type and transaction_type in lower case (the
-- database keeps table names' case): views give those names.
ALTER TABLE TRANSACTION_TYPE ADD COLUMN IF NOT EXISTS TTYP_ACCESS_LEVEL DECIMAL(9,0),
  ADD COLUMN IF NOT EXISTS TTYP_CLASS_NAME VARCHAR(255);
CREATE TABLE IF NOT EXISTS TXN_HEADER (
  ORGU_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE_CMPY VARCHAR(20) NOT NULL,
  TILL_SHORT_DESC VARCHAR(30) NOT NULL,
  TXHD_TILL_STATUS DECIMAL(9,0),
  TXHD_TXN_NR DECIMAL(18,0) NOT NULL,
  TXHD_TXN_TYPE DECIMAL(9,0),
  TXHD_STATE DECIMAL(9,0),
  TXHD_VALUE_DUE DECIMAL(15,2),
  TXHD_VALUE_TAX DECIMAL(15,2),
  TXHD_START_DATE VARCHAR(30),
  TXHD_FINISH_DATE VARCHAR(30),
  TXHD_OPERATOR_CODE VARCHAR(30),
  TXHD_PUBLISH_ID DECIMAL(18,0),
  TXHD_ORIG_TXN_NR VARCHAR(30),
  TXHD_TRADING_DATE VARCHAR(30),
  ORGU_CODE_ORIGINAL VARCHAR(20),
  TILL_DESC_ORIG VARCHAR(30),
  CMPY_CODE_ORIGINAL VARCHAR(20),
  TXHD_DEST_CODE VARCHAR(20),
  TXHD_CHG_STOR_CODE VARCHAR(20),
  TXHD_RECEIPT_ID VARCHAR(40),
  LCOUNT DECIMAL(9,0) DEFAULT 1,
  PRIMARY KEY (ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR)
);
CREATE TABLE IF NOT EXISTS TXN_MEDIA (
  ORGU_CODE VARCHAR(20) NOT NULL,
  ORGU_CODE_CMPY VARCHAR(20) NOT NULL,
  TILL_SHORT_DESC VARCHAR(30) NOT NULL,
  TXHD_TXN_NR DECIMAL(18,0) NOT NULL,
  TXMD_LINE_NR DECIMAL(9,0) NOT NULL,
  MEDT_ID DECIMAL(18,0),
  TXMD_AMOUNT_LOCAL DECIMAL(15,2),
  TXMD_PAN VARCHAR(40),
  LCOUNT DECIMAL(9,0) DEFAULT 1,
  PRIMARY KEY (ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_LINE_NR)
);
CREATE TABLE IF NOT EXISTS DESTINATION (
  DEST_CODE VARCHAR(20) NOT NULL PRIMARY KEY,
  DEST_DESCRIPTION VARCHAR(100),
  LCOUNT DECIMAL(9,0) DEFAULT 1
);
-- the media type search joins the destination by DEST_ID
ALTER TABLE DESTINATION ADD COLUMN IF NOT EXISTS DEST_ID DECIMAL(18,0);
CREATE OR REPLACE VIEW txn_media AS SELECT * FROM TXN_MEDIA;
CREATE OR REPLACE VIEW media_type AS SELECT * FROM MEDIA_TYPE;
CREATE OR REPLACE VIEW transaction_type AS SELECT * FROM TRANSACTION_TYPE;

-- a stored till transaction of store 0001: till T01, number 2801, a cash sale of 12.50; its company code is
-- the one the back office finds for the store (OrganisationalUnit.findCompany: store 0001 carries COMP_ID itself)
INSERT IGNORE INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TILL_STATUS, TXHD_TXN_NR, TXHD_TXN_TYPE,
  TXHD_STATE, TXHD_VALUE_DUE, TXHD_VALUE_TAX, TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_TRADING_DATE,
  TXHD_RECEIPT_ID, LCOUNT) VALUES
  ('0001', '0001', 'T01', 1, 2801, 1, 2, 12.50, 2.08, '2026121410300000+0000', '2026121410310000+0000', '9', '20261214',
   '0001-T01-2801', 1);
INSERT IGNORE INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_LINE_NR, MEDT_ID, TXMD_AMOUNT_LOCAL, LCOUNT) VALUES
  ('0001', '0001', 'T01', 2801, 1, 1, 12.50, 1);
