/*
 * Static access point for IDepartmentSalesReportDAO: the get and set methods read and replace the
 * implementation class registered with the shared DAOHome singleton, while create obtains an
 * instance for that interface from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DepartmentSalesReportDAOHome {
	
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IDepartmentSalesReportDAO.class);
	}
	
	public static void setImplementation(Class impl) {
		DAOHome.getInstance().setImplementation(IDepartmentSalesReportDAO.class, impl);
	}
	
	public static IDepartmentSalesReportDAO create() throws PersistenceConfigException{
        DomainFactory.getInstance();
        return (IDepartmentSalesReportDAO) DomainFactory.getInstance(IDepartmentSalesReportDAO.class);
    }
}
