package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.reason.IReasonDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * @hibernate.class
 * table="REASON"
 */
public class ReasonBase extends BasePersistenceEntity implements IReasonDTO {

	/**
	 * Returned by getTableName; it matches the table named in the class-level hibernate tag.
	 */
	private static final String TABLE_NAME = "REASON";

	private PrimaryKey rstyKey;
	private String code;
	private String description;
	private String discountTypeCode;
	private BigDecimal defaultDiscountPct;
	private BigDecimal minDiscountPct;
	private BigDecimal maxDiscountPct;
	private boolean referenceRequired;
	private boolean adjustmentSignPositive;
	private boolean employeeIdRequired;
	private BigDecimal groupConst;
	private boolean extraDataRequired;
	private boolean resellable;
	private boolean system;
	private PrimaryKey reasonGrpKey;
	/**
	 * Once either flag is set, its getter returns the cached field and does not query again, even
	 * when the cached value is null.
	 */
	private boolean reasonTypeLoaded;
	private boolean resonActionsLoaded;
	private IReasonType reasonType;
	private Hashtable reasonActions;
	private IOrganisationalUnitBE orgUnit;

	/**
	 * A new empty map on each call, so this entity reports no change-XML columns.
	 */
	public HashMap getChangeXMLColumns() {
		return new HashMap();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * @return Returns the rstyKey.
	 */
	public PrimaryKey getRstyKey() {
		return rstyKey;
	}

	/**
	 * @param rstyKey
	 *            The rstyKey to set.
	 */
	public void setRstyKey(PrimaryKey rstyKey) {
		this.rstyKey = rstyKey;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            The code to set.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the discountTypeCode.
	 */
	public String getDiscountTypeCode() {
		return discountTypeCode;
	}

	/**
	 * @param discountTypeCode
	 *            The discountTypeCode to set.
	 */
	public void setDiscountTypeCode(String discountTypeCode) {
		this.discountTypeCode = discountTypeCode;
	}

	/**
	 * @return Returns the defaultDiscountPct.
	 */
	public BigDecimal getDefaultDiscountPct() {
		return defaultDiscountPct;
	}

	/**
	 * @param defaultDiscountPct
	 *            The defaultDiscountPct to set.
	 */
	public void setDefaultDiscountPct(BigDecimal defaultDiscountPct) {
		this.defaultDiscountPct = defaultDiscountPct;
	}

	/**
	 * @return Returns the minDiscountPct.
	 */
	public BigDecimal getMinDiscountPct() {
		return minDiscountPct;
	}

	/**
	 * @param minDiscountPct
	 *            The minDiscountPct to set.
	 */
	public void setMinDiscountPct(BigDecimal minDiscountPct) {
		this.minDiscountPct = minDiscountPct;
	}

	/**
	 * @return Returns the maxDiscountPct.
	 */
	public BigDecimal getMaxDiscountPct() {
		return maxDiscountPct;
	}

	/**
	 * @param maxDiscountPct
	 *            The maxDiscountPct to set.
	 */
	public void setMaxDiscountPct(BigDecimal maxDiscountPct) {
		this.maxDiscountPct = maxDiscountPct;
	}

	/**
	 * @return Returns the referenceRequired.
	 */
	public boolean getReferenceRequired() {
		return referenceRequired;
	}

	/**
	 * @param referenceRequired
	 *            The referenceRequired to set.
	 */
	public void setReferenceRequired(boolean referenceRequired) {
		this.referenceRequired = referenceRequired;
	}

	/**
	 * @return Returns the adjustmentSignPositive.
	 */
	public boolean getAdjustmentSignPositive() {
		return adjustmentSignPositive;
	}

	/**
	 * @param adjustmentSignPositive
	 *            The adjustmentSignPositive to set.
	 */
	public void setAdjustmentSignPositive(boolean adjustmentSignPositive) {
		this.adjustmentSignPositive = adjustmentSignPositive;
	}

	/**
	 * @return Returns the employeeIdRequired.
	 */
	public boolean getEmployeeIdRequired() {
		return employeeIdRequired;
	}

	/**
	 * @param employeeIdRequired
	 *            The employeeIdRequired to set.
	 */
	public void setEmployeeIdRequired(boolean employeeIdRequired) {
		this.employeeIdRequired = employeeIdRequired;
	}

	/**
	 * @return Returns the groupConst.
	 */
	public BigDecimal getGroupConst() {
		return groupConst;
	}

	/**
	 * @param groupConst
	 *            The groupConst to set.
	 */
	public void setGroupConst(BigDecimal groupConst) {
		this.groupConst = groupConst;
	}

	/**
	 * @return Returns the extraDataRequired.
	 */
	public boolean getExtraDataRequired() {
		return extraDataRequired;
	}

	/**
	 * @param extraDataRequired
	 *            The extraDataRequired to set.
	 */
	public void setExtraDataRequired(boolean extraDataRequired) {
		this.extraDataRequired = extraDataRequired;
	}

	/**
	 * @return Returns the resellable.
	 */
	public boolean getResellable() {
		return resellable;
	}

	/**
	 * @param resellable
	 *            The resellable to set.
	 */
	public void setResellable(boolean resellable) {
		this.resellable = resellable;
	}

	/**
	 * @return Returns the system.
	 */
	public boolean getSystem() {
		return system;
	}

	/**
	 * @param system
	 *            The system to set.
	 */
	public void setSystem(boolean system) {
		this.system = system;
	}

	/**
	 * @return Returns the reasonGrpKey.
	 */
	public PrimaryKey getReasonGrpKey() {
		return reasonGrpKey;
	}

	/**
	 * @param reasonGrpKey
	 *            The reasonGrpKey to set.
	 */
	public void setReasonGrpKey(PrimaryKey reasonGrpKey) {
		this.reasonGrpKey = reasonGrpKey;
	}

	/**
	 * Set the organisational unit for this object
	 * 
	 * @param IPersistenceOrgUnit
	 *            orgUnit
	 */
	public void setOrgUnit(IPersistenceOrgUnit orgUnit) {
		// Only null or an IOrganisationalUnitBE is stored. Any other IPersistenceOrgUnit is
		// ignored and the previous org unit is kept, so the cast below cannot fail.
		if (orgUnit == null || orgUnit instanceof IOrganisationalUnitBE) {
			this.orgUnit = (IOrganisationalUnitBE) orgUnit;
		}
	}

	/**
	 * Return the organisational unit for this object
	 * 
	 * @return IOrganisationalUnitBE
	 * @throws BOException
	 */
	public IOrganisationalUnitBE getOrgUnit() throws BOException {
		// Returns null until an org unit has been set. getActions then yields an empty table.
		return (IOrganisationalUnitBE) orgUnit;
	}

	/**
	 * Fetches the Actions related to the reason if not already done
	 * 
	 * @return Hashtable
	 */
	public Hashtable getActions() throws BOException {
		// This runs on every call while orgUnit is null, giving a new empty table each time. The
		// flag stays set, so a later setOrgUnit does not cause a fetch.
		if (orgUnit == null) {
			resonActionsLoaded = true; // no org unit: skip the fetch, no actions
			reasonActions = new Hashtable();
		}
		if (!resonActionsLoaded) {
			try {
				// The flag is set before the remote call. If the fetch throws, later calls do not
				// retry and return reasonActions as it stood, which is null if this was the first
				// load.
				resonActionsLoaded = true;
				// The cast needs the runtime object to be an IReason. The manager reads this
				// object's org unit, which is non-null here because of the check above.
				RecordBlock rb = ReasonManagerHome.create().fetchActions(
						(IReason) this);
				reasonActions = new Hashtable();
				Collection c = null;
				// A null block or a null record collection is treated as no actions, so the result
				// is an empty table, never null.
				if (rb == null || rb.getRecords() == null) {
					c = new Vector();
				} else {
					c = rb.getRecords();
				}
				Iterator it = c.iterator();

				while (it.hasNext()) {
					IReasonAction reasonAction = (IReasonAction) it.next();
					// Keyed by the action type's constant as a string; for example, constant 3
					// gives key "3". Two actions with the same type keep only the later one.
					reasonActions.put(reasonAction.getActionType()
							.getConstant()
							+ "", reasonAction);
				}

			} catch (com.itellium.jack.bo.BOException ex) {
				// The framework exception is converted so callers only see this package's
				// BOException.
				throw BOException.wrapJackBOException(ex);
			} catch (RemoteException ex) {
				throw new BOException("Error fetching reasonActions", ex);
			}
		}
		return reasonActions;
	}

	/**
	 * Getter for the reason type entity
	 * 
	 * @return IReasonType
	 */
	public IReasonType getReasonType() throws BOException {
		// Nothing is loaded while rstyKey is null, and the flag stays false, so setting a key
		// later still allows a load.
		if (!reasonTypeLoaded && (getRstyKey() != null)) {
			try {
				reasonTypeLoaded = true;
				reasonType = ReasonTypeManagerHome.create().findByPrimaryKey(
						getRstyKey());
			} catch (com.itellium.jack.bo.BOException ex) {
				throw BOException.wrapJackBOException(ex);
			} catch (RemoteException ex) {
				throw new BOException("Error fetching reasonType", ex);
			}
		}
		return reasonType;
	}

	/**
	 * Set the current reason type
	 * 
	 * @param IReasonType
	 */
	public void setReasonType(IReasonType reasonType) {
		this.reasonType = reasonType;
		// Marking the type as loaded stops getReasonType from reading by key and replacing the
		// object set here.
		this.reasonTypeLoaded = true;
		if (this.reasonType != null) {
			// Keeps rstyKey in step with the type; a null type clears the key.
			setRstyKey(reasonType.getPrimaryKey());
		} else {
			setRstyKey(null);
		}
	}

}
