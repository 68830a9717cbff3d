package ids;

/**
 * The saved tabs' id counter under the name Tab uses (app.tabs.TabIds.nextId).
 */
public final class IntentHelper extends app.tabs.TabIds {
}
