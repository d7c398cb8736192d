/*
 * Rebuilds the purchase advice tables from a fixed-width text file in the local temporary
 * directory. Both tables are dropped and recreated first, so the old contents are always
 * discarded, even when the file cannot be read. Each record then writes one header row and one
 * line row, reusing the same two data objects.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * This class allows the loading of temporary BI data into the database
 */
public class BIDataLoader {
  private static final Logger log =
    Logger.getLogger(BIDataLoader.class);

  /**
   * This method loads the temporary BI data file into the purchase advice tables
   */
  public static void load() {
    String inputFilename = HHTProperties.getProperty("local.file.tmpbidata");
    String inputdir = HHTProperties.getProperty("local.directory.tmp");
    int count = 0;
    String currentBINum = "";
    PurchAdviceHdr adviceHeader = new PurchAdviceHdr();
    PurchAdviceLine adviceLine = new PurchAdviceLine();
    
    // The drop and create steps run before the file is opened, so a missing file leaves both
    // tables empty.
    PurchAdviceHdr.drop();
    PurchAdviceLine.drop();

    PurchAdviceHdr.create();
    PurchAdviceLine.create();

    BufferedReader in = null;
    try {
      in = new BufferedReader(
                             new FileReader(inputdir + inputFilename));
      
      String dataLine;
      while ((dataLine = in.readLine()) != null) {
        // Record layout: characters 0-9 hold the advice code, 10-15 the product code, and 16-19
        // the expected quantity. A line shorter than 20 characters throws, which ends the whole
        // load through the catch below.
        String adviceCode = dataLine.substring(0, 10);

        // Reset the line number if the advice code has changed
        if (!adviceCode.equals(currentBINum)) {
          currentBINum = adviceCode;
          count = 0;
        }

        log.debug("BI Number: " + adviceCode);

        // The header is written again for every record of its code, with the same values each
        // time.
        adviceHeader.setPpahCode(adviceCode);
        adviceHeader.setPvlcCode("0"); // Hard coded value
        adviceHeader.setLoginName("");
        adviceHeader.setChecked("");
        adviceHeader.update();

        adviceLine.setPpahCode(adviceCode);
        adviceLine.setLineNumber("" + count);
        log.debug("Set current Line number to: " + count);
        adviceLine.setPvlcCode("0"); // Hardcoded value
        // The quantity field is trimmed before parsing, so padded values such as " 12" are
        // accepted.
        adviceLine.setExpectedQty(new BigDecimal(dataLine.substring(16, 20).trim()));

        log.debug("Expected Qty set: " + adviceLine.getExpectedQty());
        
        adviceLine.setProductCode(dataLine.substring(10, 16));
        
        log.debug("Product Code set: " + adviceLine.getProductCode());
        
        adviceLine.setLoginName("");
        adviceLine.setLastAmended("");
        adviceLine.setReceivedQty(new BigDecimal("0"));
        adviceLine.update();

        count++;
      }

      in.close();
    }
    catch (FileNotFoundException fnfe) {
      log.error("File not found exception: " + inputdir + inputFilename, fnfe);
    }
    catch (Exception e) {
        log.error("Exception loading BI data: ", e);
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ioe) {
          log.error("Exception closing BI data file: ", ioe);
        }
      }
    }
  }
  
  /**
   * Runs the BIDataLoader application and exits.
   */
  public static void main(String[] args) {
    BIDataLoader.load();
    // Exits with status 0 whether or not the load succeeded.
    System.exit(0);
  }
}
