/*
 * Adds to the stock movement's scalar fields the objects it points at: product, reason, user,
 * suppliers, organisational units, locations, units of measure and several validation codes.
 * Together with IPersistenceInfo, this is the type that StockMovementDbDao.save accepts, so it
 * describes everything one saved movement carries. Most references come in from/to pairs for the
 * source and destination side of the movement.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

public interface IStockMovementPI extends IPersistenceInfo, IStockMovementDTO {

	public IProductPI getProduct();

	public void setProduct(IProductPI product);

	/**
	 * StockMovementDTO stores this value in the same field that getStockMovementType casts and
	 * returns. A call to the setter below therefore changes both views at once.
	 */
	public IStockMovementTypePI getStockMovementTypePI();

	public void setStockMovementTypePI(IStockMovementTypePI stockMovementType);

	public IReasonPI getReason();

	public void setReason(IReasonPI reason);

	/**
	 * The from and to units are separate from getDocumentUnitOfMeasure further down. Setting one
	 * leaves the others untouched.
	 */
	public IUnitOfMeasurePI getUnitOfMeasureFrom();

	public void setUnitOfMeasureFrom(IUnitOfMeasurePI unitOfMeasureFrom);

	public IUnitOfMeasurePI getUnitOfMeasureTo();

	public void setUnitOfMeasureTo(IUnitOfMeasurePI unitOfMeasureTo);

	public IUserPI getUser();

	public void setUser(IUserPI user);

	public ISupplierPI getSupplierFrom();

	public void setSupplierFrom(ISupplierPI supplierFrom);
	
	public ISupplierPI getSupplierTo();

	public void setSupplierTo(ISupplierPI supplierTo);
	
	/**
	 * The accounting method, the categories and the conditions all share the IValidationCodePI
	 * type. The compiler will not catch a code passed into the wrong one of these setters.
	 */
	public IValidationCodePI getStockAccountingMethod();
	
	public void setStockAccountingMethod(IValidationCodePI stockAccountingMethod);	
	
	public IOrganisationalUnitPI getOrganisationFrom();
	
	public void setOrganisationFrom(IOrganisationalUnitPI organisationFrom);	
	
	public IOrganisationalUnitPI getOrganisationTo();
	
	public void setOrganisationTo(IOrganisationalUnitPI organisationTo);	
	
	public IValidationCodePI getCategoryFrom();
	
	public void setCategoryFrom(IValidationCodePI categoryFrom);	
	
	public IValidationCodePI getCategoryTo();
	
	public void setCategoryTo(IValidationCodePI categoryTo);
	
	public IValidationCodePI getConditionFrom();
	
	public void setConditionFrom(IValidationCodePI conditionFrom);	
	
	public IValidationCodePI getConditionTo();
	
	public void setConditionTo(IValidationCodePI conditionTo);
	
	public ILocationPI getLocationFrom();
	
	public void setLocationFrom(ILocationPI locationFrom);	
	
	public ILocationPI getLocationTo();
	
	public void setLocationTo(ILocationPI locationTo);
	
	public IUnitOfMeasurePI getDocumentUnitOfMeasure();
	
	public void setDocumentUnitOfMeasure(IUnitOfMeasurePI documentUnitOfMeasure);
	
}
