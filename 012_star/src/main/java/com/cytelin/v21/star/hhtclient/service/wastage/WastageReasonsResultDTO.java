package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.Vector;

/**
 * This class represents a collection of valid wastage reason codes obtained from the beanstore.
 */
public class WastageReasonsResultDTO implements IDTO 
{
	private Vector reasons;
	
	/**
	 * Construct a WastageReasonsResultDTO for the given collection of wastage reasons.
	 * @param reasons The Vector of wastage reason codes.
	 */
	public WastageReasonsResultDTO(Vector reasons)
	{
		// The Vector is kept by reference, not copied, so later changes to it show through.
		this.reasons = reasons;
	}
	
	/**
	 * @return A Vector of WastageReasonDTOs.
	 */
	public Vector getReasons()
	{
		return reasons;
	}
	/**
	 * Set this WastageReasonsResultDTO's Vector of WastageReasonDTOs.
	 * @param reasons The Vector of wastage reason codes.
	 */
	public void setReasons(Vector reasons)
	{
		this.reasons = reasons;
	}
}
