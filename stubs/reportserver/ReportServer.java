// Stand-in for the outside server www.wettergefahren.de (the weather service's warning report pages).
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 serving GET /dyn/app/ws/html/reports/&lt;CODE&gt;_warning_de.html from the
 * files of a folder (404 when missing). Key: the PKCS12 keystore of -Dreports.keystore, password
 * -Djavax.net.ssl.trustStorePassword.
 */
public class ReportServer {
	static final String PATH = "/dyn/app/ws/html/reports/";
	private ReportServer(Path folder) throws Exception {
		char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Path.of(System.getProperty("reports.keystore")))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(PATH, ex -> serve(ex, folder));
		server.start();
	}

	/** Starts serving the report pages of the folder. */
	public static ReportServer start(Path folder) throws Exception {
		return new ReportServer(folder);
	}

	private static void serve(HttpExchange ex, Path folder) throws IOException {
		String name = ex.getRequestURI().getPath().substring(PATH.length());
		Path file = folder.resolve(name);
		// Only a GET for a name of letters and digits ending in _warning_de.html that is a regular
		// file in the folder gets 200 with its bytes; anything else gets 404 and "Not found".
		boolean found = "GET".equals(ex.getRequestMethod()) && name.matches("[A-Za-z0-9]+_warning_de\\.html")
				&& Files.isRegularFile(file);
		byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
		ex.getResponseHeaders().set("Content-Type", found ? "text/html; charset=UTF-8" : "text/plain");
		ex.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
