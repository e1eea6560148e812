// Stand-in for the data-binding runtime's DataBindingComponent (the runtime is not served by a registry).
package android.databinding;

/**
 * Holds the binding-adapter instances of a layout; this project's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
