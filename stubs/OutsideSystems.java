// Stand-ins for the plant's outside systems, both started by: java stubs/OutsideSystems.java
// (ports 10870 and 4080 on 127.0.0.1, where application.yml url.amr and url.mes point; a third argument
// names the MES data file, default target/mes-data.properties).
//
// KMReS AMR fleet server: a plain stand-in (it commands robots, so it is not rebuilt here).
// submitMission accepts a mission (code "0") and marks its container as carried; containerIn records a
// container at a position; containerOut takes it away; containerQuery answers from those records.
//
// MES: a small working replacement for querypoint and QueryCount. It answers from the data file, read
// anew on each request:
//   point.<pointCode>=<pointStatus>[,<pointStatus>...]   the points held under that code
//   count.<taskCode>=<queryCount>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OutsideSystems {

    // AMR: containerCode -> {position, isCarry}
    static final Map<String, String[]> containers = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int amrPort = args.length > 0 ? Integer.parseInt(args[0]) : 10870;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", amrPort), 0);
        String base = "/interfaces/api/amr/";
        server.createContext(base + "submitMission", ex -> {
            String body = read(ex);
            String code = field(body, "containerCode");
            if (!code.isEmpty()) {
                containers.compute(code, (k, v) -> new String[]{v == null ? "" : v[0], "1"});
            }
            answer(ex, "{\"code\":\"0\",\"message\":\"\",\"success\":true,\"data\":null}");
        });
        server.createContext(base + "containerIn", ex -> {
            String body = read(ex);
            containers.put(field(body, "containerCode"), new String[]{field(body, "position"), "0"});
            answer(ex, "{\"code\":\"0\",\"message\":\"\",\"success\":true,\"data\":null}");
        });
        server.createContext(base + "containerOut", ex -> {
            String code = field(read(ex), "containerCode");
            if (containers.remove(code) == null) {
                answer(ex, "{\"code\":\"1\",\"message\":\"容器" + code + "不存在\",\"success\":false,\"data\":null}");
            } else {
                answer(ex, "{\"code\":\"0\",\"message\":\"\",\"success\":true,\"data\":null}");
            }
        });
        server.createContext(base + "containerQuery", ex -> {
            String code = field(read(ex), "containerCode");
            String[] c = containers.get(code);
            if (c == null) {
                answer(ex, "{\"code\":\"1\",\"message\":\"容器" + code + "不存在\",\"success\":false,\"data\":[]}");
            } else {
                answer(ex, "{\"code\":\"0\",\"message\":\"\",\"success\":true,\"data\":[{\"containerCode\":\"" + code
                        + "\",\"nodeCode\":\"" + c[0] + "\",\"isCarry\":\"" + c[1] + "\"}]}");
            }
        });
        server.start();
        System.out.println("AMR stand-in on port " + amrPort);

        int mesPort = args.length > 1 ? Integer.parseInt(args[1]) : 4080;
        Path file = Path.of(args.length > 2 ? args[2] : "target/mes-data.properties");
        HttpServer mes = HttpServer.create(new InetSocketAddress("127.0.0.1", mesPort), 0);
        mes.createContext("/webapi/mes/querypoint", ex -> {
            String code = field(read(ex), "pointCode");
            String statuses = load(file).getProperty("point." + code);
            if (statuses == null) {
                answer(ex, "{\"status\":404,\"message\":\"点位" + code + "不存在\",\"data\":[]}");
                return;
            }
            StringBuilder data = new StringBuilder();
            for (String status : statuses.split(",")) {
                data.append(data.length() == 0 ? "" : ",").append("{\"pointCode\":\"").append(code)
                        .append("\",\"pointStatus\":\"").append(status.trim()).append("\"}");
            }
            answer(ex, "{\"status\":200,\"message\":\"\",\"data\":[" + data + "]}");
        });
        mes.createContext("/webapi/mes/QueryCount", ex -> {
            String code = field(read(ex), "taskCode");
            answer(ex, "{\"status\":200,\"taskCode\":\"" + code + "\",\"queryCount\":\""
                    + load(file).getProperty("count." + code, "0") + "\"}");
        });
        mes.start();
        System.out.println("MES replacement on port " + mesPort + ", data " + file.toAbsolutePath());
    }

    static Properties load(Path file) throws IOException {
        Properties properties = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
        }
        return properties;
    }

    static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
