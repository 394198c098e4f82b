package contract;

/**
 * Marks the activity that hosts the main screens.
 */
public interface MainScreenContract {
}
