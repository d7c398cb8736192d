-- The end of day's stock positions (EODStockPositionUpdate, EndOfDayStock.xml; trading day M12/M16): loads after
-- devices-schema.sql (STOCK_POSITION, the position type 784 and status 785) and tradingday-schema.sql (the cycle
-- scripts); loads again without change. The position columns
-- StockPositionUpdater fills beside those of tank gauging (category, condition, accounting method, currency,
-- owner, cost, retail price, last movement), and the position type 78402 (a period end's position) it writes
ALTER TABLE STOCK_POSITION
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_CAT DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_STK_COND DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS VALC_ID_ACNT_MTHD DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS CURR_ID DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS STPO_OWN_KEY_TYPE DECIMAL(2,0) NULL,
  ADD COLUMN IF NOT EXISTS STPO_OWNER_KEY DECIMAL(18,0) NULL,
  ADD COLUMN IF NOT EXISTS STPO_COST DECIMAL(15,4) NULL,
  ADD COLUMN IF NOT EXISTS STPO_RETAIL_PRICE DECIMAL(15,4) NULL,
  ADD COLUMN IF NOT EXISTS SMOV_ID DECIMAL(18,0) NULL;
-- (type 3130 = constant 784, devices-schema.sql)
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT)
  VALUES (2881, 3130, 'EODSTOCK', 'End of day stock', 78402, 900, 1);
-- keys of the new positions and their movements (BaseIBatisDAO.insert: <table>_SEQ)
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('STOCK_POSITION_SEQ', 28000, 1), ('STOCK_PSTN_MVMT_SEQ', 28000, 1);
-- the data warehouse copy of each new position (DwStockPositionUpdater, insertDwStockPosition): codes, not keys
CREATE TABLE IF NOT EXISTS DW_STOCK_POSITION (
  COMPANY_CODE VARCHAR(20), ORGU_CODE VARCHAR(20), PRODUCT_CODE VARCHAR(40), POSITION_DATE VARCHAR(30),
  PROD_GROUP_CODE VARCHAR(40), SELLING_CODE VARCHAR(40), LOCATION_REFERENCE VARCHAR(60), STOCK_CATEGORY INT,
  STOCK_CONDITION INT, ACCOUNTING_METHOD INT, OWN_KEY_TYPE INT, OWNER_CODE VARCHAR(40), QTY DECIMAL(15,3),
  UNOM_CODE VARCHAR(20), POSITION_VALUE DECIMAL(15,4), CURRENCY_CODE VARCHAR(10), RETAIL_PRICE DECIMAL(15,4),
  UNIT_COST DECIMAL(15,4)
);
-- the background end of day's stock sub-script (3, EODSTOCK) rolls the store's stock positions up to the last
-- day's end (EODStockPositionUpdate: the store of the server's DEVICE row)
INSERT IGNORE INTO CYCLE_TASK (CYTA_TASK_ID, CYTA_TASK_CODE, ORGU_ID, CYTA_TASK_DESC, CYTA_TASK_FUNCTION, CYTA_TASK_EXTERNAL, LCOUNT) VALUES
  (2823, 'EODSTKPOS', 1, 'Roll up the stock positions', 'com.cytelin.v21.star.domain.jobs.EODStockPositionUpdate', 0, 1);
INSERT IGNORE INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN, CYST_STEP_DESC, CYST_STEP_TYPE, CYSC_SCRIPT_ID_RUN, CYTA_TASK_ID_RUN, CYTA_TASK_ID_FAIL, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT) VALUES
  (2832, 3, 2, 'Roll up the stock positions', 2, NULL, 2823, NULL, NULL, 0, 1);
-- the store's other scheduled jobs, run once from job control (/jobListExecute.do?listId=STOREJOBS): each step
-- hands its job the store (User.OrgUnit) and its parameter (Job.Params); a fail task lets the list go on when a
-- job fails (ScriptLoader stops the list after a step without one)
INSERT IGNORE INTO CYCLE_SCRIPT (CYSC_SCRIPT_ID, CYSC_SCRIPT_CODE, ORGU_ID, CYSC_SCRIPT_DESC, CYSC_SCRIPT_STATUS, LCOUNT) VALUES
  (2804, 'STOREJOBS', 1, 'Store jobs: totaller, interval sales, till cache and log-off, store publishing, fuel', 1, 1);
INSERT IGNORE INTO CYCLE_TASK (CYTA_TASK_ID, CYTA_TASK_CODE, ORGU_ID, CYTA_TASK_DESC, CYTA_TASK_FUNCTION, CYTA_TASK_EXTERNAL, LCOUNT) VALUES
  (2871, 'TOTSTATUS', 1, 'Set the totaller status', 'com.cytelin.v21.star.domain.jobs.TotallerStatusUpdate', 0, 1),
  (2872, 'SUMINTSALE', 1, 'Update the interval sales', 'com.cytelin.v21.star.domain.jobs.SumIntervalSalesUpdate', 0, 1),
  (2873, 'REQCACHE', 1, 'Ask the tills for a new cache', 'com.cytelin.v21.star.domain.jobs.RequestCache', 0, 1),
  (2874, 'LOGOFFTILL', 1, 'Log off the tills', 'com.cytelin.v21.star.domain.jobs.LogOffTills', 0, 1),
  (2875, 'PUBSTORE', 1, 'Publish the store status transaction', 'com.cytelin.v21.star.domain.jobs.PublishStoreTransaction', 0, 1),
  (2876, 'FUELSTOCK', 1, 'Fuel stock reconciliation', 'com.cytelin.v21.star.domain.jobs.FuelEODStockReconciliation', 0, 1),
  (2877, 'FUELCASH', 1, 'Close the fuel tills cash sessions', 'com.cytelin.v21.star.domain.jobs.FuelEODCloseCashSessions', 0, 1),
  (2878, 'FUELREPORT', 1, 'Print the fuel end of day reports', 'com.cytelin.v21.star.domain.jobs.FuelEODInitiateReports', 0, 1);
INSERT IGNORE INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN, CYST_STEP_DESC, CYST_STEP_TYPE, CYSC_SCRIPT_ID_RUN, CYTA_TASK_ID_RUN, CYTA_TASK_ID_FAIL, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT) VALUES
  (2871, 2804, 1, 'Pause the store totaller', 2, NULL, 2871, 2822, 'pausestore', 0, 1),
  (2872, 2804, 2, 'Update the interval sales', 2, NULL, 2872, 2822, NULL, 0, 1),
  (2873, 2804, 3, 'Ask the tills for a new cache', 2, NULL, 2873, 2822, NULL, 0, 1),
  (2874, 2804, 4, 'Log off the tills', 2, NULL, 2874, 2822, '9876', 0, 1),
  (2875, 2804, 5, 'Publish store closed', 2, NULL, 2875, 2822, 'closed', 0, 1),
  (2877, 2804, 6, 'Close the fuel tills cash sessions', 2, NULL, 2877, 2822, NULL, 0, 1),
  (2878, 2804, 7, 'Print the fuel end of day reports', 2, NULL, 2878, 2822, NULL, 0, 1),
  (2879, 2804, 8, 'Resume the store totaller', 2, NULL, 2871, 2822, 'unpausestore', 0, 1),
  (2876, 2804, 9, 'Fuel stock reconciliation', 2, NULL, 2876, 2822, NULL, 0, 1);
-- a fuel till of store 0001 (personality FUEL), whose cash sessions FuelEODCloseCashSessions closes
INSERT IGNORE INTO DEVICE_PERSONALITY (DEVP_ID, DEVP_CODE, DEVP_NAME, LCOUNT) VALUES (2801, 'FUEL', 'Fuel till', 1);
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DEVC_LCOUNT, DEVC_USABLE,
  DEVC_IN_TRAINING, DEVC_OPEN, DEVC_UPDATE_SEQ, DVTP_ID, LCOUNT) VALUES (2801, 1, 'F1', 'Fuel till 1', 'FUELTILL1', 'F1', 0, 1, 0, 0, 0, 3001, 1);
INSERT IGNORE INTO DEVP_DEVC_LINK (DPCL_ID, DEVP_ID, DEVC_ID, DPCL_ACTIVE, LCOUNT) VALUES (2801, 2801, 2801, 1, 1);
