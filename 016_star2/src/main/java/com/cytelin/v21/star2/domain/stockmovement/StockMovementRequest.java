/*
 * Holds everything needed to record a single stock movement: product, organisational units,
 * quantity, user, a movement type code, and from/to category, condition and location, plus
 * document, price and supplier details. Callers build it with the constructor and setters.
 * initialStockUpdateValidation fills document fields from the creation quantity and checks what
 * each movement type requires. setInitialValues fills still-empty from/to fields from the reason's
 * action, the stock manager's defaults and the product's retail price. getCorrectedQuantity and
 * isMultiStockUpdate then read the movement type and these resolved fields, and for types 13 and
 * 18 they expect the from-side category, condition and location to be set.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IStockManager;
import com.cytelin.v21.star2.domain.stock.IStockUpdateQuantity;
import com.cytelin.v21.star2.domain.stock.StockUpdateException;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;

import java.math.BigDecimal;
import java.util.Date;

public class StockMovementRequest implements IStockMovementRequestPI
{

	/**
	 * Maps each constant to the stock category validation code of a given organisational unit;
	 * getCategory searches these constants, and setInitialValues picks SALEABLE or RETURN for
	 * movement type 2.
	 */
	public enum Category
	{
		SALEABLE(2603), RETURN(2607);
		private int constant;
		/**
		 * Fetched from ObjectFactory on the first call and kept in this static field, so later
		 * calls for every constant of this enum reuse the same manager.
		 */
		private static IValidationCodeManager valcCodeManager;

		Category(int constant)
		{
			this.constant = constant;
		}

		/**
		 * Resolves this constant to a validation code within the given unit by asking the lazily
		 * obtained manager; the unit is passed per call, so one constant can give different codes
		 * for different units.
		 */
		public IValidationCode getValidationCode(IOrganisationalUnit organisationalUnit)
		{
			if (valcCodeManager == null)
			{
				valcCodeManager = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(
						IValidationCodeManager.class);
			}
			// Each call resolves the code for its own organisational unit and keeps nothing shared.
			IValidationCode validationCode = valcCodeManager.getByValcConst(constant, organisationalUnit, true);
			return validationCode;
		}
	}

	/**
	 * Same lookup pattern as Category, for stock condition codes; setInitialValues uses PRISTINE
	 * or DAMAGED for movement type 2 according to whether the reason is resellable.
	 */
	public enum Condition
	{
		PRISTINE(2801), DAMAGED(2804);
		private int constant;
		private static IValidationCodeManager valcCodeManager;

		Condition(int constant)
		{
			this.constant = constant;
		}

		public IValidationCode getValidationCode(IOrganisationalUnit organisationalUnit)
		{
			if (valcCodeManager == null)
			{
				valcCodeManager = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(
						IValidationCodeManager.class);
			}
			IValidationCode validationCode = valcCodeManager.getByValcConst(constant, organisationalUnit, true);
			return validationCode;
		}
	}

	/**
	 * Same lookup pattern as Category, with a single constant.
	 */
	public enum AccountingMethod
	{
		QUANTITY(70401);
		private int constant;
		private static IValidationCodeManager valcCodeManager;

		AccountingMethod(int constant)
		{
			this.constant = constant;
		}

		public IValidationCode getValidationCode(IOrganisationalUnit organisationalUnit)
		{
			if (valcCodeManager == null)
			{
				valcCodeManager = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(
						IValidationCodeManager.class);
			}
			IValidationCode validationCode = valcCodeManager.getByValcConst(constant, organisationalUnit, true);
			return validationCode;
		}
	}

	private IProduct product;
	private IOrganisationalUnit organisationalUnit;
	/**
	 * Optional destination unit; getOrganisationalUnitTo falls back to organisationalUnit while
	 * this is null.
	 */
	private IOrganisationalUnit organisationalUnitTo;
	private IQuantity quantity;
	/**
	 * Selects the validation rules, the defaults and the sign of the corrected quantity;
	 * setInitialValues overwrites it for stock adjustment movements.
	 */
	private int movementType;
	private IUser user;
	private IValidationCode categoryFrom;
	/**
	 * The getters for the to-side category, condition and location return the from-side value
	 * while the to-side field is null.
	 */
	private IValidationCode categoryTo;
	private IValidationCode conditionFrom;
	private IValidationCode conditionTo;
	private ILocation locationFrom;
	private ILocation locationTo;
	private IReason reason;
	private BigDecimal totalCost;
	private BigDecimal sellingPrice;
	private BigDecimal returnPrice;
	/**
	 * Integer.MIN_VALUE marks the document type as not chosen, so initialStockUpdateValidation can
	 * tell whether to apply its default; a caller setting MIN_VALUE explicitly is treated the same
	 * as not setting it.
	 */
	private int documentType = Integer.MIN_VALUE;
	private BigDecimal documentNumber;
	private BigDecimal documentLineNumber;
	private BigDecimal transactionNumber;
	private BigDecimal documentQuantity;
	private BigDecimal documentContents;
	private String documentReference;
	private IUnitOfMeasure documentUnitOfMeasure;
	private Date movementDate;
	private Date transactionDate;
	private ISupplier supplierFrom;
	private ISupplier supplierTo;

	/**
	 * Stores the five core values without checking them; nulls are caught later by
	 * initialStockUpdateValidation.
	 */
	public StockMovementRequest(int movementType, IProduct product, IOrganisationalUnit organisationalUnit,
			IQuantity quantity, IUser user)
	{
		this.movementType = movementType;
		this.product = product;
		this.organisationalUnit = organisationalUnit;
		this.quantity = quantity;
		this.user = user;
	}

	/**
	 * Linear search of the Category constants, returning the matching code for this request's
	 * unit; any unmatched constant falls back to SALEABLE, e.g. 2607 gives RETURN while 9999 gives
	 * SALEABLE.
	 */
	public IValidationCode getCategory(int categoryConstant)
	{
		for (Category category : Category.values())
		{
			if (category.constant == categoryConstant)
			{
				return category.getValidationCode(organisationalUnit);
			}
		}
		return Category.SALEABLE.getValidationCode(organisationalUnit);
	}

	public void setCategoryFrom(IValidationCode categoryFrom)
	{
		this.categoryFrom = categoryFrom;
	}

	public void setCategoryTo(IValidationCode categoryTo)
	{
		this.categoryTo = categoryTo;
	}

	public void setConditionFrom(IValidationCode conditionFrom)
	{
		this.conditionFrom = conditionFrom;
	}

	public void setConditionTo(IValidationCode conditionTo)
	{
		this.conditionTo = conditionTo;
	}

	public void setLocationFrom(ILocation locationFrom)
	{
		this.locationFrom = locationFrom;
	}

	public void setLocationTo(ILocation locationTo)
	{
		this.locationTo = locationTo;
	}

	/**
	 * Fills unset document fields from the quantity and defaults the document type, then throws
	 * StockUpdateException for the first missing piece it finds. If this runs before
	 * setInitialValues, the type-specific checks see the movement type given at construction.
	 */
	public void initialStockUpdateValidation()
	{
		if (quantity != null)
		{
			// The quantity must be an IStockUpdateQuantity here, otherwise the cast throws
			// ClassCastException.
			IStockUpdateQuantity qty = (IStockUpdateQuantity) quantity;
			// Each document field is filled only when still null, so values given through the
			// setters are kept.
			if (documentContents == null)
			{
				documentContents = qty.getCreationInnerQuantity();
			}
			if (documentQuantity == null)
			{
				documentQuantity = qty.getCreationOuterQuantity();
			}
			if (documentUnitOfMeasure == null)
			{
				// Prefers the outer unit and falls back to the inner unit when the outer one is
				// null.
				documentUnitOfMeasure = qty.getCreationOuterUnit();
				if (documentUnitOfMeasure == null)
				{
					documentUnitOfMeasure = qty.getCreationInnerUnit();
				}
			}
		}
		if (documentType == Integer.MIN_VALUE)
		{
			// Only movement type 3 gets a default (document type 4); every other type leaves the
			// document type at MIN_VALUE.
			switch (movementType)
			{
			case 3:
				documentType = 4;
				break;
			}
		}
		// The product must define a stock recording unit; its code goes into the error message.
		if (product.getStockRecordingUnit() == null)
		{
			throw new StockUpdateException("Stock unit of measure not set for product Sku=" + product.getCode());
		}
		if ((user == null) || (user.getId() == null))
		{
			throw new StockUpdateException("User details not provided");
		}
		if (quantity == null)
		{
			throw new StockUpdateException("No quantity set");
		}
		if (product == null)
		{
			throw new StockUpdateException("No product set");
		}
		// Type 2 needs a reason; type 11 needs both conditions and categoryFrom; type 12 needs
		// both categories and conditionFrom; other types have no extra checks here.
		switch (movementType)
		{
		case 2:
			if (reason == null)
			{
				throw new StockUpdateException("No reason for movement type " + movementType);
			}
			break;
		case 11:
			if ((conditionTo == null) || (conditionFrom == null))
			{
				throw new StockUpdateException("Condition From or To not provided for condition change");
			}
			else if (categoryFrom == null)
			{
				throw new StockUpdateException("Category not provided for condition change");
			}
			break;
		case 12:
			if ((categoryTo == null) || (categoryFrom == null))
			{
				throw new StockUpdateException("Category From or To not provided for category change");
			}
			else if (conditionFrom == null)
			{
				throw new StockUpdateException("Condition not provided for category change");
			}
			break;
		}
	}

	/**
	 * Resolves every from/to value that is still null, in a fixed order of precedence: values set
	 * by the caller, then the reason action's values, then the stock manager's defaults for this
	 * unit. It throws StockUpdateException when no default location exists or the movement type is
	 * unknown.
	 */
	public void setInitialValues()
	{
		IStockManager stockManager = (IStockManager) ObjectFactory.getInstance().getInstance(IStockManager.class);
		IReasonAction reasonAction = null;
		if (reason != null)
		{
			IReasonManager reasonManager = (IReasonManager) ObjectFactory.getInstance().getInstance(
					IReasonManager.class);
			// The reason action is looked up only when a reason is set; without one, none of the
			// reason-based defaults below apply.
			reasonAction = reasonManager.getReasonActionForReasonAndType(reason, this.organisationalUnit, 55007);
		}
		// For stock adjustment movements the movement type is replaced by the reason action's type
		// constant, or 13 when there is no action or it names no type; e.g. an adjustment with no
		// reason becomes type 13.
		if (this instanceof IStockAdjustmentMovement)
		{
			if (reasonAction != null)
			{
				if (reasonAction.getStockMovementType() != null)
				{
					movementType = reasonAction.getStockMovementType().getConstant();
				}
				else
				{
					movementType = 13;
				}
			}
			else
			{
				movementType = 13;
			}
		}

		// Reason action values fill only fields that are still null, so explicit setters take
		// precedence over them.
		if (reasonAction != null)
		{
			if ((locationFrom == null) && (reasonAction.getLocationFrom() != null))
			{
				locationFrom = reasonAction.getLocationFrom();
			}
			if ((locationTo == null) && (reasonAction.getLocationTo() != null))
			{
				locationTo = reasonAction.getLocationTo();
			}
			if ((categoryFrom == null) && (reasonAction.getStockCategoryFrom() != null))
			{
				categoryFrom = reasonAction.getStockCategoryFrom();
			}
			if ((categoryTo == null) && (reasonAction.getStockCategoryTo() != null))
			{
				categoryTo = reasonAction.getStockCategoryTo();
			}
			if ((conditionFrom == null) && (reasonAction.getStockConditionFrom() != null))
			{
				conditionFrom = reasonAction.getStockConditionFrom();
			}
			if ((conditionTo == null) && (reasonAction.getStockConditionTo() != null))
			{
				conditionTo = reasonAction.getStockConditionTo();
			}
		}
		// The from location falls back to the unit's default stock location. The to location then
		// copies it, so a request with no locations at all moves stock within a single location.
		if (locationFrom == null)
		{
			locationFrom = stockManager.getDefaultStockLocation(organisationalUnit);
			if (locationFrom == null)
			{
				throw new StockUpdateException("Default location not found");
			}
		}
		if (locationTo == null)
		{
			locationTo = locationFrom;
		}
		// selling price
		if (sellingPrice == null)
		{
			IPrice price = getProduct().getCurrentRetailPrice();
			if (price != null)
			{
				sellingPrice = price.getPrice();
			}
		}
		// Types 1, 10 and 14 default the from side and then, like types 3, 4, 5, 8, 9, 13, 17 and
		// 18, continue to the common defaults below. Type 2 sets only its to side and returns.
		// Types 11 and 12 return with no defaults, relying on the fields
		// initialStockUpdateValidation demands. Any other type throws.
		switch (movementType)
		{
		case 1:
		case 10:
		case 14:
			if (categoryFrom == null)
			{
				categoryFrom = stockManager.getDefaultStockCategory(organisationalUnit);
			}
			if (conditionFrom == null)
			{
				conditionFrom = stockManager.getDefaultStockCondition(organisationalUnit);
			}
			break;
		case 2:
			// The reason's resellable flag decides the destination: resellable gives SALEABLE and
			// PRISTINE, otherwise RETURN and DAMAGED. The from side is not defaulted for this
			// type.
			if (categoryTo == null)
			{
				if (reason.getResellable())
				{
					categoryTo = Category.SALEABLE.getValidationCode(organisationalUnit);
				}
				else
				{
					categoryTo = Category.RETURN.getValidationCode(organisationalUnit);
				}
			}
			if (conditionTo == null)
			{
				if (reason.getResellable())
				{
					conditionTo = Condition.PRISTINE.getValidationCode(organisationalUnit);
				}
				else
				{
					conditionTo = Condition.DAMAGED.getValidationCode(organisationalUnit);
				}
			}
			return;
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 13:
		case 17:
		case 18:
			break;
		case 11:
			return;
		case 12:
			return;
		default:
			throw new StockUpdateException("Unknown Movement type constant=" + movementType);
		}
		// Both sides take the unit's default category and condition, so unless something set the
		// to side, from and to end up equal.
		if (categoryFrom == null)
		{
			categoryFrom = stockManager.getDefaultStockCategory(organisationalUnit);
		}
		if (conditionFrom == null)
		{
			conditionFrom = stockManager.getDefaultStockCondition(organisationalUnit);
		}
		if (categoryTo == null)
		{
			categoryTo = stockManager.getDefaultStockCategory(organisationalUnit);
		}
		if (conditionTo == null)
		{
			conditionTo = stockManager.getDefaultStockCondition(organisationalUnit);
		}
		if (locationFrom == null)
		{
			locationFrom = stockManager.getDefaultStockLocation(organisationalUnit);
			if (locationFrom == null)
			{
				throw new StockUpdateException("Default location not found");
			}
		}
	}

	public int getMovementType()
	{
		return movementType;
	}

	public IProduct getProduct()
	{
		return product;
	}

	public IUser getUser()
	{
		return user;
	}

	public void setUser(IUser user)
	{
		this.user = user;
	}

	public IReason getReason()
	{
		return reason;
	}

	public void setReason(IReason reason)
	{
		this.reason = reason;
	}

	public IQuantity getQuantity()
	{
		return quantity;
	}

	public IValidationCode getCategoryFrom()
	{
		return categoryFrom;
	}

	/**
	 * Falls back to categoryFrom while no to-category is set, so callers see an unchanged category
	 * rather than null.
	 */
	public IValidationCode getCategoryTo()
	{
		if (categoryTo == null)
		{
			return categoryFrom;
		}
		return categoryTo;
	}

	public IValidationCode getConditionFrom()
	{
		return conditionFrom;
	}

	public IValidationCode getConditionTo()
	{
		if (conditionTo == null)
		{
			return conditionFrom;
		}
		return conditionTo;
	}

	public ILocation getLocationFrom()
	{
		return locationFrom;
	}

	/**
	 * Sets only the from location; getLocationTo then returns it too while locationTo is null.
	 */
	public void setLocation(ILocation location)
	{
		locationFrom = location;
	}

	public ILocation getLocationTo()
	{
		if (locationTo == null)
		{
			return locationFrom;
		}
		return locationTo;
	}

	public IOrganisationalUnit getOrganisationalUnit()
	{
		return organisationalUnit;
	}

	public void setOrganisationalUnitTo(IOrganisationalUnit organisationalUnitTo)
	{
		this.organisationalUnitTo = organisationalUnitTo;
	}

	public IOrganisationalUnit getOrganisationalUnitTo()
	{
		if (organisationalUnitTo == null)
		{
			return organisationalUnit;
		}
		return organisationalUnitTo;
	}

	public Date getTransactionDate()
	{
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate)
	{
		this.transactionDate = transactionDate;
	}

	public String getDocumentReference()
	{
		return documentReference;
	}

	public void setDocumentReference(String reference)
	{
		this.documentReference = reference;
	}

	public Date getMovementDate()
	{
		return movementDate;
	}

	public void setMovementDate(Date movementDate)
	{
		this.movementDate = movementDate;
	}

	public BigDecimal getDocumentLineNumber()
	{
		return documentLineNumber;
	}

	public void setDocumentLineNumber(BigDecimal documentLineNumber)
	{
		this.documentLineNumber = documentLineNumber;
	}

	public BigDecimal getTransactionNumber()
	{
		return transactionNumber;
	}

	public void setTransactionNumber(BigDecimal transactionNumber)
	{
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Unrounded stock-recording unit cost of the product's current cost, or null when the product
	 * has no current cost.
	 */
	public BigDecimal getStockUnitCost()
	{
		if (product.getCurrentCost() != null)
		{
			return product.getCurrentCost().getUnroundedCostStockRecording();
		}
		return null;
	}

	public BigDecimal getSellingPrice()
	{
		return sellingPrice;
	}

	public void setSellingPrice(BigDecimal sellingPrice)
	{
		this.sellingPrice = sellingPrice;
	}

	public BigDecimal getReturnPrice()
	{
		return returnPrice;
	}

	public void setReturnPrice(BigDecimal returnPrice)
	{
		this.returnPrice = returnPrice;
	}

	public BigDecimal getDocumentQuantity()
	{
		return documentQuantity;
	}

	public void setDocumentQuantity(BigDecimal documentQuantity)
	{
		this.documentQuantity = documentQuantity;
	}

	public BigDecimal getDocumentContents()
	{
		return documentContents;
	}

	public void setDocumentContents(BigDecimal documentContents)
	{
		this.documentContents = documentContents;
	}

	public IUnitOfMeasure getDocumentUnitOfMeasure()
	{
		return documentUnitOfMeasure;
	}

	public void setDocumentUnitOfMeasure(IUnitOfMeasure unit)
	{
		this.documentUnitOfMeasure = unit;
	}

	public int getDocumentType()
	{
		return documentType;
	}

	public void setDocumentType(int documentType)
	{
		this.documentType = documentType;
	}

	public ISupplier getSupplierFrom()
	{
		return supplierFrom;
	}

	public void setSupplierFrom(ISupplier supplierFrom)
	{
		this.supplierFrom = supplierFrom;
	}

	public ISupplier getSupplierTo()
	{
		return supplierTo;
	}

	public void setSupplierTo(ISupplier supplierTo)
	{
		this.supplierTo = supplierTo;
	}

	public BigDecimal getTotalCost()
	{
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost)
	{
		this.totalCost = totalCost;
	}

	/**
	 * Applies the movement type's direction to the stock-recording quantity. For example, with a
	 * quantity of -5: types 1, 10, 11, 12, 14, 18 and 8 give -5 (always out), types 2, 4 and 9
	 * give 5 (always in), and type 3 keeps -5 as given.
	 */
	public BigDecimal getCorrectedQuantity()
	{
		switch (movementType)
		{
		case 1:
		case 10:
		case 11:
		case 12:
		case 14:
		case 18:
			return getQuantity().getQuantityStockRecording().abs().negate();
		case 2:
		case 4:
		case 9:
			return getQuantity().getQuantityStockRecording().abs();
		case 3:
			return getQuantity().getQuantityStockRecording();
		case 5:

			// positive reason puts qty in, other reason takes it out
			if (reason == null || reason.getReasonType().getType().intValue() != 10)
			{
				throw new StockUpdateException("No stock adjustment reason given for Goods In Manual Adjustment");
			}
			if (reason.getAdjustmentSignPositive())
			{
				return getQuantity().getQuantityStockRecording().abs();
			}
			else
			{
				return getQuantity().getQuantityStockRecording().abs().negate();
			}
		case 17:
			// positive reason puts qty in, other reason takes it out
			if (reason == null || reason.getReasonType().getType().intValue() != 30)
			{
				throw new StockUpdateException("No stock adjustment reason given for Goods In Manual Adjustment");
			}
			if (reason.getAdjustmentSignPositive())
			{
				return getQuantity().getQuantityStockRecording().abs();
			}
			else
			{
				return getQuantity().getQuantityStockRecording().abs().negate();
			}
		case 13:
			// if multi move then negative. If single move then quantity*AdjustmentSign
			if (isMultiStockUpdate())
			{
				return getQuantity().getQuantityStockRecording().abs().negate();
			}
			else
			{
				if (reason == null || reason.getReasonType().getType().intValue() != 10)
				{
					return getQuantity().getQuantityStockRecording();
				}
				if (reason.getAdjustmentSignPositive())
				{
					return getQuantity().getQuantityStockRecording().abs();
				}
				else
				{
					return getQuantity().getQuantityStockRecording().abs().negate();
				}
			}
		case 8:
			return getQuantity().getQuantityStockRecording().abs().negate();
		default:
			throw new StockUpdateException("Unknown Movement type constant=" + movementType);
		}
	}

	/**
	 * Tells whether the movement touches a source and a destination stock position. Types 8, 11
	 * and 12 always do, and the listed single types never do. Type 13 does when the unit codes,
	 * category or condition constants, or location references differ; type 18 does when only the
	 * category constants differ. Unknown types throw.
	 */
	public boolean isMultiStockUpdate()
	{
		switch (movementType)
		{
		case 8:
		case 11:
		case 12:
			return true;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 9:
		case 10:
		case 14:
		case 17:
			return false;
		case 13:
			// The to side is read through the getters, so a null to value falls back to the from
			// value and counts as equal; e.g. the same unit, category and condition with a
			// different location reference gives true.
			if ((organisationalUnit.getCode().equals(getOrganisationalUnitTo().getCode()))
					&& (this.categoryFrom.getConstant().equals(this.getCategoryTo().getConstant()))
					&& (this.conditionFrom.getConstant().equals(this.getConditionTo().getConstant()))
					&& (this.locationFrom.getReference().equals(this.getLocationTo().getReference())))
			{
				return false;
			}
			else
			{
				return true;
			}
		case 18:
			if ((this.categoryFrom.getConstant().equals(this.getCategoryTo().getConstant())))
			{
				return false;
			}
			else
			{
				return true;
			}
		default:
			throw new StockUpdateException("Unknown Movement type constant=" + movementType);
		}
	}
}
