-- The table catalogue view that the hand-held's DatabaseCreator reads, here for Apache Derby:
-- one row per user table, named as created (unquoted names are upper case).
CREATE VIEW "DB2eSYSTABLES" (TNAME) AS
  SELECT T.TABLENAME FROM SYS.SYSTABLES T, SYS.SYSSCHEMAS S
  WHERE T.SCHEMAID = S.SCHEMAID AND T.TABLETYPE = 'T' AND S.SCHEMANAME = CURRENT SCHEMA
