<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The store reconciles this session's media automatically: take the system's figures or count them. --%>
<p><s:text name="message.reconcile.automatic"/></p>
<a href="automaticReconciliation.action"><s:text name="label.reconcile.automatic"/></a> |
<a href="retrieveReconciliationPaymentMedias.action"><s:text name="label.reconcile.manual"/></a>
