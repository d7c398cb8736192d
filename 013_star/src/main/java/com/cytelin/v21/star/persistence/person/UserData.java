package com.cytelin.v21.star.persistence.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

/**
 * Persistence data object to get all the users information together in one class.
 */
public class UserData extends PersistenceEntityImpl implements Serializable
{
 private ApplicationUserDTO user;
 /**
  * Both collections start empty, not null. The setters below may replace them with any collection,
  * null included.
  */
 private Collection roles = new Vector();
 private Collection orguLinks = new Vector();

  public UserData() throws BOException
  {
  }

  /**
   * The user details.
   * @return the user
   */
  public ApplicationUserDTO getUser()
  {
    return user;
  }

  /**
   * Set the user details
   * @param user the user
   */
  public void setUser(ApplicationUserDTO user)
  {
    this.user = user;
  }

  /**
   * Return the role links if applicable.
   * @return Collection of RoleLinks
   */
  public Collection getRoleLinks()
  {
    return this.roles;
  }

  /**
   * Set the role links
   * @param roles the role links
   */
  public void setRoleLinks(Collection roles)
  {
    this.roles = roles;
  }

  /**
   * Return the org unit links if applicable.
   * @return Collection of orgu links
   */
  public Collection getOrguLinks()
  {
    return this.orguLinks;
  }

  /**
   * Set the orgu links
   * @param orguLinks the orgu links
   */
  public void setOrguLinks(Collection orguLinks)
  {
    this.orguLinks = orguLinks;
  }

  /**
   * Key, action and their setters all delegate to the wrapped user. Until setUser is called with a
   * non-null user, each one throws NullPointerException.
   */
  public void setPrimaryKey(PrimaryKey pk)
  {
    getUser().setPrimaryKey(pk);
  }

  @Override
  public PrimaryKey getPrimaryKey()
  {
    return getUser().getPrimaryKey();
  }

  @Override
  public int getAction()
  {
    return getUser().getAction();
  }

  @Override
  public void setAction(int action)
  {
    getUser().setAction(action);
  }

  @Override
  public String toString()
  {
    String s = "UserData";
    // Each part is added through string concatenation, so a null user or collection prints as
    // "null".
    s += " userDTO=" + getUser();
    s += " roleLinks=" + getRoleLinks();
    s += " orguLinks=" + getOrguLinks();
    return s;
  }

	/**
	 * Does nothing.
	 */
	@Override
	public void setLCount(BigDecimal lcount) {
	}

	/**
	 * Always returns null.
	 * @return BigDecimal
	 */
	public BigDecimal getLCount() {
		// This class keeps no lock count of its own, so setLCount ignores its argument and this
		// always returns null.
		return null;
	}
}
