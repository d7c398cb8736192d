-- Data distribution: data extracts to third parties (Storewave, scales, MX100). Idempotent.
-- Loaded after the DDS, device and promotion schemas.

-- The errors a device reports (MX100DataIO: the ERROR lines of the scale controller's status.log).
CREATE TABLE IF NOT EXISTS DEVICE_ERROR (
  DVER_ID     BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  DEVC_ID     DECIMAL(18),
  DVER_CODE   VARCHAR(20),
  DVER_DATE   VARCHAR(30),
  DVER_PREFIX VARCHAR(20),
  DVER_DESC   VARCHAR(255)
);

-- Device status after a download to the scales (validation constants 13501 successful, 13502 failed).
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION, VALT_IS_SYSTEM) VALUES
  (43135, 135, 'Device download status', 1);
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID) VALUES
  (431351, 43135, 'OK', 'Download successful', 13501, 900),
  (431352, 43135, 'FAIL', 'Download failed', 13502, 900);

-- The product group structure the scales' items are grouped by (PSTR_CONSTANT 20).
INSERT IGNORE INTO PRODGP_STRUCTURE (PSTR_ID, PSTR_CONSTANT, PSTR_IS_LIVE, ORGU_ID, PSTR_NAME, PSTR_DESC, PSTR_MAX_LEVELS, PSTR_DATE_FROM, PSTR_DATE_TO) VALUES
  (43020, 20, '1', 40010, 'Scales', 'Scale departments', 1, '2000010100000000+0000', '9999123000000000+0000');

-- The MX100 scale controller of store S401 (40011): MX100DataIO's "device" is its hardware id.
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC) VALUES
  (43001, 40011, 'SC4301', 'Scales S401', 'MX100-1', 'Scale 1');

-- DATADIST settings (org unit 900): the JMS connection factory of the extract queues (MX100DataIO).
INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (251, 1, 'dataExport.factory', 'JNDI name of the connection factory of the data extract queues');
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (251, 251, 900, 'QueueConnectionFactory');

-- The stores' country (GB, seeded without a region type by dds-cdb-seed.sql) is a country
-- (GEOG_REGION_TYPE 2): MappingDataCache finds a store's region through its type.
UPDATE GEOG_REGION SET GRT_ID = (SELECT GRT_ID FROM GEOG_REGION_TYPE WHERE GRT_CONST = 2)
  WHERE GEOR_ID = 40001 AND GRT_ID IS NULL;
