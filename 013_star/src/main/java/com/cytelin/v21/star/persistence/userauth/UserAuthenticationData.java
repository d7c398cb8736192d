/*
 * Holder for a status code and a collection of user authentication DTOs, as a serializable
 * persistence entity; status starts at 0 and the collection at null, and the setter stores the
 * collection reference as given.
 */
package com.cytelin.v21.star.persistence.userauth;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.io.Serializable;
import java.util.Collection;

public class UserAuthenticationData extends PersistenceEntityImpl implements Serializable {

	private int status;
	private Collection userAuthDTOs;
	
	public UserAuthenticationData() throws BOException {
		super();
	}

	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public Collection getUserAuthDTOs() {
		return userAuthDTOs;
	}

	public void setUserAuthDTOs(Collection userAuthDTOs) {
		this.userAuthDTOs = userAuthDTOs;
	}

}
