package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.hhtpriceaudit.HHTPriceAuditData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.MarkdownPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Two different BOException types appear here: the imported com.itellium.jack.bo one, and
 * com.cytelin.v21.star.framework.common.exception.BOException on the IProduct-based methods.
 * Callers must catch the one each method declares. Only some methods also declare RemoteException.
 */
public interface IPriceService
{

	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(PriceDTO dto)
			throws BOException,
					RemoteException;

    /**
     * Save price
     * @param context
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void save(ITransactionContext context, PriceDTO dto)
            throws BOException,
                    RemoteException;
		
	/**
	 * 
	 * @param primaryKey
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public PriceDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param productKey
	 * @param startIndex
	 * @param blockSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findByProduct(PrimaryKey productKey, int startIndex, int blockSize)
			throws BOException,
					RemoteException;

	/**
	 * Takes the price code as an int and returns the IPriceCode domain object, not a DTO.
	 */
	public IPriceCode findPriceCode(int priceCode)
			throws BOException,
			        RemoteException;
	
	
	/**
	 * 
	 * @param productKey
	 * @param storeKey
	 * @param costCentreID
	 * @param serviceDate
	 * @return
	 * @throws BOException
	 */
	public PriceDTO getCorporatePrice(PrimaryKey productKey, PrimaryKey storeKey, PrimaryKey costCentreID, Date serviceDate)
			throws BOException,
					RemoteException;

    /**
     * Get previous retail price
     * @param productKey
     * @param storeKey
     * @param costCentreID
     * @param pDate
     * @return
     * @throws BOException
     */
    public PriceDTO getPreviousProductRetailPrice(PrimaryKey productKey, PrimaryKey storeKey, PrimaryKey costCentreID, Date pDate)
            throws BOException;
    
	/**
	 * 
	 * @param productKey
	 * @param storeKey
	 * @param costCentreID
	 * @param serviceDate
	 * @return
	 * @throws BOException
	 */
	public CostPriceDTO getCostPrice(PrimaryKey productKey, PrimaryKey storeKey, PrimaryKey costCentreID, Date serviceDate)
			throws BOException;
	
	/**
	 * Returns all the 'active' markdown prices
	 * 
	 * @param pCostCentreID
	 * @param pDate
	 * @return
	 * @throws BOException
	 */
	public Collection getMarkdownPrices(PrimaryKey pCostCentreID, Date pDate) 
			throws BOException;
	
	/**
	 * Returns the lowest 'active' markdown prices
	 * 
	 * @param pCostCentreID
	 * @param pDate
	 * @return
	 * @throws BOException
	 */
	public MarkdownPriceDTO getLowestMarkdownPrice(PrimaryKey pCostCentreID, Date pDate)
			throws BOException;
	
	/**
	 * This is the product-keyed counterpart of getMarkdownPrices, which takes a cost centre ID
	 * instead. It returns a raw Collection.
	 */
	public Collection getMarkdownPricesByProductID(PrimaryKey pProductID, Date pDate) 
			throws BOException;
	
	/**
	 * This is the product-keyed counterpart of getLowestMarkdownPrice and returns a single
	 * MarkdownPriceDTO.
	 */
	public MarkdownPriceDTO getLowestMarkdownPriceByProductID(PrimaryKey pProductID, Date pDate)
			throws BOException;
	
	/**
	 * 
	 * @param pTransaction
	 * @param price
	 * @param product
	 * @param unitOfSale
	 * @param sellingCode
	 * @param storeId
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void savePrice(
					ITransactionContext pTransaction,
					PriceDTO 			price, 
					DeprecatedProductDTO   	product, 
					ProductUnitOfSaleDTO  	unitOfSale, 
					DeprecatedSellingCodeDTO sellingCode,
					PrimaryKey storeId)
			throws BOException,
					RemoteException;

	/**
	 * Takes no date, unlike getCorporatePrice, which takes a serviceDate.
	 */
	public PriceDTO getCurrentCorporatePrice(PrimaryKey productKey, PrimaryKey storeKey, PrimaryKey costCentreID)
		throws BOException;

	/**
	 * Among the getCurrentRetailPrice overloads, a boolean third argument selects this one. A null
	 * third argument cannot be a boolean, so it selects the PrimaryKey cost-centre overload.
	 */
	public PriceDTO getCurrentRetailPrice(PrimaryKey productKey, PrimaryKey storeKey, boolean applyActivePrice)
		throws BOException;

    /**
     * Get the current retail price for a product / store
     * 
     * @param pProductID
     * @param pOrgUnitID
     * @param pCostCentreID
     * @return
     * @throws RemoteException
     * @throws BOException
     */
    public PriceDTO getCurrentRetailPrice(PrimaryKey pProductID, PrimaryKey pOrgUnitID, PrimaryKey pCostCentreID)
        throws RemoteException,
            BOException; 
    
    /**
     * Get the price for a selling. if there is no selling 
     * code for the store get price for the area.
     * 
     * @param pProductID
     * @param pStoreUnit
     * @param pAreaUnit
     * @param pSellingCodeID
     * @param pCostCentreCode
     * @param pDate
     * @return
     * @throws RemoteException
     * @throws BOException
     */
    public PriceDTO getSellingCodeRetailPrice(
            PrimaryKey pProductID, 
            OrganisationalUnitDTO pStoreUnit, 
            OrganisationalUnitDTO pAreaUnit, 
            PrimaryKey pSellingCodeID, 
            PrimaryKey pCostCentreCode, 
            Date pDate) 
            	throws RemoteException,
                       BOException;
    
    /**
     * Get the price for a selling. if there is no selling 
     * code for the store get price for the area.
     * 
     * @param pProductID
     * @param pUnit
     * @param pSellingCodeID
     * @param pCostCentreCode
     * @param pDate
     * @return
     * @throws RemoteException
     * @throws BOException
     */
    public PriceDTO getSellingCodeRetailPrice(
            PrimaryKey pProductID, 
            IOrganisationalUnitBE pUnit, 
            PrimaryKey pSellingCodeID, 
            PrimaryKey pCostCentreCode, 
            Date pDate) 
            	throws RemoteException,
                       BOException;
    /**
	 * Get the price for a selling code. 
	 * The selling codes may be retail / hospitality
	 * @param pProductID
	 * @param pPriceType
	 * @param pStoreUnitID
	 * @param pSellingCodeID
	 * @param pCostCentreCode
	 * @param pOrgUnitID
	 * @param pDate
	 * @return PriceDTO
	 * @throws RemoteException
	 * @throws BOException 
	 */	
    public PriceDTO getSellingCodePrice(PrimaryKey pProductID, 
										int pPriceType, 
										PrimaryKey pStoreUnitID,
										PrimaryKey pSellingCodeID,
										PrimaryKey pCostCentreCode,
										PrimaryKey pOrgUnitID, 
										Date pDate)
    										throws RemoteException,
											BOException;

    
	/**
	 * Method responsible for getting the Hospitality Product Group Level Price
	 * @param pProductID
	 * @param pStoreUnitID
	 * @param pProductGroupID
	 * @return BigDecimal Price
	 * @throws BOException
	 * @throws RemoteException
	 */
	public	BigDecimal	getProductGroupLevelLaloPrice(	PrimaryKey 	pProductID , 
														PrimaryKey 	pStoreUnitID,
														PrimaryKey 	pProductGroupID) 
		throws BOException,
			RemoteException;
	
	
	/**
	 * Method responsible for getting the Hospitality Product Group Level High Price
	 * @param pProductID
	 * @param pStoreUnitID
	 * @param pProductGroupID
	 * @return BigDecimal Price
	 * @throws BOException
	 * @throws RemoteException
	 */
	public 	BigDecimal 	getProductGroupLevelHaloPrice(	PrimaryKey pProductID , 
														PrimaryKey pStoreUnitID,
														PrimaryKey pProductGroupID) 
		throws BOException,
			RemoteException;
	
	/**
	 * Declares both BOException and RemoteException even though every input is a BigDecimal value,
	 * so callers must handle both.
	 */
	public BigDecimal getSellingUnitCostPrice(BigDecimal pCostPrice, BigDecimal pUnitOfSale) 
		throws BOException, RemoteException;
	
	
	/**
	 * The two flags come first and pair with pSellingTaxRate and pCostTaxRate. The five BigDecimal
	 * arguments share one type, so swapping any two still compiles.
	 */
	public BigDecimal calculateRetailPrice(boolean 	pSellingTax,
										   boolean 	pCostTax,
										   BigDecimal 	pCostPrice,
										   BigDecimal 	pMargin,
										   BigDecimal 	pSellingTaxRate,
										   BigDecimal 	pCostTaxRate,
										   BigDecimal 	pUnitOfSale) 
		throws BOException, RemoteException;
	
	
	/**
	 * This method has only the selling-tax flag but still takes pCostTaxRate. The retail price
	 * comes before the cost price, the reverse of calculateRetailPrice's argument position for
	 * cost.
	 */
	public BigDecimal calculateMargin(	boolean 	pSellingTax,
										BigDecimal 	pRetailPrice,
										BigDecimal 	pCostPrice,
										BigDecimal 	pSellingTaxRate,
										BigDecimal 	pCostTaxRate,
										BigDecimal 	pUnitOfSale) 
		throws BOException, RemoteException;
	
	
	/**
	 * Sets up a corporate or a store price.
	 * 
	 * @param startPrice The starting price to be updated
	 * @param startPriceForm
	 * @param listTypes The codes for the orgUnit types to set price on.
	 * @param baseUnitCode
	 * @param orgUnit If applying a store price, this orgUnit will be a store, else it will be the corporate orgUnit.
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 * @throws PersistenceConfigException
	 * @throws PersistenceException
	 */
	public PriceDTO updatePrice(PriceDTO startPrice, String startPriceForm, String listTypes, int baseUnitCode, OrganisationalUnitDTO orgUnit)
		throws BOException, RemoteException, PersistenceConfigException, PersistenceException; 
	
	/**
	 * The unit-of-measure arguments come in To/From pairs: measure, quantity, then size, with To
	 * always first. Each pair shares a type, so reversing one still compiles. baseUnitType comes
	 * last.
	 */
	public BigDecimal calculateUnitPrice(BigDecimal pPrice, 
										 DeprecatedUnitOfMeasureDTO unitOfMeasureTo, 
										 DeprecatedUnitOfMeasureDTO unitOfMeasureFrom,
										 BigDecimal unitOfMeasureToQTY,
										 BigDecimal unitOfMeasureFromQTY,
										 BigDecimal unitOfMeasureToSize,
										 BigDecimal unitOfMeasureFromSize,
										 DeprecatedUnitOfMeasureDTO baseUnitType)
		throws BOException;
	
	/**
	 * Updates the passed in price with the newPrice argument.
	 * 
	 * @param startPrice The OLD price to be updated
	 * @param newPrice The NEW value which the price will be updated to
	 * @param baseUnitCode
	 * @param costCentreUnit
	 * @param storeUnit
	 * @param pCorporatePrice
	 * @return
	 * @throws BOException
	 */
	public PriceDTO updatePrice(PriceDTO startPrice, BigDecimal newPrice, int baseUnitCode, OrganisationalUnitDTO costCentreUnit, OrganisationalUnitDTO storeUnit, boolean pCorporatePrice)
		throws BOException;

	
	/**
	 * Takes the barcode as a String and scopes the lookup by store and division unit IDs.
	 */
	public HHTPriceAuditData fetchPriceAuditBySellingCode(	String 		pBarcode,
															PrimaryKey 	pStoreID,
															PrimaryKey 	pDivisionUnitID)
	throws BOException,
			RemoteException;
	
	
	/**
	 * pPriceUpdates is a raw Collection, so element types are not checked at compile time.
	 */
	public void savePriceUpdates(Collection 		pPriceUpdates,
								 LogonDTO 			pLogon,
								 Date 				pLastTransmissionDate)
	throws BOException,
		   RemoteException;
	
	/**
	 * Get the current valid retail price
	 * 
	 * @param product
	 * @return
	 * @throws BOException
	 */
	public PriceDTO getCurrentRetailPrice(IProduct product)
	throws com.cytelin.v21.star.framework.common.exception.BOException;

    
	/**
	 * Get the current valid retail price
	 * 
	 * @param product
	 * @param sellingCode
	 * @return
	 * @throws BOException
	 */
	public PriceDTO getCurrentRetailPrice(IProduct product, ISellingCode sellingCode)
	throws com.cytelin.v21.star.framework.common.exception.BOException;


	/**
	 * Returns an IPriceBE for a given date and declares the framework.common.exception
	 * BOException.
	 */
	public IPriceBE getRetailPrice(IProduct pProduct, Date pDate)
	throws com.cytelin.v21.star.framework.common.exception.BOException;


	/**
	 * Adds a selling code to the dated retail price lookup. It declares the
	 * framework.common.exception BOException.
	 */
	public IPriceBE getRetailPrice(IProduct pProduct, ISellingCode pSellingCode, Date pDate)
	throws com.cytelin.v21.star.framework.common.exception.BOException;


	/**
	 * The selling-code overload of getPrice inserts pSellingCodeID between the org unit and the
	 * date. Both overloads take the price type as an int code.
	 */
	public PriceDTO getPrice(PrimaryKey pProductID, PrimaryKey pOrgUnitID, Date pDate, int pPriceTypeCode, boolean applyActivePrice) 
	throws BOException;


	/**
	 * Takes the same parameters, in the same order, as the five-argument getPrice.
	 */
	public PriceDTO getPreviousPrice(PrimaryKey pProductID, PrimaryKey pOrgUnitID, Date pDate, int pPriceTypeCode, boolean applyActivePrice) 
	throws BOException; 
	
	/**
	 * 
	 * @param pProductID
	 * @param pOrgUnitID
	 * @param pSellingCodeID
	 * @param pDate
	 * @param pPriceTypeCode
	 * @param applyActivePrice
	 * @return
	 * @throws BOException
	 */
	public PriceDTO getPrice(PrimaryKey pProductID, PrimaryKey pOrgUnitID, PrimaryKey pSellingCodeID, Date pDate, int pPriceTypeCode, boolean applyActivePrice) 
	throws BOException; 
	
	
	/**
	 * Get the current valid selling code price
	 * 
	 * @param pProductID
	 * @param pCostCentreID
	 * @param pSellingCodeID
	 * @param applyActiveSellingCode
	 * @return
	 * @throws BOException
	 */
	public PriceDTO getCurrentSellingCodeRetailPrice(PrimaryKey pProductID, PrimaryKey pCostCentreID, PrimaryKey pSellingCodeID, boolean applyActiveSellingCode)
	throws BOException; 
}
