package com.cytelin.v21.star.domain.userauth;

import com.itellium.jack.services.config.ConfigException;

/**
 * Contract for checking user credentials and for password encryption. UserAuthenticationHome hands
 * out the implementation.
 */
public interface IUserAuthentication
{
    /**
     * Status codes returned by authenticateUser. The numbers must match its comment below, so
     * change both together and keep each value distinct.
     */
    public static final int SUCCESSFULL_VERIFICATION = 0;
    public static final int VERIFIER_UNAVAILABLE = 1;
    public static final int VALID_USER_INVALID_PASSWORD = 2;
    public static final int INVALID_USER = 3;
    public static final int VALID_USER_EXPIRED_PASSWORD = 4;
    public static final int MAX_FAILED_LOGINS_EXCEEDED = 5;
    public static final int VALID_USER_PASSWORD_NEEDS_CHANGING = 6;  
    public static final int VALID_USER_SUSPENDED_ACCOUNT = 7;  
    
   /** 
    * Validates the users authenticity and password.
    *
    * For each condition returns the current status:
    *  0 = Successfull Verification, <br>
    *  1 = Verifier Unavailable, <br> 
    *  2 = Valid user, invalid password, <br> 
    *  3 = Invalid User. <br> 
    *  4 = User expired, valid password, <br> 
    *  5 = User max logons exceeded. 
    *  6 = User must change password
    *  7 = User account suspended
    */
	public Object authenticateUser(String user, String password) throws Exception;
	
	/**
	 * Encrypts the supplied password using the configured encryption classes and compares it to the plain password
	 *
	 * Returns true or false depending on the validity of the password provided.
	 *
	 */
	public boolean checkPassword(String plainTextPassword, String dbPassword) throws Exception;
	
	/**
	 * Encrypts the original password if it is un-encrypted using the supplied encryption class and 
	 * compares it to the supplied password
	 *
	 * Returns true or false depending on the validity of the password provided.
	 *
	 */
	public boolean checkPlainPassword(String plainTextPassword, String dbPassword) throws Exception;

	/**
	 * Gateway to allow the UI to eventully create new use passwords that are encrpted
	 * to take into account the users chosen encryption method.
	 */
	public String encryptPassword(String plainTextPassword) throws ConfigException;
}
