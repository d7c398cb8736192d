/*
 * Lets an implementer receive an IUser; BaseSessionAction implements it.
 */
package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.domain.user.IUser;

public interface IUserAware {
  void setUser( IUser user );
}
