<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.commandRunner.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.commandRunner.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="commandRunnerForm" property="storeCode" ignore="true"/> <bean:write name="commandRunnerForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/commandRunner.do'/>" method="get">
  <bean:message key="debug.command"/> <input type="text" name="command" value="<bean:write name="commandRunnerForm" property="command" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<p><bean:write name="commandRunnerForm" property="result" filter="false" ignore="true"/></p>
</body>
</html>
