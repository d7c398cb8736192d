/*
 * Form bean for card stop pages whose clear runs the base reset on demand; subclasses extend clear
 * for their own fields.
 */
package com.cytelin.v21.star.maintenance.application.hotcard;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class CardStopView extends BaseValidatorView
{
	public void clear(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
	{
		super.reset(actionMapping, httpServletRequest);
	}
}
