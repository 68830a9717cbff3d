package choice;

/**
 * An entry of a grouped choice list; header is shown above the first entry of its group.
 */
public final class ChoiceItem {
    public String header;
    public int groupId;
}
