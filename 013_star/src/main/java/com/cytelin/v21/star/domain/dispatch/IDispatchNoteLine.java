/*
 * Domain view of a dispatch note line that adds, on top of the persisted line fields, typed
 * accessors for the line's product, units of measure, currency and the validation codes for
 * status, stock condition, stock category, accounting method and transport format.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.dispatch.IDispatchNoteLineDTO;

/**
 * Every getter here declares BOException and every setter declares none, so callers must handle
 * failure only when reading these related objects.
 */
public interface IDispatchNoteLine extends IDispatchNoteLineDTO
{

    public IProduct getProduct() throws BOException;

    public void setProduct(IProduct product);

    public IUnitOfMeasure getUnitOfMeasure() throws BOException;

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure);

    public IValidationCode getStatus() throws BOException;

    public void setStatus(IValidationCode status);

    public IValidationCode getStockCondition() throws BOException;

    public void setStockCondition(IValidationCode stockCondition);

    public IValidationCode getStockCategory() throws BOException;

    public void setStockCategory(IValidationCode stockCategory);

    public ICurrencyBE getCurrency() throws BOException;

    public void setCurrency(ICurrencyBE currency);

    public IValidationCode getStockAccountingMethod() throws BOException;

    public void setStockAccountingMethod(IValidationCode stockAccountingMethod);

    public IValidationCode getTransportFormat() throws BOException;

    public void setTransportFormat(IValidationCode transportFormat);

    /**
     * A second unit of measure, kept apart from the line's own unit of measure.
     */
    public IUnitOfMeasure getContentsUnit() throws BOException;

    public void setContentsUnit(IUnitOfMeasure contentsUnit);

}
