package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.person.PersonDTO;

/**
 * Puts a search string and its selector onto the action form
 * and also allows a found record to be selected
 */
public class UserRoleFindView extends BaseFindView {
  //----------------------------------------------------------------------------
  //                        Properties
  //----------------------------------------------------------------------------

  private String userPrimaryKey;

  /**
   * Primary key for the selected user. 
   */
  public String getUserPrimaryKey() {
    return userPrimaryKey;
  }

  /** 
   * Primary key for the selected user. 
   */
  public void setUserPrimaryKey(String userPrimaryKey) {
    this.userPrimaryKey = userPrimaryKey;
  }

  private PersonDTO personDTO;

  /**
   * Temporarily in session this person will be populated if we are only
   * listing users for this person
   */
  public void setPersonDTO(PersonDTO personDTO) {
    this.personDTO = personDTO;
  }

  /**
   * If we are only listing users for one person then the session objects
   * person is put here to enable the jsp to check if we want to filter the
   * list
   */
  public PersonDTO getPersonDTO() {
    return personDTO;
  }
}
