/*
 * Contract for actions that choose among several safes: session keys for the safe list and the
 * selected safe, plus setters for the list and its display flag, a session event name and an
 * ignore flag.
 */
package com.cytelin.v21.star2.application.common.action.multisafe;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.util.List;

public interface IMultiSafeAware {

	public static final String SAFE_LIST_SCOPE = "SAFE_LIST_SCOPE";
	public static final String SAFE_LIST_KEY = "SAFE_LIST_KEY";
	public static final String SELECTED_SAFE = "SELECTED_SAFE";
	
	public void setSafeList( List<ISafeMonetaryRepository> safeRepositories );
	
	public String getSessionEvent();

	public void setDisplaySafeList( boolean displaySafeList );
	
	public boolean ignore();
}
