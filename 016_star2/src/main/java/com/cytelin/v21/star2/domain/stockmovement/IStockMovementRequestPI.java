/*
 * Read side of a movement request. It extends the setter contract with getters for every value the
 * movement-specific setters can fill, including from and to pairs for category, condition,
 * location, organisational unit and supplier. Code that processes requests can therefore read any
 * kind of movement through this one type, whichever subtype filled it.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.math.BigDecimal;
import java.util.Date;

public interface IStockMovementRequestPI extends IStockMovementRequest
{
    void initialStockUpdateValidation();

    void setInitialValues();

    /**
     * Returns a plain BigDecimal, separate from the IQuantity that the inherited getQuantity
     * returns.
     */
    BigDecimal getCorrectedQuantity();

    boolean isMultiStockUpdate();

    int getMovementType();

    IProduct getProduct();

    IUser getUser();

    IReason getReason();

    IValidationCode getCategoryFrom();

    IValidationCode getCategoryTo();

    IValidationCode getConditionFrom();

    IValidationCode getConditionTo();

    ILocation getLocationFrom();

    ILocation getLocationTo();

    IOrganisationalUnit getOrganisationalUnit();

    IOrganisationalUnit getOrganisationalUnitTo();

    Date getTransactionDate();

    String getDocumentReference();

    BigDecimal getDocumentLineNumber();

    BigDecimal getTransactionNumber();

    Date getMovementDate();

    BigDecimal getStockUnitCost();

    BigDecimal getSellingPrice();

    BigDecimal getReturnPrice();

    BigDecimal getDocumentQuantity();

    BigDecimal getDocumentContents();

    IUnitOfMeasure getDocumentUnitOfMeasure();

    int getDocumentType();

    ISupplier getSupplierFrom();

    ISupplier getSupplierTo();

    BigDecimal getTotalCost();


}
