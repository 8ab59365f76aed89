/*
 * Serves HTML pages under the portal context from an in-process JDK HttpServer on a free loopback
 * port, started once by demarre: a home page linking to the search form, the form, a table of the
 * four fixed agents whose numen starts with the submitted value (none for an empty one), and one
 * agent's page; other paths or unknown agents give 404.
 */
package portail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the manager portal (/mapi-pac-espace-gestionnaire/ihmr/...), which this machine
 * lacks. It serves the home page, the agent search form, the results of a search by numen prefix
 * over a small in-memory list of agents, and an agent's page. Not part of the library.
 */
public class PortailGestionnaireStub {

	public static final String CONTEXTE = "/mapi-pac-espace-gestionnaire/ihmr/";

	private static final Map<String, String> AGENTS = new LinkedHashMap<String, String>();
	static {
		AGENTS.put("12E0700001ABC", "DUPONT Marie");
		AGENTS.put("12E0700002ABD", "MARTIN Paul");
		AGENTS.put("12E0700003ABE", "BERNARD Luc");
		AGENTS.put("08E0412345XYZ", "PETIT Anne");
	}

	private static HttpServer server;

	/**
	 * Starts the portal once, on a free port of 127.0.0.1, and returns its root (scheme, host, port).
	 */
	public static synchronized String demarre() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext(CONTEXTE, PortailGestionnaireStub::repond);
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void repond(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring(CONTEXTE.length());
		String query = exchange.getRequestURI().getRawQuery();
		String numen = query != null && query.startsWith("numen=")
				? URLDecoder.decode(query.substring(6), "UTF-8").trim() : "";
		String corps;
		int code = 200;
		if (page.equals("accueil")) {
			corps = bandeau() + "<h1>Accueil</h1>";
		} else if (page.equals("rechercherAgent")) {
			corps = "<form id='form' action='resultatsRecherche' method='get'>"
					+ "<label for='form:numen'>Numen</label> <input id='form:numen' name='numen' style='width: 12em;'/> "
					+ "<a href='#' title='Lancer la recherche' onclick='document.forms[0].submit();return false;'>"
					+ "Rechercher</a></form>";
		} else if (page.equals("resultatsRecherche")) {
			StringBuilder lignes = new StringBuilder();
			int nombre = 0;
			for (Map.Entry<String, String> agent : AGENTS.entrySet()) {
				if (!numen.isEmpty() && agent.getKey().startsWith(numen)) {
					nombre++;
					String lien = "agent?numen=" + agent.getKey();
					lignes.append("<tr><td>").append(agent.getKey()).append("</td><td>").append(agent.getValue())
							.append("</td><td><a href='").append(lien).append("' target='_blank'><span>Ouvrir</span></a> <a href='")
							.append(lien).append("'><span>Choisir</span></a></td></tr>");
				}
			}
			corps = "<table><tr><td class='titre'>Resultats : " + nombre + "</td></tr></table>"
					+ "<table id='form:resultatsRecherche'>" + lignes + "</table>";
		} else if (page.equals("agent") && AGENTS.containsKey(numen)) {
			corps = bandeau() + "<h1 id='agent'>" + numen + " " + AGENTS.get(numen) + "</h1>";
		} else {
			code = 404;
			corps = "<h1>Page introuvable</h1>";
		}
		byte[] octets = ("<!DOCTYPE html><html><head><meta charset='UTF-8'><title>Portail gestionnaire</title></head><body>"
				+ corps + "</body></html>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(code, octets.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(octets);
		}
	}

	private static String bandeau() {
		return "<div id='info'><a href='rechercherAgent' title='Rechercher un agent'>Rechercher un agent</a></div>";
	}
}
