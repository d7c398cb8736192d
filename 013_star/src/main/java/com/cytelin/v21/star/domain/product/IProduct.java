/*
 * Domain contract for a product, adding business accessors on top of IProductDTO. It reaches
 * related objects, including groups, selling codes, margins, suppliers, units of sale, statistics,
 * prices, stock and tax, and it answers status questions. Many of these accessors declare
 * BOException. CurrentStatisticsManager uses getUnitOfSalePreferred and the product's org unit to
 * build every quantity it returns.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.geog.IGeographicalProductProperty;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.IStockConversion;
import com.cytelin.v21.star.domain.stock.IStockInfo;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public interface IProduct extends IProductDTO {
    
//---------------------------- Getter/Setter Methods ----------------------------//
    public abstract IProductGroup getProductGroup(int groupType);
    public abstract List getSellingsCodeOfType(int sellingCodeType);
    public abstract IProductMargins getMarginInfo() throws BOException;
	public abstract Collection getSuppliers()throws BOException;
	public abstract Collection getSupplierProducts(INewSupplier supplier) throws BOException;
	public abstract ISupplierProduct getPreferredBuy();
	public abstract String getPackSize();
	public abstract String getStatus();
	public abstract IUnitOfSale getUnitOfSaleSplitPack() throws BOException;
	/**
	 * CurrentStatisticsManager expresses every sales figure in this unit.
	 */
	public abstract IUnitOfSale getUnitOfSalePreferred() throws BOException;
	public abstract boolean isStockRecording() throws BOException;
	/**
	 * Returns the ICurrentStatistics record whose sales accessors yield IProductQuantity values.
	 */
	public abstract ICurrentStatistics getProductStatistics() throws BOException;
	public abstract IProductPrices getPrices() throws BOException;
	public abstract IStockInfo getStock() throws BOException;
	public abstract IStockInfo getStockSnapshot() throws BOException;
	/**
	 * The number of decimal places used for this product's quantities.
	 */
	public abstract int getQuantityDecimals() throws BOException;
	public abstract IStockConversion getUnomConverter() throws BOException;
	public abstract boolean isInProductStructure(int structure) throws BOException;
	public abstract boolean isCentralProduct() throws BOException;
	public abstract boolean isProductStopped() throws BOException;
    
	public void setTaxRate(ITaxGroup taxGroup) throws BOException;
	/**
	 * The two group setters declare RemoteException as well as BOException.
	 */
	public void setProductGroup(IProductGroupBE groupBE) throws BOException, RemoteException;
	public void addToProductStructure(IProductGroupBE groupBE, int structureType ) throws BOException, RemoteException;
	public IGeographicalProductProperty getGeographicalProductProperty(int geogRegionCode);
	public void setGeographicalProductProperty(IGeographicalProductProperty linkDTO);
	public void setUnitOfSale(IUnitOfSale unitOfSale);
    /**
     * Links a supplier to the product, together with a default quantity and a default cost.
     */
    public void setSupplier(INewSupplier supplier, BigDecimal defaultQty, BigDecimal defaultCost) throws BOException, RemoteException;
    public void setFuelGrade(String fuelGradeCode);
    public void setSellingCode(ISellingCode sellingCode);
    
    public ISundryAttributes getSundryAttributes() throws BOException;

    /**
     * getStk and setStk hold an IStock directly, separate from getStock and getStockSnapshot,
     * which return IStockInfo.
     */
    public IStock getStk();
    public void setStk( IStock stkBE );
    
    public boolean isObsoleteProduct();
    public boolean isDeletedProduct();
    
    /**
     * The supplier is given as a String rather than an INewSupplier.
     */
    public boolean isValidSupplier(String srua) throws BOException;
}
