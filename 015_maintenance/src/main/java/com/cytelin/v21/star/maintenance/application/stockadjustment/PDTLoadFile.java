/*
 * Reads stock adjustment data as text, validates each record and applies stock movements for the
 * valid ones. doProcess walks the text with PDTStockAdjustFile, which classifies each line. Only
 * lines inside an adjustment batch are checked, against reasons, selling codes, quantity, product
 * and product-to-unit handling. The first valid record per product becomes a displayer. The
 * displayers are turned into stock movement requests, each product is passed to auto activation,
 * and stock is updated in one call. Rejected records are collected into a reject file under the
 * configured directory, and the requests are returned to the caller.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * This class handles the back end processing required for the Stock Adjustment
 * Batch Load job in STAR. It reads the stock adjustment records of a PDT file,
 * validates them, updates the stock for the valid ones and writes the rejected
 * ones to a reject file.
 */

public class PDTLoadFile
{

	/**
	 * Suffix appended to "pdtFile." to form the configuration key of the directory that receives
	 * the reject file.
	 */
	public static final String	FILE_PATH	        = "filePath";

	/**
	 * Created anew on each doProcess call and used only to write the reject file.
	 */
	private ServerFileSystem	fileSystem;

	private OrganisationalUnitDTO	  companyDTO;
	/**
	 * If still null when doProcess runs, this is filled from the terminal device record whose
	 * hardware id matches the server host name. Once set, it is kept for later calls on the same
	 * instance.
	 */
	private PrimaryKey	              orgUnitID;
	private OrganisationalUnitDTO	  orgUnitDTO;

	private String	              validationTypeCode	= null;

	DeprecatedSellingCodeDTO	      sellingCode;

	ValidationTypeDTO	              validationType;

	private static ILog	              thisLog	        = LogFactory
	                                                        .getLog(PDTLoadFile.class);

	private Vector	pdtVector;

	private Vector	pdtRowValidVector;

	public Vector getPdtVector()
	{
		return this.pdtVector;
	}

	public Vector getPdtRowValidVector()
	{
		return this.pdtRowValidVector;
	}

	/**
	 * Replaces both vectors with empty ones and clears the validation type. Both getters return
	 * null until this has been called once.
	 */
	public void initialiseVectors()
	{
		this.pdtVector = new Vector();
		this.pdtRowValidVector = new Vector();
		this.validationType = null;
	}

	public void setValidationTypeCode(String code)
	{
		this.validationTypeCode = code;

	}

	public String getValidationTypeCode()
	{
		return this.validationTypeCode;
	}
	
	
	public String getName()
	{
		// Fixed name for this loader, independent of any state.
		return new String("PDTLoadFile");
	}

	/*
	 * MAINLINE LOGIC ====================
	 */
	public Collection doProcess(IJobExecutionContext context, String pdtData)
	        throws JobExecutionException
	{

		// Returned to the caller. It stays an empty list when no record is valid or when an
		// exception occurs before the movements are created.
		Collection sadjDisplayers = new ArrayList();
		Collection requests = new ArrayList();
		// Gets one line per rejected record: reason code, selling code, quantity and handling
		// joined with no separators and ended by a newline.
		StringBuffer rejectData = new StringBuffer();
		LogonDTO logonDTO = null;
		Configuration config = null;
		// If the configuration lookup fails, this stays empty and then becomes "/", so the reject
		// file is written as "/REJECT-STOCK.DAT".
		String pathFromServer = "";

		try
		{
			config = ConfigManager.getInstance().getConfiguration();
			pathFromServer = config.getString("pdtFile." + FILE_PATH);
		}
		catch (ConfigException configException)
		{
			thisLog.error("ERROR getting configuration");

		}

		// Guarantees a trailing slash so the file name can be appended, e.g. "/data/pdt" becomes
		// "/data/pdt/REJECT-STOCK.DAT".
		if (!pathFromServer.endsWith("/"))
		{
			pathFromServer = new String(pathFromServer + "/");
		}
		fileSystem = new ServerFileSystem();

		try
		{
			String serverName = ServerUtils.getServerHostName();
			DeviceDTO serverDeviceRecord = DeviceServiceHome.create()
			        .findTerminalByHardwareId(serverName);

			if (this.orgUnitID == null)
			{
				this.orgUnitID = serverDeviceRecord.getOrganisation();
			}

			IOrganisationalUnit orgUnit = OrganisationalUnitHome.create();
			IOrganisationalUnitBE storeBE = orgUnit
			        .fetchOrgUnitBE(this.orgUnitID);
			// The parser reports each line's kind. Header, batch header, trailer and ignored lines
			// match no case in the switch below and go straight to the next read.
			PDTStockAdjustFile pdtfile = new PDTStockAdjustFile(pdtData);
			int ret = pdtfile.getRecord();

			while (ret != PDTStockAdjustFile.END_OF_FILE)
			{

				switch (ret)
				{
					case PDTStockAdjustFile.RECORD_FOUND:
					{
						// Every failed check clears this flag without stopping, so later checks
						// still run and each failure is debug-logged.
						boolean validRecord = true;
						// validation here
						try
						{
							if (thisLog.isDebugEnabled())
							{
								thisLog
								        .debug("+-+-+-+-+-+-+-pdtfile.getReasonCode()="
								                + pdtfile.getReasonCode());
							}
							// "10" is the stock adjustment reason type
							ReasonTypeDTO reasonTypeDTO = ReasonTypeServiceHome.create()
							        .findByType("10");
							// A null result means the record's one-character reason code is not
							// defined under the stock adjustment reason type.
							ReasonDTO reasonDTO =  ReasonServiceHome
							.create().findByReasonCode(reasonTypeDTO.getPrimaryKey(),pdtfile.getReasonCode());
							
							
							if (reasonDTO != null)
							{
								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-valid reason code found-+-+-+-+-+");
								}
							}
							else
							{
								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-INVALID REASON CODE FOUND-+-+-+-+-+");
								}
								validRecord = false;
							}

							if (thisLog.isDebugEnabled())
							{
								thisLog
								        .debug("+-+-+-+-+-+-+-pdtfile.getSellingCode()="
								                + pdtfile.getSellingCode());
							}

							// Only the first record of the result block is used. An empty block
							// marks the selling code as unknown.
							RecordBlock recs = SellingCodeServiceHome.create()
							        .searchByCodeOnly(pdtfile.getSellingCode(), 1, 1, -1);
							Iterator selcIterator = recs.getRecords().iterator();

							DeprecatedSellingCodeDTO selcDTO = null;

							if (selcIterator.hasNext())
							{
								selcDTO = (DeprecatedSellingCodeDTO) selcIterator.next();

								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-valid selling code found-+-+-+-+-+");
								}
							} else
							{
								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-INVALID SELLING CODE FOUND-+-+-+-+-+");
								}
								validRecord = false;
							}

							BigDecimal qty = pdtfile.getStockAdjustmentQty();

							// Zero quantities are rejected. This includes the zero that
							// getStockAdjustmentQty returns when the quantity field cannot be
							// parsed.
							if ( qty.signum() == 0)
							{
								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-QUANTITY IS ZERO-+-+-+-+-+");
								}
								validRecord = false;
							}
							
							
							DeprecatedProductDTO productDTO = StockAdjustmentHelper
							        .findProductBySellingCode(this.orgUnitID, this.companyDTO
							                .getPrimaryKey(), pdtfile.getSellingCode());
							ProductOrguLinkDTO prodOrguLinkDTO = null;
							if (productDTO != null)
							{
								// store link first, company link as fallback
								prodOrguLinkDTO = ProductOrguLinkServiceHome
								        .create()
								        .fetchByProductKeyOrguKey(
								                new SimplePrimaryKey(productDTO
								                        .getPrimaryKey().toString().trim()),
								                new SimplePrimaryKey(orgUnitID.toString()
								                        .trim()));
								if (prodOrguLinkDTO == null)
								{
									prodOrguLinkDTO = ProductOrguLinkServiceHome
									        .create()
									        .fetchByProductKeyOrguKey(
									                new SimplePrimaryKey(productDTO
									                        .getPrimaryKey().toString().trim()),
									                new SimplePrimaryKey(companyDTO
									                        .getPrimaryKey().toString().trim()));
								}
							}

							// get handling on record
							String pdtHandling = pdtfile.getHandling();
							String productHandling = "";

							// get handling on variant
							if (productDTO == null)
							{
								if (thisLog.isDebugEnabled())
								{
									thisLog
									        .debug("+-+-+-+-+-PRODUCT NOT FOUND-+-+-+-+-+");
								}
								validRecord = false;
							} else if (prodOrguLinkDTO == null)
							{
								validRecord = false;
							} else
							{
								// Maps the numeric handling of the product-to-unit link to a
								// record letter: 10 to "Q", 20 to "W", 30 to "M". Any other value
								// leaves "", which never equals the one-character handling from
								// the record, so the record is rejected. For example, with link
								// handling 20, a record with "W" passes and one with "Q" fails.
								int prodHandling = prodOrguLinkDTO.getProdOrguHandling();

								switch (prodHandling)
								{

									case 10:
										productHandling = "Q";
										break;

									case 20:
										productHandling = "W";
										break;

									case 30:
										productHandling = "M";
										break;
								}

								if (!productHandling.equals(pdtHandling))
								{
									if (thisLog.isDebugEnabled())
									{
										thisLog
										        .debug("+-+-+-+-+-handling on product="
										                + productHandling
										                + " ... handling on pdtfile="
										                + pdtHandling);
									}
									validRecord = false;
								}
							}

							if (thisLog.isDebugEnabled())
							{
								thisLog
								        .debug("+-+-+-+-+-+-+-validRecord="
								                + validRecord);
							}

							// Only the first valid record for a given product SKU gets a
							// displayer. Later valid records for the same SKU are neither
							// displayed nor written to the reject data.
							if (validRecord)
							{
								//only display this product if it hasn't been selected dueTO duplication
								if (StockAdjustmentHelper.isDuplicateProduct(productDTO
										.getProductSku(), sadjDisplayers) == false)
									{
										// The store business entity is fetched again for each
										// displayed record, to look up the product in the context
										// of this unit.
										IOrganisationalUnitBE store = OrganisationalUnitHome
										        .create()
										        .fetchOrgUnitBE(orgUnitID);
										
										IProduct product = ProductServiceHome
										.create().findByProductCode(productDTO.getProductSku(),store);
		
										// Make the displayer
										StockAdjustmentDisplayer sadjDisp = StockAdjustmentHelper
										        .createStockAdjustmentDisplayer(product,
										                this.orgUnitDTO.getPrimaryKey(),
										                this.companyDTO.getPrimaryKey());
		
										sadjDisp
										        .setReasonID(reasonDTO.getPrimaryKey());
										sadjDisp.setSelcID(selcDTO.getPrimaryKey());
										// The quantity is stored as the BigDecimal's string form.
										// For example, "00012500" with handling "W" becomes
										// "12.500", and with "Q" it becomes "12500".
										sadjDisp.setQuantity(""+pdtfile.getStockAdjustmentQty());
		
										sadjDisplayers.add(sadjDisp);
									}
							} else
							{
								// The reject line is rebuilt from the parsed fields rather than
								// copied from the raw record.
								rejectData.append(pdtfile.getReasonCode()
								        + pdtfile.getSellingCode()
								        + pdtfile.getStockAdjustmentQty()
								        + pdtfile.getHandling() + "\n");
							}
							
						} catch (Exception e)
						{
							// Any exception while checking one record is logged and the record is
							// written to the reject data. The loop then carries on with the next
							// line.
							thisLog.error("Caught Exception", e);
							rejectData.append(pdtfile.getReasonCode()
							        + pdtfile.getSellingCode()
							        + pdtfile.getStockAdjustmentQty()
							        + pdtfile.getHandling() + "\n");
						}
						break;
					}
				} // end switch

				if (thisLog.isDebugEnabled())
				{
					thisLog
					        .debug("++-+-+-+-+-READING NEXT STOCK RECORD -+-+-+-+-+-");
				}

				// The next line is read only after the current one is fully handled, because the
				// parser's getters read its single current record.
				ret = pdtfile.getRecord();
			}

			if (thisLog.isDebugEnabled())
			{
				thisLog.debug("+-+-+-+-+- sadjDisplayers size="
				        + sadjDisplayers.size());
			}
			thisLog.error("+-+-+-+-sadjDisp size=" + sadjDisplayers.size());

			// Movements are built only when at least one displayer exists. Auto activation runs
			// for each request's product before all requests go to updateStock together.
			if (sadjDisplayers.size() > 0)
			{
				requests = StockAdjustmentHelper.createMovements(sadjDisplayers, storeBE,
						logonDTO);
				
				Iterator it = requests.iterator();
				
							
				while (it.hasNext())
				{
					IStockMovementRequestData request = (IStockMovementRequestData) it.next();
					
					ProductServiceHome.create().callAutoProductActivation(request.getProduct(), storeBE,
								logonDTO, true, 78008);
				}
				
				IStockMovementService service = StockMovementServiceHome.create();
				
				service.updateStock(requests);
			}

			// now write the rejects file
			if (thisLog.isDebugEnabled())
			{
				thisLog.debug("+-+-+-+-+- WRITE REJECTS -+-+-+-+-+-");
			}

			// writeFile takes the target path and the content as a two-element array. The reject
			// file is written on every run that gets this far, with empty content when nothing was
			// rejected.
			String[] rejectStrings = new String[2];
			rejectStrings[0] = pathFromServer + "REJECT-STOCK.DAT";
			rejectStrings[1] = new String(rejectData);

			fileSystem.writeFile(rejectStrings);

		} catch (Exception e)
		{
			// Failures in setup, movement creation, the stock update or the file write are logged
			// here and not rethrown. The caller receives whatever requests holds at that point.
			thisLog.error("Caught Exception", e);
		}

		//return what we wanted
		return requests;
	}
}
