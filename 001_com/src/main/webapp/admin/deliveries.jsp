<%-- A store's deliveries through StoreLookup / DeliveryLookup: without store= the org units; store=<org unit id> its devices and the delta and cache deliveries made to its devices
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
     String code = units.size() > 0 ? (String) ((Vector) units.get(0)).get(2) : store;
     Vector tills = storeLookup.fetchTills(store);
     Vector rows = deliveryLookup.fetchAllDelivery(null, request.getParameter("last"), days); %>
<h1>Deliveries of <%= code %></h1>
<p>Devices: <% for (int t = 0; t < tills.size(); t++) { Vector till = (Vector) tills.get(t); %><%= till.get(0) %> (<%= till.get(1) %>) <% } %></p>
<table border="1">
<tr><th>Kind</th><th>Device</th><th>Host</th><th>Org unit</th><th>Date</th><th>Status</th><th>Version</th></tr>
<% for (int i = 0; i < rows.size(); i++) { Vector row = (Vector) rows.get(i);
     if (!code.equals(row.get(3))) continue; %>
<tr><td><%= "1".equals(row.get(0)) ? "delta" : "cache" %></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td>
<td><%= row.get(3) %></td><td><%= row.get(4) %></td><td><%= row.get(5) %></td><td><%= row.get(6) %></td></tr>
<% } %>
</table>
<% } %>
<p><a href="batches.jsp">Batches</a></p>
</body></html>
