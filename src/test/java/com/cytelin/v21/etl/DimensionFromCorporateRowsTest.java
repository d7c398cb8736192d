/*
 * Creates the ETL tables in the database of the Spring context and loads the corporate rows, then
 * empties every ETL table. It then runs TransactionFileLoader on sales.xml twice and on
 * unknown-product.xml once, checking dimension counts and joined fact rows by SQL. The test's
 * JdbcTemplate and the loader both take the dataSource bean of the same context, so each sees the
 * other's writes. dimensionCounts turns the fourteen counts into a list, so a snapshot after the
 * first load can be compared whole with one after the second.
 */
package com.cytelin.v21.etl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Loads sales.xml (three sales of two stores the data warehouse has never seen) through the ETL's
 * start with the DW_, SD_ and SA_ tables empty: every dimension row is built from the corporate
 * (STAR2) rows of star2-rows.sql, once. Needs MariaDB as db/setup.sh leaves it.
 */
public class DimensionFromCorporateRowsTest {

    /**
     * One statement of fourteen scalar subqueries answers a single row whose columns follow this
     * order. The list built from it and the name list above the first count assertion rely on that
     * order.
     */
    private static final String DIMENSION_COUNTS = "SELECT (SELECT COUNT(*) FROM DW_STORE), (SELECT COUNT(*) FROM DW_TILL),"
            + " (SELECT COUNT(*) FROM DW_APP_USER), (SELECT COUNT(*) FROM DW_PRODUCT), (SELECT COUNT(*) FROM DW_PROD_GRP_L5),"
            + " (SELECT COUNT(*) FROM SD_PROD_GRP_L1), (SELECT COUNT(*) FROM DW_STORE_PROMOTION), (SELECT COUNT(*) FROM DW_DISC_CODE),"
            + " (SELECT COUNT(*) FROM DW_TAX_RULE), (SELECT COUNT(*) FROM DW_TAX_RULE_NAME), (SELECT COUNT(*) FROM DW_TIME_BAND),"
            + " (SELECT COUNT(*) FROM DW_DAY), (SELECT COUNT(*) FROM DW_TXN_TYPE), (SELECT COUNT(*) FROM DW_TXN_DETAIL_TYPE)";

    /**
     * The fact, aggregate and dimension tables the ETL's schema files create (DW_, SD_, SA_; not DW_CALENDAR): the back
     * office's own DW_ summary tables share the database and keep their rows.
     */
    private List<String> etlTables() throws Exception {
        // Tables are collected in script order. A name found in both scripts would be listed
        // twice, which only costs a second DELETE.
        List<String> tables = new ArrayList<String>();
        for (String resource : new String[] {"/db/etl-schema.sql", "/db/etl-dims-schema.sql"}) {
            InputStream in = getClass().getResourceAsStream(resource);
            // Case-insensitive, with or without IF NOT EXISTS, and only names starting DW_, SD_ or
            // SA_ are taken. The \A delimiter makes next() return the whole script as one token,
            // so an empty resource throws NoSuchElementException.
            Matcher m = Pattern.compile("(?i)CREATE TABLE (?:IF NOT EXISTS )?((?:DW|SD|SA)_\\w+)")
                    .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            while (m.find()) {
                if (!"DW_CALENDAR".equalsIgnoreCase(m.group(1))) {
                    tables.add(m.group(1));
                }
            }
        }
        return tables;
    }

    /** Runs the statements of an SQL file of the class path (no procedures). */
    private void run(JdbcTemplate jdbc, String resource) throws Exception {
        InputStream in = getClass().getResourceAsStream(resource);
        // Whole-line -- comments go first, so a semicolon inside one cannot cut a statement. (?m)
        // lets ^ and $ match at every line.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        in.close();
        // Splitting on every semicolon would also cut one inside a string literal or a body, so
        // scripts must have none.
        for (String statement : script.split(";")) {
            // Skips the blank pieces, such as the one after the last semicolon.
            if (statement.trim().length() > 0) {
                jdbc.execute(statement);
            }
        }
    }

    private File file(String name) throws Exception {
        // A name without a leading slash resolves against this class's package folder.
        return new File(getClass().getResource(name).toURI());
    }

    private List<Object> dimensionCounts(JdbcTemplate jdbc) {
        return Arrays.asList(jdbc.queryForMap(DIMENSION_COUNTS).values().toArray());
    }

    @Test
    public void salesOfUnseenStoresCreateTheirDimensionRowsOnceAndAnUnknownProductIsRolledBack() throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(TransactionFileLoader.CONTEXT);
        try {
            JdbcTemplate jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
            // The schemas run before the deletes so every table etlTables names exists. The
            // deletes come after star2-rows.sql and touch only DW_, SD_ and SA_ tables of the two
            // ETL scripts, so leftovers of earlier runs are cleared.
            run(jdbc, "/db/etl-schema.sql");
            run(jdbc, "/db/etl-dims-schema.sql");
            run(jdbc, "star2-rows.sql");
            for (String table : etlTables()) {
                jdbc.execute("DELETE FROM " + table);
            }
            TransactionFileLoader loader = new TransactionFileLoader(context);

            // load answers 0 here and 1 for unknown-product.xml below, so it counts what failed.
            assertEquals(0, loader.load(file("sales.xml")));

            // store, till, user, product, group L5, group L1, promotion, discount code, tax rule, tax
            // rule name, time band, day, transaction type, line type
            List<Object> counts = dimensionCounts(jdbc);
            // Comparing the list's text avoids the driver's numeric types. Three time bands follow
            // from the rows below: 0800 and 1200 at E531 and 0800 at E532, since a band is joined
            // per store code.
            assertEquals("[2, 2, 2, 2, 1, 1, 1, 1, 2, 1, 3, 1, 1, 1]", counts.toString());
            // The replace drops a four-place fraction from numbers in the concatenated text.
            assertEquals("[5001 E531 T1 OPA 0800 2011-03-08 Sale, 5002 E531 T1 OPA 1200 2011-03-08 Sale, 5003 E532 T1 OPB 0800 2011-03-08 Sale]",
                    jdbc.queryForList("SELECT CONCAT_WS(' ', F.TRANS_NUMBER, S.STORE_CODE, T.TILL_SHORT_DESC, U.LOGIN_NAME, B.START_TIME, D.DAY_DATE, Y.TRANS_TYPE_DESC) X"
                            + " FROM DW_TRANS_FACT F JOIN DW_STORE S ON S.ORGU_KEY = F.ORGU_KEY JOIN DW_TILL T ON T.TILL_KEY = F.TILL_KEY AND T.ORGU_KEY = S.ORGU_KEY"
                            + " JOIN DW_APP_USER U ON U.APP_USER_KEY = F.APP_USER_KEY JOIN DW_TIME_BAND B ON B.TIME_KEY = F.TIME_KEY AND B.STORE_CODE = S.STORE_CODE"
                            + " JOIN DW_DAY D ON D.DATE_KEY = F.DATE_KEY JOIN DW_TXN_TYPE Y ON Y.TRANS_TYPE_KEY = F.TRANS_TYPE_KEY ORDER BY F.TRANS_NUMBER", String.class).toString()
                    .replace(".0000", ""));
            assertEquals("[5001 SKU531 G5 Item sale, 5002 SKU532 G5 Item sale, 5003 SKU531 G5 Item sale]",
                    jdbc.queryForList("SELECT CONCAT_WS(' ', F.TRANS_NUMBER, P.PRODUCT_SKU, G.PROD_GROUP_L5_CODE, Y.TRANS_DETAIL_TYPE_DESC) X FROM DW_DETAIL_FACT F"
                            + " JOIN DW_PRODUCT P ON P.PRODUCT_KEY = F.PRODUCT_KEY JOIN DW_PROD_GRP_L5 G ON G.PROD_GROUP_KEY = F.PROD_GROUP_KEY"
                            + " JOIN DW_TXN_DETAIL_TYPE Y ON Y.TRANS_DETAIL_TYPE_KEY = F.TRANS_DETAIL_TYPE_KEY ORDER BY F.TRANS_NUMBER", String.class).toString()
                    .replace(".0000", ""));
            assertEquals("PRM531 E531 2011-03-07 D1", jdbc.queryForObject("SELECT CONCAT_WS(' ', P.PROMOTION_CODE, P.STORE_CODE, DATE(P.STORE_PROMOTION_START_DATE), C.DISC_CODE)"
                    + " FROM DW_DISCOUNT_FACT F JOIN DW_STORE_PROMOTION P ON P.PROM_KEY = F.PROM_KEY JOIN DW_DISC_CODE C ON C.DISCOUNT_CODE_KEY = F.DISCOUNT_CODE_KEY", String.class));
            // The subqueries without WHERE need SD_PROD_GRP_L1 and DW_DAY to hold one row each, as
            // the counts above show.
            assertEquals("GBP GB-N E53 Grocery V1 VAT 10", jdbc.queryForObject("SELECT CONCAT_WS(' ', S.DEFAULT_LEGT_CODE, S.REGION_CODE, S.COMPANY_CODE,"
                    + " (SELECT PROD_GROUP_L1_NAME FROM SD_PROD_GRP_L1), R.TAX_RULE_CODE, R.TAX_RULE_NAME, (SELECT TRAD_WEEK FROM DW_DAY))"
                    + " FROM DW_STORE S JOIN DW_TAX_RULE R ON R.STORE_CODE = S.STORE_CODE WHERE S.STORE_CODE = 'E532'", String.class));

            // The same file loaded again leaves all fourteen counts equal, so dimension rows
            // already made are found, not added.
            assertEquals(0, loader.load(file("sales.xml")));
            assertEquals(counts, dimensionCounts(jdbc));

            // One failure: transaction 5004 leaves no transaction fact, while 5005 of the same
            // file keeps its detail fact. DW_PRODUCT stays at two rows, so the unknown product
            // gets none.
            assertEquals(1, loader.load(file("unknown-product.xml")));
            assertEquals(0, jdbc.queryForInt("SELECT COUNT(*) FROM DW_TRANS_FACT WHERE TRANS_NUMBER = 5004"));
            assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM DW_DETAIL_FACT WHERE TRANS_NUMBER = 5005"));
            assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM DW_PRODUCT"));
        } finally {
            // Closing in finally releases the context's data source even when an assertion fails.
            context.close();
        }
    }
}
