-- Corporate database tables the DDS data import writes: the columns the document adapters'
-- records carry and the tables they need that no other schema makes (later schemas extend some of
-- them). Idempotent; loaded by db/setup.sh after dds-import-schema.sql. The reference rows are in
-- dds-cdb-seed.sql, loaded after the schemas that make their tables.
ALTER TABLE PRODUCT ADD COLUMN IF NOT EXISTS PROD_CLASSIFICATION VARCHAR(40);
ALTER TABLE PROD_UNIT_OF_SALE ADD COLUMN IF NOT EXISTS PROU_ID DECIMAL(12);

CREATE TABLE IF NOT EXISTS PROD_ORGU_LINK (
  PROU_ID DECIMAL(12) NOT NULL PRIMARY KEY,
  PROD_ID DECIMAL(12),
  ORGU_ID DECIMAL(12),
  PROU_PROD_HANDLING DECIMAL(6),
  VALC_ID_STATUS DECIMAL(12),
  LCOUNT DECIMAL(6) DEFAULT 1
);

-- ids of the rows the import makes start clear of the seed rows of other schemas
INSERT INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('PRODUCT_SEQ', 40001, 1), ('SUPPLIER_SEQ', 40001, 1), ('ADDRESS_SEQ', 40001, 1),
  ('PROD_ORGU_LINK_SEQ', 40001, 1), ('PROD_UNIT_OF_SALE_SEQ', 40001, 1)
  ON DUPLICATE KEY UPDATE SEQ_VALUE = GREATEST(SEQ_VALUE, 40001);

-- the product record carries no owning org unit
ALTER TABLE PRODUCT MODIFY ORGU_ID_OWNING DECIMAL(18) NULL;

-- product to product group links and the group structure links the product group check reads, in the
-- columns STAR reads and writes (a link: PRGP_ID the group, PRGP_CHILD_ID a group below it, PRGP_PARENT_ID
-- the group above it, PGPT_ID the child's level)
CREATE TABLE IF NOT EXISTS PROD_PGRP_LINK (
  PPGL_ID DECIMAL(18,0),
  PROD_ID DECIMAL(18,0),
  PRGP_ID DECIMAL(18,0),
  LCOUNT DECIMAL(6) DEFAULT 1
);
CREATE TABLE IF NOT EXISTS PRODGP_STR_LINK (
  PGSL_ID DECIMAL(18,0),
  PRGP_ID DECIMAL(18,0),
  PSTR_ID DECIMAL(18,0),
  PRGP_CHILD_ID DECIMAL(18,0),
  PRGP_PARENT_ID DECIMAL(18,0),
  PGPT_ID DECIMAL(18,0),
  LCOUNT DECIMAL(6) DEFAULT 1
);

-- selling codes: the unit of sale a code sells; ids
ALTER TABLE SELLING_CODE ADD COLUMN IF NOT EXISTS PUOS_ID DECIMAL(18);
INSERT INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('SELLING_CODE_SEQ', 40001, 1)
  ON DUPLICATE KEY UPDATE SEQ_VALUE = GREATEST(SEQ_VALUE, 40001);

-- imported prices are kept per price band and selling code, not per org unit
ALTER TABLE PRICE ADD COLUMN IF NOT EXISTS PRIB_ID DECIMAL(18), ADD COLUMN IF NOT EXISTS SELC_ID DECIMAL(18);
ALTER TABLE PRICE MODIFY ORGU_ID DECIMAL(18) NULL;
INSERT INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES
  ('PRICE_SEQ', 40001, 1), ('PRICE_CONTROL_SEQ', 40001, 1)
  ON DUPLICATE KEY UPDATE SEQ_VALUE = GREATEST(SEQ_VALUE, 40001);

