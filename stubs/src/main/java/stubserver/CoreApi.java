package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stand-in server's core requests: automatic registration, the app model with the server
 * notice, the home page and pictures.
 */
public class CoreApi {

    private final Random random = new Random();

    public void register(final StubServer server) {
        server.on("/passport/UserRegAuto", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray users = server.data.getJSONArray("users");
                int id = server.data.optInt("nextUserId", users.length() + 1);
                server.data.put("nextUserId", id + 1);
                JSONObject user = new JSONObject().put("id", id).put("username", "user" + id)
                        .put("password", String.format("%06d", random.nextInt(1000000)))
                        .put("token", UUID.randomUUID().toString()).put("device", request.get("DevName"));
                users.put(user);
                return StubServer.status(true, "Registered").put("token", user.get("token"))
                        .put("username", user.get("username")).put("password", user.get("password"));
            }
        });
        server.on("/utility/AppModel", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject answer = new JSONObject(server.data.getJSONObject("appModel").toString());
                answer.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
                long lastId = parseLong(request.get("NotifyLastID"));
                JSONArray notices = server.data.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject notice = notices.getJSONObject(i);
                    if (parseLong(notice.getString("id")) > lastId) {
                        lastId = parseLong(notice.getString("id"));
                        answer.put("notice", notice);
                    }
                }
                return answer;
            }
        });
        server.on("/utility/Home", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject model = server.data.getJSONObject("appModel");
                StringBuilder html = new StringBuilder("<html><body>");
                JSONArray groups = model.getJSONArray("groups");
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    JSONObject first = group.getJSONArray("items").optJSONObject(0);
                    html.append("<p><a href=\"actiongroup:").append(group.getInt("id")).append("\">")
                            .append(first == null ? "" : first.getString("title")).append("</a></p>");
                }
                JSONArray actions = model.getJSONArray("actionItems");
                for (int i = 0; i < actions.length(); i++) {
                    html.append("<p><a href=\"action:").append(i).append("\">").append(actions.getJSONObject(i).getString("title")).append("</a></p>");
                }
                return new StubServer.Reply("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes("UTF-8"));
            }
        });
        StubServer.Handler image = new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                String name = request.path.equals("/utility/image") ? request.get("SourceID") : request.path;
                int width = request.getInt("w", 64);
                int height = request.getInt("h", 64);
                Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(name);
                if (size.find() && !request.params.containsKey("w")) {
                    width = Integer.parseInt(size.group(1));
                    height = Integer.parseInt(size.group(2));
                }
                return new StubServer.Reply("image/png", png(width, height, name.hashCode() | 0x404040));
            }
        };
        server.on("/images/", image);
        server.on("/utility/Image", image);
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A picture of one colour, as PNG. */
    static byte[] png(int width, int height, int rgb) throws Exception {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (width * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeInt(data.length);
        stream.write(type.getBytes("US-ASCII"));
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }
}
