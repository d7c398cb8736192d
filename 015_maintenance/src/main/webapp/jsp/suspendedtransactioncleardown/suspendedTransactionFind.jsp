<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="suspendedTransactionCleardown.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="suspendedTransactionCleardown.title"/></h1>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/SuspendedTransactionFind">
  <bean:message key="suspendedTransactionCleardown.date"/> <star:text property="date" size="10"/>
  <bean:message key="suspendedTransactionCleardown.time"/> <star:text property="time" size="8"/>
  <html:submit property="findButton"><bean:message key="suspendedTransactionCleardown.find"/></html:submit>
  <table border="1">
    <tr><th></th><th><bean:message key="suspendedTransactionCleardown.till"/></th>
        <th><bean:message key="suspendedTransactionCleardown.number"/></th>
        <th><bean:message key="suspendedTransactionCleardown.finished"/></th>
        <th><bean:message key="suspendedTransactionCleardown.value"/></th></tr>
    <logic:present name="suspendedTransactionForm" property="list">
    <logic:iterate id="row" name="suspendedTransactionForm" property="list">
    <bean:define id="pk" name="row" property="primaryKey" type="java.lang.String"/>
    <%-- a tick is recorded at once by /suspendedTransactionCheckbox.do (pk, state); the box itself is not posted --%>
    <tr><td><input type="checkbox" onclick="new Image().src='<html:rewrite page="/suspendedTransactionCheckbox.do"/>?pk=<%= pk %>&amp;state=' + this.checked"/></td>
        <td><bean:write name="row" property="transactionDTO.tillShortDescription" ignore="true"/></td>
        <td><bean:write name="row" property="transactionNumber" ignore="true"/></td>
        <td><bean:write name="row" property="finishDate" format="dd/MM/yyyy HH:mm" ignore="true"/></td>
        <td><bean:write name="row" property="totalValue" ignore="true"/></td></tr>
    </logic:iterate>
    </logic:present>
  </table>
  <star:checkbox property="printReport"/> <bean:message key="suspendedTransactionCleardown.printReport"/>
  <html:submit property="voidButton"><bean:message key="suspendedTransactionCleardown.void"/></html:submit>
  <html:submit property="printButton"><bean:message key="suspendedTransactionCleardown.print"/></html:submit>
</html:form>
</body>
</html>
