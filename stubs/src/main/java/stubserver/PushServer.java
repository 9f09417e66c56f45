package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Stand-in for the app's push server, which can't be had here: a socket server on loopback. A
 * client signs in with the line "LOGIN token lastId" and then gets, one JSON object a line, each
 * message that the server stand-in holds for that user (data "messages") after lastId, as soon as
 * it is there.
 */
public class PushServer implements Runnable {

    private final StubServer server;
    private final ServerSocket socket;
    private final ArrayList<Socket> clients = new ArrayList<Socket>();

    private PushServer(StubServer server) throws Exception {
        this.server = server;
        socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a push server on a free loopback port that serves the messages of server's data. */
    public static PushServer start(StubServer server) throws Exception {
        PushServer push = new PushServer(server);
        Thread thread = new Thread(push);
        thread.setDaemon(true);
        thread.start();
        return push;
    }

    /** host:port, as the app's PushServer setting takes it. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws Exception {
        socket.close();
        synchronized (clients) {
            for (Socket client : clients) {
                client.close();
            }
        }
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        serve(client);
                    }
                });
                thread.setDaemon(true);
                thread.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            String[] login = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine().split(" ");
            long lastId = login.length > 2 ? CoreApi.parseLong(login[2]) : 0;
            OutputStream out = client.getOutputStream();
            while (!client.isClosed()) {
                JSONArray messages;
                synchronized (server) {
                    JSONObject user = server.findUser(login.length > 1 ? login[1] : "");
                    messages = user == null ? new JSONArray() : OptionsApi.newMessages(server, user, lastId);
                }
                for (int i = 0; i < messages.length(); i++) {
                    out.write((messages.getJSONObject(i).toString() + "\n").getBytes("UTF-8"));
                    lastId = messages.getJSONObject(i).getLong("newLastId");
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // The client went away.
        }
    }
}
