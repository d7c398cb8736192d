package com.cytelin.v21.star2.domain.accesspoint;

import com.cytelin.v21.star2.persistence.accesspoint.AccessPointDTO;

/**
 * 
 * This is a domain class for an accesspoint.
 * 
 */
public class AccessPoint extends AccessPointDTO implements IAccessPoint {

}
