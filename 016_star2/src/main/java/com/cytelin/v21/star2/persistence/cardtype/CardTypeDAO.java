/*
 * Reads card types through a named SQL-map statement: getCardTypes hands a parameter table to the
 * inherited queryForList and returns the list it gets back unchanged.
 */
package com.cytelin.v21.star2.persistence.cardtype;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.Collection;
import java.util.Hashtable;

public class CardTypeDAO extends BaseSqlMapClientDao implements ICardTypeDAO
{
    private static final String NAMESPACE = "CardType."; 
    
    public static final String GET_CARD_TYPES = NAMESPACE + "getCardTypes";

    /**
      * Returns all configured card types, regardless of organisational unit.
      */
    public Collection getCardTypes()
    {
    	// No keys are put in, so the statement receives no filter values.
    	Hashtable parameters = new Hashtable();
    	
        Collection results = (Collection)queryForList(GET_CARD_TYPES,
                                                      parameters);

        return results;
    }
}
