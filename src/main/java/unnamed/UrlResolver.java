/*
 * Turns one named URL field's value into a ResolvedUrl under a given configuration.
 */
package unnamed;

public interface UrlResolver {
    ResolvedUrl resolve(ResolverConfig config, String fieldName, String urlValue);
}
