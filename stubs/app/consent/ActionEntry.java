// Stand-in for a part of the consent service (User Messaging Platform).
package app.consent;

/**
 * One action of a consent response: 1 unknown, 2 write, 3 clear, with its JSON arguments.
 */
public final class ActionEntry {
    public int actionType;
    public String argsJson;
}
