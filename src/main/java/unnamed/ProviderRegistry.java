package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Registry of {@link StreamEncoder}s keyed by their encoding name.
 */
public final class ProviderRegistry {
    public static final ProviderRegistry DEFAULT = new ProviderRegistry(new pv.a(), pv.b.a);
    public final ConcurrentMap<String, StreamEncoder> handlers = new ConcurrentHashMap<>();

    public ProviderRegistry(StreamEncoder... decoders) {
        for (StreamEncoder decoder : decoders) {
            handlers.put(decoder.getEncoding(), decoder);
        }
    }

    public static ProviderRegistry getDefault() {
        return DEFAULT;
    }

    /**
     * Attempts to find a {@link StreamEncoder} that handles the given encoding.
     *
     * @param encoding The encoding to search for
     * @return The registered encoder for the encoding, or <code>null</code> if none was found.
     */
    @Nullable
    public StreamEncoder find(String encoding) {
        return ProviderRegistry.this.handlers.get(encoding);
    }
}
