/*
 * Loads the menu for one application user: the getMenu mapped query takes the user as its
 * parameter, and the row handler adds each returned node to a fresh menu DTO. The filled menu
 * comes back as the only record of a block spanning records 1 to 1.
 */
package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.util.ArrayList;

public class NewMenuDAO extends BaseIBatisDAO implements INewMenuDAO {
	
	
    /** 
    * {@inheritDoc} 
    */
    public SingleRecordBlock getMenu(ApplicationUserDTO user) throws PersistenceException {

		 IPersistenceMenuDTO dto   = NewMenuDTOHome.create();
		 dto.setUser(user); 
         // the row handler adds each fetched node to the menu
         MenuNodeRowHandler rh = new MenuNodeRowHandler(dto); 
         queryForList("getMenu", user, rh);
		 
		 ArrayList res = new ArrayList();
		 res.add(dto);
		 SingleRecordBlock rb = new SingleRecordBlock(res, 1, res.size(), 0, res.size());
		 return rb;

    }

}
