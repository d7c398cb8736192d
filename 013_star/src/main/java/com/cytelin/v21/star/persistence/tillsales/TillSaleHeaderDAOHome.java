package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**********************************************************************
 * Static class which creates a DAO for fetching till sale headers.
 **********************************************************************/
public class TillSaleHeaderDAOHome {
    /********************************************************************
     * Creates a instance of ITillSaleHeaderDAO.
     * @return new instance of ITillSaleHeaderDAO.
     *********************************************************************/
    public static ITillSaleHeaderDAO create() {
        DomainFactory.getInstance();
        // The factory chooses the concrete class, and the cast fails if what it returns does not
        // implement ITillSaleHeaderDAO.
        ITillSaleHeaderDAO tillSaleHeaderDAO =
	        (ITillSaleHeaderDAO)DomainFactory.getInstance(ITillSaleHeaderDAO.class);
		return tillSaleHeaderDAO;
	}

}
