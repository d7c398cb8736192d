-- STAR stock transfers out, reopened and printed. Keys 2670-2679 are this file's.
-- Store 0002's business address (org unit address type, constant 3): the transfer's header takes it as the receiving
-- store's address (OrgUnitNameLookupCtrl) and a saved transfer keeps its key (DISPATCH_NOTE.ADDR_ID), which reopening
-- the transfer reads back.
INSERT IGNORE INTO ADDRESS (ADDR_ID, ADDR_OWNER_ID, ADDR_PREFERRED, ADDS_ID, ADDT_ID, ADDR_LINE_1, ADDR_LINE_2, ADDR_LINE_3,
  ADDR_POSTAL_REF, ADDR_TELEPHONE, LCOUNT) VALUES
  (2670, 2, 1, 2150, 2150, '12 High Street', 'Northtown', 'Kent', 'NT1 2AB', '01632 960002', 1);
-- The transfer report's lines read the dispatch note line under its DINL_ names: goodsreturns-schema.sql adds them.
