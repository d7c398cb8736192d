-- Reports (product group popup lookup): the report pages' group lookup (PopupLookupProductGroupDisplayCtrl) lists the
-- top-level groups of the live structures owned by the logon's company org unit, and a group's children through the
-- links of those structures. Loaded after product-schema.sql; idempotent.
-- Department TEA (reports-schema.sql) has no link of its own, as the other bottom groups have (product-schema.sql): the
-- lookup lists a parent's children through that link, so FOOD's children left TEA out.
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PGSL_CAN_BE_RANGED, PRGP_ID, PSTR_ID, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, LCOUNT)
  SELECT 29691, 0, 3107, 2230, 3102, NULL, 10, NULL, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 29691);
