package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stand-in server's web and media requests: the web pages of the html mode and the inner web
 * view, the shared page of a source (its article or page), the media the player plays (silent WAV
 * sound of the stored length) and the pictures of a source for the image viewer.
 */
public class MediaApi {

    public void register(final StubServer server) {
        server.on("/web/Page", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                String page = server.data.getJSONObject("pages").optString(request.get("Name"), null);
                return page == null ? null : new StubServer.Reply("text/html; charset=utf-8", page.getBytes("UTF-8"));
            }
        });
        server.on("/web/Share", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject article = StubServer.find(server.data.getJSONArray("articles"), "sourceId", request.get("SourceID"));
                String page = article == null ? server.data.getJSONObject("pages").optString(request.get("SourceID"), null)
                        : "<html><head><title>" + article.getString("title") + "</title></head><body>" + article.getString("html") + "</body></html>";
                return page == null ? null : new StubServer.Reply("text/html; charset=utf-8", page.getBytes("UTF-8"));
            }
        });
        server.on("/web/Media", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject media = server.data.getJSONObject("media").optJSONObject(request.get("Name"));
                return media == null ? null : new StubServer.Reply("audio/wav", wav(media.getInt("seconds")));
            }
        });
        server.on("/utility/SourceImages", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray images = server.data.getJSONObject("sourceImages").optJSONArray(request.get("SourceID"));
                if (images == null) {
                    return StubServer.status(false, "This source has no pictures");
                }
                return StubServer.status(true, "").put("images", images);
            }
        });
    }

    /** Silence of the given length: 8 kHz, 8 bit, mono. */
    static byte[] wav(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        while (out.hasRemaining()) {
            out.put((byte) 128);
        }
        return out.array();
    }
}
