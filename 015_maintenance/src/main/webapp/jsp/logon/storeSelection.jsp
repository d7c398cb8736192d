<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="com.cytelin.v21.star.framework.application.SessionObject" %>
<% pageContext.setAttribute("stores", SessionObject.retrieve("STORES", "LOGON", request)); %>
<html>
<head><title><bean:message key="storeSelection.title"/></title></head>
<body>
<h1><bean:message key="storeSelection.title"/></h1>
<html:errors/>
<html:form action="/storeSelection">
  <table>
    <logic:iterate id="store" name="stores">
      <tr>
        <td><input type="radio" name="orgUnitPrimaryKey" value="<bean:write name="store" property="orguId"/>"/></td>
        <td><bean:write name="store" property="orguCode"/></td>
        <td><bean:write name="store" property="orguName"/></td>
      </tr>
    </logic:iterate>
  </table>
  <html:submit><bean:message key="storeSelection.submit"/></html:submit>
</html:form>
</body>
</html>
