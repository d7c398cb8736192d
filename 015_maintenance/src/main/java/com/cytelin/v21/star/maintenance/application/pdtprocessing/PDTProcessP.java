/*
 * Runs as a scheduled job that collects data files dropped by PDTs into the directory named by
 * pdtFile.filePath, treating files that end in .rdy as markers that a batch is ready. execute
 * resolves the organisation unit from this server's device record, lists the markers, drops any
 * overs marker that pairs with an orders marker, and hands each remaining marker to processFile.
 * processFile picks a branch from the first two characters of the file name, or from a gap or
 * ovstr start, and calls getLatestFile to copy the chosen data file to <prefix>.dat. It then
 * reads, validates and rewrites that file, writes reject files and, in most branches, prints a
 * report unless a pdtReprint setting turns it off. parseZedRecord keeps header values from Z
 * records in static fields that the report parameters read back, so most branches clear pdtUser,
 * pdtSerial and dateSent before they parse a new file.
 */
package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.barcode.BarCodePrefixHome;
import com.cytelin.v21.star.domain.barcode.IBarCodePrefix;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.CurrentStatisticsManagerHome;
import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.pdtorders.PdtOrdersProcess;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This job processes files sent by 'Pocket Data Terminals for Orders, Price, Stocks etc.
 */
public class PDTProcessP extends PDTProcess implements IJob
{
	private static ILog thisLog = LogFactory.getLog(PDTProcessP.class);
	/**
	 * Reference buffer handed to each PDTSELHelper built here. The SEL branch swaps in a fresh
	 * buffer for each file, while the price check branch reuses whichever buffer is current at the
	 * time.
	 */
	static StringBuffer batchRefs = new StringBuffer();
	/**
	 * Replaced by an empty Vector at the start of the price check, stock count and SEL branches.
	 */
	static Vector rejects;
	
	/**
	 * Header values from Z records, filled by parseZedRecord and read when report parameters are
	 * built. They are static, so all instances share them, and they hold the last values parsed
	 * until a branch clears them.
	 */
	public static String pdtUser = "";
    /**
     * Store code from token 7 of a Z record, which getStoreOrgUnit uses to pick the store for
     * stock counts. No branch clears it, so it keeps the last value other than # that was seen.
     */
    public static String pdtOrguCode = "";
	public static String pdtSerial = "";
	public static String dateSent = "";
	/**
	 * Unlike dateSent, no branch clears this field, so getDateTimeSent can pair a fresh date with
	 * a time from an earlier file's Z record when the current record carries # or nothing for the
	 * time.
	 */
	public static String timeSent = "";
	
	/**
	 * Used both to parse the dd/MM/yyyy HH:mm string that getDateTimeSent assembles and to format
	 * the creation time of a price check SEL print batch for the report.
	 */
	private static final DateFormat dateTimeFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static final DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Rebuilt for each price check file and each SEL request file. In the SEL branch it is passed
	 * to createSELLine, which fills it line by line before the branch creates the print batch.
	 */
	private static PDTSELHelper selHelper;
	/**
	 * Collects SEL request lines that match neither a selling code nor a product: createSELLine
	 * appends to it and the SEL branch writes it to REJECT-SEL.DAT. The price check and stock
	 * branches declare local buffers of the same name, so their rejects never land here.
	 */
	private static StringBuffer rejectData;
	/**
	 * Current SEL request line. It is static so that the static createSELLine can copy it into
	 * rejectData when its code is not found.
	 */
	private static String selRecord;
	/**
	 * Store resolved by getStoreOrgUnit for stock count lookups. Once set, it is reused for the
	 * life of this instance, so a later Z record that names another store does not change it.
	 */
	protected IOrganisationalUnitBE storeOrgUnit;

	/**
	 * Any failure, including a missing device record for this host, reaches the scheduler as a
	 * JobExecutionException. Markers are processed one at a time in listing order, and each one is
	 * finished, reports included, before the next starts.
	 */
	@Override
	public void execute(IJobExecutionContext context) throws JobExecutionException
	{
		// Appears only in the debug banner below.
		String version = "1.00.1";
		if(thisLog.isDebugEnabled()){
			thisLog.debug("+-+-+-+- RUNNING PDT PROCESSING PRODUCT VERSION " + version + " -+-+-+-+");
		}
		
		try{
			// processFile, getLatestFile and checkOversReadyFile all read, list and write through
			// this instance, so it must be set before any of them run.
			fileSystem = new ServerFileSystem();

			String serverName = ServerUtils.getServerHostName();

			// Identify which organisation unit this batch job is running for.

			DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);

			// The host name must match a device record. Without one there is no organisation unit
			// to work for, so the run stops before any file is touched.
			if(serverDeviceRecord == null){
				thisLog.fatal("Could not find device record for " + serverName);
				throw new JobExecutionException("Could not find device record for " + serverName);
			}
			// orgUnitID is filled from the device record only while it is still null, so a value
			// already present on this instance takes priority over the host's device.
			if(orgUnitID == null){
				orgUnitID = serverDeviceRecord.getOrganisation();
			}
			// orgUnit is the unit used by most lookups and reports in processFile. Stock counts
			// can switch to another store through getStoreOrgUnit.
			orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitID);
			if (thisLog.isDebugEnabled()) {
			    thisLog.debug("+-+-+-+-+- orgUnitID = " + orgUnit.getPrimaryKey() + " ..... companyID = " + orgUnit.getCompany().getPrimaryKey());
			}
			//look in the path for new pdt files
			Configuration config = ConfigManager.getInstance().getConfiguration();
			String filePath = config.getString("pdtFile.filePath");

			// dir takes a two-element array: the directory first, then a wildcard mask for the
			// names in it.
			String[] pathMask = new String[2];

			pathMask[0] = new String (filePath);
			pathMask[1] = new String ("*.rdy");

			if (thisLog.isDebugEnabled()) {
				thisLog.debug("Looking for [" + pathMask[0] + "][" + pathMask[1] + "]");
			}

			// Each returned entry is a comma-separated string. The code below and getLatestFile
			// read its second token as the file name, and getLatestFile also reads its last token
			// as a number.
			String[] dir = fileSystem.dir(pathMask);

			for (int i=0; i < dir.length ; i++)
			{
				if (thisLog.isDebugEnabled()) {
				    thisLog.debug("+-+-+-+-dir[" + i + "]=" + dir[i].toString());
				}
			}

			// Must run before the loop, so that an overs marker with the same PDT number as an
			// orders marker is removed from the list and deleted before any marker is processed.
			// The orders branch reads overs.dat next to the order data.
			dir = checkOversReadyFile(dir, filePath);

			if (thisLog.isDebugEnabled()) {
				thisLog.debug("Files found = " + dir.length);
			}

			for (int i=0; i < dir.length ; i++)
			{
				// Splits the entry on commas and the second token on dots, so an entry naming
				// OR01.rdy gives the prefix OR01 and the suffix rdy.
				StringTokenizer fileString = new StringTokenizer(dir[i], ",");
				String filePrefix = null;
				if (fileString.hasMoreTokens()){
					// The first comma token is discarded; only the second is read as the file
					// name.
					fileString.nextToken();
					if (fileString.hasMoreTokens()){
						StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken() , ".");
						String fileSuffix = null;

						if (fileNameString.hasMoreTokens()){
							filePrefix = fileNameString.nextToken();
						}
						if (fileNameString.hasMoreTokens()){
							fileSuffix = fileNameString.nextToken();
						}
						// A marker whose name before the first dot is exactly RDY is skipped.
						// Every other marker with a file name token goes to processFile.
						if (!(filePrefix.equals("RDY"))){
							if (thisLog.isDebugEnabled()) {
								thisLog.debug("File found path = [" + filePath + "] file = " + dir[i]);
							}
						    this.processFile(context, filePath, dir[i], config);
						}
					}
				}
			}
		}catch (Exception ex){
			// Any exception ends the whole run, so markers after the failing one wait for the next
			// run. The exception is logged and reported to the scheduler as a job failure.
			thisLog.error("Processing failed with exception", ex);
			if (ex instanceof JobExecutionException) {
				throw (JobExecutionException) ex;
			}
			throw new JobExecutionException("Processing failed with exception: " + ex.getMessage());
		}
	}
	/**
	 * The branches are separate if statements, not an else chain, so each test runs in turn. The
	 * price check, orders, stock count, SEL and unknown item tests compare the first two
	 * characters of the prefix, while the gap and ovstr tests look at how the prefix starts. Any
	 * exception outside the guarded report and order calls reaches execute and ends the run.
	 */
	private void processFile(IJobExecutionContext context, String filePathPassed,
			String fileName, Configuration config) throws Exception {
	    
	    String filePath;


        // Ensures a trailing slash so file names can be appended directly; for example /data/pdt
        // becomes /data/pdt/.
        if (filePathPassed.endsWith("/")) {
            filePath = filePathPassed;
        }
        else {
            filePath = new String(filePathPassed + "/");
        }
         if (thisLog.isDebugEnabled()) {
            thisLog.debug("+-+-+-+-FILE NAME=" + fileName);
         }
                // Only the first two characters of each configured name are kept, because the
                // incoming file type is also its first two characters. A setting shorter than two
                // characters makes substring throw and ends the run.
                String ordersPrefix = config.getString("pdtFile.orders").substring(0,2);
                String stockCountPrefix = config.getString("pdtFile.stockCount").substring(0,2);
                String priceCheckPrefix = config.getString("pdtFile.priceCheck").substring(0,2);
                String ticketRequestPrefix = config.getString("pdtFile.ticketRequest").substring(0,2);
                String priceUpdateTicketRequestPrefix = config.getString("pdtFile.priceUpdateTicketRequest").substring(0,2);
                String unknownItemsPrefix = config.getString("pdtFile.unknownItems").substring(0,2);
                
                /** Check the configuration for report printing
                 *
                 */
                boolean gpRadioEnabled = config.getString("pdtReprint.gapRadio","").equals("true");
                // Each pdtReprint flag is true only when its setting is exactly the string true.
                // When it is true, the matching branch still processes the data but does not print
                // its report.
                boolean pcRadioEnabled = config.getString("pdtReprint.priceCheckRadio","").equals("true");
                boolean scRadioEnabled = config.getString("pdtReprint.stockCountRadio","").equals("true");
                boolean orRadioEnabled = config.getString("pdtReprint.orderRadio","").equals("true");
                boolean unRadioEnabled = config.getString("pdtReprint.unknownItemRadio","").equals("true");
               
                
                // fileName is the whole listing entry, so it is split the same way execute split
                // it, and only the second comma token is used.
                StringTokenizer fileString = new StringTokenizer(fileName, ",");
                
                if (fileString.hasMoreTokens()){
                    fileString.nextToken();
                    if (fileString.hasMoreTokens()){
                        StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken() , ".");
                        String filePrefix = null;
                        String fileType = null;
                        String filePDTNo = null;
                        String fileSuffix = null;
                        if (fileNameString.hasMoreTokens()){
                            filePrefix = fileNameString.nextToken();                    
                        }
                        if (fileNameString.hasMoreTokens()){
                            fileSuffix = fileNameString.nextToken();
                        }
                        if (thisLog.isDebugEnabled()) {
                            thisLog.debug("Processing File " + filePrefix + "." + fileSuffix);
                        }
                        // The file type is the first two characters of the prefix, for example OR
                        // from OR01. A prefix shorter than two characters throws here.
                        fileType = filePrefix.substring(0, 2);
                        if (thisLog.isDebugEnabled()) {
                            thisLog.debug("+-+-+-fileType=" + fileType);
                        }
                        filePDTNo = filePrefix.substring(filePrefix.length() - 2, filePrefix.length());
                        // Price check: each valid data line names a product code, a selling code
                        // and a flag, and valid lines whose flag is not 1 are gathered into one
                        // SEL print batch. The Z record is then stamped with a generated check
                        // number and the batch key, and a report is printed from the rewritten
                        // file.
                        if (fileType.compareTo(priceCheckPrefix) == 0) {
                                rejects = new Vector();
                                StringBuffer rejectData = new StringBuffer();
                                pdtUser = "";
                                pdtSerial = "";
                                dateSent = "";
                                // The check number comes from the current time in milliseconds,
                                // left-padded with zeros to 15 digits and prefixed with the store
                                // code. With millis 1234567890123 and store code S1 the result is
                                // S1-001234567890123.
                                String pdtPriceCheckNo = "" + new Date().getTime();
                                String pdtPriceCheckNoString = orgUnit.getCode() +"-"+  new String("000000000000000".substring(pdtPriceCheckNo.length()) + pdtPriceCheckNo);
                                SelPrintBatchData selbData = null;
                                // The marker is deleted first, and the data is then taken from
                                // whichever file getLatestFile copies to <prefix>.dat.
                                fileSystem.deleteFile(filePath + filePrefix + "." + fileSuffix);
                                // The result is ignored here. If nothing qualifies, the read below
                                // depends on a <prefix>.dat already being present.
                                getLatestFile(filePath, filePrefix);
                                String priceCheckFileName = filePath + filePrefix +".dat";
                                
                                String priceCheckFile = fileSystem.readFile(priceCheckFileName);
                                BufferedReader pcFileReader = new BufferedReader(new StringReader(priceCheckFile));
                                int pcLineRecLength = 0;
                                
                                String pcRecord = pcFileReader.readLine();
                                
                                ArrayList lineListNeedLabels = new ArrayList();
                                ArrayList lineListAll = new ArrayList();
                                
                                int totalNoofRecords = 0;
                                boolean containsIncorrectLabels = false;
                                
                                while (pcRecord != null){
                                    totalNoofRecords++;
                                    // A new tokenizer is made for each line. It is handed to
                                    // parseZedRecord for Z lines and walked by position for data
                                    // lines.
                                    StringTokenizer recElements = new StringTokenizer(pcRecord, ",");
                                    boolean correctLabel = true;
                                    // Lines starting PC, lines starting Z and lines of one
                                    // character or less are not data. Z lines feed parseZedRecord
                                    // and the others are skipped entirely.
                                    if (!pcRecord.startsWith("PC") && !pcRecord.startsWith("Z") && pcRecord.length() > 1){
                                        boolean validSelc = false;
                                        // Exactly three tokens are expected. StringTokenizer skips
                                        // empty fields, so a line such as 123,,0 yields only two
                                        // tokens.
                                        if (recElements.countTokens() == 3){                                
                                            String correctLabelElement = "";
                                            int count = 0;
                                            String selCode = "";
                                            String prodCode = "";
                                            
                                            while(recElements.hasMoreElements()) {
                                                correctLabelElement = (String) recElements.nextElement();
                                                IProduct product = null;
                                        
                                                // Token 0 is tried as a product code and token 1 as
                                                // a selling code, and either match marks the line
                                                // valid. When the loop ends, correctLabelElement
                                                // holds the last token, which is the label flag.
                                                switch(count) {
                                                case 0:
                                                    prodCode = correctLabelElement;
                                                    // Looked up within orgUnit, the job's own unit, not
                                                    // the store from getStoreOrgUnit.
                                                    product = ProductServiceHome.create().findByProductCode(prodCode, orgUnit);
                                                    if(product != null) {
                                                        validSelc = true;
                                                    }                                        
                                                    break;                
                                                case 1:
                                                    selCode = correctLabelElement;
                                                    // A selling code match also loads its product by
                                                    // key, so that product's statistics are updated
                                                    // below.
                                                    DeprecatedSellingCodeDTO selcDTO = getSelcDTO(selCode);
                                                    if (selcDTO != null) {
                                                        validSelc = true;
                                                        product = ProductServiceHome.create().findByPrimaryKey(selcDTO.getProductKey(), orgUnit);
                                                    }
                                                    break;
                                                }                            
                                                // Each product found, whether by code or through a
                                                // selling code's product key, gets its last stock
                                                // count date set to now and saved. A line that
                                                // matches both ways therefore saves twice.
                                                if(product != null) {
                                                    ICurrentStatisticsUpdateDTO stats = (ICurrentStatisticsUpdateDTO) product.getProductStatistics();
                                                    stats.setDateLastStockCount(new Date());
                                                    CurrentStatisticsManagerHome.create().save((ICurrentStatistics)stats);                                        
                                                }
                                                count ++;                                        
                                            }
                                            // A line that matches neither code goes to
                                            // REJECT-PRICE.DAT and to neither list.
                                            if (!validSelc) {
                                                rejectData.append(pcRecord + "\n");
                                            }                        
                                            // Flag 1 means the label is correct, so the line is
                                            // only listed. Any other flag on a valid line also
                                            // queues the line for a new label and marks the file
                                            // as needing a batch.
                                            if (correctLabelElement.equals("1")) {
                                                if (validSelc) {
                                                    lineListAll.add(pcRecord);                                            
                                                }
                                            }
                                            else {
                                                if (validSelc) {
                                                    lineListAll.add(pcRecord);
                                                    lineListNeedLabels.add(pcRecord);
                                                    containsIncorrectLabels = true;
                                                    correctLabel = false;
                                                }
                                            }
                                        }                                    
                                        else {
                                            if (validSelc) {
                                                lineListAll.add(pcRecord);
                                                lineListNeedLabels.add(pcRecord);
                                                containsIncorrectLabels = true;
                                                correctLabel = false;
                                            }
                                        }                                    
                                        // Counts every data line, valid or not. A report is
                                        // printed only when this count is above zero.
                                        pcLineRecLength++;
                                    }
                                    else if (pcRecord.startsWith("Z")) {
                                        parseZedRecord(recElements);
                                    }
                                    pcRecord = pcFileReader.readLine();  
                                    
                                }                    
                                // Uses the shared batchRefs buffer as it stands; only the SEL
                                // branch replaces it.
                                selHelper = new PDTSELHelper(orgUnit, batchRefs);                    
                                if (containsIncorrectLabels) {
                                    Iterator lineListNeedLabelsIterator = lineListNeedLabels.iterator();
                                    while (lineListNeedLabelsIterator.hasNext()){
                                        String rec = (String)lineListNeedLabelsIterator.next();
                                        StringTokenizer recordElements = new StringTokenizer(rec, ",");
                                        int counter = 0;
                                        boolean validProd = false;
                                        boolean validSelc = false;
                                        DeprecatedSellingCodeDTO sellingCodeDTO = null;
                                        IProduct product = null;
                                        // The codes are looked up again for each queued line. A
                                        // matching selling code gets one label; otherwise every
                                        // selling code of the matching product gets one label
                                        // each.
                                        while(recordElements.hasMoreElements()) {
                                            String tempString = (String) recordElements.nextElement();                                    
                                            switch(counter) {
                                            case 0:
                                                String prodCode = tempString;
                                                product = ProductServiceHome.create().findByProductCode(prodCode, orgUnit);
                                                if(product != null) {
                                                    validProd = true;
                                                }
                                                break;
                                            case 1:                                       
                                                String selCode = tempString;
                                                sellingCodeDTO = getSelcDTO(selCode);
                                                if (sellingCodeDTO != null) {
                                                    validSelc = true;                          
                                                }
                                                break;
                                            }
                                    
                                            counter++;
                                        }
                                        if (validSelc) {
                                            selHelper.populateHashtable(sellingCodeDTO, new BigDecimal(1));
                                        }
                                        else {
                                            if (validProd) {
                                                // Fetches the product's selling codes with the
                                                // arguments 1 and -1 and queues a label of quantity
                                                // 1 for each record returned.
                                                Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(product.getPrimaryKey(), 1, -1).getRecords();
                                                DeprecatedSellingCodeDTO selcDTO = null;
                                                Iterator iter = sellingCodeDTOs.iterator();
                                                while (iter.hasNext()) {
                                                    selcDTO = (DeprecatedSellingCodeDTO)iter.next();
                                                    selHelper.populateHashtable(selcDTO, new BigDecimal(1));
                                                }
                                            }
                                        }
                                        
                                    }
                                    // Created only when at least one line needs a label. Otherwise
                                    // selbData stays null and the Z record gets an empty batch
                                    // field.
                                    selbData = selHelper.createSelPrintBatch(" Price Check", pdtPriceCheckNoString, null);
                                }                            
                                
                                
                                // Written for every price check file, even when no line was
                                // rejected.
                                String[] rejectStrings = new String[2];
                                rejectStrings[0] = filePath + "REJECT-PRICE.DAT";
                                rejectStrings[1] = new String(rejectData);
                                fileSystem.writeFile(rejectStrings);
                                
                                // Reads the .dat again and rewrites it with every line kept in
                                // order; only Z lines change.
                                priceCheckFile = fileSystem.readFile(priceCheckFileName);
                                pcFileReader = new BufferedReader(new StringReader(priceCheckFile));
                                
                                pcRecord = pcFileReader.readLine();                                
                                String[] pcRecs = new String[totalNoofRecords];
                                StringBuffer recData = new StringBuffer();
                                String selbID = "";
                                // Z lines get the check number and the batch key appended, so a
                                // line Z,... becomes Z,...,S1-001234567890123,<key>. When no batch
                                // was made, the line ends with a trailing comma instead of a key.
                                if (selbData != null) {
                                    selbID = "," + selbData.getSelPrintBatch().getPrimaryKey();
                                }
                                else {
                                    selbID = ",";
                                }
                                while (pcRecord != null){
                                    if (pcRecord.startsWith("Z")){
                                        pcRecord = pcRecord + "," + pdtPriceCheckNoString + selbID;
                                    }
                                    recData.append(pcRecord + "\n");                    
                                    pcRecord = pcFileReader.readLine();                        
                                }
                                
                                String[] fileStrings = new String[2];
                                fileStrings[0] = priceCheckFileName;
                                fileStrings[1] = new String(recData);
                                fileSystem.writeFile(fileStrings);
                                
                                thisLog.error("+-+-+-+-+-+-pcRadioEnabled=" + pcRadioEnabled);
                                // Skipped when there were no data lines or when
                                // pdtReprint.priceCheckRadio is true.
                                if (pcLineRecLength > 0 && !pcRadioEnabled){
                                    // The report reads a temporary copy of the rewritten .dat,
                                    // passed as the filename parameter.
                                    File file = File.createTempFile("JREP", "DATA");
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Temporary file is " +  file.getAbsolutePath());
                                    }

                                    // The copy is taken from the rewritten file, so the report
                                    // sees the appended check number and batch key.
                                    FileWriter fileWriter = new FileWriter(file);
                                    fileWriter.write(fileSystem.readFile(priceCheckFileName));
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Copying " + priceCheckFileName + " to " +  file.getAbsolutePath());
                                    }
                                    fileWriter.close();      
                                    // Stays empty unless a batch was created.
                                    String selbCreated = "";
                                    if (selbData != null) {
                                        selbCreated = dateTimeFormatter.format(selbData.getSelPrintBatch().getCreated());
                                    } 
                                    // Empty when the last Z record gave no date or time long
                                    // enough to format. A date containing non-digits makes parsing
                                    // throw, and that ends the run.
                                    String dtfString = getDateTimeSent();                                 
                                    // Hashtable rejects null values, so every parameter put here
                                    // must be non-null. The empty defaults for the batch date and
                                    // the date sent keep that true for those fields.
                                    Hashtable params = new Hashtable();
        
                                    params.put("filename", file.getAbsolutePath());
        
                                    params.put("operator_id", this.pdtOperatorId);
                                    params.put("operator_name", this.pdtOperatorName);
                                    params.put("store_code", orgUnit.getCode());
                                    params.put("store_name", orgUnit.getName());
                                    params.put("store_id", orgUnit.getPrimaryKey().getStringRepresentation());
                                    params.put("company_code", orgUnit.getCompany().getCode());
                                    params.put("company_id", orgUnit.getCompany().getPrimaryKey().getStringRepresentation());                                    
                                    params.put("pdt_serial_no", pdtSerial);
                                    params.put("pdt_user_name", pdtUser);
                                    params.put("pdt_date_sent", dtfString);
                                    params.put("pdt_price_check_no", pdtPriceCheckNoString);
                                    params.put("selb_created_date", selbCreated);
                                    params.put("selb_printed_date", "");
                                
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Calling Report F-STORE_PDT_Price_Check_Report");                        
                                    }
                                    // Report failures are logged and swallowed, so the file still
                                    // counts as processed and the run moves on.
                                    try {
                                        IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                        runner.printReport("F-STORE_PDT_Price_Check_Report", params);                       
                                        
                                    } catch (Throwable e) {
                                        thisLog.error("Error printing Price Check report  : "+e.getMessage() );
                                    }
                                }
                            }
                            
                            // Gap files are recognised by a gap prefix rather than by the
                            // two-character type. The report combines the gap data with overs.dat.
                            if (filePrefix.startsWith("gap")){
                                //clear down the old .rdy. or .rep file
                                fileSystem.deleteFile(filePath + filePrefix + "." + fileSuffix);

                                // With pdtReprint.gapRadio true, the marker is still deleted but
                                // no data is copied or printed.
                                if (!gpRadioEnabled) {
                                    //get the latest .dat for the gap file
                                    getLatestFile(filePath, filePrefix);
    
                                    // Two temporary copies are made, one of <prefix>.dat and one
                                    // of overs.dat, and are passed to the report as GAPFILE and
                                    // OVERSFILE.
                                    File file   = File.createTempFile("JREP", "DATA");
                                    File file2  = File.createTempFile("JREP", "DATA");
                                    FileWriter  fileWriter;
                                    
                                    fileWriter = new FileWriter(file);    
                                    // Reads the data file by its fixed .dat name, which
                                    // getLatestFile has just refreshed.
                                    fileWriter.write(fileSystem.readFile(
                                                    filePath + filePrefix + "." + "dat"));
                                    fileWriter.close();      
                                    fileWriter = new FileWriter(file2);    
                                    fileWriter.write(fileSystem.readFile(
                                                    filePath + "overs" + "." + "dat"));
                                    fileWriter.close();                          
                                    
                                    // Write Gap and Overs to reprint files
                                    File reprintFile = new File(filePath + "GAP_REPRINT.DAT");
                                    // Opening the FileWriter creates or empties the file, so the
                                    // canWrite test runs against that file. The content copied in
                                    // comes from the temporary copy.
                                    FileWriter reprintFileWriter = new FileWriter(reprintFile);
                                    if(reprintFile.canWrite()) {
                                        reprintFileWriter.write(fileSystem.readFile(file.getAbsolutePath()));
                                    }
                                    reprintFileWriter.close();                                 
                                    
                                    
                                    // The same pattern for the overs data, which is kept in
                                    // OVERS-GAP_REPRINT.DAT.
                                    File oversReprintFile = new File(filePath + "OVERS-GAP_REPRINT.DAT");
                                    FileWriter oversReprintFileWriter = new FileWriter(oversReprintFile);
                                    if(oversReprintFile.canWrite()) {
                                        oversReprintFileWriter.write(fileSystem.readFile(file2.getAbsolutePath()));
                                    }
                                    oversReprintFileWriter.close();                                 
                                    
                                    
                                    Hashtable params = new Hashtable();
                                    
                                    if (thisLog.isDebugEnabled()) {  
                                        thisLog.debug("+-+-+-+-+-+-GAPFILE PATH=" + file.getAbsolutePath());                      
                                    }
                                    if (thisLog.isDebugEnabled()) { 
                                        thisLog.debug("+-+-+-+-+-+-OVERSFILE PATH=" + file2.getAbsolutePath());                        
                                    }
                                    
                                    params.put("GAPFILE", file.getAbsolutePath());
                                    params.put("OVERSFILE", file2.getAbsolutePath());
                                    params.put("operator_id", this.pdtOperatorId);
                                    params.put("operator_name", this.pdtOperatorName);
                                    params.put("store_code", orgUnit.getCode());
                                    params.put("store_name", orgUnit.getName());
    
                                    try {
                                        IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                        runner.printReport("Gap_Report", params);                       
                                        
                                    } catch (Throwable e) {
                                        thisLog.error("Error printing Gap report  : "+e.getMessage() );
                                    }
                                }                               
                            }
                            
                            // An ovstr marker is only removed; no data is read for it.
                            if (filePrefix.startsWith("ovstr")){
                                //clear down the old .rdy. or .rep file
                                fileSystem.deleteFile(filePath + filePrefix + ".rdy");
                            }
                            
                            // Orders: the latest order file is copied to <prefix>.dat and handed,
                            // together with overs.dat, to PdtOrdersProcess. When it wrote pick
                            // list records, a pick list report from PLIST.DAT and an orders reject
                            // report from REJECT-ORDERS.DAT are printed.
                            if (fileType.compareTo(ordersPrefix) == 0 ){                        
                                
                                // A new PdtOrdersProcess is made for each orders file. Its pick
                                // list count is read after doProcess to decide whether to print
                                // the reports.
                                PdtOrdersProcess pdtOrdersProcess = new PdtOrdersProcess();
                                
                                //clear down the old .rdy. or .rep file
                                fileSystem.deleteFile(filePath + filePrefix+".rdy");
                                
                                String[] pathMask = new String[2];
            
                                pathMask[0] = new String(filePath);
                                // Mask matching every file that shares the orders prefix, whatever
                                // its suffix.
                                pathMask[1] = new String(filePrefix + ".*");
                                if (thisLog.isDebugEnabled()) {
                                    thisLog.debug("+-+-+-+-filePrefix=" + filePrefix);                                
                                }
                                
                                
                                
                                // Cleared before doProcess so that the report parameters do not
                                // carry header values from an earlier file. This branch itself
                                // never calls parseZedRecord.
                                pdtUser = "";
                                pdtSerial = "";
                                dateSent = "";
                        
                                // The listing only decides whether the loop below runs at all.
                                // With no file for this prefix, nothing is processed and no report
                                // is printed.
                                String[] dir = fileSystem.dir(pathMask);
                                
                                for (int i = 0; i < dir.length ; i++)
                                {
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("+-+-+-+-+- dir[" + i + "]=" + dir[i].toString());
                                    }
                                }
                                for (int i=0; i < dir.length ; i++)
                                {
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("+-+-+-+-+- Order File ...... processing " + filePrefix + "." + fileSuffix);
                                    }                                
                                    
                                    //get the latest and copy it to <prefix>.dat
                                    String lastSuff = getLatestFile(filePath, filePrefix);
                                    
                                    // getLatestFile gives "" when no file has this prefix and null
                                    // when none qualifies, and nothing is processed then.
                                    if (lastSuff != null && !(lastSuff.equals(""))){
                                       
                                        // Both names are relative. They are joined to filePath for
                                        // reading, while doProcess receives the orders name
                                        // without the path.
                                        String ordersFileName = new String (filePrefix + ".dat");
                                        String oversFileName = new String ("overs.dat");                                
                                                                    
                                        try{
                                            // Order and overs contents are passed as strings. Any
                                            // failure inside doProcess is logged, and the branch
                                            // still goes on to check the pick list count below.
                                            pdtOrdersProcess.doProcess(context, ordersFileName, orgUnit, fileSystem.readFile(filePath + ordersFileName), fileSystem.readFile(filePath + oversFileName));
                                        }catch (Throwable t){
                                            thisLog.error("Error processing orders .... ", t);
                                        }
                                    }                                
                                    
                                    
                                    // The pick list count gates both reports. With no records
                                    // written, or with pdtReprint.orderRadio true, neither report
                                    // is printed.
                                    if (pdtOrdersProcess.getPicklistRecordsWritten() > 0 && !orRadioEnabled){
                                        /*
                                         * Generate a print report of the PDT picking list for the current PDT
                                         * number
                                         */
                                        // Write the picklist to temporary print file
                                        File file = File.createTempFile("JREP", "DATA");
                                
                                        FileWriter fileWriter = new FileWriter(file);
                    
                                        // The pick list is read from PLIST.DAT in the data
                                        // directory and copied into the temporary file that the
                                        // report reads.
                                        fileWriter.write(fileSystem.readFile(filePath + "PLIST.DAT"));
                                        fileWriter.close();    
                                        
                                        // Write to reprint text file                                
                                        File reprintFile = new File(filePath + "PLIST_REPRINT.DAT");
                                        // Keeps a copy of the pick list in PLIST_REPRINT.DAT next
                                        // to the data files.
                                        FileWriter reprintFileWriter = new FileWriter(reprintFile);
                                        if(reprintFile.canWrite()) {
                                            reprintFileWriter.write(fileSystem.readFile(file.getAbsolutePath()));
                                        }
                                        reprintFileWriter.close();                                 
                                            
                                        String dtfString = getDateTimeSent();                                 
                                        // The parameter name here is upper case FILENAME, unlike
                                        // the lower case filename used by the price check, stock
                                        // and unknown item reports.
                                        Hashtable params = new Hashtable();
            
                                        params.put("FILENAME", file.getAbsolutePath());
                                        params.put("operator_id", this.pdtOperatorId);
                                        params.put("operator_name", this.pdtOperatorName);
                                        params.put("store_code", orgUnit.getCode());
                                        params.put("store_name", orgUnit.getName());
                                        // this.pdtSerial reads the static field, so it holds
                                        // whatever the latest parseZedRecord call left there, or
                                        // the empty string set above.
                                        params.put("pdt_serial_no", this.pdtSerial);
                                        params.put("pdt_user_name", pdtUser);
                                        params.put("pdt_date_sent", dtfString);
                                    
                                    
                                        try {
                                            IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                            runner.printReport("F-STORE_PDT_Pick_List_Report", params);                       
                                            
                                        } catch (Throwable e) {
                                            thisLog.error("Error printing Pick List report: "+e.getMessage() );
                                        }

                                        /*
                                         * Generate a print report of the rejected orders for the current PDT
                                         * number
                                         */
                                        // Write the rejections to temporary print file
                                
                                        file = File.createTempFile("JREP", "DATA");
                            
                                        fileWriter = new FileWriter(file);                            
                                        // canWrite is false for a file that does not exist, so
                                        // when REJECT-ORDERS.DAT is absent the temporary file
                                        // stays empty and the reject report still runs.
                                        File rejectFile = new File(filePath + "REJECT-ORDERS.DAT");
                                        if (rejectFile.canWrite()) {
                                            fileWriter.write(fileSystem.readFile(rejectFile.getAbsolutePath()));
                                        }
                                        fileWriter.close();
                                        Hashtable rejectParams = new Hashtable();
            
                                        rejectParams.put("FILENAME", 
                                                            file.getAbsolutePath());
                                        rejectParams.put("operator_id", this.pdtOperatorId);
                                        rejectParams.put("operator_name", this.pdtOperatorName);
                                        rejectParams.put("store_code", 
                                                            orgUnit.getCode());
                                        rejectParams.put("store_name", orgUnit.getName());
                                    
                                        try {
                                            IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                            runner.printReport("Orders_Reject_Report", rejectParams);                       
                                            
                                        } catch (Throwable e) {
                                            thisLog.error("Error printing Orders Reject report: "+e.getMessage() );
                                        }
                                    }
                                    // getLatestFile picks the same file on every pass, so one pass is enough.
                                    break;
                                }
                            }                        
                            
                            // Stock count: lines between an STTH header and an STTT trailer are
                            // validated and summed per product and unit, then passed to
                            // StockCountHelper. Lines in an STAH batch are only noted through
                            // stockAdjustBatchFound.
                            if (fileType.compareTo(stockCountPrefix) == 0 ){
                                rejects = new Vector();
                                StringBuffer rejectData = new StringBuffer();
                                if (thisLog.isDebugEnabled()) {
                                    thisLog.debug("+-+-+-Found a stock file -+-+-+");
                                }
                                pdtUser = "";
                                pdtSerial = "";
                                dateSent = "";
                                // The marker is deleted before reading, as the other branches do.
                                fileSystem.deleteFile(filePath + filePrefix+".rdy");
                                getLatestFile(filePath, filePrefix);
    
                                // The whole file is read into memory and walked line by line.
                                String stockFile = fileSystem.readFile(filePath + filePrefix +".dat");                                
                                BufferedReader stockFileReader = new BufferedReader(new StringReader(stockFile));    
                                StringBuffer newStockFile = new StringBuffer();
                                boolean stockCountBatch = false;
                                boolean stockCountBatchFound = false;
                                boolean stockAdjustBatchFound = false;
                                boolean inBatch = false;
                                // Maps sku@unit keys to StockUpdateData totals, which are handed
                                // to StockCountHelper after the loop.
                                Hashtable countData = new Hashtable();
                                String zRecord = "";
                                String stockRecord = stockFileReader.readLine();
                                
                                while (stockRecord != null){
                                    StringTokenizer recElements = new StringTokenizer(stockRecord, ",");
                                    // Only Z lines before the first batch header are parsed and
                                    // kept. Once inBatch is set, later Z lines fall through to the
                                    // batch checks. zRecord keeps the last parsed Z line for
                                    // doPDTUpdates.
                                    if (stockRecord.startsWith("Z") && !inBatch){
                                        thisLog.error("+-+-+-+FOUND Z record......noof tokens=" + recElements.countTokens());
                                        zRecord = stockRecord;
                                        parseZedRecord(recElements);
                                        // Kept Z lines are copied into newStockFile, so the report
                                        // file starts with the header.
                                        newStockFile.append(stockRecord);
                                        newStockFile.append("\n");
                                    }
                                    else {
                                        
                                        // The header line itself falls inside the count batch and
                                        // is parsed like data below. If its codes match nothing,
                                        // it stays out of the reject file only because it starts
                                        // with ST.
                                        if(stockRecord.startsWith("STTH")) {
                                            stockCountBatch = true;
                                            stockCountBatchFound = true;
                                            inBatch = true;
                                        }
                                        
                                        // An adjust batch header stops count parsing; its lines
                                        // are skipped and only the found flag is kept.
                                        if(stockRecord.startsWith("STAH")) {
                                            stockCountBatch = false;
                                            stockAdjustBatchFound = true;
                                            inBatch = true;
                                        }
                                        
                                        // Ends the count batch. Later lines, the trailer included,
                                        // are neither copied nor rejected until another STTH
                                        // appears.
                                        if(stockRecord.startsWith("STTT")) {
                                            stockCountBatch = false;
                                        }
                                                                    
                                        if(stockCountBatch) { 
                                            boolean validSelc = false;
                                            boolean validSku = false;                                    
                                            String sellingCode = "";
                                            String productSku = "";
                                            PrimaryKey prodKey = null;
                                            String qtyStr = "0";
                                            String unitString = null;
                                            int count = 0;
                                        
                                            // Token 0 is a product code, token 1 a selling code,
                                            // token 2 the quantity and token 3 the unit. A line
                                            // with fewer than three tokens keeps the quantity 0.
                                            while(recElements.hasMoreElements()) {
                                                String tempString = (String) recElements.nextElement();
                                                
                                                switch(count) {
                                                    case 0:
                                                        productSku = tempString;                                                        
                                                        // Looked up in the store from getStoreOrgUnit, which
                                                        // can differ from orgUnit when the Z record names
                                                        // another store under a company login.
                                                        IProduct productDTO = ProductServiceHome.create().findByProductCode(productSku, getStoreOrgUnit());
                                                        if(productDTO != null) {
                                                            prodKey = productDTO.getPrimaryKey();
                                                            validSelc = true;
                                                            validSku = true;
                                                        }                                        
                                                        break;                
                                                    case 1:
                                                        sellingCode = tempString;
                                                        DeprecatedSellingCodeDTO selcDTO = getSelcDTO(sellingCode);
                                                        if (selcDTO != null) {
                                                            validSelc = true;
                                                        }
                                                        break;
                                                    case 2:
                                                        qtyStr = tempString;
                                                        break;
                                                    case 3:
                                                        // NOTE the '3' is the QUANTITY UNIT
                                                        unitString = tempString;
                                                        break;
                                                }
                                                count ++;                                        
                                            }                                    
                                            if(validSku) {
                                                StockUpdateData su = (StockUpdateData) countData.get(productSku+"@"+unitString);
                                                if (su == null) {
                                                    su = new StockUpdateData(prodKey, productSku);                                            
                                                    countData.put(productSku+"@"+unitString, su);
                                                }                                        
                                                // A quantity that is not a valid BigDecimal throws
                                                // here, and that ends the whole run.
                                                BigDecimal quantity = new BigDecimal(qtyStr);
                                                
                                                su.setQuantity(su.getQuantity().add(quantity));
                                                // The unit is overwritten on each line, but it
                                                // always equals the unit in the key.
                                                su.setUnitDescription(unitString);
                                                
                                            }                                    
                                            // Lines matching either code go to the copy used for
                                            // the report. The rest go to REJECT-STOCK.DAT unless
                                            // they start with ST.
                                            if (validSelc) {
                                                newStockFile.append(stockRecord);
                                                newStockFile.append("\n");
                                            }
                                            else {
                                                if (!stockRecord.startsWith("ST")) {
                                                    rejectData.append(stockRecord + "\n");
                                                }
                                            }
                                        }                                
                                    }
                                    stockRecord = stockFileReader.readLine();                                    
                                }                           
                                stockFileReader.close();                                
                                // Written for every stock file, even when no line was rejected.
                                String[] rejectStrings = new String[2];
                                rejectStrings[0] = filePath + "REJECT-STOCK.DAT";
                                rejectStrings[1] = new String(rejectData);
                                fileSystem.writeFile(rejectStrings);
                                
                                /*
                                 * Populates stockcountlines with the stock count information
                                 */
                                if (stockCountBatchFound && countData.size() > 0) {
                                    // Runs only when a count batch was seen and at least one line
                                    // matched a product. zRecord is the last Z line read before
                                    // any batch header.
                                    StockCountHelper.doPDTUpdates(getStoreOrgUnit(), countData, zRecord);
                                }                            
                                
                                /*
                                 * Generate a print report of the PDT stock count for the current PDT
                                 * number
                                 */
                                if (stockCountBatchFound && !scRadioEnabled) {
                                    // Write the accepted records to temporary print file
                                    File file = File.createTempFile("JREP", "DATA");
                                    // The report reads the kept Z lines and accepted count lines,
                                    // not the original file.
                                    FileWriter fileWriter = new FileWriter(file);
                                    fileWriter.write(new String(newStockFile));                            
                                    fileWriter.close();
                    
                                    // Formats the date and time from the last parsed Z record. A
                                    // malformed date throws ParseException and ends the run.
                                    String dtfString = getDateTimeSent();
                                    Hashtable params = new Hashtable();
                    
                                    // filename carries the temporary path and the store key joined
                                    // by a | character, so the report receives both in one
                                    // parameter.
                                    params.put("filename", file.getAbsolutePath() +
                                                            "|" + getStoreOrgUnit().getPrimaryKey().toString() );
                                    params.put("operator_id", this.pdtOperatorId);
                                    params.put("operator_name", this.pdtOperatorName);
                                    params.put("store_code", 
                                               getStoreOrgUnit().getCode());
                                    params.put("store_name", 
                                               getStoreOrgUnit().getName());
                                    params.put("pdt_serial_no", this.pdtSerial);
                                    params.put("pdt_user_name", this.pdtUser);
                                    params.put("pdt_date_sent", dtfString);
                                    
                                    
                                    try {
                                        IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                        runner.printReport("F-STORE_PDT_Stock_Count_Report", params);                       
                                        
                                    } catch (Throwable e) {
                                        thisLog.error("Error printing Stock count report: "+e.getMessage() );
                                    }
                                }
                                
                                if (thisLog.isDebugEnabled()) {
                                    thisLog.debug("Loading PDTLoadFile");
                                }
                                pdtLoadFile = new com.cytelin.v21.star.maintenance.application.stockadjustment.PDTLoadFile();
                                
                                List values = new ArrayList();
    
                                thisLog.error("+-+-+-+-stockAdjustBatchFound=" + stockAdjustBatchFound);
                            }                        
                            
                            // SEL requests: each data line holds a code, an optional quantity and
                            // an optional media name. createSELLine queues labels through
                            // selHelper, and the branch turns them into one print batch for the
                            // file.
                            if (fileType.compareTo(ticketRequestPrefix) == 0 || 
                                fileType.compareTo(priceUpdateTicketRequestPrefix) == 0) {
                                rejects = new Vector();
                                // Unlike the other branches, this assigns the static buffer,
                                // because createSELLine appends rejects to it.
                                rejectData = new StringBuffer();                        
                                thisLog.error("+-+-+-+-+-+-FOUND SEL FILE-+-+-+-+-+-");
            
                                //clear down the old .rdy. or .rep file
                                fileSystem.deleteFile(filePath + filePrefix+".rdy");
                                String[] pathMask = new String[2];
            
                                pathMask[0] = new String(filePath);
                                pathMask[1] = new String(filePrefix + ".*");
                                if (thisLog.isDebugEnabled()) {
                                    thisLog.debug("+-+-+-+-filePrefix=" + filePrefix);
                                }
                                
                                // As in the orders branch, the listing only decides whether the
                                // single pass below runs.
                                String[] dir = fileSystem.dir(pathMask);
                                
                                for (int i = 0; i < dir.length ; i++)
                                {
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("+-+-+-+-+- dir[" + i + "]=" + dir[i].toString());
                                    }
                                }
                                if (thisLog.isDebugEnabled()) {
                                    thisLog.debug("+-+-+-+- GETTING THE LISTING FOR " + filePrefix + " FILE .... dir length=" +  dir.length);
                                }
                                
                                // A fresh batchRefs buffer and helper are made for each SEL file,
                                // so labels from an earlier file are not carried into this batch.
                                batchRefs = new StringBuffer();
                                selHelper = new PDTSELHelper(orgUnit, batchRefs);
                                
                                for (int i = 0; i < dir.length ; i++)
                                {
                                    
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("+-+-+-+-+- Shelf Edge Label File ...... processing " + filePrefix + "." + fileSuffix);
                                    }
                                    
                                    // get the latest and copy it to <prefix>.dat
                                    
                                    String lastSuff = getLatestFile(filePath, filePrefix);
                    
                                    // Only a qualifying data file is read. Otherwise the branch
                                    // ends with no batch and no reject file.
                                    if (lastSuff != null && !(lastSuff.equals(""))){                                
                                        String selFile = fileSystem.readFile(filePath + filePrefix +".dat");                             
                                        BufferedReader selFileReader = new BufferedReader(new StringReader(selFile));    
                                        // Stored in the static selRecord so that createSELLine can
                                        // reject the current line.
                                        selRecord = selFileReader.readLine();
                                        String code;
                                        String quantity;
                                        // Not reset for each line, so a line without a third token
                                        // keeps the media of the line before it. The batch uses
                                        // the value left after the last line.
                                        String mediaName = "STANDARD";
                                        
                                        while (selRecord != null){
                                            StringTokenizer recElements = new StringTokenizer(selRecord, ",");
                                            
                                            // SEL header lines, Z lines and lines of one character
                                            // or less are skipped. Z lines are not parsed in this
                                            // branch.
                                            if (!selRecord.startsWith("SEL") && !selRecord.startsWith("Z") && selRecord.length() > 1){
                                                if (thisLog.isDebugEnabled()) {
                                                    thisLog.debug("+-+-+-+-selRecord=" + selRecord);
                                                }
                                                code = "";
                                                quantity = "";
                                                int counter = 0;
                                                // Tokens are read by position: 0 is the code, 1 the
                                                // quantity and 2 the media name. A missing quantity
                                                // stays empty, and createSELLine treats it as 1.
                                                while(recElements.hasMoreElements()) {
                                                    String tempString = (String) recElements.nextElement();                                    
                                                    switch(counter) {
                                                        case 0:
                                                            code = tempString;
                                                            break;
                                                        case 1:
                                                            quantity = tempString;        
                                                            break;
                                                        case 2:
                                                            mediaName = tempString;        
                                                            break;
                                                    }
                                        
                                                    counter++;
                                                }      
                                                
                                                // Resolves the code and either queues labels in
                                                // selHelper or appends the line to rejectData.
                                                createSELLine(selHelper, code, quantity, orgUnit);
                                            }
                                            selRecord = selFileReader.readLine();
                                        }                                
                                        selFileReader.close();
                                        // A price update ticket request builds its batch with a
                                        // fixed number and a fixed description. A plain ticket
                                        // request passes the media name taken from the file.
                                        if (fileType.compareTo(priceUpdateTicketRequestPrefix) == 0) {
                                            
                                            selHelper.createSelPrintBatch("", "SEL Request", 76301, "Local - Central Price Update - SEL Request", null);
                                        }
                                        
                                        else {
                                            selHelper.createSelPrintBatch("", "SEL Request", null, mediaName);
                                        }
                                        
                                        // REJECT-SEL.DAT is written only when a data file was
                                        // found.
                                        String[] rejectStrings = new String[2];
                                        rejectStrings[0] = filePath + "REJECT-SEL.DAT";
                                        rejectStrings[1] = new String(rejectData);
                                        fileSystem.writeFile(rejectStrings);      
                                    }
                                    // getLatestFile picks the same file on every pass, so one pass is enough.
                                    break;
                                }
                            }
                            
                            // Unknown items: empty fields in data lines are marked with #, Z lines
                            // update the header fields, and the rewritten file is printed as a
                            // report.
                            if (fileType.compareTo(unknownItemsPrefix) == 0) {
                                thisLog.error("+-+-+-+-+--+-+-PICKED UP UNKNOWN ITEM FILE-+-+-+-+-+-");
                                
                                pdtUser = "";
                                pdtSerial = "";
                                dateSent = "";
                                
                                //clear down the old .rdy. or .rep file
                                fileSystem.deleteFile(filePath + filePrefix+"."+fileSuffix);
            
                                //get the latest and copy it to <prefix>.dat
                                getLatestFile(filePath, filePrefix);
                                String unknownItemsFileName = filePath + filePrefix +".dat";
                                String unknownItemsFile = fileSystem.readFile(unknownItemsFileName);                                
                                BufferedReader pcFileReader = new BufferedReader(new StringReader(unknownItemsFile));
                                int uILineRecLength = 0;                                    
                                String uiRecord = pcFileReader.readLine();
                                StringBuffer newUIFile = new StringBuffer();
                                while (uiRecord != null){
                                    StringTokenizer recElements = new StringTokenizer(uiRecord, ",");
                                    boolean correctLabel = true;
                                    // UN header lines, Z lines and lines of one character or less
                                    // are not rewritten.
                                    if (!uiRecord.startsWith("UN") && !uiRecord.startsWith("Z") && uiRecord.length() > 1){
                                        // Marks empty fields with #. replace does not rescan its
                                        // own output, so a,,,b becomes a,#,,b and one empty field
                                        // is left unmarked.
                                        uiRecord = replace(uiRecord, ",,", ",#,");
                                        thisLog.error("+-+-+-+-+- NEW UI REC=" + uiRecord);
                                    }
                                    else {
                                        if (uiRecord.startsWith("Z")){
                                            thisLog.error("+-+-+-+- FOUND Z record ...... noof tokens=" + recElements.countTokens());
                                            parseZedRecord(recElements);
                                        }
                                    }
                                    // Every line, changed or not, is written back in its original
                                    // order.
                                    newUIFile.append(uiRecord);
                                    newUIFile.append("\n");
                                    uiRecord = pcFileReader.readLine();
                                }
                                
                                // The rewritten file replaces <prefix>.dat, and the report copy
                                // below is taken from it.
                                String[] fileStrings = new String[2];
                                fileStrings[0] = unknownItemsFileName;
                                fileStrings[1] = new String(newUIFile);
                                fileSystem.writeFile(fileStrings);
                                
                                // Unlike the price check, this prints even when the file has no
                                // data lines, unless pdtReprint.unknownItemRadio is true.
                                if (!unRadioEnabled) {                                
                                    File file = File.createTempFile("JREP", "DATA");
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Temporary file is " +  file.getAbsolutePath());
                                    }                        
                                    // The temporary copy is read from the rewritten file, so the
                                    // report sees the # markers.
                                    FileWriter fileWriter = new FileWriter(file);                        
                                    thisLog.error("+-+-+-+-unknownItemsFileName=" + unknownItemsFileName);
                                    fileWriter.write(fileSystem.readFile(unknownItemsFileName));
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Copying " + unknownItemsFileName + " to " +  file.getAbsolutePath());
                                    }
                                    fileWriter.close();
                                                                     
                                    String dtfString = getDateTimeSent();                                
                                    thisLog.error("+-+-+-+-pdtSerial=" + pdtSerial + " .... dateSent=" + dateSent + " .... pdtUser=" + pdtUser);
                                    Hashtable params = new Hashtable();
        
                                    params.put("filename", file.getAbsolutePath());                                                    
                                    params.put("operator_id", this.pdtOperatorId);
                                    params.put("operator_name", this.pdtOperatorName);
                                    params.put("store_code", orgUnit.getCode());
                                    params.put("store_name", orgUnit.getName());
                                    params.put("pdt_serial_no", this.pdtSerial);
                                    params.put("pdt_user_name", this.pdtUser);
                                    params.put("pdt_date_sent", dtfString);
                                
                                    if (thisLog.isDebugEnabled()) {
                                        thisLog.debug("Calling JReport F-STORE_PDT_Unknown_Item_Report");                        
                                    }
                                    try {
                                        IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
                                        runner.printReport("F-STORE_PDT_Unknown_Item_Report", params);                       
                                        
                                    } catch (Throwable e) {
                                        thisLog.error("Error printing Unknown Item report  : "+e.getMessage() );
                                    } 
                                }
                                
                            }
                        }
            
    }
	
	}
	/**
	 * generates the record in the SEL helper<br/>
	 * @param code
	 * @param quantity
	 * 
	 */
	public static void createSELLine(PDTSELHelper helper, String code, String quantity, IOrganisationalUnitBE orgUnit) throws Exception {
		// Quantity defaults to 1. Text that either parser rejects, such as an empty string or abc,
		// leaves it at 1 with an error logged; 2.5 becomes 2.5. NaN passes the double check but
		// fails BigDecimal, and the same catch still applies.
		BigDecimal bdQuantity = new BigDecimal(1);
		try {
			Double.parseDouble(quantity);
			bdQuantity = new BigDecimal(quantity);
		} catch (NumberFormatException nfe) {
			thisLog.error("Error ..... Quantity NOT numeric ... ", nfe);
		}

		// A selling code match takes priority. Only when it fails is the code tried as a product
		// code within orgUnit, and then every selling code of that product gets the same quantity.
		DeprecatedSellingCodeDTO sellingCodeDTO = getSelcDTO(code);

		if (sellingCodeDTO != null) {
			helper.populateHashtable(sellingCodeDTO, bdQuantity);
		}
		else {			
			//'code' is probably a product code.			
			IProduct productDTO = ProductServiceHome.create().findByProductCode(code, orgUnit);
			if(productDTO != null) {				
				// The arguments 1 and -1 are passed as given, and every record returned is queued
				// with the parsed quantity.
				Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1).getRecords();
				DeprecatedSellingCodeDTO selcDTO = null;
				Iterator iter = sellingCodeDTOs.iterator();
				while (iter.hasNext()) {
					selcDTO = (DeprecatedSellingCodeDTO)iter.next();
					helper.populateHashtable(selcDTO, bdQuantity);
				}
			}
			else {
				// Appends the static selRecord, which the SEL branch sets to the line being
				// processed.
				rejectData.append(selRecord + "\n");
			}
		}
	}
	/**
	 * Returns null when no selling code matches, and callers treat that as not found. Before the
	 * lookup, the code passed in is replaced by the result of getPLU.
	 */
	protected static DeprecatedSellingCodeDTO getSelcDTO(String code) throws BOException, RemoteException { 
		//barcode prefix removal        	
		IBarCodePrefix barcodePrefix = BarCodePrefixHome.create();
	  	String plu = barcodePrefix.getPLU(code);
	  	code = plu;
	  	
		return SellingCodeServiceHome.create().findByCodeOnly(code);
	}
	/**
	 * get the latest file with the given prefix and copy it to <prefix>.dat<br/>
	 *
     */
	public String getLatestFile(String filePath, String filePrefix) throws Exception {        
        
		if(thisLog.isDebugEnabled()){
			thisLog.debug("+-+-+-+- GETTING THE LATEST " + filePrefix + " FILE");
		}
		// An entry qualifies when its name before the first dot equals filePrefix exactly, it has
		// a suffix other than rdy, and its last comma token, read as a number, is above 2; a
		// non-numeric last token throws. The last qualifying entry in listing order wins, so if
		// OR01.001 and then OR01.002 both qualify, 002 is chosen. <prefix>.dat matches the mask
		// too and can itself be chosen, in which case it is copied onto itself.
		String[] pathMask = new String[2];
		pathMask[0] = new String(filePath);
		pathMask[1] = new String(filePrefix + ".*");

		// Callers in processFile pass a path that already ends in /, because names are appended to
		// it directly.
		String[] dir = fileSystem.dir(pathMask);
        
		if (thisLog.isDebugEnabled()){
		    thisLog.debug("+-+-+-+-dir.length=" + dir.length);	                    
		}


		if (dir.length < 1 )return "";


		String latestSuffix = null;
		Vector deleteNames = new Vector();

		for (int i=0; i< dir.length; i++)
		{
			if (thisLog.isDebugEnabled()) {
				thisLog.debug("File found A .... " + dir[i]);
			}
			StringTokenizer fileString = new StringTokenizer(dir[i], ",");
			if (fileString.hasMoreTokens()){
				fileString.nextToken();
				if (fileString.hasMoreTokens()){
					StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken() , ".");
					String filePref = null;
					String fileSuff = null;

					if (fileNameString.hasMoreTokens()){
						filePref = fileNameString.nextToken();
					}
					if (fileNameString.hasMoreTokens()){
						fileSuff = fileNameString.nextToken();
					}

					// The comparison is exact and a suffix is required, so a bare name without a
					// dot is ignored.
					if (filePref.compareTo(filePrefix) == 0 && fileSuff != null){
						if (thisLog.isDebugEnabled()) {
							thisLog.debug("File found B .... " + dir[i]);
						}
						if (fileSuff.compareTo("rdy")!= 0) {
							deleteNames.add(fileSuff);
							String fileLength = "";
							while (fileString.hasMoreElements()){
								fileLength = (String)fileString.nextElement();
							}
							// fileLength is the last comma-separated token of the entry. Entries
							// where it is 2 or less are passed over.
							if (Integer.parseInt(fileLength) > 2){
								if (latestSuffix == null) {
									latestSuffix = fileSuff;
                                
								}
								else {
									// Replaces latestSuffix with any different qualifying suffix,
									// so the result depends on listing order, not on comparing the
									// suffixes themselves.
									if (fileSuff.compareTo(latestSuffix) != 0) {
										latestSuffix = fileSuff;
									}
								}
							}
						}

					}
				}
			}        
		}
		if (latestSuffix != null) {
			if (thisLog.isDebugEnabled()) {
				thisLog.debug("Latest File is " + filePrefix + "." +  latestSuffix);    	        
			}
			// The chosen file is copied to <prefix>.dat, the fixed name that each branch reads
			// afterwards.
			String latestFile = fileSystem.readFile(filePath + filePrefix+"."+latestSuffix);
			if (latestFile != null) {        	
				if (thisLog.isDebugEnabled()) {
					thisLog.debug("Copying " + filePrefix + "." +latestSuffix + " to " +  filePrefix + ".dat");    	        
				}
				String[] fileStrings = new String[2];
				fileStrings[0] = filePath + filePrefix + ".dat";
				fileStrings[1] = new String(latestFile);
				fileSystem.writeFile(fileStrings);        	
			}        

			for (int j=0; j < deleteNames.size(); j++){
			}
		} 

		return latestSuffix;
	}

	/***************************************************************************
	 * this method removes the overs file with the same PDT number as an orders file
     * 
     * @param passedDir String[]
     * @return String[]
     * @throws Exception
     */
    private String[] checkOversReadyFile(String[] passedDir, String filePathPassed) throws Exception {
        String filePath;
        if (filePathPassed.endsWith("/")) {
           filePath = filePathPassed;
        }
        else {
           filePath = new String(filePathPassed + "/");
        }
		// Works on a copy of the listing and returns an array that may be shorter. For each entry
		// whose prefix without its last two characters is OR, it looks for an entry whose prefix
		// without its last two characters is overs and that ends in the same two characters, so
		// OR03 pairs with overs03.
		String[] dir = new String[passedDir.length];
		for (int i=0; i < passedDir.length; i++){
			dir[i] = passedDir[i];
		}

		// Scans the copy. When a pair is found, the array is replaced and the outer loop carries
		// on over the shorter array.
		for (int i=0; i < dir.length ; i++)
		{
			int oversnn = -1;
			int ordernn = -1;
			StringTokenizer fileString = new StringTokenizer(dir[i], ",");
			if (fileString.hasMoreTokens()){
				fileString.nextToken();
				if (fileString.hasMoreTokens()){
					StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken() , ".");
					String filePrefix = null;
					String fileType = null;
					String filePDTNo = null;

					if (fileNameString.hasMoreTokens()){
						filePrefix = fileNameString.nextToken();
					}
					// A prefix shorter than two characters throws here. For OR03, fileType is OR
					// and filePDTNo is 03.
					fileType = filePrefix.substring(0, filePrefix.length() - 2);  
					filePDTNo = filePrefix.substring(filePrefix.length() - 2, filePrefix.length());
					if (fileType != null && fileType.compareTo("OR") == 0) {       
						String thisPrefix = null;
						String thisType = null;
						String thisPDTNo = null;
						ordernn = i;
						for (int j=0; j < dir.length ; j++)
						{
							fileString = new StringTokenizer(dir[j], ",");
							thisPrefix = null;
							thisType = null;
							thisPDTNo = null;
							if (fileString.hasMoreTokens()){
								fileString.nextToken();
								if (fileString.hasMoreTokens()){
									fileNameString = new StringTokenizer(fileString.nextToken() , ".");

									if (fileNameString.hasMoreTokens()){
										thisPrefix = fileNameString.nextToken();
										thisType = thisPrefix.substring(0, thisPrefix.length() - 2);  
										thisPDTNo = thisPrefix.substring(thisPrefix.length() - 2, thisPrefix.length()); 
										// The comparison is exact, so overs entries with a
										// different PDT number stay in the list.
										if (thisPDTNo.compareTo(filePDTNo) == 0 && thisType.compareTo("overs") == 0){
											if (thisLog.isDebugEnabled()){
												thisLog.debug("overs found " + j);
											}
											oversnn = j;
										}
									}
								}
							}
						}
					}
					if (oversnn != -1 && ordernn != -1){
						// Builds a new array that leaves out only the matched overs entry.
						String[] newDir = new String[dir.length - 1];
						int k = 0;
						for (int j=0; j < dir.length ; j++){
							if (j != oversnn) newDir[k++] = dir[j];
						}
						dir = newDir;
						// The overs marker is deleted from disk as well, so it is not listed again
						// on the next run.
						fileSystem.deleteFile(filePath + "overs" + filePDTNo + ".rdy");
					}								
				}
			}        
		}
		for (int ii=0; ii < dir.length; ii++){
			if(thisLog.isDebugEnabled()) {
				thisLog.debug("After  " + dir[ii]);
			}
		}
		return dir;
	}
	
	/**
	 * Reads header fields by position: token 1 is the serial, 3 the date, 4 the time, 6 the user
	 * and 7 the store code; tokens 0, 2 and 5 are ignored. A # value leaves its field unchanged.
	 * StringTokenizer skips empty fields, so an empty field shifts every later value down one
	 * position, while a # placeholder keeps the positions intact.
	 */
	public static void parseZedRecord(StringTokenizer recElements) {  
		int count = 0;
		while(recElements.hasMoreElements()) {
		    String tempString = (String) recElements.nextElement();
		    switch(count) {
			case 1:      			
			    if (!(tempString.equals("#"))){          			    
			        pdtSerial = tempString;          			    
			    }
			    break;          		
			case 3:
			    if (!(tempString.equals("#"))){          			    
			        dateSent = tempString;          			    
			    }
			    break;
			case 4:
			    if (!(tempString.equals("#"))){          			    
			        timeSent = tempString;          			    
			    }
			    break;
			case 6:
			    if (!(tempString.equals("#"))){            			    				
			        pdtUser = tempString;            			    				
			    }
			    break;
            case 7:
                if (!(tempString.equals("#"))){                                
                    pdtOrguCode = tempString;                                
                }
                break;
		    }
			count++;
		}                   
	}
    
    /**
     * Returns the cached store when one is set. With no store code from a Z record, or with a code
     * equal to orgUnit's code, it uses orgUnit. Otherwise it looks the store up under the company,
     * but only when orgUnit is the company itself. In any other case, or when the lookup fails and
     * is logged, the result is null and the next call tries again.
     */
    private IOrganisationalUnitBE getStoreOrgUnit() {
        if(storeOrgUnit != null) {
            return storeOrgUnit;
        } else {
            if(pdtOrguCode != null && pdtOrguCode.length() > 0) {
                try {
                    if (orgUnit.getCode().equals(pdtOrguCode)) {
                        storeOrgUnit = orgUnit;
                    }
                    else {
                        if(orgUnit.getCompany().getCode().equals(orgUnit.getCode())) // User logged in on Company.
                        {
                            storeOrgUnit = OrganisationalUnitServiceHome.create().fetchStoreOrgUnitBE(orgUnit.getCompany(), pdtOrguCode);
                        }
                    }
                } catch (BOException e) {                          
                    thisLog.error("Processing failed with exception", e );                                
                } catch (RemoteException e) {                          
                    thisLog.error("Processing failed with exception", e );                                
                }                
            }
            else {
                storeOrgUnit = orgUnit;
            }
        }
        return storeOrgUnit;
    }
    /**
     * Format a Date and Time into format DD/MM/YYYY HH:mm
     * 
     * @throws ParseException
     */
    public static String getDateTimeSent() throws ParseException {
        // dateSent is read as ddMMyy and timeSent as HHmm, and both are assembled as dd/MM/20yy
        // HH:mm. Parsing and formatting again with the default lenient formatter normalises
        // out-of-range parts, so a month of 13 rolls into January of the following year. If either
        // string is too short, the result is an empty string, and non-digit characters make parse
        // throw ParseException.
        if(dateSent.length() >= 6 && timeSent.length() >= 4) {
            String dateTime = dateSent.substring(0,2) + "/" + dateSent.substring(2,4) + "/20" +
                              dateSent.substring(4,6) + " " + timeSent.substring(0,2) + ":" +
                              timeSent.substring(2,4);
                        
            Date dateTimeFormatted = dateTimeFormatter.parse(dateTime);
    
            String dtfString = dateTimeFormatter.format(dateTimeFormatted);
    
            return dtfString;
        }
        return "";
    }
    
    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     */
    public static String replace(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would be found at every index without moving startIdx, so the loop
        // below would never end.
        if (aOldPattern.equals("")) {
            throw new IllegalArgumentException("Old pattern must have content.");
        }
   
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          //add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);
          
          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
      }
    
    /**
     * Running total for one product and unit in a stock count file. processFile creates one per
     * sku@unit key and adds each line's quantity to it before the map goes to StockCountHelper. It
     * is an inner class, so each instance needs an enclosing PDTProcessP.
     */
    public class StockUpdateData {
        private PrimaryKey productId;
        private String sku;        
        /**
         * Starts at Constants.ZERO, so the first add gives the first line's quantity.
         */
        private BigDecimal quantity = Constants.ZERO;
        /**
         * Unit text from token 3 of the count line, or null when the line had none.
         */
        private String unitDescription;
        /**
         * Defaults to false; processFile does not set it.
         */
        private boolean inStockRecordingUnits = false;
        
        /**
         * Package-private constructor. The quantity starts at zero and the unit is set afterwards
         * by processFile.
         */
        StockUpdateData(PrimaryKey productId, String sku) {
            this.productId = productId;
            this.sku = sku;
        }
        public PrimaryKey getProductId() {
            return productId;
        }
        public BigDecimal getQuantity() {
            return quantity;
        }        
        public void setInStockRecordingUnits(boolean inStockRecordingUnits) {
            this.inStockRecordingUnits = inStockRecordingUnits;
        }
        public boolean isInStockRecordingUnits() {
            return inStockRecordingUnits;
        }
        public String getSku() {
            return sku;
        }        
        public void setQuantity(BigDecimal quantity) {
            this.quantity = quantity;
        }
        public String getUnitDescription() {
            return unitDescription;
        }
        public void setUnitDescription(String unitDescription) {
            this.unitDescription = unitDescription;
        }        
    }
}
