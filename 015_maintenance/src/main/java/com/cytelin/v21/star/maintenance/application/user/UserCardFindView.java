/*
 * Form for the user card list; it carries the person whose cards are listed, set by
 * UserCardFindCtrl on each fetch.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.person.PersonDTO;

public class UserCardFindView extends BaseFindView
{
	private PersonDTO personDTO;

	public void setPersonDTO(PersonDTO personDTO)
	{
		this.personDTO = personDTO;
	}

	public PersonDTO getPersonDTO()
	{
		return personDTO;
	}
}
