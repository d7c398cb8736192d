package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockposition.IStockPositionDTO;

import java.math.BigDecimal;

/**
 * Interface defining operations available on stock position details.
 * 
 * The full interface is defined in the super class IStockPositionDTO.
 * 
 */
public interface IStockPosition extends IStockPositionDTO {
  
  /**
   * Sets the stockMovementId of the interface.
   * 
   * @param stockMovementId the id to set
   */
  public void setStockMovementIdValue(BigDecimal stockMovementId);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   * 
   * @return Master-detail object in question
   * 
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IProduct getProduct() throws BOException;

  /**
   * Sets the associated product.
   * 
   * @param product  New product to associate to this object.
   */
  public void setProduct(IProduct product);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public ILocation getLocation() throws BOException;
  
  /**
   * Sets the associated location.
   * 
   * @param location The location to set
   */
  public void setLocation(ILocation location);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   * 
   * @return Master-detail object in question
   * 
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IUnitOfMeasure getUnitOfMeasure() throws BOException;

  /**
   * Sets the associated unit of measure.
   * 
   * @param unitOfMeasure  New unitOfMeasure to associate to this object.
   */
  public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   * 
   * @return Master-detail object in question
   * 
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IOrganisationalUnitBE getLocationOrgUnit() throws BOException;

  /**
   * Sets the associated location orgUnit.
   * 
   * @param locationOrgUnit  New locationOrgUnit to associate to this object.
   */
  public void setLocationOrgUnit(IOrganisationalUnitBE locationOrgUnit);
  
  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   * 
   * @return Master-detail object in question
   * 
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IValidationCode getCategory() throws BOException;

  /**
   * Sets the associated category.
   * 
   * @param category  New category to associate to this object.
   */
  public void setCategory(IValidationCode category);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IValidationCode getCondition() throws BOException;

  /**
   * Sets the associated Condition.
   *
   * @param condition  New Condition to associate to this object.
   */
  public void setCondition(IValidationCode condition);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IValidationCode getType() throws BOException;

  /**
   * Sets the associated type.
   *
   * @param type  New type to associate to this object.
   */
  public void setType(IValidationCode type);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IValidationCode getStatus() throws BOException;

  /**
   * Sets the associated status.
   *
   * @param status  New status to associate to this object.
   */
  public void setStatus(IValidationCode status);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public IValidationCode getAccountingMethod() throws BOException;

  /**
   * Sets the associated accountingMethod.
   *
   * @param accountingMethod  New accountingMethod to associate to this object.
   */
  public void setAccountingMethod(IValidationCode accountingMethod);

  /**
   * Returns a master-detail object in a safe manner i.e. normalizes the JackBOException exception.
   *
   * @return Master-detail object in question
   *
   * @exception BOException Thrown if the relation could not be found in the system
   */
  public ICurrencyBE getCurrency() throws BOException;

  /**
   * Sets the associated currency.
   *
   * @param currency  New currency to associate to this object.
   */
  public void setCurrency(ICurrencyBE currency);
  
  /**
   * Adds the supplied amount to the current 'value' attribute.
   * 
   * @param value Value to add to the current value
   * 
   * @return The new value of the 'value' attribute
   */
  public BigDecimal addValue(BigDecimal value);
  
  /**
   * Adds the supplied amount to the current 'quantity' attribute.
   * 
   * Automatically coverts to CSL unitOfMeasure for storing if required.
   * 
   * @param quantity Value to add to the current quantity before converting to CSL.
   * 
   * @return The new value of the 'quantity' attribute in CSL.
   * 
   * @exception BOException thrown if any error occurs
   */
  public BigDecimal addQuantity(BigDecimal quantity, PrimaryKey currentUomKey) throws BOException;
  
  /**
   * Subtracts the supplied amount from the current 'value' attribute.
   * 
   * @param value Value to be subtracted from the current value
   * 
   * @return The new value of the 'value' attribute
   */
  public BigDecimal subtractValue(BigDecimal value);
  
  /**
   * Subtracts the supplied amount from the current 'quantity' attribute.
   * 
   * Automatically converts to CSL unitOfMeasure for storing if required.
   * 
   * @param quantity Value to be converted to CSL then subtracted from the current quantity.
   * 
   * @return The new value of the 'quantity' attribute in CSL.
   * 
   * @exception BOException thrown if any error occurs
   */
  public BigDecimal subtractQuantity(BigDecimal quantity, PrimaryKey currentUomKey) throws BOException;

  /**
   * Override the DTO method for the ownerCode, which returns either the DealerCode or
   * ConcessionaireCode depending on whether the StockPosition is owned by a dealer or a concessionaire
   * 
   * @return the String owner code
   * 
   * @exception BOException Thrown if the there is a problem with the location
   */
  public String getOwnerCode() throws BOException;

   /**
    * Returns the quantity in the product reporting unit of measure.
    *
    * @return the quantity converted to the product reporting unit of measure
    *
    * @exception BOException Thrown if the underlying location reference cannot be resolved.
    */
   public BigDecimal getQuantityStockReporting() throws BOException;
  
  /**
   * Creates and returns a StockPositionMovement linked to this stock position 
   * with the specified constant.
   * 
   * @return The movement which has been created.
   * 
   * @exception BOException Thrown if there is a problem creating.
   */
  public IStockPositionMovement getStockPositionMovement(int spmConst) throws BOException;
}
