package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 *
 * Factory class to hide the details of constructing instances of ISellingCode
 * from the consumer of the SellingCode business object.
 *
 */
public class SellingCodeHome
{

  //---------------------------------------------------------------
  //  Method create
  //---------------------------------------------------------------
  /**
   *
   * Instantiates and initializes an instance of <code>ISellingCode</code>.
   *
   *
   * @return ISellingCode
   * 
   * @throws BOException
   */

  public static ISellingCode create() throws BOException, RemoteException
  {
    // Each call builds a new SellingCode; its constructor is protected, so this same-package
    // factory is the way to get one.
    return (ISellingCode) new SellingCode();
  }

}




//---------------------------------------------------------------
// Emacs Local Variables
// Local Variables:
// mode:java
// c-basic-offset:2
// c-comment-only-line-offset:(0 . 0)
// c-block-comment-prefix:""
// tab-width:2
// End
//---------------------------------------------------------------
