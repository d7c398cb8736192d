<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="cardStop.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/displayCreditCardStop.do'/>"><bean:message key="cardStop.title"/></a>
<h1><bean:message key="cardStop.title"/></h1>
<p><bean:message key="cardStop.stopped"/> <bean:write name="creditCardStopForm" property="cardNumber" ignore="true"/></p>
</body>
</html>
