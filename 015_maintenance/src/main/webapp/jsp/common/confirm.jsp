<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- ConfirmCtrl's Display: the choices are the mapping's forward names, sent back as parameters --%>
<html>
<head><title><bean:message key="confirm.title"/></title></head>
<body>
<h1><bean:message key="confirm.title"/></h1>
<html:form action="/confirm">
  <input type="submit" name="Yes" value="<bean:message key="application.yes"/>"/>
  <input type="submit" name="No" value="<bean:message key="application.no"/>"/>
</html:form>
</body>
</html>
