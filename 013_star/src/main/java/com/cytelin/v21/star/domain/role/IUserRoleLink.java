/*
 * Marker interface for user-role link business objects; it adds no methods.
 */
package com.cytelin.v21.star.domain.role;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface IUserRoleLink extends IDataBusinessObject {

}
