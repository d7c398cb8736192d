-- The till price of a store's till database as the price monitor reads it (PriceLookup, server class
-- uk.co.calvanex.beanstore.posbase.Price, row PriceData): the standard prices (price code constant 3)
-- of each price band, keyed by the selling code (pricing code 3) or, for a price with no selling code,
-- the SKU (pricing code 1), the effective date and the band's code. Loaded after dds-cache-schema.sql
-- (TILL_SKU, TILL_PLU). PRICE keeps its dates as text, yyyyMMddHHmmss00+0000 (as every program writes them).
CREATE OR REPLACE VIEW TILL_PRICE AS
  SELECT COALESCE(S.SELC_CODE, P.PROD_SKU) AS PLU_SKU_CODE,
         COALESCE(STR_TO_DATE(LEFT(R.PRCE_FROM_DATE, 14), '%Y%m%d%H%i%s'), CAST(R.PRCE_FROM_DATE AS DATETIME)) AS EFF_DATE_TIME,
         CASE WHEN R.SELC_ID IS NULL THEN '1' ELSE '3' END AS PRICE_CODE,
         B.PRIB_CODE AS PRICE_BAND,
         R.PRCE_PRICE AS PRICE
  FROM PRICE R
  JOIN PRICE_CODE C ON C.PRCC_ID = R.PRCC_ID AND C.PRCC_CONST = 3
  JOIN PRICE_BAND B ON B.PRIB_ID = R.PRIB_ID
  JOIN PRODUCT P ON P.PROD_ID = R.PROD_ID
  LEFT JOIN SELLING_CODE S ON S.SELC_ID = R.SELC_ID;
