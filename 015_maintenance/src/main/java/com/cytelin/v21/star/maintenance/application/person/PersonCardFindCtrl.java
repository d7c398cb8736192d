/*
 * Filters the loyalty cards of the session person by card number and returns the matches as a
 * RecordBlock for a paged list. Unlike the address search, a request without a search value reuses
 * the search and selection stored in the session by an earlier request, so the last filter is
 * kept. setView refreshes the person fields from PERSON_DATA.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class PersonCardFindCtrl extends BaseFindCtrl {
	/**
	 * returns the recordBlock for this list
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		// restore the search values from the session if none were supplied,
		// otherwise remember them
		if (view.getSearch() == null) {
			// Only the search value decides which branch runs: a supplied search with a null
			// selection stores that null, and the default below then treats it as begins with.
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		} else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}
		// get the supplied search key
		String key = view.getSearch();
		// get the selection key
		String selKey = view.getSelection();
		// Example: selection "" becomes 1, so key "40" keeps cards whose number starts with "40";
		// a non-numeric selection makes parseInt throw.
		if (selKey == null || selKey.equals("")) {
			selKey = "1";
		}
		int selection = Integer.parseInt(selKey);
		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		Vector col = new Vector();
		Iterator iter = perdat.getCards().iterator();
		while (iter.hasNext()) {

			LoyaltyCardDTO cardDto = (LoyaltyCardDTO) iter.next();
			String cardNo = cardDto.getCardNo();

			// Only the card number is tested, and a selection outside 0 to 3 adds no card.
			switch (selection) {
				case 0: // equals
					if (StringUtils.equals(cardNo, key))
						col.add(cardDto);
					break;
				case 1: // begins with
					if (StringUtils.startsWith(cardNo, key))
						col.add(cardDto);
					break;
				case 2: // ends with
					if (StringUtils.endsWith(cardNo, key))
						col.add(cardDto);
					break;
				case 3: // contains
					if (StringUtils.contains(cardNo, key))
						col.add(cardDto);
					break;
			}
		}
		// All matches are passed in with their count as the total, and startRecord and blockSize
		// pick the page shown.
		RecordBlock recordBlock = new RecordBlock(col, startRecord, blockSize, 0, col.size());
		return recordBlock;
	}

	/**
	 * Tab bar forwarding, Next and Save are enabled; the display subclass turns off the first two.
	 */
	@Override
	public boolean expectForwardFromTabBar() {
		return true;
	}

	protected boolean expectNextButton() {
		return true;
	}

	protected boolean expectSaveButton() {
		return true;
	}

	@Override
	protected void setView(BaseFindView view, HttpServletRequest request) {
		super.setView(view, request);

		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		// get person dto
		PersonDTO person = perdat.getPerson();
		PersonView personView = (PersonView) view;
		PersonUtils.updateViewFromPerson(personView, person, request);
	}
}
