/*
 * Prepares the refunds and voids form for first display. It resets the form through
 * clearView(request), which puts today's date in both date fields and selects report type "0",
 * then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action
 */
public class RefundsVoidsDisplayCtrl extends BaseCtrl {

 public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws java.lang.Throwable {

   RefundsVoidsView view = ( RefundsVoidsView )form;

   view.clearView(request);

   return findForward( mapping, "Success" );
 }
}
