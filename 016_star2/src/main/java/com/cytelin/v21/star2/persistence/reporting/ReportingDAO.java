/*
 * Runs reporting queries through the inherited queryForList. Each statement is named by a
 * namespace prefix plus an id, and a null result becomes an empty ArrayList. The level-aware
 * report fetch first builds SQL fragments with the inner ProductGroupSql and stores them in the
 * caller's map under three keys. It then delegates to the plain report fetch. ProductGroupSql
 * computes every fragment in its three-argument constructor and afterwards only exposes them
 * through getters.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ReportingDAO
        extends BaseSqlMapClientDao
        implements IReportingDAO {

    /**
     * Statement ids are a namespace prefix plus a name, for example AuditPos.getData, and the
     * trailing dot is part of each prefix.
     */
    private static final String AUDIT_POS_NAMESPACE = "AuditPos.";
    private static final String REPORTING_NAMESPACE = "Reporting.";

    private static final String GET_AUDIT_POS_DATA = AUDIT_POS_NAMESPACE + "getData";
    private static final String GET_AUDIT_POS_VOIDED_TRANSACTIONS = AUDIT_POS_NAMESPACE + "getVoidedTransactions";

    /**
     * Callers always receive a non-null collection, because a null from queryForList becomes a new
     * empty ArrayList.
     */
    public Collection getAuditPosReportData(Map reportParams) {
        Collection data = queryForList(GET_AUDIT_POS_DATA, reportParams);
        if (data == null) return new ArrayList();
        else return data;
    }

    public Collection getAuditPosVoidedTransactions(Map reportParams) {
        Collection data = queryForList(GET_AUDIT_POS_VOIDED_TRANSACTIONS, reportParams);
        if (data == null) return new ArrayList();
        else return data;
    }

    public List getReportData(String report, Map queryParams) {
        // The report name is appended to the Reporting. prefix, so report "sales" runs statement
        // Reporting.sales. The cast throws ClassCastException if the returned object is not a
        // List.
        List data = (List) queryForList(REPORTING_NAMESPACE + report, queryParams);
        if (data == null) return new ArrayList();
        else return data;
    }

    public List getReportData(int productGroupLevel, String report, Map queryParams) {
        // No product group codes are passed, so the search clause is empty. The three fragments
        // are written into the caller's map and overwrite any values already under those keys, so
        // queryParams must be mutable and non-null.
        ProductGroupSql pgSql = new ProductGroupSql(null, null, productGroupLevel);
        queryParams.put("productGroupSqlJoin", pgSql.getJoinSql());
        queryParams.put("productGroupSqlColumns", pgSql.getColumnsSql());
        queryParams.put("productGroupSqlGroupByColumns", pgSql.getGroupByColumns());
        return getReportData(report, queryParams);
    }

    /**
     * Builds the product group structure sql join and the matching column and group by fragments
     * for the supplied search and report level parameters.
     */
    private class ProductGroupSql {

        private String columnsSql;
        private String joinSql;
        private String groupByColumns;

        private ProductGroupSql(String productGroupCode, int productGroupLevel) {
            ProductGroupSql pgsql = new ProductGroupSql(productGroupCode, productGroupCode, productGroupLevel);
        }

        /**
         * Builds all three fragments at once. For level 3 the loop runs for levels 4 and 3, which
         * gives lvl5, lvl4 and lvl3 code and name columns, sortcode from prgp3, and null lvl1 and
         * lvl2 columns.
         */
        private ProductGroupSql(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel) {
            StringBuffer join = new StringBuffer();
            StringBuffer columns = new StringBuffer();
            StringBuffer groupBy = new StringBuffer();

            // All outputs include level5 static columns
            columns.append("prgp5.prgp_code as lvl5code, ");
            columns.append("prgp5.prgp_name as lvl5name, ");
            // Group-by entries end in a comma and columns end in ", ", so the statement that
            // embeds them must follow each fragment with more text.
            groupBy.append("prgp5.prgp_code,");
            groupBy.append("prgp5.prgp_name,");

            // If we are in level 5, then level 5 is our report level, otherwise it is a redundant static column
            if (productGroupLevel == 5) {
                columns.append("prgp5.prgp_code as sortcode, ");
            }

            // Join to the level 5 stuff (All outputs include level5 static columns)
            join.append("inner join prod_pgrp_link ppgl5 on prod.PROD_ID = ppgl5.PROD_ID ");
            join.append("inner join prodgp_str_link pstl5 on ppgl5.PRGP_ID = pstl5.PRGP_CHILD_ID ");
            join.append("inner join prodgp_structure ps on pstl5.PSTR_ID = ps.PSTR_ID and ps.PSTR_CONSTANT = 1 ");
            join.append("inner join PRODUCT_GROUP prgp5 on pstl5.PRGP_CHILD_ID = prgp5.PRGP_ID ");

            // Walks down from level 4 to the report level. When the level is 5 the loop body never
            // runs and prgp5 alone supplies sortcode.
            for (int level = 4; level >= productGroupLevel; level--) {
                columns.append("prgp").append(level).append(".prgp_code as lvl").append(level).append("code, ");
                columns.append("prgp").append(level).append(".prgp_name as lvl").append(level).append("name, ");
                groupBy.append("prgp").append(level).append(".prgp_code,");
                groupBy.append("prgp").append(level).append(".prgp_name,");

                // If we are in the current level, that is our report level, otherwise it is a redundant static column
                if (level == productGroupLevel) {
                    columns.append("prgp").append(level).append(".prgp_code as sortcode, ");
                }
                // Each level joins to the one above through pstl(level+1), for example pstl4 on
                // pstl5.PRGP_ID, and stays within the same structure row ps.
                join.append("inner join prodgp_str_link pstl").append(level).append(" on pstl").append(level + 1).append(".PRGP_ID = pstl").append(level).append(".PRGP_CHILD_ID and pstl").append(level).append(".PSTR_ID = ps.PSTR_ID and ps.PSTR_CONSTANT = 1 ");
                join.append("inner join PRODUCT_GROUP prgp").append(level).append(" on pstl").append(level).append(".PRGP_CHILD_ID = prgp").append(level).append(".PRGP_ID ");
            }

            // null static columns for levels numbered lower than the report level
            for (int level = 1; level < productGroupLevel; level++) {
                // Levels below the report level get constant null columns, so the output still
                // carries each lvl alias down to lvl1. These constants need no group-by entry.
                columns.append("cast(null as char(10)) as lvl").append(level).append("code, ");
                columns.append("cast(null as char(10)) as lvl").append(level).append("name, ");
            }

            // The search clause begins with "and", so appending it here extends the on condition
            // of the last join, which is the PRODUCT_GROUP join at the report level.
            join.append(getProductGroupSearchClause(productGroupCodeFrom, productGroupCodeTo, productGroupLevel));

            joinSql = join.toString();
            columnsSql = columns.toString();
            groupByColumns = groupBy.toString();
        }

        /**
         * A null or empty from-code gives no clause. A to-code that is non-empty and differs from
         * the from-code ignoring case gives a between range; otherwise the clause is an equality.
         * Quotes are doubled, so A'B becomes 'A''B'.
         */
        private String getProductGroupSearchClause(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel) {
            StringBuffer clause = new StringBuffer();
            if (productGroupCodeFrom != null && !productGroupCodeFrom.equals("")) {
                if (productGroupCodeTo != null && !productGroupCodeTo.equals("") && !productGroupCodeFrom.equalsIgnoreCase(productGroupCodeTo)) {
                    clause.append("and prgp").append(productGroupLevel).append(".PRGP_CODE between '").append(productGroupCodeFrom.replace("'", "''")).append("' and '").append(productGroupCodeTo.replace("'", "''")).append("'");
                }
                else {
                    clause.append("and prgp").append(productGroupLevel).append(".PRGP_CODE = '").append(productGroupCodeFrom.replace("'", "''")).append("' ");
                }
            }
            else {
                return "";
            }
            return clause.toString();
        }

        public String getColumnsSql() {
            return columnsSql;
        }

        public String getJoinSql() {
            return joinSql;
        }

        public String getGroupByColumns() {
            return groupByColumns;
        }
    }
}
