-- STAR2 publishing: the data distribution settings DDSend reads for the local server's store 0001
-- (DEVICE SERVER0001 -> ORG_UNIT 1): JNDI of the ActiveMQ broker the back office starts and the change
-- request queue and factory (the DATADIST parameters of dds-import-schema.sql). Load after it.
-- The cash office's BeanStore server URL and timeouts are the beanstoreserver.* settings of
-- conf/star2-database.properties.
INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES
  (3401, 101, 1, 'org.apache.activemq.jndi.ActiveMQInitialContextFactory'),
  (3402, 102, 1, 'tcp://localhost:61634'),
  (3403, 105, 1, 'QueueConnectionFactory'),
  (3404, 106, 1, 'dynamicQueues/dds.changeRequest');
