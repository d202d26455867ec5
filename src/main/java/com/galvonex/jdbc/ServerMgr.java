/*
 * Balances connections across groups of database servers keyed by master URL. getServer builds a
 * group once from the servers property, either a comma list or an XML file, and gives each new
 * connection the valid server with the fewest connections. A daemon thread started on first use
 * probes invalid servers every minute with a TCP connect. It then calls adviseRelink, which flags
 * surplus connections on overloaded servers for relink. Where both locks are held, serverGrps is
 * taken before the group vector.
 */
package com.galvonex.jdbc;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServerMgr implements Runnable {
	/**
	 * Entries are added and never removed, so a later call with other servers for the same URL
	 * reuses the first list.
	 */
	static HashMap<String, Vector<Server>> serverGrps = new HashMap<String, Vector<Server>>();
	static boolean startThd = false;

	/**
	 * Expects a servers root whose server children hold ip and port elements; a missing or zero
	 * port falls back to defaultPort. On any parse failure, the servers read so far are returned,
	 * possibly none.
	 */
	static Vector<Server> parserServersXml(String fileName, int defaultPort) {
		Vector<Server> serverTab = new Vector<Server>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features; parse with its defaults
		}
		dbf.setExpandEntityReferences(false);
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.parse(fileName);
			NodeList listenersList = document.getChildNodes();

			for (int m = 0; m < listenersList.getLength(); m++) {
				Node listeners = listenersList.item(m);
				if (!(listeners.getNodeName().equals("servers"))) {
					continue;
				}
				NodeList listenerList = listeners.getChildNodes();
				for (int i = 0; i < listenerList.getLength(); i++) {
					Node listener = listenerList.item(i);
					if (!(listener.getNodeName().equals("server"))) {
						continue;
					}
					String ipStr = null;
					int port = 0;
					NodeList listenerInfo = listener.getChildNodes();
					for (int j = 0; j < listenerInfo.getLength(); j++) {
						Node itemNode = listenerInfo.item(j);
						if (itemNode.getNodeName().equals("ip"))
							ipStr = itemNode.getTextContent().trim();
						if (itemNode.getNodeName().equals("port"))
							port = Integer.parseInt(itemNode.getTextContent()
									.trim());
					}
					if (port == 0)
						port = defaultPort;
					serverTab.add(new Server(serverTab, ipStr, port));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverTab;
	}

	/**
	 * Splits untrimmed host[:port] entries on commas: "a:2000,b" with defaultPort 1000 gives
	 * a:2000 and b:1000. A non-numeric port throws NumberFormatException to the caller.
	 */
	static Vector<Server> parserServersStr(String servStr, int defaultPort) {
		Vector<Server> serverTab = new Vector<Server>();
		String servers[] = servStr.split(",");
		for (int i = 0; i < servers.length; i++) {
			String server = servers[i];
			int pos = server.indexOf(":");
			int port = defaultPort;
			if (pos > 0) {
				port = Integer.parseInt(server.substring(pos + 1));
				server = server.substring(0, pos);
			}
			serverTab.add(new Server(serverTab, server, port));
		}
		return serverTab;
	}

	/**
	 * Adds conn to the chosen server's connects and returns that server, or returns null when no
	 * server in the group is valid. props must hold servers when the group is first built.
	 */
	static Server getServer(String masterURL, int port, Properties props, Connection conn) {
		Vector<Server> serverTab;
		
		synchronized (serverGrps) {
			serverTab = serverGrps.get(masterURL);
			if (serverTab == null) {
				String serversStr = props.getProperty("servers");
				// A value with .xml after its first character is read as a file path, anything
				// else as a list.
				if (serversStr.indexOf(".xml")<=0)
					serverTab = parserServersStr(serversStr, port);
				else
					serverTab = parserServersXml(serversStr, port);
				serverGrps.put(masterURL, serverTab);
			}
			// Started once, under the same lock that builds the groups.
			if (!startThd) {
				Thread thd = new Thread(new ServerMgr());
				thd.setDaemon(true);
				thd.start();
				startThd = true;
			}
		}
		int minIdx = -1;
		int minConnNum = 99999;
		synchronized (serverTab) {
			int tabSize = serverTab.size();
			for (int i = 0; i < tabSize; i++) {
				Server server = serverTab.get(i);
				if (!server.valid)
					continue;

				// Only a strictly smaller count replaces the pick, so ties go to the lowest index.
				if (minConnNum > server.connects.size()) {
					minConnNum = server.connects.size();
					minIdx = i;
				}
			}
			if (minIdx < 0)
				return null;
			Server server = serverTab.get(minIdx);
			server.connects.add(conn);
			return server;
		}
	}

	/**
	 * True only when a blocking connect succeeds; an unresolved address or any exception gives
	 * false, and the channel is closed either way.
	 */
	static boolean checkServer(Server srvInfo) {
		try {
		    InetSocketAddress inetSocketAddress = Connection.getInetSocketAddress(srvInfo.host, srvInfo.port);
		    if (inetSocketAddress == null)
		    	return false;
			SocketChannel socketChannel = SocketChannel.open();
			try {
				if (!socketChannel.connect(inetSocketAddress))
					return false;
			} finally {
				socketChannel.close();
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Skips groups with no valid server, and groups where the busiest and idlest valid servers
	 * differ by less than a tenth of the busiest. Otherwise it flags connections above the
	 * truncated average: counts 10, 4 and 4 give a spread of 0.6 and an average of 6, so four
	 * connections on the first server are flagged.
	 */
	static void adviseRelink() {
		Server server = null;
		Vector<Server> servers;
		Map.Entry<String, Vector<Server>> item;

		synchronized (serverGrps) {
		for (Iterator<Map.Entry<String, Vector<Server>>> entries = serverGrps.entrySet().iterator(); entries.hasNext();) {
			int connNum = 0;
			int serverNum = 0;
			int max=0;
			int min=9999999;
			item = entries.next();
			servers = item.getValue();
			synchronized (servers) {
				for (int i = 0; i < servers.size(); i++) {
					server = servers.get(i);
					if (!server.valid)
						continue;
					if(server.connects.size() > max )
						max = server.connects.size();
					if(server.connects.size() < min )
						min = server.connects.size();
					connNum += server.connects.size();
					serverNum++;
				}
				if (serverNum == 0)
					continue;
				int avg = connNum / serverNum;
				double res = (double)(max-min)/max;
				if(res<0.1 ) { //保持连接数差不多，则不清理
					continue;
				}
				for (int i = 0; i < servers.size(); i++) {
					server = servers.get(i);
					if (!server.valid)
						continue;
					if (server.connects.size() > avg) { // 需要清理的服务
						int relinkNum = server.connects.size() - avg;
						// Connections already flagged are skipped and not counted toward
						// relinkNum.
						for (int j = 0; j < server.connects.size(); j++) {
							Connection conn = server.connects.get(j);
							if (conn.relink)
								continue;
							if (relinkNum > 0) {
								conn.relink = true;
								relinkNum--;
							} else
								break;
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Invalid servers are collected under serverGrps and probed after the lock is released, so
	 * slow connects do not hold up getServer.
	 */
	public void run() {
		int loopNum = 0;
		for (;;) {
			try {
				Thread.sleep(60000);
				Server srv;
				boolean repair = false;
				ArrayList<Server> badSrvs = new ArrayList<Server>();

				synchronized (serverGrps) {
					for (Iterator<Map.Entry<String, Vector<Server>>> entries = serverGrps.entrySet().iterator(); entries.hasNext();) {
 						Map.Entry<String, Vector<Server>> item = entries.next();
						Vector<Server> servers = item.getValue();
						for (int k = 0; k < servers.size(); k++) {
							srv = servers.get(k);
							if (!srv.valid) 
								badSrvs.add(srv);
						}
					}
				}
				for (int i = 0; i < badSrvs.size(); i++) {
					srv = badSrvs.get(i);
					srv.valid = checkServer(srv);
					if (srv.valid)
						repair = true;
				}
				// loopNum runs 1 to 899 and then 0; 900 is a multiple of 30, so rebalancing runs
				// every 30th loop, as well as after any repair.
				loopNum++;
				if (loopNum >= 900)
					loopNum = 0;
				if (repair || (loopNum % 30) == 0)
					adviseRelink();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
