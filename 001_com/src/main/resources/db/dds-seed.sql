-- Seed rows for the DDS start-up: the CORE schema version, the system client org unit (id 900,
-- the organisationalUnitId of beanstore.properties) and its DATADIST settings.
INSERT INTO VERSION_CONTROL (VERC_NAME, VERC_NUMBER) VALUES ('CORE', '21.0');

INSERT INTO ORG_TYPE (ORGT_TYPE_ID, ORGT_TYPE_NAME, ORGT_TYPE_CONST) VALUES (1, 'System Client', 1024);
INSERT INTO ORG_UNIT (ORGU_ID, ORGU_CODE, ORGU_DESC, ORGT_TYPE_ID, OUTL_ID) VALUES (900, 'SYSC', 'System Client', 1, NULL);
-- The live home structure (ORST_CONSTANT 2) the org unit tree is read from
INSERT INTO ORG_STRUCT_TYPE (ORST_ID, ORST_CONSTANT, ORST_LIVE) VALUES (1, 2, 1);

INSERT INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC) VALUES (1, 'DATADIST', 'Data Distribution');
INSERT INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC) VALUES (2, 'DATADISTSA', 'Data Distribution server adapter');

INSERT INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (1, 1, 'DataDistributionHoldback.startTime', 'Start of the daily window with distribution held back (HH:MM:SS)'),
  (2, 1, 'DataDistributionHoldback.endTime', 'End of the daily window with distribution held back (HH:MM:SS)');
INSERT INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (1, 1, 900, '00:00:00'),
  (2, 2, 900, '00:00:00');
