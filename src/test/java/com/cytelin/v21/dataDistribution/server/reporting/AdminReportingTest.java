/*
 * Inserts one row each into the batch, file reference, document and exception audit tables, all
 * keyed 44901 and chained by their parent ids. It then checks that BatchLookup, FileLookup and
 * DocLookup find these rows by the batch reference T44REP or by id, and return them as Vectors of
 * strings. remove runs before the inserts and again in finally, so rows left by a failed run don't
 * break the next one, and the test leaves nothing behind.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import org.junit.Test;

/**
 * The lookups of the admin pages (batches.jsp, files.jsp, document.jsp) over the audit tables of the
 * data import, connected with the corporate settings of beanstore.properties. Uses its own keys
 * (batch 44901, file 44901, document 44901, exception 44901). Needs MariaDB with db/setup.sh loaded.
 */
public class AdminReportingTest
{
  @Test
  public void batchFilesAndDocumentInError() throws Exception
  {
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      remove(db);
      try
      {
        // Each row names the one above it by id: the file names batch 44901, the document names
        // file 44901 and the exception names document 44901.
        db.createStatement().executeUpdate("INSERT INTO PROCESS_BATCH (PRBA_ID, ORGU_ID, PRBA_REF, PRBA_SUBMIT_DATE, PRBA_STATUS) VALUES (44901, 900, 'T44REP', NOW(), 3)");
        db.createStatement().executeUpdate("INSERT INTO PROCESS_FILE_REF (PRFR_ID, PRBA_ID, PRFR_URL, PRFR_STATUS, PRFR_REF, PRFR_SUBMITTED) VALUES (44901, 44901, 'f.xml.gz', 3, '1', NOW())");
        db.createStatement().executeUpdate("INSERT INTO PROCESS_DOCUMENT (PRDO_ID, PRFR_ID, PRDO_DOC_TYPE, PRDO_STATUS, PRDO_NUMBER, PRDO_SUBMIT_DATE) VALUES (44901, 44901, 'PRODUCT', 3, 5, NOW())");
        db.createStatement().executeUpdate("INSERT INTO PROCESS_EXCEPTION (PREX_ID, PRDO_ID, PREX_LINE, PREX_ERROR_DESC, PREX_DATE_TIME) VALUES (44901, 44901, 0, 'no records for Product Group: NOSUCH', NOW())");

        BatchLookup batches = new BatchLookup();
        Vector rows = batches.fetchBatches("T44REP", null, null);
        assertEquals(1, rows.size());
        // Lookup rows hold strings, so the id is compared as "44901" and not as a number; column 0
        // of a batch row is the batch id.
        assertEquals("44901", ((Vector) rows.get(0)).get(0));
        assertEquals("1", batches.countFiles("44901"));

        Vector files = new FileLookup().fetchFiles("44901", null);
        assertEquals("f.xml.gz", ((Vector) files.get(0)).get(2));

        DocLookup docs = new DocLookup();
        assertEquals("1", docs.countDocsInErrorByBatch("T44REP"));
        Vector doc = docs.fetchDocumentInError("44901");
        assertEquals("PRODUCT", doc.get(1));
        // The document row returned for a document in error carries the document type at index 1
        // and the exception's description at index 7.
        assertEquals("no records for Product Group: NOSUCH", doc.get(7));
      }
      finally
      {
        remove(db);
      }
    }
  }

  private static void remove(Connection db) throws Exception
  {
    // Children are deleted before their parents (exception, document, file, batch); each entry
    // ends in its key column, so the loop only appends " = 44901".
    for (String table : new String[] {"PROCESS_EXCEPTION WHERE PREX_ID", "PROCESS_DOCUMENT WHERE PRDO_ID", "PROCESS_FILE_REF WHERE PRFR_ID", "PROCESS_BATCH WHERE PRBA_ID"})
    {
      db.createStatement().executeUpdate("DELETE FROM " + table + " = 44901");
    }
  }
}
