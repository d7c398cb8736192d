package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import org.apache.commons.validator.GenericValidator;

/**
 * The model behind the product maintenance screen. ProductModel does not
 * contain anything formated nicely for the presentation layer. All methods that
 * read from the model simply return their values and therefore are not guarded
 * in any way. It is the responsibility of the view to screen the returned data
 * if the method returns something like undefined that has no meaning in the
 * view. <p/> All methods that update the model or read from external sources
 * return a boolean to signal to the view that a non-fatal error occuring either
 * they could not data from an external source of when updating ProductModel.The
 * view is responsible for informing to user of the problem.
 * 
 */
public class ProductModel
{
	private DeprecatedProductDTO productDTO;
	private DeprecatedProductMetricDTO productMetricDTO;// Default stop SUOM metric
	private ProductUnitOfSaleDTO productUnitOfSaleDTO;
	private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;
	private PriceDTO fullRetailPriceDTO;
	private PriceDTO splitRetailPriceDTO;
	private PriceDTO haloPriceDTO;
	private PriceDTO laloPriceDTO;
	
	private ProductOrguLinkDTO productOrguLinkDTO;
	private DeprecatedProductGroupDTO productGroupDTO;
	private GeogRegionDTO operatorGeographicalRegionDTO; //The parent geographic region for the relevant operator
	private OrganisationalUnitDTO storeOrganisationalUnitDTO;
	private OrganisationalUnitDTO companyOrganisationalUnitDTO;
	
	private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;
	private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;
	private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;
	private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;
	private GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO;
	private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;
	private IOrganisationalUnitBE storeOrganisationalUnitBE;


	private Collection suppliers = new ArrayList();
	private Collection barcodes = new ArrayList();
	private SupplierDisplayer currentSupplierDisplayer;

	private PrimaryKey staffDiscountCode;
	private DeprecatedValidationCodeDTO noResaleDTO;
	private DeprecatedValidationCodeDTO restrictOperatorAgeDTO;
	private DeprecatedValidationCodeDTO restrictCustAgeDTO;
	private DeprecatedValidationCodeDTO restrictTimeDTO;
	private DeprecatedValidationCodeDTO restrictQtyDTO;
	private DeprecatedValidationCodeDTO restrictContentsQtyDTO;

	protected ILog log = LogFactory.getLog(this.getClass());
	private IProductGroupBE iProductGroupBE;

	/**
	 * Appends one BarcodeModel per selling code of the product to barcodes, which is not cleared
	 * here. It needs productDTO, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO and
	 * productUnitOfSaleDTO to be set first, or a NullPointerException follows.
	 */
	private void getAllBarcodeModels()
			throws BOException, RemoteException
	{
		Collection bc =  SellingCodeServiceHome.create()
				.fetchByProductKey(productDTO.getPrimaryKey(), 1, -1)
				.getRecords();
		Iterator i = bc.iterator();
		while (i.hasNext())
		{
			DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) i.next();

			// These locals share names with the fields, so the per-barcode metric and prices built
			// here never change the product-level fields that generateShelfEdgeLabel reads.
			DeprecatedProductMetricDTO productMetricDTO = ProductMetricServiceHome.create()
					.fetchByProductAndSellingCode(productDTO.getPrimaryKey(),
					sellingCodeDTO.getPrimaryKey());

			PriceDTO fullRetailPriceDTO  = PriceServiceHome.create().getPrice(
					productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
					storeOrganisationalUnitDTO.getPrimaryKey(),
					Dates.now(),
					3, //UOS type
					false); 

			PriceServiceHome.create().getPrice(
					productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
					storeOrganisationalUnitDTO.getPrimaryKey(),
					Dates.now(),
					99001, //UOS type
					false);

			PriceDTO splitRetailPriceDTO = null;
			// A split retail price is looked up only when a split-pack unit of sale with a key
			// exists; otherwise the barcode gets a null split price.
			if(splitPackProductUnitOfSaleDTO != null && splitPackProductUnitOfSaleDTO.getPrimaryKey() != null)
			{
				splitRetailPriceDTO  = PriceServiceHome.create().getPrice(
						productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
						storeOrganisationalUnitDTO.getPrimaryKey(),
						Dates.now(),
						3, //UOS type
						true);
			}

			// The halo and lalo lookups differ only in the second argument (4 here, 5 below); both
			// are priced as at the same moment for this store, company, product and selling code.
			PriceDTO haloPriceDTO = PriceServiceHome.create().getSellingCodePrice(productUnitOfSaleDTO.getPrimaryKey(),
					4, 
					storeOrganisationalUnitDTO.getPrimaryKey(),        //store
					companyOrganisationalUnitDTO.getPrimaryKey(),               //Company
					productDTO.getPrimaryKey(),                           //Product
					sellingCodeDTO.getPrimaryKey(),                       //Selling Code
					Dates.now());                                    //asAtDateTime

			PriceDTO laloPriceDTO = PriceServiceHome.create().getSellingCodePrice(productUnitOfSaleDTO.getPrimaryKey(),
					5, 
					storeOrganisationalUnitDTO.getPrimaryKey(),        //store
					companyOrganisationalUnitDTO.getPrimaryKey(),               //Company
					productDTO.getPrimaryKey(),                           //Product
					sellingCodeDTO.getPrimaryKey(),                       //Selling Code
					Dates.now());                                    //asAtDateTime

			BarcodeModel bm =  new BarcodeModel(this, sellingCodeDTO,
					productMetricDTO, fullRetailPriceDTO, splitRetailPriceDTO, haloPriceDTO, laloPriceDTO);

			barcodes.add(bm);
		}
	}


	/**
	 * Get the suppliers that will get dumped into the database. The
	 * supplierService excludes supplier links that are marked as deleted but
	 * that is not required in this case hence this method.
	 * 
	 * @return Collection of supplierDisplayer
	 */
	public Collection getLiveSuppliers()
	{
		Collection liveSuppliers = new ArrayList();

		// Never returns null; a null supplier list gives an empty collection.
		if (suppliers == null)
		{
			return liveSuppliers;
		}

		Iterator i = suppliers.iterator();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();

			// A supplier with no price DTO is always kept; one whose price is marked deleted is
			// left out.
			if (supplierDisplayer.getSolPuopPriceDTO() != null)
			{
				/*
				 * this is the collection being returned to the data access stuff
				 * don't include deleted supplier links.
				 */
				if (!supplierDisplayer.getSolPuopPriceDTO().isDeleted())
				{
					liveSuppliers.add(supplierDisplayer);
				}
			}
			else
			{
				liveSuppliers.add(supplierDisplayer);
			}
		}
		return liveSuppliers;
	}

	/**
	 * deletes the current supplier displayer (if it is persited mark supplier
	 * link and suppliercosttodateprice as deleted.) Otherwise remove it from
	 * suppliers collection all together.
	 * 
	 */
	public void deleteCurrentSupplierDisplayer()
	{
		SupplierDisplayer supplierDisplayer = null;
		Collection newList = new ArrayList();
		// Builds a new list instead of removing in place. A persisted link is kept and marked
		// deleted, together with its price if there is one, so the deletion can be saved. An
		// unsaved one is just dropped. currentSupplierDisplayer must be set, and every entry
		// matching its id case-insensitively is treated the same way.
		Object[] o = suppliers.toArray();
		for (int i = 0; i < o.length; i++)
		{
			supplierDisplayer = (SupplierDisplayer) o[i];

			if (supplierDisplayer.getUniqueId().equalsIgnoreCase(
					currentSupplierDisplayer.getUniqueId()))
			{
				if (supplierDisplayer.getSolPuopLinkDTO().isPersisted())
				{
					supplierDisplayer.getSolPuopLinkDTO().setDeleted();
					if (supplierDisplayer.getSolPuopPriceDTO() != null)
					{
						supplierDisplayer.getSolPuopPriceDTO().setDeleted();
					}
					newList.add(supplierDisplayer);
				}
				else
				{
					log.debug("supplier is not persisted, remove it from the list");
				}
			}
			else
			{
				newList.add(supplierDisplayer);
			}
		}
		// suppliers now holds only the surviving and soft-deleted displayers.
		suppliers = newList;
	}

	public String getMainSupplierCostPrice()
			throws BOException, RemoteException
	{
		// Every supplier, including ones marked deleted, is passed to the service. It picks the
		// main supplier, and the result is null when it finds no cost price.
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal costPrice = SupplierServiceHome.create()
				.getMainSupplierCostPrice(supplierWrappers);

		if (costPrice == null)
		{
			return null;
		}
		else
		{
			return costPrice.toString();
		}
	}

	public boolean isMainSupplierChanged()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		return SupplierServiceHome.create()
				.isMainSupplierChanged(supplierWrappers);
	}

	/**
	 * We only print a shelf edge tag when any of the SELs printed on a price
	 * have changed.
	 */
	public boolean generateShelfEdgeLabel(BarcodeModel bm, Collection fields)
			throws BOException, RemoteException
	{
		// Returns true on the first changed field found. A blank value and a non-blank one count
		// as a change, and values are compared ignoring case.
		if (fields.contains("Class"))
		{
			if (!GenericValidator.isBlankOrNull(productDTO.getProductClass()) && GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) )
			{
				return true;
			}
			else if (GenericValidator.isBlankOrNull(productDTO.getProductClass()) && !GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) )
			{
				return true;
			}
			else if (!GenericValidator.isBlankOrNull(productDTO.getProductClass()) && !GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) && !productDTO.getProductClass().equalsIgnoreCase(productDTO.getOldProductClass()))
			{
				return true;
			}

		}
		if (fields.contains("Country"))
		{
			if (productDTO.getProductGeogRegionOrigin() != null && productDTO.getOldProductGeogRegionOrigin() == null)
			{
				return true;
			}
			else if (productDTO.getProductGeogRegionOrigin() == null && productDTO.getOldProductGeogRegionOrigin() != null)
			{
				return true;
			}
			else if (productDTO.getProductGeogRegionOrigin() != null && productDTO.getOldProductGeogRegionOrigin() != null && !productDTO.getProductGeogRegionOrigin().equals(productDTO.getOldProductGeogRegionOrigin()))
			{
				return true;
			}
		}


		if (fields.contains("EnvTaxCat"))
		{
			String oldTaxGroupList = "";

			String newTaxGroupList = "";

			StringTokenizer oldTG = new StringTokenizer(oldTaxGroupList,":");
			StringTokenizer newTG = new StringTokenizer(newTaxGroupList,":");

			if (oldTG.countTokens() == 1 && newTG.countTokens() > 1)
			{
				return true;
			}
			else if (oldTG.countTokens() > 1 && newTG.countTokens() == 1)
			{
				return true;
			}
			else if (oldTG.countTokens() > 1 && newTG.countTokens() > 1)
			{
				oldTG.nextToken();
				String oldTaxCode = oldTG.nextToken();
				newTG.nextToken();
				String newTaxCode = newTG.nextToken();
				if (!oldTaxCode.equalsIgnoreCase(newTaxCode))
				{
					return true;
				}
			}
		}

		// A product-level retail price change only affects a barcode that has no full retail price
		// of its own.
		if (fields.contains("RetailPrice")
				&& (isRetailPriceUpdated())
				&& (bm.getFullRetailPriceDTO() == null || bm.getFullRetailPriceDTO().getPrice() == null))
		{
			return true;
		}
		if (fields.contains("Description"))
		{
			// Only a barcode without its own description shows the product description.
			// getProductDesc must not be null here.
			if ((!productDTO.getProductDesc().equalsIgnoreCase(productDTO.getOldProductDesc())) && (GenericValidator.isBlankOrNull(bm.getSellingCodeDTO().getDescription())))
			{
				return true;
			}
		}
		if (fields.contains("PackQty"))
		{
			// The pack checks below use the default stop SUOM metric and apply only to barcodes
			// without their own metric.
			if (productMetricDTO != null
					&& (productMetricDTO.getQuantity() != productMetricDTO.getOldQuantity() && bm.getProductMetricDTO() == null) )
			{
				return true;
			}
		}
		if (fields.contains("PackSize"))
		{
			if (productMetricDTO != null
					&& (packSizeChanged(productMetricDTO.getOldVolume(),productMetricDTO.getVolume())
					|| packSizeChanged(productMetricDTO.getOldWeight(),productMetricDTO.getWeight())
					|| packSizeChanged(productMetricDTO.getOldLength(),productMetricDTO.getLength()))
					&& bm.getProductMetricDTO() == null)
			{
				return true;
			}
		}

		if (fields.contains("DryWeightSize"))
		{
			if (productMetricDTO != null
					&& (packSizeChanged(productMetricDTO.getOldDryWeight(),productMetricDTO.getDryWeight()))
							&& bm.getProductMetricDTO() == null)
			{
				return true;
			}
		}

		if (fields.contains("DryWeightUnit"))
		{
			// A unit going from set to null does not count as a change here; only null to set, or
			// one value to another, does.
			if (productMetricDTO != null
					&& ( (productMetricDTO.getOldDryWeightUnom() == null && productMetricDTO.getDryWeightUnom() != null && bm.getProductMetricDTO() == null) 
							|| (productMetricDTO.getOldDryWeightUnom() != null && productMetricDTO.getDryWeightUnom() != null 
									&& !productMetricDTO.getOldDryWeightUnom().equals(productMetricDTO.getDryWeightUnom()) && bm.getProductMetricDTO() == null) ) )
			{
				return true;
			}
		}

		// Other pack unit-of-measure changes are left to the product metric service, under the
		// same own-metric rule.
		if (productMetricDTO != null
				&& ProductMetricServiceHome.create().packUnitOfMeasureChanged(productMetricDTO, fields)
				&& bm.getProductMetricDTO() == null)
		{
			return true;
		}

		// The barcode's own fields are checked last, after every product-level field has been
		// tested.
		if (bm.generateShelfEdgeLabel(fields))
		{
			return true;
		}


		return false;
	}

	public boolean generateShelfEdgeLabelsForAllBarcodes(Collection fields)
			throws BOException, RemoteException
	{
		// These checks do not depend on the barcode, so one result serves every barcode. Supplier
		// is tested before CaseSize.
		if (fields.contains("Supplier")
				&& isMainSupplierChanged())
		{
			return true;
		}

		if (fields.contains("CaseSize")
				&& isMainSupplierCaseSizeChanged())
		{
			return true;
		}

		return false;
	}

	public boolean isMainSupplierCaseSizeChanged()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}
		return SupplierServiceHome.create()
				.isMainSupplierCaseSizeChanged(supplierWrappers);
	}

	public String getMainSupplierBuyingUnit()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal buyingUnitSize = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitSize(supplierWrappers);
		String buyingUnitCode = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitCode(supplierWrappers);
		// A missing code becomes "" so the size can still be shown alone.
		if (buyingUnitCode == null)
		{
			buyingUnitCode = ""; // null safe.
		}

		if (buyingUnitSize == null)
		{
			return buyingUnitCode.trim();
		}
		else
		{
			// The size is cut to a whole number: size 12.0 with code "CS" gives "12 CS", and size
			// 2.5 gives "2 CS". With no size only the trimmed code is returned, which is "" when
			// there is no code either.
			return buyingUnitSize.intValue() + " " + buyingUnitCode;
		}
	}

	/**
	 * get the case size of the main supplier. If there is no main supplier
	 * return 0
	 * 
	 * @return double
	 * @throws BOException
	 * @throws RemoteException
	 */
	public double getMainSupplierCaseSizeNumber()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal buyingUnitSize = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitSize(supplierWrappers);

		// A missing main supplier size reads as 0, so callers cannot tell it apart from a real
		// size of zero.
		if (buyingUnitSize == null)
		{
			return 0;
		}
		else
		{
			return buyingUnitSize.doubleValue();
		}
	}

	/**
	 * This function checks to see if a size is required for a case size label
	 * field. No size is required for the unit of measure constants 1 and 10, or
	 * when the selected unom is one of the given unit unoms.
	 * 
	 * @param selectedUnom
	 * @param unitUnoms
	 * @return boolean
	 * @throws BOException
	 * @throws RemoteException
	 */
	public boolean isSizeRequired(String selectedUnom, Collection unitUnoms)
			throws BOException, RemoteException
	{
		// The iterator is taken before any check, so unitUnoms must not be null even when
		// selectedUnom is blank.
		Iterator i = unitUnoms.iterator();
		DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;

		if (selectedUnom != null && selectedUnom.trim().length() > 0)
		{
			unitOfMeasureDTO = UnitOfMeasureServiceHome.create()
					.findByPrimaryKey(new SimplePrimaryKey(selectedUnom));
		}

		// A blank unom, or one that the service does not find, needs a size.
		if (unitOfMeasureDTO == null)
		{
			return true;
		}

		if (unitOfMeasureDTO.getConstant() == 1 ||
				unitOfMeasureDTO.getConstant() == 10) 
		{
			return false;
		}

		while (i.hasNext())
		{
			DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();

			// Keys and the selected unom are both trimmed and compared ignoring case.
			if (dto.getPrimaryKey().getStringRepresentation().trim().equalsIgnoreCase(
					selectedUnom.trim()))
			{
				return false;
			}
		}

		return true;
	}

	private void loadProductControlDataIntoModel() throws BOException,
	RemoteException {
		// Get all geog region links for this operator
		RecordBlock geogRegionRecords = RecordBlock.EMPTY_BLOCK;
		// Without an operator region the block stays empty, so none of the six restriction link
		// fields is set by the loop below.
		if (operatorGeographicalRegionDTO != null) {
			geogRegionRecords = GeogRegionHome.create().findByGeogProduct(
					(SimplePrimaryKey) operatorGeographicalRegionDTO.getPrimaryKey(),
					(SimplePrimaryKey) productDTO.getPrimaryKey(), 1, -1);
		}

		//this is setting the validation code data
		setUpRestrictionData();

		//this is going through all the geog ref links and pulls
		//out the geog ref links for each type of restriction
		GeogRegionProdLinkDTO geogRegionProdLinkDTO = null;
		// When several links carry the same validation code, the last one in the block wins. A
		// link matching none of the six codes is ignored.
		Iterator geogRegionIter = geogRegionRecords.getRecords().iterator();
		while (geogRegionIter.hasNext()) {
			geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) geogRegionIter.next();
			// The loop reads the key of each restriction validation code, so setUpRestrictionData
			// must run before it.
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictCustAgeDTO.getPrimaryKey()))
				geogRegionCustomerMinAgeDTO = geogRegionProdLinkDTO;  
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictOperatorAgeDTO.getPrimaryKey()))
				geogRegionProdOperatorMinAgeDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictTimeDTO.getPrimaryKey()))
				geogRegionProdTimeRestrictedDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictQtyDTO.getPrimaryKey()))
				geogRegionProdRestrictQtyDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictContentsQtyDTO.getPrimaryKey()))
				geogRegionProdRestrictContentsQtyDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					noResaleDTO.getPrimaryKey())) 
				geogRegionProdNoResaleDTO = geogRegionProdLinkDTO;
		} //while

		// Look at the product group restriction
		if (productGroupDTO != null && productGroupDTO.getPrimaryKey() != null) {
			iProductGroupBE = ProductGroupServiceHome.create().fetchBE(
					productGroupDTO.getPrimaryKey(), storeOrganisationalUnitBE, 1);

			//If the Product Group BE is not null then we can populate the Inherited Geographical Region Values
			if (iProductGroupBE != null) {
				setInheritedGeogRegionFieldsFromProdGroupBE(iProductGroupBE);
			}
		}


		// get the staffDiscountCode from the prodOrgLinkDTO of this model and
		// assign to the local variable (staffDiscountCode)set this variable to the 
		// key of this record.
		DeprecatedValidationCodeDTO valcCodeDTO = null;
		// productOrguLinkDTO must not be null here. staffDiscountCode is left as it was when there
		// is no staff discount category or the lookup finds nothing.
		if (productOrguLinkDTO.getProdValcIdSdisCat() != null) {
			valcCodeDTO = (DeprecatedValidationCodeDTO) (Object) ValidationCodeManagerHome.create()
					.findByPrimaryKey(
							(SimplePrimaryKey) productOrguLinkDTO.getProdValcIdSdisCat());
		}
		if (valcCodeDTO != null) {
			staffDiscountCode = valcCodeDTO.getPrimaryKey();
		}
	}
}
