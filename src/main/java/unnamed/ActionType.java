package unnamed;

/**
 * The kinds of app link that a page can hold.
 */
public enum ActionType {
    ACTION, ACTIONGROUP
}
