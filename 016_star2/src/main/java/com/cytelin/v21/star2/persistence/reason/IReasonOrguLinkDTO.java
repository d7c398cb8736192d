/*
 * Holds and sets the active flag of a reason's organisational-unit link.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IReasonOrguLinkDTO extends IPersistenceEntity{


	boolean isActive();

	void setActive(boolean active);

}
