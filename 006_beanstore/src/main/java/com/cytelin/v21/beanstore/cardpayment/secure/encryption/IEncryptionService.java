package com.cytelin.v21.beanstore.cardpayment.secure.encryption;

/**
 * This interface provides the basic requirement of an encryption service and
 * it also provides a method of hashing the contents of the data.
 */
public interface IEncryptionService
{

 /**
  * Encrypt data
  *
  * @param p_data
  *         The data to encrypt
  *
  * @return The encrypted data
  * @throws Exception
  *          if there are any problems with encrypting the data
  */
 public abstract String encryptData( final String p_data ) throws Exception;

 /**
  * One way encryption.
  * @param p_data
  *         The data that is to be encrypted
  * @return The hashed data from a one way encryption that cannot be decrypted
  * again
  * @throws Exception
  *         if there are any problems with hashing the data
  */
 public abstract String hashData( final String p_data ) throws Exception;

 /**
  * Used to provide application startup capability for Java program support
  * classes.
  * @throws Exception
  *          If the startup fails
  */
 public abstract void applicationStartup() throws Exception;

 /**
  * Used to provide application shut-down capability for Java program support
  * classes.
  * @throws Exception
  *          If the shut-down fails
  */
 public abstract void applicationShuttingDown() throws Exception;
}
