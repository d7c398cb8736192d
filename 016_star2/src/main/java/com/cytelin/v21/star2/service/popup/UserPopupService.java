package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Popup over users. Rows use the username as the code and initials plus surname as the
 * description.
 */
public final class UserPopupService implements IUserPopupService {

  private final IUserManager userManager;
  private final IOrganisationalUnitManager orguManager;

  public UserPopupService(IOrganisationalUnitManager orguManager, IUserManager userManager) {
    this.orguManager = orguManager;
    this.userManager = userManager;
  }

  public String findDescription(String username, String context) {
    // Context is ignored here: the user is found by username alone, unlike in search.
    IUser user = userManager.getUser(username);
    return buildDescription(user);
  }

  public List<PopupData> search(String text, String context) {
    IOrganisationalUnit orgu = orguManager.getByCode(context);
    Collection<IUser> users = userManager.searchByUserName(orgu, text, 1, true);
    ArrayList<PopupData> data = new ArrayList<PopupData>();
    for (IUser user : users) {
      String code = user.getUsername();
      // Uses the same builder as findDescription, so row text and single-code lookups agree.
      String description = buildDescription(user);
      PopupData item = new PopupData(code, description);
      data.add(item);
    }
    return data;
  }

  /**
   * Builds the popup description (initials and surname) for a user.
   * @param user the user, may be null
   * @return String, empty if the user is null
   */
  private static String buildDescription(IUser user) {
    StringBuffer buffer = new StringBuffer();
    if (user != null) {
      buffer.append(defaultEmptyString(user.getInitials()));
      // The space is always added for a non-null user. Null initials with surname "Smith" give "
      // Smith"; initials "AB" give "AB Smith".
      buffer.append(' ');
      buffer.append(defaultEmptyString(user.getSurname()));
    }
    return buffer.toString();
  }

  /**
   * Returns the string, or an empty string if it is null.
   * @param string the value to check
   * @return String
   */
  public static String defaultEmptyString(String string) {
    return string == null ? "" : string;
  }

}
