/*
 * Creates IDWProductGroup instances through the shared ObjectFactory, naming DWProductGroup as the
 * implementation class to supply.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DWProductGroupHome 
{
		public static IDWProductGroup create ()
	  {
		  return (IDWProductGroup)ObjectFactory.getInstance().getInstance(IDWProductGroup.class, DWProductGroup.class);
	  }

}
