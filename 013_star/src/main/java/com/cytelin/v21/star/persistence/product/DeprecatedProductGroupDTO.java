/*
 * Holds one product group's attributes twice: a current value and an "old" value for each field.
 * Each current-value setter first hands the previous and incoming values to an inherited
 * setModified overload, then assigns. The setOld* setters only assign and report nothing.
 * Instances are built by DeprecatedProductGroupDTOHome.create through reflection, so the
 * constructor is not public. equals and hashCode look only at the current values. toString prints
 * each current value with its old value in parentheses, then the inherited action, modified and
 * persisted state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 *    DataTransferObject representing a product group with capability of <BR>
 *    maintaining the original state of the DTO as well as the new state.<BR>
 */
public class DeprecatedProductGroupDTO extends PersistenceEntityImpl {
    
    /**
     * Key fields are typed SimplePrimaryKey although their accessors take and return PrimaryKey,
     * so every key setter casts. Passing any other PrimaryKey implementation throws
     * ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ counterparts hold a separately supplied snapshot for comparison. They change only
     * through the setOld* methods and never call setModified.
     */
    protected SimplePrimaryKey old_primaryKey;
    
    protected String code;
    protected String old_code;
    
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;
    
    protected SimplePrimaryKey productGroupType;
    protected SimplePrimaryKey old_productGroupType;
    
    /**
     * canBeMerchandised is a Boolean and may be null, unlike addressCapture below, which is a
     * primitive that defaults to false.
     */
    protected Boolean canBeMerchandised;
    protected Boolean old_canBeMerchandised;
    
    protected boolean addressCapture;
    protected boolean old_addressCapture;
    
    protected Date created;
    protected Date old_created;
    
    protected Date modified;
    protected Date old_modified;
    
    protected String name;
    protected String old_name;
    
    protected String description;
    protected String old_description;
    
    protected SimplePrimaryKey valcStaffDisc;
    protected SimplePrimaryKey old_valcStaffDisc;
    
    protected SimplePrimaryKey mainGroupPrimaryKey;
    protected SimplePrimaryKey old_mainGroupPrimaryKey;
    
    protected String mainGroupCode;
    protected String old_mainGroupCode;
    
    protected String mainGroupName;
    protected String old_mainGroupName;
    
    protected Date tradingDateStart;
    protected Date old_tradingDateStart;
    
    protected Date tradingDateEnd;
    protected Date old_tradingDateEnd;
    
    /**
     * lCount is a BigDecimal, so equals compares scale as well as value: 1.0 and 1.00 make two
     * DTOs unequal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    
    protected String orgUnitCode;
    protected String old_orgUnitCode;
    
    protected String orgUnitName;
    protected String old_orgUnitName;
    
    /**
     * numChildren, groupLevel and structureConstant are primitives, so an unset value reads as 0
     * rather than null.
     */
    protected int numChildren;
    protected int old_numChildren;
    
    protected SimplePrimaryKey parentGroup;
    protected SimplePrimaryKey old_parentGroup;
    
    protected int groupLevel;
    protected int old_groupLevel;
    
    protected int structureConstant;
    protected int old_structureConstant;
    

    /**
     *   Package-private Constructor for PersistenceEntity<BR>
     *       Construction of these entities should be done through the abstract factory<BR>
     */
    DeprecatedProductGroupDTO()
            throws BOException {

        
    }
    
    
    /**
     * Overrides the entity's key accessor and exposes the SimplePrimaryKey field through the
     * PrimaryKey interface.
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment, because afterwards this.primaryKey already
        // holds the new value and the previous one is lost.
        setModified(this.primaryKey, primaryKey);
        // The cast runs after setModified, so a key of the wrong type is reported as a change and
        // then throws, leaving the field unchanged.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    
    /**
     * Records the snapshot key without change tracking; the same SimplePrimaryKey cast applies and
     * throws for other key types.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }
    
    
    public String getOldCode() {
        return old_code;
    }
    
    public void setOldCode(String code) {
        this.old_code = code;
    }
    
    
    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }
    
    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }
    
    
    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }
    
    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }
    
    
    public PrimaryKey getProductGroupType() {
        return productGroupType;
    }
    
    public void setProductGroupType(PrimaryKey productGroupType) {
        setModified(this.productGroupType, productGroupType);
        this.productGroupType = (SimplePrimaryKey) productGroupType;
    }
    
    
    public PrimaryKey getOldProductGroupType() {
        return old_productGroupType;
    }
    
    public void setOldProductGroupType(PrimaryKey productGroupType) {
        this.old_productGroupType = (SimplePrimaryKey) productGroupType;
    }
    
    
    public Boolean getCanBeMerchandised() {
        return canBeMerchandised;
    }
    
    public void setCanBeMerchandised(Boolean canBeMerchandised) {
        setModified(this.canBeMerchandised, canBeMerchandised);
        this.canBeMerchandised = canBeMerchandised;
    }
    
    
    public Boolean getOldCanBeMerchandised() {
        return old_canBeMerchandised;
    }
    
    public void setOldCanBeMerchandised(Boolean canBeMerchandised) {
        this.old_canBeMerchandised = canBeMerchandised;
    }
    
    
    public boolean getAddressCapture() {
        return addressCapture;
    }
    
    /**
     * The primitive arguments are passed to the two-argument setModified before assignment, just
     * as in the object-typed setters.
     */
    public void setAddressCapture(boolean addressCapture) {
        setModified(this.addressCapture, addressCapture);
        this.addressCapture = addressCapture;
    }
    
    
    public boolean getOldAddressCapture() {
        return old_addressCapture;
    }
    
    public void setOldAddressCapture(boolean addressCapture) {
        this.old_addressCapture = addressCapture;
    }
    
    
    public Date getCreated() {
        return created;
    }
    
    public void setCreated(Date created) {
        setModified(this.created, created);
        this.created = created;
    }
    
    
    public Date getOldCreated() {
        return old_created;
    }
    
    public void setOldCreated(Date created) {
        this.old_created = created;
    }
    
    
    public Date getModified() {
        return modified;
    }
    
    /**
     * This one-argument method sets the modified timestamp field. The two-argument call inside it
     * cannot resolve to this method, so it goes to the inherited change-tracking overload and does
     * not recurse.
     */
    public void setModified(Date modified) {
        setModified(this.modified, modified);
        this.modified = modified;
    }
    
    
    public Date getOldModified() {
        return old_modified;
    }
    
    public void setOldModified(Date modified) {
        this.old_modified = modified;
    }
    
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }
    
    
    public String getOldName() {
        return old_name;
    }
    
    public void setOldName(String name) {
        this.old_name = name;
    }
    
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }
    
    
    public String getOldDescription() {
        return old_description;
    }
    
    public void setOldDescription(String description) {
        this.old_description = description;
    }
    
    
    public PrimaryKey getValcStaffDisc() {
        return valcStaffDisc;
    }
    
    public void setValcStaffDisc(PrimaryKey valcStaffDisc) {
        setModified(this.valcStaffDisc, valcStaffDisc);
        this.valcStaffDisc = (SimplePrimaryKey) valcStaffDisc;
    }
    
    
    public PrimaryKey getOldValcStaffDisc() {
        return old_valcStaffDisc;
    }
    
    public void setOldValcStaffDisc(PrimaryKey valcStaffDisc) {
        this.old_valcStaffDisc = (SimplePrimaryKey) valcStaffDisc;
    }
    
    
    public PrimaryKey getMainGroupPrimaryKey() {
        return mainGroupPrimaryKey;
    }
    
    public void setMainGroupPrimaryKey(PrimaryKey mainGroupPrimaryKey) {
        setModified(this.mainGroupPrimaryKey, mainGroupPrimaryKey);
        this.mainGroupPrimaryKey = (SimplePrimaryKey) mainGroupPrimaryKey;
    }
    
    
    public PrimaryKey getOldMainGroupPrimaryKey() {
        return old_mainGroupPrimaryKey;
    }
    
    public void setOldMainGroupPrimaryKey(PrimaryKey mainGroupPrimaryKey) {
        this.old_mainGroupPrimaryKey = (SimplePrimaryKey) mainGroupPrimaryKey;
    }
    
    
    public String getMainGroupCode() {
        return mainGroupCode;
    }
    
    public void setMainGroupCode(String mainGroupCode) {
        setModified(this.mainGroupCode, mainGroupCode);
        this.mainGroupCode = mainGroupCode;
    }
    
    
    public String getOldMainGroupCode() {
        return old_mainGroupCode;
    }
    
    public void setOldMainGroupCode(String mainGroupCode) {
        this.old_mainGroupCode = mainGroupCode;
    }
    
    
    public String getMainGroupName() {
        return mainGroupName;
    }
    
    public void setMainGroupName(String mainGroupName) {
        setModified(this.mainGroupName, mainGroupName);
        this.mainGroupName = mainGroupName;
    }
    
    
    public String getOldMainGroupName() {
        return old_mainGroupName;
    }
    
    public void setOldMainGroupName(String mainGroupName) {
        this.old_mainGroupName = mainGroupName;
    }
    
    
    public Date getTradingDateStart() {
        return tradingDateStart;
    }
    
    public void setTradingDateStart(Date tradingDateStart) {
        setModified(this.tradingDateStart, tradingDateStart);
        this.tradingDateStart = tradingDateStart;
    }
    
    
    public Date getOldTradingDateStart() {
        return old_tradingDateStart;
    }
    
    public void setOldTradingDateStart(Date tradingDateStart) {
        this.old_tradingDateStart = tradingDateStart;
    }
    
    
    public Date getTradingDateEnd() {
        return tradingDateEnd;
    }
    
    public void setTradingDateEnd(Date tradingDateEnd) {
        setModified(this.tradingDateEnd, tradingDateEnd);
        this.tradingDateEnd = tradingDateEnd;
    }
    
    
    public Date getOldTradingDateEnd() {
        return old_tradingDateEnd;
    }
    
    public void setOldTradingDateEnd(Date tradingDateEnd) {
        this.old_tradingDateEnd = tradingDateEnd;
    }
    
    
    public BigDecimal getLCount() {
        return lCount;
    }
    
    /**
     * Overrides the superclass setLCount; callers holding the base type reach this version, which
     * also records the change.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    
    
    public BigDecimal getOldLCount() {
        return old_lCount;
    }
    
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }
    
    
    public String getOrgUnitCode() {
        return orgUnitCode;
    }
    
    public void setOrgUnitCode(String orgUnitCode) {
        setModified(this.orgUnitCode, orgUnitCode);
        this.orgUnitCode = orgUnitCode;
    }
    
    
    public String getOldOrgUnitCode() {
        return old_orgUnitCode;
    }
    
    public void setOldOrgUnitCode(String orgUnitCode) {
        this.old_orgUnitCode = orgUnitCode;
    }
    
    
    public String getOrgUnitName() {
        return orgUnitName;
    }
    
    public void setOrgUnitName(String orgUnitName) {
        setModified(this.orgUnitName, orgUnitName);
        this.orgUnitName = orgUnitName;
    }
    
    
    public String getOldOrgUnitName() {
        return old_orgUnitName;
    }
    
    public void setOldOrgUnitName(String orgUnitName) {
        this.old_orgUnitName = orgUnitName;
    }
    
    
    public int getNumChildren() {
        return numChildren;
    }
    
    public void setNumChildren(int numChildren) {
        setModified(this.numChildren, numChildren);
        this.numChildren = numChildren;
    }
    
    
    public int getOldNumChildren() {
        return old_numChildren;
    }
    
    public void setOldNumChildren(int numChildren) {
        this.old_numChildren = numChildren;
    }
    
    
    public PrimaryKey getParentGroup() {
        return parentGroup;
    }
    
    public void setParentGroup(PrimaryKey parentGroup) {
        setModified(this.parentGroup, parentGroup);
        this.parentGroup = (SimplePrimaryKey) parentGroup;
    }
    
    
    public PrimaryKey getOldParentGroup() {
        return old_parentGroup;
    }
    
    public void setOldParentGroup(PrimaryKey parentGroup) {
        this.old_parentGroup = (SimplePrimaryKey) parentGroup;
    }
    
    
    public int getGroupLevel() {
        return groupLevel;
    }
    
    public void setGroupLevel(int groupLevel) {
        setModified(this.groupLevel, groupLevel);
        this.groupLevel = groupLevel;
    }
    
    
    public int getOldGroupLevel() {
        return old_groupLevel;
    }
    
    public void setOldGroupLevel(int groupLevel) {
        this.old_groupLevel = groupLevel;
    }
    
    
    public int getStructureConstant() {
        return structureConstant;
    }
    
    public void setStructureConstant(int structureConstant) {
        setModified(this.structureConstant, structureConstant);
        this.structureConstant = structureConstant;
    }
    
    
    public int getOldStructureConstant() {
        return old_structureConstant;
    }
    
    public void setOldStructureConstant(int structureConstant) {
        this.old_structureConstant = structureConstant;
    }
    

    /**
     *   Output the internal state of the DeprecatedProductGroupDTO<BR>
     *
     */
	@Override
	public String toString () {
		// Builds a single line of " name=current (old)" pairs. For example, with code "A" and no
		// old code it appends " code=A (null)". Null values print as "null" and never throw.
		StringBuffer s = new StringBuffer("DeprecatedProductGroupDTO");
		s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
		s.append(" code=").append(this.getCode()).append(" (").append(this.getOldCode()).append(")");
		s.append(" orgUnitKey=").append(this.getOrgUnitKey()).append(" (").append(this.getOldOrgUnitKey()).append(")");
		s.append(" productGroupType=").append(this.getProductGroupType()).append(" (").append(this.getOldProductGroupType()).append(")");
		s.append(" canBeMerchandised=").append(this.getCanBeMerchandised()).append(" (").append(this.getOldCanBeMerchandised()).append(")");
		s.append(" addressCapture=").append(this.getAddressCapture()).append(" (").append(this.getOldAddressCapture()).append(")");
		s.append(" created=").append(this.getCreated()).append(" (").append(this.getOldCreated()).append(")");
		s.append(" modified=").append(this.getModified()).append(" (").append(this.getOldModified()).append(")");
		s.append(" name=").append(this.getName()).append(" (").append(this.getOldName()).append(")");
		s.append(" description=").append(this.getDescription()).append(" (").append(this.getOldDescription()).append(")");
		s.append(" valcStaffDisc=").append(this.getValcStaffDisc()).append(" (").append(this.getOldValcStaffDisc()).append(")");
		s.append(" mainGroupPrimaryKey=").append(this.getMainGroupPrimaryKey()).append(" (").append(this.getOldMainGroupPrimaryKey()).append(")");
		s.append(" mainGroupCode=").append(this.getMainGroupCode()).append(" (").append(this.getOldMainGroupCode()).append(")");
		s.append(" mainGroupName=").append(this.getMainGroupName()).append(" (").append(this.getOldMainGroupName()).append(")");
		s.append(" tradingDateStart=").append(this.getTradingDateStart()).append(" (").append(this.getOldTradingDateStart()).append(")");
		s.append(" tradingDateEnd=").append(this.getTradingDateEnd()).append(" (").append(this.getOldTradingDateEnd()).append(")");
		s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
		s.append(" orgUnitCode=").append(this.getOrgUnitCode()).append(" (").append(this.getOldOrgUnitCode()).append(")");
		s.append(" orgUnitName=").append(this.getOrgUnitName()).append(" (").append(this.getOldOrgUnitName()).append(")");
		s.append(" numChildren=").append(this.getNumChildren()).append(" (").append(this.getOldNumChildren()).append(")");
		s.append(" parentGroup=").append(this.getParentGroup()).append(" (").append(this.getOldParentGroup()).append(")");
		s.append(" groupLevel=").append(this.getGroupLevel()).append(" (").append(this.getOldGroupLevel()).append(")");
		s.append(" structureConstant=").append(this.getStructureConstant()).append(" (").append(this.getOldStructureConstant()).append(")");
		// The last three entries come from inherited state rather than from fields of this class.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		// The return statement sits on the same line as the last append.
		s.append(" dtoPersisted=").append(this.isPersisted());		return s.toString();
	 }
    
    
    
    @Override
    public int hashCode() {

        // Starts at 1 and, for each of the 23 current-value fields in the same order as equals,
        // multiplies by 29 and adds that field's hash. Null adds 0 and addressCapture adds 1 or 0.
        // The ints are added as they are, and int overflow wraps silently. Old values and
        // inherited state are left out, matching equals. Because every setter changes the result,
        // a DTO must not be changed while it is a key in a HashMap or a member of a HashSet.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        result = 29 * result + (productGroupType != null ? productGroupType.hashCode() : 0);
        result = 29 * result + (canBeMerchandised != null ? canBeMerchandised.hashCode() : 0);
	// A primitive boolean has no hashCode call here; true counts as 1 and false as 0.
	result = 29 * result + (addressCapture ? 1 : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (valcStaffDisc != null ? valcStaffDisc.hashCode() : 0);
        result = 29 * result + (mainGroupPrimaryKey != null ? mainGroupPrimaryKey.hashCode() : 0);
        result = 29 * result + (mainGroupCode != null ? mainGroupCode.hashCode() : 0);
        result = 29 * result + (mainGroupName != null ? mainGroupName.hashCode() : 0);
        result = 29 * result + (tradingDateStart != null ? tradingDateStart.hashCode() : 0);
        result = 29 * result + (tradingDateEnd != null ? tradingDateEnd.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
        result = 29 * result + (orgUnitName != null ? orgUnitName.hashCode() : 0);
        // Ints are added directly, so for example numChildren 3 adds 3 at this step.
        result = 29 * result + numChildren;
        result = 29 * result + (parentGroup != null ? parentGroup.hashCode() : 0);
        result = 29 * result + groupLevel;
        result = 29 * result + structureConstant;
        return result;
    }
  	



    @Override
    public boolean equals(Object o) {
	// The same instance is equal without looking at any field.
	if (this == o) {
	  return true;
	}
	// instanceof rather than a getClass comparison, so an instance of a subclass registered
	// through the home can equal a plain DeprecatedProductGroupDTO with the same values.
	if (!(o instanceof DeprecatedProductGroupDTO)) {
	  return false;
	}
	final DeprecatedProductGroupDTO deprecatedProductGroupDTO = (DeprecatedProductGroupDTO) o;

	// Null-safe pattern repeated for each object field: two nulls are equal, and a null against a
	// non-null value is not. Old values, action, modified and persisted flags are never compared,
	// so two DTOs with different snapshots can still be equal.
	if (primaryKey != null ? !primaryKey.equals(deprecatedProductGroupDTO.primaryKey) : deprecatedProductGroupDTO.primaryKey != null) {
	  return false;
	}
	if (code != null ? !code.equals(deprecatedProductGroupDTO.code) : deprecatedProductGroupDTO.code != null) {
	  return false;
	}
	if (orgUnitKey != null ? !orgUnitKey.equals(deprecatedProductGroupDTO.orgUnitKey) : deprecatedProductGroupDTO.orgUnitKey != null) {
	  return false;
	}
	if (productGroupType != null ? !productGroupType.equals(deprecatedProductGroupDTO.productGroupType) : deprecatedProductGroupDTO.productGroupType != null) {
	  return false;
	}
	if (canBeMerchandised != null ? !canBeMerchandised.equals(deprecatedProductGroupDTO.canBeMerchandised) : deprecatedProductGroupDTO.canBeMerchandised != null) {
	  return false;
	}
	// Primitives are compared with != directly; no null check is needed.
	if (addressCapture != deprecatedProductGroupDTO.addressCapture) {
	  return false;
	}
	// Date equality compares the millisecond time value.
	if (created != null ? !created.equals(deprecatedProductGroupDTO.created) : deprecatedProductGroupDTO.created != null) {
	  return false;
	}
	if (modified != null ? !modified.equals(deprecatedProductGroupDTO.modified) : deprecatedProductGroupDTO.modified != null) {
	  return false;
	}
	if (name != null ? !name.equals(deprecatedProductGroupDTO.name) : deprecatedProductGroupDTO.name != null) {
	  return false;
	}
	if (description != null ? !description.equals(deprecatedProductGroupDTO.description) : deprecatedProductGroupDTO.description != null) {
	  return false;
	}
	if (valcStaffDisc != null ? !valcStaffDisc.equals(deprecatedProductGroupDTO.valcStaffDisc) : deprecatedProductGroupDTO.valcStaffDisc != null) {
	  return false;
	}
	if (mainGroupPrimaryKey != null ? !mainGroupPrimaryKey.equals(deprecatedProductGroupDTO.mainGroupPrimaryKey) : deprecatedProductGroupDTO.mainGroupPrimaryKey != null) {
	  return false;
	}
	if (mainGroupCode != null ? !mainGroupCode.equals(deprecatedProductGroupDTO.mainGroupCode) : deprecatedProductGroupDTO.mainGroupCode != null) {
	  return false;
	}
	if (mainGroupName != null ? !mainGroupName.equals(deprecatedProductGroupDTO.mainGroupName) : deprecatedProductGroupDTO.mainGroupName != null) {
	  return false;
	}
	if (tradingDateStart != null ? !tradingDateStart.equals(deprecatedProductGroupDTO.tradingDateStart) : deprecatedProductGroupDTO.tradingDateStart != null) {
	  return false;
	}
	if (tradingDateEnd != null ? !tradingDateEnd.equals(deprecatedProductGroupDTO.tradingDateEnd) : deprecatedProductGroupDTO.tradingDateEnd != null) {
	  return false;
	}
	// BigDecimal.equals includes scale, so values 2 and 2.0 fail here even though compareTo would
	// call them the same.
	if (lCount != null ? !lCount.equals(deprecatedProductGroupDTO.lCount) : deprecatedProductGroupDTO.lCount != null) {
	  return false;
	}
	if (orgUnitCode != null ? !orgUnitCode.equals(deprecatedProductGroupDTO.orgUnitCode) : deprecatedProductGroupDTO.orgUnitCode != null) {
	  return false;
	}
	if (orgUnitName != null ? !orgUnitName.equals(deprecatedProductGroupDTO.orgUnitName) : deprecatedProductGroupDTO.orgUnitName != null) {
	  return false;
	}
	if (numChildren != deprecatedProductGroupDTO.numChildren) {
	  return false;
	}
	if (parentGroup != null ? !parentGroup.equals(deprecatedProductGroupDTO.parentGroup) : deprecatedProductGroupDTO.parentGroup != null) {
	  return false;
	}
	if (groupLevel != deprecatedProductGroupDTO.groupLevel) {
	  return false;
	}
	if (structureConstant != deprecatedProductGroupDTO.structureConstant) {
	  return false;
	}
	// Reached only when all 23 current-value fields match.
	return true;
    }
    
    
}
