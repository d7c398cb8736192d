<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- YesNoPopupCtrl: popupTitle and screenName of the yesNoPopupForm --%>
<html>
<head><title><bean:write name="yesNoPopupForm" property="popupTitle" ignore="true"/></title></head>
<body>
<h1><bean:write name="yesNoPopupForm" property="popupTitle" ignore="true"/></h1>
<button onclick="window.returnValue='yes';window.close()"><bean:message key="application.yes"/></button>
<button onclick="window.returnValue='no';window.close()"><bean:message key="application.no"/></button>
</body>
</html>
