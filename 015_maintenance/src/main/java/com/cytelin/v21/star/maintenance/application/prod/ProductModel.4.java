package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.weighScales.WeighScalesUtil;
import com.cytelin.v21.star.maintenance.service.product.BarcodeWrapper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class ProductModel
 {
	private DeprecatedProductDTO productDTO;
	private DeprecatedProductMetricDTO productMetricDTO;
	private ProductUnitOfSaleDTO productUnitOfSaleDTO;
	private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;
	private PriceDTO fullRetailPriceDTO;
	private PriceDTO splitRetailPriceDTO;
	private PriceDTO haloPriceDTO;
	private PriceDTO laloPriceDTO;
	private PriceDTO corporatePriceDTO;
	private List taxList;
	private ProductOrguLinkDTO productOrguLinkDTO;
	private ProductProductGroupLinkDTO productProductGroupLinkDTO;
	private ProductProductGroupLinkDTO weighScaleLinkDTO;
	private GeogRegionDTO geographicalRegionDTO;
	private OrganisationalUnitDTO storeOrganisationalUnitDTO;
	private OrganisationalUnitDTO companyOrganisationalUnitDTO;
	private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;
	private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;
	private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;
	private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;
	private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;
	private ProductHistoryDTO prodHistoryDTO;

	private Collection productProductLinks;

	private Collection suppliers = new ArrayList();

	private Collection barcodes = new ArrayList();

	private boolean newModel = false;

	private Collection selGenerationTriggers = new ArrayList();

	private ProductControlData productControlData;

	private IUnitOfMeasure measure;

	protected ILog log = LogFactory.getLog(this.getClass());

/**
 * Returns the keys of the selling codes that need shelf edge labels. A null product key means a
 * new product, and then every loaded barcode is flagged.
 */
public Collection getSellingCodesForSELBatch() throws BOException, RemoteException
	{
		Collection sels = new ArrayList();

		// check trigger fields for all barcodes
		if ((this.productDTO.getPrimaryKey() == null) ||
				(generateShelfEdgeLabelsForAllBarcodes(selGenerationTriggers)))
		{
			// all selling codes of the product need labels: either fetch them
			// when the barcode tab is not loaded, or flag every loaded barcode

			if (!isBarcodeTabLoadedIntoModel() && this.productDTO.getPrimaryKey() != null)
			{
				// With the barcode tab not loaded, the selling codes come from the service,
				// because there are no barcode models to flag.
				Collection c = SellingCodeServiceHome.create().fetchByProductKey(this.productDTO.getPrimaryKey(), 1, -1).getRecords();

				Iterator j = c.iterator();
				while(j.hasNext())
				{
					DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) j.next();
					sels.add(sellingCodeDTO.getPrimaryKey());
				}
			}
			else
			{
				Iterator i = this.barcodes.iterator();
				while (i.hasNext())
				{
					BarcodeModel bm = (BarcodeModel) i.next();
					bm.setGenerateShelfEdgeLabel(true);
				}
			}
		}

		// load the barcode models when none are loaded yet and decide for each
		// whether a label is needed
		if (this.productDTO.getPrimaryKey() != null)
		{
			// When no barcode models are loaded, they are loaded here and each is flagged from the
			// trigger fields.
			if (this.barcodes == null || this.barcodes.size() == 0)
			{
				getAllBarcodeModels();

				Iterator i = this.barcodes.iterator();
				while (i.hasNext())
				{
					BarcodeModel bm = (BarcodeModel) i.next();
					bm.setGenerateShelfEdgeLabel(generateShelfEdgeLabel(bm, selGenerationTriggers));
				}
			}
		}

		// loop through barcodes
		Iterator i = this.barcodes.iterator();
		while (i.hasNext())
		{
			BarcodeModel bm = (BarcodeModel) i.next();
			// Selling codes marked as deleted are never added, whatever their flag.
			if (bm.isGenerateShelfEdgeLabel() && bm.getSellingCodeDTO().isDeleted() == false)
			{
				sels.add(bm.getSellingCodeDTO().getPrimaryKey());
			}

			// Barcodes left unflagged are checked once more against the trigger fields.
			if (!bm.isGenerateShelfEdgeLabel() && bm.getSellingCodeDTO().isDeleted() == false)
			{
				// is generation necessary?
				if (generateShelfEdgeLabel(bm, selGenerationTriggers))
				{
					sels.add(bm.getSellingCodeDTO().getPrimaryKey());
				}
			}
		}
		return sels;
	}

	/**
	 * Save (all) elements of the Model.
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void saveModel(HttpServletRequest request) throws BOException, RemoteException
	{
		// This must run before the save, while a null primary key still marks a new product. It
		// may also load the barcode models that the save later converts to wrappers.
		Collection shelfEdgeLabelSellingCodes = this.getSellingCodesForSELBatch();
		SelPrintBatchData selData = null;
		boolean newProduct=false;
		// A new product gets its SKU from the store's organisational unit before the save.
		if (this.productDTO.getPrimaryKey() == null)
		{
			//new product
			this.productDTO.setProductSku(ProductServiceHome.create().getNextProductSku(this.storeOrganisationalUnitDTO));
			newProduct=true;
		}

		IUserContainer user = (IUserContainer) SessionObject
				.retrieve("USER_CONTAINER", "LOGON", request);
		LogonDTO logonDTO = user.getLogonDetails();

		if(prodHistoryDTO!=null)
		{
			this.prodHistoryDTO.setLogonName(logonDTO.getLogonName());
		}

		if (this.productUnitOfSaleDTO != null)
		{
			// A measure whose constant is 10 or 1, or no measure at all, falls back to the stock
			// reporting unit key.
			if (measure != null &&
					measure.getConstant() != 10 && measure.getConstant() != 1)
			{
				this.productUnitOfSaleDTO.setUnitOfMeasureKey(this.measure.getPrimaryKey());
			}
			else
			{
				// Unit of measure is null or has constant 10 or 1, so derive the
				// unit of measure from the stock reporting unit key
				this.productUnitOfSaleDTO.setUnitOfMeasureKey(this.productOrguLinkDTO.getStockReportingUnitKey());
			}
		}
		// The split pack takes the stock recording unit key, not the reporting key used for the
		// full unit of sale.
		if (this.splitPackProductUnitOfSaleDTO != null)
		{
			this.splitPackProductUnitOfSaleDTO.setUnitOfMeasureKey(this.productOrguLinkDTO.getStockRecordingUnitKey());
		}

		for(Iterator it = this.suppliers.iterator();it.hasNext();)
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer)it.next();

		}

		Collection currentTaxList = new ArrayList();
		// Current taxes are fetched only for an existing product. A new product passes an empty
		// list.
		if (this.productDTO.getPrimaryKey() != null)
		{
			currentTaxList = TaxServiceHome.create().getCurrentTaxesByProduct(this.storeOrganisationalUnitDTO.getPrimaryKey(), this.productDTO.getPrimaryKey());
		}

		// selData is still null here. The label batch is built only after this call, because the
		// batch needs the saved product's primary key.
		DeprecatedProductDTO newProductDTO = ProductServiceHome.create().saveProductEntities(user.getLogonDetails(),
				this.productDTO, this.productMetricDTO, this.productUnitOfSaleDTO,this.splitPackProductUnitOfSaleDTO,
				this.productProductGroupLinkDTO, this.taxList, currentTaxList,
				this.productOrguLinkDTO, this.fullRetailPriceDTO, this.corporatePriceDTO,
				this.splitRetailPriceDTO, this.haloPriceDTO, this.laloPriceDTO,selData,
				this.geographicalRegionDTO, this.geogRegionProdOperatorMinAgeDTO,
				this.geogRegionCustomerMinAgeDTO,this.geogRegionProdTimeRestrictedDTO,
				this.geogRegionProdRestrictQtyDTO,  this.convertToSupplierWrappers(this.suppliers, null),
				this.convertToBarcodeWrappers(this.barcodes), this.storeOrganisationalUnitDTO,
                this.companyOrganisationalUnitDTO, ShelfEdgeLabelsHelper.getSelPrintBatchDescriptions(request),
                this.geogRegionProdNoResaleDTO, this.weighScaleLinkDTO, this.productControlData, this.prodHistoryDTO,this.productProductLinks);

		// For a new model, the list worked out before the save is replaced by every selling code
		// now stored for the product. Otherwise, barcodes added in this edit are appended by
		// looking them up by code.
		if (this.newModel)
		{
			shelfEdgeLabelSellingCodes = getSellingCodesForNewProduct(newProductDTO);
		}
		else

		//grab the new selling codes on the barcode list and link them to a label
		//this is possible as the product is now saved, with all of the barcodes and selling codes set
		{
			Collection newSellingCodesOnExistingProduct = new ArrayList();
			newSellingCodesOnExistingProduct = this.getNewSellingCodesOnExistingProduct();

			if (newSellingCodesOnExistingProduct.size()>0)
			{
				for (Iterator iterator = newSellingCodesOnExistingProduct.iterator(); iterator.hasNext();)
				{
					PrimaryKey primaryKey = (PrimaryKey) iterator.next();
					shelfEdgeLabelSellingCodes.add(primaryKey);
				}
			}
		}

		// A batch is made only when there are selling codes to label.
		if (newProductDTO!=null && shelfEdgeLabelSellingCodes.size()>0)
		{
			//Make single product batch for shelf edge labels
			selData = ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(request, Dates.now(), shelfEdgeLabelSellingCodes,
									76302,
									76403,
									76501);

			SelPrintBatchServiceHome.create().createData(selData, newProductDTO.getPrimaryKey(),4 , logonDTO );
			ShelfEdgeLabelsHelper.getDescription(selData.getSelPrintBatch(), request);
			SelPrintBatchServiceHome.create().save(selData.getSelPrintBatch());
		}

        this.log.info("##Sending New Product Info to Weigh Scales");
        // This runs on every save, whether or not a label batch was created.
        boolean success = WeighScalesUtil.sendAllWeighScaleProducts(newProductDTO);
        this.log.info("##New Product Info Sent to Weigh Scales - " + success);


		createProductInfo(newProductDTO,newProduct);
	}

	private void createProductInfo(DeprecatedProductDTO newProductDTO, boolean newProduct)
	{
		File productFilePath = null;
		String productPath = null;
		BufferedWriter productFileWriter = null;

		boolean priceChanged=false;

		boolean doExtract=false;

		if(prodHistoryDTO!=null)
		{
			// The price counts as changed only when history data is present.
			priceChanged=!prodHistoryDTO.getOldUnitPrice().equals(prodHistoryDTO.getNewUnitPrice());
		}

		// The extract is written only for a new product or a changed unit price, and only when
		// productsFile.doExtract is set. That setting defaults to false.
		if(newProduct || priceChanged)
		{

			if (log.isDebugEnabled())
			{
				log.debug("Creating Product Info Output File");
			}

			try
			{
				Configuration config = ConfigManager.getInstance().getConfiguration();

				doExtract= config.getBoolean("productsFile.doExtract",false);
				if (log.isDebugEnabled())
				{
					log.debug("Do file extract: " +doExtract);
				}

				if(doExtract)
				{
					productPath = config.getString("productsFile.filePath", "");
					String extension = config.getString("productsFile.extension", "");

					if (log.isDebugEnabled())
					{
						log.debug("Found Product file path from config: " + productPath);
					}

					if (productPath != null)
					{

						productFilePath = new File(productPath);
						// mkdirs creates any missing directories first, so the exists check below
						// fails only when the path could not be made.
						productFilePath.mkdirs();

						if (productFilePath != null && productFilePath.exists())
						{
							// One file per product, named PROD_ followed by the SKU and the
							// configured extension. SKU 12345 with extension ".csv" gives
							// PROD_12345.csv. FileWriter overwrites an existing file of that name.
							File productFile = new File(productFilePath, "PROD_"
									+ newProductDTO.getProductSku() + extension);

							if (log.isDebugEnabled())
							{
								log.debug("productFile: " + productFile.getPath());
							}
							productFileWriter = new BufferedWriter(new FileWriter(productFile));

							StringBuffer builder = new StringBuffer("");
							builder.append("I,");
							// A price change writes CHG even when the product is also new. ADD is
							// written only when the price is unchanged.
							if(priceChanged)
							builder.append("CHG,");
							else
							builder.append("ADD,");
							builder.append(newProductDTO.getProductSku()+",");
							builder.append("N,");
							builder.append("S,");
							builder.append("1,");
							builder.append("1,");
							builder.append("11,");
							builder.append(getProdDesc(newProductDTO));
							String price="";
							if(newProduct)
							{
								// A new product without a full retail price writes "00000" as its
								// price.
								if(this.fullRetailPriceDTO!=null)
								{
									DecimalFormat df = new DecimalFormat("#####");
									// The price is scaled to minor units and formatted with no
									// decimals, using the DecimalFormat default of half-even
									// rounding. For example, 1.99 becomes "199" and is padded to
									// "00199". Prices of 1000.00 or more give six or more digits,
									// and leftPad does not shorten them.
									price = df.format(this.fullRetailPriceDTO.getPrice().multiply(new BigDecimal("100")));
								}
							}
							else
							{
								DecimalFormat df = new DecimalFormat("#####");
								price = df.format(this.fullRetailPriceDTO.getPrice().multiply(new BigDecimal("100")));
							}


							builder.append(StringUtils.leftPad(price, 5, "0")+",");//price multiplied by 100
							builder.append("3,");

							builder.append("0,");
							builder.append("0,");
							builder.append("0,");
							builder.append("0,");
							builder.append("0," );

							productFileWriter.write(builder.toString());

						}
						else
						{
							log.error("The path '" + productPath
									+ "' is invalidm, make sure it exists");
						}
					}
					else
					{
						log.error("Invalid Entry in jack-config for \"productsFile.filePath: "
								+ productPath + "\"");
					}
				}
			}
			catch (ConfigException ce)
			{
				// Config and I/O failures are logged and not rethrown, so a failed extract never
				// fails the product save.
				log.fatal(
								"Cannot find orderFile.filePath in jack-config.xml, so can't get config parameters",
								ce);
			}
			catch (IOException ioe)
			{
				log.fatal(
								"Cannot find orderFile.filePath in jack-config.xml, so can't get config parameters",
								ioe);
			}
			finally
			{
				// The writer is non-null only once the file has been opened, so flush and close
				// run only in that case.
				try
				{
					if (productFileWriter != null)
					{
						productFileWriter.flush();
						productFileWriter.close();
					}
				}
				catch (IOException ioe)
				{
					log.fatal(ioe);
				}
			}
		}
	}

	private String getProdDesc(DeprecatedProductDTO newProductDTO)
	{
			// A non-null description always yields exactly 20 characters plus a comma. Longer text
			// is cut and shorter text is padded with spaces.
			if(newProductDTO.getProductDesc()!=null && newProductDTO.getProductDesc().length()>=20)
			return (newProductDTO.getProductDesc().substring(0,20)+",");
			else
			return (StringUtils.rightPad(newProductDTO.getProductDesc(), 20, " ")+",");

	}

	/**
	 * @return
	 * Returns the collection of new selling codes that have been added to a product post setup
	 * @throws RemoteException
	 * @throws BOException 
	 */
	public Collection getNewSellingCodesOnExistingProduct() throws BOException, RemoteException
	{

		Collection newSellingCodesOnExistingProduct = new ArrayList();
		DeprecatedSellingCodeDTO sellingCodeDTO;

		Iterator i = this.barcodes.iterator();
		while (i.hasNext())
		{
			BarcodeModel bm = (BarcodeModel) i.next();

			if (bm.isNewModel())
			{
	    		// Each new barcode's selling code is looked up by its trimmed code. The lookup
	    		// finds it only once the product has been saved, as saveModel does before calling
	    		// this.
	    		sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(bm.getSellingCodeDTO().getCode().trim());
	    		newSellingCodesOnExistingProduct.add(sellingCodeDTO.getPrimaryKey());
			}
		}
		return newSellingCodesOnExistingProduct;
	}

	private Collection getSellingCodesForNewProduct(DeprecatedProductDTO productDTO)
		throws BOException, RemoteException
	{
		// Collects the primary key of every selling code now stored against the saved product.
		Collection c = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(),1,-1).getRecords();

		Collection scs = new ArrayList();

		for (Iterator iterator = c.iterator(); iterator.hasNext();)
		{
			DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) iterator.next();
			scs.add(sellingCodeDTO.getPrimaryKey());
		}

		return scs;
	}

	/**
	 * With no current supplier, every supplier is kept. Otherwise the supplier whose unique id
	 * matches, ignoring case, is left out. Null or empty input gives an empty list.
	 */
	private Collection convertToSupplierWrappers(Collection supplierDisplayers, SupplierDisplayer currentSupplierDisplayer)
	{
		Collection retVal = new ArrayList();

		if (supplierDisplayers != null && supplierDisplayers.size() > 0)
		{
			for (Iterator it = supplierDisplayers.iterator(); it.hasNext();)
			{
				SupplierDisplayer displayer = (SupplierDisplayer) it.next();
				SupplierWrapper supplierWrapper = displayer.getSupplierWrapper();
				// remove current supplier from collection
				if (currentSupplierDisplayer == null)
				{
					retVal.add(supplierWrapper);
				}
				else
				{
					if (!currentSupplierDisplayer.getUniqueId().equalsIgnoreCase(displayer.getUniqueId()))
					{
						retVal.add(supplierWrapper);
					}
				}

			}
		}
		return retVal;
	}

	/**
	 * One wrapper per barcode model, in iteration order. Null or empty input gives an empty list.
	 */
	private Collection convertToBarcodeWrappers(Collection barcodes)
	{
		Collection retVal = new ArrayList();

		if (barcodes != null && barcodes.size() > 0)
		{
			for (Iterator it = barcodes.iterator(); it.hasNext();)
			{
				BarcodeModel model = (BarcodeModel) it.next();
				BarcodeWrapper barcodeWrapper = model.getBarcodeWrapper();
				retVal.add(barcodeWrapper);
			}
		}
		return retVal;
	}


}
