-- STAR reports (stock group): the orange juice 230001 of pricing-schema.sql keeps and reports its stock in the unit it is sold
-- in (each, UNIT_OF_MEASURE 2250), as the product screens set a product's stock recording and reporting units from its unit
-- of sale; without them the stock value report stops on the product ("No Inner unit of measure given").
UPDATE PRODUCT SET UNOM_ID_STK_RECORD = 2250, UNOM_ID_STK_REPORT = 2250 WHERE PROD_ID = 2301 AND UNOM_ID_STK_RECORD IS NULL;
