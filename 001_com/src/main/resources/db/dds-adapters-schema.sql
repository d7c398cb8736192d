-- Data distribution: the import adapters, change monitors and update listeners joined beyond
-- products and prices (adapters.phtm, monitors.phtm, updateListeners.phtm). Idempotent.

-- The till supplier a store's suppliers go out as (SupplierMonitor: SupplierLookup, server class
-- uk.co.calvanex.beanstore.posbase.Supplier): one row per org unit a supplier is linked to.
CREATE OR REPLACE VIEW TILL_SUPPLIER AS
  SELECT L.ORGU_ID AS ORG_UNIT_ID, S.SUPP_CODE AS SUPPLIER_CODE
  FROM SUPP_ORGU_LINK L JOIN SUPPLIER S ON S.SUPP_ID = L.SUPP_ID;

-- The till promotions (PromotionsMonitor: PromotionLookup, PromotionSetLookup, ...; server classes
-- uk.co.calvanex.beanstore.promotions.*): a promotion, its sets, its members and the members excluded
-- from a member (PMBR_PARENT_ID), by their keys.
CREATE OR REPLACE VIEW TILL_PROMOTION AS
  SELECT P.PROM_ID AS PROMOTION_ID FROM PROMOTION P;

CREATE OR REPLACE VIEW TILL_PROMOTION_SET AS
  SELECT S.PROM_ID AS PROMOTION_ID, S.PSET_ID AS PROMOTION_SET_ID FROM PROM_SET S;

CREATE OR REPLACE VIEW TILL_PROMOTION_MEMBER AS
  SELECT S.PROM_ID AS PROMOTION_ID, M.PSET_ID AS PROMOTION_SET_ID, M.PMBR_ID AS PROMOTION_MEMBER_ID
  FROM PROM_MEMBER M JOIN PROM_SET S ON S.PSET_ID = M.PSET_ID;

CREATE OR REPLACE VIEW TILL_PROMOTION_EX_MEMBER AS
  SELECT S.PROM_ID AS PROMOTION_ID, M.PSET_ID AS PROMOTION_SET_ID, M.PMBR_PARENT_ID AS PROMOTION_MEMBER_ID,
         M.PMBR_ID AS PROMOTION_EX_MEMBER_ID
  FROM PROM_MEMBER M JOIN PROM_SET S ON S.PSET_ID = M.PSET_ID WHERE M.PMBR_PARENT_ID IS NOT NULL;

-- A hot card's issuer and account (HotCardAdapter matches a card on them).
ALTER TABLE HOT_CARD ADD COLUMN IF NOT EXISTS HOTC_CARD_ISSUER VARCHAR(40);
ALTER TABLE HOT_CARD ADD COLUMN IF NOT EXISTS HOTC_ACCOUNT_NUMBER VARCHAR(40);

-- The till's hot card list (HotCardMonitor: HotCardListLookup): the card numbers of HOT_CARD.
CREATE OR REPLACE VIEW TILL_HOT_CARD_LIST AS
  SELECT H.HOTC_CARD_NUMBER AS PAN FROM HOT_CARD H;

-- MONITORS: the change request types of the joined monitors (ChangeRequestReader.loadCrossReferences).
-- STAR's change XML (<transaction application='STAR'>, of any table) is type VS + its application.
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (7301, 4, 'SELLING_CODE', 'Monitors of selling code changes'),
  (7302, 4, 'SUPPLIER', 'Monitors of supplier changes'),
  (7303, 4, 'PRICE_BAND', 'Monitors of price band changes'),
  (7304, 4, 'PROMOTION', 'Monitors of promotion changes'),
  (7305, 4, 'HOT_CARD', 'Monitors of hot card changes'),
  (7306, 4, 'VSSTAR', 'Monitors of the STAR back office''s change transactions');

INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (7301, 7301, 900, 'SellingCodeMonitor'),
  (7302, 7302, 900, 'SupplierMonitor'),
  (7303, 7303, 900, 'PriceBandMonitor'),
  (7304, 7304, 900, 'PromotionsMonitor'),
  (7305, 7305, 900, 'HotCardMonitor'),
  (7306, 7306, 900, 'ProductMonitor,PriceMonitor,SellingCodeMonitor,SupplierMonitor,PriceBandMonitor,PromotionsMonitor,HotCardMonitor');

-- Store 0001 is a standalone outlet (OUTL_TYPE 1): the org unit cache finds it below the system
-- client, whose mapping the system-client monitors (SupplierMonitor, PriceBandMonitor) set first.
UPDATE OUTLET SET OUTL_TYPE = 1
  WHERE OUTL_ID = (SELECT OUTL_ID FROM ORG_UNIT WHERE ORGU_CODE = '0001') AND OUTL_TYPE IS NULL;

-- Shelf-edge labels of a price change (SELUpdateListener): the label source of the data server
-- (76301) and the reasons price up (76401) and price down (76402), beside the seed's 76302 / 76403.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID) VALUES
  (7311, 2280, 'CENTRAL', 'Central', 76301, 900),
  (7312, 2281, 'PUP', 'Price up', 76401, 900),
  (7313, 2281, 'PDOWN', 'Price down', 76402, 900);
