package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to write the product sales MI where the
 * chosen solution is to generate the file
 */
public class ProductSalesFilePublishDAO implements IProductSalesPublishDAO {
	/**
	 * Log used for debugging
	 */
	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * Publishes the ProductSalesDTOs in a file
	 *
	 * @param org - The organisation sales are being written for
	 * @param time - The time period for which the sales are being <br/>
	 * 				 written for.
	 * @param dateFrom - The date this data is from.
	 * @param dateTo - The date this data is to.
	 * @param records List of ProductSalesDTOs to be written in the file
	 */
	public void publishProductSales(ITransactionContext t, String org, String time, DateOnly dateFrom, DateOnly dateTo, RecordBlock records)
	throws PersistenceException {
		try {
			// Configuration is read on every call. If it failed, the path stays null and File
			// construction throws, which the catch-all below wraps.
			SalesRead salesRead = new SalesRead();
	        String filePath = salesRead.getFilePath();

	        File dirPath = new File(filePath);
	        
	        //if the path doesn't exist create it
	        if (!dirPath.exists()) {
	            // The result of mkdirs is ignored. A directory that could not be made shows up as
	            // an IOException from createNewFile below.
	            dirPath.mkdirs();
	        }
	        
			ISalesDataFileFormat sdff = (ISalesDataFileFormat) ObjectFactory.getInstance().getInstance(ISalesDataFileFormat.class);

	        String filename = sdff.getFilename(filePath,time);

	        File file = new File(filename);
	        // Any file left by an earlier run for this period is removed, so the output always
	        // replaces it rather than adding to it.
	        new File(filename + ".rdy").delete();
	        if(file.exists()){
	        	file.delete();
	        }
	        file.createNewFile();

	        // Write out the products to file
	        if(file.canWrite()){
	            // Get the items in a list
	            Iterator<ProductSalesDTO> data = records.getRecords().iterator();

	            // Prune the items with null selling codes or no net units sold
	            List<ProductSalesDTO> filteredList = new ArrayList<ProductSalesDTO>();

	            while (data.hasNext()) {
	                ProductSalesDTO psdto = data.next();

	                // Calculate the net number of items sold after refunds
	                BigDecimal unitsSold = psdto.getQuantitySold().subtract(psdto.getQuantityRefunded());

	                // Decide whether this product should be included in the file
	                if(psdto.getSellingCode() != null && unitsSold.intValue() > 0){
	                    // intValue truncates the fraction. For example, 3 sold minus 2.5 refunded
	                    // gives 0.5, which becomes 0, so that product is left out.
	                    filteredList.add(psdto);
	                }
	            }

	            data = filteredList.iterator();

	            // Write it out to file
	            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
	            try {
	            // The header count is the filtered size, taken before writeLine runs. Rows where
	            // writeLine returns null are skipped but still counted.
	            writer.write(sdff.writeHeader(org, filteredList.size(), dateFrom, dateTo));
	            writer.newLine();

	            while(data.hasNext()){
	                ProductSalesDTO psdto = data.next();
	                String line = sdff.writeLine(psdto);
	                if (line != null){
	                    writer.write(line);
	                    writer.newLine();
	                }
	            }
	            } finally {
	                writer.close();
	            }
	        }

	        // Create an empty 'ready' file
	        File readyFile = new File(filename + ".rdy");
	        // The ready marker is made only after the data file is closed, so its presence means
	        // writing finished.
	        readyFile.createNewFile();

		}
		catch (IOException ioe){
			throw new PersistenceException("Caught IOException whilst trying to write product sales file", ioe);
		}
		catch (ObjectFactoryException e) {
			throw new PersistenceException("Caught ObjectFactoryException whilst trying to instantiate ISalesDataFileFormat ", e);
		}
		catch (Exception e) {
			// This also catches runtime exceptions, such as null quantities or a null path, and
			// turns them into PersistenceException.
			throw new PersistenceException("Caught Exception whilst trying to write product sales file ", e);
		}
	}
}
