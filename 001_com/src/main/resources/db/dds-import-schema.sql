-- Data distribution server (DDS), data import and end of batch. Loaded after
-- dds-schema.sql and dds-seed.sql; every statement can run again.
--   SEQUENCES            row ids handed out by the "DatabaseId" service (one row a sequence)
--   PROCESS_BATCH, PROCESS_FILE_REF, PROCESS_TRANS, PROCESS_DOCUMENT, PROCESS_EXCEPTION
--                        the audit of each imported batch, file, transaction, document and error
--                        (column names: beanstore-columns.properties)
--   DATADIST / EOBPS settings of the system client org unit 900: JMS names, directories,
--                        the end-of-batch processes

CREATE TABLE IF NOT EXISTS SEQUENCES (
  SEQ_NAME      VARCHAR(40) NOT NULL PRIMARY KEY,
  SEQ_VALUE     DECIMAL(18) NOT NULL,
  SEQ_INCREMENT DECIMAL(9)  NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS PROCESS_BATCH (
  PRBA_ID          DECIMAL(12) NOT NULL,
  ORGU_ID          DECIMAL(12),
  PRBA_REF         VARCHAR(100) NOT NULL,
  PRBA_SUBMIT_DATE DATETIME,
  PRBA_STATUS      DECIMAL(4),
  PRBA_TYPE        DECIMAL(4),
  DELS_ID          DECIMAL(12),
  PRIMARY KEY (PRBA_ID)
);

CREATE TABLE IF NOT EXISTS PROCESS_FILE_REF (
  PRFR_ID        DECIMAL(12) NOT NULL,
  PRBA_ID        DECIMAL(12) NOT NULL,
  PRFR_REF       VARCHAR(100),
  PRFR_URL       VARCHAR(400),
  PRFR_STATUS    DECIMAL(4),
  PRFR_SUBMITTED DATETIME,
  PRIMARY KEY (PRFR_ID)
);

CREATE TABLE IF NOT EXISTS PROCESS_TRANS (
  PRTR_ID          DECIMAL(12) NOT NULL,
  PRFR_ID          DECIMAL(12) NOT NULL,
  PRTR_NUMBER      DECIMAL(18),
  PRTR_STATUS      DECIMAL(4),
  PRTR_REASON      VARCHAR(400),
  PRTR_SUBMITTED   DATETIME,
  PRTR_RESUBMITTED DATETIME,
  PRIMARY KEY (PRTR_ID)
);

CREATE TABLE IF NOT EXISTS PROCESS_DOCUMENT (
  PRDO_ID            DECIMAL(12) NOT NULL,
  PRFR_ID            DECIMAL(12) NOT NULL,
  PRTR_ID            DECIMAL(12),
  PRDO_DOC_TYPE      VARCHAR(60),
  PRDO_NUMBER        DECIMAL(12),
  PRDO_STATUS        DECIMAL(4),
  PRDO_SUBMIT_DATE   DATETIME,
  PRDO_MODIFIED_DATE DATETIME,
  PRIMARY KEY (PRDO_ID)
);

CREATE TABLE IF NOT EXISTS PROCESS_EXCEPTION (
  PREX_ID         DECIMAL(12) NOT NULL,
  PRDO_ID         DECIMAL(12),
  PRTR_ID         DECIMAL(12),
  PREX_LINE       DECIMAL(6),
  PREX_TRANS_KEY  VARCHAR(200),
  PREX_ERROR_DESC VARCHAR(4000),
  PREX_DATE_TIME  DATETIME,
  VALC_ID         DECIMAL(12),
  PRIMARY KEY (PREX_ID)
);

-- Settings (APP_SUB_SYSTEM 1 = DATADIST, 3 = EOBPS), values for the system client org unit 900.
-- JMS: ActiveMQ's JNDI context factory; the broker runs inside the DDS web application (vm://),
-- the queues and topics are named by ActiveMQ's dynamicQueues/ and dynamicTopics/ JNDI names.
-- Directories are relative to the directory the server is started in.
INSERT IGNORE INTO APP_SUB_SYSTEM (APSS_ID, APSS_CODE, APSS_DESC) VALUES (3, 'EOBPS', 'End of batch processes');

INSERT IGNORE INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME, ASSP_DESC) VALUES
  (101, 1, 'java.naming.factory.initial', 'JNDI initial context factory of the JMS broker'),
  (102, 1, 'java.naming.provider.url', 'JMS broker URL'),
  (103, 1, 'input.factory', 'JNDI name of the connection factory for incoming XML'),
  (104, 1, 'input.messageQueue', 'JNDI name of the queue of incoming XML'),
  (105, 1, 'changeRequest.factory', 'JNDI name of the change request connection factory'),
  (106, 1, 'changeRequest.messageQueue', 'JNDI name of the change request queue'),
  (107, 1, 'changeRequest.xmlMessageQueue', 'JNDI name of the XML change request queue'),
  (108, 1, 'interventionList.factory', 'JNDI name of the intervention list connection factory'),
  (109, 1, 'interventionList.messageQueue', 'JNDI name of the intervention list queue'),
  (110, 1, 'transactionPublisher.factory', 'JNDI name of the transaction publisher connection factory'),
  (111, 1, 'transactionPublisher.topic', 'JNDI name of the transaction publisher topic'),
  (112, 1, 'xmlRootDirectory', 'Directory of the received XML files'),
  (113, 1, 'xmlResubmitDirectory', 'Resubmit directory (under xmlRootDirectory)'),
  (114, 1, 'xmlRejectDirectory', 'Reject directory (under xmlRootDirectory)'),
  (115, 1, 'endOfBatch.directory', 'Directory of the end-of-batch marker files'),
  (116, 1, 'interventionList.directory', 'Directory of the intervention lists'),
  (117, 1, 'dataSourceListener.housekeeping.trigger.hour', 'Hour of the daily housekeeping (-1: none)'),
  (118, 1, 'dataSourceListener.batchcreation.waittime', 'Wait after a new batch (ms)'),
  (119, 1, 'input.useTopic', 'Incoming XML on a topic instead of a queue'),
  (301, 3, 'endOfBatch.process.1', 'End of batch process: marker file'),
  (302, 3, 'endOfBatch.process.2', 'End of batch process: intervention list');

INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (101, 101, 900, 'org.apache.activemq.jndi.ActiveMQInitialContextFactory'),
  (102, 102, 900, 'vm://dds?broker.persistent=false&broker.useJmx=false&jms.trustAllPackages=true'),
  (103, 103, 900, 'QueueConnectionFactory'),
  (104, 104, 900, 'dynamicQueues/dds.input'),
  (105, 105, 900, 'QueueConnectionFactory'),
  (106, 106, 900, 'dynamicQueues/dds.changeRequest'),
  (107, 107, 900, 'dynamicQueues/dds.changeRequest.xml'),
  (108, 108, 900, 'QueueConnectionFactory'),
  (109, 109, 900, 'dynamicQueues/dds.interventionList'),
  (110, 110, 900, 'TopicConnectionFactory'),
  (111, 111, 900, 'dynamicTopics/dds.transactionPublisher'),
  (112, 112, 900, 'target/dds/xml'),
  (113, 113, 900, 'resubmit'),
  (114, 114, 900, 'reject'),
  (115, 115, 900, 'target/dds/endOfBatch'),
  (116, 116, 900, 'target/dds/interventionList'),
  (117, 117, 900, '-1'),
  (118, 118, 900, '0'),
  (119, 119, 900, 'false'),
  (301, 301, 900, 'EndOfBatchFile'),
  (302, 302, 900, 'EndOfBatchExceptionPublisher');
