/*
 * Obtains the IDriveOff implementation from ObjectFactory, passing DriveOff as the class for the
 * interface.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DriveOffHome {

    /**
     * @returns IDriveOff implementation
     */
	public static IDriveOff create() {

		return (IDriveOff) ObjectFactory.getInstance().getInstance(
			IDriveOff.class, DriveOff.class);
	}
}
