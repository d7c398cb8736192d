/*
 * Holds one geographic region row as a data object: a primary key, a code and a name, each paired
 * with an old copy. The setters for the current values report through setModified, inherited from
 * PersistenceEntityImpl. The old-value setters do not, so loading code can record the as-read
 * state without marking the object changed. equals and hashCode compare only the three current
 * values. toString prints each current value with its old one in brackets, followed by the action
 * and state flags.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class GeogRegionReadOnlyDTO extends PersistenceEntityImpl {
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected String code;
	protected String old_code;
	protected String name;
	protected String old_name;

	/**
	 * Package-private, so code outside this package obtains instances through
	 * GeogRegionReadOnlyDTOHome.create.
	 */
	GeogRegionReadOnlyDTO() throws BOException {
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey, primaryKey);
		// setModified receives the previous value before the field is overwritten. The cast throws
		// ClassCastException for any PrimaryKey that is not a SimplePrimaryKey.
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// The old key is stored without calling setModified, so recording the as-loaded key leaves
		// the modified state alone.
		old_primaryKey = (SimplePrimaryKey)primaryKey;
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
		old_code = code;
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
		old_name = name;
	}

	public String toString() {
		StringBuffer s = new StringBuffer("GeogRegionReadOnlyDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
		s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	public int hashCode() {
		int result = 1;
		// Fields are folded in order with multiplier 29, and a null field adds 0. For example, all
		// three null gives 29, then 841, then 24389.
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((code != null) ? code.hashCode() : 0);
		result = 29 * result + ((name != null) ? name.hashCode() : 0);
		return result;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof also accepts subclasses, such as an extension class picked by the home, and
		// they compare equal on the three current values alone. Old values and persistence flags
		// are ignored.
		if (!(o instanceof GeogRegionReadOnlyDTO)) return false;

		GeogRegionReadOnlyDTO geogRegionReadOnlyDTO = (GeogRegionReadOnlyDTO) o;

		if (primaryKey != null ? !primaryKey.equals(geogRegionReadOnlyDTO.primaryKey) : geogRegionReadOnlyDTO.primaryKey != null)
			return false;
		if (code != null ? !code.equals(geogRegionReadOnlyDTO.code) : geogRegionReadOnlyDTO.code != null) return false;
		if (name != null ? !name.equals(geogRegionReadOnlyDTO.name) : geogRegionReadOnlyDTO.name != null) return false;

		return true;
	}
}
