<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A declaration that can't go on: the reasons, and the way back to the count. --%>
<s:actionerror/>
<a href="retrieveReconciliationPaymentMedias.action"><s:text name="button.back"/></a>
