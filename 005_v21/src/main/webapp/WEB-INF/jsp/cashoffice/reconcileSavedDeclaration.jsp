<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The session holds a declaration (just saved, or a rolled float): count again from it. --%>
<p><s:text name="message.reconcile.savedDeclaration"/></p>
<a href="retrieveReconciliationPaymentMedias.action"><s:text name="button.next"/></a>
