/*
 * Transcodes an AnimatedImage resource into a byte array resource by turning the image's
 * ByteBuffer into bytes through BufferBytes.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferBytesTranscoder implements Transcoder<AnimatedImage, byte[]>
{
    @Override
    public ResourceHolder<byte[]> transcode(final ResourceHolder<AnimatedImage> holder, final TranscodeOptions options) {
        return (ResourceHolder<byte[]>)new ByteArrayResource(BufferBytes.toBytes((ByteBuffer)holder.get().getBuffer()));
    }
}
