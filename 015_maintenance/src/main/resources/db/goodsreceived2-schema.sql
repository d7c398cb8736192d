-- Goods received without an order (struts-config-goodsreceived2.xml): a goods-in save activates each product delivered
-- that is still a new line at the store (GoodsInManager: ProductManager.activateProduct, "activated by" constant
-- 78014 of the list 780, whose code the product history keeps). Keys 2570-2579.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_CONST, ORGU_ID, LCOUNT)
VALUES (2570, 4880, 'GOODSIN', 'Goods received', 78014, 900, 1);
