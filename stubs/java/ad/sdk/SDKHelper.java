// Stand-in for the GreedyGame ad SDK's helper singleton: where the SDK keeps its files (set when the
// SDK starts). Holder.helper and Companion.INSTANCE are the same object.
package ad.sdk;

import java.io.File;

public class SDKHelper {
    public File storageBasePath;

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final SDKHelper helper = new SDKHelper();
    }

    public static final class Companion {
        public static final SDKHelper INSTANCE = Holder.helper;
    }
}
