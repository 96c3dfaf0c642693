package androidx.databinding;

/**
 * The per-app component interface the data-binding compiler writes; this app declares no
 * binding adapters that need one, so it has no methods.
 */
public interface DataBindingComponent {
}
