package com.cytelin.v21.beanstore.cardpayment.secure.encryption;

import java.security.MessageDigest;

import java.util.Base64;

import uk.co.calvanex.system.base.PosSupport;

/**
 * Simple implementation of IEncryptionService.
 * <P>
 * Hashing is one way (SHA digest, Base64 encoded); encryption is not
 * implemented and returns an empty string.
 */
public final class EncryptionService extends PosSupport
       implements IEncryptionService
{
 /* (non-Javadoc)
  * @see com.cytelin.v21.beanstore.cardpayment.secure.encryption.
  *                                     IEncryptionService#encryptData
  *                                         (java.lang.String)
  */
 public String encryptData( final String p_data ) throws Exception
 {
  return "";
 }

 /* (non-Javadoc)
  * @see com.cytelin.v21.beanstore.cardpayment.secure.encryption.
  *                                     IEncryptionService#hashData
  *                                         (java.lang.String)
  */
 public String hashData( final String p_data ) throws Exception
 {
  final MessageDigest l_digest = MessageDigest.getInstance( "SHA" );
  l_digest.update( p_data.getBytes( "UTF-8" ) );
  return Base64.getEncoder().encodeToString( l_digest.digest() );
 }
 /*
  * (non-Javadoc)
  * @see uk.co.calvanex.system.iface.IShutdown#applicationShuttingDown()
  */
 public void applicationShuttingDown() throws Exception
 {
 }
 /*
  * (non-Javadoc)
  * @see uk.co.calvanex.system.iface.IStartup#applicationStartup()
  */
 public void applicationStartup() throws Exception
 {
 }

}
