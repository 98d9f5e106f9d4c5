// STAND-IN: not the real SMS gateway. A small local replacement for the outside SMS gateway
// that util.OTPGenerator posts to (setting sms.gateway.url). It accepts the form POST
// (mobile, message, templateId), logs number and text, and answers 200; nothing is sent.
// Start: java stubs/SmsGateway.java [port]   (default 8090)
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class SmsGateway {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sms", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			StringBuilder log = new StringBuilder("SMS");
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				log.append(' ').append(kv[0]).append('=').append(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			System.out.println(log);
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("OK".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		System.out.println("SMS gateway stand-in listening on http://127.0.0.1:" + port + "/sms");
	}
}
