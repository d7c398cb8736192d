-- STAR promotions and loyalty: menu entries, the tables and columns the promotion DAOs'
-- given SQL reads and writes beside STAR2's promotion tables, and the seed a first try needs.
-- Keys 2400-2499 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2400, 'main.promotions', 'Promotions', '/initPromotionCampaignFind.do'),
  (2401, 'main.loyaltySchemes', 'Loyalty schemes', '/viewLoyaltySchemeFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2400, 'menu.store.promotions', 'menu.store.promotions', NULL, 'Promotions'),
  (2401, 'main.promotions', 'main.promotions', 2400, 'Promotions'),
  (2402, 'main.loyaltySchemes', 'main.loyaltySchemes', 2401, 'Loyalty schemes'),
  (2410, 'menu.central.promotions', 'menu.central.promotions', NULL, 'Promotions'),
  (2411, 'main.promotions', 'main.promotions', 2400, 'Promotions'),
  (2412, 'main.loyaltySchemes', 'main.loyaltySchemes', 2401, 'Loyalty schemes');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 2400, 70), (2400, 2401, 1), (2400, 2402, 2),
  (2000, 2410, 70), (2410, 2411, 1), (2410, 2412, 2);
-- The STAR DAOs write dates as 21-character strings (yyyyMMddHHmmssSS+zzzz): the date columns of
-- the promotion tables they write are widened to VARCHAR(30), as the product and security areas
-- did for theirs. STAR2's own yyyy-MM-dd values still compare as dates.
ALTER TABLE PROM_CAMPAIGN MODIFY PCMP_START VARCHAR(30) NULL, MODIFY PCMP_END VARCHAR(30) NULL;
ALTER TABLE PROMOTION MODIFY PROM_START_DATE VARCHAR(30) NULL, MODIFY PROM_END_DATE VARCHAR(30) NULL;
ALTER TABLE PROM_ALLOC_ORGU MODIFY PALL_START_DATE VARCHAR(30) NULL, MODIFY PALL_END_DATE VARCHAR(30) NULL;
INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('PROMOTION_HISTORY_SEQ', 2400, 1), ('PROM_DISC_TYPE_SEQ', 2400, 1), ('PROM_TARGET_TYPE_SEQ', 2400, 1);
-- STAR reads the promotion types (validation type 120, a system type) under the system client 900;
-- STAR2 reads them by constant alone.
UPDATE VALIDATION_CODE SET ORGU_ID = 900 WHERE VALC_ID IN (3691, 3692, 3693, 3694) AND ORGU_ID IS NULL;
-- Seed for a first try: campaign AUTUMN26 of store 0001 with promotion EXP2401 (10 % off orange juice
-- 230001, its selling code 2301), authorised and live (status 4), which ended on 30/11/2026: it is
-- listed as expired, and the end-of-promotion job makes its shelf-edge labels (then status 8).
INSERT IGNORE INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, PCMP_DESCRIPTION, PCMP_START, PCMP_END, ORGU_ID_CREATED_AT, LCOUNT) VALUES
  (2401, 'AUTUMN26', 'Autumn 2026', 'Autumn offers', '2026110100000000+0000', '2026113023595900+0000', 1, 0);
INSERT IGNORE INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_RECEIPT_TEXT, PROM_START_DATE, PROM_END_DATE,
    PROM_CREATE_DATE, PROM_MODIFIED, VALC_ID, PCMP_ID, ORGU_ID_CREATED_AT, PROM_AUTHORISED, PROM_STATUS,
    PROM_DAY1, PROM_DAY2, PROM_DAY3, PROM_DAY4, PROM_DAY5, PROM_DAY6, PROM_DAY7, PROM_MAXIMISE, PROM_PRCE_OVERRIDE, LCOUNT) VALUES
  (2401, 'EXP2401', 'Juice week', 'JUICE 10PC', '2026110100000000+0000', '2026113023595900+0000',
    '2026101500000000+0000', '2026101500000000+0000', 3691, 2401, 1, '1', 4, '1', '1', '1', '1', '1', '1', '1', 0, '0', 0);
INSERT IGNORE INTO PROM_SET (PSET_ID, PROM_ID, LCOUNT) VALUES (2401, 2401, 0);
INSERT IGNORE INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_MARKDOWN_PRCE, PMBR_IS_EXCLUDED, LCOUNT) VALUES
  (2401, 2401, 2301, 1, 1.35, 0, 0);
INSERT IGNORE INTO PROMOTION_RULES (PMRL_ID, PROM_ID, PDTY_ID, PSET_ID, PTTY_ID, PMRL_BENEFIT, PMRL_TARGET, LCOUNT) VALUES
  (2401, 2401, 3614, 2401, 3601, 10, 1, 0);
INSERT IGNORE INTO PROM_ALLOC_ORGU (PALL_ID, PROM_ID, ORGU_ID, PALL_IS_EXCLUDED, LCOUNT) VALUES (2401, 2401, 1, 0, 0);
-- Shelf-edge label reason "End of promotion" (type 764), the reason of the end-of-promotion job's batches.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT) VALUES
  (2402, 2281, 'ENDPROM', 'End of promotion', 76409, 900, 1);
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2402, 'main.localPromotions', 'Local promotions', '/initLocalPromotionFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2403, 'main.localPromotions', 'main.localPromotions', 2402, 'Local promotions'),
  (2413, 'main.localPromotions', 'main.localPromotions', 2402, 'Local promotions');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2400, 2403, 3), (2410, 2413, 3);
-- End-of-day reductions (local markdowns) end at the store's EOD_PROMOTION_END_TIME (subsystem CD).
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC)
  SELECT 2401, APSS_ID, 'EOD_PROMOTION_END_TIME', 'End time of end-of-day reductions (HH:mm:ss)'
  FROM APP_SUB_SYSTEM WHERE APSS_CODE = 'CD';
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES (2401, 2401, 1, '21:00:00');

-- The quick entry's product search (sku or name) reads a product's metric: the seed products 230001 and
-- 480001 get theirs.
INSERT IGNORE INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT) VALUES (24201, 2301, 1, 2250, 1);
INSERT IGNORE INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT) VALUES (24202, 4801, 80, 2250, 1);
