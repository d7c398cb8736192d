<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="paymentGroup.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewPaymentGroupFind.do'/>"><bean:message key="paymentGroup.title"/></a>
<h1><bean:message key="paymentGroup.title"/></h1>
<html:errors/>
<html:form action="/PaymentGroupGeneral">
  <table>
    <tr><td><bean:message key="paymentGroup.code"/></td><td><star:text property="code"/></td></tr>
    <tr><td><bean:message key="paymentGroup.description"/></td><td><star:text property="description"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="paymentGroup.media"/></html:submit>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
