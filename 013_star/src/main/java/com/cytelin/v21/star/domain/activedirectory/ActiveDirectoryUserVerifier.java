package com.cytelin.v21.star.domain.activedirectory;

/**
 * Abstract utility class that contains the error codes returned when
 * verifying a user against ActiveDirectory.
 */

public abstract class ActiveDirectoryUserVerifier
{

    public static final int SUCCESSFULL_VERIFICATION = 0;

    public static final int VERIFIER_UNAVAILABLE = 1;

    public static final int VALID_USER_INVALID_PASSWORD = 2;

    public static final int INVALID_USER = 3;

    public static final int VALID_USER_EXPIRED_PASSWORD = 4;
    
    public static final int VALID_USER_SUSPENDED_ACCOUNT = 5;
    
	public static int verifyUser(String branch, String logonName, String password)
	{
		// No identity provider is integrated, so every user is reported as successfully verified.
		return SUCCESSFULL_VERIFICATION;
	}
}
