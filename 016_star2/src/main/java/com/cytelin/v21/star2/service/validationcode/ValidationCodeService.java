/*
 * Serves validation-code lookups by passing every call straight to an injected
 * IValidationCodeManager. The only work of its own is wrapping a string id in a SimplePrimaryKey.
 * The manager must be set through the setter before any lookup.
 */
package com.cytelin.v21.star2.service.validationcode;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collection;

/**
 * Implementation of {@link IValidationCodeService}.
 * It delegates to {@link IValidationCodeManager} to get things done.
 *
 */
public class ValidationCodeService implements IValidationCodeService {


	/**
	 * Injected validation code manager
	 */
	private IValidationCodeManager validationCodeManager;

	/**
	 * Setter injection point; until it is called, validationCodeManager is null and every lookup
	 * throws NullPointerException.
	 */
	public void setValidationCodeManager(IValidationCodeManager manager) {
		validationCodeManager = manager;
	}

	public IValidationCode getById(String id) {
		// The manager's getById takes a key object, so the string id is wrapped in a
		// SimplePrimaryKey first.
		return validationCodeManager.getById(new SimplePrimaryKey(id));
	}

	public IValidationCode getByValcConst(int valcConst, IOrganisationalUnit organisationalUnit, boolean fallback) {
		return validationCodeManager.getByValcConst(valcConst, organisationalUnit, fallback);
	}

	public Collection<IValidationCode> getByTypeConst(int type, IOrganisationalUnit organisationalUnit, boolean fallback) {
		return validationCodeManager.getByTypeConst(type, organisationalUnit, fallback);
	}
	public IValidationCode getByValcConst(int valcConst){
	      return validationCodeManager.getByValcConst(valcConst);
	}

}
