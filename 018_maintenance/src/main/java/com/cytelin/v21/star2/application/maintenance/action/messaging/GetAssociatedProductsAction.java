package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Action to get the products that are associated with this message.
 * 
 */
public class GetAssociatedProductsAction extends BaseMessageAction 
										 implements ServletRequestAware {
	/** Products associated with this message */
	List<AssociatedProductDisplayer> associatedProducts;
	HttpServletRequest httpServletRequest;

	public void setServletRequest(HttpServletRequest httpServletRequest) {
		this.httpServletRequest = httpServletRequest;
	}

	/**
	 * Returns the products associated with this message.
	 * 
	 * @return list of associated products
	 */
	public List<AssociatedProductDisplayer> getAssociatedProducts() {
		return associatedProducts;
	}
	
	/**
	 * Sets the products associated with the message.
	 * 
	 * @param associatedProducts list of associated products
	 */
	public void setAssociatedProducts(List<AssociatedProductDisplayer> associatedProducts) {
		this.associatedProducts = associatedProducts;
	}
	
	/** 
	 * Loads the associated products, reusing the session copy for display tag requests.
	 */
	@SuppressWarnings("unchecked")
	public String execute() throws Exception {
		boolean displayTagRequest = false;
		
		// Unlike FindMessageAction this loop does not stop at the first match, but the result is
		// the same.
		for( Object str : httpServletRequest.getParameterMap().keySet() ){
			if(((String)str).indexOf("d-")!=-1){
				displayTagRequest = true;
			}
		}
		List<AssociatedProductDisplayer> associatedProducts = null;
		// Display tag requests reuse the stored list; all other requests rebuild it from the
		// message in the session.
		if(displayTagRequest){
			associatedProducts = 
				(List<AssociatedProductDisplayer>) this.getSessionStore().retrieve(ASSOCIATED_PRODUCTS_SK, this.getScope());
		} else {
			associatedProducts = 
				this.buildAssociatedProductDisplayers(productService, productGroupService);
		}
		// Stored every time so that later display tag requests find it. If a display tag request
		// finds nothing stored, null is stored and exposed.
		this.getSessionStore().store(ASSOCIATED_PRODUCTS_SK, this.getScope(), associatedProducts);
		this.setAssociatedProducts(associatedProducts);
		return SUCCESS;
	}
}
