-- Reports (product group popup lookup) for stores 0001 and 0002: the lookup lists the top-level groups of the live
-- merchandising structures (constant 1) of the logon's company org unit, which STAR's logon answers as the store itself
-- (OrganisationalUnit.findCompany stops at the first org unit carrying ORG_UNIT.COMP_ID, which the stores carry in this
-- seed), while the merchandising structure 2230 belongs to company C01 (org unit 100), as the hand-held's department
-- search reads it. Each store gets a structure of its own holding the top-level links of 2230 (ALL, FOOD, NONFOOD).
-- The department links are not copied: the reports join a product's group through every structure of constant 1,
-- whatever its org unit, so a second copy of them would print each product twice. Loaded after
-- reports-lookups2-schema.sql; idempotent.
INSERT IGNORE INTO PRODGP_STRUCTURE (PSTR_ID, PSTR_CONSTANT, PSTR_IS_LIVE, ORGU_ID, PSTR_NAME, PSTR_DESC, PSTR_DATE_FROM, PSTR_DATE_TO,
    PSTR_MAX_LEVELS, LCOUNT)
  VALUES (29290, 1, 1, 2, 'Merchandising', 'Merchandising structure of store 0002', '2000010100000000+0000', '9999123000000000+0000', 5, 1),
         (29280, 1, 1, 1, 'Merchandising', 'Merchandising structure of store 0001', '2000010100000000+0000', '9999123000000000+0000', 5, 1);
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PGSL_CAN_BE_RANGED, PRGP_ID, PSTR_ID, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, LCOUNT)
  SELECT PGSL_ID - 2240 + 29290, PGSL_CAN_BE_RANGED, PRGP_ID, 29290, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, 1
    FROM PRODGP_STR_LINK l WHERE l.PSTR_ID = 2230 AND l.PGSL_ID IN (2240, 2241, 2242)
     AND NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = l.PGSL_ID - 2240 + 29290);
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PGSL_CAN_BE_RANGED, PRGP_ID, PSTR_ID, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, LCOUNT)
  SELECT PGSL_ID - 2240 + 29280, PGSL_CAN_BE_RANGED, PRGP_ID, 29280, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, 1
    FROM PRODGP_STR_LINK l WHERE l.PSTR_ID = 2230 AND l.PGSL_ID IN (2240, 2241, 2242)
     AND NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = l.PGSL_ID - 2240 + 29280);
