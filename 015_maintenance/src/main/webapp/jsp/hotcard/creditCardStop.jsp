<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardStop.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a>
<h1><bean:message key="cardStop.title"/></h1>
<html:errors/>
<html:form action="/CreditCardLocalStop">
  <table>
    <tr><td><bean:message key="cardStop.cardNumber"/></td><td><star:text property="cardNumber"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="cardStop.stop"/></html:submit>
</html:form>
</body>
</html>
