<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- promotion lookup of the report pages: a row's link hands its code and description to the page's
     promotionFrom / promotionFromName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupPromotionFrom.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupPromotionForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupPromotionFromWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Description"/>
</display:table>
</body>
</html>
