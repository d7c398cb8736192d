-- Data distribution tools and admin (idempotent).
-- build_info (lower case, as the task names it): the Ant task DatabaseBuildControl keeps, per script
-- name (stage), the modification time of the script it last ran; its nested tasks run again only
-- when the script is newer.
CREATE TABLE IF NOT EXISTS build_info (
  stage_name VARCHAR(255) NOT NULL PRIMARY KEY,
  build_time BIGINT NOT NULL
);

-- The deliveries the admin pages list (DeliveryLookup): a delta set (DELIVERY_DELTA) or a cache
-- (DELIVERY_CACHE of a CACHE) delivered to a device. Columns as the reporting SQL names them;
-- the ids and delivery sequence as the records DeliveryDeltaData / DeliveryCacheData / CacheData hold.
CREATE TABLE IF NOT EXISTS DELIVERY_DELTA (
  DEDE_ID DECIMAL(12) NOT NULL PRIMARY KEY,
  DEVC_ID DECIMAL(12) NOT NULL,
  DELS_ID DECIMAL(12) NOT NULL,
  DEDE_DATE_TIME DATETIME,
  DEDE_STATUS INT,
  DEDE_DELIVERY_SEQ BIGINT
);

CREATE TABLE IF NOT EXISTS CACHE (
  CACH_ID DECIMAL(12) NOT NULL PRIMARY KEY,
  ORGU_ID DECIMAL(12),
  CACH_VERSION DECIMAL(12),
  CACH_CREATED DATETIME,
  CACH_STATUS INT
);

CREATE TABLE IF NOT EXISTS DELIVERY_CACHE (
  DELC_ID DECIMAL(12) NOT NULL PRIMARY KEY,
  DEVC_ID DECIMAL(12) NOT NULL,
  CACH_ID DECIMAL(12) NOT NULL,
  DELC_DATE_TIME DATETIME,
  DELC_STATUS INT,
  DELC_DELIVERY_SEQ BIGINT
);

-- Store S401 (40011, dds-cdb-seed.sql) in country GB: the store's mapping data (MappingDataCache,
-- read by LookupServlet and TestDataLoad) needs the org unit's geographical region (GROU_CONST 2).
INSERT IGNORE INTO GR_ORGU_LINK (GEOR_ID, ORGU_ID, GROU_ID, GROU_CONST)
  SELECT GEOR_ID, 40011, 44011, 2 FROM GEOG_REGION WHERE GEOR_CODE = 'GB' AND GRT_ID = 2 LIMIT 1;
