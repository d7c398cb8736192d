/*
 * Holds the two repositories of a monetary movement. The destination must be a safe repository,
 * while the source may be any monetary repository. Both constructors call the base constructor
 * first and then store the repositories through the setters. The one-argument form leaves the
 * source null until setMonetaryRepositoryFrom is called. The getters and setters read and write
 * the fields directly with no checks, so either side may be null.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class SafeMonetaryMovementRequest extends MonetaryMovementRequestBase {

	/**
	 * Destination, typed more narrowly than the source so that only a safe repository can receive
	 * the movement.
	 */
	private ISafeMonetaryRepository	monetaryRepositoryTo;
	private IMonetaryRepository	monetaryRepositoryFrom;
	/**
	 * @param monetaryRepositoryFrom
	 * @param monetaryRepositoryTo
	 */
	public SafeMonetaryMovementRequest(IMonetaryRepository monetaryRepositoryFrom,
			ISafeMonetaryRepository monetaryRepositoryTo) {
		super();
		this.setMonetaryRepositoryTo(monetaryRepositoryTo);
		this.setMonetaryRepositoryFrom(monetaryRepositoryFrom);
	}
	/**
	 * @param monetaryRepositoryTo
	 */
	public SafeMonetaryMovementRequest(ISafeMonetaryRepository monetaryRepositoryTo) {
		super();
		this.setMonetaryRepositoryTo(monetaryRepositoryTo);
	}
	/**
	 * @return the monetaryRepositoryTo
	 */
	public ISafeMonetaryRepository getMonetaryRepositoryTo() {
		return monetaryRepositoryTo;
	}
	/**
	 * @param monetaryRepositoryTo the monetaryRepositoryTo to set
	 */
	public void setMonetaryRepositoryTo(ISafeMonetaryRepository monetaryRepositoryTo) {
		this.monetaryRepositoryTo = monetaryRepositoryTo;
	}
	/**
	 * @return the monetaryRepositoryFrom
	 */
	public IMonetaryRepository getMonetaryRepositoryFrom() {
		return monetaryRepositoryFrom;
	}
	/**
	 * @param monetaryRepositoryFrom the monetaryRepositoryFrom to set
	 */
	public void setMonetaryRepositoryFrom(
		IMonetaryRepository monetaryRepositoryFrom) {
		this.monetaryRepositoryFrom = monetaryRepositoryFrom;
	}

	
}
