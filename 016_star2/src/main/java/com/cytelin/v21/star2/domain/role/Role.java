/*
 * A domain role built on the persisted role data. Two roles are equal when both their code and
 * name match. A permission check scans the role's access points for a token matching the requested
 * name, ignoring case.
 */
package com.cytelin.v21.star2.domain.role;

import com.cytelin.v21.star2.domain.accesspoint.IAccessPoint;
import com.cytelin.v21.star2.persistence.role.RoleDTO;

import java.util.Iterator;

/**
 * This is the domain version of the RoleDTO class.
 */
public class Role extends RoleDTO implements IRole {

	@Override
	public boolean equals(Object obj) {
	
		if(obj == null || !(obj instanceof Role)) return false;
		Role rdto = (Role)obj;
		return this.getCode().equals(rdto.getCode()) && this.getName().equals(rdto.getName());
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.domain.role.IRole#hasPermission(java.lang.String)
	 */
	public boolean hasPermission(String accessPointName) {

		boolean found = false;
		Iterator accessPoints = getAccessPoints().iterator();

		while (accessPoints.hasNext()) {
			IAccessPoint accessPoint = (IAccessPoint) accessPoints.next();
			// The loop does not stop at a match, so the result is true if any token matches; e.g.
			// tokens "ADMIN" and "sales" with the name "SALES" give true.
			if (accessPoint.getToken().equalsIgnoreCase(accessPointName)) found = true;
		}
		
		return found;
	}

}
