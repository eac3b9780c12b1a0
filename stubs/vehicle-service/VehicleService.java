// Stand-in for the XML vehicle service behind R.string.to_hit, which can't be had here (README).
// JDK only: java stubs/vehicle-service/VehicleService.java PORT DATA_FILE
// GET /vehicle?part1=AB12CD&part2=3456 answers the vehicle that the tab-separated data file holds
// under those two parts as XML, one element per column; an unknown vehicle gets no vehicle fields.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleService {

    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(Path.of(args[1]), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        Map<String, String[]> vehicles = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split("\t");
            vehicles.put(row[0] + "-" + row[1], row);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/vehicle", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String[] row = vehicles.get(query.get("part1") + "-" + query.get("part2"));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vehicle>");
            // columns 0 and 1 are the lookup key, the rest are the reply's elements
            for (int i = 2; row != null && i < columns.length; i++) {
                xml.append("<").append(columns[i]).append(">").append(escape(row[i]))
                        .append("</").append(columns[i]).append(">");
            }
            byte[] body = xml.append("</vehicle>\n").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("vehicle service stand-in on 127.0.0.1:" + args[0]);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
