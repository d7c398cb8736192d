<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.cashSessionInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.cashSessionInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="cashSessionInfoForm" property="storeCode" ignore="true"/> <bean:write name="cashSessionInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/cashSessionInfo.do'/>" method="get">
  <bean:message key="debug.sessionNo"/> <input type="text" name="sessionNo" value="<bean:write name="cashSessionInfoForm" property="sessionNo" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="cashSessionInfoForm" property="sessionPresent" value="true"><p><bean:message key="debug.session"/> <bean:write name="cashSessionInfoForm" property="session"/></p></logic:equal>
</body>
</html>
