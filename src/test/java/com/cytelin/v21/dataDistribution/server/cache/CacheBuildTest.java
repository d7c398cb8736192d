/*
 * Runs CacheBuild in a child JVM, as a user would from the command line, and checks its exit code
 * and output files. The success case asks the v21 database on localhost for the SKUs and selling
 * codes linked to store 1, checks each one appears in cache.0.1.xml, and checks the file holds
 * exactly as many Sku elements. The failure case names an output directory that does not exist and
 * expects exit code 1.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The command-line cache build as a user runs it: "CacheBuild 1 dir" (store 0001) reads
 * cacheBuild.phtm, sets the store's mapping data up and writes cache.0.1.xml and cache.0.1.csv
 * from the till records of the store: every SKU and selling code of the products linked to it.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class CacheBuildTest
{
  @Test
  public void cacheFilesOfStore0001HoldItsTillRecords() throws Exception
  {
    File dir = Files.createTempDirectory("cachebuild").toFile();
    // The java.home and java.class.path of this JVM are reused, so the child runs the same Java
    // and classes as the test. Its arguments are store 1 and the output directory.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), CacheBuild.class.getName(), "1", dir.getPath()).redirectErrorStream(true).start();
    // Output is read to its end before waitFor, so a child that fills the pipe cannot stall.
    // Stderr is merged in, so the whole log becomes the assertion message.
    String out = read(p.getInputStream());
    assertEquals(out, 0, p.waitFor());

    String xml = new String(Files.readAllBytes(new File(dir, "cache.0.1.xml").toPath()), StandardCharsets.UTF_8);
    String csv = new String(Files.readAllBytes(new File(dir, "cache.0.1.csv").toPath()), StandardCharsets.UTF_8);
    assertTrue(xml, xml.startsWith("<transaction>"));
    assertTrue(csv, csv.startsWith("#skuCode"));
    int skus = 0;
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // DISTINCT makes a SKU linked more than once count once, matching the count of Sku elements
      // checked at the end.
      ResultSet rs = db.createStatement().executeQuery("SELECT DISTINCT P.PROD_SKU FROM PROD_ORGU_LINK L, PRODUCT P WHERE P.PROD_ID = L.PROD_ID AND L.ORGU_ID = 1");
      while (rs.next())
      {
        skus++;
        assertTrue(rs.getString(1), xml.contains("<Sku class=\"uk.co.calvanex.beanstore.posbase.server.SkuData\" action=\"3\"><skuCode>" + rs.getString(1) + "</skuCode>"));
      }
      rs = db.createStatement().executeQuery("SELECT DISTINCT S.SELC_CODE FROM PROD_ORGU_LINK L, SELLING_CODE S WHERE S.PROD_ID = L.PROD_ID AND L.ORGU_ID = 1");
      while (rs.next())
      {
        assertTrue(rs.getString(1), xml.contains("<itemNumber>" + rs.getString(1) + "</itemNumber>"));
      }
    }
    assertTrue("store 0001 sells products", skus > 0);
    // Splitting on "<Sku " gives one more piece than there are elements: 3 SKUs give 4 pieces, and
    // 4 - 1 = 3.
    assertEquals(xml, skus, xml.split("<Sku ").length - 1);
  }

  @Test
  public void missingOutputDirectoryEndsWithExitCodeOne() throws Exception
  {
    // A child of a freshly made temporary directory that is never created, so the path cannot
    // exist.
    File dir = new File(Files.createTempDirectory("cachebuild").toFile(), "missing");
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), CacheBuild.class.getName(), "1", dir.getPath()).redirectErrorStream(true).start();
    String out = read(p.getInputStream());
    assertEquals(out, 1, p.waitFor());
  }

  private static String read(InputStream in) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    // Copies in 4096-byte blocks until read returns -1 at the end of the stream, which comes when
    // the child process exits.
    for (int n; (n = in.read(buffer)) > 0;)
    {
      b.write(buffer, 0, n);
    }
    return b.toString("UTF-8");
  }
}
