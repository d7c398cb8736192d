package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.Vector;

/**
 * This class represents a collection of wastages obtained from the wastage screen.
 * A given collection may contain zero (if non had been recorded) or more wastages.
 */
public class WastagesResultDTO implements IDTO 
{
	/**
	 * Package-private and held by reference; it may be empty but must not be null when a payload
	 * is built.
	 */
	Vector wastages;

	/**
	 * Construct a WastagesResultDTO representing the given collection of wastages.
	 * @param wastages The wastages that were added to the list of wastages.
	 */
	public WastagesResultDTO(Vector wastages) 
	{
		// The Vector is stored as given, not copied.
		this.wastages = wastages;
	}
	
	/**
	 * @return A Vector of WastageDTOs.
	 */
	public Vector getWastages()
	{
		return wastages;
	}
	/**
	 * Set this WastageResultDTO's Vector of WastageDTOs.
	 * @param wastages The Vector of wastages.
	 */
	public void setWastages(Vector wastages)
	{
		this.wastages = wastages;
	}
}
