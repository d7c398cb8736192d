-- DDS tools: the local device DeviceCache.main finds (standalone.phtm sets the local
-- address to "localhost"): a delivery server (device class constant 1305) of store S401.
-- Idempotent; loaded after dds-cache-schema.sql.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST)
  VALUES (3006, 3000, 'DELIVERY', 'Delivery server', 6, 1305);
INSERT IGNORE INTO DEVICE_TYPE (DVTP_ID, DVTP_NAME, VALC_ID_DEVC_TYPE) VALUES (3004, 'Delivery server', 3006);
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DVTP_ID, DEVC_USABLE, DEVC_DISTRIBUTE)
  VALUES (4401, 40011, 'DDS44', 'Delivery server of S401', 'localhost', 'DDS44', 3004, 1, 0);
