-- Sales reports: sales by tank, average sales exception, forecasted sales, cash book (struts-config-reports-sales12.xml,
-- reports/salesByTank.xml, averagesalesexception.xml, forecastedsales.xml, cashBookReport.xml). Loaded after
-- reports-sales4-schema.sql; idempotent.

-- Sales by tank: SalesByTankDbDAO's given SQL reads SUM_STOCK_LOCATION (the sales of a day summed per location, product
-- and unit price; fuel tanks are location category 78701), which no schema created. Its plainest form, from the columns
-- the SQL reads. SUSL_DATE is the day as yyyyMMdd, as DW_CALENDAR.CAL_DATE: the SQL compares it with yyyyMMdd strings and
-- the Ctrl's open bounds 00000000 / 99999999 stay in order. Nothing in the project fills it (the till summaries would):
-- seed rows of store 0001 (company code 0001, the logon's company) for tank TANK1 and unleaded petrol.
CREATE TABLE IF NOT EXISTS SUM_STOCK_LOCATION (
  ORGU_CODE_CMPY VARCHAR(20) NOT NULL,
  ORGU_CODE VARCHAR(20) NOT NULL,
  SUSL_DATE VARCHAR(8) NOT NULL,
  VALC_CONST_LOC_CAT INT NOT NULL,
  LOCN_REFERENCE VARCHAR(20) NOT NULL,
  PROD_SKU VARCHAR(30) NOT NULL,
  PROD_NAME VARCHAR(60),
  SUSL_QUANTITY_SOLD DECIMAL(15,3),
  SUSL_SALES_VALUE DECIMAL(15,4),
  SUSL_UNIT_PRICE DECIMAL(15,4) NOT NULL,
  PRIMARY KEY (ORGU_CODE_CMPY, ORGU_CODE, SUSL_DATE, VALC_CONST_LOC_CAT, LOCN_REFERENCE, PROD_SKU, SUSL_UNIT_PRICE)
);
INSERT IGNORE INTO SUM_STOCK_LOCATION (ORGU_CODE_CMPY, ORGU_CODE, SUSL_DATE, VALC_CONST_LOC_CAT, LOCN_REFERENCE, PROD_SKU,
  PROD_NAME, SUSL_QUANTITY_SOLD, SUSL_SALES_VALUE, SUSL_UNIT_PRICE) VALUES
  ('C01', '0001', '20261214', 78701, 'TANK1', '230002', 'Unleaded petrol', 120.000, 180.0000, 1.5000),
  ('C01', '0001', '20261214', 78701, 'TANK1', '230002', 'Unleaded petrol', 40.000, 62.0000, 1.5500),
  ('C01', '0001', '20261215', 78701, 'TANK1', '230002', 'Unleaded petrol', 80.000, 124.0000, 1.5500);

-- Reports menu entries under the "Reports" nodes 2900 / 2950 of reports-schema.sql. Keys 29571-29574 / 29871-29874.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (29571, 'main.report.salesByTank', 'Sales by tank report', '/toModule.do?prefix=/reports&page=/viewSalesByTankReport.do'),
  (29572, 'main.report.averageSalesException', 'Average sales exception report', '/toModule.do?prefix=/reports&page=/viewAverageSalesExceptionReport.do'),
  (29573, 'main.report.forecastedSales', 'Forecasted sales report', '/toModule.do?prefix=/reports&page=/viewForecastedSalesReport.do'),
  (29574, 'main.report.cashBook', 'Cash book report', '/toModule.do?prefix=/reports&page=/viewCashBookReport.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (29571, 'main.report.salesByTank', 'main.report.salesByTank', 29571, 'Sales by tank report'),
  (29871, 'main.report.salesByTank', 'main.report.salesByTank', 29571, 'Sales by tank report'),
  (29572, 'main.report.averageSalesException', 'main.report.averageSalesException', 29572, 'Average sales exception report'),
  (29872, 'main.report.averageSalesException', 'main.report.averageSalesException', 29572, 'Average sales exception report'),
  (29573, 'main.report.forecastedSales', 'main.report.forecastedSales', 29573, 'Forecasted sales report'),
  (29873, 'main.report.forecastedSales', 'main.report.forecastedSales', 29573, 'Forecasted sales report'),
  (29574, 'main.report.cashBook', 'main.report.cashBook', 29574, 'Cash book report'),
  (29874, 'main.report.cashBook', 'main.report.cashBook', 29574, 'Cash book report');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (2900, 29571, 101), (2950, 29871, 101), (2900, 29572, 102), (2950, 29872, 102),
  (2900, 29573, 103), (2950, 29873, 103), (2900, 29574, 104), (2950, 29874, 104);
