/*
 * Contract for an order number value that can be read and replaced as a string.
 */
package com.cytelin.v21.star2.persistence.order;

public interface IOrderNumberDTO {
	
	public String getValue();
	
	public void setValue(String value);

}
