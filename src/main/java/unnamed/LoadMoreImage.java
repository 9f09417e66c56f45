package unnamed;

/**
 * The placeholder at the end of a list of pictures that stands for its next page.
 */
final class LoadMoreImage extends ShopImage {
}
