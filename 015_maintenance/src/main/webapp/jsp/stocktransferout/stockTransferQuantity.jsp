<%@ page contentType="text/html;charset=UTF-8" %>
<%-- A line's new quantity checked by /stockTransferLineQuantityUpdate: a valid one goes on to be set on the line,
     a refused one shows the products with the error. --%>
<% if (request.getAttribute("errorMessage") == null) { %><jsp:forward page="/stockTransferUpdateLineQuantity.do"/><% } else { %><jsp:include page="stockTransferProducts.jsp"/><% } %>
