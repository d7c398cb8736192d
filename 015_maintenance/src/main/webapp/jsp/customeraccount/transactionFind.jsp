<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="customerAccount.transactions"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/editCustomerAccount.do'/>"><bean:message key="customerAccount.title"/></a> | <a href="<html:rewrite page='/viewCustomerAccountCardHolderFind.do'/>"><bean:message key="customerAccount.cardHolders"/></a>
<h1><bean:message key="customerAccount.transactions"/></h1>
<html:errors/>
<p><bean:message key="customerAccount.availableBalance"/>: <bean:write name="customerAccountForm" property="availableBalance" ignore="true"/></p>
<html:form action="/CustomerAccountTransactionFind">
  <bean:message key="cardStop.cardNumber"/> <star:text property="cardNumber"/>
  <bean:message key="payments.fromDate"/> <star:text property="dateFrom"/>
  <bean:message key="payments.toDate"/> <star:text property="dateTo"/>
  <star:select property="type"><html:option value="0"><bean:message key="customerAccount.lineType.0"/></html:option><html:option value="1"><bean:message key="customerAccount.lineType.1"/></html:option><html:option value="2"><bean:message key="customerAccount.lineType.2"/></html:option><html:option value="3"><bean:message key="customerAccount.lineType.3"/></html:option><html:option value="4"><bean:message key="customerAccount.lineType.4"/></html:option></star:select>
  <html:submit property="findButton"><bean:message key="payments.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="customerAccount.transactionDate"/></th><th><bean:message key="cardStop.cardNumber"/></th><th><bean:message key="customerAccount.lineType"/></th><th><bean:message key="customerAccount.reference"/></th><th><bean:message key="customerAccount.value"/></th><th><bean:message key="customerAccount.balance"/></th></tr>
  <logic:present name="customerAccountTransactionFindForm" property="list">
  <logic:iterate id="row" name="customerAccountTransactionFindForm" property="list">
  <tr><td><bean:write name="row" property="transactionDate" ignore="true"/></td><td><bean:write name="row" property="cardNumber" ignore="true"/></td><td><bean:write name="row" property="lineTypeName" ignore="true"/></td><td><bean:write name="row" property="reference" ignore="true"/></td><td><bean:write name="row" property="value" ignore="true"/></td><td><bean:write name="row" property="balance" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
