package items;

/** An item kept in its own file: a setup profile, a base station, a feature or a survey. */
public interface StoredItem {
}
