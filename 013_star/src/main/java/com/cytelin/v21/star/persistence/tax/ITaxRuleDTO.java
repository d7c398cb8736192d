/*
 * Describes a tax rule entity that carries a code, a description, a rule name, an integer type
 * constant and a list of rates; the element type of that list is not fixed here.
 */
package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.List;

public interface ITaxRuleDTO extends IPersistenceEntity {

	
	public String getCode();
	
	public void setCode( String code );
	
	public String getDescription();

	public void setDescription( String description );

	
	public String getRuleName();
	
	public void setRuleName(String ruleName);
	
	public int getRuleTypeConstant();

	public void setRuleTypeConstant( int typeConstant );
	
    List getRates();

    /**
     * @param rates The rates to set.
     */
    void setRates(List rates);

}
