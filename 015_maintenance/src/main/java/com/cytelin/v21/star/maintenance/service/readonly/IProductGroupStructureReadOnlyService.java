package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDTO;

import java.rmi.RemoteException;

/** 
 * @interface IProductGroupStructureReadOnlyService 
 */

public interface IProductGroupStructureReadOnlyService {

	/**
	 * counts participating groups of the parent product group
	 * 
	 * @param parentProductGroup the parent product group to count participating structures
	 * @return ProductGroupStructureReadOnlyDTO
	 * @throws BOException if the count operation fails
	 * @throws RemoteException if communication fails
	 */
	ProductGroupStructureReadOnlyDTO countParticpatingGroups(PrimaryKey parentProductGroup) throws BOException,
			RemoteException;
}
