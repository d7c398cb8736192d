-- Reports (STAR reports, hospitality group): item mix, promotion sales analysis, refunds and voids.
-- Loaded after reports-sales3-schema.sql (db/setup.sh) and after etl-dims-schema.sql (DATE_BAND, CALENDAR).
-- Menu keys 2945-2947 / 2995-2997 under the "Reports" nodes 2900 / 2950 of reports-schema.sql.

-- DATE_BAND under the names DateBandDbDAO reads (DATB_ID / DATB_NAME / DATB_CONST / LCOUNT): the hospitality
-- report Ctrls look their reporting period up by its constant (fetchByConstant) and hand its key as date_band_id.
ALTER TABLE DATE_BAND ADD COLUMN IF NOT EXISTS DATB_ID DECIMAL(18,0) AS (DTBD_CONST) VIRTUAL,
  ADD COLUMN IF NOT EXISTS DATB_NAME VARCHAR(30) AS (DTBD_NAME) VIRTUAL,
  ADD COLUMN IF NOT EXISTS DATB_CONST DECIMAL(18,0) AS (DTBD_CONST) VIRTUAL,
  ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(18,0) DEFAULT 1;
-- the day band (constant 4) the hospitality Ctrls offer next to week (3) and period (2); the calendar holds no day
-- periods, so a day report runs for its one date
INSERT IGNORE INTO DATE_BAND (DTBD_CONST, DTBD_NAME) VALUES (4, 'Day');

INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2945, 'main.report.itemMix', 'Item mix report', '/toModule.do?prefix=/reports&page=/processItemMixInputDoc.do'),
  (2946, 'main.report.promotionSalesAnalysis', 'Promotion sales analysis', '/toModule.do?prefix=/reports&page=/processPromotionSalesAnalysisReportInput.do'),
  (2947, 'main.report.refundsVoidsHospitality', 'Refunds and voids detail', '/toModule.do?prefix=/reports&page=/processRefundsVoidsReportInput.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2945, 'main.report.itemMix', 'main.report.itemMix', 2945, 'Item mix report'),
  (2995, 'main.report.itemMix', 'main.report.itemMix', 2945, 'Item mix report'),
  (2946, 'main.report.promotionSalesAnalysis', 'main.report.promotionSalesAnalysis', 2946, 'Promotion sales analysis'),
  (2996, 'main.report.promotionSalesAnalysis', 'main.report.promotionSalesAnalysis', 2946, 'Promotion sales analysis'),
  (2947, 'main.report.refundsVoidsHospitality', 'main.report.refundsVoidsHospitality', 2947, 'Refunds and voids detail'),
  (2997, 'main.report.refundsVoidsHospitality', 'main.report.refundsVoidsHospitality', 2947, 'Refunds and voids detail');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 2945, 45), (2950, 2995, 45), (2900, 2946, 46), (2950, 2996, 46), (2900, 2947, 47), (2950, 2997, 47);
