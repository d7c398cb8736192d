/*
 * Form bean that carries the results of the unit-of-measure check to the page: the store code and
 * name, general messages, and the products that have errors. The controller fills it through the
 * setters and the add methods, and reset and fullReset clear the store fields and the product
 * list.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/*
 * @arch.view.struts 
 * 		form-bean name="UnomCheckView"  
 *                extends="com.cytelin.v21.star.framework.application.BaseValidatorView"
 * 		path="/debug/unomCheckView"  
 * @arch.view.jsp 
 *      page="/debug/UnomCheckSwing.jsp" name="UnomCheckForward"
 * @arch.view.struts
 *      forward="Success" target="UnomCheckForward"
 */
public class UnomCheckView extends BaseValidatorView 
{
  private String storeCode ;
  private String storeName ;
  private Collection productData ;
  /**
   * Starts as null and is not cleared by either reset, so setMessages must be called before
   * addMessage.
   */
  private Collection messages = null ;
  
  
  public UnomCheckView() 
  {
    super() ;
    productData = new Vector() ;
  }


  

	/**
	 * Calls the base reset first, then clears this view's own fields.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
  {
		super.reset(actionMapping, httpServletRequest);
		resetAttributes(actionMapping, httpServletRequest);
		resetCheckBoxes(httpServletRequest);
	}
  
  /**
   * Null wrappers are ignored.
   */
  public void addProductData(UnomCheckCtrl.ProductWrapper p)
  {
    if (p != null)
      productData.add(p) ;
  }

  
  
  // ---------------------------------------- private methods
  private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
  {
    // Replacing productData with a new Vector means results from an earlier request are not
    // carried into the next one.
    storeCode = null;
    storeName = null;
    productData = new Vector() ;
  }
  
  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
  {
		// Unlike reset, the checkbox hook runs before the base class's full reset, and the
		// attributes are cleared last.
		resetCheckBoxes(httpServletRequest);
    
    super.fullReset(actionMapping, httpServletRequest);
    
		resetAttributes(actionMapping, httpServletRequest);
	}
  
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest) 
  {
  }
  
  public String toString()
  {
    String s = "StockInfoView" ;
    return s;
  }
  
  // ---------------------------------------- getters and setters
  public String getStoreCode()
  {
    return storeCode;
  }
  
  public String getStoreName()
  {
    return storeName ;
  }
  
  public Collection  getProductData()
  {
    return productData ;
  }
  
  public Collection getMessages()
  {
    return messages;
  }
  
  public void setStoreName(String storeName)
  {
    this.storeName = storeName;
  }
  
  public void setStoreCode(String storeCode)
  {
    this.storeCode = storeCode;
  }
  
  public void setProductData(Collection productData)
  {
    this.productData = productData;
  }
  
  public void setMessages(Collection newData)
  {
    this.messages = newData;
  }
	/**
		 * Add message to vector
		 * @param object
		 */
	public void addMessage(Object object) {
		// Adds the object as given; unlike the wrapper messages, it is neither escaped nor
		// converted to a string.
		messages.add(object);
	}

}
