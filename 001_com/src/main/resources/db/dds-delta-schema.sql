-- Data distribution change capture: delta sets and their settings. Idempotent.
-- The ChangeRequestReader reads the change requests the import posts, the monitors named by the
-- MONITORS settings write the XML deltas to the file store (xmlFileStore.location), a delta set
-- row (DELTA_SET) is opened (status 1) and closed at end of batch (status 2).

CREATE TABLE IF NOT EXISTS DELTA_SET (
  DELS_ID      DECIMAL(18,0) NOT NULL PRIMARY KEY,
  DELS_STATUS  INT NOT NULL,
  DELS_VERSION DECIMAL(18,0)
);

CREATE TABLE IF NOT EXISTS DELTA (
  DELS_ID DECIMAL(18,0) NOT NULL,
  PRDO_ID DECIMAL(18,0) NOT NULL,
  PRIMARY KEY (DELS_ID, PRDO_ID)
);

INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('DELTA_SET_SEQ', 1, 1);

-- Subsystem MONITORS: change request type (the XML1 document element) -> monitor services of
-- monitors.phtm (comma separated). A type not listed here makes no delta.
INSERT IGNORE INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC) VALUES (4, 'MONITORS', 'Change monitors of the change request types');

INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (201, 1, 'changeRequest.queueTimeout', 'Wait for a change request (ms)'),
  (202, 1, 'changeRequest.endOfBatchTimeout', 'End the delta set this long after the last change (ms)'),
  (203, 1, 'changeRequest.endOfBatchMaxCount', 'End the delta set after this many changes'),
  (204, 1, 'changeRequest.handlerCount', 'Number of change monitor handler threads'),
  (205, 1, 'changeRequest.failedDir', 'Directory of the change requests no monitor could take'),
  (206, 1, 'changeRequest.endOfProcessing', 'Read the XML change request queue'),
  (207, 1, 'xmlFileStore.location', 'Directory of the XML delta and cache files'),
  (208, 1, 'xmlFileStore.housekeeping.trigger.hour', 'Hour of the daily file store housekeeping (-1: none)'),
  (209, 1, 'distributionNode', 'Runs as a distribution node'),
  (211, 4, 'PRODUCT', 'Monitors of product changes'),
  (212, 4, 'PRICE', 'Monitors of price changes');

INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (201, 201, 900, '2000'),
  (202, 202, 900, '5000'),
  (203, 203, 900, '1000'),
  (204, 204, 900, '1'),
  (205, 205, 900, 'target/dds/failedChangeRequests'),
  (206, 206, 900, 'false'),
  (207, 207, 900, 'target/dds/xmlFileStore'),
  (208, 208, 900, '-1'),
  (209, 209, 900, 'false'),
  (211, 211, 900, 'ProductMonitor'),
  (212, 212, 900, 'PriceMonitor,CDBPriceMonitor');

-- The sample company C40 and its stores S401, S402 (dds-cdb-seed.sql) sell at price band C40STD:
-- the price monitor sends a price of a band to each store of that band.
UPDATE ORG_UNIT SET PRIB_ID = 40001 WHERE ORGU_ID IN (40010, 40011, 40012) AND PRIB_ID IS NULL;

-- Their country (GB) for the mapping data of the stores (MappingDataCache: GR_ORGU_LINK, constant 2).
INSERT IGNORE INTO GR_ORGU_LINK (GEOR_ID, ORGU_ID, GROU_CONST)
  SELECT G.GEOR_ID, O.ORGU_ID, 2 FROM GEOG_REGION G, ORG_UNIT O
  WHERE G.GEOR_CODE = 'GB' AND O.ORGU_ID IN (40010, 40011, 40012)
    AND G.GEOR_ID = (SELECT MIN(GEOR_ID) FROM GEOG_REGION WHERE GEOR_CODE = 'GB');
