/*
 * Turns a comma-separated text file held in server storage into report rows for the reporting
 * framework. initialize reads the optional string parameters and obtains the product and
 * organisational-unit managers. execute calls fetchNextBlock, which reads the whole file at once,
 * drops lines starting with Z, PCH or PCT, and has parseLineRecord turn each remaining line into a
 * map by position. The framework then alternates hasNext and getNext over those maps, and getNext
 * adds the description and pack size of the product looked up for the current store. All rows are
 * produced in one block, so close has nothing to release.
 */
package com.cytelin.v21.star.maintenance.service.pdt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.io.BufferedReader;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Keeps the parsed rows in one iterator between calls, so an instance serves one report pass at a
 * time; calling execute or fetchNextBlock again restarts from the top of the file.
 */
public class PDTPriceCheckReportDataSource extends BaseDataSource {

    /**Apache commons logger*/
    protected Log log = LogFactory.getLog(this.getClass());

    //Report Fields
    private String fileName;
    /**
     * Each is set from the matching init parameter when that parameter is supplied, and stays null
     * otherwise.
     */
    private String priceCheckNum;
    private String selbCreated;
    private String selbPrinted;
    private String pdtSerialNo;
    private String pdtUserCode;
    private String dtfString;

    /**
     * Overwritten by parseLineRecord with each parsed line's values, so they end up holding the
     * last line's fields; getNext reads each row's own map instead, and its same-named locals hide
     * these fields.
     */
    private String productCode = "";
    private String sellingCode = "";
    private String isCorrect = "";

    /**
     * Both are created once in initialize and used by getNext for every row's product lookup.
     */
    private IProductManager productManager;
    private IOrganisationalUnit organisationalUnitManager;
    
    /**
     * Null until fetchNextBlock collects at least one row, and set back to null by hasNext once
     * drained, so a false hasNext is the only end-of-data signal.
     */
    private Iterator PDTPriceCheckReportIterator;
    /**
     * Replaced with a fresh instance on every fetchNextBlock call.
     */
    protected ServerFileSystem fileSystem;

    // Constructor not required as the default constructor will suffice

    /** This method is responsible for initializing the PDTPriceCheckReportDataSource instance
     * taking the dataSourceElement (an XML definition for the datasource), the initParams
     * (passes set of initialisation parameters for the datasource) and the dataSourceProperties
     * (Property information like "version=1.1.1.3" the shows what portlet version this is)
     
     * @see BaseDataSource
     * @see com.cytelin.v21.reporting.interfaces.IReportDataSource
     */
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties) throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        //To initialize the Report parameters from the front-end
        try {
            // Every parameter is optional; a present one must be an InitParam wrapping a String,
            // and its value is trimmed. A wrong type at either level raises the ClassCastException
            // caught below.
            if((InitParam)initParams.get("filename")!=null){
                fileName = ((String)((InitParam)initParams.get("filename")).getValue()).trim();
             }
            if((InitParam)initParams.get("pdt_price_check_no")!=null){
                priceCheckNum = ((String)((InitParam)initParams.get("pdt_price_check_no")).getValue()).trim();
            }
            if((InitParam)initParams.get("selb_created_date")!=null){
                selbCreated = ((String)((InitParam)initParams.get("selb_created_date")).getValue()).trim();
            }
            if((InitParam)initParams.get("selb_printed_date")!=null){
                selbPrinted = ((String)((InitParam)initParams.get("selb_printed_date")).getValue()).trim();
            }
            if((InitParam)initParams.get("pdt_serial_no")!=null){
                pdtSerialNo = ((String)((InitParam)initParams.get("pdt_serial_no")).getValue()).trim();
            }
            if((InitParam)initParams.get("pdt_user_name")!=null){
                pdtUserCode = ((String)((InitParam)initParams.get("pdt_user_name")).getValue()).trim();
            }
            if((InitParam)initParams.get("pdt_date_sent")!=null){
                dtfString = ((String)((InitParam)initParams.get("pdt_date_sent")).getValue()).trim();
            }
			
			
        } catch (ClassCastException cce) {
            // The message lists each expected parameter name with its type, so a misconfigured
            // report shows what it needs.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. PDTPriceCheckReportDataSource requires\n" +
                                                        " \"filename\" (String)\n" +
                                                        " \"pdt_price_check_no\" (String)\n" +
                                                        " \"selb_created_date\" (String)\n" +
                                                        " \"selb_printed_date\" (String)\n" +
                                                        " \"pdt_serial_no\" (String)\n" +
                                                        " \"pdt_user_name\" (String)\n" +
                                                        " \"pdt_date_sent\" (String)\n", cce);
        }
		 
        //To initialize the Report parameters from persistence
        try {
            // The managers are obtained in separate blocks so the wrapped exception names the one
            // that could not be created; either failure stops initialisation.
            productManager = ProductManagerHome.create();
        } catch (Exception ex2) {
            throw new DataSourceInitializationException("Error obtaining IProductManager business entity", ex2);
        }
        try {
            organisationalUnitManager = OrganisationalUnitHome.create();
        } catch (Exception ex2) {
            throw new DataSourceInitializationException("Error obtaining IOrganisationalUnit business entity", ex2);
        }
    }

    /** Method to execute the Report, by fetching the 1st block of data.
     * @see com.cytelin.v21.reporting.interfaces.IReportDataSource
     */
    public void execute() throws DataSourceEvaluationException {
        //To fetch the next block of query results
        fetchNextBlock();
    }

    /** Method to fetch the next block of query results
     * @see com.cytelin.v21.reporting.interfaces.IReportDataSource
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Clearing the iterator first means an empty or unreadable file leaves hasNext false
        // instead of replaying rows from an earlier call.
        PDTPriceCheckReportIterator = null;
        Collection list = new ArrayList();

        fileSystem = new ServerFileSystem();
        String fileContents = "";
        try {
        // The whole file is read into memory as one string; a read failure is logged and rethrown,
        // so no rows are produced.
        fileContents = fileSystem.readFile(fileName);
        } catch (Exception e){
        log.error(e);
        throw new DataSourceEvaluationException("Error reading file " + fileName, e);
        }

        // BufferedReader.readLine splits the in-memory text on \n, \r or \r\n line endings.
        BufferedReader fileReader =  new BufferedReader(new StringReader(fileContents));
        try {
            String record = fileReader.readLine();
            while (record != null){
                StringTokenizer recElements = new StringTokenizer(record, ",");
                // Lines starting with Z, PCH or PCT are skipped; every other line becomes a map,
                // and a blank line has no tokens, so it yields an empty map.
                if(!record.startsWith("Z") && !record.startsWith("PCH") && !record.startsWith("PCT")){
                    HashMap map = new HashMap();
                    map = parseLineRecord(recElements, map);
                    list.add(map);
                }
                record = fileReader.readLine();
            }//while loop
        }
        catch (Exception e) {
            // An error while walking the lines is only printed; rows gathered before it are still
            // reported.
            e.printStackTrace();
        }

        // An iterator is set only when at least one row was collected, so a file with no data
        // lines gives an empty report.
        if(list!= null && list.size()>0){
            PDTPriceCheckReportIterator = list.iterator();
        }
    }

    /** This method is responsible to check if we have any more data to process
     * @return boolean
     */
    public boolean hasNext() {
        // Returns false before execute, after a file with no kept lines, and on every call once
        // the rows run out.
        if (PDTPriceCheckReportIterator == null)
            return false;
        boolean hasNext = PDTPriceCheckReportIterator.hasNext();
        if (!hasNext) {
            // Dropping the drained iterator makes later calls answer false at once.
            PDTPriceCheckReportIterator = null;
        }
        return hasNext;
    }

    /** This method is responsible to retrieve the next PDTPriceCheckReportIterator element
     * and build a report line from it: productCode, desc, pack, sellingCode and isCorrect
     * 
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        //productCode|sellingCode|isCorrect
        Hashtable row = new Hashtable();
        // Call only after hasNext returned true; a null iterator throws NullPointerException and a
        // drained one NoSuchElementException.
        HashMap map = (HashMap)PDTPriceCheckReportIterator.next();

        String productCode = (String)map.get("productCode");
        // Hashtable rejects null values, so each key goes into the row only when the line supplied
        // that field.
        if (productCode != null) {
            row.put("productCode", productCode);
        }

        try{
           // The store's organisational unit is fetched again for every row and used to look up
           // the product by the line's product code.
           IOrganisationalUnitBE orgUnitBE = organisationalUnitManager.fetchOrgUnitBE(getStoreKey());
           IProduct product = productManager.findByProductCode(productCode, orgUnitBE);
           
            String pack = "";
            String desc = "";

            // A product that is not found leaves desc and pack empty, and empty values are left
            // out of the row, so the report sees those keys as missing.
            if(product != null) {
                pack = product.getPackSize();
                desc = product.getDescription();
            }

            if (desc!=null && !desc.equals(""))
                   row.put("desc", desc);

             if (pack!=null && !pack.equals(""))
                   row.put("pack", pack);
        }
        catch (BOException e) {
                // Business or remote lookup failures end the report with an evaluation exception
                // rather than emitting a row without product details.
                log.error(e);
                throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e) {
                log.error(e);
                throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // The selling code and the correctness field pass through exactly as parsed from the line.
        String sellingCode = (String)map.get("sellingCode");
        if (sellingCode != null) {
            row.put("sellingCode", sellingCode);
        }

        String isCorrect = (String)map.get("isCorrect");
        if (isCorrect != null) {
            row.put("isCorrect", isCorrect);
        }

        return row;
    }

    /**
     * Data comes from a file, so there is no database connection to set up.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        //    Nothing for this implementation
    }

    /**
     * Assigns tokens by position: the first to productCode, the second to sellingCode and the
     * third to isCorrect; any later tokens are ignored, and a token of exactly # is left out of
     * the map. StringTokenizer skips empty fields, so "A1,,C3" gives productCode A1 and
     * sellingCode C3 with no isCorrect, while "A1,#,C3" gives productCode A1 and isCorrect C3. The
     * map passed in is filled and returned.
     */
    public HashMap parseLineRecord(StringTokenizer recElements, HashMap map){
                String tempString;
                int count = 0;
                while (recElements.hasMoreElements()) {
                    tempString = (String)recElements.nextElement();
                    switch(count) {
                        case 0:
                            // Tokens are compared and stored untrimmed, so spaces next to a comma
                            // stay in the value.
                            if (!tempString.equals("#")) {
                                productCode = tempString;
                                map.put("productCode", productCode);
                            }
                            break;
                        case 1:
                            if (!tempString.equals("#")) {
                                sellingCode = tempString;
                                map.put("sellingCode", sellingCode);
                            }
                            break;
                        case 2:
                            if (!tempString.equals("#")) {
                                isCorrect = tempString;
                                map.put("isCorrect", isCorrect);
                            }
                            break;
                    }
                    count++;
                }
                return map;
    }


    /**
     * The file was read completely during fetchNextBlock, so nothing remains open here.
     */
    public void close() {
        //    Nothing for this implementation
    }

    /**Method which returns a comma seperated list of possible key values
     * pertaining to this Portlet.
     * @return String*/
    public String getPossibleKeyValues() {
        // No key values are offered for this report.
        return null;
    }

   
}
