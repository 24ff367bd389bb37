package unnamed;

/**
 * The data a {@link RewardedAdRequestCallback} receives; it carries no members of its own.
 */
public interface ResponseData {
}
