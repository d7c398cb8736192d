package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * DAO for building dynamic product group sql paths.
 *
 */
public class ReportingDbDao extends BaseIBatisDAO implements IReportingDao {

    /**
     * Run a report, given a product group range.
     *
     * @param params params to be added to the sql variables
     * @param sqlName sql object name
     * @param productGroupFrom lowest code in range (screen display)
     * @param productGroupTo highest code in range (screen display)
     * @param productGroupLevel drop down box number
     * @param maxRecords the maximum records to return, 0 for unlimited
     *
     * @return record block of results
     * @throws PersistenceException error execution sql
     */
    public RecordBlock runReport(HashMap params, String sqlName, String productGroupFrom, String productGroupTo,
        int productGroupLevel, int maxRecords) throws PersistenceException, BOException, RemoteException {

        // create the product group sql parts
        ProductGroupSql sql = new ProductGroupSql(productGroupFrom, productGroupTo, productGroupLevel);

        // add the product group sql vars to the params
        params.put("productGroupSqlJoin", sql.getJoinSql());
        // These puts change the caller's map, and any existing keys with these names are
        // overwritten. The SQL template reads the three values by these exact key names.
        params.put("productGroupSqlColumns", sql.getColumnsSql());
        params.put("productGroupSqlGroupByColumns", sql.getGroupByColumns());

        // A maxRecords of 0 runs the query with no row limit.
        return queryForList(sqlName, params, maxRecords);
    }

    /**
     * Overload of runReport without the 6th parameter, so there is no limit on the number of max records
     * returned from SQL.
     *
     * @param params params to be added to the sql variables
     * @param sqlName sql object name
     * @param productGroupFrom lowest code in range (screen display)
     * @param productGroupTo highest code in range (screen display)
     * @param productGroupLevel drop down box number
     * @return record block of results
     * @throws PersistenceException error execution sql
     * @throws BOException catchall
     * @throws RemoteException on remote error
     */
    public RecordBlock runReport(HashMap params, String sqlName, String productGroupFrom, String productGroupTo,
        int productGroupLevel) throws PersistenceException, BOException, RemoteException {
        // Passing 0 makes queryForList run the query with no row limit.
        return runReport(params, sqlName, productGroupFrom, productGroupTo, productGroupLevel, 0);
    }

    /**
     * Run a report.
     *
     * @param params params to be added to the sql variables
     * @param sqlName sql object name
     * @return RecordBlock the records
     * @throws PersistenceException on persistence exception
     * @throws BOException catchall
     * @throws RemoteException on remote error
     */
    public RecordBlock runReport(HashMap params, String sqlName) throws PersistenceException, BOException,
        RemoteException {

        // Uses the base two-argument queryForList, which has no row limit.
        return queryForList(sqlName, params);
    }

    /**
     * Run a report, given a product group range with a specific limit.
     *
     * @param params params to be added to the sql variables
     * @param sqlName sql object name
     * @param productGroupFrom lowest code in range (screen display)
     * @param productGroupTo highest code in range (screen display)
     * @param productGroupLevel drop down box number
     * @param maxRecords the maximum records the query will return, 0 for unlimited
     *
     * @return record block of results
     * @throws PersistenceException error execution sql
     */
    public RecordBlock runDWReportWithLimit(HashMap params, String sqlName, String productGroupFrom,
        String productGroupTo, int productGroupLevel, int maxRecords) throws PersistenceException, BOException,
        RemoteException {

        // create the product group sql parts
        DwProductGroupSql sql = new DwProductGroupSql(productGroupFrom, productGroupTo, productGroupLevel);

        // add the product group sql vars to the params
        params.put("dwProductGroupWhereClause", sql.getWhereClause());
        // The keys must match the names used in the SQL template. Each value is built once in the
        // DwProductGroupSql constructor.
        params.put("dwProductGroupSqlColumns", sql.getColumnsSql());
        params.put("dwProductGroupSqlFullColumns", sql.getFullColumnsSql());
        params.put("dwProductGroupSortColumns", sql.getSortColumns());
        params.put("dwProductGroupJoinColumn", sql.getJoinColumn());
        params.put("dwProductGroupJoinColumnName", sql.getJoinColumnName());

        // A maxRecords of 0 runs the query with no row limit.
        return queryForList(sqlName, params, maxRecords);
    }

    /**
     * Overload of BaseIBatisDAO.queryForList to allow running a query with defined maximum results to return.
     *
     * @param id The SQL statement to execute.
     * @param parameterObject The parameter object (e.g. the search criteria).
     * @param maxResults The maximum results to return. If set to 0 then this will be unlimited.
     *
     * @return A collection of entities including an entire or partial result set.
     * @throws PersistenceException on error executing the query.
     */
    protected RecordBlock queryForList(String id, Object parameterObject, int maxResults)
        throws PersistenceException {

        // Only exactly 0 means unlimited. Any other value, negative included, takes the limited
        // branch.
        if (0 == maxResults) {
            return queryForList(id, parameterObject);
        } else {

            try {

                if (log.isDebugEnabled()) {
                    log.debug("Invoking queryForList with maximum results on iBatis");
                }

                // Skips 0 rows and returns at most maxResults rows, so the result is always the
                // first page.
                List list = (List)getSqlMapClientTemplate().queryForList(id, parameterObject, 0, maxResults);
                return new RecordBlock(list, 1, list.size(), 0, list.size());

            }
            catch (DataAccessException sqle) {
                // Wraps the Spring exception so callers only deal with PersistenceException.
                throw new PersistenceException("Error executing query", sqle);
            }
        }
    }

    /**
     * Escape single quotes so a value cannot end the sql string literal it is placed in.
     *
     * @param value non null value
     * @return escaped value
     */
    private static String quoteSqlLiteral(String value) {
        // The pattern "'" and the replacement "''" contain no regex or group-reference characters,
        // so the replacement is literal. For example, a'b becomes a''b.
        return value.replaceAll("'", "''");
    }


    /**
     * Inner class for generating sql.
     *
     */
    private class DwProductGroupSql {

        // columns to display in result set
        private String columnsSql;
        
        // all available product group columns to display in result set
        private String fullColumnsSql;

        // sort by columns
        private String sortColumns;

        // where clause
        private String whereClause;

        // join column
        private String joinColumn;

        // join column name
        private String joinColumnName;

        /**
         * Constructor builds sql bits that are used in string replaces for the various dynamic queries were using.
         *
         * @param productGroupCodeFrom lowest code in range (screen display)
         * @param productGroupCodeTo highest code in range (screen display)
         * @param productGroupLevel drop down box number
         */
        private DwProductGroupSql(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel) {

            StringBuffer columns = new StringBuffer();
            StringBuffer where = new StringBuffer();
            StringBuffer sort = new StringBuffer();
            StringBuffer join = new StringBuffer();
            StringBuffer joinName = new StringBuffer();
            StringBuffer fullColumns = new StringBuffer();

            // assuming we sort by lowest level direct search group
            // in some cases we wont know what this is

            join.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_code");
            // The trailing space lets the template put the next token directly after the name.
            joinName.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_name ");

            // Example: level 2 gives "dwpg.lvl4_code, dwpg.lvl4_name ". The sort is on code first,
            // then on name.
            sort.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_code, ");
            sort.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_name ");

            // The trailing ", " means the template must follow these columns with another column.
            columns.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_code as productGroupCode, ");
            columns.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_name as productGroupName, ");

            // Warehouse level numbers run opposite to result aliases: dwpg.lvl1 is exposed as
            // lvl5code and dwpg.lvl5 as lvl1code. This matches getDWColNo.
            fullColumns.append("dwpg.lvl1_code as lvl5code, ");
            fullColumns.append("dwpg.lvl1_name as lvl5name, ");

            fullColumns.append("dwpg.lvl2_code as lvl4code, ");
            fullColumns.append("dwpg.lvl2_name as lvl4name, ");

            fullColumns.append("dwpg.lvl3_code as lvl3code, ");
            fullColumns.append("dwpg.lvl3_name as lvl3name, ");

            fullColumns.append("dwpg.lvl4_code as lvl2code, ");
            fullColumns.append("dwpg.lvl4_name as lvl2name, ");

            fullColumns.append("dwpg.lvl5_code as lvl1code, ");
            fullColumns.append("dwpg.lvl5_name as lvl1name, ");

            where.append(getProductGroupSearchClause(productGroupCodeFrom, productGroupCodeTo, productGroupLevel));

            // The where clause has no leading "and" and is empty when no From code is given. The
            // template has to allow for both.
            whereClause = where.toString();
            columnsSql = columns.toString();
            sortColumns = sort.toString();
            joinColumn = join.toString();
            joinColumnName = joinName.toString();
            fullColumnsSql = fullColumns.toString();

        }


        /**
         * Constructor for single search group.
         *
         * @param productGroupCode product group code
         * @param productGroupLevel drop down box number
         *
         */
        private DwProductGroupSql(String productGroupCode, int productGroupLevel) {
            new DwProductGroupSql(productGroupCode, productGroupCode, productGroupLevel);
        }


        /**
         * Generate product group search clause.
         *
         * @param productGroupCodeFrom lowest code in range (screen display)
         * @param productGroupCodeTo highest code in range (screen display)
         * @param productGroupLevel drop down box number
         *
         * @return sql
         */
        private String getProductGroupSearchClause(String productGroupCodeFrom, String productGroupCodeTo,
            int productGroupLevel) {

            StringBuffer clause = new StringBuffer();

            // With a null or empty From code there is no filter at all, even if a To code is set.
            if ((null != productGroupCodeFrom) && !productGroupCodeFrom.equals("")) {

                // Codes differing only in case count as equal. In that case the From value alone
                // is used.
                if ((null != productGroupCodeTo) && !productGroupCodeTo.equals("")
                    && !productGroupCodeFrom.equalsIgnoreCase(productGroupCodeTo)) {

                    // code from and code to are set and different. Therefore use a range
                    clause.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_code between '").append(
                        quoteSqlLiteral(productGroupCodeFrom)).append("' and '").append(
                        quoteSqlLiteral(productGroupCodeTo)).append("'");
                } else {

                    // code from and code to are the same. Just use the single entry
                    clause.append("dwpg.lvl").append(getDWColNo(productGroupLevel)).append("_code = '").append(
                        quoteSqlLiteral(productGroupCodeFrom)).append("' ");
                }

                // Example at level 1 with codes A and C: dwpg.lvl5_code between 'A' and 'C'.
                return clause.toString();
            }

            return "";
        }

        /**
         * Getter.
         *
         * @return sql columns
         */
        public String getColumnsSql() {
            return columnsSql;
        }

        /**
         * Getter.
         *
         * @return where clause
         */
        public String getWhereClause() {
            return whereClause;
        }

        /**
         * Getter.
         *
         * @return sort columns
         */
        public String getSortColumns() {
            return sortColumns;
        }
        
        /**
         * Getter.
         *
         * @return join column
         */
        public String getJoinColumn() {
            return joinColumn;
        }
        
        /**
         * Getter.
         *
         * @return join column name
         */
        public String getJoinColumnName() {
            return joinColumnName;
        }
        
        /**
         * Getter.
         *
         * @return columns
         */
        public String getFullColumnsSql() {
            return fullColumnsSql;
        }
        

        /**
         * Get the data warehouse column number for a given level.
         *
         * @param productGroupLevel level number
         * @return data warehouse column number
         */
        private String getDWColNo(int productGroupLevel) {
            String colNo = "";
            // Screen levels 1 to 5 map inversely to warehouse columns 5 to 1. Example: level 2
            // maps to "4", which gives dwpg.lvl4_code.
            switch (productGroupLevel) {
            case 1:
                colNo = "5";
                break;
            case 2:
                colNo = "4";
                break;
            case 3:
                colNo = "3";
                break;
            case 4:
                colNo = "2";
                break;
            case 5:
                colNo = "1";
                break;
            default:
                break;
            }
            return colNo;
        }


    }


    /**
     * Inner class for generating sql.
     *
     */
    private class ProductGroupSql {

        // join path, based on level
        private String joinSql;

        // columns to display in result set
        private String columnsSql;

        // group columns for aggregate results
        private String groupByColumns;

        /**
         * Constructor builds sql bits that are used in string replaces for the various dynamic queries were using.
         *
         * @param productGroupCodeFrom lowest code in range (screen display)
         * @param productGroupCodeTo highest code in range (screen display)
         * @param productGroupLevel drop down box number
         */
        private ProductGroupSql(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel) {

            StringBuffer join = new StringBuffer();
            StringBuffer columns = new StringBuffer();
            StringBuffer groupBy = new StringBuffer();

            // always join to level 5 group.
            columns.append("prgp5.prgp_code as lvl5code, ");
            columns.append("prgp5.prgp_name as lvl5name, ");
            // Each group-by entry ends with ",", so the template must append a further group-by
            // column.
            groupBy.append("prgp5.prgp_code,");
            groupBy.append("prgp5.prgp_name,");

            // For level 5 the loop below adds no columns, so sortcode comes from the prgp5 code.
            if (5 == productGroupLevel) {
                // we do not know, therefore assume direct
                columns.append("prgp5.prgp_code as sortcode, ");
            }

            // The joins walk the group tree upwards from the product's direct group (alias 5).
            // Every link must belong to the structure with PSTR_CONSTANT = 1.
            join.append("inner join prod_pgrp_link ppgl5 on prod.PROD_ID = ppgl5.PROD_ID ");
            join.append("inner join prodgp_str_link pstl5 on ppgl5.PRGP_ID = pstl5.PRGP_CHILD_ID ");
            join
                .append("inner join prodgp_structure ps on pstl5.PSTR_ID = ps.PSTR_ID and ps.PSTR_CONSTANT = 1 ");
            join.append("inner join PRODUCT_GROUP prgp5 on pstl5.PRGP_CHILD_ID = prgp5.PRGP_ID ");

            // loop around group levels
            // product group level is the user set drop down text box, number represents level
            // depth, i.e. 1 = top of tree, 5 = lowest leaf
            for (int i = 4; i >= productGroupLevel; i--) {

                // Example: level 3 runs i = 4, then 3. It adds prgp4 and prgp3 columns and joins,
                // so level 1 means the whole chain up to prgp1.
                columns.append("prgp").append(i).append(".prgp_code as lvl").append(i)
                    .append("code, ");
                columns.append("prgp").append(i).append(".prgp_name as lvl").append(i)
                    .append("name, ");
                groupBy.append("prgp").append(i).append(".prgp_code,");
                groupBy.append("prgp").append(i).append(".prgp_name,");

                // Only the deepest requested level supplies sortcode, so the alias appears exactly
                // once.
                if (i == productGroupLevel) {
                    // assume the catch all sort should be the direct group
                    columns.append("prgp").append(i).append(".prgp_code as sortcode, ");
                }

                // Links alias i to alias i+1, so each iteration needs the previous one to have
                // run. That is why the loop counts downwards.
                join.append("inner join prodgp_str_link pstl").append(i).append(" on pstl").append(i + 1).append(
                    ".PRGP_ID = pstl").append(i).append(".PRGP_CHILD_ID ").append("and pstl").append(i).append(
                    ".PSTR_ID = ps.PSTR_ID and ps.PSTR_CONSTANT = 1 ");

                join.append("inner join PRODUCT_GROUP prgp").append(i).append(" on pstl").append(i).append(
                    ".PRGP_CHILD_ID = prgp").append(i).append(".PRGP_ID ");

            }

            // if were not only searching for level 5, we can't run a full group by query
            // we will need to set values to null, else we get sql exception
            for (int i = 1; i < productGroupLevel; i++) {
                // Levels above the requested one get typed nulls. This keeps every lvlNcode and
                // lvlNname alias present whatever the level.
                columns.append("cast(null as char(10)) as lvl").append(i).append("code, ");
                columns.append("cast(null as char(10)) as lvl").append(i).append("name, ");
            }

            // This clause begins with "and", so it extends the ON condition of the last join
            // added. That join is prgp of the requested level, or prgp5 when the level is 5.
            join.append(getProductGroupSearchClause(productGroupCodeFrom, productGroupCodeTo, productGroupLevel));

            joinSql = join.toString();
            columnsSql = columns.toString();
            groupByColumns = groupBy.toString();

        }


        /**
         * Constructor for single search group.
         *
         * @param productGroupCode product group code
         * @param productGroupLevel drop down box number
         *
         */
        private ProductGroupSql(String productGroupCode, int productGroupLevel) {
            new ProductGroupSql(productGroupCode, productGroupCode, productGroupLevel);
        }


        /**
         * Generate product group search clause.
         *
         * @param productGroupCodeFrom lowest code in range (screen display)
         * @param productGroupCodeTo highest code in range (screen display)
         * @param productGroupLevel drop down box number
         *
         * @return sql
         */
        private String getProductGroupSearchClause(String productGroupCodeFrom, String productGroupCodeTo,
            int productGroupLevel) {
            StringBuffer clause = new StringBuffer();

            // With a null or empty From code no filter is added, even if a To code is set.
            if ((null != productGroupCodeFrom) && !productGroupCodeFrom.equals("")) {
                // Codes differing only in case count as equal, and only the From value is matched.
                if ((null != productGroupCodeTo) && !productGroupCodeTo.equals("")
                    && !productGroupCodeFrom.equalsIgnoreCase(productGroupCodeTo)) {

                    // code from and code to are set and different. Therefore use a range
                    clause.append("and prgp").append(productGroupLevel).append(
                        ".PRGP_CODE between '").append(quoteSqlLiteral(productGroupCodeFrom)).append("' and '").append(
                        quoteSqlLiteral(productGroupCodeTo)).append("'");
                } else {

                    // code from and code to are the same. Just use the single entry
                    clause.append("and prgp").append(productGroupLevel).append(
                        ".PRGP_CODE = '").append(quoteSqlLiteral(productGroupCodeFrom)).append("' ");
                }

                // Example at level 3 with codes A and C: and prgp3.PRGP_CODE between 'A' and 'C'.
                return clause.toString();
            }

            // An empty string leaves the last join's ON condition unchanged.
            return "";
        }


        /**
         * Getter.
         *
         * @return sql columns
         */
        public String getColumnsSql() {
            return columnsSql;
        }

        /**
         * Getter.
         *
         * @return sql joins
         */
        public String getJoinSql() {
            return joinSql;
        }


        /**
         * Getter.
         *
         * @return sql group by columns
         */
        public String getGroupByColumns() {
            return groupByColumns;
        }
    }
}
