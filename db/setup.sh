#!/usr/bin/env bash
# Starts MariaDB on this machine (if it isn't running) and loads the schema and seed rows of
# every program into database v21 (user v21, password v21). Run as root from the repository root.
set -euo pipefail
cd "$(dirname "$0")/.."
# The given SQL (written for a database whose names ignore case) names tables in upper and lower case:
# the server keeps table names in lower case and compares them so.
conf=/etc/mysql/mariadb.conf.d/90-v21.cnf
[ -d /etc/mysql/mariadb.conf.d ] || conf=/etc/mysql/conf.d/90-v21.cnf
if [ "$(mariadb -N -e 'select @@lower_case_table_names' 2>/dev/null)" = 0 ]; then
  mkdir -p "$(dirname "$conf")"; printf '[mysqld]\nlower_case_table_names=1\n' > "$conf"
  mariadb-admin shutdown; sleep 2
fi
if ! mariadb -e 'select 1' >/dev/null 2>&1; then
  mkdir -p "$(dirname "$conf")"; [ -f "$conf" ] || printf '[mysqld]\nlower_case_table_names=1\n' > "$conf"
  (service mariadb start || service mysql start) >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 30); do mariadb -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "DROP DATABASE IF EXISTS v21; CREATE DATABASE v21;
  CREATE USER IF NOT EXISTS 'v21'@'localhost' IDENTIFIED BY 'v21'; GRANT ALL ON v21.* TO 'v21'@'localhost'"
for f in 016_star2/src/main/resources/db/star2-schema.sql \
         016_star2/src/main/resources/db/star2-seed.sql \
         013_star/src/main/resources/db/star-schema.sql \
         015_maintenance/src/main/resources/db/pdt-schema.sql \
         007_etl/src/main/resources/db/etl-schema.sql \
         003_cytelin/src/main/resources/db/monitor-schema.sql \
         001_com/src/main/resources/db/dds-schema.sql \
         001_com/src/main/resources/db/dds-seed.sql \
         013_star/src/main/resources/db/tools-schema.sql \
         016_star2/src/main/resources/db/shared-schema.sql \
         016_star2/src/main/resources/db/cashoffice-schema.sql \
         016_star2/src/main/resources/db/etl-dims-schema.sql \
         016_star2/src/main/resources/db/stockcount-schema.sql \
         016_star2/src/main/resources/db/messaging-schema.sql \
         016_star2/src/main/resources/db/shared-reports-schema.sql \
         001_com/src/main/resources/db/dds-import-schema.sql \
         001_com/src/main/resources/db/dds-cdb-schema.sql \
         015_maintenance/src/main/resources/db/logon-schema.sql \
         015_maintenance/src/main/resources/db/admin-schema.sql \
         015_maintenance/src/main/resources/db/pdt-goodsin-schema.sql \
         015_maintenance/src/main/resources/db/security-schema.sql \
         016_star2/src/main/resources/db/cashoffice-access-schema.sql \
         015_maintenance/src/main/resources/db/optician-schema.sql \
         015_maintenance/src/main/resources/db/organisation-schema.sql \
         015_maintenance/src/main/resources/db/payments-schema.sql \
         015_maintenance/src/main/resources/db/product-schema.sql \
         016_star2/src/main/resources/db/maintenance-schema.sql \
         015_maintenance/src/main/resources/db/pdt-stockcount-schema.sql \
         015_maintenance/src/main/resources/db/tradingday-schema.sql \
         001_com/src/main/resources/db/dds-cdb-seed.sql \
         016_star2/src/main/resources/db/suggestedorder-schema.sql \
         001_com/src/main/resources/db/dds-delta-schema.sql \
         001_com/src/main/resources/db/dds-admin-schema.sql \
         015_maintenance/src/main/resources/db/pricing-schema.sql \
         015_maintenance/src/main/resources/db/pdt-price-schema.sql \
         016_star2/src/main/resources/db/promotions-schema.sql \
         015_maintenance/src/main/resources/db/suppliers-schema.sql \
         015_maintenance/src/main/resources/db/devices-schema.sql \
         015_maintenance/src/main/resources/db/pdt-sel-schema.sql \
         015_maintenance/src/main/resources/db/pdt-delivery-schema.sql \
         015_maintenance/src/main/resources/db/pdt-order-schema.sql \
         016_star2/src/main/resources/db/banking-schema.sql \
         016_star2/src/main/resources/db/publishing-schema.sql \
         015_maintenance/src/main/resources/db/stock-schema.sql \
         015_maintenance/src/main/resources/db/pdt-wastage-schema.sql \
         015_maintenance/src/main/resources/db/pdt-comms-schema.sql \
         015_maintenance/src/main/resources/db/reports-schema.sql \
         015_maintenance/src/main/resources/db/reports-dw-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock2-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock3-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock4-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock5-schema.sql \
         015_maintenance/src/main/resources/db/reports-product-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales2-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales3-schema.sql \
         015_maintenance/src/main/resources/db/reports-hospitality2-schema.sql \
         015_maintenance/src/main/resources/db/reports-hospitality-schema.sql \
         015_maintenance/src/main/resources/db/reports-lookups-schema.sql \
         015_maintenance/src/main/resources/db/reports-lookups2-schema.sql \
         015_maintenance/src/main/resources/db/reports-general2-schema.sql \
         015_maintenance/src/main/resources/db/reports-general6-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales4-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales12-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales7-schema.sql \
         015_maintenance/src/main/resources/db/reports-cash9-schema.sql \
         015_maintenance/src/main/resources/db/reports-sales9-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock8-schema.sql \
         015_maintenance/src/main/resources/db/reports-product6-schema.sql \
         015_maintenance/src/main/resources/db/reports-product7-schema.sql \
         015_maintenance/src/main/resources/db/reports-stock6-schema.sql \
         015_maintenance/src/main/resources/db/pcms-schema.sql \
         015_maintenance/src/main/resources/db/messaging-star-schema.sql \
         001_com/src/main/resources/db/dds-extract-schema.sql \
         001_com/src/main/resources/db/dds-cache-schema.sql \
         001_com/src/main/resources/db/dds-till-schema.sql \
         001_com/src/main/resources/db/dds-tools-schema.sql \
         001_com/src/main/resources/db/dds-history-schema.sql \
         015_maintenance/src/main/resources/db/promotion-schema.sql \
         016_star2/src/main/resources/db/branchmargin-schema.sql \
         016_star2/src/main/resources/db/shared-popups-schema.sql \
         015_maintenance/src/main/resources/db/ordering-schema.sql \
         015_maintenance/src/main/resources/db/eodstock-schema.sql \
         015_maintenance/src/main/resources/db/printjobs-schema.sql \
         015_maintenance/src/main/resources/db/reports-seed1-schema.sql \
         015_maintenance/src/main/resources/db/supplierclaims-schema.sql \
         015_maintenance/src/main/resources/db/fueldelivery-schema.sql \
         015_maintenance/src/main/resources/db/goodsreturns-schema.sql \
         015_maintenance/src/main/resources/db/stocktransfer2-schema.sql \
         015_maintenance/src/main/resources/db/stockcount2-schema.sql \
         015_maintenance/src/main/resources/db/supplierproducts-schema.sql \
         015_maintenance/src/main/resources/db/prodgroupstructure-schema.sql \
         015_maintenance/src/main/resources/db/goodsreceived2-schema.sql \
         015_maintenance/src/main/resources/db/returns-schema.sql \
         015_maintenance/src/main/resources/db/ordergroups-schema.sql \
         015_maintenance/src/main/resources/db/quickproduct-schema.sql \
         015_maintenance/src/main/resources/db/devices2-schema.sql \
         001_com/src/main/resources/db/dds-adapters-schema.sql; do
  mariadb v21 < "$f"
done
