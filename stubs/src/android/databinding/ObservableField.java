// Stand-in for the data-binding runtime's ObservableField (the runtime is not served by a registry).
package android.databinding;

/**
 * A value that tells its observers when set to a different value.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
