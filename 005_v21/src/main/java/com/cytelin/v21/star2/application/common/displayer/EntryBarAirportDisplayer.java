package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.airport.IAirport;

/**
 * Admin Operations Airport Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarAirportDisplayer extends BaseDisplayer{
	
	private IAirport airport;

	/**
	 * Default Constructor
	 * @param airport
	 */
	public EntryBarAirportDisplayer(IAirport airport) {
		this.airport = airport;
	}

	/**
	 * @return the IAirport
	 */
	public IAirport getProduct() {
		return airport;
	}

	/**
	 * @param airport
	 */
	public void setProduct(IAirport airport) {
		this.airport = airport;
	}


	/**
	 * @see BaseDisplayer#getCode() 
	 *
	 */
	public String getCode() {
		return airport.getCode();
	}


	/** 
	 * @see BaseDisplayer#getName()
	 *
	 */
	public String getName(){
		return airport.getName() + " " + airport.getCountry().getName();
	}

	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
	@Override
	public String getRowId() {
		return airport.getId();
	}
}
