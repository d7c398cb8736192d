-- The end of day's stock positions (EODStockPositionUpdate, EndOfDayStock.xml; trading day): loads after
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
-- The fuel end of day (keys 2890-2899). A product's stock position type (list 783, PROD_ORGU_LINK.VALC_ID_STK_PSTN,
-- read by Product.xml): 78301 = positions built at the fuel end of day (FuelEODStockReconciliation), 78302 = scheduled
-- (the daily roll-up). The store's unleaded petrol (2302) is a forecourt product.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM, LCOUNT) VALUES (2890, 783, 'Product stock position type', 1, 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2891, 2890, 'FORECOURT', 'Fuel end of day', 78301, 900, 1),
  (2892, 2890, 'SCHEDULED', 'Scheduled', 78302, 900, 1);
UPDATE PROD_ORGU_LINK SET VALC_ID_STK_PSTN = 2891 WHERE PROU_ID = 2302 AND VALC_ID_STK_PSTN IS NULL;
-- the fuel end of day of a store (FuelEODAction, /fuelEOD.do: script fuelEODConfig.jobName + store code): close the
-- fuel tills' cash sessions, print the daily sales report, build the forecourt stock positions
INSERT IGNORE INTO CYCLE_SCRIPT (CYSC_SCRIPT_ID, CYSC_SCRIPT_CODE, ORGU_ID, CYSC_SCRIPT_DESC, CYSC_SCRIPT_STATUS, LCOUNT) VALUES
  (2890, 'FUELEOD_0001', 1, 'Fuel end of day of store 0001', 1, 1);
INSERT IGNORE INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN, CYST_STEP_DESC, CYST_STEP_TYPE, CYSC_SCRIPT_ID_RUN, CYTA_TASK_ID_RUN, CYTA_TASK_ID_FAIL, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT) VALUES
  (2890, 2890, 1, 'Close the fuel tills cash sessions', 2, NULL, 2877, 2822, NULL, 0, 1),
  (2891, 2890, 2, 'Print the daily sales report', 2, NULL, 2878, 2822, NULL, 0, 1),
  (2892, 2890, 3, 'Fuel stock reconciliation', 2, NULL, 2876, 2822, NULL, 0, 1);
-- the tank's open forecourt position (devices-schema.sql) is carried forward by the fuel end of day, whose positions
-- are keyed by unit, stock category, condition, location and owner: saleable, pristine litres owned by the store's
-- company (type 1, org unit 100), the owner the stock screens' movements carry
UPDATE STOCK_POSITION SET UNOM_ID = 2252, VALC_ID_STK_CAT = 2603, VALC_ID_STK_COND = 2801, VALC_ID_ACNT_MTHD = 70401,
  STPO_OWN_KEY_TYPE = 1, STPO_OWNER_KEY = 100 WHERE STPO_ID = 3150 AND (VALC_ID_STK_CAT IS NULL OR STPO_OWN_KEY_TYPE = 0);
-- menu: Fuel end of day in the Trading day blocks of the store and central menus
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES (2890, 'main.fuelEndOfDay', 'Fuel end of day', '/fuelEOD.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, ACPT_ID, MENU_DISPLAY_TEXT) VALUES
  (2890, 'menu.store.tradingDay.fuelEndOfDay', 'menu.store.tradingDay.fuelEndOfDay', 2890, NULL, 'Fuel end of day'),
  (2891, 'menu.central.tradingDay.fuelEndOfDay', 'menu.central.tradingDay.fuelEndOfDay', 2890, NULL, 'Fuel end of day');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2800, 2890, 8), (2850, 2891, 8);
-- the data warehouse stock movements (DwStockMovementsUpdate, DwStockMovements.xml): one row per stock movement with
-- codes in place of keys (the columns the stock audit report reads), copied after the store's INVENTORY parameter
-- DW_STOCK_MOVEMENTS_LAST_UPDATED (the end of the last copy, the database's text date), which each copy moves on
CREATE TABLE IF NOT EXISTS DW_STOCK_MOVEMENTS (
  COMPANY_CODE VARCHAR(20), ORGU_CODE VARCHAR(20), ORGT_TYPE_NAME VARCHAR(60), STMT_CONST INT, PROD_SKU VARCHAR(40),
  SMOV_MVMT_QTY DECIMAL(15,4), SMOV_MVMT_VALUE DECIMAL(15,4), SMOV_DATE_TIME VARCHAR(30), SMOV_TXN_DATE VARCHAR(30),
  SMOV_TXN_NUMBER DECIMAL(18,0), SMOV_DOCUMENT_REF VARCHAR(60), SMOV_DOC_LINE_NUM DECIMAL(18,0), ORGU_CODE_FROM VARCHAR(20),
  ORGU_CODE_TO VARCHAR(20), LOCN_REF_FROM VARCHAR(60), LOCN_REF_TO VARCHAR(60), UNOM_CODE_FROM VARCHAR(20),
  UNOM_CODE_TO VARCHAR(20), VALC_CT_STK_CAT_FR INT, VALC_CT_STK_CAT_TO INT, VALC_CT_STK_COND_F INT, VALC_CT_STK_COND_T INT,
  VALC_CT_ACNT_MTHD INT, SMOV_FROM_QTY_OLD DECIMAL(15,3), SMOV_FROM_QTY_NEW DECIMAL(15,3), SMOV_TO_QTY_OLD DECIMAL(15,3),
  SMOV_TO_QTY_NEW DECIMAL(15,3), SMOV_COST_PRICE DECIMAL(15,4), SMOV_SELL_PRICE DECIMAL(15,4), SMOV_RTN_PRICE DECIMAL(15,4),
  SMOV_SUPPLIER_FROM VARCHAR(60), SMOV_SUPPLIER_TO VARCHAR(60), AUSR_LOGON_NAME VARCHAR(30), RESN_CODE VARCHAR(10),
  RSTY_TYPE VARCHAR(10), SMOV_AUTH_CODE VARCHAR(30), SMOV_RETURN_NUMBER VARCHAR(30), SMOV_EXCHANGE_NO VARCHAR(30),
  SELC_CODE VARCHAR(40), PRGP_CODE_FROM VARCHAR(20), PRGP_CODE_TO VARCHAR(20)
);
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT)
  SELECT 2893, APSS_ID, 'DW_STOCK_MOVEMENTS_LAST_UPDATED', 'Stock movements copied to the data warehouse up to', 0
    FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'INVENTORY';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES (2893, 2893, 1, '2026120100000000+0000', 0);
-- the data warehouse product stock movements (the same job): per product, movement type, unit and calendar day, week, month
-- or year (one period column set), summed after the parameter DW_PROD_STK_MVMNT_LAST_UPDATED
CREATE TABLE IF NOT EXISTS DW_PRODUCT_STOCK_MOVEMENTS (
  COMPANY_CODE VARCHAR(20), ORGU_CODE VARCHAR(20), ORGT_TYPE_NAME VARCHAR(60), CAL_DATE VARCHAR(8), CAL_WEEK VARCHAR(6),
  CAL_MONTH VARCHAR(6), CAL_YEAR VARCHAR(4), PROD_SKU VARCHAR(40), STMT_CONST INT, STMT_NAME VARCHAR(60), UNOM_CODE VARCHAR(20),
  MVMT_QTY DECIMAL(15,4), MVMT_VALUE DECIMAL(15,4), MVMT_COST_VALUE DECIMAL(15,4), MVMT_SALES_VALUE DECIMAL(15,4)
);
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC, LCOUNT)
  SELECT 2894, APSS_ID, 'DW_PROD_STK_MVMNT_LAST_UPDATED', 'Product stock movements summed in the data warehouse up to', 0
    FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'INVENTORY';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES (2894, 2894, 1, '2026120100000000+0000', 0);
