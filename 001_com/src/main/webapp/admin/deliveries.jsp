<%-- A store's deliveries through StoreLookup / DeliveryLookup: without store= the org units; store=<org unit id> its tills and every delta and cache delivery made to each
     (DELIVERY_DELTA, DELIVERY_CACHE), newest first; days= only the last n days. --%>
<%@ page import="java.util.Vector" %>
<jsp:useBean id="storeLookup" class="com.cytelin.v21.dataDistribution.server.reporting.StoreLookup" scope="page"/>
<jsp:useBean id="deliveryLookup" class="com.cytelin.v21.dataDistribution.server.reporting.DeliveryLookup" scope="page"/>
<%
  String store = request.getParameter("store");
  String days = request.getParameter("days");
%>
<html><head><title>Deliveries</title></head><body>
<% if (store == null) {
     Vector stores = storeLookup.fetchOrgUnit(null); %>
<h1>Org units</h1>
<table border="1">
<tr><th>Org unit</th><th>Description</th><th>Code</th><th>Type</th></tr>
<% for (int i = 0; i < stores.size(); i++) { Vector row = (Vector) stores.get(i); %>
<tr><td><a href="deliveries.jsp?store=<%= row.get(0) %>"><%= row.get(0) %></a></td>
<td><%= row.get(1) %></td><td><%= row.get(2) %></td><td><%= row.get(3) %></td></tr>
<% } %>
</table>
<% } else {
     Vector units = storeLookup.fetchOrgUnit(store);
     Vector tills = storeLookup.fetchTills(store); %>
<h1>Deliveries of <%= units.size() > 0 ? ((Vector) units.get(0)).get(2) + " " + ((Vector) units.get(0)).get(1) : store %></h1>
<% for (int t = 0; t < tills.size(); t++) {
     Vector till = (Vector) tills.get(t);
     String device = (String) till.get(0);
     Vector rows = deliveryLookup.fetchAllDelivery(device, request.getParameter("last"), days); %>
<h2>Device <%= device %> (<%= till.get(1) %>): <%= deliveryLookup.countAllDelivery(device, days) %> deliveries</h2>
<table border="1">
<tr><th>Kind</th><th>Device</th><th>Host</th><th>Org unit</th><th>Date</th><th>Status</th><th>Version</th></tr>
<% for (int i = 0; i < rows.size(); i++) { Vector row = (Vector) rows.get(i); %>
<tr><td><%= "1".equals(row.get(0)) ? "delta" : "cache" %></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td>
<td><%= row.get(3) %></td><td><%= row.get(4) %></td><td><%= row.get(5) %></td><td><%= row.get(6) %></td></tr>
<% } %>
</table>
<% } %>
<% } %>
<p><a href="batches.jsp">Batches</a></p>
</body></html>
