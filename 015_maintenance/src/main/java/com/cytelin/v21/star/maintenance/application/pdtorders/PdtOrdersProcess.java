/*
 * Turns an uploaded orders text, plus an optional oversizes text, into order files, a pick list
 * and a reject list under the directory configured as pdtFile.filePath. doProcess first loads the
 * oversizes lines into a table keyed by department and item. It then reads the orders line by line
 * and checks each product against its suppliers and its status in the given organisational unit.
 * Accepted lines are grouped by an order name built from the supplier and the PDTProcessP header
 * fields. It then writes one file per order name, PLIST.DAT and REJECT-ORDERS.DAT; reading state
 * lives in instance fields.
 */
package com.cytelin.v21.star.maintenance.application.pdtorders;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcess;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class PdtOrdersProcess {

    /**
     * Counts pick-list lines written; doProcess never resets it, so it sums over every call on the
     * same instance.
     */
    private int picklistRecordsWritten = 0;
    
    
    BufferedReader ordersFileReader;
    BufferedReader oversFileReader;
    String ordersRecord = "";
    String date;
    /**
     * Position within the current oversizes line. It must start at 0 so that the first pass, which
     * compares it with the empty starting record, reads a line.
     */
    int startPos = 0;
    Vector orders;
    /**
     * Maps each order name to a comma-joined list of product-and-quantity entries; each key later
     * becomes a file name.
     */
    HashMap ordersMap;
    Vector rejects;

    public static final java.lang.String FILE_PATH = "filePath";

    private static ILog thisLog = LogFactory.getLog(PDTProcess.class); 
    
    private ServerFileSystem fileSystem;
    
	public int doProcess(IJobExecutionContext context, String ordersFileName, IOrganisationalUnitBE orgUnit, String ordersFile, String oversFile) throws Throwable {
	    fileSystem = new ServerFileSystem();

	    Configuration config = ConfigManager.getInstance().getConfiguration();

	    // A path without a trailing slash gets one, so "/data/pdt" becomes "/data/pdt/" before
	    // file names are appended.
	    String pathFromServer = config.getString("pdtFile.filePath");
        if(pathFromServer.endsWith("/") == false ) {
            pathFromServer = new String(pathFromServer+ "/");
        }

        ordersFileReader = new BufferedReader(new StringReader(ordersFile));
        
        // A missing oversizes text is read as empty, so the loading loop ends on its first read.
        if (oversFile == null) {
            oversFileReader = new BufferedReader(new StringReader(new String("")));
        }
        else {
            oversFileReader = new BufferedReader(new StringReader(oversFile));
        }
        
        Hashtable overs = new Hashtable();
		orders = new Vector();
		ordersMap = new HashMap();
		rejects = new Vector();
		
		String oversRecord = "";
		StringBuffer rejectData = new StringBuffer();
		StringBuffer pickListData = new StringBuffer();
        
		// Read the oversizes data file and load it into a hashtable
		// format = 6 character item number + 4 character quantity.
		
		try {
		    String dept = "";


			// Each W line holds a department at index 1, followed by repeated groups of a
			// six-character item and a four-character quantity. For "W2ABCDEF0003" it stores key
			// "2ABCDEF" with "0003", and startPos then reaches 12, the line length, so the next W
			// line is read.
			while (oversRecord!=null) {
                
				if (startPos==oversRecord.length()) {
					oversRecord = "";
					// Lines not starting with W are skipped until one does or the input ends.
					while (!oversRecord.startsWith("W")) {
						oversRecord = oversFileReader.readLine();
						if (oversRecord==null) break;
					}
					if (thisLog.isDebugEnabled()) {
                        thisLog.debug("+-+-+-+-+-oversRecord=" + oversRecord);
                    }
					
					// Get the Dept, which forms part of the key
					
					if (oversRecord!=null) {
                        dept = oversRecord.substring(1,2);
                    }
					startPos = 2;   //Skip the W and the department.
				}
				if (oversRecord==null) break;
				
				String product = oversRecord.substring(startPos, startPos+6);
				String key = dept+product;
				startPos += 6;
				
				
				// A line whose length is not 2 plus a multiple of ten makes substring throw, which
				// the catch logs and which ends the oversizes load.
				String qty = oversRecord.substring(startPos, startPos+4);
				overs.put(key, qty);
				
				startPos += 4;
			}
			oversFileReader.close();
		}
		catch(Exception ex) {
			thisLog.error("PdtOrdersProcess.doProcess-", ex);
		}
		
		
		
		// get the date of the file from the 'ZED' record
		
		startPos = 0;
		
		try {
			ordersRecord = ordersFileReader.readLine();

	
	        String tempString;
	        while (ordersRecord != null) {
	        	
				StringTokenizer recordElements = new StringTokenizer(ordersRecord, ",");

				String product = "";
				String sellingCode = "";
				String qtyString = "";
				String fileIdentifier = "";

				// Item lines are those longer than one character that start with neither OR nor Z;
				// other lines leave product, quantity and identifier empty.
				if (!ordersRecord.startsWith("OR") && !ordersRecord.startsWith("Z") && ordersRecord.length() > 1) {
	                // StringTokenizer skips empty fields, so the ",," to ",#," replacement keeps
	                // positions fixed: "123456,,5,AB" gives product 123456, selling code #,
	                // quantity 5 and identifier AB.
	                ordersRecord = PDTProcessP.replace(ordersRecord, ",,", ",#,");
					thisLog.error("+-+-+-NEW ORDER RECORD=" + ordersRecord);
					recordElements = new StringTokenizer(ordersRecord, ",");
					int counter = 0;
					while (recordElements.hasMoreElements()) {
						tempString = (String)recordElements.nextElement();
		
						// Fields after the fourth are read but not kept.
						switch (counter) {
							case 0 :
								product = tempString;
							    break;
							case 1 :
								sellingCode = tempString;
							    break;
							case 2 :
								qtyString = tempString;
							    break;
							case 3 :
								fileIdentifier = tempString;
							    break;
		
						}
						counter++;
					}
				} else if (ordersRecord.startsWith("Z")) {
					// The Z line still goes on to the product lookup below, with an empty product.
					PDTProcessP.parseZedRecord(recordElements);
				}
				boolean validRecord = false;
				String supplierCode = "";
				String prodStatus = "";
				String mismatchText = "";

				// Every line, including OR and Z lines, is looked up by product code within the
				// given organisational unit.
				IProduct productDTO = ProductServiceHome.create().findByProductCode(product, orgUnit);

	            SupplierDisplayer suppDisp = null;
				if (productDTO!=null) {
					Collection productSuppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getName(), productDTO.getPrimaryKey(), orgUnit);
					
					Iterator psIterator = productSuppliers.iterator();
					while (psIterator.hasNext()) {
						suppDisp = (SupplierDisplayer)psIterator.next();
						supplierCode = suppDisp.getSupplierCode()==null?"":suppDisp.getSupplierCode();
						// A line is valid only if its identifier equals the code of one of the
						// product's suppliers; suppDisp then holds that supplier for the order
						// name below.
						if (fileIdentifier.equals(supplierCode)) {
						    validRecord = true;
						    mismatchText = "";
						    break;
						} else {
						    mismatchText = "Supplier - identifier mismatch";
						}
					}
					ProductOrguLinkDTO prodOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), orgUnit);

					PrimaryKey statusPK = null;
					
					if (prodOrguLinkDTO!=null) {
						statusPK = prodOrguLinkDTO.getProdOrguProdStatus();
						if (statusPK!=null) {
							IValidationCode valcDTO = ValidationCodeServiceHome.create().findByPrimaryKey(statusPK);
							if (valcDTO!=null) {
								prodStatus = valcDTO.getDescription();
								// Status constants 12, 13 and 14 make the line invalid even when a
								// supplier matched, and add Invalid Product Status to the reason.
								if (valcDTO.getConstant() == 14
									|| valcDTO.getConstant() == 12
									|| valcDTO.getConstant() == 13) {
									if (mismatchText.equals("")) {
                                        mismatchText = "Invalid Product Status";
                                    } else {
                                        mismatchText = mismatchText + " / Invalid Product Status";
                                    }
									validRecord = false;
								}
							}
						}
					}
				} else {
				    prodStatus = "***MISSING***";
				    mismatchText = "Product Not Found";
				}
                
				int orderQty = 0;
				int overQty = 0;
				int pickQty = 0;
				// A quantity that does not parse leaves orderQty at 0, so the line yields no order
				// entry and no pick entry.
				try {
					orderQty = Integer.parseInt(qtyString);
				}
				catch (Exception ex) {
				    overQty = 0;  // Doing nothing here
				}

				pickQty = orderQty;
				
				
				String orderQtyString = new Integer(orderQty).toString();

				//Write the order record into the report array
				
				String orderName = "";
				if ((orderQty!=0) && validRecord) {

                    orderName = suppDisp.getSupplierCode()  + "-" +
                                suppDisp.getSupplierName()  + "-" +
                                PDTProcessP.pdtSerial + "-" +
                                PDTProcessP.dateSent    + "-" +
                                PDTProcessP.timeSent;
                    
                    orderQtyString = new Integer(orderQty).toString();
                    // Quantities are zero-padded to four digits, so "7" becomes "0007" and "123"
                    // becomes "0123", while longer ones are left as they are. The entry is the
                    // identifier, then the product, then the quantity.
                    orders.add(fileIdentifier+product+"00000".substring(Math.min(orderQtyString.length()+1, 5))+orderQtyString);

	                String orderMapValue = "";
	                // The map entry carries the same product and padded quantity but leaves out
	                // the identifier.
	                String thisOrderData = product+"00000".substring(Math.min(orderQtyString.length()+1, 5))+orderQtyString;

	                // Lines for an order name already seen are appended after a comma, so one name
	                // gathers all of its lines.
	                if (ordersMap.containsKey(orderName)) {
	                    orderMapValue = (String)ordersMap.get(orderName);
	                    
	                    orderMapValue = orderMapValue+","+thisOrderData;
	                } else {
	                    orderMapValue = thisOrderData;
	                }
	                ordersMap.put(orderName, orderMapValue);
					
				}
				
				//  Write the Product and Quantity to the pickList file.
				if (pickQty!=0  && validRecord) {

	                pickListData.append(product);
	                pickListData.append(",");

	                String pickQtyString = new Integer(pickQty).toString();
	                // Pick quantities are padded to seven digits, so 7 becomes 0000007.
	                pickListData.append("0000000".substring(Math.min(pickQtyString.length(), 7)) + pickQtyString);
	                pickListData.append("\n");
	                picklistRecordsWritten++;

				}
				

				if (ordersRecord==null)
				    break;
				
				// An invalid item line goes to the reject list with its quantity as read, padded
				// to four characters ("12" as "0012", "#" as "000#"), plus supplier, status and
				// reason. The supplier is the last one compared, or empty when the product was not
				// found.
				if (!validRecord && !ordersRecord.startsWith("OR") && !ordersRecord.startsWith("Z")) {
	                rejectData.append(product+","+
	                                    ("0000".substring(Math.min(qtyString.length(), 4))+qtyString)+","+
	                                    supplierCode+","+
	                                    prodStatus+","+
	                                    mismatchText+"\n");
				}
				ordersRecord = ordersFileReader.readLine();
			}
		}
		catch (Exception ex) {
			// A failure while reading stops the loop, but the files below are still written from
			// what was gathered so far.
			thisLog.error("PdtOrdersProcess.doProcess ..... ", ex);
		}

	    
	    String date = new String("  ");	    
	    
		// Create the order File
	    
	    StringBuffer[] orderData = new StringBuffer[ordersMap.size()];
	    for(int i = 0; i < orderData.length; i++) {
            orderData[i] = new StringBuffer();
	    }

	    String[] filenames = new String[ordersMap.size()];
	    
	    Iterator itr = ordersMap.keySet().iterator();

	    int counter = 0;

	    while(itr.hasNext()) {
	        String fName = (String)itr.next();
	        filenames[counter] = fName;
            String hashOrders = (String)ordersMap.get(fName);

            // Each comma-joined entry becomes its own line in that order's file.
            StringTokenizer st = new StringTokenizer(hashOrders, ",");
            while(st.hasMoreElements()) {
                String orderLine = (String)st.nextElement();
                orderData[counter].append(orderLine);
                orderData[counter].append("\n");
            }
	        counter++;
	    }


        // Finally, write it all out    
	    for(int i = 0; i < orderData.length; i++) {
            String[] dataStrings = new String[2];
		    dataStrings[0] = pathFromServer+filenames[i];
		    dataStrings[1] = new String(orderData[i]);
		    if(!dataStrings[1].equals("")) {
		        fileSystem.writeFile(dataStrings);
		    }
	    }

        // The pick list and the reject list are written on every run, even when they have no
        // lines.
        String[] pickListStrings = new String[2];
		pickListStrings[0] = pathFromServer+"PLIST.DAT";
		pickListStrings[1] = new String(pickListData);
        fileSystem.writeFile(pickListStrings);

        String[] rejectStrings = new String[2];
		rejectStrings[0] = pathFromServer+"REJECT-ORDERS.DAT";
		rejectStrings[1] = new String(rejectData);
        fileSystem.writeFile(rejectStrings);
	               
		// Returns 1 once the writes complete; failures while parsing are only logged, while
		// failures while writing propagate to the caller.
		return 1;
	}    

    public int getPicklistRecordsWritten() {
        return picklistRecordsWritten;
    }

}
