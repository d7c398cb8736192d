/*
 * Writes a one-supplier XML1 document to a temporary file and runs BootstrapLoader on it in the
 * order a build runs a task: init, setSrc, then execute. It then joins SUPPLIER to ADDRESS to
 * check that the name and the postcode were stored. Supplier SUP44T is deleted before and after,
 * so each run starts without that row.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * BootstrapLoader (DDS tool, here as the Ant task a build.xml runs) applies an XML1 file straight
 * to the corporate database through the document adapters of bootstrapLoader.phtm, without JMS or
 * a batch. Needs MariaDB with db/setup.sh loaded.
 */
public class BootstrapLoaderTest
{
  @Test
  public void supplierLandsInTheCorporateTables() throws Exception
  {
    File f = File.createTempFile("boot", ".xml");
    // deleteOnExit removes the file when the JVM ends, because the test never deletes it itself.
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FILE changeId=\"1\" batchNo=\"1\">\n"
        + "<TRANSACTION transactionNo=\"1\"><SUPPLIER DOCNO=\"1\"><CRUD>C</CRUD><CODE>SUP44T</CODE>"
        + "<NAME>Test Farm</NAME><SHORT_NAME>TESTFARM</SHORT_NAME><TYPE>1</TYPE><GEOG_CODE>GB</GEOG_CODE>"
        + "<DEFAULT_LEGAL_TENDER>GBP</DEFAULT_LEGAL_TENDER><ADDRESS_LINE_1>Test Farm</ADDRESS_LINE_1>"
        + "<POST_CODE>TF1 1AA</POST_CODE></SUPPLIER></TRANSACTION>\n</FILE>\n");
    // The writer is closed before the loader reads the file, so all buffered text has been
    // written.
    w.close();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      remove(db);
      try
      {
        BootstrapLoader task = new BootstrapLoader();
        // init is called before setSrc and execute, in the order in which Ant's task lifecycle
        // calls them.
        task.init();
        task.setSrc(f.getPath());
        task.execute();

        ResultSet rs = db.createStatement().executeQuery(
            "SELECT S.SUPP_NAME, A.ADDR_POSTAL_REF FROM SUPPLIER S, ADDRESS A WHERE S.SUPP_CODE = 'SUP44T' AND A.ADDR_OWNER_ID = S.SUPP_ID");
        // If no row matched, next returns false and the getString call after it throws, which
        // fails the test.
        rs.next();
        assertEquals("Test Farm", rs.getString(1));
        assertEquals("TF1 1AA", rs.getString(2));
      }
      finally
      {
        remove(db);
      }
    }
  }

  private static void remove(Connection db) throws Exception
  {
    // Addresses are removed first, while the subquery can still find SUP44T's id.
    db.createStatement().executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE = 'SUP44T')");
    db.createStatement().executeUpdate("DELETE FROM SUPPLIER WHERE SUPP_CODE = 'SUP44T'");
  }
}
