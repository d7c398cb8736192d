package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists the role links of the user held in session under "APPLICATION_USER_DATA", filtered by the
 * search string and match mode. Subclasses change the flow only by overriding clearSearch,
 * expectNextButton and expectForwardFromTabBar.
 */
public class PersonUserRoleFindCtrl extends BaseFindCtrl {

	public PersonUserRoleFindCtrl() {
		super();
	}

	public RecordBlock getRecordBlock(BaseFindView baseView, HttpServletRequest request, int startRecord, int nRecords)
			throws BOException, RemoteException {

		/*
		 * Get the search string and the search action from the view, or from
		 * the session if the view has none.
		 */
		if (baseView.getSearch() == null) {
			// A request without a search reuses the last search and selection from the session. A
			// request with one stores it so later requests without a search, such as paging, keep
			// the same filter.
			baseView.setSearch( (String) SessionObject.retrieve("search", request));
			baseView.setSelection((String) SessionObject.retrieve("selection", request));
		} else {
			SessionObject.store("search", baseView.getSearch(), request);
			SessionObject.store("selection", baseView.getSelection(), request);
		}
		String search = baseView.getSearch();
		if (search == null) {
			search = "";
		}
		// This runs after the session store, so clearing here blanks only this request and the
		// view. The stored search stays in the session.
		if (clearSearch()) {
			search = "";
			baseView.setSearch("");
		}
		String searchActionStr = baseView.getSelection();
		// A missing or empty selection means 1, "starts with". A non-numeric value makes parseInt
		// throw NumberFormatException. A number outside 0 to 3 matches no case below, so the
		// result is empty.
		if (searchActionStr == null || searchActionStr.equals("")) {
			searchActionStr = "1";
		}
		int searchAction = Integer.parseInt(searchActionStr);

		// This is an Error rather than a BOException, so it is not caught as a business error.
		UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
		if (userData == null) {
			throw new Error("user data should not be null");
		}

		Vector<UserRoleLinkDTO> results = new Vector<UserRoleLinkDTO>();

		/*
		 * Iterate over all the user roles in the result set. For each one, find
		 * out if it matches the search string. check each component of the
		 * role's name for a match. If there is a match depending on the actions
		 * then add the value to the result set.
		 */

		Iterator<UserRoleLinkDTO> iter = userData.getRoleLinks().iterator();
		while (iter.hasNext()) {
			UserRoleLinkDTO userRoleLinkDTO = (iter.next());

			String name = userRoleLinkDTO.getRoleCode();
			String fullName = userRoleLinkDTO.getRoleName();

			// 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
			switch (searchAction) {
			case 1:
				if (StringUtils.startsWith(name, search) || StringUtils.startsWith(fullName, search)) {
					results.add(userRoleLinkDTO);
				}
				break;
			case 2:
				if (StringUtils.endsWith(name, search) || StringUtils.endsWith(fullName, search)) {
					results.add(userRoleLinkDTO);
				}
				break;
			case 3:
				if (StringUtils.contains(name, search) || StringUtils.contains(fullName, search)) {
					results.add(userRoleLinkDTO);
				}
				break;
			case 0:
				if (StringUtils.equals(name, search) || StringUtils.equals(fullName, search)) {
					results.add(userRoleLinkDTO);
				}
				break;
			}
		}

		// The whole filtered list is handed over with startRecord and nRecords, and the total is
		// its size, e.g. 7 matches gives 7.
		return new RecordBlock(results, startRecord, nRecords, 0, results.size());
	}

	/**
	 * Display and Redisplay return true so every role is searched against an empty string.
	 */
	protected boolean clearSearch() {
		return false;
	}


	public boolean expectForwardFromTabBar() {
		return true;
	}

	protected boolean expectNextButton() {
		return true;
	}

	/**
	 * Both "PERSON_DATA" and "APPLICATION_USER_DATA" must be in the session. A missing one gives a
	 * NullPointerException here.
	 */
	protected void setView(BaseFindView baseView, HttpServletRequest request) {
		super.setView(baseView, request);
		PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		final PersonView view = (PersonView) baseView;
		PersonUtils.updateViewFromPerson(view, personData.getPerson(), request);
		final UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
		PersonUtils.updateViewFromUser(view, userData.getUser(), request);
		
	}

}
