package com.cytelin.v21.star2.domain.accountsextract;

import java.util.Collection;

/**
 * Implemented by domain objects that need validation prior to extraction.
 * 
 */
public interface IRequiresValidation {
	/**
	 * An empty collection means no problems were found.
	 */
	public Collection<FieldError> validate();
}
