<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-tiles" prefix="tiles" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- star.mainLayout: title, the messages of the request, the body tile --%>
<html>
<head><title><tiles:getAsString name="title"/></title></head>
<body>
<tiles:insert page="/jsp/common/top.jsp"/>
<h1><tiles:getAsString name="title"/></h1>
<html:errors/>
<tiles:insert attribute="body"/>
</body>
</html>
