// Stands in for androidx.databinding.DataBindingComponent (written by the data-binding compiler, which does not run
// here): the component handed to bindings; the app's adapters are static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
