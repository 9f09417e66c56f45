package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's content requests: articles (prepared for the article page), module pages,
 * the steps of action forms (the feedback form stores what it is sent) and shakes.
 */
public class ContentApi {

    public void register(final StubServer server) {
        server.on("/content/ContentShow", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray articles = server.data.getJSONArray("articles");
                for (int i = 0; i < articles.length(); i++) {
                    JSONObject article = articles.getJSONObject(i);
                    if (request.get("Url").equals("") ? article.getString("sourceId").equals(request.get("SourceID")) : article.getString("url").equals(request.get("Url"))) {
                        String html = article.getString("html").replace("src=\"/", "src=\"" + server.url() + "/");
                        if (!request.get("NoOptimize").equals("1")) {
                            // Optimised for the phone: no scripts or styles, pictures no wider than the screen.
                            html = html.replaceAll("(?s)<script.*?</script>|<style.*?</style>", "").replace("<img ", "<img width=\"" + request.getInt("ScreenWidth", 320) + "\" ");
                        }
                        return StubServer.status(true, "").put("title", article.getString("title")).put("content", html)
                                .put("orgUrl", article.getString("url")).put("webUrl", article.getString("url"));
                    }
                }
                return StubServer.status(false, "This article is not available.");
            }
        });
        server.on("/content/ModulePage", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject page = server.data.getJSONObject("modulePages").optJSONObject(request.get("ApiName"));
                if (page == null) {
                    return StubServer.status(false, "This page is not available.");
                }
                JSONObject answer = new JSONObject(page.toString());
                return answer.put("StatusInfo", StubServer.status(true, "").get("StatusInfo"));
            }
        });
        server.on("/content/Action", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject flow = server.data.getJSONObject("flows").optJSONObject(request.get("Url"));
                if (flow != null) {
                    return StubServer.status(true, "").put("index", 0).put("rows", flow.getJSONArray("rows"));
                }
                if (!request.get("Url").equals("feedback/send")) {
                    return finished(StubServer.status(false, "Unknown action."), true);
                }
                if (request.user == null) {
                    return finished(StubServer.status(false, "Please log in first."), true);
                }
                if (request.get("content").trim().equals("")) {
                    return finished(StubServer.status(false, "Please write your feedback first."), false);
                }
                JSONArray feedback = server.data.getJSONArray("feedback");
                feedback.put(new JSONObject().put("user", request.get("anonymous").equals("1") ? JSONObject.NULL : request.user.get("id")).put("content", request.get("content")));
                JSONObject thanks = new JSONObject().put("kind", "action").put("title", "Thank you! Your feedback no. " + feedback.length() + " has been received.");
                return StubServer.status(true, "").put("index", request.getInt("Index", 0) + 1).put("rows", new JSONArray().put(thanks));
            }
        });
        server.on("/content/Shake", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in to shake.");
                }
                // Each user's shakes go round the prizes in turn.
                JSONObject shakes = server.data.getJSONObject("shakes");
                String user = String.valueOf(request.user.get("id"));
                int count = shakes.optInt(user);
                shakes.put(user, count + 1);
                JSONArray prizes = server.data.getJSONArray("shakePrizes");
                JSONObject prize = prizes.getJSONObject(count % prizes.length());
                JSONObject answer = StubServer.status(true, prize.getString("message"));
                answer.getJSONObject("StatusInfo").put("actions", prize.getJSONArray("actions"));
                return answer;
            }
        });
    }

    private static JSONObject finished(JSONObject answer, boolean finished) throws Exception {
        answer.getJSONObject("StatusInfo").put("finished", finished);
        return answer;
    }
}
