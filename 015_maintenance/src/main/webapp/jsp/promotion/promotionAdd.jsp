<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="promotion.detail.title"/></title></head>
<body>
<h1><bean:message key="promotion.detail.title"/></h1>
<html:link page="/viewPromotionFind.do">Promotions</html:link>
<html:errors/>
<html:form action="/addPromotion">
<%@ include file="promotionFields.jsp" %>
<input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
