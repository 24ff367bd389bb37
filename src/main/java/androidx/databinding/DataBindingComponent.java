package androidx.databinding;

/**
 * The binding component the data-binding classes pass around. It has no getters because every
 * binding adapter the app's layouts use is static.
 */
public interface DataBindingComponent {
}
