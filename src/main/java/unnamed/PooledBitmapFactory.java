/*
 * Builds a PlatformBitmapFactory backed by the bitmap pool that a PoolFactory supplies. The class
 * holds one shared instance and exposes creation only through a static method.
 */
package unnamed;

public final class PooledBitmapFactory {
    public static final PooledBitmapFactory INSTANCE = new PooledBitmapFactory();

    private PooledBitmapFactory() {
    }

    /**
     * Rejects null arguments, requires the pool factory to return a non-null bitmap pool, then
     * pairs that pool with the reference factory in a new PoolBackedBitmapFactory.
     */
    public static final PlatformBitmapFactory create(PoolFactory poolFactory, PlatformDecoder platformDecoder, CloseableReferenceFactory closeableReferenceFactory) {
        Checks.checkNotNullParameter(poolFactory, "poolFactory");
        Checks.checkNotNullParameter(platformDecoder, "platformDecoder");
        Checks.checkNotNullParameter(closeableReferenceFactory, "closeableReferenceFactory");
        BitmapPool bitmapPool = poolFactory.getBitmapPool();
        Checks.checkNotNullExpressionValue(bitmapPool, "getBitmapPool(...)");
        return new PoolBackedBitmapFactory(bitmapPool, closeableReferenceFactory);
    }
}
