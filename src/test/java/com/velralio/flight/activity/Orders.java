package com.velralio.flight.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.stubserver.FlightServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Test setup: makes an order on the server stand-in with the requests the fill-in screen sends
 * (getCabinInfo → createOrder → submitOrder), so the order screens have a real order to show.
 */
final class Orders {
    private Orders() {
    }

    /**
     * A submitted (unpaid) one-way order on CA1501 (PEK-SHA, daily) in economy Y, days ahead of today, of the adult 张三 and
     * the adults named in others, each with the accident insurance the form buys by default.
     */
    static String submitted(FlightServer server, int daysAhead, String... others) {
        String id = created(server, daysAhead, others);
        post(server, "newflight/submitOrder", JSON.parseObject("{orderId:'" + id + "',orderType:'DOMESTIC',payDesc:'北京-上海 单程'}"));
        return id;
    }

    /** The same order, created but not yet submitted. */
    static String created(FlightServer server, int daysAhead, String... others) {
        StringBuilder pax = new StringBuilder();
        java.util.List<String> names = new java.util.ArrayList<>(java.util.List.of("张三"));
        names.addAll(java.util.List.of(others));
        for (String name : names) {
            pax.append(pax.length() > 0 ? "," : "").append("{name:'").append(name).append("',passengerType:0,certificateType:'0',")
                    .append("certificateNumber:'110101199001011237',birthday:'1990-01-01',mobilePhone:'13800000000',sex:0,")
                    .append("passengerAugmentedProductInfos:[{quantity:1,unitPrice:30,infos:[{itemType:1,type:'ACC01',price:30,quantity:1,tripType:'GO'}]}]}");
        }
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(daysAhead).toString();
        JSONObject cabin = post(server, "newflight/v2/getCabinInfo", JSON.parseObject(
                "{SpecificFlightRequests:[{flightCabinExt:'CA1501|" + day + "|Y'}]}"));
        JSONObject created = post(server, "newflight/createOrder", JSON.parseObject("{cardNo:'0',abTestFrom:'1',prodId:'"
                + cabin.getJSONObject("tempOrderResp").getString("serialId") + "',"
                + "contactInfo:{name:'张三',mobile:'13800000000'},"
                + "passengers:[" + pax + "]}"));
        return created.getString("orderId");
    }

    /**
     * A submitted (unpaid) order of the other version's domestic flow (flight/GenerateFlightOrderV2, Alipay, so not refused)
     * on CA1501 in economy Y, days ahead of today, of the adult 张三 and the adults named in others: the list shows it with
     * channel 1, whose detail refunds in the app.
     */
    static String submittedV2(FlightServer server, int daysAhead, String... others) {
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(daysAhead).toString();
        StringBuilder pax = new StringBuilder();
        java.util.List<String> names = new java.util.ArrayList<>(java.util.List.of("张三"));
        names.addAll(java.util.List.of(others));
        for (String name : names) {
            pax.append(pax.length() > 0 ? "," : "").append("{Name:'").append(name).append("',Sex:0,Birthday:'1990-01-01',")
                    .append("CertificateType:0,CertificateNumber:'110101199001011237',PassengerType:0}");
        }
        return post(server, "flight/GenerateFlightOrderV2", JSON.parseObject("{PayMethod:1,ContactorName:'张三',ContactMobile:'13800000000',"
                + "FlightProducts:[{AirSegments:[{FlightNumber:'CA1501',DepartTime:'" + day + "',FlightClass:'Y'}]}],"
                + "PassengerList:[" + pax + "]}")).getString("OrderNo");
    }

    /** Sets an order's status in the server's store (2 = ticketed, which billing never reaches here). */
    static JSONObject order(FlightServer server, String id) {
        return server.orders().get(id);
    }

    static JSONObject post(FlightServer server, String path, JSONObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (reply.getBooleanValue("IsError")) {
                    throw new IllegalStateException(path + ": " + reply);
                }
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
