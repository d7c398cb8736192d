package com.cytelin.v21.star.domain.userauth;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.userauth.IUserAuthenticationDAO;
import com.cytelin.v21.star.persistence.userauth.UserAuthenticationDAOHome;
import com.cytelin.v21.star.persistence.userauth.UserAuthenticationDTO;
import com.cytelin.v21.star.persistence.userauth.UserAuthenticationData;

import java.rmi.RemoteException;

import uk.co.calvanex.system.password.IPasswordSupport;

public class UserAuthentication extends DataBusinessObject implements IUserAuthentication
{
	/**
	 * Used only when neither the outlet nor the company sets a retry limit.
	 */
	public static int DEFAULT_MAX_FAILED_LOGON = 3;
    
    //The key name to point to the default sub element in the configuration file
    public static String CONFIG_KEY_NAME = "userAuthentication";
    
    //The Name of the configuration element to load to determine the password encryption class to
    //use.
    public static String ENCRYPTION_CLASSNAME_KEY = "passwordEncryptionClass";
    
    //In the event that the required entry cannot be found, used the default encryption class.
    public static String DEFAULT_ENCRYPTION_CLASSNAME = "uk.co.calvanex.system.password.BasicPasswordEncryption";


	/**
	 * Protected, so code outside this package and its subclasses obtains instances through
	 * UserAuthenticationHome.
	 */
	protected UserAuthentication() throws BOException, RemoteException
	{
		super();
	}
    
    /**
     * Passes the entity to the inherited save unchanged. updateFailedLogins relies on it inside
     * its own transaction.
     */
    @Override
    public PersistenceEntity save(PersistenceEntity dto) throws BOException, RemoteException
    {
    	if (log.isDebugEnabled())
    	{
    		log.debug("calling super.save:");
    	}
    	
        PersistenceEntity entity = super.save(dto);
        
        if (log.isDebugEnabled())
    	{
    		log.debug("returned from super.save");
    	}
        
        return entity;
        
    }
 
	/** 
	 * Validates the users authenticity and password.
	 * 
	 * For each condition returns the current status:
	 *  0 = successful verification
	 *  1 = verifier unavailable
	 *  2 = user found, invalid password
	 *  3 = invalid user
	 *  5 = max failed logons exceeded
	 *  6 = user must change password
	 *  7 = account suspended
	 */
	public Object authenticateUser(String username, String password)
	{
		UserAuthenticationData authData = null;
		
		try
		{
			authData = new UserAuthenticationData();
			RecordBlock block = null;
			
			if (log.isDebugEnabled())
			{
				log.debug("fetching user details");	
			}
			
			block = fetchUserDetails(username);
			
			if (log.isDebugEnabled())
			{
				log.debug("got user details");	
			}
			
			// A null or empty block means the user is unknown. No failed-logon count is touched in
			// that case.
			if (block != null && block.getTotalSize() > 0)
			{
				if (log.isDebugEnabled())
				{
					log.debug("user record found");
				}
				
				// Only the first record drives the account checks. On success, every record in the
				// block is handed on.
				UserAuthenticationDTO authDTO = (UserAuthenticationDTO)block.getRecords().iterator().next();
				
				//If the account is suspended then stop
				if (authDTO.getSuspended())
				{
					authData.setStatus(VALID_USER_SUSPENDED_ACCOUNT);
					return authData;	
				}
				
				// Looking up the limit can throw, for example when no device matches this host
				// name. The catch below turns that into status 1.
				if (log.isDebugEnabled())
				{
					log.debug("user not suspended");
				}
				
				//Find the max failed logon attempts, outlet or company rules
				int maxFailedLogins = getMaxLogonAttempts();
				
				//If the count is greater than this number, stop
				if (authDTO.getFailedLogons() >= maxFailedLogins)
				{
					// This check runs before the password check. A locked user gets status 5 even
					// with the right password, and the count is not raised again. With the default
					// of 3, three wrong passwords leave the count at 3, and every later attempt
					// stops here.
					authData.setStatus(MAX_FAILED_LOGINS_EXCEEDED);
					return authData;	
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("user not exceeded failed logons");
				}
				
				// A class that cannot be loaded surfaces as a ConfigException, which ends in
				// status 1 rather than 2.
				boolean passwordsMatch = checkPassword(password, authDTO.getPassword());
				
				if (log.isDebugEnabled())
				{
					log.debug("password match: " + passwordsMatch);
				}
				
				//Check the password is the same as the one in the db
				if (!passwordsMatch)
				{
					
					// The raised count is saved and committed in its own transaction before status
					// 2 is returned, so it outlasts this call. If that save fails, the result is
					// status 1 instead.
					if(log.isInfoEnabled()){
						log.info("incrementing user failed login count");						
					}

					//On a failure increment the failed attempts
					authDTO.setFailedLogons(authDTO.getFailedLogons() + 1);
					
					//Save the userauthDTO info and commit the transaction
					updateFailedLogins(authDTO);
					
					//Set the status for valid but invalid password
					authData.setStatus(VALID_USER_INVALID_PASSWORD);
					return authData;
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("password is valid");
				}
				
				// This check comes after the password match and before the reset below. A user who
				// must change the password keeps their failed count until a later full success.
				if(authDTO.getForceChangePassword()){
					authData.setStatus(VALID_USER_PASSWORD_NEEDS_CHANGING);
					return authData; //Stop and get the user to change the password
				}

				if (log.isDebugEnabled())
				{
					log.debug("user does not need to change password");
				}
								
				//Since the password and the logins succeeded then the failed logins count should be
				//reset - doing this here since the password wont need to change.
				if(authDTO.getFailedLogons() != 0){ 
					if (log.isDebugEnabled())
					{
						log.debug("resetting failed logons to zero");
					}		
					
					authDTO.setFailedLogons(0);
					updateFailedLogins(authDTO);
					
					if (log.isDebugEnabled())
					{
						log.debug("update complete");
					}	
				}

				if (log.isDebugEnabled())
				{
					log.debug("populating return data object");
				}	

				//If we are here then they are authorized and the password is ok.
				//Populate the role data
				populateAuthDatawithRoles(block, authData);
				authData.setStatus(SUCCESSFULL_VERIFICATION);
				return authData;
			}
			
			authData.setStatus(INVALID_USER);
			return authData;
		}		
		catch (Exception e)
		{
			// Every failure is logged and reported only as status 1, and nothing is rethrown. This
			// covers lookup, device or configuration problems, class loading and saving.
			log.error("Caught Exception: ", e);
			authData.setStatus(VERIFIER_UNAVAILABLE);
			return authData;
		}
	}

	/**
	 * Creates a User Authentication containing all the roles the user has been set up for
	 * @param block
	 * @param authData
	 */
	private void populateAuthDatawithRoles(RecordBlock block, UserAuthenticationData authData){
		// Every record in the block is passed on, not only the first one checked above.
		authData.setUserAuthDTOs(block.getRecords());
	}
	
	
	
	/**
	 * Return a reference to the user information given the username of this user.
	 *
	 * @param username The users name
	 * @return The users detail record block
	 * 
	 * @throws BOException When persistence error occurs
	 * @throws RemoteException When a remoting error occurs.
	 */
	public RecordBlock fetchUserDetails(String username) throws BOException, RemoteException
	{
		// The fetch runs inside a transaction context
		ITransactionContext transactionContext = null;
		boolean committed = false;
		
		RecordBlock block = null;
		
		// The commit is reached only when the fetch succeeds. Persistence errors become
		// BOException, and runtime exceptions pass through.
		try {
			// get transactionContext from Home
			transactionContext = TransactionContextHome.create(this);
			
			// start new transaction
			transactionContext.begin(this.getClass().getName());
			
			IUserAuthenticationDAO dao = UserAuthenticationDAOHome.create();
			
			// authenticateUser uses only the first record of this block for its checks.
			block = dao.fetchByUsername(transactionContext, username, 1, -1);
			
			// if we have got here, all went ok so we commit the current transaction
			transactionContext.commit();
			committed = true;
		}
		catch (PersistenceConfigException ce)
		{
			log.error("Could not get an instance of IUserAuthenticationDAO", ce);
			throw new BOException("Could not get an instance of IUserAuthenticationDAO", ce);
		}
		catch (PersistenceException de)
		{
			log.error("Could not find by username due to an error in the persistence layer", de);
			throw new BOException("Could not find by username due to an error in the persistence layer", de);
		}
		finally
		{
			if (!committed)
			{
				rollbackQuietly(transactionContext);
			}
		}
		
		return block;
	}

	  /**
	   * Returns the max number of logons allowed, this is configured at outlet or company level,
	   * 3 by default.
	   * 
	   * @return the max number of failed logons allowed
	   *
	   */
	  protected int getMaxLogonAttempts() throws BOException, RemoteException{
		  
		  if (log.isDebugEnabled())
			{
				log.debug("fetching max logon attempt parameter");
			}
		  
          //Find the server name
          String serverName = ServerUtils.getServerHostName();
          
          //Retrieve all data from the device using hardware id
          DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);

          //Throw an exception if the device could not be found.
          if (serverDeviceRecord == null)
          {
              // This is a runtime exception, not a BOException, so callers that catch only
              // declared exceptions will not see it.
              throw new WrappedRuntimeException("errors.noServerDevice", new Object[] {serverName});
          }
		  
          // The limit is looked up through this server's device record, not through the user.
          OrganisationalUnitData orgUnitData = (OrganisationalUnitData)OrganisationalUnitHome.create().findByPrimaryKey(serverDeviceRecord.getOrganisation());
		  CompanyDTO companyDto = orgUnitData.getCompany();
		  OutletDTO outletDto = orgUnitData.getOutlet();
		  
		  
		  // Precedence: outlet value, then company value, then DEFAULT_MAX_FAILED_LOGON. A null
		  // value at a level falls through to the next. A value of 0 is used as is and blocks
		  // every user, because failedLogons >= 0 always holds.
		  if(outletDto != null){
		  
			  if(outletDto.getPasswordRetry() != null){
				  if (log.isDebugEnabled())
					{
						log.debug("returning max logon attempt param");
					}
				  return outletDto.getPasswordRetry().intValue();
			  }
		  }

		  if(companyDto != null && companyDto.getPasswordRetry() != null){
			  if (log.isDebugEnabled())
				{
					log.debug("returning max logon attempt param");
				}
			  return companyDto.getPasswordRetry().intValue();
		  }
		  else{
			  return DEFAULT_MAX_FAILED_LOGON;
		  }
				  		  
	  }
	  
	  
	  
	  /**
	   * Takes a plain text (unencrypted) password and an encrypted password from the database
	   * and checks to see if the encrpyted password matched the plain text password.
	   * This method loads a class based on the configuration to perform the encryption, it the
	   * configuration cannot be found it used the default encryption routine.
	   * 
	   * @param plainTextPassword the unencrypted password
	   * @param dbPassword the password from the database
	   *
	   * @return true if the plainTextPassword matches the dbPassword
	   *
	   */
	  public boolean checkPassword(String plainTextPassword, String dbPassword) throws Exception{
	
		  String encryptionClassname = null;
		  
		  try{
			  //**************************************************//
			  //LOAD THE PASSWORD ENCRYPTION CLASSNAME
			  //**************************************************//
			  
			  Configuration config = ConfigManager.getInstance().getConfiguration();
			  // The key read is "userAuthentication.passwordEncryptionClass". The default class is
			  // used when the key is absent.
			  encryptionClassname =  config.getString(CONFIG_KEY_NAME+"."+ENCRYPTION_CLASSNAME_KEY,DEFAULT_ENCRYPTION_CLASSNAME);
			  
			  
			  //**************************************************//
			  //LOAD THE CLASS
			  //**************************************************//
			  
			  IPasswordSupport encryptionObj = null;
			  // The class is resolved and instantiated on every call. It needs an accessible
			  // no-argument constructor and must implement IPasswordSupport.
			  Class encryptionClass = Class.forName(encryptionClassname);
			  
			  encryptionObj = (IPasswordSupport)encryptionClass.newInstance();
			  
			  //**************************************************//
			  //CHECK THE PASSWORD
			  //**************************************************//
			  
			  return encryptionObj.checkPassword(plainTextPassword, dbPassword);
			  			  
		  }catch (Exception e){
			  // Every failure becomes this ConfigException, including a bad cast or an exception
			  // thrown by the check itself.
			  throw new ConfigException("The Class " + encryptionClassname +" could not be loaded.", e);
		  }
		  
	  }
	  
	  
	  /**
	   * Checks the plain text password against the db password in its original plaintext
	   * form, this method is designed to support the transisition to encrypted passwords in the db.
	   *
	   * @param plainTextPassword The unencrypted password supplied by the user
	   * @param dbPassword The password originally stored in the db
	   *
	   * @return true if the passwords match
	   *
	   */
	  
	  public boolean checkPlainPassword(String plainTextPassword, String dbPassword) throws Exception{

		  String encryptionClassname = null;
		  
		  try{
			  //**************************************************//
			  //LOAD THE PASSWORD ENCRYPTION CLASSNAME
			  //**************************************************//
			  
			  Configuration config = ConfigManager.getInstance().getConfiguration();
			  // This reads the same key as checkPassword, so both methods use the same class.
			  encryptionClassname =  config.getString(CONFIG_KEY_NAME+"."+ENCRYPTION_CLASSNAME_KEY,DEFAULT_ENCRYPTION_CLASSNAME);
			  	  
			  IPasswordSupport encryptionObj = null;
			  Class encryptionClass = Class.forName(encryptionClassname);
			  
			  encryptionObj = (IPasswordSupport)encryptionClass.newInstance();
			  
			  
			  return encryptionObj.checkPlainPassword(plainTextPassword, dbPassword);
			  			  
		  }catch (Exception e){
			  throw new ConfigException("The Class " + encryptionClassname +" could not be loaded.", e);
		  }
		  
	  }
	  
	  
	  /**
	   * Returns an encrypted password given to unencrypted password using the methods
	   * from the class specified in the configuration file.
	   *
	   * @param plainTextPassword the unencrypted password
	   *
	   * @return The newly encrypted password.
	   *
	   */
	  public String encryptPassword(String plainTextPassword) throws ConfigException {

		  String encryptionClassname = null;
		  
		  try{
			  //**************************************************//
			  //LOAD THE PASSWORD ENCRYPTION CLASSNAME
			  //**************************************************//
			  
			  Configuration config = ConfigManager.getInstance().getConfiguration();
			  // This reads the same key as checkPassword. Values stored from here are later
			  // checked by the same configured class.
			  encryptionClassname =  config.getString(CONFIG_KEY_NAME+"."+ENCRYPTION_CLASSNAME_KEY,DEFAULT_ENCRYPTION_CLASSNAME);
			  
			  
			  //**************************************************//
			  //LOAD THE CLASS
			  //**************************************************//
			  
			  IPasswordSupport encryptionObj = null;
			  Class encryptionClass = Class.forName(encryptionClassname);
			  
			  encryptionObj = (IPasswordSupport)encryptionClass.newInstance();
			  
			  //**************************************************//
			  //ENCRYPT THE PASSWORD
			  //**************************************************//
			  
			  return encryptionObj.encryptPassword(plainTextPassword);
			  			  
		  }catch (Exception e){
			  throw new ConfigException("The Class " + encryptionClassname +" could not be loaded.", e);
		  }
		  
	  }

	  /**
	   * Allows the number of failed logins value to be updated
	   * 
	   * @param dto userAuthenticationDTO
	   * 
	   * @throws BOException
	   * @throws RemoteException
	   */
	  public void updateFailedLogins(UserAuthenticationDTO dto) throws BOException, RemoteException{
		  // Each call begins and commits its own transaction, separate from the one used by
		  // fetchUserDetails.
		  ITransactionContext transactionContext = null;
		  boolean committed = false;
		  
		  try {
				// get transactionContext from Home
				transactionContext = TransactionContextHome.create(this);
				
				// start new transaction
				transactionContext.begin(this.getClass().getName());
				
				if (log.isDebugEnabled())
				{
					log.debug("saving dto");
				}	
				
				save(dto);
				
				if (log.isDebugEnabled())
				{
					log.debug("dto saved");
				}	
				
				// if we have got here, all went ok so we commit the current transaction
				
				if (log.isDebugEnabled())
				{
					log.debug("commiting data");
				}	
				
				transactionContext.commit();
				committed = true;
				
				if (log.isDebugEnabled())
				{
					log.debug("data comitted");
				}	
				

			}
			catch (PersistenceConfigException ce)
			{
				log.error("Could not get an instance of IUserAuthenticationDAO", ce);
				throw new BOException("Could not get an instance of IUserAuthenticationDAO", ce);
			}
			catch (PersistenceException de)
			{
				log.error("Could not update user failed logon count due to an error in the persistence layer", de);
				throw new BOException("Could not user failed logon count due to an error in the persistence layer", de);
			}
			finally
			{
				if (!committed)
				{
					rollbackQuietly(transactionContext);
				}
			}
			
			return;
	  }


	/**
	 * Rolls back a transaction that was not committed, logging any failure.
	 */
	private void rollbackQuietly(ITransactionContext transactionContext)
	{
		if (transactionContext == null)
		{
			return;
		}
		try
		{
			transactionContext.rollback();
		}
		catch (Exception e)
		{
			log.error("Could not roll back transaction", e);
		}
	}

	/**
	 * This is the same DAO home that fetchUserDetails uses.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		
		return UserAuthenticationDAOHome.create();
	}
	  
}
