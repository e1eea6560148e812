// Stand-in for the data-binding runtime's ObservableBoolean (the runtime is not served by a registry).
package android.databinding;

/**
 * A boolean that tells its observers when it changes.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
