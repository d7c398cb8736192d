<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- HistoricalConnectionsCtrl: the graph of concurrent connections (written into this folder) --%>
<html>
<head><title><bean:message key="historicalConnections.title"/></title></head>
<body>
<jsp:include page="/jsp/common/top.jsp"/>
<h1><bean:message key="historicalConnections.title"/></h1>
<html:errors/>
<logic:equal name="historicalConnectionsForm" property="runYet" value="true">
  <bean:define id="imageURL" name="historicalConnectionsForm" property="imageURL" type="java.lang.String"/>
  <img src="<%= request.getContextPath() + "/jsp/admin/monitoring/" + imageURL.substring(imageURL.lastIndexOf('/') + 1) %>"/>
</logic:equal>
<logic:notEqual name="historicalConnectionsForm" property="runYet" value="true">
  <p><bean:message key="historicalConnections.none"/></p>
</logic:notEqual>
</body>
</html>
