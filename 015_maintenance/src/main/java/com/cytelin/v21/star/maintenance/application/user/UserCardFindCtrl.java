/*
 * Supplies the page of loyalty cards for the user card list. It takes the person from the user
 * maintenance session map, stores it on the UserCardFindView, and fetches that person's cards from
 * startRecord in blocks of blockSize. With no person in the map it returns an empty block built
 * from the requested start and size instead of querying.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.loyalty.LoyaltyHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class UserCardFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		UserCardFindView userCardFindView = (UserCardFindView) view;
		String searchString = userCardFindView.getSearch();

		if (GenericValidator.isBlankOrNull(searchString))
			searchString = "";

		HashMap userMap = (HashMap)SessionObject.retrieve("USER_MAINTENANCE_HASHMAP",request);
		PersonDTO personDTO = (PersonDTO) userMap.get("PERSON_DTO");

		userCardFindView.setPersonDTO(personDTO);

		RecordBlock records=RecordBlock.EMPTY_BLOCK;
		
		// The person is stored on the view before this check, so the result page sees null when
		// the session map holds no person.
		if(personDTO != null)	  
          records = LoyaltyHome.create().fetchByPersonId(personDTO.getPrimaryKey(), startRecord, blockSize);
		else
		  records = new RecordBlock(new ArrayList(),startRecord,blockSize,0,startRecord);
		
		return records;
	}

	/**
	 * Returns true here, while the display subclass answers false.
	 */
	public boolean expectForwardFromTabBar() { return true; }
}
