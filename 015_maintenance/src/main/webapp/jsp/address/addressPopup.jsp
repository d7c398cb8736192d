<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="address.title"/></title></head>
<body>
<h1><bean:message key="address.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/editAddress">
  <table>
  </table>
</html:form>
</body>
</html>
