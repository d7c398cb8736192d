-- A supplier's Products tab: the list of the products a supplier supplies reads SUPP_PROD_PRICE (table in
-- product-schema.sql; the data import's supplier product price rows, which no screen writes). Its rows for ORD49
-- (SOL 4901, pdt-order-schema.sql), as its SOL_PROD_LINK rows 4901/4902 give them: 480001 as 12 each at 13.20 and
-- 480002 as 6 each at 7.20. Keys 26801-26802. Re-runnable.
DELETE FROM SUPP_PROD_PRICE WHERE SPRC_ID IN (26801, 26802);
INSERT INTO SUPP_PROD_PRICE (SPRC_ID, SOL_ID, PROD_ID, SPRC_PROD_CODE, SPRC_UNOM_QTY, UNOM_ID, SPRC_PRICE,
       SPRC_PREFER_BUY, SPRC_CURRENT_SELL, SPRC_CREATED, SPRC_MODIFIED, LCOUNT)
VALUES (26801, 4901, 4801, 'TT-TEA80', 12, 2250, 13.2000, '0', '1', '2000010100000000+0000', '2000010100000000+0000', 1),
       (26802, 4901, 4802, 'TT-TEA40', 6, 2250, 7.2000, '0', '1', '2000010100000000+0000', '2000010100000000+0000', 1);
