-- STAR product group structures, group by group (package productgroupstructure). Keys 2235000-2235099 are this file's.
-- The screens walk a structure of five levels (the company's Merchandising structure 2230 allows five): a group of the
-- fifth level opens the products attached to it, the list by level starts at level 5. Levels 4 and 5 below
-- Department (2233):
INSERT INTO PROD_GROUP_TYPE (PGPT_ID, PGPT_LEVEL_NAME, PGPT_LEVEL_DESC, PGPT_ID_PARENT, PGPT_LEVEL, PGPT_MANDATORY, PSTR_ID, PRGT_ID, LCOUNT)
  SELECT * FROM (SELECT 2235001 A, 'Category' B, 'Category' C, 2233 D, 4 E, 0 F, 2230 G, 2234 H, 1 I
    UNION ALL SELECT 2235002, 'Sub-category', 'Sub-category', 2235001, 5, 0, 2230, 2234, 1) T
   WHERE NOT EXISTS (SELECT 1 FROM PROD_GROUP_TYPE WHERE PGPT_ID = 2235001);
-- The seed's products sit at the fifth level, where the data distribution's product grouping import places products
-- (a group of the bottom level of its structure) and from where the report group walk (ReportingDbDao) climbs: below
-- each department holding products a category and a sub-category (TINVEG below GROCERY is suggestedorder-schema.sql's),
-- in the columns every reader reads (STAR2's parent, level and structure of a group too). Each department's own link
-- takes its category as its first child, as the hierarchy screens and the import do; the sub-category has a link of its
-- own. The products' links name the sub-category (pdt-price, reports, pricing, pdt-sel, pdt-wastage, pdt-delivery,
-- branchmargin schemas).
INSERT IGNORE INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE,
  ORGU_ID, LCOUNT, PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES
  (2235031, 'HOTTEA', 'Hot tea', 'Hot tea', 4801, 4, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235032, 'TEABAGS', 'Tea bags', 'Tea bags', 2235031, 5, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235033, 'LEAFTEA', 'Leaf tea', 'Leaf tea', 3107, 4, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235034, 'SPECTEA', 'Speciality tea', 'Speciality tea', 2235033, 5, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235035, 'CHILLED', 'Chilled', 'Chilled food', 3105, 4, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235036, 'EVERYDAY', 'Everyday essentials', 'Everyday essentials', 2235035, 5, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235037, 'PACKBAKE', 'Packed bakery', 'Packed bakery', 3104, 4, 1, 100, 1, 2234, 1, '2000010100000000+0000'),
  (2235038, 'BAKESHLF', 'Bakery shelf', 'Bakery shelf', 2235037, 5, 1, 100, 1, 2234, 1, '2000010100000000+0000');
INSERT INTO PRODGP_STR_LINK (PGSL_ID, PGSL_CAN_BE_RANGED, PRGP_ID, PSTR_ID, PRGP_PARENT_ID, PRGP_CHILD_ID, PGSL_DISPLAY_SEQ, PGPT_ID, LCOUNT)
  SELECT * FROM (SELECT 2235031 A, 0 B, 2235031 C, 2230 D, 4801 E, 2235032 F, 1 G, 2235002 H, 1 I
    UNION ALL SELECT 2235032, 0, 2235032, 2230, 2235031, NULL, 1, NULL, 1 UNION ALL SELECT 2235033, 0, 2235033, 2230, 3107, 2235034, 1, 2235002, 1
    UNION ALL SELECT 2235034, 0, 2235034, 2230, 2235033, NULL, 1, NULL, 1 UNION ALL SELECT 2235035, 0, 2235035, 2230, 3105, 2235036, 1, 2235002, 1
    UNION ALL SELECT 2235036, 0, 2235036, 2230, 2235035, NULL, 1, NULL, 1 UNION ALL SELECT 2235037, 0, 2235037, 2230, 3104, 2235038, 1, 2235002, 1
    UNION ALL SELECT 2235038, 0, 2235038, 2230, 2235037, NULL, 1, NULL, 1) T
   WHERE NOT EXISTS (SELECT 1 FROM PRODGP_STR_LINK WHERE PGSL_ID = 2235031);
UPDATE PRODGP_STR_LINK SET PGPT_ID = 2235001, PRGP_CHILD_ID = CASE PGSL_ID WHEN 4802 THEN 2235031 WHEN 29691 THEN 2235033
  WHEN 2247 THEN 2235035 ELSE 2235037 END WHERE PGSL_ID IN (4802, 29691, 2247, 2246) AND PRGP_CHILD_ID IS NULL;

-- menu: Products > Product group hierarchy (store 1000 and central 2000 blocks)
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (2235021, 'menu.productGroupHierarchy.title', 'Product group hierarchy', '/viewProductGroupStructureFind.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (2235022, 'menu.store.product.hierarchy', 'menu.productGroupHierarchy.title', 2235021, 'Product group hierarchy'),
  (2235023, 'menu.central.product.hierarchy', 'menu.productGroupHierarchy.title', 2235021, 'Product group hierarchy');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES (2220, 2235022, 20), (2240, 2235023, 20);

-- the product find (ProductFindData) reads a product's created date, which the product screens give a product they make
-- and the seed's products lacked (the find stopped on them): the seed's products date from the seed's start
UPDATE PRODUCT SET PROD_CREATED = '2000010100000000+0000' WHERE PROD_CREATED IS NULL;
