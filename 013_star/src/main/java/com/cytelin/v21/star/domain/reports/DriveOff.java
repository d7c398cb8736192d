/*
 * Concrete IDriveOff whose behaviour all comes from DriveOffBase.
 */
package com.cytelin.v21.star.domain.reports;

public class DriveOff extends DriveOffBase implements IDriveOff {
	
	public DriveOff () {
		super();
	}
	
}
