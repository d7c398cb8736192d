/*
 * Outlet business object type, adding nothing to IDataBusinessObject.
 */
package com.cytelin.v21.star.domain.outlet;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface IOutlet extends IDataBusinessObject {

}
