/*
 * Runs TransactionFileLoader on one XML file per test against the database of the Spring context,
 * then checks facts and aggregates by SQL. Each test runs etl-schema.sql, empties the ETL tables,
 * loads dimensions.sql, loads its file and closes the context in finally. The tables named in
 * etl-dims-schema.sql are emptied but not created here, so they must already exist, or their
 * DELETE fails.
 */
package com.cytelin.v21.etl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Loads transactions.xml (a sale and its post-void) through the ETL's start into the data warehouse
 * tables. Needs MariaDB with db/star2-schema.sql loaded (db/setup.sh), at the address of
 * conf/star2-database.properties (or -Djdbc.url=...); the test creates the ETL's tables
 * (db/etl-schema.sql), empties the DW_, SD_ and SA_ tables (not the stores' calendar DW_CALENDAR) and loads dimensions.sql.
 */
public class TransactionFileLoaderTest {

    /**
     * The fact, aggregate and dimension tables the ETL's schema files create (DW_, SD_, SA_; not DW_CALENDAR): the back
     * office's own DW_ summary tables share the database and keep their rows.
     */
    private List<String> etlTables() throws Exception {
        List<String> tables = new ArrayList<String>();
        for (String resource : new String[] {"/db/etl-schema.sql", "/db/etl-dims-schema.sql"}) {
            InputStream in = getClass().getResourceAsStream(resource);
            // Case-insensitive, with or without IF NOT EXISTS; the \A delimiter returns the whole
            // script as one token.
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
        // Whole-line -- comments are removed before the split on every semicolon, so none of them
        // cuts a statement.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        in.close();
        for (String statement : script.split(";")) {
            // Skips blank pieces, such as the one after the final semicolon.
            if (statement.trim().length() > 0) {
                jdbc.execute(statement);
            }
        }
    }

    @Test
    public void aSaleAndItsPostVoidLoadIntoFactsAndAggregatesThatNetToZero() throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(TransactionFileLoader.CONTEXT);
        try {
            JdbcTemplate jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
            run(jdbc, "/db/etl-schema.sql");
            for (String table : etlTables()) {
                jdbc.execute("DELETE FROM " + table);
            }
            run(jdbc, "dimensions.sql");

            // A resource name without a leading slash is looked up in this class's package folder.
            int failed = new TransactionFileLoader(context).load(new File(getClass().getResource("transactions.xml").toURI()));

            assertEquals(0, failed);
            assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM DW_TRANS_FACT"));
            // queryForMap needs exactly one row, so both transactions must land in the same
            // SA_TRANS_FACT_01 row.
            Map aggregate = jdbc.queryForMap("SELECT VALUE_GROSS, TRANS_COUNT, ITEM_COUNT FROM SA_TRANS_FACT_01");
            // compareTo ignores scale, so 10 and 10.00 both pass where equals would not.
            assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) aggregate.get("VALUE_GROSS")));
            // The sale counts +1 and its post-void -1, so the row's count nets to 0.
            assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) aggregate.get("TRANS_COUNT")));
            assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM DW_DETAIL_FACT"));
            assertEquals(4, jdbc.queryForInt("SELECT SUM(QTY_SOLD) FROM SA_PROD_GRP_L1_FACT"));
            assertEquals("Grocery", jdbc.queryForObject("SELECT PROD_GROUP_L1_NAME FROM SD_PROD_GRP_L1 WHERE PROD_GROUP_L1_CODE = 'PG1'", String.class));
            assertEquals(6, jdbc.queryForInt("SELECT COUNT(*) FROM DW_DISCOUNT_FACT"));
            // The six discount facts sum to a zero discount count, as the sale's rows are
            // cancelled by the post-void's.
            assertEquals(0, jdbc.queryForInt("SELECT SUM(DISCOUNT_COUNT) FROM SA_DISCOUNT_FACT_02"));
        } finally {
            context.close();
        }
    }

    @Test
    public void theProductDayPromotionAmountIsOnlyTheDiscountedLines() throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(TransactionFileLoader.CONTEXT);
        try {
            JdbcTemplate jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
            run(jdbc, "/db/etl-schema.sql");
            for (String table : etlTables()) {
                jdbc.execute("DELETE FROM " + table);
            }
            run(jdbc, "dimensions.sql");
            // The extra product is added before loading so a line for SKU2 finds a product with
            // key 9014.
            jdbc.execute("INSERT INTO DW_PRODUCT (PRODUCT_KEY, PRODUCT_SKU, PRODUCT_NAME) VALUES (9014, 'SKU2', 'Coffee')");

            assertEquals(0, new TransactionFileLoader(context).load(new File(getClass().getResource("one-line-discounted.xml").toURI())));

            String sql = "SELECT PROMOTION_AMOUNT FROM SA_PROD_DAY_FACT WHERE PRODUCT_KEY = ?";
            // The discounted product 9008 gets 0.40 and 9014 gets zero. The Object[] binds each
            // key to the single ?.
            assertEquals(0, new BigDecimal("0.40").compareTo((BigDecimal) jdbc.queryForObject(sql, new Object[] {9008}, BigDecimal.class)));
            assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) jdbc.queryForObject(sql, new Object[] {9014}, BigDecimal.class)));
        } finally {
            context.close();
        }
    }
}
