package com.cytelin.v21.star.domain.activedirectory;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.domain.logon.Logon;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.rmi.RemoteException;

/**
 * Logon that verifies the user against Active Directory before the standard logon.
 */

public class ActiveDirectoryLogon extends Logon
{
	public ActiveDirectoryLogon() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * @see com.cytelin.v21.star.domain.logon.ILogon#logon(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public LogonDTO logon( String hostName, String logonName, String password ) throws BOException, RemoteException,
			AuthenticationException
	{
		String branch = "";

		//Attempt to obtain the relevant login branch
		DeviceDTO deviceDto = DeviceHome.create().findTillByHardwareId( hostName );

		if( deviceDto != null )
		{
			OrganisationalUnitData orgUnitData = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(
					deviceDto.getOrganisation() );

			if( orgUnitData != null )
			{
				OrganisationalUnitDTO orgUnitDto = orgUnitData.getOrgUnit();
				branch = orgUnitDto.getCode();
			}
		}

		//Call the IDP to verify that the user is a valid user/has entered the correct password/hasn't exceeded
		//the permitted/suspended password retries and to determine if password has expired.
		int errorCode = ActiveDirectoryUserVerifier.verifyUser( branch, logonName, password );
		String errorMessage = "";

		switch( errorCode )
		{
			case ActiveDirectoryUserVerifier.VERIFIER_UNAVAILABLE:
				errorMessage = "errors.activeDirectoryUnavailable";
				break;
			case ActiveDirectoryUserVerifier.VALID_USER_INVALID_PASSWORD:
				errorMessage = "errors.validUserInvalidPassword";
				break;
			case ActiveDirectoryUserVerifier.INVALID_USER:
				errorMessage = "errors.invalidUser";
				break;
			case ActiveDirectoryUserVerifier.VALID_USER_EXPIRED_PASSWORD:
				errorMessage = "errors.validUserExpiredPassword";
				break;
			case ActiveDirectoryUserVerifier.VALID_USER_SUSPENDED_ACCOUNT:
				errorMessage = "errors.accountSuspended";
				break;
			default:
				errorMessage = "errors.invalidUser";
				break;
		}

		//Break out of the logon routine and return an error indicating why the user cannot log on.
		if( errorCode != ActiveDirectoryUserVerifier.SUCCESSFULL_VERIFICATION )
		{
			throw new AuthenticationException( errorMessage );
		}
		else
		{
			setCheckPassword( true );
			return super.logon( hostName, logonName, password );
		}
	}
}
