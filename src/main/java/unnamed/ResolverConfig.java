package unnamed;

/**
 * The settings a {@link UrlResolver} resolves under; it carries no members of its own.
 */
public interface ResolverConfig {
}
