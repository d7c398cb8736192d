/*
 * Obtains an IUnomConversion from the shared object factory, passing UnomConversion as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class UnomConversionHome {
  public static IUnomConversion create(){
    return (IUnomConversion)(ObjectFactory.getInstance()).getInstance(IUnomConversion.class, UnomConversion.class);
  }
       
}
