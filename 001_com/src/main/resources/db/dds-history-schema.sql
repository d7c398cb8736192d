-- Data import: the price's unit of purchase. PriceAdapter sets it on each price it inserts and looks
-- the price up by it for a CRUD U / D document (IDPrice.unitOfPurchaseId, mapped to PUOP_ID in
-- beanstore-columns.properties). Null when the document gives no UNIT_OF_MEASURE_PURCH.
ALTER TABLE PRICE ADD COLUMN IF NOT EXISTS PUOP_ID DECIMAL(18,0) NULL;
