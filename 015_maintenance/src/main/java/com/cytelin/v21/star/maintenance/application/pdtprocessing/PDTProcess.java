/*
 * Scheduled job that scans a configured directory for ready-marker files, each named as a type
 * followed by a two-character number, and handles each marker by its type. execute finds the store
 * from this server's device record, filters the listing through checkOversReadyFile so that an
 * overs marker paired with an order marker of the same number is not handled on its own, then
 * calls processFile for each remaining marker. processFile uses getLatestFile to copy the chosen
 * data file for a prefix to <prefix>.dat. It then prints reports, hands order data to
 * PdtOrdersProcess, filters stock counts, or builds a shelf-edge label print batch through
 * setUpSelPrintListDTO. The helpers share the fileSystem, orgUnit and orgUnitID fields set in
 * execute, so they can only run after execute has set them; the shared overs.dat file carries
 * overs data from one step to the gap and order steps.
 */
package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.pdtorders.PdtOrdersProcess;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTOHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements the scheduler's IJob, so the scheduler supplies the job data map that holds
 * FILE_PATH; instance fields carry state between the helper calls of one run and, for orgUnitID,
 * across runs of the same instance.
 */
public class PDTProcess implements IJob {

    private static ILog thisLog = LogFactory.getLog(PDTProcess.class);

    public static final String SYS_CLIENT_ORG_UNIT_ID = "sysClientOrgUnitID";

    public static final String COMPANY_ID = "companyID";

    public static final String ORG_UNIT_ID = "orgUnitID";

    /**
     * Key under which the job data map holds the directory to scan; the value may end with or
     * without a slash, because processFile and checkOversReadyFile add one when it is missing.
     */
    public static final String FILE_PATH = "filePath";

    public static final String DATE_TO_FORMAT = "yyyyMMddHHmmss";

    /**
     * Store key used for the store lookup and appended to the price and stock report file names;
     * when it is null at the start of execute it is taken from the server's device record, and
     * once set it is kept for later runs on the same instance.
     */
    protected PrimaryKey orgUnitID;

    /**
     * Store entity fetched from orgUnitID on every run; its code and name go into every report's
     * parameters, and it scopes the selling-code and validation-code lookups for shelf-edge
     * labels.
     */
    protected IOrganisationalUnitBE orgUnit;

    /**
     * Created anew at the start of each execute; every helper lists, reads, writes and deletes
     * through it.
     */
    protected ServerFileSystem fileSystem;

    /**
     * Assigned only when a stock file is processed.
     */
    protected com.cytelin.v21.star.maintenance.application.stockadjustment.PDTLoadFile pdtLoadFile;

    /**
     * Passed as the operator_id parameter of every printed report; it stays PDT unless the setter
     * changes it.
     */
    protected String pdtOperatorId = "PDT";

    public String getPdtOperatorId() {
      return pdtOperatorId;
    }

    public void setPdtOperatorId(String pdtOperatorId) {
      this.pdtOperatorId = pdtOperatorId;
    }

    /**
     * Passed as the operator_name parameter of every printed report; it stays PDT unless the
     * setter changes it.
     */
    protected String pdtOperatorName = "PDT";

    public String getPdtOperatorName() {
      return pdtOperatorName;
    }

    public void setPdtOperatorName(String pdtOperatorName) {
      this.pdtOperatorName = pdtOperatorName;
    }

    /**
     * Job execute method.
     * Searches the directory for ready files and processes them one at a time.
     * ie. order, overs, gap, price, ovstr, stock and sel files are handled.
     * @param context - contains job details
     * @throws JobExecutionException
     */

    public void execute(IJobExecutionContext context) throws JobExecutionException {

      // Finds the store, lists the *.rdy markers, removes overs markers that pair with an order
      // marker, then processes each remaining marker. A failure in one file is logged and the loop
      // goes on, and the job fails at the end if any file failed.
      String version = "1.41.1";
      if (thisLog.isDebugEnabled()) {
        thisLog.debug("+-+-+-+- RUNNING PDT PROCESSING VERSION " + version + " -+-+-+-+");
      }
      try {
        fileSystem = new ServerFileSystem();
        // The server's own host name is looked up as a terminal hardware id, and that device
        // record decides the store when orgUnitID has not been set.
        String serverName = ServerUtils.getServerHostName();
        DeviceDTO serverDeviceRecord =
            DeviceServiceHome.create().findTerminalByHardwareId(serverName);
        // This exception is raised inside the outer try, so it is caught there, logged and
        // reported to the scheduler.
        if (serverDeviceRecord == null) {
          thisLog.fatal("Could not find device record for " + serverName);
          throw new JobExecutionException("Could not find device record for " + serverName);
        } else {
          if (orgUnitID == null) {
            orgUnitID = serverDeviceRecord.getOrganisation();
          }
        }
        // The store entity is fetched again on every run, even when orgUnitID was kept from an
        // earlier run.
        orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitID);
        if (thisLog.isDebugEnabled()) {
          thisLog.debug("+-+-+-+-+- orgUnitID = " + orgUnit.getPrimaryKey() +
                        " ..... companyID = " + orgUnit.getCompany().getPrimaryKey());
        }
        // Directory to scan, taken from the job data; dir returns entries as comma-separated
        // fields, with the file name in the second field.
        String filePath = context.getIJobDetail().getIJobDataMap().getString(FILE_PATH);
        // find all ready files
        String[] pathMask = new String[2];
        // The mask is a directory plus a wildcard pattern, the same two-element form used by every
        // dir call here.
        pathMask[0] = new String(filePath);
        pathMask[1] = new String("*.rdy");
        if (thisLog.isDebugEnabled()) {
          thisLog.debug("Looking for [" + pathMask[0] + "][" + pathMask[1] + "]");
        }
        String dir[] = fileSystem.dir(pathMask);
        for (int i = 0; i < dir.length; i++) {
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("+-+-+-+-dir[" + i + "]=" + dir[i].toString());
          }
        }
        // Each overs marker whose number matches an order marker is dropped from the listing and
        // deleted from disk, because the order branch of processFile deals with the overs data for
        // that number itself.
        dir = checkOversReadyFile(dir, filePath);
        if (thisLog.isDebugEnabled()) {
          thisLog.debug("Files found = " + dir.length);
        }
        boolean failed = false;

        for (int i = 0; i < dir.length; i++) {
          // check if this file can be ignored
          StringTokenizer fileString = new StringTokenizer(dir[i], ",");
          String filePrefix = null;
          if (fileString.hasMoreTokens()) {
            // skip the first token
            fileString.nextToken();
            if (fileString.hasMoreTokens()) {
              // read in filename and type
              StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken(), ".");
              String fileSuffix = null;
              if (fileNameString.hasMoreTokens()) {
                filePrefix = fileNameString.nextToken();
              }
              if (fileNameString.hasMoreTokens()) {
                fileSuffix = fileNameString.nextToken();
              }
              // Example: an entry whose second field is price07.rdy gives prefix price07 and
              // suffix rdy. Entries with the suffix bak and a marker with the prefix RDY are
              // skipped.
              if (fileSuffix.equals("bak") || filePrefix.equals("RDY")) {
                continue;
              }
              if (thisLog.isDebugEnabled()) {
                thisLog.debug("File found path = [" + filePath + "] file = " + dir[i]);
              }

              IOrganisationalUnitBE storeOu = null;
              // The store passed on is the device record's organisation, not orgUnitID, so the two
              // can differ when orgUnitID was set beforehand.
              storeOu = OrganisationalUnitHome.create().fetchOrgUnitBE(serverDeviceRecord.getOrganisation());

              // Exceptions from one file are caught here so the remaining files still run; failed
              // makes the job report failure after the loop.
              try {
                processFile(context, filePath, dir[i], storeOu);
              } catch (Exception ex) {
                thisLog.error("Processing failed for " + dir[i], ex);
                failed = true;
              }

            }
          }
        }
        if (failed) {
          throw new JobExecutionException("Processing failed for one or more files");
        }
      } catch (Exception ex) {
        thisLog.error("Processing failed with exception", ex);
        // A JobExecutionException, including the one raised by the failed flag, is rethrown
        // unchanged; any other exception is wrapped with its message.
        if (ex instanceof JobExecutionException) {
          throw (JobExecutionException) ex;
        }
        throw new JobExecutionException("Processing failed with exception: " + ex.getMessage());
      }
    }

    /**
     * Processes a ready file according to its type
     * @param context - contains job details
     * @param filePathPassed - file path
     * @param fileName - name of file to process
     * @param storeOu - store organisational unit
     * @throws Exception
     */
    private void processFile(IJobExecutionContext context,
                             String filePathPassed,
                             String fileName,
                             IOrganisationalUnitBE storeOu) throws Exception {
      // Adds the trailing slash when it is missing, so every later path is built as directory plus
      // file name.
      String filePath = null;
      if (filePathPassed.endsWith("/")) {
        filePath = filePathPassed;
      } else {
        filePath = new String(filePathPassed + "/");
      }
      if (thisLog.isDebugEnabled()) {
        thisLog.debug("+-+-+-+-FILE NAME=" + fileName);
      }
      // Parses the entry the same way as execute. The last two characters of the prefix are the
      // number and the rest is the type: order03 gives type order and number 03. The prefix must
      // therefore be at least two characters long.
      StringTokenizer fileString = new StringTokenizer(fileName, ",");
      if (fileString.hasMoreTokens()) {
        // skip the first token
        fileString.nextToken();
        if (fileString.hasMoreTokens()) {
          // read in filename and type
          StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken(), ".");
          String filePrefix = null;
          String fileType = null;
          String filePDTNo = null;
          String fileSuffix = null;
          if (fileNameString.hasMoreTokens()) {
            filePrefix = fileNameString.nextToken();
          }
          if (fileNameString.hasMoreTokens()) {
            fileSuffix = fileNameString.nextToken();
          }
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("Processing File " + filePrefix + "." + fileSuffix);
          }
          fileType = filePrefix.substring(0, filePrefix.length() - 2);
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("+-+-+-fileType=" + fileType);
          }
          filePDTNo = filePrefix.substring(filePrefix.length() - 2, filePrefix.length());
          // The branches below are separate if statements, but each one tests a different type, so
          // only one type-specific branch runs per file; the overs copy step between them runs for
          // every type.
          if (fileType.compareTo("order") == 0) {
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("********** Found order file **********");
            }
            // For an order marker, polls up to five times, one second apart, for the matching
            // overs marker. When the marker appears it is deleted and the loop ends because
            // oversFileRdy is no longer null. Example: if it is found on the third read, the loop
            // has slept twice. An interrupted sleep is ignored.
            int rdyCounter = 0;
            String oversFileRdy = null;
            while (rdyCounter < 5 && oversFileRdy == null) {
              oversFileRdy = fileSystem.readFile(filePath + "overs" + filePDTNo + ".rdy");
              rdyCounter++;
              if (oversFileRdy == null) {
                // pause for a time
                try {
                  Thread.sleep(1000);
                } catch (InterruptedException ex) {}
                if (thisLog.isDebugEnabled()) {
                  thisLog.debug("Waiting for Overs File " + rdyCounter + " of 5");
                }
                continue;
              }
              fileSystem.deleteFile(filePath + "overs" + filePDTNo + ".rdy");
            }
          }

          // True only for an overs marker; it triggers the overs report after the data copy below.
          boolean oversFileReady = false;
          if (fileType.compareTo("overs") == 0) {
            oversFileReady = true;
            fileSystem.deleteFile(filePath + filePrefix + "." + fileSuffix);
          }
          // Runs for every file type. The chosen oversNN file is copied to oversNN.dat, then to
          // the shared overs.dat, and oversNN.dat is removed, so overs.dat holds the last overs
          // data copied for any number and is what the gap and order steps read.
          getLatestFile(filePath, "overs" + filePDTNo);
          String oversFile = fileSystem.readFile(filePath + "overs" + filePDTNo + ".dat");
          // overs.dat changes only when an oversNN data file was found; otherwise it keeps its
          // earlier content.
          if (oversFile != null) {
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("Processing Overs File overs" + filePDTNo + ".dat");
            }
            // writeFile takes a two-element array: target path first, content second.
            String oversStrings[] = new String[2];
            oversStrings[0] = filePath + "overs.dat";
            oversStrings[1] = new String(oversFile);
            fileSystem.writeFile(oversStrings);
            fileSystem.deleteFile(filePath + "overs" + filePDTNo + ".dat");
          }
          if (oversFileReady) {

            // The overs report reads a temporary copy of overs.dat, which is passed as FILENAME.
            File file = File.createTempFile("JREP", "DATA");
            FileWriter fileWriter = new FileWriter(file);

            fileWriter.write(
                fileSystem.readFile(filePath + "overs.dat"));
            fileWriter.close();

            //store a reprint copy of the generated overs report file

            File oversReprintFile = new File(filePath + "OVERS_REPRINT.DAT");
            // Opening the writer creates or truncates OVERS_REPRINT.DAT before canWrite is
            // checked, so the check sees an existing file; the copy keeps the last report data for
            // reprinting.
            FileWriter oversReprintFileWriter = new FileWriter(oversReprintFile);
            if (oversReprintFile.canWrite()) {
                oversReprintFileWriter.write(
                        fileSystem.readFile(file.getAbsolutePath()));
            }
            oversReprintFileWriter.close();
            Hashtable params = new Hashtable();
            params.put("FILENAME", file.getAbsolutePath());
            params.put("operator_id", pdtOperatorId);
            params.put("operator_name", pdtOperatorName);
            params.put("store_code", orgUnit.getCode());
            params.put("store_name", orgUnit.getName());
            // Any Throwable from printing is only logged, so a printer problem does not fail the
            // file or the job; each report below follows the same pattern.
            try {
              IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
              runner.printReport("Overs_Report", params);
            } catch (Throwable e) {
              thisLog.error("Error printing Overs report  : " + e.getMessage());
            }
          }
          // Price: removes the marker, copies the chosen priceNN file to priceNN.dat, and prints
          // the price check report from a temporary copy of it.
          if (fileType.compareTo("price") == 0) {

            fileSystem.deleteFile(filePath + filePrefix + "." + fileSuffix);
            getLatestFile(filePath, filePrefix);
            File file = File.createTempFile("JREP", "DATA");
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("Temporary file is " + file.getAbsolutePath());
            }
            FileWriter fileWriter = new FileWriter(file);
            try {
              fileWriter.write(
                  fileSystem.readFile(filePath + filePrefix + ".dat"));
              if (thisLog.isDebugEnabled()) {
                thisLog.debug("Copying " +
                              filePath + filePrefix + ".dat" + " to " + file.getAbsolutePath());
              }
            } finally {
              fileWriter.close();
            }

            //store a reprint copy of the generated price check report file
            File reprintFile = new File(filePath + "PRICE_REPRINT.DAT");
            // PRICE_REPRINT.DAT is overwritten with this run's data in the same way as the overs
            // reprint file.
            FileWriter reprintFileWriter = new FileWriter(reprintFile);
            if (reprintFile.canWrite()) {
                reprintFileWriter.write(
                        fileSystem.readFile(file.getAbsolutePath()));
            }
            reprintFileWriter.close();
            Hashtable params = new Hashtable();
            // This report gets its input under the lowercase key filename, as the temporary path
            // and orgUnitID joined by a bar, for example <temp path>|<orgUnitID>; the overs, pick
            // list and reject reports use FILENAME with the path alone.
            params.put("filename", file.getAbsolutePath() + "|" + orgUnitID.toString());
            params.put("operator_id", pdtOperatorId);
            params.put("operator_name", pdtOperatorName);
            params.put("store_code", orgUnit.getCode());
            params.put("store_name", orgUnit.getName());
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("Calling JReport PDT_Price_Check_Report");
            }
            try {
                IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                runner.printReport("PDT_Price_Check_Report", params);
            } catch (Throwable e) {
                thisLog.error("Error printing Price Check report  : " + e.getMessage());
            }
          }
          // Gap: the gap data and the shared overs.dat are each copied to their own temporary
          // file, and both are passed to one report, with a reprint copy of each.
          if (fileType.compareTo("gap") == 0) {
            // do gap and overs thing here
            fileSystem.deleteFile(filePath + filePrefix + "." + fileSuffix);
            getLatestFile(filePath, filePrefix);

            File file = File.createTempFile("JREP", "DATA");
            File file2 = File.createTempFile("JREP", "DATA");
            FileWriter fileWriter = new FileWriter(file);

            fileWriter.write(
                fileSystem.readFile(filePath + filePrefix + ".dat"));

            fileWriter.close();
            fileWriter = new FileWriter(file2);

            fileWriter.write(
                fileSystem.readFile(filePath + "overs.dat"));
            fileWriter.close();

            // Store the created gap report file
            File reprintFile = new File(filePath + "GAP_REPRINT.DAT");
            // GAP_REPRINT.DAT gets the gap data and OVERS-GAP_REPRINT.DAT gets the overs data;
            // both are overwritten on each run.
            FileWriter reprintFileWriter = new FileWriter(reprintFile);
            if (reprintFile.canWrite()) {
              reprintFileWriter.write(
                  fileSystem.readFile(file.getAbsolutePath()));
            }
            reprintFileWriter.close();

            // Store the created gap/overs report file
            File oversReprintFile = new File(filePath + "OVERS-GAP_REPRINT.DAT");
            FileWriter oversReprintFileWriter = new FileWriter(oversReprintFile);
            if (oversReprintFile.canWrite()) {
              oversReprintFileWriter.write(
                  fileSystem.readFile(file2.getAbsolutePath()));
            }
            oversReprintFileWriter.close();

            // Now print the created gap/overs reports
            Hashtable params = new Hashtable();
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("+-+-+-+-+-+-GAPFILE PATH=" + file.getAbsolutePath());
            }
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("+-+-+-+-+-+-OVERSFILE PATH=" + file2.getAbsolutePath());
            }
            // The two keys GAPFILE and OVERSFILE let the one report read both temporary files.
            params.put("GAPFILE", file.getAbsolutePath());
            params.put("OVERSFILE", file2.getAbsolutePath());
            params.put("operator_id", pdtOperatorId);
            params.put("operator_name", pdtOperatorName);
            params.put("store_code", orgUnit.getCode());
            params.put("store_name", orgUnit.getName());

            try {
              IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
              runner.printReport("Gap_Report", params);
            } catch (Throwable e) {
              thisLog.error("Error printing Gap report  : " + e.getMessage());
            }

          }

          // An ovstr marker only has its marker removed here; the only other work for it is the
          // overs copy step above.
          if (fileType.compareTo("ovstr") == 0) {
            fileSystem.deleteFile(filePath + filePrefix + ".rdy");

          }

          // Order: one PdtOrdersProcess serves every pass, and the loop runs once per listed
          // orderNN file. Each pass takes the file that getLatestFile picks, processes it together
          // with overs.dat and deletes it, so later passes move on to the remaining files.
          if (fileType.compareTo("order") == 0) {
            // process the order file here
            PdtOrdersProcess pdtOrdersProcess = new PdtOrdersProcess();
            fileSystem.deleteFile(filePath + filePrefix + ".rdy");
            // find all order files of this number
            String[] pathMask = new String[2];
            pathMask[0] = new String(filePath);
            pathMask[1] = new String(filePrefix + ".*");
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("+-+-+-+-filePrefix=" + filePrefix);
            }
            String dir[] = fileSystem.dir(pathMask);
            for (int i = 0; i < dir.length; i++) {
              if (thisLog.isDebugEnabled()) {
                thisLog.debug("+-+-+-+-+- dir[" + i + "]=" + dir[i].toString());
              }
            }
            for (int i = 0; i < dir.length; i++) {
              if (thisLog.isDebugEnabled()) {
                thisLog.debug("+-+-+-+-+- Order File ...... processing " +
                              filePrefix + "." + fileSuffix);
              }
              // An empty string means the listing found nothing and null means no file qualified;
              // in either case nothing is processed or deleted in this pass, but the pick list and
              // reject steps still run.
              String lastSuff = getLatestFile(filePath, filePrefix);
              if (lastSuff != null && !lastSuff.equals("")) {
                String ordersFileName = new String(filePrefix + ".dat");
                String oversFileName = new String("overs.dat");
                try {
                  // Errors from order processing are logged and swallowed, so the data file is
                  // still deleted and the reports still run.
                  pdtOrdersProcess.doProcess(context,
                                             ordersFileName,
                                             orgUnit,
                                             fileSystem.readFile(filePath + ordersFileName),
                                             fileSystem.readFile(filePath + oversFileName));
                } catch (Throwable t) {
                  thisLog.error("Error processing orders .... ", t);
                }
                // Both the .dat copy and the original suffixed file are removed so that the next
                // pass does not pick the same data again.
                fileSystem.deleteFile(filePath + filePrefix + ".dat");
                if (thisLog.isDebugEnabled()) {
                  thisLog.debug("Deleting order " + filePrefix + "." + lastSuff);
                }
                // delete the extra files
                fileSystem.deleteFile(filePath + filePrefix + "." + lastSuff);
              }
              // The pick list prints only when PdtOrdersProcess reports written records;
              // PICKLIST.DAT is read from the scanned directory, and PICKLIST_REPRINT.DAT keeps a
              // copy of it.
              if (pdtOrdersProcess.getPicklistRecordsWritten() > 0) {
                // print PICKLIST.DAT on JReports printer
                File file = File.createTempFile("JREP", "DATA");
                FileWriter fileWriter = new FileWriter(file);

                fileWriter.write(
                    fileSystem.readFile(filePath + "PICKLIST.DAT"));

                fileWriter.close();

                //store a reprint copy of the generated pick list report file
                File reprintFile = new File(filePath + "PICKLIST_REPRINT.DAT");
                FileWriter reprintFileWriter = new FileWriter(reprintFile);
                if (reprintFile.canWrite()) {
                    reprintFileWriter.write(
                            fileSystem.readFile(file.getAbsolutePath()));
                }
                reprintFileWriter.close();

                Hashtable params = new Hashtable();
                params.put("FILENAME", file.getAbsolutePath());
                params.put("operator_id", pdtOperatorId);
                params.put("operator_name", pdtOperatorName);
                params.put("store_code", orgUnit.getCode());
                params.put("store_name", orgUnit.getName());

                try {
                  IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                  runner.printReport("Pick_List_Report", params);
                } catch (Throwable e) {
                  thisLog.error("Error printing Pick List report: " + e.getMessage());
                }
              }

              //generate reject report.
              //get the last generated REJECT-ORDERS.DAT file.
              File file = File.createTempFile("JREP", "DATA");
              // The reject report is built from REJECT-ORDERS.DAT when that file exists.
              // File.canWrite is false for a missing file, so in that case the temporary file
              // stays empty.
              FileWriter fileWriter = new FileWriter(file);
              //first process the reject downloads
              File rejectFile = new File(filePath + "REJECT-ORDERS.DAT");
              if (rejectFile.canWrite()) {
              //there is a reject order file to process
                    fileWriter.write(
                             fileSystem.readFile(rejectFile.getAbsolutePath()));
              }
              fileWriter.close();
              Hashtable rejectParams = new Hashtable();
              rejectParams.put("FILENAME", file.getAbsolutePath());
              rejectParams.put("operator_id", pdtOperatorId);
              rejectParams.put("operator_name", pdtOperatorName);
              rejectParams.put("store_code", orgUnit.getCode());
              rejectParams.put("store_name", orgUnit.getName());
              // Printing uses the same canWrite check, so an empty temporary file is never
              // printed.
              if (rejectFile.canWrite()) {
                try {
                    IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                    runner.printReport("Orders_Reject_Report", rejectParams);
                } catch (Throwable e) {
                    thisLog.error("Error printing Orders Reject report: " + e.getMessage());
                }
              }


            }
          }
          // Stock: removes the marker and copies the chosen stockNN file to stockNN.dat before
          // filtering it.
          if (fileType.compareTo("stock") == 0) {

            if (thisLog.isDebugEnabled()) {
              thisLog.debug("+-+-+-Found a stock file -+-+-+");
            }

            fileSystem.deleteFile(filePath + filePrefix + ".rdy");
            getLatestFile(filePath, filePrefix);

        // start filtering the stock count file
        String stockFile = fileSystem.readFile(filePath + filePrefix + ".dat");

        // Keeps only the count batches for the report. STTH opens a count batch, STAH opens an
        // adjustment batch, and STTT closes a count batch after being copied. Z records are kept
        // only while inBatch is false, and inBatch is never cleared once a batch has begun.
        // Example: Z1, STTH, STTD, STTT, STAH, STAD, Z2 keeps Z1, STTH, STTD and STTT.
        BufferedReader stockFileReader =
            new BufferedReader(new StringReader(stockFile));
        String stockRecord;
        StringBuffer newStockFile = new StringBuffer();
        // the identifiers' to use to filter for stock count files.
        boolean stockCountBatch = false;
        boolean stockCountBatchFound = false;
        boolean stockAdjustBatchFound = false;
        // To signal if still in a batch.
        boolean inBatch = false; // init the batch flag

        // read the first record
        stockRecord = stockFileReader.readLine();
        // process all records

        while (stockRecord != null) {
          // check if this is a header/footer record and not within a batch
          // and so should be copied to the reprint file
          if (stockRecord.startsWith("Z") && !inBatch) {
            newStockFile.append(stockRecord);
            newStockFile.append("\n");
          } else {
            if (stockRecord.startsWith("STTH")) {
              stockCountBatch = true;
              stockCountBatchFound = true;
              inBatch = true;
            }
            if (stockRecord.startsWith("STAH")) {
              stockCountBatch = false;
              stockAdjustBatchFound = true;
              inBatch = true;
            }
            if (stockCountBatch) {
              newStockFile.append(stockRecord);
              newStockFile.append("\n");
            }
            if (stockRecord.startsWith("STTT")) {
              stockCountBatch = false;
            }
          }
          stockRecord = stockFileReader.readLine();
        } // end of while stockRecord != null
        stockFileReader.close();
        // check on if there was any count batches in the file
        if (stockCountBatchFound) {

          // Now print the filtered file
          File file = File.createTempFile("JREP", "DATA");
          // Reached only when at least one STTH header was seen, so a file with only adjustment
          // batches prints nothing and leaves STOCK_REPRINT.DAT untouched.
          FileWriter fileWriter = new FileWriter(file);

          fileWriter.write(
              new String(newStockFile));

          fileWriter.close();

          //store a reprint copy of the generated stock count report file

          File reprintFile = new File(filePath + "STOCK_REPRINT.DAT");
          FileWriter reprintFileWriter = new FileWriter(reprintFile);
          if (reprintFile.canWrite()) {
              reprintFileWriter.write(
                      fileSystem.readFile(file.getAbsolutePath()));
          }
          reprintFileWriter.close();
          Hashtable params = new Hashtable();
          //
          // pass in the orgUnitID as a second value in the passed filename,
          // separated by the '|' char
          //
          params.put("filename", file.getAbsolutePath() + "|" + orgUnitID.toString());
          params.put("operator_id", pdtOperatorId);
          params.put("operator_name", pdtOperatorName);
          params.put("store_code", orgUnit.getCode());
          params.put("store_name", orgUnit.getName());
          try {
            IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
            runner.printReport("Stock_Count_Report", params);
          } catch (Throwable e) {
            thisLog.error("Error printing Stock count report: " + e.getMessage());
          }
        } // end if stockCountBatchFound
        if (thisLog.isDebugEnabled()) {
          thisLog.debug("Loading PDTLoadFile");
        }
        pdtLoadFile = new com.cytelin.v21.star.maintenance.application.stockadjustment.PDTLoadFile();
        ArrayList ids = new ArrayList();
      } // end of if stock files

      //handle the shelf edge label request file
      if (fileType.compareTo("sel") == 0) {
        // process the shelf edge label request file here

        fileSystem.deleteFile(filePath + filePrefix + ".rdy");

            // find all files of this number
            String[] pathMask = new String[2];
            // SEL: after the marker is removed, the loop runs once per listed selNN file, and each
            // pass turns the file that getLatestFile picks into one print batch.
            pathMask[0] = new String(filePath);
            pathMask[1] = new String(filePrefix + ".*");
            if (thisLog.isDebugEnabled()) {
                thisLog.debug("+-+-+-+-filePrefix=" + filePrefix);
            }
            String dir[] = fileSystem.dir(pathMask);
            for (int i = 0; i < dir.length; i++) {
                if (thisLog.isDebugEnabled()) {
                    thisLog.debug("+-+-+-+-+- dir[" + i + "]=" + dir[i].toString());
                }
            }

    //Get the listing for the file .........

    if (thisLog.isDebugEnabled()) {
      thisLog.debug("+-+-+-+- GETTING THE LISTING FOR " + filePrefix + " FILE .... " + "dir length=" +
                    dir.length);
    }
    StringBuffer batchRefs = new StringBuffer();
    for (int i = 0; i < dir.length; i++) {
      if (thisLog.isDebugEnabled()) {
        thisLog.debug("+-+-+-+-+- Shelf Edge Label File ...... processing " +
                      filePrefix + "." + fileSuffix);
      }
      String lastSuff = getLatestFile(filePath, filePrefix);
      // In a pass where no file qualified, nothing is read, saved or deleted.
      if (lastSuff != null && !lastSuff.equals("")) {
        String selFile = fileSystem.readFile(filePath + filePrefix + ".dat");
        //load and parse the file
        String selRecord = null;
        BufferedReader selFileReader =
          new BufferedReader(new StringReader(selFile));
        //Hashtable to store all the copies of the print list DTO
        Hashtable dtoHashtable = new Hashtable();
        //read the first record of the file
        selRecord = selFileReader.readLine();
        //process all the records in the file
        String sellingCode = null;
            String quantity = null;
            DeprecatedSellingCodeDTO sellingCodeDTO = null;
        // Lines starting with SEL or Z, and lines of one character or less, are skipped. Every
        // other line must hold at least 17 characters, the first 13 being the selling code and the
        // next four the quantity, or substring throws and the whole file fails.
        while (selRecord != null) {
          //check if it is a blank link or header/footer record.
          if (!(selRecord.startsWith("SEL")) &&
              !(selRecord.startsWith("Z")) && selRecord.length() > 1) {
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("+-+-+-+-selRecord=" + selRecord);
            }
            sellingCode = selRecord.substring(0, 13);
            quantity = selRecord.substring(13, 17);

            // Quantity falls back to 1 when it is not numeric. Example: "  12" is trimmed before
            // the BigDecimal constructor, so 12 is used.
            BigDecimal bdQuantity = new BigDecimal("1");

            try {
                double iQuantity = Double.parseDouble(quantity);

                bdQuantity = new BigDecimal(quantity.trim());

            }
            catch (NumberFormatException nfe) {
                thisLog.error("Error ..... Quantity NOT numeric ... ", nfe);
            }


            sellingCodeDTO = null;
            // Only the first record returned for the code is used; an unknown code leaves
            // sellingCodeDTO null, and the line is dropped.
            RecordBlock records = SellingCodeServiceHome.create().searchByCodeOnly(sellingCode, 1, 1, -1);
            Iterator it = records.getRecords().iterator();
            if (it.hasNext()) {
              sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
              if (thisLog.isDebugEnabled()) {
                thisLog.debug("+-+-+-+- sellingCode=" + sellingCodeDTO.getCode());
              }
            }

                    SelPrintListDTO splDTO = null;
            // Entries are keyed by the selling code's primary key, so a code repeated in the file
            // yields one label entry with the first line's quantity. Example: code A with quantity
            // 3 and then A with quantity 5 give one entry for 3.
            if (sellingCodeDTO != null) {
         //         check to see if it has already been looked up.
              if (!dtoHashtable.containsKey (sellingCodeDTO.getPrimaryKey())) {
                  try {
                      // The selling code is resolved again within orgUnit and converted by
                      // setUpSelPrintListDTO; any failure is logged and only that line is lost.
                      ISellingCode iSellingCode = SellingCodeServiceHome.create().findBySellingCode(orgUnit, sellingCodeDTO.getCode());
                      splDTO = setUpSelPrintListDTO(iSellingCode, bdQuantity, orgUnit);
                  }
                  catch (Throwable th) {
                      thisLog.error("Error setting up Sel print List DTO", th);
                  }

                  if (splDTO != null) {

                      dtoHashtable.put(sellingCodeDTO.getPrimaryKey(), splDTO);
                  }
              }
            } // end if not null
          } // end if not a record to be bypassed
          selRecord = selFileReader.readLine();
        }
        selFileReader.close();

            // The batch header is built even when no line produced an entry, but it is saved only
            // when the table is not empty.
            String nextBatchRef = "SELBREFP"; //making up a ref

            // SelPrintBatchData pairs the batch header DTO with its list of print-list DTOs;
            // created, effective and modified all get the same timestamp.
            SelPrintBatchData selData = new SelPrintBatchData();
            SelPrintBatchDTO dto = SelPrintBatchDTOHome.create();
            selData.setSelPrintBatch(dto);

            selData.setSelPrintLists(new Vector());
            Date nowDate = new Date();
            selData.getSelPrintBatch().setCreated(nowDate);
            selData.getSelPrintBatch().setEffective(nowDate);
            selData.getSelPrintBatch().setModified(nowDate);
            selData.getSelPrintBatch().setOrgUnitKey(orgUnit.getPrimaryKey());

            selData.getSelPrintBatch().setReference(nextBatchRef);

            IValidationCode valcDTO = null;

            //Set the default batch source, reason and status

            valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(763, orgUnit, 76303);
            // Source, reason and status keys come from validation codes fetched for this store by
            // fixed constants; each code's primary key is converted to BigDecimal through its
            // string form.
            selData.getSelPrintBatch().setValSourceKey( new BigDecimal( valcDTO.getPrimaryKey().toString()) );
            valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(764, orgUnit, 76407);
            selData.getSelPrintBatch().setValReasonKey( new BigDecimal( valcDTO.getPrimaryKey().toString()) );
            valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(765, orgUnit, 76501);
            selData.getSelPrintBatch().setValStatusKey( new BigDecimal( valcDTO.getPrimaryKey().toString()) );

            selData.getSelPrintBatch().setBatchDesc("Local - PDT - SEL Request");

            //fill up the sel print lists
            Collection selList = new Vector();
            boolean foundSelMediaRecord = false;
            // When the STANDARD media record is found, it sets the media key on the batch and on
            // each list entry; without it, both stay unset.
            SelMediaDTO selMediaDTO = SelMediaServiceHome.create().findByName("STANDARD");
            if (selMediaDTO != null) {
              foundSelMediaRecord = true;
              dto.setMediaKey(selMediaDTO.getPrimaryKey());
            }
            if (dtoHashtable.size() > 0) {
              batchRefs.append("'").append(selData.getSelPrintBatch().getReference()).append("'").append(",");
              // numLabels adds each entry's NoToPrint as an int, so fractions are cut off: entries
              // of 3 and 2.5 give 5.
              int numLabels = 0;
              Enumeration e = dtoHashtable.elements();
              while (e.hasMoreElements()) {
                SelPrintListDTO selDTO = (SelPrintListDTO)e.nextElement();
                selDTO.setBatchID(selData.getSelPrintBatch().getPrimaryKey());
                if (foundSelMediaRecord) {
                  selDTO.setMediaKey(selMediaDTO.getPrimaryKey());
                }
                selList.add(selDTO);
                numLabels += selDTO.getNoToPrint().intValue();
              }
              selData.setSelPrintLists(selList);
              selData.getSelPrintBatch().setNumLabels(new BigDecimal(numLabels));
              //call the service to create the batch
              SelPrintBatchServiceHome.create().createData(selData, new SimplePrimaryKey("0"), 5);
            }

          // The .dat copy and the suffixed source file are deleted whether or not a batch was
          // saved, so the next pass moves on to another file.
          fileSystem.deleteFile(filePath + filePrefix + ".dat");
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("Deleting " + filePrefix + "." + lastSuff);
          }
          // delete the extra files
          fileSystem.deleteFile(filePath + filePrefix + "." + lastSuff);
        } // end if a latest file was found
      } // end for each matching file
    } // end of reading in the file details filtered by name `sel`.


        }
      }
    }



    /**
     * Picks one data file for a prefix and copies it to <prefix>.dat. Returns an empty string when
     * the listing is empty, null when no file qualifies, and the chosen suffix otherwise. A file
     * qualifies when its name before the dot equals the prefix exactly, its suffix is not rdy (an
     * existing .dat also counts), and the last comma field of its entry, parsed as an int, is
     * above 2.
     */
    private String getLatestFile(String filePath, String filePrefix) throws Exception {

        if (thisLog.isDebugEnabled()) {
            thisLog.debug("+-+-+-+- GETTING THE LATEST " + filePrefix +
                    " FILE");
        }
        String[] pathMask = new String[2];

        pathMask[0] = new String(filePath);
        pathMask[1] = new String(filePrefix + ".*");
        String dir[] = fileSystem.dir(pathMask);
        if (thisLog.isDebugEnabled()) {
            thisLog.debug("+-+-+-+-dir.length=" + dir.length);
        }
        if (dir.length < 1)
          return "";
        String latestSuffix = null;
        Vector deleteNames = new Vector();
        for (int i = 0; i < dir.length; i++) {
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("File found A .... " + dir[i]);
          }
          // process the filename here
          StringTokenizer fileString = new StringTokenizer(dir[i], ",");
          if (fileString.hasMoreTokens()) {
            // skip the first token
            fileString.nextToken();
            if (fileString.hasMoreTokens()) {
              // read in filename and filetype
              StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken(), ".");
              String filePref = null;
              String fileType = null;
              if (fileNameString.hasMoreTokens()) {
                filePref = fileNameString.nextToken();
              }
              if (fileNameString.hasMoreTokens()) {
                fileType = fileNameString.nextToken();
              }
              if (filePref.compareTo(filePrefix) == 0 && fileType != null) {
                if (thisLog.isDebugEnabled()) {
                  thisLog.debug("File found B .... " + dir[i]);
                }
                if (fileType.compareTo("rdy") != 0) {
                  deleteNames.add(fileType);
                  String fileLength = "";
                  // Keeps the last comma field of the entry; if nothing follows the name the field
                  // stays empty, and parseInt throws to the caller.
                  while (fileString.hasMoreElements()) {
                    fileLength = (String) fileString.nextElement();
                  }
                  // Each new qualifying suffix replaces the previous one, so the last qualifying
                  // entry in listing order wins. Example: price07.001 with last field 150 and
                  // price07.002 with last field 0 give 001.
                  if (Integer.parseInt(fileLength) > 2) {
                    if (latestSuffix == null) {
                      latestSuffix = fileType;
                    } else if (fileType.compareTo(latestSuffix) != 0) {
                      latestSuffix = fileType;
                    }
                  }
                }
              }
            }
          }
        }
        if (latestSuffix != null) {
          if (thisLog.isDebugEnabled()) {
            thisLog.debug("Latest File is " + filePrefix + "." + latestSuffix);
          }
          // If the chosen file reads as null, <prefix>.dat is left as it was, but the suffix is
          // still returned.
          String latestFile = fileSystem.readFile(filePath + filePrefix + "." + latestSuffix);
          if (latestFile != null) {
            if (thisLog.isDebugEnabled()) {
              thisLog.debug("Copying " + filePrefix + "." + latestSuffix + " to " + filePrefix + ".dat");
            }
            String fileStrings[] = new String[2];
            fileStrings[0] = filePath + filePrefix + ".dat";
            fileStrings[1] = new String(latestFile);
            fileSystem.writeFile(fileStrings);
          }
          for (int j = 0; j < deleteNames.size(); j++) {
          }
        }
        return latestSuffix;
    }

    /**
     * Returns a copy of the listing without each overs marker that has an order marker with the
     * same number, and deletes those overs marker files. Example: order03.rdy and overs03.rdy
     * leave only order03.rdy, and overs03.rdy is deleted; overs05.rdy with no order05 stays.
     */
    private String[] checkOversReadyFile(String[] passedDir, String filePathPassed) throws Exception {
      String filePath = null;
      if (filePathPassed.endsWith("/")) {
        filePath = filePathPassed;
      } else {
        filePath = new String(filePathPassed + "/");
      }
      // Works on a copy, so the caller's array is left unchanged.
      String[] dir = new String[passedDir.length];
      for (int i = 0; i < passedDir.length; i++) {
        dir[i] = passedDir[i];
      }
      for (int i = 0; i < dir.length; i++) {
        int oversnn = -1;
        int ordernn = -1;
        StringTokenizer fileString = new StringTokenizer(dir[i], ",");
        if (fileString.hasMoreTokens()) {
          // skip the first token
          fileString.nextToken();
          if (fileString.hasMoreTokens()) {
            // read in filename and filetype
            StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken(), ".");
            String filePrefix = null;
            String fileType = null;
            String filePDTNo = null;
            if (fileNameString.hasMoreTokens()) {
              filePrefix = fileNameString.nextToken();
            }
            // Each entry's prefix is split into type and number, so every listed name must be at
            // least two characters long before its dot.
            fileType = filePrefix.substring(0, filePrefix.length() - 2);
            filePDTNo = filePrefix.substring(filePrefix.length() - 2, filePrefix.length());
            if (fileType != null && fileType.compareTo("order") == 0) {
              String thisPrefix = null;
              String thisType = null;
              String thisPDTNo = null;
              ordernn = i;
              // Scans the whole listing for overs entries with the same number; if several match,
              // the last one found is the one removed.
              for (int j = 0; j < dir.length; j++) {
                fileString = new StringTokenizer(dir[j], ",");
                thisPrefix = null;
                thisType = null;
                thisPDTNo = null;
                if (fileString.hasMoreTokens()) {
                  // skip the first token
                  fileString.nextToken();
                  if (fileString.hasMoreTokens()) {
                    // read in filename and filetype
                    fileNameString = new StringTokenizer(fileString.nextToken(), ".");
                    if (fileNameString.hasMoreTokens()) {
                      thisPrefix = fileNameString.nextToken();
                      thisType = thisPrefix.substring(0, thisPrefix.length() - 2);
                      thisPDTNo = thisPrefix.substring(thisPrefix.length() - 2, thisPrefix.length());
                      if (thisPDTNo.compareTo(filePDTNo) == 0) {
                        if (thisType.compareTo("overs") == 0) {
                          if (thisLog.isDebugEnabled()) {
                            thisLog.debug("overs found " + j);
                          }
                          oversnn = j;
                        }
                      }
                    }
                  }
                }
              }
              if (oversnn != -1 && ordernn != -1) {
                // delete that overs from the array
                String[] newDir = new String[dir.length - 1];
                // Builds an array one shorter that skips the overs entry; the outer loop then goes
                // on over the shorter array.
                int k = 0;
                for (int j = 0; j < dir.length; j++) {
                  if (j == oversnn) {
                    continue;
                  }
                  newDir[k++] = dir[j];
                }
                dir = newDir;

                fileSystem.deleteFile(filePath + "overs" + filePDTNo + ".rdy");
              }
            }
          }
        }
      }
      for (int ii = 0; ii < dir.length; ii++) {
        if (thisLog.isDebugEnabled()) {
          thisLog.debug("After  " + dir[ii]);
        }
      }
      return dir;
    }



  /**
   * Builds one shelf-edge print-list entry from a selling code and its label quantity. It is
   * static and uses only its arguments and service lookups, not instance state.
   */
  public static SelPrintListDTO setUpSelPrintListDTO ( ISellingCode sellingCode, BigDecimal quantity, IOrganisationalUnitBE orgUnit )
    throws RemoteException, BOException, PersistenceConfigException {

    //Set up the SelPrintList cell to be return then set fields.
    SelPrintListDTO selPrintListDTO = null;
    IProduct product = sellingCode.getProduct();

    if ( selPrintListDTO == null ) {
      selPrintListDTO = SelPrintListDTOHome.create();
    }

    // Uses the selling code's own description when it is present and not empty, otherwise the
    // product name.
    if ( (sellingCode.getDescription() != null) && ( ! sellingCode.getDescription().equals("") ) ){
      selPrintListDTO.setProdDesc(sellingCode.getDescription());
    }
    else {
      selPrintListDTO.setProdDesc(product.getName());
    }

    String packSize = "";

    // Rounds to two decimals with US symbols so the text has a dot separator before it is parsed
    // back into BigDecimal; for example 3.456 becomes 3.46.
    DecimalFormat money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    // The metric for this product and selling code pair supplies the pack size text.
    DeprecatedProductMetricDTO sellingCodeMetricDTO = ProductMetricServiceHome.create().fetchByProductAndSellingCode(product.getPrimaryKey(),sellingCode.getPrimaryKey());

    // The current retail price is looked up for the selling code's unit of sale; when there is
    // none, the price is 0.00.
    IPriceBE priceBE = sellingCode.getPrices().getCurrentRetailPrice(sellingCode.getUnitOfSale());

    packSize = ProductMetricServiceHome.create().getPackSize(sellingCodeMetricDTO);

    Date nowDate = new Date();

    selPrintListDTO.setSellingCodeKey(sellingCode.getPrimaryKey());
    //Seting the actual sellingCodeValue
    selPrintListDTO.setSellingCode((sellingCode.getCode()));
    selPrintListDTO.setProductSku(product.getCode());
    // The label quantity from the request line becomes the number of labels to print.
    selPrintListDTO.setNoToPrint(quantity);
    selPrintListDTO.setDisplayDate(nowDate);
    selPrintListDTO.setPackSize(packSize);


    if ( priceBE != null ) {
      selPrintListDTO.setRetailPrice(new BigDecimal(money.format(priceBE.getPrice())));
    } else {
      selPrintListDTO.setRetailPrice(new BigDecimal("0.00"));
    }


    // When the DTO has no product key yet, the product's key is set.
    if ( (selPrintListDTO == null) || (selPrintListDTO.getProductKey() == null) ) {
      selPrintListDTO.setProductKey(product.getPrimaryKey());
    }

    // When the selling code's status is present, the product's status is set to it; this changes
    // the product object, not the DTO.
    IValidationCode valcDTO = sellingCode.getStatus();
    if (valcDTO != null) {
        //set the product status from the selling code status
        sellingCode.getProduct().setProductStatus(valcDTO);
    }

    return ( selPrintListDTO );

  }

}
