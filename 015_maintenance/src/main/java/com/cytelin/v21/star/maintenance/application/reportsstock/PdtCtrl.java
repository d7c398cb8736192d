/*
 * Handles a Struts request on the PDT report page. It reads the report-option flags from
 * configuration into the view, resolves the chosen file name and checks that the file exists
 * inside the configured PDT folder. When Next was pressed, it prints one of six reports from that
 * file. Printing first finds the first line starting with "Z", and parseZedRecord copies its
 * fields into the static fields, which process and getDateTimeSent then read. The file is copied
 * to a temporary file, whose path goes to the report runner together with store and PDT details,
 * and the selected report type is kept in the session under "pdtRadio".
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prints the selected PDT report from an uploaded PDT file.
 */
public class PdtCtrl extends BaseCtrl {

    /**
     * These six static fields are shared by every call and instance; parseZedRecord sets them and
     * process and getDateTimeSent read them, so the Z record must be parsed before the report
     * parameters are built.
     */
    public static String pdtUser = "";
    public static String pdtSerial = "";
    public static String dateSent = "";
    public static String timeSent = "";
    public static String priceCheckNo = "";
    /**
     * Taken from comma token 9 of the Z record; when non-empty it is the primary key of a shelf
     * edge label print batch, whose created and last printed times go to the price check report.
     */
    public static String selbID = "";


    /**
     * Reads the chosen PDT file and sends it to the selected report.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * 
     * @return ActionForward
     * 
     * @throws Throwable
     */
    public ActionForward process( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response )
                           throws Throwable {

        PdtView view = (PdtView) form;
        ActionErrors actionErrors = new ActionErrors();
        IUserContainer user = getUserContainer( request );
        // Reset on every request, so the confirmation only shows once a report has been printed at
        // the end of the Next branch.
        view.setConfirm(false);
        ServerFileSystem fileSystem = new ServerFileSystem();
        Configuration config = ConfigManager.getInstance().getConfiguration();
        String filePath = "";
        filePath = config.getString("pdtFile.filePath","");

        // Each flag enables one radio button; a missing or blank entry becomes "false" below, and
        // only the exact text "true" enables a button, so "TRUE" leaves it disabled.
        String warehouseRadio = config.getString("pdtReprint.warehouseRadio","");
        String gapRadio = config.getString("pdtReprint.gapRadio","");
        String priceCheckRadio = config.getString("pdtReprint.priceCheckRadio","");
        String stockCountRadio = config.getString("pdtReprint.stockCountRadio","");
        String orderRadio = config.getString("pdtReprint.orderRadio","");
        String unknownItemRadio = config.getString("pdtReprint.unknownItemRadio","");

        if ( GenericValidator.isBlankOrNull(warehouseRadio) ) {
            warehouseRadio = "false";
        }
        if ( GenericValidator.isBlankOrNull(gapRadio) ) {
            gapRadio = "false";
        }
        if ( GenericValidator.isBlankOrNull(priceCheckRadio) ) {
            priceCheckRadio = "false";
        }
        if ( GenericValidator.isBlankOrNull(stockCountRadio) ) {
            stockCountRadio = "false";
        }
        if ( GenericValidator.isBlankOrNull(orderRadio) ) {
            orderRadio = "false";
        }
        if ( GenericValidator.isBlankOrNull(unknownItemRadio) ) {
            unknownItemRadio = "false";
        }

        view.setWhRadioEnabled(warehouseRadio.equals("true"));
        view.setGpRadioEnabled(gapRadio.equals("true"));
        view.setPcRadioEnabled(priceCheckRadio.equals("true"));
        view.setScRadioEnabled(stockCountRadio.equals("true"));
        view.setOrRadioEnabled(orderRadio.equals("true"));
        view.setUnRadioEnabled(unknownItemRadio.equals("true"));

        // get the fileName from the request, falling back to the view
        String fileName = request.getParameter("fileName");
        // A non-empty request parameter wins; otherwise the name already held by the view is used,
        // which may still be null.
        if ( fileName == null || fileName.equals("") ) {
            fileName = view.getFilename();
        }

        // Only a non-blank name is written back, so the view keeps its earlier name when neither
        // source gives one.
        if ( !GenericValidator.isBlankOrNull(fileName) ) {
            view.setFilename(fileName);
        }

        // Checked after the file name is stored, so the page still shows the chosen name alongside
        // this error.
        if ( GenericValidator.isBlankOrNull(filePath) ) {
            actionErrors.add("exception", new ActionError("errors.required", "Cannot find pdtFile.filePath in jack-config.xml, so can't get config parameters"));
            saveErrors( request, actionErrors );
            return mapping.getInputForward();
        }

        // Indexed by the view's report type, so the order must match the switch cases: 0 Overs, 1
        // Gap, 2 Price Check, 3 Stock Count, 4 Pick List, 5 Unknown Item; a type outside 0 to 5
        // makes the lookup at print time throw.
        String jreportsClsNames[] = {"Overs_Report", "Gap_Report", "F-STORE_PDT_Price_Check_Report", "F-STORE_PDT_Stock_Count_Report", "F-STORE_PDT_Pick_List_Report", "F-STORE_PDT_Unknown_Item_Report"};

        String fileToProcess = fileName;

        boolean fileFound = true;
        // A null name, or one that resolves outside the configured folder, counts as not found
        // without the file being opened.
        if (!isInsideFolder(filePath, fileToProcess)) {
            fileFound = false;
        } else {
            try{
                // Opening the reader is only an existence probe; it is closed at once, and a
                // FileNotFoundException marks the file missing.
                FileReader fr = new FileReader(filePath + "/" + fileToProcess);
                fr.close();
            } catch (FileNotFoundException fre){
                fileFound = false;
            }
        }
        // Without Next the method only records the report type and forwards, so a missing file is
        // reported only when printing is requested.
        if ( view.isNextPressed() ) {

            if (!fileFound) {
                error(actionErrors, "exception", "errors.missingDataFile");
                saveErrors( request, actionErrors );
                return mapping.getInputForward();
            }

            String fullFileName = filePath + fileName;
            String fullFile = fileSystem.readFile(fullFileName);

            // Pull out the Zed parameter line for passing details to the reports.
            BufferedReader fileReader = new BufferedReader(new StringReader(fullFile));
            // Lines are read until the first one starting with "Z"; only that record is parsed and
            // any later ones are ignored.
            String record = fileReader.readLine();

            while ( record != null) {
                StringTokenizer recElements = new StringTokenizer(record,",");

                if (record.startsWith("Z")) {
                    parseZedRecord(recElements);
                    break;
                }
                record = fileReader.readLine();
            }

            // look up the shelf edge label print batch, if one was given
            String selbCreated = "";
            String selbPrinted = "";
            SelPrintBatchData selbData = null;

            if (selbID != null && !selbID.equals("")){
                selbData = SelPrintBatchServiceHome.create().findDataByPrimaryKey(new SimplePrimaryKey(selbID));
            }
            if (selbData != null) {
                selbCreated = Dates.displayDateTime(request,selbData.getSelPrintBatch().getCreated());
                // Formatted in its own try block, so any exception while formatting the last
                // printed time leaves only that value empty.
                try{
                    selbPrinted = Dates.displayDateTime(request,selbData.getSelPrintBatch().getLastPrinted());
                } catch (Exception ex){
                    selbPrinted = "";
                }
            }

            // Make a temporary file to use for passing to the jreport
            String tempDir = System.getProperty("java.io.tmpdir");
            if ( !(tempDir.endsWith("/") || tempDir.endsWith("\\")) ) {
                tempDir = tempDir + System.getProperty("file.separator");
            }

            File tempDirectory = new File(tempDir);
            // createTempFile below writes into the default temporary directory, so that directory
            // is created here if it is absent.
            if (!tempDirectory.exists()) {
                tempDirectory.mkdir();
            }
            File file = File.createTempFile("JREP","DATA");

            // load the file into the temporary one
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(fileSystem.readFile(filePath + fileToProcess));
            fileWriter.close();

            String orgUnitSuffix = "";
            Hashtable params = new Hashtable();
            // Parameter names differ by report: Overs and Pick List read "FILENAME", Gap reads
            // "GAPFILE" and "OVERSFILE", and Price Check, Stock Count and Unknown Items read
            // lowercase "filename".
            switch (view.getRadioReportType()) {
                // [0 = Overs; 1 = Gap; 2 = Price Check; 3 = Stock Count; 4 = Pick List; 5 = Unknown Items]

                case 0:// Overs report
                    params.put("FILENAME",file.getAbsolutePath());
                    break;

                case 1:
                    // Gap report, which also takes the overs/gap reprint data
                    File file2 = File.createTempFile("JREP","DATA");
                    fileWriter = new FileWriter(file2);

                    // Read from the filepath + OVERS-GAP_REPRINT.DAT and write it to the second file
                    File file3 = new File(filePath + "OVERS-GAP_REPRINT.DAT");
                    // If the reprint file is absent or unreadable, the second temporary file is
                    // still closed and passed on, but empty.
                    if (file3.canRead()){
                        fileWriter.write(fileSystem.readFile(file3.getAbsolutePath()));
                    }
                    fileWriter.close();

                    // GAPFILE points at the copy of the selected PDT file and OVERSFILE at the
                    // copy of the reprint data.
                    params.put("GAPFILE",file.getAbsolutePath());
                    params.put("OVERSFILE",file2.getAbsolutePath());
                    break;

                case 2: // PriceCheck
                    orgUnitSuffix = "|"+user.getOrgUnit().getPrimaryKey().toString();
                    params.put("filename", file.getAbsolutePath());
                    // The price check number and batch times come from the Z record; the times
                    // stay empty when no batch ID was given or no batch was found.
                    params.put("pdt_price_check_no", priceCheckNo);
                    params.put("selb_created_date", selbCreated);
                    params.put("selb_printed_date", selbPrinted);
                    break;

                case 3:
                case 5:
                    orgUnitSuffix = "|"+user.getOrgUnit().getPrimaryKey().toString();
                    params.put("filename",file.getAbsolutePath());
                    break;

                case 4:
                    params.put("FILENAME",file.getAbsolutePath());
                    break;
            }
            // Empty when the Z record gave too short a date or time; a date that does not parse
            // throws ParseException out of process.
            String dtfString = getDateTimeSent(request);

            // Both operator fields are fixed to "PDT"; the store fields come from the user's org
            // unit and the PDT fields from the Z record.
            params.put("operator_id","PDT");
            params.put("operator_name","PDT");
            params.put("store_id",user.getOrgUnit().getPrimaryKey().getStringRepresentation());
            params.put("store_code",user.getOrgUnit().getCode());
            params.put("store_name",user.getOrgUnit().getName());
            params.put("pdt_serial_no",pdtSerial);
            params.put("pdt_user_name", pdtUser);
            params.put("pdt_date_sent",dtfString);

            IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
            runner.printReport( jreportsClsNames[view.getRadioReportType()], params );
            view.setConfirm(true);
        }

        // Save pdt radio buttons state
        SessionObject.store("pdtRadio", "TEMP", "" + view.getRadioReportType(), request);

        // forward to top level view
        return findForward( mapping, "Success" );
    }


    /**
     * Checks that the named file lies within the given folder.
     */
    private static boolean isInsideFolder(String folder, String name) throws IOException {
        if (name == null) {
            return false;
        }
        // Both paths are made canonical, so "." and ".." segments are resolved before comparing;
        // with folder "/data/pdt", the name "../other/x" becomes "/data/other/x" and fails.
        File base = new File(folder).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator stops a sibling sharing the prefix from matching, since
        // "/data/pdt2/x" does not start with "/data/pdt/"; a name resolving to the folder itself
        // also fails.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getPath().startsWith(basePath);
    }

    /**
     * parses the Zed record
     *
     * @param recElements
     */
    public static void parseZedRecord(StringTokenizer recElements) {

        // Tokens are counted from zero, and token 0 is the record type beginning with "Z"; tokens
        // 2, 5, 7 and any after 9 are skipped. StringTokenizer yields no token for an empty field
        // between two commas, so each later position would shift.
        int count = 0;
        String tempString ;

        while(recElements.hasMoreElements()){
            tempString = (String)recElements.nextElement();


            // In every position that is read, "#" stands for an empty value.
            switch (count) {
                case 1: // pdt_serial
                    pdtSerial = "#".equals(tempString) ? "" : tempString;
                    break;

                case 3: // Date
                    dateSent = "#".equals(tempString) ? "" : tempString;
                    break;

                case 4: // Time
                    timeSent = "#".equals(tempString) ? "" : tempString;
                    break;

                case 6: // PDT Name
                    pdtUser = "#".equals(tempString) ? "" : tempString;
                    break;

                case 8: // PRICE CHECK NO
                    priceCheckNo = "#".equals(tempString) ? "" : tempString;
                    break;

                case 9: // SELB
                    selbID = "#".equals(tempString) ? "" : tempString;
                    break;
            }

            count++;
        }
    }

    /**
     * Formats the date and time sent from the Zed record for display.
     *
     * @param request
     * @return the formatted date and time, or an empty string if they are too short
     */
    public static String getDateTimeSent(HttpServletRequest request)
        throws ParseException
    {
        // Only the first six date and four time characters are used; dateSent "AABBCC" with
        // timeSent "HHMM" gives "AA/BB/20CC HH:MM:00", with the year always prefixed by "20".
        if (dateSent.length() >= 6 && timeSent.length() >= 4) {

            String dateTime = dateSent.substring(0,2) + "/" + dateSent.substring(2,4) + "/20" + dateSent.substring(4,6) + " " + timeSent.substring(0,2) + ":" + timeSent.substring(2,4) + ":00";

            // Parsed and redisplayed with the request's date handling, so the string built above
            // must match what Dates.parseDateTime expects for this request.
            Date dateTimeFormatted = Dates.parseDateTime(request,dateTime);
            String dtfString = Dates.displayDateTime(request,dateTimeFormatted);
            return dtfString;
        }

        return "";

    }

}
