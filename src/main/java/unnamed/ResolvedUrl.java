package unnamed;

/**
 * The URL a {@link UrlResolver} produced for one named value; it carries no members of its own.
 */
public interface ResolvedUrl {
}
