// Stand-in for the licence server: an HTTP server on loopback that refuses every key and keeps the keys it was sent.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;

public class LicenceServer
{
    @Getter
    private final List<String> keys = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LicenceServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange ->
        {
            String key = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            keys.add(key);
            System.out.println("Licence server: refused the key " + key);
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
    }

    public String getAddress()
    {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop()
    {
        server.stop(0);
    }
}
