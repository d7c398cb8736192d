-- PCMS_DATA_MANAGER.PCMS_SUBSTR: the database package function the given report SQL calls (e.g.
-- PCMS_SUBSTR(PROM.PROM_START_DATE,0,8), PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2)): a substring whose
-- position 0 counts as 1. MariaDB reads package.function as function of a schema of that name; the
-- application user may run it.
CREATE DATABASE IF NOT EXISTS PCMS_DATA_MANAGER;
CREATE OR REPLACE FUNCTION PCMS_DATA_MANAGER.PCMS_SUBSTR(str VARCHAR(4000), pos INT, len INT) RETURNS VARCHAR(4000)
  DETERMINISTIC RETURN SUBSTRING(str, IF(pos = 0, 1, pos), len);
GRANT EXECUTE ON PCMS_DATA_MANAGER.* TO 'v21'@'localhost';
