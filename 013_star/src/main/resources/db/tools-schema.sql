-- STAR tools: what SequenceCheck reads. Loaded after dds-schema.sql and dds-seed.sql,
-- which make APP_SUB_SYSTEM, APP_SUBSYS_PARAM, APP_SUBSYS_PARMVAL and the head-office org unit
-- (org type constant 1024).

-- Subsystem SEQUENCES: one parameter per sequence the STAR code names (TABLE_SEQ), its value the
-- next number, held for the head-office org unit. (DISCOUNT_TYPE_SEQ is left out: the DISCOUNT_TYPE
-- table here is keyed by its character code.)
INSERT IGNORE INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC) VALUES (100, 'SEQUENCES', 'Database id sequences');
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (1000, 100, 'ACCESS_POINT_SEQ', 'Next id'),
  (1001, 100, 'ACCESS_POINT_SET_SEQ', 'Next id'),
  (1002, 100, 'ACQUIRER_SEQ', 'Next id'),
  (1003, 100, 'ACQUIRER_TERMINAL_SEQ', 'Next id'),
  (1004, 100, 'ACTIVITY_TYPE_SEQ', 'Next id'),
  (1005, 100, 'ADDRESS_SEQ', 'Next id'),
  (1006, 100, 'ADDRESS_SUB_TYPE_SEQ', 'Next id'),
  (1007, 100, 'ADDRESS_TYPE_SEQ', 'Next id'),
  (1008, 100, 'APPLICATION_USER_SEQ', 'Next id'),
  (1009, 100, 'APP_USER_ROLE_LINK_SEQ', 'Next id'),
  (1010, 100, 'AP_ROLE_LINK_SEQ', 'Next id'),
  (1011, 100, 'BAR_CODE_PREFIX_SEQ', 'Next id'),
  (1012, 100, 'CALENDAR_TYPE_SEQ', 'Next id'),
  (1013, 100, 'CARD_RANGE_SEQ', 'Next id'),
  (1014, 100, 'CARD_SEQ', 'Next id'),
  (1015, 100, 'CARD_TYPE_SEQ', 'Next id'),
  (1016, 100, 'CASH_SESSION_SEQ', 'Next id'),
  (1017, 100, 'COMPANY_SEQ', 'Next id'),
  (1018, 100, 'CURRENCY_RATE_SEQ', 'Next id'),
  (1019, 100, 'CUSTOMER_ACCOUNT_SEQ', 'Next id'),
  (1020, 100, 'CUSTOMER_SEQ', 'Next id'),
  (1021, 100, 'CUST_ORGU_LINK_SEQ', 'Next id'),
  (1022, 100, 'CYCLE_SCRIPT_SEQ', 'Next id'),
  (1023, 100, 'CYCLE_STEP_SEQ', 'Next id'),
  (1024, 100, 'CYCLE_TASK_SEQ', 'Next id'),
  (1025, 100, 'DATE_BAND_SEQ', 'Next id'),
  (1026, 100, 'DELN_POH_LINK_SEQ', 'Next id'),
  (1027, 100, 'DENL_POL_LINK_SEQ', 'Next id'),
  (1028, 100, 'DENOMINATION_SEQ', 'Next id'),
  (1029, 100, 'DEPARTMENT_SEQ', 'Next id'),
  (1030, 100, 'DEVC_DGRP_LINK_SEQ', 'Next id'),
  (1031, 100, 'DEVC_PGRP_LINK_SEQ', 'Next id'),
  (1032, 100, 'DEVICE_ERROR_SEQ', 'Next id'),
  (1033, 100, 'DEVICE_GROUP_SEQ', 'Next id'),
  (1034, 100, 'DEVICE_PERSONALITY_SEQ', 'Next id'),
  (1035, 100, 'DEVICE_SEQ', 'Next id'),
  (1036, 100, 'DEVICE_TYPE_SEQ', 'Next id'),
  (1037, 100, 'DEVP_DEVC_LINK_SEQ', 'Next id'),
  (1038, 100, 'DEVP_DVTP_LINK_SEQ', 'Next id'),
  (1039, 100, 'DISCOUNT_SEQ', 'Next id'),
  (1041, 100, 'DW_SBO_ACT_SALES_SEQ', 'Next id'),
  (1042, 100, 'GEOG_REGION_SEQ', 'Next id'),
  (1043, 100, 'GEOG_REGION_TYPE_SEQ', 'Next id'),
  (1044, 100, 'GR_ORGU_LINK_SEQ', 'Next id'),
  (1045, 100, 'GR_PRODUCT_LINK_SEQ', 'Next id'),
  (1046, 100, 'HOT_CARD_SEQ', 'Next id'),
  (1047, 100, 'INFORMATION_LINE_SEQ', 'Next id'),
  (1048, 100, 'LANGUAGES_SEQ', 'Next id'),
  (1049, 100, 'LEGAL_TENDER_SEQ', 'Next id'),
  (1050, 100, 'LOYALTY_CARD_SEQ', 'Next id'),
  (1051, 100, 'LOYALTY_PARAMS_SEQ', 'Next id'),
  (1052, 100, 'LOYALTY_SCHEME_SEQ', 'Next id'),
  (1053, 100, 'MEDIA_TYPE_SEQ', 'Next id'),
  (1054, 100, 'MENU_FUNCTION_SEQ', 'Next id'),
  (1055, 100, 'MENU_LINK_SEQ', 'Next id'),
  (1056, 100, 'MENU_NODE_SEQ', 'Next id'),
  (1057, 100, 'ORDERS_SEQ', 'Next id'),
  (1058, 100, 'ORDER_HEADER_SEQ', 'Next id'),
  (1059, 100, 'ORDER_LINE_SEQ', 'Next id'),
  (1060, 100, 'ORGU_OSTRUCT_LINK_SEQ', 'Next id'),
  (1061, 100, 'ORGU_PRGP_LINK_SEQ', 'Next id'),
  (1062, 100, 'ORG_STRUCT_TYPE_SEQ', 'Next id'),
  (1063, 100, 'ORG_TYPE_SEQ', 'Next id'),
  (1064, 100, 'ORG_UNIT_SEQ', 'Next id'),
  (1065, 100, 'ORSD_SEQ', 'Next id'),
  (1066, 100, 'ORSH_SEQ', 'Next id'),
  (1067, 100, 'OUTLET_SEQ', 'Next id'),
  (1068, 100, 'PANEL_GROUP_SEQ', 'Next id'),
  (1069, 100, 'PANEL_ITEM_SEQ', 'Next id'),
  (1070, 100, 'PANEL_SEQ', 'Next id'),
  (1071, 100, 'PAYMENT_MEDIA_SEQ', 'Next id'),
  (1072, 100, 'PERSON_ORGU_LINK_SEQ', 'Next id'),
  (1073, 100, 'PERSON_SEQ', 'Next id'),
  (1074, 100, 'PRICE_BAND_SEQ', 'Next id'),
  (1075, 100, 'PRICE_CONTROL_SEQ', 'Next id'),
  (1076, 100, 'PRICE_SEQ', 'Next id'),
  (1077, 100, 'PRODGP_STRUCTURE_SEQ', 'Next id'),
  (1078, 100, 'PRODGP_STR_LINK_SEQ', 'Next id'),
  (1079, 100, 'PRODUCT_GROUP_SEQ', 'Next id'),
  (1080, 100, 'PRODUCT_HISTORY_SEQ', 'Next id'),
  (1081, 100, 'PRODUCT_METRIC_SEQ', 'Next id'),
  (1082, 100, 'PRODUCT_POSITION_SEQ', 'Next id'),
  (1083, 100, 'PRODUCT_SEQ', 'Next id'),
  (1084, 100, 'PRODUCT_STOP_SEQ', 'Next id'),
  (1085, 100, 'PROD_GROUP_TYPE_SEQ', 'Next id'),
  (1086, 100, 'PROD_ORGU_LINK_SEQ', 'Next id'),
  (1087, 100, 'PROD_PGRP_LINK_SEQ', 'Next id'),
  (1088, 100, 'PROD_TO_PROD_LINK_SEQ', 'Next id'),
  (1089, 100, 'PROD_UNIT_OF_PURCH_SEQ', 'Next id'),
  (1090, 100, 'PROD_UNIT_OF_SALE_SEQ', 'Next id'),
  (1091, 100, 'PROMOTION_HISTORY_SEQ', 'Next id'),
  (1092, 100, 'PROMOTION_RULES_SEQ', 'Next id'),
  (1093, 100, 'PROMOTION_SEQ', 'Next id'),
  (1094, 100, 'PROM_ALLOC_ORGU_SEQ', 'Next id'),
  (1095, 100, 'PROM_CAMPAIGN_SEQ', 'Next id'),
  (1096, 100, 'PROM_DISC_TYPE_SEQ', 'Next id'),
  (1097, 100, 'PROM_MEMBER_SEQ', 'Next id'),
  (1098, 100, 'PROM_SET_SEQ', 'Next id'),
  (1099, 100, 'PROM_TARGET_TYPE_SEQ', 'Next id'),
  (1100, 100, 'PURCHASE_SUBTYPE_SEQ', 'Next id'),
  (1101, 100, 'REASON_SEQ', 'Next id'),
  (1102, 100, 'REASON_TYPE_SEQ', 'Next id'),
  (1103, 100, 'SBO_PSTR_PARAM_SEQ', 'Next id'),
  (1104, 100, 'SELLING_CODE_SEQ', 'Next id'),
  (1105, 100, 'SEL_MEDIA_SEQ', 'Next id'),
  (1106, 100, 'SEL_PRINT_BATCH_SEQ', 'Next id'),
  (1107, 100, 'SEL_PRINT_LIST_SEQ', 'Next id'),
  (1108, 100, 'SEL_SOURCE_LINK_SEQ', 'Next id'),
  (1109, 100, 'SESSION_DETAIL_SEQ', 'Next id'),
  (1110, 100, 'SESSION_EVENT_SEQ', 'Next id'),
  (1111, 100, 'SESSION_MEDIA_SEQ', 'Next id'),
  (1112, 100, 'SOL_PROD_LINK_SEQ', 'Next id'),
  (1113, 100, 'SOL_PROD_PRICE_SEQ', 'Next id'),
  (1114, 100, 'STOCK_MOVEMENT_SEQ', 'Next id'),
  (1115, 100, 'STOCK_SEQ', 'Next id'),
  (1116, 100, 'STOCK_TAKE_LINE_SEQ', 'Next id'),
  (1117, 100, 'STOCK_TAKE_LIST_SEQ', 'Next id'),
  (1118, 100, 'STOCK_TAKE_LST_ITM_SEQ', 'Next id'),
  (1119, 100, 'STOCK_TAKE_SEQ', 'Next id'),
  (1120, 100, 'SUB_REASON_SEQ', 'Next id'),
  (1121, 100, 'SUPPLIER_CLAIMS_HDR_SEQ', 'Next id'),
  (1122, 100, 'SUPPLIER_CLAIMS_LINE_SEQ', 'Next id'),
  (1123, 100, 'SUPPLIER_SEQ', 'Next id'),
  (1124, 100, 'SUPP_ORGU_LINK_SEQ', 'Next id'),
  (1125, 100, 'SUPP_PROD_PRICE_SEQ', 'Next id'),
  (1126, 100, 'TAX_GROUP_SEQ', 'Next id'),
  (1127, 100, 'TAX_RULE_NAME_SEQ', 'Next id'),
  (1137, 100, 'TAX_RULE_SEQ', 'Next id'),
  (1128, 100, 'TIME_BAND_SEQ', 'Next id'),
  (1129, 100, 'TIME_RESTRICTION_SEQ', 'Next id'),
  (1130, 100, 'TOTAL_DEPT_SALES_SEQ', 'Next id'),
  (1131, 100, 'TXN_DETAIL_SEQ', 'Next id'),
  (1132, 100, 'TYSA_DISPLAY_SEQ', 'Next id'),
  (1133, 100, 'UNIT_OF_MEASURE_SEQ', 'Next id'),
  (1134, 100, 'USER_ROLE_SEQ', 'Next id'),
  (1135, 100, 'VALIDATION_CODE_SEQ', 'Next id'),
  (1136, 100, 'VALIDATION_TYPE_SEQ', 'Next id');
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE)
  SELECT p.ASSP_ID, p.ASSP_ID, MIN(u.ORGU_ID), '1'
  FROM APP_SUBSYS_PARAM p, ORG_UNIT u, ORG_TYPE t
  WHERE p.APSS_ID = 100 AND u.ORGT_TYPE_ID = t.ORGT_TYPE_ID AND t.ORGT_TYPE_CONST = 1024
  GROUP BY p.ASSP_ID;

-- The table based id generator (com.cytelin.v21.databaseId.DatabaseIDGenerator, run by
-- TestSequenceGeneration): the next id of each named sequence.
CREATE TABLE IF NOT EXISTS ID_GENERATOR (
  TABLE_NAME VARCHAR(60) NOT NULL PRIMARY KEY,
  NEXT_ID    DECIMAL(18,0) NOT NULL
);

-- Oracle's data dictionary views that TableDataExtract reads (USER_CONSTRAINTS, USER_CONS_COLUMNS),
-- over the server's information_schema for this database. Every primary key here is named PRIMARY,
-- so it is shown as <TABLE>_PK, as Oracle names would be unique; CONSTRAINT_TYPE P, R, U or C.
CREATE OR REPLACE VIEW USER_CONSTRAINTS AS
  SELECT CASE WHEN tc.CONSTRAINT_TYPE = 'PRIMARY KEY' THEN CONCAT(tc.TABLE_NAME, '_PK')
              ELSE tc.CONSTRAINT_NAME END AS CONSTRAINT_NAME,
         CASE tc.CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'P' WHEN 'FOREIGN KEY' THEN 'R'
              WHEN 'UNIQUE' THEN 'U' ELSE 'C' END AS CONSTRAINT_TYPE,
         tc.TABLE_NAME,
         CASE WHEN rc.UNIQUE_CONSTRAINT_NAME = 'PRIMARY' THEN CONCAT(rc.REFERENCED_TABLE_NAME, '_PK')
              ELSE rc.UNIQUE_CONSTRAINT_NAME END AS R_CONSTRAINT_NAME
  FROM information_schema.TABLE_CONSTRAINTS tc
  LEFT JOIN information_schema.REFERENTIAL_CONSTRAINTS rc
    ON rc.CONSTRAINT_SCHEMA = tc.CONSTRAINT_SCHEMA AND rc.TABLE_NAME = tc.TABLE_NAME
   AND rc.CONSTRAINT_NAME = tc.CONSTRAINT_NAME
  WHERE tc.TABLE_SCHEMA = DATABASE();
CREATE OR REPLACE VIEW USER_CONS_COLUMNS AS
  SELECT CASE WHEN k.CONSTRAINT_NAME = 'PRIMARY' THEN CONCAT(k.TABLE_NAME, '_PK')
              ELSE k.CONSTRAINT_NAME END AS CONSTRAINT_NAME,
         k.TABLE_NAME, k.COLUMN_NAME, k.ORDINAL_POSITION AS POSITION
  FROM information_schema.KEY_COLUMN_USAGE k
  WHERE k.TABLE_SCHEMA = DATABASE();
