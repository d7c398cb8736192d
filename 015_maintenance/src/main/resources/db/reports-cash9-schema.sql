-- Cash reports: EFT summary (struts-config-reports-cash.xml), EFT detail and VAT purchases (struts-config-reports-cash9.xml,
-- reports/eftSummary.xml, reports/eftDetail.xml, reports/VAT_Summary.xml). Loaded after reports-sales5-schema.sql; idempotent.

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29731, 29732, 29735 / 29781, 29782, 29785.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29731, 'main.report.eftSummary', 'EFT summary report', '/toModule.do?prefix=/reports&page=/viewEftSummaryReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29731, 'main.report.eftSummary', 'main.report.eftSummary', 29731, 'EFT summary report'),
  (29781, 'main.report.eftSummary', 'main.report.eftSummary', 29731, 'EFT summary report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29731, 91), (2950, 29781, 91);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29732, 'main.report.eftDetail', 'EFT detail report', '/toModule.do?prefix=/reports&page=/viewEftDetailReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29732, 'main.report.eftDetail', 'main.report.eftDetail', 29732, 'EFT detail report'),
  (29782, 'main.report.eftDetail', 'main.report.eftDetail', 29732, 'EFT detail report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29732, 92), (2950, 29782, 92);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29735, 'main.report.vatPurchase', 'VAT purchases report', '/toModule.do?prefix=/reports&page=/viewVatPurchaseReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29735, 'main.report.vatPurchase', 'main.report.vatPurchase', 29735, 'VAT purchases report'),
  (29785, 'main.report.vatPurchase', 'main.report.vatPurchase', 29735, 'VAT purchases report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2900, 29735, 95), (2950, 29785, 95);

-- The EFT report pages list the card media used in transactions: media whose media number (PAYM_BS_MEDIANR) a till's
-- media line carries as PAYM_CONST. The seeded Visa and Mastercard media had no media number.
UPDATE PAYMENT_MEDIA SET PAYM_BS_MEDIANR = 40 WHERE PAYM_ID = 3310 AND PAYM_BS_MEDIANR IS NULL;
UPDATE PAYMENT_MEDIA SET PAYM_BS_MEDIANR = 41 WHERE PAYM_ID = 3311 AND PAYM_BS_MEDIANR IS NULL;

-- Two card payments of store 0001 on till T01, 10/09/2026 (card takings come from the tills; no STAR screen enters
-- them): 2973001 a Visa sale of 45.00 at 09:01 by MANAGER with 10.00 cashback (a negative cash line of media type
-- constant 1, type 12), 2973002 a Mastercard refund of 12.00 at 14:31 by operator 9. Card lines are media lines of
-- type 10 of the card media (MEDIA_TYPE 3310, constant 4).
INSERT IGNORE INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE, TXHD_VALUE_DUE,
  TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED, TXHD_TRAINING_MODE, LCOUNT) VALUES
  ('0001', 'C01', 'T01', 2973001, 3, 2, 45.00, '2026091009000000+0000', '2026091009010000+0000', 'MANAGER', '20260910', 0, 0, 1),
  ('0001', 'C01', 'T01', 2973002, 3, 2, -12.00, '2026091014300000+0000', '2026091014310000+0000', '9', '20260910', 0, 0, 1);
INSERT IGNORE INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID, PAYM_ID,
  TXMD_AMOUNT_LOCAL, TXMD_PAN, TXMD_AUTH_CODE, TXMD_EXPIRY_DATE, TXMD_SOURCE, TXMD_TENDER_DATE, TXMD_TYPE_CONST, TXMD_VOIDED, PAYM_CONST, LCOUNT) VALUES
  ('0001', 'C01', 'T01', 2973001, 1, 3310, 3310, 45.00, '4929000000001234', 'A12345', '20280930', 'K', '2026091009010000+0000', 10, 0, 40, 1),
  ('0001', 'C01', 'T01', 2973001, 2, 1, 1, -10.00, NULL, NULL, NULL, NULL, '2026091009010000+0000', 12, 0, 1, 1),
  ('0001', 'C01', 'T01', 2973002, 1, 3310, 3311, -12.00, '5404000000005678', 'B67890', '20271130', 'S', '2026091014310000+0000', 10, 0, 41, 1);
