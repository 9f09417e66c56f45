package cn.ralrotra.client3699582;

/**
 * The object that html-mode pages see as "zhuievent". The pages call none of its methods yet.
 */
public class JavascriptInterface {

    public JavascriptInterface(HtmlModeActivity activity) {
    }
}
