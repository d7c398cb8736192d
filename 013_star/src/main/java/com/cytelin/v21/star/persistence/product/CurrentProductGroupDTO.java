/*
 * Holds one product group id (PRGP_ID) and a separately set old id, on top of the persistence
 * state inherited from PersistenceEntityImpl. Only the current id takes part in change tracking,
 * equality and hashing. The old id is stored and printed but affects nothing else.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Currently active product group for a given product.
 * Note that this is deliberately very simple - all we are storing is
 * the value of PRGP_ID.
 */
@SuppressWarnings("serial")
public class CurrentProductGroupDTO extends PersistenceEntityImpl {
	protected BigDecimal productGroup;
	protected BigDecimal old_productGroup;

	/**
	 * Instances are created through CurrentProductGroupDTOHome.create().
	 *
	 * @throws com.itellium.jack.bo.BOException
	 */
	CurrentProductGroupDTO()
			throws BOException {
	}

	public BigDecimal getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(BigDecimal productGroup) {
		// setModified receives the previous value before the field is overwritten, so this call
		// must stay ahead of the assignment.
		this.setModified(this.productGroup, productGroup);
		this.productGroup = productGroup;
	}

	public BigDecimal getOldProductGroup() {
		return old_productGroup;
	}

	/**
	 * Unlike setProductGroup, this does not call setModified, so setting only the old id leaves
	 * the modified state untouched by this method.
	 */
	public void setOldProductGroup(BigDecimal productGroup) {
		this.old_productGroup = productGroup;
	}


	public String toString() {
		StringBuffer s = new StringBuffer("CurrentProductGroupDTO");

		s.append(" productGroup=").append(getProductGroup()).append(" (").append(getOldProductGroup()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	public int hashCode() {
		int result = 1;
		// Only productGroup is hashed: a null id gives 29 * 1 + 0 = 29. This matches equals, which
		// also ignores the old id and every persistence flag.
		result = 29 * result + ((productGroup != null)
		                        ? productGroup.hashCode()
		                        : 0);
		return result;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o instanceof CurrentProductGroupDTO) == false) {
			return false;
		}

		CurrentProductGroupDTO currentProductGroupDTO = (CurrentProductGroupDTO) o;

		if ((productGroup != null) ? (productGroup.equals(currentProductGroupDTO.productGroup) == false) : (currentProductGroupDTO.productGroup != null)) {
			return false;
		}
		return true;
	}
}
