<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-tiles" prefix="tiles" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%-- star.tabMainLayout (the generator's layout): tab bar, process bar, then a form posting to the
     "action" attribute around the body and the buttons --%>
<tiles:useAttribute name="action" classname="java.lang.String"/>
<tiles:useAttribute name="focus" classname="java.lang.String" ignore="true"/>
<html>
<head><title><tiles:getAsString name="title"/></title></head>
<body>
<tiles:insert page="/jsp/common/top.jsp"/>
<h1><tiles:getAsString name="title"/></h1>
<tiles:insert attribute="tabBar"/>
<tiles:insert attribute="processBar"/>
<html:errors/>
<% if (focus != null && focus.length() > 0 && !"null".equals(focus)) { %>
<html:form action="<%=action%>" focus="<%=focus%>">
  <tiles:insert attribute="body"/>
  <tiles:insert attribute="buttons"/>
</html:form>
<% } else { %>
<html:form action="<%=action%>">
  <tiles:insert attribute="body"/>
  <tiles:insert attribute="buttons"/>
</html:form>
<% } %>
</body>
</html>
