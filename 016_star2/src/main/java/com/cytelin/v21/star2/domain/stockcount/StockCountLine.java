/*
 * Adapts the persisted stock count line bean to the domain line interfaces by casting between
 * domain types and their PI counterparts, so both views share the bean's fields. A unit container
 * is not stored as such: it is built from the outer unit, the contents unit and the contents on
 * each read, and split back into those fields on each write. The code, count status, stock keeping
 * unit, container choices, variance and variance unit description are kept only on this object,
 * not in the bean.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stock.UnitContainer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.stockcount.StockCountLineDTO;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.List;

/**
 * This POJO is used for wrapping the StockCountLineDTO bean
 */
public class StockCountLine extends StockCountLineDTO implements IStockCountLine, IStockCount {
    private String code;

    /**
     * Each domain/PI accessor pair only casts, so a value passed in must implement the matching PI
     * interface or a ClassCastException is thrown.
     */
    @Override
    public IProduct getProduct() {
        return (IProduct) getProductPI();
    }

    @Override
    public void setProduct(IProduct product) {
        setProductPI((IProductPI) product);
    }

    @Override
    public IValidationCode getStockCategory() {
        return (IValidationCode) getStockCategoryPI();
    }

    @Override
    public void setStockCategory(IValidationCode category) {
        setStockCategoryPI((IValidationCodePI) category);
    }

    @Override
    public IValidationCode getStockCondition() {
        return (IValidationCode) getStockConditionPI();
    }

    @Override
    public void setStockCondition(IValidationCode condition) {
        setStockConditionPI((IValidationCodePI) condition);
    }

    @Override
    public IUnitContainer getUnitContainer() {
        // A new UnitContainer is built on every call, so changing the returned object does not
        // change this line. Writing back goes through setUnitContainer.
        IUnitContainer unitContainer = new UnitContainer((IUnitOfMeasure) getUnitOfMeasurePI(),
            (IUnitOfMeasure) getContentsUnitOfMeasurePI(),
            getContents());
        return unitContainer;
    }

    @Override
    public void setUnitContainer(IUnitContainer unitContainer) {
    	// The argument must be the concrete UnitContainer class. A null argument throws a
    	// NullPointerException at the first getter call.
    	UnitContainer u = (UnitContainer) unitContainer;
        setUnitOfMeasurePI((IUnitOfMeasurePI) u.getOuterUnom());
        setContentsUnitOfMeasurePI((IUnitOfMeasurePI) u.getContentsUnom());
        setContents(u.getContents());
    }

    @Override
	public void setUnitContainers(List<IUnitContainer> unitContainers) {
		this.unitContainers = unitContainers;
	}

	@Override
	public List<IUnitContainer> getUnitContainers() {
		return unitContainers;
	}

	@Override
	public void setUnitContainerById(String id) {
		IUnitContainer unitContainer = null;
		// The first container whose id equals the given id wins; for example, with ids A, B, A and
		// id A, the first one is picked. With no match, null reaches setUnitContainer and throws
		// there. A null list or a null container id also throws a NullPointerException.
		for (IUnitContainer uc : getUnitContainers()) {
			if (uc.getId().equals(id)) {
				unitContainer = uc;
				break;
			}
		}
		setUnitContainer(unitContainer);
	}

	@Override
    public ILocation getStockLocation() {
        return (ILocation) getLocationPI();
    }

    @Override
    public void setStockLocation(ILocation location) {
        setLocationPI((ILocationPI) location);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The count status starts as NORMAL rather than null, while the other fields below start null.
     */
    private CountStatus countStatus = CountStatus.NORMAL;
    private StockKeepingUnit stockKeepingUnit;
	private List<IUnitContainer> unitContainers;
	private BigDecimal variance;
	private String varianceUnitDesc;
    

    @Override
    public StockKeepingUnit getStockKeepingUnit() {
        return stockKeepingUnit;
    }

    @Override
    public void setStockKeepingUnit(StockKeepingUnit stockKeepingUnit) {
        this.stockKeepingUnit = stockKeepingUnit;
    }

    @Override
    public CountStatus getCountStatus() {
        return countStatus;
    }

    @Override
    public void setCountStatus(CountStatus countStatus) {
        this.countStatus = countStatus;
    }

    @Override
    public BigDecimal getVariance() {
        return variance;
    }

    @Override
    public void setVariance(BigDecimal variance) {
        this.variance = variance;
    }
    
    @Override
    public String getVarianceUnitDescription() {
    	return varianceUnitDesc;
    }
    
    @Override
    public void setVarianceUnitDesc(String varianceUnitDesc) {
    	this.varianceUnitDesc = varianceUnitDesc;
    }
    
    
}
