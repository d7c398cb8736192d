-- Debug and admin: the Admin entries of the MANAGER menus (store 1000, central 2000).
-- Runs after star-schema.sql; keys 1850-1869 and 1890-1899 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (1850, 'log4jAdmin', 'Log levels', '/log4jAdmin.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1850, 'menu.store.admin', 'menu.store.admin', NULL, 'Admin'),
  (1851, 'menu.store.admin.log4j', 'menu.store.admin.log4j', 1850, 'Log levels'),
  (1860, 'menu.central.admin', 'menu.central.admin', NULL, 'Admin'),
  (1861, 'menu.central.admin.log4j', 'menu.central.admin.log4j', 1850, 'Log levels');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 1850, 90), (1850, 1851, 1),
  (2000, 1860, 90), (1860, 1861, 1);
-- The debug info screens: a "Debug info" menu (node 1852, under Admin of the store menu; a node
-- linked under two menus loses its entries in MenuHelper's tree).
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL, MENF_STATE_FILE) VALUES
  (1852, 'debug.stockInfo.title', 'Stock info', '/stockInfo.do', '/stockInfo.do'),
  (1853, 'debug.costInfo.title', 'Cost info', '/costInfo.do', '/costInfo.do'),
  (1854, 'debug.locationInfo.title', 'Location info', '/locationInfo.do', '/locationInfo.do'),
  (1855, 'debug.unomInfo.title', 'Unit of measure info', '/unomInfo.do', '/unomInfo.do'),
  (1856, 'debug.stockMovementInfo.title', 'Stock movement info', '/stockMovementInfo.do', '/stockMovementInfo.do'),
  (1857, 'debug.cashSessionInfo.title', 'Cash session info', '/cashSessionInfo.do', '/cashSessionInfo.do'),
  (1858, 'debug.commandRunner.title', 'Command runner', '/commandRunner.do', '/commandRunner.do'),
  (1859, 'debug.unomCheck.title', 'Unit of measure check', '/unomCheck.do', '/unomCheck.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1852, 'menu.store.admin.debug', 'menu.store.admin.debug', NULL, 'Debug info'),
  (1862, 'debug.stockInfo.title', 'debug.stockInfo.title', 1852, 'Stock info'),
  (1863, 'debug.costInfo.title', 'debug.costInfo.title', 1853, 'Cost info'),
  (1864, 'debug.locationInfo.title', 'debug.locationInfo.title', 1854, 'Location info'),
  (1865, 'debug.unomInfo.title', 'debug.unomInfo.title', 1855, 'Unit of measure info'),
  (1866, 'debug.stockMovementInfo.title', 'debug.stockMovementInfo.title', 1856, 'Stock movement info'),
  (1867, 'debug.cashSessionInfo.title', 'debug.cashSessionInfo.title', 1857, 'Cash session info'),
  (1868, 'debug.commandRunner.title', 'debug.commandRunner.title', 1858, 'Command runner'),
  (1869, 'debug.unomCheck.title', 'debug.unomCheck.title', 1859, 'Unit of measure check');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1850, 1852, 5),
  (1852, 1862, 1), (1852, 1863, 2), (1852, 1864, 3), (1852, 1865, 4),
  (1852, 1866, 5), (1852, 1867, 6), (1852, 1868, 7), (1852, 1869, 8);
-- Run codes (RunCodeDbDAO's given SQL) and their finder under Admin of the store menu; node and
-- function 1890 (this file's second range, 1890-1899).
CREATE TABLE IF NOT EXISTS RUN_CODE (
  RC_ID DECIMAL(18) NOT NULL PRIMARY KEY,
  RC_CODE VARCHAR(20),
  RC_DESC VARCHAR(60),
  SUPP_ID DECIMAL(18),
  PRINT_REPORT DECIMAL(1) DEFAULT 0,
  INC_ALL_PROD DECIMAL(1) DEFAULT 0,
  PRIMARY_ONLY DECIMAL(1) DEFAULT 0,
  IS_ALGORITHM DECIMAL(18),
  BOH_ALGORITHM DECIMAL(18),
  LCOUNT DECIMAL(9) DEFAULT 1);
INSERT IGNORE INTO RUN_CODE (RC_ID, RC_CODE, RC_DESC) VALUES
  (1890, 'DAILY', 'Daily ordering run');
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL, MENF_STATE_FILE) VALUES
  (1890, 'main.runCode', 'Run codes', '/viewRunCodeFind.do', '/viewRunCodeFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1890, 'menu.store.admin.runCode', 'menu.store.admin.runCode', 1890, 'Run codes');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1850, 1890, 6);
