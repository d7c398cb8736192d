/*
 * Filters the addresses of the person stored under PERSON_DATA by a search key and returns the
 * matches as a RecordBlock for a paged list. The view's selection chooses the string test, and an
 * address matches when its first line, postal code or sub type name passes. setView runs the base
 * setup and then refreshes the person fields of the view from the same session data.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class PersonAddressFindCtrl extends BaseFindCtrl {
	/**
	 * returns the recordBlock for this list
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		// get the supplied search key
		String key = view.getSearch();
		// get the selection key
		String selKey = view.getSelection();
		// Both null and empty selection fall back to 1, begins with; any other non-numeric text
		// makes parseInt throw NumberFormatException.
		if (selKey == null || selKey.equals("")) {
			selKey = "1";
		}
		int selection = Integer.parseInt(selKey);

		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

		Iterator iter = perdat.getAddresses().iterator();
		Collection col = new Vector();
		while (iter.hasNext()) {

			AddressDTO addressDto = (AddressDTO) iter.next();
			String line1 = addressDto.getLine1();
			String postCode = addressDto.getPostalCode();
			String SubTypeName = addressDto.getSubTypeName();

			// A selection outside 0 to 3 matches no case, so no address is added and the list
			// comes back empty.
			switch (selection) {
				case 0: // equals
					// Any one of the three fields is enough: with key "12", an address whose
					// postal code is exactly "12" is kept even when its first line and sub type
					// name differ.
					if (StringUtils.equals(line1, key) || StringUtils.equals(postCode, key) || StringUtils.equals(SubTypeName, key))
						col.add(addressDto);
					break;
				case 1: // begins with
					if (StringUtils.startsWith(line1, key) || StringUtils.startsWith(postCode, key) || StringUtils.startsWith(SubTypeName, key))
						col.add(addressDto);
					break;
				case 2: // ends with
					if (StringUtils.endsWith(line1, key) || StringUtils.endsWith(postCode, key) || StringUtils.endsWith(SubTypeName, key))
						col.add(addressDto);
					break;
				case 3: // contains
					if (StringUtils.contains(line1, key) || StringUtils.contains(postCode, key) || StringUtils.contains(SubTypeName, key))
						col.add(addressDto);
					break;
			}
		}

		// The whole filtered list is passed in with its size as the total count, and startRecord
		// and blockSize select the page shown.
		RecordBlock recordBlock = new RecordBlock(col, startRecord, blockSize, 0, col.size());
		return recordBlock;
	}

	/**
	 * Tab bar forwarding, Save and Next are all enabled here; the display subclass switches off
	 * tab bar forwarding and Next.
	 */
	@Override
	public boolean expectForwardFromTabBar() {
		return true;
	}

	protected boolean expectSaveButton() {
		return true;
	}

	protected boolean expectNextButton() {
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
