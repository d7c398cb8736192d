-- STAR product group structures, group by group (package productgroupstructure). Keys 2235000-2235099 are this file's.
-- The screens walk a structure of five levels (the company's Merchandising structure 2230 allows five): a group of the
-- fifth level opens the products attached to it, the list by level starts at level 5. Levels 4 and 5 below
-- Department (2233):
INSERT INTO PROD_GROUP_TYPE (PGPT_ID, PGPT_LEVEL_NAME, PGPT_LEVEL_DESC, PGPT_ID_PARENT, PGPT_LEVEL, PGPT_MANDATORY, PSTR_ID, PRGT_ID, LCOUNT)
  SELECT * FROM (SELECT 2235001 A, 'Category' B, 'Category' C, 2233 D, 4 E, 0 F, 2230 G, 2234 H, 1 I
    UNION ALL SELECT 2235002, 'Sub-category', 'Sub-category', 2235001, 5, 0, 2230, 2234, 1) T
   WHERE NOT EXISTS (SELECT 1 FROM PROD_GROUP_TYPE WHERE PGPT_ID = 2235001);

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
