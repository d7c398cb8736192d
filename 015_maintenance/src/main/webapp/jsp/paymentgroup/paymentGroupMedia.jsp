<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentGroup.media"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewPaymentGroupMediaAddFind.do'/>"><bean:message key="paymentGroup.addMedia"/></a> | <a href="<html:rewrite page='/viewPaymentGroupFind.do'/>"><bean:message key="paymentGroup.title"/></a>
<h1><bean:message key="paymentGroup.media"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="paymentMedia.name"/></th><th><bean:message key="paymentMedia.orgUnitCode"/></th><th><bean:message key="paymentMedia.displaySequence"/></th><th><bean:message key="paymentGroup.action"/></th><th></th></tr>
  <logic:present name="paymentGroupForm" property="list">
  <logic:iterate id="row" name="paymentGroupForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td><bean:write name="row" property="displaySequence" ignore="true"/></td><td><bean:write name="row" property="action" ignore="true"/></td><td><a href="<html:rewrite page='/deletePaymentGroupMedia.do'/>?index=<bean:write name="i"/>"><bean:message key="payments.delete"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/PaymentGroupMedia">
  <table>
    <tr><td><bean:message key="paymentGroup.code"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="code" ignore="true"/></td></tr>
    <tr><td><bean:message key="paymentGroup.description"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="description" ignore="true"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="prevButton"><bean:message key="payments.previous"/></html:submit>
</html:form>
</body>
</html>
