/*
 * Stand-in for the maker's cloud API server (the SAAS base URL of PlayerApiService), which hands
 * out stream URLs and records of the cameras it commands and cannot be had here. It answers the
 * eight POST paths on a loopback port, in the ApiResponse envelope, with answers made from each
 * request's fields; a request with an empty deviceSn fails as an unknown device does. Start it
 * with CloudApiServer.start(port) (0 for a free port) and set the system property
 * jvs.net.baseUrl.SAAS to its baseUrl().
 */
package cloudapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import jvs.net.ApiResponse;

public class CloudApiServer {
    public static final int DEVICE_NOT_FOUND = 404;
    private static final String PREFIX = "/v1/udms/device/";
    private static final Gson GSON = new Gson();

    private final HttpServer server;

    private CloudApiServer(HttpServer server) {
        this.server = server;
    }

    public static CloudApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, CloudApiServer::handle);
        server.start();
        return new CloudApiServer(server);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonElement data = answer(path, body);
        byte[] bytes = GSON.toJson(data != null ? new ApiResponse<>(ApiResponse.SUCCESS, "success", data)
                : new ApiResponse<>(DEVICE_NOT_FOUND, "device not found", null)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The data for one request, or null for an unknown device.
     */
    private static JsonElement answer(String path, JsonObject body) throws IOException {
        if (path.endsWith("realtime_url")) {
            JsonArray urls = new JsonArray();
            for (JsonElement channel : body.getAsJsonArray("deviceChannels")) {
                JsonObject item = channel.getAsJsonObject();
                if (string(item, "deviceSn").isEmpty()) {
                    return null;
                }
                int width = item.has("videoWidth") ? item.get("videoWidth").getAsInt() : 0;
                urls.add(url(path.contains("yst") ? "yst" : "live", item, width > 0 ? "?width=" + width : ""));
            }
            return urls;
        }
        String sn = string(body, "deviceSn");
        if (sn.isEmpty()) {
            return null;
        }
        String source = path.startsWith("cloudstorage") ? "cloud" : "local";
        JsonObject data = new JsonObject();
        if (path.endsWith("get_voice_url")) {
            return url("voice", body, "");
        } else if (path.endsWith("get_playback_url_bytime")) {
            return url("playback", body, "?start=" + string(body, "startTime") + "&end=" + string(body, "endTime"));
        } else if (path.endsWith("get_record_list")) {
            JsonObject record = new JsonObject();
            record.addProperty("fileName", source + "_" + sn + "_" + body.get("channelId").getAsInt() + ".mp4");
            record.add("startTime", body.get("startTime"));
            record.add("endTime", body.get("endTime"));
            JsonArray records = new JsonArray();
            records.add(record);
            data.add("recordList", records);
        } else if (path.endsWith("get_record_mask")) {
            LocalDate today = LocalDate.now();
            StringBuilder bitmap = new StringBuilder();
            for (int day = 1; day <= today.lengthOfMonth(); day++) {
                bitmap.append(day <= today.getDayOfMonth() ? '1' : '0');
            }
            data.addProperty("bitmap", bitmap.toString());
        } else {
            throw new IOException("no such path: " + path);
        }
        return data;
    }

    private static JsonObject url(String kind, JsonObject request, String query) {
        JsonObject url = new JsonObject();
        url.addProperty("url", kind + "://" + string(request, "deviceSn") + "/" + request.get("channelId").getAsInt() + query);
        return url;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : "";
    }
}
