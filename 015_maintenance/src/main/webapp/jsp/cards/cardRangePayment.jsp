<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardRange.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCardRangeFind.do'/>"><bean:message key="cardRange.title"/></a>
<h1><bean:message key="cardRange.title"/></h1>
<html:errors/>
<html:form action="/CardRangePayment">
  <table>
    <tr><td><bean:message key="cardRange.lowerRange"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="lowerRange" ignore="true"/></td></tr>
    <tr><td><bean:message key="cardRange.upperRange"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="upperRange" ignore="true"/></td></tr>
    <tr><td><bean:message key="cardRange.panLengthType"/></td><td><star:text property="panLengthType"/></td></tr>
    <tr><td><bean:message key="cardRange.panLength1"/></td><td><star:text property="panLength1"/></td></tr>
    <tr><td><bean:message key="cardRange.panLength2"/></td><td><star:text property="panLength2"/></td></tr>
    <tr><td><bean:message key="cardRange.serviceCodeCheck"/></td><td><star:text property="serviceCodeCheck"/></td></tr>
    <tr><td><bean:message key="cardRange.startDateRequired"/></td><td><star:checkbox property="startDateRequired"/></td></tr>
    <tr><td><bean:message key="cardRange.endDateRequired"/></td><td><star:checkbox property="endDateRequired"/></td></tr>
    <tr><td><bean:message key="cardRange.issueNumberRequired"/></td><td><star:checkbox property="issueNumberRequired"/></td></tr>
    <tr><td><bean:message key="cardRange.cvv2Required"/></td><td><star:checkbox property="cvv2Required"/></td></tr>
    <tr><td><bean:message key="cardRange.authMustBeOnline"/></td><td><star:checkbox property="authMustBeOnline"/></td></tr>
    <tr><td><bean:message key="cardRange.cashbackAllowed"/></td><td><star:checkbox property="cashbackAllowed"/></td></tr>
    <tr><td><bean:message key="cardRange.keyedTransactionsAllowed"/></td><td><star:checkbox property="keyedTransactionsAllowed"/></td></tr>
  </table>
  <html:submit property="prevButton"><bean:message key="payments.previous"/></html:submit>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
</html:form>
</body>
</html>
