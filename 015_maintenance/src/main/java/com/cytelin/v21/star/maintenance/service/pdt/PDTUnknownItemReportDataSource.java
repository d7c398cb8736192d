/*
 * Builds report rows from a comma-separated text file held in server storage. initialize reads the
 * optional string parameters and obtains the product and organisational-unit managers. execute
 * calls fetchNextBlock, which reads the whole file, skips lines starting with Z, UNKH or UNKT, and
 * has parseLineRecord turn every other line into a map. The reporting framework then pairs hasNext
 * with getNext over those maps, and getNext adds a description looked up for the current store
 * from the line's previous product code. The third field is sorted by its value into either a
 * recording function name or a previous selling code.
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
 * Holds the parsed rows in one iterator between calls, so each instance serves one report pass;
 * calling execute again restarts from the first line of the file.
 */
public class PDTUnknownItemReportDataSource extends BaseDataSource {

    /**Apache commons logger*/
    protected Log log = LogFactory.getLog(this.getClass());

    //Report Fields
    private String fileName;
    /**
     * Filled from the matching init parameters when they are supplied, and left null otherwise.
     */
    private String pdtSerialNo;
    private String pdtUserCode;
    private String dtfString;

    /**
     * parseLineRecord overwrites these with each parsed line's values; getNext works from the
     * per-line map, and its same-named locals hide these fields.
     */
    private String productCode = "";
    private String previousProductCode = "";
    private String previousSellingCode = "";
    private String functionRecordedBy = "";

    /**
     * Created in initialize; getNext uses both for the description lookup on each row.
     */
    private IProductManager productManager;
    private IOrganisationalUnit organisationalUnitManager;
    
    /**
     * Null until fetchNextBlock collects a row, and set back to null by hasNext once drained.
     */
    private Iterator PDTUnknownItemReportIterator;
    /**
     * A new instance is made on every fetchNextBlock call.
     */
    protected ServerFileSystem fileSystem;

    // Constructor not required as the default constructor will suffice

    /** This method is responsible for initializing the PDTUnknownItemReportDataSource instance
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
            // Any parameter may be missing; a present one must be an InitParam wrapping a String,
            // whose value is trimmed, or the ClassCastException caught below ends initialisation.
            if((InitParam)initParams.get("filename")!=null){
                fileName = ((String)((InitParam)initParams.get("filename")).getValue()).trim();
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
            // The message names every expected parameter and its type, to show a misconfigured
            // report what it needs.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. PDTUnknownItemReportDataSource requires\n" +
                                                        " \"filename\" (String)\n" +
                                                        " \"pdt_serial_no\" (String)\n" +
                                                        " \"pdt_user_name\" (String)\n" +
                                                        " \"pdt_date_sent\" (String)\n", cce);
        }
		 
        //To initialize the Report parameters from persistence
        try {
            // The two managers are created in separate blocks so the wrapped exception says which
            // one failed; either failure stops initialisation.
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

        // Reset before reading so that a failed or empty read cannot leave rows from an earlier
        // run in place.
        PDTUnknownItemReportIterator = null;
        Collection list = new ArrayList();
      
        fileSystem = new ServerFileSystem();
        String fileContents = "";
        try {
        // The file is read whole into one string; any read failure is logged and rethrown as an
        // evaluation error, so the report produces nothing.
        fileContents = fileSystem.readFile(fileName);
        } catch (Exception e){
        log.error(e);
        throw new DataSourceEvaluationException("Error reading file " + fileName, e);
        }
        
        BufferedReader fileReader =  new BufferedReader(new StringReader(fileContents));
        try {
            String record = fileReader.readLine();
            while (record != null){
                StringTokenizer recElements = new StringTokenizer(record, ",");
                // Lines beginning with Z, UNKH or UNKT are skipped; all others become a map, and a
                // blank line has no tokens, so it gives an empty map.
                if(!record.startsWith("Z") && !record.startsWith("UNKH") && !record.startsWith("UNKT")){
                    HashMap map = new HashMap();
                    map = parseLineRecord(recElements, map);
                    list.add(map);
                }
                record = fileReader.readLine();
            }//while loop
        }
        catch (Exception e) {
            // Errors while walking the lines are only printed, and any rows already collected are
            // kept.
            e.printStackTrace();
        }

            // The iterator is set only when at least one row was collected, so a file with no kept
            // lines yields an empty report.
            if(list!= null && list.size()>0){
              PDTUnknownItemReportIterator = list.iterator();
            }
    }

    /** This method is responsible to check if we have any more data to process
     * @return boolean
     */
    public boolean hasNext() {
        // Returns false before execute, for a file with no kept lines, and after the last row has
        // been taken.
        if (PDTUnknownItemReportIterator == null)
            return false;
        boolean hasNext = PDTUnknownItemReportIterator.hasNext();
        if (!hasNext) {
            // Clearing the drained iterator makes further calls answer false without touching it.
            PDTUnknownItemReportIterator = null;
        }
        return hasNext;
    }

    /** This method is responsible to retrieve the next PDTUnknownItemReportIterator element
     * and build a report line from it: productCode, previousProductCode, desc,
     * previousSellingCode and functionRecordedBy
     * 
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        //productCode|previousProductCode|previousSellingCode or functionRecordedBy|functionRecordedBy
        Hashtable row = new Hashtable();
        // Call only after hasNext returned true; otherwise the null or drained iterator throws.
        HashMap map = (HashMap)PDTUnknownItemReportIterator.next();

        String productCode = (String)map.get("productCode");
        // Keys are put only for fields the line supplied, since Hashtable accepts no null values.
        if (productCode != null) {
            row.put("productCode", productCode);
        }
        String previousProductCode = (String)map.get("previousProductCode");
        if (previousProductCode != null) {
            row.put("previousProductCode", previousProductCode);
            // The description comes from the previous product code, not the current one, and is
            // looked up only when that field is present; the store's organisational unit is
            // fetched again for each such row.
            try{
                 IOrganisationalUnitBE orgUnitBE = organisationalUnitManager.fetchOrgUnitBE(getStoreKey());
                 IProduct product = productManager.findByProductCode(previousProductCode, orgUnitBE);
                 String desc = "";
                 // A product that is not found, or one with an empty description, leaves desc out
                 // of the row.
                 if(product != null) {
                     desc = product.getDescription();
                 }
                 if (desc!=null && !desc.equals(""))
                         row.put("desc", desc);
            }
            catch (BOException e) {
                     // Business or remote lookup errors abort the report as evaluation exceptions
                     // instead of producing a row without a description.
                     log.error(e);
                     throw new DataSourceEvaluationException("Caught BOException", e);
            }
            catch (RemoteException e) {
                     log.error(e);
                     throw new DataSourceEvaluationException("Caught RemoteException", e);
            }
        }

        // previousSellingCode can only come from the third field, while functionRecordedBy may
        // come from the third or the fourth, so a row may carry either, both or neither.
        String previousSellingCode = (String)map.get("previousSellingCode");
        if (previousSellingCode != null) {
            row.put("previousSellingCode", previousSellingCode);
        }

        String functionRecordedBy = (String)map.get("functionRecordedBy");
        if (functionRecordedBy != null) {
            row.put("functionRecordedBy", functionRecordedBy);
        }
     
        return row;
    }

    /**
     * Rows are read from a file, so no database connection is needed.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        //    Nothing for this implementation
    }

    /**
     * Assigns tokens by position: the first to productCode, the second to previousProductCode, the
     * third to a function name or a previous selling code, and the fourth to functionRecordedBy;
     * later tokens are ignored, and a token of exactly # is skipped. StringTokenizer drops empty
     * fields, which shifts later tokens left. For "A1,B2,C3,Wastage" the map gets productCode A1,
     * previousProductCode B2, previousSellingCode C3 and functionRecordedBy Wastage.
     */
    public HashMap parseLineRecord(StringTokenizer recElements, HashMap map){
                String tempString;
                int count = 0;
                while (recElements.hasMoreElements()) {
                    tempString = (String)recElements.nextElement();
                    switch(count) {
                        case 0:
                            if (!tempString.equals("#")) {
                                productCode = tempString;
                                map.put("productCode", productCode);
                            }
                            break;
                        case 1:
                            if (!tempString.equals("#")) {
                                previousProductCode = tempString;
                                map.put("previousProductCode", previousProductCode);
                            }
                            break;
                        case 2:
                            if (!tempString.equals("#")) {
                                // Only this field is trimmed, so " Goods In " still matches a
                                // function name and is stored without the spaces.
                                tempString = tempString.trim();
                                // The third field holds either the recording function or a selling code
                                if((tempString.equals("Ordering") ||
                                    tempString.equals("Stock Count") ||
                                    tempString.equals("Price Check") ||
                                    tempString.equals("SEL Request") ||
                                    tempString.equals("Stock Adjustment") ||
                                    tempString.equals("Price Reduction") ||
                                    tempString.equals("Goods In") ||
                                    tempString.equals("Wastage") ||
                                    tempString.equals("Logon"))){
                                        // The value must match one of the nine names exactly, case
                                        // included; for example "A1,B2,Goods In" gives
                                        // functionRecordedBy Goods In and no previousSellingCode.
                                        functionRecordedBy = tempString;
                                        map.put("functionRecordedBy", functionRecordedBy);
                                }else{
                                    // Any other value in this position is taken as the previous
                                    // selling code.
                                    previousSellingCode = tempString;
                                    map.put("previousSellingCode", previousSellingCode);
                                }
                            }
                            break;
                        case 3:
                            if (!tempString.equals("#")) {
                                // A fourth field replaces any function name taken from the third,
                                // and it is stored untrimmed.
                                functionRecordedBy = tempString;
                                map.put("functionRecordedBy", functionRecordedBy);
                            }
                            break;
                    }
                    count++;
                }
                return map;
    }


    /**
     * All file content was consumed in fetchNextBlock, so there is nothing to release.
     */
    public void close() {
        //    Nothing for this implementation
    }

    /**Method which returns a comma seperated list of possible key values
     * pertaining to this Portlet.
     * @return String*/
    public String getPossibleKeyValues() {
        // This report offers no key values.
        return null;
    }

   
}
