/*
 * Holds two public, mutable strings set at construction, with no other behaviour.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ActionView;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(ActionView actionView, String first, String second) {
        this.first = first;
        this.second = second;
    }
}
